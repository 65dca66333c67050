/*
 * Runs every BookMark read and write against the owning database through DBUtil.performBlocking,
 * which blocks the calling thread until the work finishes. Reads use a read-only connection
 * outside a transaction, and writes use a writable connection inside one. Each SQL method prepares
 * its statement, binds arguments, steps, and closes the statement in a finally block; insert
 * instead hands the entity to the shared insert adapter. The three list queries map rows the same
 * way and differ only in their ORDER BY and LIMIT.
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
import com.elrivan.bstage.sdk.core.database.entity.BookMark;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookMarkDao_Impl implements BookMarkDao {
   // Database that every query runs through; BrowserDatabase_Impl passes itself in when it builds
   // this DAO.
   public final BrowserDatabase_Impl database;

   // Built once per DAO and reused by insert, which supplies the connection on each call.
   public final EntityInsertAdapter<BookMark> insertAdapter;

   public BookMarkDao_Impl(@NonNull BrowserDatabase_Impl database) {
      this.insertAdapter = new BookMarkDao_Impl$1();
      this.database = database;
   }

   @Override
   public BookMark getBookMark(@NonNull String id) {
      // The id argument is matched against the stageId column, not the numeric id column. Only the
      // first matching row is read, and with no ORDER BY, SQLite decides which row comes first.
      // The method returns null when nothing matches.
      return (BookMark)DBUtil.performBlocking(this.database, true, false, (connection) -> {
         SQLiteStatement statement = connection.prepare("SELECT * FROM BookMark Where stageId = ?");

         try {
            // The parameter is declared non-null, but a null still binds SQL NULL. stageId = NULL
            // matches no row, so the result is null.
            if (id == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, id);
            }

            // Column positions are looked up by name once per call, so the mapping does not depend
            // on the column order of SELECT *. A missing column throws before any row is read.
            int imgUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "imgUrl");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
            int lastViewTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastViewTime");
            int createdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created");
            int accessTokenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "accessToken");
            int refreshTokenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "refreshToken");
            int stageIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stageId");
            int sortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sort");
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            // step() moves to the first result row and returns false when there is none.
            if (statement.step()) {
               // Starts from placeholder values and then overwrites every field from the row, so
               // no placeholder reaches the caller.
               BookMark bookMark = new BookMark(null, "", "", 0L, 0L, null, null, null, 0);
               String text;
               if (statement.isNull(imgUrlIndex)) {
                  text = null;
               } else {
                  text = statement.getText(imgUrlIndex);
               }

               bookMark.setImgUrl(text);
               if (statement.isNull(nameIndex)) {
                  text = null;
               } else {
                  text = statement.getText(nameIndex);
               }

               bookMark.setName(text);
               if (statement.isNull(urlIndex)) {
                  text = null;
               } else {
                  text = statement.getText(urlIndex);
               }

               bookMark.setUrl(text);
               bookMark.setLastViewTime(statement.getLong(lastViewTimeIndex));
               bookMark.setCreated(statement.getLong(createdIndex));
               if (statement.isNull(accessTokenIndex)) {
                  text = null;
               } else {
                  text = statement.getText(accessTokenIndex);
               }

               bookMark.setAccessToken(text);
               if (statement.isNull(refreshTokenIndex)) {
                  text = null;
               } else {
                  text = statement.getText(refreshTokenIndex);
               }

               bookMark.setRefreshToken(text);
               if (statement.isNull(stageIdIndex)) {
                  text = null;
               } else {
                  text = statement.getText(stageIdIndex);
               }

               bookMark.setStageId(text);
               // sort and id are stored as 64-bit integers and narrowed with an int cast, which
               // keeps only the low 32 bits of larger values.
               bookMark.setSort((int)statement.getLong(sortIndex));
               bookMark.setId((int)statement.getLong(idIndex));
               return bookMark;
            }

            return null;
         } finally {
            // Closing in finally releases the prepared statement even when binding or reading
            // throws.
            statement.close();
         }
      });
   }

   @Override
   public void updateBookMark(int id, String accessToken, String refreshToken) {
      // Replaces both tokens on the row with this numeric id. A null argument clears that token,
      // and an id with no row changes nothing and raises no error.
      DBUtil.performBlocking(this.database, false, true, (connection) -> {
         SQLiteStatement statement = connection.prepare("UPDATE BookMark SET accessToken = ?, refreshToken = ? WHERE id = ?");

         try {
            if (accessToken == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, accessToken);
            }

            if (refreshToken == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, refreshToken);
            }

            statement.bindLong(3, id);
            // step() executes the UPDATE; it yields no rows, so its return value is not needed.
            statement.step();
            return null;
         } finally {
            statement.close();
         }
      });
   }

   @Override
   public List<BookMark> getBookMarkList() {
      // Rows come back in whatever order SQLite scans them; getBookMarkListWithOrder is the
      // ordered variant. An empty table gives an empty list, not null.
      return (List<BookMark>)DBUtil.performBlocking(this.database, true, false, (connection) -> {
         SQLiteStatement statement = connection.prepare("SELECT * FROM BookMark");

         try {
            int imgUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "imgUrl");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
            int lastViewTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastViewTime");
            int createdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created");
            int accessTokenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "accessToken");
            int refreshTokenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "refreshToken");
            int stageIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stageId");
            int sortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sort");
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            List<BookMark> result = new ArrayList<>();
            // Each step yields one row. The id is set after construction because the constructor
            // takes no id.
            while (statement.step()) {
               // name and url are read without a null check because the table declares them NOT
               // NULL; the other text columns may be NULL and map to null.
               BookMark bookMark = new BookMark(statement.isNull(imgUrlIndex) ? null : statement.getText(imgUrlIndex),
                  statement.getText(nameIndex), statement.getText(urlIndex), statement.getLong(lastViewTimeIndex),
                  statement.getLong(createdIndex), statement.isNull(accessTokenIndex) ? null : statement.getText(accessTokenIndex),
                  statement.isNull(refreshTokenIndex) ? null : statement.getText(refreshTokenIndex),
                  statement.isNull(stageIdIndex) ? null : statement.getText(stageIdIndex), (int)statement.getLong(sortIndex));
               bookMark.setId((int)statement.getLong(idIndex));
               result.add(bookMark);
            }

            return result;
         } finally {
            statement.close();
         }
      });
   }

   @Override
   public List<BookMark> getBookMarkListWithOrder() {
      return (List<BookMark>)DBUtil.performBlocking(this.database, true, false, (connection) -> {
         // Sorted ascending by sort; rows that share a sort value have no defined order among
         // themselves.
         SQLiteStatement statement = connection.prepare("SELECT * FROM BookMark ORDER BY sort ASC");

         try {
            int imgUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "imgUrl");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
            int lastViewTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastViewTime");
            int createdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created");
            int accessTokenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "accessToken");
            int refreshTokenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "refreshToken");
            int stageIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stageId");
            int sortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sort");
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            List<BookMark> result = new ArrayList<>();
            while (statement.step()) {
               BookMark bookMark = new BookMark(statement.isNull(imgUrlIndex) ? null : statement.getText(imgUrlIndex),
                  statement.getText(nameIndex), statement.getText(urlIndex), statement.getLong(lastViewTimeIndex),
                  statement.getLong(createdIndex), statement.isNull(accessTokenIndex) ? null : statement.getText(accessTokenIndex),
                  statement.isNull(refreshTokenIndex) ? null : statement.getText(refreshTokenIndex),
                  statement.isNull(stageIdIndex) ? null : statement.getText(stageIdIndex), (int)statement.getLong(sortIndex));
               bookMark.setId((int)statement.getLong(idIndex));
               result.add(bookMark);
            }

            return result;
         } finally {
            statement.close();
         }
      });
   }

   @Override
   public BookMark getLatestBookMark() {
      return (BookMark)DBUtil.performBlocking(this.database, true, false, (connection) -> {
         // LIMIT 1 with id descending picks the row with the largest id. Under AUTOINCREMENT, that
         // is the row most recently added by an insert with id 0.
         SQLiteStatement statement = connection.prepare("SELECT * FROM BookMark ORDER BY id DESC LIMIT 1");

         try {
            int imgUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "imgUrl");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
            int lastViewTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastViewTime");
            int createdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created");
            int accessTokenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "accessToken");
            int refreshTokenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "refreshToken");
            int stageIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stageId");
            int sortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sort");
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            List<BookMark> result = new ArrayList<>();
            while (statement.step()) {
               BookMark bookMark = new BookMark(statement.isNull(imgUrlIndex) ? null : statement.getText(imgUrlIndex),
                  statement.getText(nameIndex), statement.getText(urlIndex), statement.getLong(lastViewTimeIndex),
                  statement.getLong(createdIndex), statement.isNull(accessTokenIndex) ? null : statement.getText(accessTokenIndex),
                  statement.isNull(refreshTokenIndex) ? null : statement.getText(refreshTokenIndex),
                  statement.isNull(stageIdIndex) ? null : statement.getText(stageIdIndex), (int)statement.getLong(sortIndex));
               bookMark.setId((int)statement.getLong(idIndex));
               result.add(bookMark);
            }

            // The loop uses the same mapping as the list queries, but LIMIT 1 leaves at most one
            // element, so this returns that row or null for an empty table.
            return result.isEmpty() ? null : result.get(0);
         } finally {
            statement.close();
         }
      });
   }

   @Override
   public int getMinSortValue() {
      // The (Integer) unboxing never meets null, because the block returns an int on both of its
      // paths. For rows with sort 5, 0 and -3 the result is -3.
      return (Integer)DBUtil.performBlocking(this.database, true, false, (connection) -> {
         SQLiteStatement statement = connection.prepare("SELECT MIN(sort) FROM BookMark");

         try {
            // MIN over an empty table is NULL, which reads as 0.
            return statement.step() ? (int)statement.getLong(0) : 0;
         } finally {
            statement.close();
         }
      });
   }

   @Override
   public void insert(@NonNull BookMark bookMark) {
      DBUtil.performBlocking(this.database, false, true, (connection) -> {
         // The adapter's INSERT OR REPLACE means a bookmark with an existing nonzero id overwrites
         // that row instead of being rejected.
         this.insertAdapter.insert(connection, bookMark);
         return null;
      });
   }

   @Override
   public void updateOrder(int sort, int id) {
      DBUtil.performBlocking(this.database, false, true, (connection) -> {
         SQLiteStatement statement = connection.prepare("UPDATE BookMark SET sort = ? WHERE id = ?");

         try {
            statement.bindLong(1, sort);
            statement.bindLong(2, id);
            statement.step();
            return null;
         } finally {
            statement.close();
         }
      });
   }

   @Override
   public void deleteBook(int id) {
      DBUtil.performBlocking(this.database, false, true, (connection) -> {
         // Removes at most one row, since id is the primary key; an unknown id deletes nothing.
         SQLiteStatement statement = connection.prepare("DELETE FROM BookMark WHERE id = ?");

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
   public void deleteAuthToken(int id) {
      DBUtil.performBlocking(this.database, false, true, (connection) -> {
         // Clears both tokens but keeps the bookmark itself, whereas updateBookMark can set the
         // tokens to new values.
         SQLiteStatement statement = connection.prepare("UPDATE BookMark SET accessToken = NULL, refreshToken = NULL WHERE id = ?");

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
   public void updateBookMarkViewTime(int id, long lastViewTime) {
      DBUtil.performBlocking(this.database, false, true, (connection) -> {
         // Only lastViewTime changes; sort, the tokens and every other column keep their values.
         SQLiteStatement statement = connection.prepare("UPDATE BookMark SET lastViewTime = ? WHERE id = ?");

         try {
            statement.bindLong(1, lastViewTime);
            statement.bindLong(2, id);
            statement.step();
            return null;
         } finally {
            statement.close();
         }
      });
   }

   @Override
   public void update(int id, String imgUrl, String name) {
      DBUtil.performBlocking(this.database, false, true, (connection) -> {
         // Sets imgUrl and name together. A null imgUrl clears the image, while a null name
         // violates the NOT NULL constraint and the update fails.
         SQLiteStatement statement = connection.prepare("UPDATE BookMark SET imgUrl = ?, name = ? WHERE id = ?");

         try {
            if (imgUrl == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, imgUrl);
            }

            if (name == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, name);
            }

            statement.bindLong(3, id);
            statement.step();
            return null;
         } finally {
            statement.close();
         }
      });
   }
}
