/*
 * Holds the fields of one log event in a mutable data class whose defaults are read from
 * BmfSdkManager every time an instance is built, so the SDK context, build config and extension
 * must be reachable at construction. Callers then adjust fields through chained setters that
 * return the same instance, and add free-form entries to the value JSON object through put or
 * addValue.
 */
package com.elrivan.bstage.browser.network.log

import androidx.annotation.Keep
import com.elrivan.bstage.sdk.core.BmfSdkManager
import com.elrivan.bstage.sdk.core.common.ExtensionImp
import com.elrivan.bstage.sdk.core.common.GlobalConfigPrefImp
import com.google.gson.JsonObject

/**
 * Keep stops code shrinking from removing or renaming the class and its members. With login
 * disabled, userId stays null and tier is "thor". Any exception while reading the country code
 * makes it "unknown", but the dId default has no such guard.
 */
@Keep
data class SendProps(
    // The SDK constants are read before the fixed default value is used
    var screenId: String = BmfSdkManager.getInstance().constants.let { "A_HM" },
    var os: String = BmfSdkManager.getInstance().constants.let { "android" },
    var section: String? = null,
    var appVer: String = BmfSdkManager.getBuildConfig().appVersion,
    var userId: String? = if (BmfSdkManager.getBuildConfig().isLoginEnabled) GlobalConfigPrefImp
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
    // Kotlin already emits a JVM setScreenId(String) for the var, so the JvmName avoids that
    // signature clash; the same holds for each fluent setter below.
    @JvmName("setScreenId_2")
    fun setScreenId(data : String) : SendProps {
        screenId = data
        return this
    }
    @JvmName("setSection_2")
    fun setSection(data : String?) : SendProps {
        section = data
        return this
    }
    @JvmName("setUserId_2")
    fun setUserId(data : String?) : SendProps {
        userId = data
        return this
    }
    @JvmName("setUserType_2")
    fun setUserType(data : String?) : SendProps {
        userType = data
        return this
    }
    // Creates value on first use and hands it to the lambda. Whatever the lambda returns is
    // dropped, so the lambda must change the object itself.
    fun addValue(data : (JsonObject) -> Any?) : SendProps {
        if(value == null) value = JsonObject()
        data.invoke(value!!)
        return this
    }
    // Adds one entry to value: numbers and booleans as such, anything else as its text.
    fun put(key : String, data : Any?) : SendProps = addValue {
        // The typed overloads keep JSON types: put("n", 3) stores 3, put("n", "3") stores "3", and
        // null data stores a JSON null.
        when (data) {
            is Number -> it.addProperty(key, data)
            is Boolean -> it.addProperty(key, data)
            else -> it.addProperty(key, data?.toString())
        }
    }
    @JvmName("setBid_2")
    fun setBid(data : String?) : SendProps {
        bid = data
        return this
    }
    @JvmName("setTargetSpace_2")
    fun setTargetSpace(data : String?) : SendProps {
        targetSpace = data
        return this
    }
    @JvmName("setItem_2")
    fun setItem( data : String?) : SendProps {
        item = data
        return this
    }

    /** The setters above by the names some callers use. */
    fun withScreenId(data: String) = setScreenId(data)
    fun withSection(data: String?) = setSection(data)
    fun withUserId(data: String?) = setUserId(data)
    fun withUserType(data: String?) = setUserType(data)
    // targetSpace and item have no with alias and are set through setTargetSpace and setItem.
    fun withBid(data: String?) = setBid(data)
}
