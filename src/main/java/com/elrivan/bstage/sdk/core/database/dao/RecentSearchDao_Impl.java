/*
 * Reads, adds and deletes recent-search rows through the owning database, and each call blocks
 * until it is done. Reads run read-only outside a transaction, writes run writable inside one, and
 * every prepared statement is closed in a finally block.
 */
package com.elrivan.bstage.sdk.core.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import com.elrivan.bstage.sdk.core.database.BrowserDatabase_Impl;
import com.elrivan.bstage.sdk.core.database.entity.RecentSearch;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentSearchDao_Impl implements RecentSearchDao {
   public final BrowserDatabase_Impl database;

   public final EntityInsertAdapter<RecentSearch> insertAdapter;

   public RecentSearchDao_Impl(@NonNull BrowserDatabase_Impl database) {
      this.insertAdapter = new RecentSearchDao_Impl$1();
      this.database = database;
   }

   @Override
   public List<RecentSearch> getRecentSearchAll(long time) {
      return (List<RecentSearch>)DBUtil.performBlocking(this.database, true, false, (connection) -> {
         // Includes rows created exactly at time (<=) and returns the newest first. For example,
         // with rows at 100, 200 and 300 and time 200, the result is 200 then 100.
         SQLiteStatement statement = connection.prepare("SELECT * FROM RecentSearch WHERE created <= ? ORDER BY created DESC");

         try {
            statement.bindLong(1, time);
            int searchIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "search");
            int createdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created");
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            List<RecentSearch> result = new ArrayList<>();
            while (statement.step()) {
               // search is read without a null check because the column is NOT NULL.
               RecentSearch recentSearch = new RecentSearch(statement.getText(searchIndex), statement.getLong(createdIndex));
               recentSearch.setId((int)statement.getLong(idIndex));
               result.add(recentSearch);
            }

            return result;
         } finally {
            statement.close();
         }
      });
   }

   @Override
   public void insert(@NonNull RecentSearch recentSearch) {
      DBUtil.performBlocking(this.database, false, true, (connection) -> {
         // search has no unique constraint, so inserting the same text twice with id 0 stores two
         // rows.
         this.insertAdapter.insert(connection, recentSearch);
         return null;
      });
   }

   @Override
   public void deleteRecentSearch(int id) {
      DBUtil.performBlocking(this.database, false, true, (connection) -> {
         // Removes the single row with this primary key, or nothing if the id is unknown.
         SQLiteStatement statement = connection.prepare("DELETE FROM RecentSearch WHERE id = ?");

         try {
            statement.bindLong(1, id);
            statement.step();
            return null;
         } finally {
            statement.close();
         }
      });
   }

   @Override
   public void deleteRecentSearch(@NonNull String search) {
      DBUtil.performBlocking(this.database, false, true, (connection) -> {
         // Exact text match that removes every row with this search string, duplicates included.
         SQLiteStatement statement = connection.prepare("DELETE FROM RecentSearch WHERE search = ?");

         try {
            statement.bindText(1, search);
            statement.step();
            return null;
         } finally {
            statement.close();
         }
      });
   }

   @Override
   public void deleteRecentSearchAll() {
      DBUtil.performBlocking(this.database, false, true, (connection) -> {
         // Empties only this table; clearAllTables on the database empties all four tables.
         SQLiteStatement statement = connection.prepare("DELETE FROM RecentSearch");

         try {
            statement.step();
            return null;
         } finally {
            statement.close();
         }
      });
   }
}
