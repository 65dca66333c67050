/*
 * SettingDefault data access: an insert adapter binds the seven fields to an INSERT OR REPLACE.
 * insertSetting runs an InsertSettingCallable, built with this DAO and the setting, as a write
 * inside a transaction. findSetting runs a FindSettingCallable as a read-only query outside a
 * transaction and casts its result.
 */
package com.elrivan.bstage.browser.database.dao;

import tasks.InsertSettingCallable;
import blocks.FindSettingCallable;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import com.elrivan.bstage.browser.database.BrowserDatabase_Impl;
import com.elrivan.bstage.browser.database.entity.SettingDefault;

public final class SettingDefaultDao_Impl implements SettingDefaultDao {
    public final BrowserDatabase_Impl database;

    public final EntityInsertAdapter<SettingDefault> __insertionAdapterOfSettingDefault;

    public SettingDefaultDao_Impl(@NonNull final BrowserDatabase_Impl database) {
        this.database = database;
        // All four text columns are NOT NULL in the table, so a null stageId, user, name or value
        // makes the insert fail even though the adapter binds it.
        this.__insertionAdapterOfSettingDefault = new EntityInsertAdapter<SettingDefault>() {
            @Override
            public void bind(@NonNull final SQLiteStatement statement,
                                   @NonNull final SettingDefault entity) {
                if (entity.getStageId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getStageId());
                }
                if (entity.getUser() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getUser());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getName());
                }
                if (entity.getValue() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getValue());
                }
                statement.bindLong(5, entity.getCreated());
                statement.bindLong(6, entity.getSort());
                statement.bindLong(7, entity.getId());
            }

            @Override
            public @NonNull String createQuery() {
                // nullif(?, 0) gives a setting with id 0 a new AUTOINCREMENT id; a setting read
                // back with its id and inserted again replaces the stored row.
                return "INSERT OR REPLACE INTO `SettingDefault` (`stageId`,`user`,`name`,`value`,`created`,`sort`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            }
        };
    }

    /**
     * Passing this gives the callable access to this DAO, including its public adapter field.
     */
    @Override
    public void insertSetting(final SettingDefault setting) {
        // the first argument picks which block of the shared class runs
        final InsertSettingCallable _stmt = new InsertSettingCallable(10, this, setting);
        DBUtil.performBlocking(database,false,true,_stmt);
    }

    @Override
    public SettingDefault findSetting(final String stageId, final String user, final String
                                              name) {
        // the last argument picks which block of the shared class runs
        final FindSettingCallable _stmt=new FindSettingCallable(stageId, user, name, 0);
        // true, false: read-only and outside a transaction; the cast fails with ClassCastException
        // if the callable returns anything other than a SettingDefault or null.
        return (SettingDefault) DBUtil.performBlocking(database, true,false,_stmt);
    }
}
