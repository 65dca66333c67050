/*
 * Looks up, stores, lists and deletes SettingDefault rows through the owning database, blocking
 * the caller on each call. getSetting finds one row by stage id, user and name, and getOlderThan
 * lists rows created before a time. deleteById removes one row, so a caller can list old settings
 * and then delete them one at a time by id. Reads run read-only outside a transaction; writes run
 * writable inside one.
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
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingDefaultDao_Impl implements SettingDefaultDao {
   public final BrowserDatabase_Impl database;

   public final EntityInsertAdapter<SettingDefault> insertAdapter;

   public SettingDefaultDao_Impl(@NonNull BrowserDatabase_Impl database) {
      this.insertAdapter = new SettingDefaultDao_Impl$1();
      this.database = database;
   }

   @Override
   public SettingDefault getSetting(@NonNull String id, @NonNull String user, @NonNull String name) {
      // Returns the first row matching all three values, or null. Nothing in the table makes that
      // triple unique, so two id-0 inserts for the same key leave two rows. With no ORDER BY,
      // SQLite decides which of them comes back.
      return (SettingDefault)DBUtil.performBlocking(this.database, true, false, (connection) -> {
         // The id parameter is the stage id and fills the stageId slot.
         SQLiteStatement statement = connection.prepare("SELECT * FROM SettingDefault Where stageId = ? AND user = ? AND name = ?");

         try {
            // Declared non-null, but a null still binds SQL NULL, which equals nothing, so the
            // query finds no row and returns null.
            if (id == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, id);
            }

            if (user == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, user);
            }

            if (name == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, name);
            }

            int stageIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stageId");
            int userIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int valueIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "value");
            int createdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created");
            int sortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sort");
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            if (statement.step()) {
               // Every placeholder value is overwritten from the row before the object is
               // returned.
               SettingDefault setting = new SettingDefault("", "", "", "", 0L, 0);
               String text;
               if (statement.isNull(stageIdIndex)) {
                  text = null;
               } else {
                  text = statement.getText(stageIdIndex);
               }

               setting.setStageId(text);
               if (statement.isNull(userIndex)) {
                  text = null;
               } else {
                  text = statement.getText(userIndex);
               }

               setting.setUser(text);
               if (statement.isNull(nameIndex)) {
                  text = null;
               } else {
                  text = statement.getText(nameIndex);
               }

               setting.setName(text);
               if (statement.isNull(valueIndex)) {
                  text = null;
               } else {
                  text = statement.getText(valueIndex);
               }

               setting.setValue(text);
               setting.setCreated(statement.getLong(createdIndex));
               // sort and id are narrowed from the stored 64-bit value with an int cast.
               setting.setSort((int)statement.getLong(sortIndex));
               setting.setId((int)statement.getLong(idIndex));
               return setting;
            }

            return null;
         } finally {
            statement.close();
         }
      });
   }

   @Override
   public void insertSetting(@NonNull SettingDefault settingDefault) {
      DBUtil.performBlocking(this.database, false, true, (connection) -> {
         // Adds a row when the entity's id is 0 and otherwise replaces the row with that id,
         // through the adapter's INSERT OR REPLACE.
         this.insertAdapter.insert(connection, settingDefault);
         return null;
      });
   }

   @Override
   public List<SettingDefault> getOlderThan(long time) {
      return (List<SettingDefault>)DBUtil.performBlocking(this.database, true, false, (connection) -> {
         // Strictly older: a row created exactly at time is excluded. For example, time 500 keeps
         // a row at 499 but not one at 500. The order of the results is unspecified.
         SQLiteStatement statement = connection.prepare("SELECT * FROM SettingDefault WHERE created < ?");

         try {
            statement.bindLong(1, time);
            int stageIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stageId");
            int userIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int valueIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "value");
            int createdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created");
            int sortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sort");
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            List<SettingDefault> result = new ArrayList<>();
            while (statement.step()) {
               // All four text columns are read without null checks because they are declared NOT
               // NULL.
               SettingDefault setting = new SettingDefault(statement.getText(stageIdIndex), statement.getText(userIndex),
                  statement.getText(nameIndex), statement.getText(valueIndex), statement.getLong(createdIndex),
                  (int)statement.getLong(sortIndex));
               // The id is set after construction because the constructor takes no id argument.
               setting.setId((int)statement.getLong(idIndex));
               result.add(setting);
            }

            return result;
         } finally {
            statement.close();
         }
      });
   }

   @Override
   public void deleteById(int id) {
      DBUtil.performBlocking(this.database, false, true, (connection) -> {
         // Deletes at most one row, since id is the primary key; an unknown id changes nothing.
         SQLiteStatement statement = connection.prepare("DELETE FROM SettingDefault WHERE id = ?");

         try {
            statement.bindLong(1, id);
            statement.step();
            return null;
         } finally {
            statement.close();
         }
      });
   }
}
