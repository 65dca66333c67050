/*
 * Binds a BookMark's fields to the ten placeholders of an INSERT OR REPLACE into BookMark, in the
 * column order the query lists.
 */
package com.elrivan.bstage.sdk.core.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.elrivan.bstage.sdk.core.database.entity.BookMark;

class BookMarkDao_Impl$1 extends EntityInsertAdapter<BookMark> {
    @Override
    public void bind(@NonNull SQLiteStatement statement, @NonNull BookMark entity) {
        if (entity.getImgUrl() == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, entity.getImgUrl());
        }

        // name and url go through the same null check, but the table declares both NOT NULL, so a
        // null in either makes the insert fail.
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
        // nullif in the query turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT
        // id. Any other id replaces the row that already holds it; for example, id 7 overwrites
        // bookmark 7.
        statement.bindLong(10, entity.getId());
    }

    @Override
    public @NonNull String createQuery() {
        return "INSERT OR REPLACE INTO `BookMark` (`imgUrl`,`name`,`url`,`lastViewTime`,`created`,`accessToken`,`refreshToken`,`stageId`,`sort`,`id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
    }
}
