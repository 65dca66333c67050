/*
 * Room entity for a stored setting: a name and value tied to a stageId and a user, with the
 * creation time defaulting to now and sort to 0.
 */
package com.elrivan.bstage.browser.database.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class SettingDefault(
    var stageId: String,
    var user: String,
    var name: String,
    var value: String,
    var created: Long = System.currentTimeMillis(),
    var sort: Int = 0
) {
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = false)
    var id: Int = 0

    companion object{
        const val KEY_NAME_7DAY = "KEY_NAME_7DAY"
        const val KEY_NAME_LAST_POP_THEME_COLOR = "KEY_NAME_LAST_POP_THEME_COLOR"
        const val KEY_NAME_PM_SHOW_TIP = "KEY_NAME_PM_SHOW_TIP"
        const val KEY_NAME_PM_SHOW_TIP_REPLY = "KEY_NAME_PM_SHOW_TIP_REPLY"
        const val KEY_NAME_PM_CACHE_FILE = "KEY_NAME_PM_CACHE_FILE"
    }
}
