/*
 * Looks up the last pop theme colour setting saved for one circle and user, using the IO
 * dispatcher, and posts it to the view model's receptionEvent.
 */
package com.elrivan.bstage.browser.ui.circle

import android.content.Context
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.sdk.core.database.BrowserDatabase
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadSettingDefaultThemeColor(viewModel: CircleViewModel, circleId: String, userId: String) {
    var resultSetting: SettingDefault? = null
    withContext(Dispatchers.IO) {
        val context: Context = BrowserApplication.getAppContext()
        // withContext suspends until this block ends, so the value is assigned before it is
        // posted. A missing database instance or stored row leaves it null, and null is posted.
        resultSetting = BrowserDatabase.getInstance(context)
            ?.settingDefaultDao()
            ?.getSetting(circleId, userId, "KEY_NAME_LAST_POP_THEME_COLOR")
    }
    viewModel.receptionEvent.postValue(resultSetting)
}
