/*
 * Binds a Domains entity to an INSERT OR REPLACE keyed on the domain text, so inserting a domain
 * that already exists replaces its isStage and created values.
 */
package com.elrivan.bstage.sdk.core.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.elrivan.bstage.sdk.core.database.entity.Domains;

class DomainsDao_Impl$1 extends EntityInsertAdapter<Domains> {
    @Override
    public void bind(@NonNull SQLiteStatement statement, @NonNull Domains entity) {
        if (entity.getDomain() == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, entity.getDomain());
        }

        // isStage is bound as an integer, the type the table declares for it.
        statement.bindLong(2, entity.isStage());
        statement.bindLong(3, entity.getCreated());
    }

    @Override
    public @NonNull String createQuery() {
        return "INSERT OR REPLACE INTO `Domains` (`domain`,`isStage`,`created`) VALUES (?,?,?)";
    }
}
