/*
 * Room database for recent searches, bookmarks, domains and default settings, exposed as a lazily
 * built process-wide singleton. getInstance builds it once from the application context under the
 * file name browser-database. It registers three migrations so that an installed schema at version
 * 1, 2 or 3 is upgraded step by step to version 4. Each migration runs raw SQL, and the resulting
 * tables must match what Room expects from the matching entity, or Room will reject the database
 * when it opens.
 */
package com.elrivan.bstage.browser.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.database.dao.BookMarkDao
import com.elrivan.bstage.browser.database.dao.DomainsDao
import com.elrivan.bstage.browser.database.dao.RecentSearchDao
import com.elrivan.bstage.browser.database.dao.SettingDefaultDao
import com.elrivan.bstage.browser.database.entity.BookMark
import com.elrivan.bstage.browser.database.entity.Domains
import com.elrivan.bstage.browser.database.entity.RecentSearch
import com.elrivan.bstage.browser.database.entity.SettingDefault

@Database(
    entities = [RecentSearch::class, BookMark::class, Domains::class, SettingDefault::class],
    version = 4,
    exportSchema = false
)

abstract class BrowserDatabase : RoomDatabase() {
    abstract fun getRecentSearchDao(): RecentSearchDao
    abstract fun getBookMarkDao(): BookMarkDao
    abstract fun getDomainsDao(): DomainsDao
    abstract fun getSettingDefaultDao(): SettingDefaultDao


    companion object {
        /**
         * Null until the first getInstance call, and assigned only inside the synchronized block.
         */
        private var instance: BrowserDatabase? = null

        @Synchronized
        fun getInstance(): BrowserDatabase {
            // The database is built only on the first call; later calls return the cached
            // instance.
            if (instance == null) {
                synchronized(BrowserDatabase::class) {
                    val builder = Room.databaseBuilder(
                        BrowserApplication.getAppContext(),
                        BrowserDatabase::class.java, "browser-database"
                    )


                    // Room chains these by their start and end versions, e.g. a version 2 database
                    // runs 2→3 and then 3→4.
                    builder.addMigrations(
                        MIGRATION_1_2,
                        MIGRATION_2_3,
                        MIGRATION_3_4
                    )
                    instance = builder.build()
                }
            }

            // Non-null here, because the block above assigns it whenever it was missing.
            return instance!!
        }


        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Creates the table for the Domains entity, with domain as its primary key.
                database.execSQL("CREATE TABLE domains ('domain' TEXT NOT NULL, 'isStage' INTEGER NOT NULL, 'created' INTEGER NOT NULL, PRIMARY KEY('domain'))")
            }
        }
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing bookmark rows get sort 0, which matches the entity's default value.
                database.execSQL("ALTER TABLE bookmark ADD COLUMN sort INTEGER NOT NULL default 0")
            }
        }
        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE settingDefault ('id' INTEGER NOT NULL default 0, 'stageId' TEXT NOT NULL,'user' TEXT NOT NULL,'name' TEXT NOT NULL,'value' TEXT NOT NULL,'created' INTEGER NOT NULL default 0,'sort' INTEGER NOT NULL default 0, PRIMARY KEY('id'))")
            }
        }
    }
}
