/*
 * Binds a Domains entity's domain, stage flag and creation time, in column order, into an INSERT
 * OR REPLACE on the Domains table.
 */
package com.elrivan.bstage.browser.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.elrivan.bstage.browser.database.entity.Domains;

class DomainsInsertAdapter extends EntityInsertAdapter<Domains> {
    @Override
    public void bind(@NonNull final SQLiteStatement statement, @NonNull final Domains
                                 entity) {
        if (entity.getDomain() == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, entity.getDomain());
        }
        statement.bindLong(2, entity.isStage());
        statement.bindLong(3, entity.getCreated());
    }

    @Override
    public @NonNull String createQuery() {
        // There is no nullif here because domain is the key: inserting a.test twice leaves one row
        // holding the second call's isStage and created.
        return "INSERT OR REPLACE INTO `Domains` (`domain`,`isStage`,`created`) VALUES (?,?,?)";
    }
}
