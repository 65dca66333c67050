/*
 * BookMark data access: holds the database it was created for and an insert adapter that binds a
 * BookMark's ten fields to an INSERT OR REPLACE statement. insertBookMark hands its arguments to
 * an InsertBookMarkCallable and runs it through DBUtil.performBlocking.
 */
package com.elrivan.bstage.browser.database.dao;

import blocks.InsertBookMarkCallable;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import com.elrivan.bstage.browser.database.BrowserDatabase_Impl;
import com.elrivan.bstage.browser.database.entity.BookMark;

public final class BookMarkDao_Impl implements BookMarkDao {
    public final BrowserDatabase_Impl database;

    public final EntityInsertAdapter<BookMark> __insertionAdapterOfBookMark;

    public BookMarkDao_Impl(@NonNull final BrowserDatabase_Impl database) {
        this.database = database;
        // Parameter positions follow the column list in createQuery. Nullable strings bind NULL,
        // but name and url are NOT NULL in the table, so a null in either makes the insert fail.
        this.__insertionAdapterOfBookMark = new EntityInsertAdapter<BookMark>() {
            @Override
            public void bind(@NonNull final SQLiteStatement statement,
                                   @NonNull final BookMark entity) {
                if (entity.getImgUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getImgUrl());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getName());
                }
                if (entity.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getUrl());
                }
                statement.bindLong(4, entity.getLastViewTime());
                statement.bindLong(5, entity.getCreated());
                if (entity.getAccessToken() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getAccessToken());
                }
                if (entity.getRefreshToken() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getRefreshToken());
                }
                if (entity.getStageId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getStageId());
                }
                statement.bindLong(9, entity.getSort());
                statement.bindLong(10, entity.getId());
            }

            @Override
            public @NonNull String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new BookMark with id 0 gets the
                // next AUTOINCREMENT id, while id 7 replaces any existing row 7 wholesale.
                return "INSERT OR REPLACE INTO `BookMark` (`imgUrl`,`name`,`url`,`lastViewTime`,`created`,`accessToken`,`refreshToken`,`stageId`,`sort`,`id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }
        };
    }

    @Override
    public void insertBookMark(final int rowSize, final String value, final String lastValue) {
        // the second argument picks which block of the shared class runs
        final InsertBookMarkCallable _stmt = new InsertBookMarkCallable(rowSize,1,value,lastValue);
        // false, true: not read-only and run inside a transaction; the call blocks the calling
        // thread until the callable finishes.
        DBUtil.performBlocking(database,false,true,_stmt);
    }

}
