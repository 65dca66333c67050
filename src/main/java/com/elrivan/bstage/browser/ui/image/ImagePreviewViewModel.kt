/*
 * Reads and writes the SettingDefault entry stored under "KEY_NAME_7DAY" for a given stage and
 * user. Database calls run on the IO dispatcher inside viewModelScope. A read result is published
 * through liveData on the main thread, while a write reports nothing back.
 */
package com.elrivan.bstage.browser.ui.image

import androidx.lifecycle.viewModelScope
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.common.livedata.SingleLiveEvent
import com.elrivan.bstage.sdk.core.database.BrowserDatabase
import com.elrivan.bstage.sdk.core.database.dao.SettingDefaultDao
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImagePreviewViewModel : BaseViewModel() {
    /**
     * Null when getDatabase returns null; in that case every read publishes null.
     */
    private val settingDefaultDao: SettingDefaultDao?
    val liveData = SingleLiveEvent<SettingDefault?>()

    init {
        settingDefaultDao = BrowserDatabase.getDatabase(BrowserApplication.getAppContext())?.settingDefaultDao()
    }

    fun getSettingDefault7Day(stageId: String, userId: String) {
        viewModelScope.launch {
            val setting = withContext(Dispatchers.IO) {
                settingDefaultDao?.getSetting(stageId, userId, "KEY_NAME_7DAY")
            }
            // withContext resumes on viewModelScope's main dispatcher, so assigning value directly
            // is allowed here.
            liveData.value = setting
        }
    }

    /**
     * Looks up the database again instead of using settingDefaultDao, and does nothing if the
     * database or DAO is unavailable.
     */
    fun setSettingDefault7Day(settingDefault: SettingDefault) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                BrowserDatabase.getDatabase(BrowserApplication.getAppContext())
                    ?.settingDefaultDao()
                    ?.insertSetting(settingDefault)
            }
        }
    }
}
