package com.elrivan.bstage.sdk.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.elrivan.bstage.sdk.core.database.entity.Domains

/**
 * Domains seen in the browser and whether each is a stage.
 */
@Dao
interface DomainsDao {
    /**
     * A domain already stored is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(domains: Domains)
}
