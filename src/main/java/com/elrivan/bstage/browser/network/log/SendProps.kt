package com.elrivan.bstage.browser.network.log

import androidx.annotation.Keep
import com.elrivan.bstage.sdk.core.BmfSdkManager
import com.elrivan.bstage.sdk.core.common.ExtensionImp
import com.google.gson.JsonObject

/**
 * Defaults are evaluated on every construction, so each new instance reads SDK state, stored
 * preferences and the Android ID. userId is filled from stored login only when login is enabled,
 * tier falls back to "thor" otherwise, and any exception from the country lookup yields "unknown".
 */
@Keep
data class SendProps(
    // The SDK constants are read before the fixed default value is used
    var screenId: String = BmfSdkManager.getInstance().constants.let { "A_HM" },
    var os: String = BmfSdkManager.getInstance().constants.let { "android" },
    var section: String? = null,
    var appVer: String = BmfSdkManager.getBuildConfig().appVersion,
    var userId: String? = if (BmfSdkManager.getBuildConfig().isLoginEnabled) BmfSdkManager.getInstance().globalConfigPrefs
        .getPreferences(BmfSdkManager.getContext()).getString("KEY_MNET_LOGIN_USER_ID", null) else null,
    var userType: String? = null,
    var item: String? = null,
    var value: JsonObject? = null,
    var dId: String = (BmfSdkManager.getInstance().extension as ExtensionImp).getAndroidId(BmfSdkManager.getContext()),
    var bid: String? = null,
    var tier: String =  if (BmfSdkManager.getBuildConfig().isLoginEnabled) BmfSdkManager.getBuildConfig().tier.toString() else "thor",
    var targetSpace : String?= null,
    var appCountryCode :String? = try {
        (BmfSdkManager.getInstance().extension as ExtensionImp).getCountryCode(BmfSdkManager.getContext())
    } catch (e : Exception) {
        "unknown"
    },
    var appBundleId : String? = BmfSdkManager.getBuildConfig().appBundleId
) {
    // Each setter returns this so calls can be chained.
    fun setScreenId(data : String) : SendProps {
        screenId = data
        return this
    }
    fun setSection(data : String?) : SendProps {
        section = data
        return this
    }
    fun setUserId(data : String?) : SendProps {
        userId = data
        return this
    }
    fun setUserType(data : String?) : SendProps {
        userType = data
        return this
    }
    // Creates the JSON object on first use. Later calls add to that same object, so fields from
    // several calls accumulate.
    fun addValue(data : (JsonObject) -> Unit) : SendProps {
        if(value == null) value = JsonObject()
        data.invoke(value!!)
        return this
    }
    fun setBid(data : String?) : SendProps {
        bid = data
        return this
    }
    fun setTargetSpace(data : String?) : SendProps {
        targetSpace = data
        return this
    }
    fun setItem( data : String?) : SendProps {
        item = data
        return this
    }
}
