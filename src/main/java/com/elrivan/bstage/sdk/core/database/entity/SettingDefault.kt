/*
 * Holds one setting as a row of the SettingDefault table: a text value filed under a stage id,
 * user and name. It also has a creation time, which defaults to the moment the object is built,
 * and a sort position. Name values come from the companion's key constants.
 */
package com.elrivan.bstage.sdk.core.database.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "SettingDefault", indices = [Index(value = ["id"])])
data class SettingDefault(
    @ColumnInfo var stageId: String,
    @ColumnInfo var user: String,
    @ColumnInfo var name: String,
    @ColumnInfo var value: String,
    @ColumnInfo var created: Long = System.currentTimeMillis(),
    @ColumnInfo var sort: Int = 0
) {
    /**
     * Left at 0 so that Room assigns a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    /** The same row by the names some callers give its columns (stageId, user, name). */
    constructor(bookmarkId: String, user_id: String, key: String, value: String) :
        this(stageId = bookmarkId, user = user_id, name = key, value = value)

    companion object {
        const val KEY_NAME_7DAY = "KEY_NAME_7DAY"
        const val KEY_NAME_PM_SHOW_TIP = "KEY_NAME_PM_SHOW_TIP"
        const val KEY_NAME_PM_SHOW_TIP_REPLY = "KEY_NAME_PM_SHOW_TIP_REPLY"
        const val KEY_NAME_PM_CACHE_FILE = "KEY_NAME_PM_CACHE_FILE"
        const val KEY_NAME_LAST_POP_THEME_COLOR = "KEY_NAME_LAST_POP_THEME_COLOR"
    }
}
