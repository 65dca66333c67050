/*
 * Stores one search term with its creation time; Room assigns the id when a row with id 0 is
 * inserted.
 */
package com.elrivan.bstage.sdk.core.database.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "RecentSearch", indices = [Index(value = ["id"])])
data class RecentSearch(
    @ColumnInfo var search: String,
    @ColumnInfo var created: Long
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
