package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

// ArrayList 형태로 사용
@Keep
class FirebaseConfigThemeColorsResponseData: ArrayList<String>()
