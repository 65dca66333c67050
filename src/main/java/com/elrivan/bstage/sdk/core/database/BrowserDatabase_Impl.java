/*
 * Concrete Room database for the four tables. It gives Room the invalidation tracker, the open
 * delegate that creates and checks the schema, empty auto-migration and converter data, and one
 * lazily built DAO per table. Each DAO is created at most once per database instance and receives
 * this database, through which its queries run. clearAllTables empties the same four tables the
 * tracker watches.
 */
package com.elrivan.bstage.sdk.core.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import com.elrivan.bstage.sdk.core.database.dao.BookMarkDao;
import com.elrivan.bstage.sdk.core.database.dao.BookMarkDao_Impl;
import com.elrivan.bstage.sdk.core.database.dao.DomainsDao;
import com.elrivan.bstage.sdk.core.database.dao.DomainsDao_Impl;
import com.elrivan.bstage.sdk.core.database.dao.RecentSearchDao;
import com.elrivan.bstage.sdk.core.database.dao.RecentSearchDao_Impl;
import com.elrivan.bstage.sdk.core.database.dao.SettingDefaultDao;
import com.elrivan.bstage.sdk.core.database.dao.SettingDefaultDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BrowserDatabase_Impl extends BrowserDatabase {
   /**
    * Volatile, so a DAO built under the lock in one thread is seen fully built by threads that
    * read the field without locking.
    */
   public volatile BookMarkDao_Impl bookMarkDao;
   public volatile RecentSearchDao_Impl recentSearchDao;
   public volatile DomainsDao_Impl domainsDao;
   public volatile SettingDefaultDao_Impl settingDefaultDao;

   @NonNull
   @Override
   public final InvalidationTracker createInvalidationTracker() {
      // There are no FTS shadow tables and no views, so both maps stay empty and the tracker
      // watches the four named tables directly.
      Map<String, String> shadowTablesMap = new HashMap<>(0);
      Map<String, Set<String>> viewTables = new HashMap<>(0);
      return new InvalidationTracker(this, shadowTablesMap, viewTables, "BookMark", "RecentSearch", "Domains", "SettingDefault");
   }

   @NonNull
   @Override
   public final RoomOpenDelegateMarker createOpenDelegate() {
      // Returns a new delegate on each call, bound to this instance so that its onOpen can reach
      // initInvalidationTracker.
      return new BrowserDatabase_Impl$1(this);
   }

   // No auto migrations are defined.
   @NonNull
   @Override
   public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      return new ArrayList<>();
   }

   // No auto migration specs are required.
   @NonNull
   @Override
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   // Type converters needed by each DAO; none of them uses any.
   @NonNull
   @Override
   public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      Map<Class<?>, List<Class<?>>> typeConverters = new HashMap<>();
      List<Class<?>> noConverters = Collections.emptyList();
      typeConverters.put(BookMarkDao.class, noConverters);
      typeConverters.put(RecentSearchDao.class, noConverters);
      typeConverters.put(DomainsDao.class, noConverters);
      typeConverters.put(SettingDefaultDao.class, noConverters);
      return typeConverters;
   }

   @Override
   public BookMarkDao bookMarkDao() {
      // Double-checked creation: the unlocked read serves the usual case. The second null test
      // inside synchronized(this) stops two threads that both saw null from each building a DAO.
      if (this.bookMarkDao != null) {
         return this.bookMarkDao;
      } else {
         BookMarkDao_Impl dao;
         synchronized (this) {
            if (this.bookMarkDao == null) {
               this.bookMarkDao = new BookMarkDao_Impl(this);
            }

            // Read back inside the lock, so the returned value is the one stored, whether this
            // thread or an earlier one created it.
            dao = this.bookMarkDao;
         }

         return dao;
      }
   }

   @Override
   public DomainsDao domainsDao() {
      // Same double-checked pattern as bookMarkDao. All four getters lock on this database object,
      // so a thread creating one DAO briefly blocks another thread creating a different one.
      if (this.domainsDao != null) {
         return this.domainsDao;
      } else {
         DomainsDao_Impl dao;
         synchronized (this) {
            if (this.domainsDao == null) {
               this.domainsDao = new DomainsDao_Impl(this);
            }

            dao = this.domainsDao;
         }

         return dao;
      }
   }

   @Override
   public RecentSearchDao recentSearchDao() {
      if (this.recentSearchDao != null) {
         return this.recentSearchDao;
      } else {
         RecentSearchDao_Impl dao;
         synchronized (this) {
            if (this.recentSearchDao == null) {
               this.recentSearchDao = new RecentSearchDao_Impl(this);
            }

            dao = this.recentSearchDao;
         }

         return dao;
      }
   }

   @Override
   public SettingDefaultDao settingDefaultDao() {
      if (this.settingDefaultDao != null) {
         return this.settingDefaultDao;
      } else {
         SettingDefaultDao_Impl dao;
         synchronized (this) {
            if (this.settingDefaultDao == null) {
               this.settingDefaultDao = new SettingDefaultDao_Impl(this);
            }

            dao = this.settingDefaultDao;
         }

         return dao;
      }
   }

   /**
    * Lets the open delegate, a class of its own, reach the protected tracker set-up.
    */
   void initInvalidationTracker(@NonNull SQLiteConnection connection) {
      internalInitInvalidationTracker(connection);
   }

   @Override
   public void clearAllTables() {
      // Empties the four entity tables. The false argument declares that no foreign keys need
      // handling, which matches the empty foreign-key sets checked in the open delegate.
      super.performClear(false, "BookMark", "RecentSearch", "Domains", "SettingDefault");
   }
}
