package com.elrivan.bstage.sdk.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault

/**
 * Small per stage and user settings, and the cache files the app keeps (KEY_NAME_* names).
 */
@Dao
interface SettingDefaultDao {
    /**
     * The first row with this stage, user and name, or null.
     */
    @Query("SELECT * FROM SettingDefault Where stageId = :stageId AND user = :user AND name = :name")
    fun getSetting(stageId: String, user: String, name: String): SettingDefault?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSetting(settingDefault: SettingDefault)

    /**
     * Rows created before the given time.
     */
    @Query("SELECT * FROM SettingDefault WHERE created < :time")
    fun getOlderThan(time: Long): List<SettingDefault>

    @Query("DELETE FROM SettingDefault WHERE id = :id")
    fun deleteById(id: Int)
}
