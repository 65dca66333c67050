/*
 * Builds one IVS host error record and pushes it to Firebase Realtime Database. setSession must
 * run first to fill logData with the session's common fields, then putField adds extra entries,
 * and sendLog writes logData under a decrypted root key, the platform, the host id and the session
 * id.
 */
package com.elrivan.bstage.browser.live

import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.sdk.core.common.AesUtil
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase

class SendIvsHostErrorLog {
    val logData = HashMap<String, Any>()
    private val logDataCopy = HashMap<String, Any>()
    private var errorType: String = "unknownType"
    private val platform = "ivs"
    private var sessionId: Long = -1
    private var hostId: String = "none"


    /**
     * Returns this so calls can be chained, and overwrites any earlier value stored under the same
     * key.
     */
    fun putField(value: Any, key: String): SendIvsHostErrorLog? {
        if (errorType.isEmpty())
            return null
        logData[key] = value
        logDataCopy[key] = value
        return this
    }

    fun setSession(id: Long, type: String, host: String): SendIvsHostErrorLog? {
        // Returns null and leaves all state untouched if any argument is invalid, for example when
        // id is 0 or host is empty.
        if (type.isEmpty() || host.isEmpty() || id < 1)
            return null
        errorType = type
        hostId = host
        sessionId = id
        logData[Constants.Key.sdkConstants.type] = type
        try {
            // stageId becomes an empty string when any link in the chain is null, but is left out
            // entirely if reading it throws.
            logData["stageId"] = CircleActivity.webStageInfo?.stageInfo?.stageId ?: ""
        } catch (e: Exception) {}
        logData[Constants.Key.sdkConstants.date] = Extension.getCurrentTimestamp() ?: ""
        logData[Constants.Key.sdkConstants.deviceInfo] = Extension.delegate.getDeviceInfo()
        try {
            logData[Constants.Key.sdkConstants.networkKey] = Extension.delegate.getNetworkType(BrowserApplication.getAppContext())
        } catch (e: Exception) {}
        try {
            logData["country"] = Extension.delegate.getTelephonyCountry(BrowserApplication.getAppContext())
        } catch (e: Exception) {}
        return this
    }

    fun sendLog() {
        // push() creates a new child under the host and session on every call, so repeated sends
        // append separate records instead of overwriting.
        val logtree = hostId
        Firebase.database.reference
            .child(AesUtil.getInstance().decrypt("nJPHOUpdU8p+HF3L6X+jWw=="))
            .child(platform)
            .child("aos")
            .child(logtree).child(sessionId.toString()).push().setValue(logData)
    }
}
