/*
 * Room entity that stores each domain once, keyed by its name, with isStage held as an integer and
 * a creation time.
 */
package com.elrivan.bstage.browser.database.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class Domains(
    @PrimaryKey
    @ColumnInfo(name = "domain")
    var domain: String,
    var isStage: Int,
    var created: Long
)
