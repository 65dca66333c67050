/*
 * Device details for Gson; by default, manufacturer joins the build model and maker with a dash,
 * and osVersion takes an android- prefix.
 */
package com.sendbird.android.auth.user

import android.os.Build
import com.google.gson.annotations.SerializedName
import com.sendbird.android.auth.SendbirdAuth

internal data class PushDeviceInfo(
    @SerializedName("manufacturer") val manufacturer: String =
    "${Build.MODEL}-${Build.MANUFACTURER}",
    @SerializedName("osVersion") val osVersion: String = "android-${SendbirdAuth.osVersion}"
)
