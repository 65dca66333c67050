/*
 * Opens the app's single Room database, file "browser-database" at schema version 4, holding
 * recent searches, bookmarks, domains and per-stage settings. Callers go through getDatabase (or
 * getInstance), which builds the database once and keeps it in instance; the DAO getters then
 * reach each table. When Room opens a file written at an older version, it runs the three
 * migrations in order, each moving the schema one version forward.
 */
package com.elrivan.bstage.sdk.core.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.elrivan.bstage.sdk.core.database.dao.BookMarkDao
import com.elrivan.bstage.sdk.core.database.dao.DomainsDao
import com.elrivan.bstage.sdk.core.database.dao.RecentSearchDao
import com.elrivan.bstage.sdk.core.database.dao.SettingDefaultDao
import com.elrivan.bstage.sdk.core.database.entity.BookMark
import com.elrivan.bstage.sdk.core.database.entity.Domains
import com.elrivan.bstage.sdk.core.database.entity.RecentSearch
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault

@Database(entities = [RecentSearch::class, BookMark::class, Domains::class, SettingDefault::class], version = 4)
abstract class BrowserDatabase: RoomDatabase() {
    companion object {
        /**
         * Holds the built database; null until getDatabase first runs.
         */
        var instance: BrowserDatabase? = null

        /**
         * Calls run one at a time on the companion's lock, so the first call builds the database
         * and later calls return that same object.
         */
        @Synchronized
        fun getDatabase(context: Context): BrowserDatabase? {
            if (instance == null) {
                synchronized(BrowserDatabase::class) {
                    // A file at version 2, for example, runs MIGRATION_2_3 and then MIGRATION_3_4
                    // before it is used.
                    instance = Room.databaseBuilder(
                        context,
                        BrowserDatabase::class.java,
                        "browser-database"
                    )
                        .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
                        .build()

                }
            }
            return instance
        }

        /** getDatabase under the name some callers use. */
        fun getInstance(context: Context): BrowserDatabase? = getDatabase(context)

        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The columns match the Domains entity, with domain as the key.
                database.execSQL("CREATE TABLE domains ('domain' TEXT NOT NULL, 'isStage' INTEGER NOT NULL, 'created' INTEGER NOT NULL, PRIMARY KEY('domain'))")
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing bookmarks get sort 0, the same as the entity's default.
                database.execSQL("ALTER TABLE bookmark ADD COLUMN sort INTEGER NOT NULL default 0")
            }
        }

        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE settingDefault ('id' INTEGER NOT NULL default 0, 'stageId' TEXT NOT NULL," +
                        "'user' TEXT NOT NULL,'name' TEXT NOT NULL,'value' TEXT NOT NULL," +
                        "'created' INTEGER NOT NULL default 0,'sort' INTEGER NOT NULL default 0, PRIMARY KEY('id'))")
            }
        }
    }

    abstract fun recentSearchDao(): RecentSearchDao
    abstract fun bookMarkDao(): BookMarkDao
    abstract fun domainsDao(): DomainsDao
    abstract fun settingDefaultDao(): SettingDefaultDao

    // The DAOs under the names of the older copy, which some callers use.
    fun getBookMarkDao(): BookMarkDao = bookMarkDao()
    fun getDomainsDao(): DomainsDao = domainsDao()
    fun getSettingDefaultDao(): SettingDefaultDao = settingDefaultDao()
}
