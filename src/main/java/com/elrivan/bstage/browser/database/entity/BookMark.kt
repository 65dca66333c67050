/*
 * Room entity for a saved bookmark, keyed by url, so saving the same url again targets the same
 * row; id is declared in the body, so equals, hashCode and copy ignore it.
 */
package com.elrivan.bstage.browser.database.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class BookMark(
    var imgUrl: String?,
    var name: String,
    @PrimaryKey
    @ColumnInfo(name = "url")
    var url: String,
    var lastViewTime: Long,
    var created: Long,
    var accessToken: String? = null,
    var refreshToken: String? = null,
    var stageId: String? = null,
    var sort: Int = 0
) {
    @ColumnInfo(name = "id")
    var id: Int = 0
}
