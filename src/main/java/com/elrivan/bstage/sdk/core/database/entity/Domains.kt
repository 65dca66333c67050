/*
 * Stores one row per domain, keyed by the domain text, with isStage kept as an Int and created as
 * a Long time.
 */
package com.elrivan.bstage.sdk.core.database.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "Domains", indices = [Index(value = ["domain"])])
data class Domains(
    @PrimaryKey
    @ColumnInfo
    var domain: String,
    @ColumnInfo
    var isStage: Int,
    @ColumnInfo
    var created: Long
)
