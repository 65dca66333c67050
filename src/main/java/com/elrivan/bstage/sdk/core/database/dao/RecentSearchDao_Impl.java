package com.elrivan.bstage.sdk.core.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;

import com.elrivan.bstage.sdk.core.database.BrowserDatabase_Impl;
import com.elrivan.bstage.sdk.core.database.entity.RecentSearch;

/**
 * DAO for RecentSearch. It holds only the database and an insert adapter for RecentSearch rows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentSearchDao_Impl implements RecentSearchDao {
   public final BrowserDatabase_Impl database;

   public final EntityInsertAdapter<RecentSearch> insertAdapter;

   public RecentSearchDao_Impl(@NonNull BrowserDatabase_Impl database) {
      this.insertAdapter = new RecentSearchDao_Impl$1();
      this.database = database;
   }
}
