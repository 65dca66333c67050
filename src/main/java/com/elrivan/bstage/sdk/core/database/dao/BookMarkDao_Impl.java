package com.elrivan.bstage.sdk.core.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.elrivan.bstage.sdk.core.database.BrowserDatabase_Impl;
import com.elrivan.bstage.sdk.core.database.entity.BookMark;

/**
 * DAO for BookMark rows. Each call blocks the calling thread until the database work finishes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookMarkDao_Impl implements BookMarkDao {
   public final BrowserDatabase_Impl database;

   public final EntityInsertAdapter<BookMark> insertAdapter;

   public BookMarkDao_Impl(@NonNull BrowserDatabase_Impl database) {
      this.insertAdapter = new BookMarkDao_Impl$1();
      this.database = database;
   }

   @Override
   public BookMark getBookMark(@NonNull String id) {
      // Read-only and outside a transaction. The lambda's result is returned to the caller.
      return (BookMark)DBUtil.performBlocking(this.database, true, false, (connection) -> {
         // Matches on stageId, not on the id column, so the parameter is compared with each row's
         // stageId.
         SQLiteStatement statement = connection.prepare("SELECT * FROM BookMark Where stageId = ?");

         // The finally closes the statement even when a column lookup throws or a getter fails.
         try {
            if (id == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, id);
            }

            // Columns are resolved by name from SELECT *, so reordering table columns does not
            // shift these indices. A missing column throws.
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
            // Only the first matching row is mapped. Further rows sharing the stageId are ignored.
            if (statement.step()) {
               BookMark bookMark = new BookMark();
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
               // sort and id are stored as 64-bit integers and cut to int here, so values outside
               // the int range come back wrapped.
               bookMark.setSort((int)statement.getLong(sortIndex));
               bookMark.setId((int)statement.getLong(idIndex));
               return bookMark;
            }

            // When no row matches, the result is null rather than an empty object.
            return null;
         } finally {
            statement.close();
         }
      });
   }

   @Override
   public void updateBookMark(int id, String accessToken, String refreshToken) {
      // Runs as a write inside a transaction.
      DBUtil.performBlocking(this.database, false, true, (connection) -> {
         // Both tokens are overwritten. Passing null stores NULL, which clears the column.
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
            // A single step executes the update. An id with no row changes nothing and reports
            // nothing.
            statement.step();
            return null;
         } finally {
            statement.close();
         }
      });
   }
}
