/*
 * Binds a SettingDefault's four text fields, creation time, sort and id to an INSERT OR REPLACE
 * into SettingDefault, in the order the query names the columns.
 */
package com.elrivan.bstage.sdk.core.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.elrivan.bstage.sdk.core.database.entity.SettingDefault;

class SettingDefaultDao_Impl$1 extends EntityInsertAdapter<SettingDefault> {
    @Override
    public void bind(@NonNull SQLiteStatement statement, @NonNull SettingDefault entity) {
        // All four text columns are NOT NULL in the table, so a null field here binds NULL and
        // makes the insert fail.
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
        // nullif turns id 0 into NULL, so the row receives a new AUTOINCREMENT id; a nonzero id
        // replaces the existing row with that id.
        statement.bindLong(7, entity.getId());
    }

    @Override
    public @NonNull String createQuery() {
        return "INSERT OR REPLACE INTO `SettingDefault` (`stageId`,`user`,`name`,`value`,`created`,`sort`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
    }
}
