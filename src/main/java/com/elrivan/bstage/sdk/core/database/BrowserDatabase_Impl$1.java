/*
 * Describes the on-disk schema to Room and checks it: createAllTables builds the four entity
 * tables plus Room's bookkeeping table, dropAllTables removes the four entity tables, and
 * onValidateSchema compares each live table with an expected column layout. The owning database
 * passes itself in so that onOpen can start its invalidation tracker on the newly opened
 * connection. Room drives the order of calls. Creation or migration comes first, then validation,
 * and a failed validation result stops the open with a message naming the mismatched table.
 */
package com.elrivan.bstage.sdk.core.database;

import androidx.annotation.NonNull;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class BrowserDatabase_Impl$1 extends RoomOpenDelegate {
    /**
     * Owning database; onOpen uses it to set up the invalidation tracker on each opened
     * connection.
     */
    public final BrowserDatabase_Impl database;

    public BrowserDatabase_Impl$1(BrowserDatabase_Impl database) {
        // Passes schema version 4 and two identity hashes to Room. The first hash is the same
        // string createAllTables writes into room_master_table, so a change to the table layout
        // needs both places changed together.
        super(4, "b7e303b86415f98983410d3bc5bc7dfc", "d56d72d0efeeb17c31ca05b0c816ea9b");
        this.database = database;
    }

    @Override
    public void createAllTables(@NonNull SQLiteConnection connection) {
        // Each CREATE uses IF NOT EXISTS, so running it over a database that already has the table
        // leaves that table and its rows untouched. The column lists must stay in step with
        // onValidateSchema and with the insert adapters, which name the same columns.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `BookMark` (`imgUrl` TEXT, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `lastViewTime` INTEGER NOT NULL, `created` INTEGER NOT NULL, `accessToken` TEXT, `refreshToken` TEXT, `stageId` TEXT, `sort` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `RecentSearch` (`search` TEXT NOT NULL, `created` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Domains is keyed by the domain text itself rather than a numeric id, so each domain
        // string can appear in only one row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Domains` (`domain` TEXT NOT NULL, `isStage` INTEGER NOT NULL, `created` INTEGER NOT NULL, PRIMARY KEY(`domain`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `SettingDefault` (`stageId` TEXT NOT NULL, `user` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL, `created` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // INSERT OR REPLACE with a fixed id keeps room_master_table at one row, so a repeated
        // creation overwrites the stored hash instead of adding another row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7e303b86415f98983410d3bc5bc7dfc')");
    }

    @Override
    public void dropAllTables(@NonNull SQLiteConnection connection) {
        // Only the four entity tables are dropped; room_master_table stays for createAllTables to
        // overwrite.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `BookMark`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `RecentSearch`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Domains`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `SettingDefault`");
    }

    @Override
    public void onCreate(@NonNull SQLiteConnection driver) {
    }

    @Override
    public void onOpen(@NonNull SQLiteConnection driver) {
        // Runs on every open, so the invalidation tracker is set up on this connection before the
        // DAOs use it.
        this.database.initInvalidationTracker(driver);
    }

    @Override
    public void onPostMigrate(@NonNull SQLiteConnection driver) {
    }

    @Override
    public void onPreMigrate(@NonNull SQLiteConnection driver) {
        // Runs before any migration step and clears FTS sync triggers through Room's helper, so
        // migrations start without them.
        DBUtil.dropFtsSyncTriggers(driver);
    }

    @NonNull
    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull SQLiteConnection driver) {
        // Each table is checked the same way: build the expected columns, read the real table
        // through TableInfo, then compare. The map capacity matches the column count, which is 10
        // here. Checks stop at the first mismatch, so a database with two broken tables reports
        // only the first of BookMark, RecentSearch, Domains and SettingDefault.
        Map<String, TableInfo.Column> bookMarkColumns = new HashMap<>(10);
        // Column arguments are name, declared type, NOT NULL flag, primary-key position (0 when
        // the column is not part of the key) and default value. Nullability must match
        // createAllTables: for example, imgUrl is nullable (false) and name is not (true).
        bookMarkColumns.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0, null, 1));
        bookMarkColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        bookMarkColumns.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        bookMarkColumns.put("lastViewTime", new TableInfo.Column("lastViewTime", "INTEGER", true, 0, null, 1));
        bookMarkColumns.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        bookMarkColumns.put("accessToken", new TableInfo.Column("accessToken", "TEXT", false, 0, null, 1));
        bookMarkColumns.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", false, 0, null, 1));
        bookMarkColumns.put("stageId", new TableInfo.Column("stageId", "TEXT", false, 0, null, 1));
        bookMarkColumns.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        // id is primary-key column 1, matching INTEGER PRIMARY KEY AUTOINCREMENT in the CREATE
        // statement.
        bookMarkColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // The foreign-key and index sets are empty, so the live table must have none either or the
        // comparison fails.
        Set<TableInfo.ForeignKey> bookMarkForeignKeys = new HashSet<>(0);
        Set<TableInfo.Index> bookMarkIndices = new HashSet<>(0);
        TableInfo bookMarkExpected = new TableInfo("BookMark", bookMarkColumns, bookMarkForeignKeys, bookMarkIndices);
        TableInfo bookMarkFound = TableInfo.Companion.read(driver, "BookMark");
        // TableInfo equality compares the name, columns, foreign keys and indices. On failure the
        // message prints both layouts, so the differing column can be seen.
        if (!bookMarkExpected.equals(bookMarkFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "BookMark(com.elrivan.bstage.sdk.core.database.entity.BookMark).\n Expected:\n" + bookMarkExpected + "\n Found:\n" + bookMarkFound);
        } else {
            Map<String, TableInfo.Column> recentSearchColumns = new HashMap<>(3);
            recentSearchColumns.put("search", new TableInfo.Column("search", "TEXT", true, 0, null, 1));
            recentSearchColumns.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
            recentSearchColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            Set<TableInfo.ForeignKey> recentSearchForeignKeys = new HashSet<>(0);
            Set<TableInfo.Index> recentSearchIndices = new HashSet<>(0);
            TableInfo recentSearchExpected = new TableInfo("RecentSearch", recentSearchColumns, recentSearchForeignKeys, recentSearchIndices);
            TableInfo recentSearchFound = TableInfo.Companion.read(driver, "RecentSearch");
            if (!recentSearchExpected.equals(recentSearchFound)) {
                return new RoomOpenDelegate.ValidationResult(false, "RecentSearch(com.elrivan.bstage.sdk.core.database.entity.RecentSearch).\n Expected:\n" + recentSearchExpected + "\n Found:\n" + recentSearchFound);
            } else {
                Map<String, TableInfo.Column> domainsColumns = new HashMap<>(3);
                domainsColumns.put("domain", new TableInfo.Column("domain", "TEXT", true, 1, null, 1));
                domainsColumns.put("isStage", new TableInfo.Column("isStage", "INTEGER", true, 0, null, 1));
                domainsColumns.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
                Set<TableInfo.ForeignKey> domainsForeignKeys = new HashSet<>(0);
                Set<TableInfo.Index> domainsIndices = new HashSet<>(0);
                TableInfo domainsExpected = new TableInfo("Domains", domainsColumns, domainsForeignKeys, domainsIndices);
                TableInfo domainsFound = TableInfo.Companion.read(driver, "Domains");
                if (!domainsExpected.equals(domainsFound)) {
                    return new RoomOpenDelegate.ValidationResult(false, "Domains(com.elrivan.bstage.sdk.core.database.entity.Domains).\n Expected:\n" + domainsExpected + "\n Found:\n" + domainsFound);
                } else {
                    Map<String, TableInfo.Column> settingDefaultColumns = new HashMap<>(7);
                    settingDefaultColumns.put("stageId", new TableInfo.Column("stageId", "TEXT", true, 0, null, 1));
                    settingDefaultColumns.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
                    settingDefaultColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                    settingDefaultColumns.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                    settingDefaultColumns.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
                    settingDefaultColumns.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
                    settingDefaultColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                    Set<TableInfo.ForeignKey> settingDefaultForeignKeys = new HashSet<>(0);
                    Set<TableInfo.Index> settingDefaultIndices = new HashSet<>(0);
                    TableInfo settingDefaultExpected = new TableInfo("SettingDefault", settingDefaultColumns, settingDefaultForeignKeys, settingDefaultIndices);
                    TableInfo settingDefaultFound = TableInfo.Companion.read(driver, "SettingDefault");
                    // Validation succeeds only when SettingDefault also matches; the success
                    // result carries a null message.
                    return !settingDefaultExpected.equals(settingDefaultFound) ? new RoomOpenDelegate.ValidationResult(false, "SettingDefault(com.elrivan.bstage.sdk.core.database.entity.SettingDefault).\n Expected:\n" + settingDefaultExpected + "\n Found:\n" + settingDefaultFound) : new RoomOpenDelegate.ValidationResult(true, null);
                }
            }
        }
    }
}
