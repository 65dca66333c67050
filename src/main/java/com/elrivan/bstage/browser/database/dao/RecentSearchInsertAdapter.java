/*
 * Binds a RecentSearch's text, creation time and id, in column order, into an INSERT OR REPLACE on
 * RecentSearch.
 */
package com.elrivan.bstage.browser.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.elrivan.bstage.browser.database.entity.RecentSearch;

class RecentSearchInsertAdapter extends EntityInsertAdapter<RecentSearch> {
    @Override
    public void bind(@NonNull final SQLiteStatement statement, @NonNull final RecentSearch
                                 entity) {
        if (entity.getSearch() == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, entity.getSearch());
        }
        statement.bindLong(2, entity.getCreated());
        statement.bindLong(3, entity.getId());
    }

    @Override
    public @NonNull String createQuery() {
        // An id of 0 becomes NULL so SQLite assigns a fresh id; a non-zero id overwrites the
        // search stored under it.
        return "INSERT OR REPLACE INTO `RecentSearch` (`search`,`created`,`id`) VALUES (?,?,nullif(?, 0))";
    }
}
