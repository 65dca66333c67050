package com.elrivan.bstage.browser.ui.circle

import androidx.lifecycle.viewModelScope
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// 테마 설정 변경 요청 받음 시 DB 저장
fun CircleViewModel.setSettingDefaultThemeColor(setting: SettingDefault){
    // Returns at once. The insert finishes later and reports neither success nor failure.
    viewModelScope.launch {
        // 명시적으로 IO 스레드로 변경함
        withContext(Dispatchers.IO){
            saveThemeColorSetting(setting)
        }
    }
}
