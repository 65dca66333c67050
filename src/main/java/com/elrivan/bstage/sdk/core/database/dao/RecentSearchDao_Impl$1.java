/*
 * Binds a RecentSearch's text, creation time and id to an INSERT OR REPLACE into RecentSearch.
 */
package com.elrivan.bstage.sdk.core.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.elrivan.bstage.sdk.core.database.entity.RecentSearch;

class RecentSearchDao_Impl$1 extends EntityInsertAdapter<RecentSearch> {
    @Override
    public void bind(@NonNull SQLiteStatement statement, @NonNull RecentSearch entity) {
        if (entity.getSearch() == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, entity.getSearch());
        }

        statement.bindLong(2, entity.getCreated());
        // nullif turns an id of 0 into NULL, so a new row gets a fresh AUTOINCREMENT id; a nonzero
        // id overwrites the row with that id.
        statement.bindLong(3, entity.getId());
    }

    @Override
    public @NonNull String createQuery() {
        return "INSERT OR REPLACE INTO `RecentSearch` (`search`,`created`,`id`) VALUES (?,?,nullif(?, 0))";
    }
}
