/*
 * Writes Domains rows only. insert runs the shared adapter on a writable connection inside a
 * transaction and blocks the caller until it completes.
 */
package com.elrivan.bstage.sdk.core.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;

import com.elrivan.bstage.sdk.core.database.BrowserDatabase_Impl;
import com.elrivan.bstage.sdk.core.database.entity.Domains;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DomainsDao_Impl implements DomainsDao {
   public final BrowserDatabase_Impl database;

   public final EntityInsertAdapter<Domains> insertAdapter;

   public DomainsDao_Impl(@NonNull BrowserDatabase_Impl database) {
      this.insertAdapter = new DomainsDao_Impl$1();
      this.database = database;
   }

   @Override
   public void insert(@NonNull Domains domains) {
      DBUtil.performBlocking(this.database, false, true, (connection) -> {
         // Because domain is the primary key, a row with the same domain is replaced, not
         // duplicated.
         this.insertAdapter.insert(connection, domains);
         return null;
      });
   }
}
