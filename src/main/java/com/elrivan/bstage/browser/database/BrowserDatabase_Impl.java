/*
 * Room database implementation for four tables (BookMark, RecentSearch, Domains, SettingDefault).
 * It supplies an open delegate that creates, drops and checks the version 4 schema on a
 * connection, and an invalidation tracker over those tables that onOpen binds to the connection.
 * It also builds one DAO per table lazily, and each DAO receives this database instance.
 */
package com.elrivan.bstage.browser.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.elrivan.bstage.browser.database.dao.BookMarkDao;
import com.elrivan.bstage.browser.database.dao.BookMarkDao_Impl;
import com.elrivan.bstage.browser.database.dao.DomainsDao;
import com.elrivan.bstage.browser.database.dao.DomainsDao_Impl;
import com.elrivan.bstage.browser.database.dao.RecentSearchDao;
import com.elrivan.bstage.browser.database.dao.RecentSearchDao_Impl;
import com.elrivan.bstage.browser.database.dao.SettingDefaultDao;
import com.elrivan.bstage.browser.database.dao.SettingDefaultDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BrowserDatabase_Impl extends BrowserDatabase {

    /**
     * Each DAO field stays null until its getter first runs and then holds the single instance for
     * this database; volatile lets the getters' unlocked first check see a fully built object.
     */
    public volatile BookMarkDao_Impl bookMarkDao;
    public volatile RecentSearchDao_Impl recentSearchDao;
    public volatile DomainsDao_Impl domainsDao;
    public volatile SettingDefaultDao_Impl settingDefaultDao;

    @Override
    public @NonNull InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty; the four names
        // after them are the tables whose changes the tracker follows.
        java.util.HashMap<String, String> shadowTablesMap = new java.util.HashMap<>(0);
        java.util.HashMap<String, java.util.Set<String>> viewTablesMap = new java.util.HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTablesMap, "BookMark",
                "RecentSearch", "Domains", "SettingDefault");
    }

    @Override
    public @NonNull RoomOpenDelegateMarker createOpenDelegate() {
        // 4 is the schema version. The first hash is the same string createAllTables writes into
        // room_master_table, so a stored hash that differs tells Room the on-disk schema no longer
        // matches these entities.
        return new RoomOpenDelegate(4, "b7e303b86415f98983410d3bc5bc7dfc",
                "d56d72d0efeeb17c31ca05b0c816ea9b") {
            @Override
            public void createAllTables(@NonNull SQLiteConnection connection) {
                // IF NOT EXISTS makes each statement a no-op on a table that already exists. The
                // id columns are AUTOINCREMENT, which is why the insert adapters turn an id of 0
                // into NULL.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `BookMark` (`imgUrl` TEXT, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `lastViewTime` INTEGER NOT NULL, `created` INTEGER NOT NULL, `accessToken` TEXT, `refreshToken` TEXT, `stageId` TEXT, `sort` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `RecentSearch` (`search` TEXT NOT NULL, `created` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Domains has no numeric id: the domain text itself is the primary key, so its
                // adapter binds it directly and a repeated domain replaces the old row.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Domains` (`domain` TEXT NOT NULL, `isStage` INTEGER NOT NULL, `created` INTEGER NOT NULL, PRIMARY KEY(`domain`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `SettingDefault` (`stageId` TEXT NOT NULL, `user` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL, `created` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // room_master_table keeps one row under the fixed id 42; INSERT OR REPLACE
                // overwrites that row rather than adding a second when the tables are recreated.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7e303b86415f98983410d3bc5bc7dfc')");
            }

            @Override
            public void dropAllTables(@NonNull SQLiteConnection connection) {
                // Only the four entity tables are dropped; room_master_table survives, and its row
                // is overwritten the next time createAllTables runs.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `BookMark`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `RecentSearch`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Domains`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `SettingDefault`");
            }

            @Override
            public void onCreate(@NonNull SQLiteConnection connection) {
            }

            @Override
            public void onOpen(@NonNull SQLiteConnection connection) {
                // Binds the invalidation tracker to the opened connection so it can observe writes
                // to the four tables through it.
                BrowserDatabase_Impl.this.internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPostMigrate(@NonNull SQLiteConnection connection) {
            }

            @Override
            public void onPreMigrate(@NonNull SQLiteConnection connection) {
                // Removes FTS synchronisation triggers before any migration step alters tables.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public @NonNull RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull SQLiteConnection
                                                                        connection) {
                // Expected layout of BookMark, mirroring its CREATE statement: the leading number
                // is 1 only on the primary key column, the boolean is true exactly for NOT NULL
                // columns, and the capacity 10 matches the ten columns. Any edit to a CREATE
                // statement needs the same edit in its expected layout here, or validation fails.
                final java.util.HashMap<String, TableInfo.Column> columns = new java.util.HashMap<>(10);
                columns.put("imgUrl", new TableInfo.Column(0, "imgUrl", "TEXT", null, false, 1));
                columns.put("name", new TableInfo.Column(0, "name", "TEXT", null, true, 1));
                columns.put("url", new TableInfo.Column(0, "url", "TEXT", null, true, 1));
                columns.put("lastViewTime", new TableInfo.Column(0, "lastViewTime", "INTEGER", null, true, 1));
                columns.put("created", new TableInfo.Column(0, "created", "INTEGER", null, true, 1));
                columns.put("accessToken", new TableInfo.Column(0, "accessToken", "TEXT", null, false, 1));
                columns.put("refreshToken", new TableInfo.Column(0, "refreshToken", "TEXT", null, false, 1));
                columns.put("stageId", new TableInfo.Column(0, "stageId", "TEXT", null, false, 1));
                columns.put("sort", new TableInfo.Column(0, "sort", "INTEGER", null, true, 1));
                columns.put("id", new TableInfo.Column(1, "id", "INTEGER", null, true, 1));
                final java.util.HashSet<TableInfo.ForeignKey> foreignKeys = new java.util.HashSet<>(0);
                final java.util.HashSet<TableInfo.Index> indices = new java.util.HashSet<>(0);
                final TableInfo _infoBookMark = new TableInfo("BookMark", columns, foreignKeys, indices);
                // Reads the table's actual columns, foreign keys and indices from the connection.
                // Any difference from the expected info, such as an extra column or a changed NOT
                // NULL, returns a failed result that prints both layouts.
                final TableInfo _existingBookMark = TableInfo.Companion.read(connection, "BookMark");
                if (!_infoBookMark.equals(_existingBookMark)) {
                    return new RoomOpenDelegate.ValidationResult(false, "BookMark(com.elrivan.bstage.browser.database.entity.BookMark).\n Expected:\n" + _infoBookMark + "\n Found:\n" + _existingBookMark);
                }
                // Tables are checked in the order BookMark, RecentSearch, Domains, SettingDefault,
                // and the first mismatch ends the check, so a report names only one table even
                // when several differ.
                final java.util.HashMap<String, TableInfo.Column> columns_1 = new java.util.HashMap<>(3);
                columns_1.put("search", new TableInfo.Column(0, "search", "TEXT", null, true, 1));
                columns_1.put("created", new TableInfo.Column(0, "created", "INTEGER", null, true, 1));
                columns_1.put("id", new TableInfo.Column(1, "id", "INTEGER", null, true, 1));
                final java.util.HashSet<TableInfo.ForeignKey> foreignKeys_1 = new java.util.HashSet<>(0);
                final java.util.HashSet<TableInfo.Index> indices_1 = new java.util.HashSet<>(0);
                final TableInfo _infoRecentSearch = new TableInfo("RecentSearch", columns_1, foreignKeys_1, indices_1);
                final TableInfo _existingRecentSearch = TableInfo.Companion.read(connection, "RecentSearch");
                if (!_infoRecentSearch.equals(_existingRecentSearch)) {
                    return new RoomOpenDelegate.ValidationResult(false, "RecentSearch(com.elrivan.bstage.browser.database.entity.RecentSearch).\n Expected:\n" + _infoRecentSearch + "\n Found:\n" + _existingRecentSearch);
                }
                final java.util.HashMap<String, TableInfo.Column> columns_2 = new java.util.HashMap<>(3);
                // Here domain carries the primary key marker 1, matching PRIMARY KEY(`domain`),
                // where the other three tables mark id.
                columns_2.put("domain", new TableInfo.Column(1, "domain", "TEXT", null, true, 1));
                columns_2.put("isStage", new TableInfo.Column(0, "isStage", "INTEGER", null, true, 1));
                columns_2.put("created", new TableInfo.Column(0, "created", "INTEGER", null, true, 1));
                final java.util.HashSet<TableInfo.ForeignKey> foreignKeys_2 = new java.util.HashSet<>(0);
                final java.util.HashSet<TableInfo.Index> indices_2 = new java.util.HashSet<>(0);
                final TableInfo _infoDomains = new TableInfo("Domains", columns_2, foreignKeys_2, indices_2);
                final TableInfo _existingDomains = TableInfo.Companion.read(connection, "Domains");
                if (!_infoDomains.equals(_existingDomains)) {
                    return new RoomOpenDelegate.ValidationResult(false, "Domains(com.elrivan.bstage.browser.database.entity.Domains).\n Expected:\n" + _infoDomains + "\n Found:\n" + _existingDomains);
                }
                final java.util.HashMap<String, TableInfo.Column> columns_3 = new java.util.HashMap<>(7);
                columns_3.put("stageId", new TableInfo.Column(0, "stageId", "TEXT", null, true, 1));
                columns_3.put("user", new TableInfo.Column(0, "user", "TEXT", null, true, 1));
                columns_3.put("name", new TableInfo.Column(0, "name", "TEXT", null, true, 1));
                columns_3.put("value", new TableInfo.Column(0, "value", "TEXT", null, true, 1));
                columns_3.put("created", new TableInfo.Column(0, "created", "INTEGER", null, true, 1));
                columns_3.put("sort", new TableInfo.Column(0, "sort", "INTEGER", null, true, 1));
                columns_3.put("id", new TableInfo.Column(1, "id", "INTEGER", null, true, 1));
                final java.util.HashSet<TableInfo.ForeignKey> foreignKeys_3 = new java.util.HashSet<>(0);
                final java.util.HashSet<TableInfo.Index> indices_3 = new java.util.HashSet<>(0);
                final TableInfo _infoSettingDefault = new TableInfo("SettingDefault", columns_3, foreignKeys_3, indices_3);
                final TableInfo _existingSettingDefault = TableInfo.Companion.read(connection, "SettingDefault");
                if (!_infoSettingDefault.equals(_existingSettingDefault)) {
                    return new RoomOpenDelegate.ValidationResult(false, "SettingDefault(com.elrivan.bstage.browser.database.entity.SettingDefault).\n Expected:\n" + _infoSettingDefault + "\n Found:\n" + _existingSettingDefault);
                }
                // Reached only when all four tables matched.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override
    public @NonNull List<Migration> g(
            @NonNull LinkedHashMap<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap
    ) {
        // Ignores the spec map and returns a new empty list, so no Migration objects are produced.
        return new ArrayList<>();
    }

    @Override
    public @NonNull Set<Class<? extends AutoMigrationSpec>> j() {
        // Returns a new empty set: no AutoMigrationSpec classes are required.
        return new HashSet<>();
    }

    @Override
    public @NonNull Map<Class<?>, List<Class<?>>> k() {
        // Each of the four DAO interfaces maps to an empty class list; the keys are the
        // interfaces, not the _Impl classes.
        final HashMap<Class<?>, List<Class<?>>> daoMap = new HashMap<>();
        daoMap.put(BookMarkDao.class, Collections.emptyList());
        daoMap.put(RecentSearchDao.class, Collections.emptyList());
        daoMap.put(DomainsDao.class, Collections.emptyList());
        daoMap.put(SettingDefaultDao.class, Collections.emptyList());
        return daoMap;
    }

    @Override
    public BookMarkDao getBookMarkDao() {
        // Double-checked lazy initialisation: the unlocked read returns the cached DAO without
        // taking the lock. On a miss, the second check under the lock stops two threads that both
        // saw null from building two instances. The other three getters use the same pattern on
        // their own fields, all locking on this database.
        if (this.bookMarkDao != null) {
            return this.bookMarkDao;
        } else {
            synchronized(this) {
                if(this.bookMarkDao == null) {
                    this.bookMarkDao = new BookMarkDao_Impl(this);
                }
                return this.bookMarkDao;
            }
        }
    }

    @Override
    public DomainsDao getDomainsDao() {
        if (this.domainsDao != null) {
            return this.domainsDao;
        } else {
            synchronized(this) {
                if(this.domainsDao == null) {
                    this.domainsDao = new DomainsDao_Impl(this);
                }
                return this.domainsDao;
            }
        }
    }

    @Override
    public RecentSearchDao getRecentSearchDao() {
        if (this.recentSearchDao != null) {
            return this.recentSearchDao;
        } else {
            synchronized(this) {
                if(this.recentSearchDao == null) {
                    this.recentSearchDao = new RecentSearchDao_Impl(this);
                }
                return this.recentSearchDao;
            }
        }
    }

    @Override
    public SettingDefaultDao getSettingDefaultDao() {
        if (this.settingDefaultDao != null) {
            return this.settingDefaultDao;
        } else {
            synchronized(this) {
                if(this.settingDefaultDao == null) {
                    this.settingDefaultDao = new SettingDefaultDao_Impl(this);
                }
                return this.settingDefaultDao;
            }
        }
    }
}
