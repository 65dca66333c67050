/*
 * Describes one bookmarked stage as a row of the BookMark table: its name, image and url, view and
 * creation times, stored auth tokens, stage id and a sort position.
 */
package com.elrivan.bstage.sdk.core.database.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "BookMark", indices = [Index(value = ["id"])])
data class BookMark(
    @ColumnInfo var imgUrl: String?,
    @ColumnInfo var name: String,
    @ColumnInfo var url: String,
    @ColumnInfo var lastViewTime: Long,
    @ColumnInfo var created: Long,
    @ColumnInfo var accessToken: String? = null,
    @ColumnInfo var refreshToken: String? = null,
    @ColumnInfo var stageId: String? = null,
    @ColumnInfo var sort: Int = 0
) {
    /**
     * Left at 0 so that Room assigns a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
