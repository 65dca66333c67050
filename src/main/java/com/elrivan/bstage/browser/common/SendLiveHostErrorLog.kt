/*
 * Builds an error or event log entry and writes it to the Firebase Realtime Database. The entry is
 * a map holding the stage id, a timestamp, device info, network type and country, plus any fields
 * the caller adds. It is stored under a path made of a decrypted root key, the category, a
 * per-install id and the event type. Callers chain init, then addParam, then send. Because init
 * returns null when the type or category is empty, the rest of the chain needs safe calls.
 */
package com.elrivan.bstage.browser.common

import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.sdk.core.common.AesUtil
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import java.util.HashMap
import java.util.UUID

class SendLiveHostErrorLog {

    val params = HashMap<String, Any>()

    var eventType: String = "unknownType"
    var category: String = "liveHost"
    /**
     * The value is stored only while eventType is non-empty. init rejects empty types and the
     * default is non-empty, so null comes back only if eventType was set to "" directly.
     */
    fun addParam(obj: Any, key: String): SendLiveHostErrorLog? {

        return if (eventType.isNotEmpty()) {
            params[key] = obj
            this
        } else {
            null
        }
    }

    fun init(type: String, categoryName: String): SendLiveHostErrorLog? {
        if (categoryName.isEmpty() || type.isEmpty()) {
            return null
        }
        category = categoryName
        eventType = type

        // Each optional lookup has its own try, so a failure in one still leaves the other fields
        // filled. A missing stage id is stored as "".
        try {
            val stageId: String? = CircleActivity.webStageInfo?.stageInfo?.stageId
            params["stageId"] = stageId ?: ""
        } catch (e: Exception) {
        }

        params[Constants.Key.date] = (Extension.getCurrentTimestamp()) ?: ""
        params[Constants.Key.deviceInfo] = Extension.getDeviceInfo()

        try {
            params[Constants.Key.networkType] =
                Extension.getNetworkType(BrowserApplication.getAppContext())
        } catch (e: Exception) {
        }

        try {
            params["country"] =
                Extension.getTelephonyCountry(BrowserApplication.getAppContext())
        } catch (e: Exception) {
        }

        return this
    }


    fun send() {
        // The id saved in prefs is reused, so every event from one install lands under the same
        // node. A random UUID is created and saved only when none is stored. If reading prefs
        // throws, "unknownId" is used instead.
        var uuid: String? = "unknownId"
        try {
            uuid = GlobalConfig.Prefs.getErrorLogUuid(BrowserApplication.getAppContext())
            if (uuid == null) {
                uuid = UUID.randomUUID().toString()
                try {
                    GlobalConfig.Prefs.setErrorLogUuid(BrowserApplication.getAppContext(), uuid)
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }


        // push() creates a new unique child key on each call, so repeated sends add entries rather
        // than overwrite earlier ones.
        Firebase.database.reference
            .child(AesUtil.getInstance().decrypt("nJPHOUpdU8p+HF3L6X+jWw=="))
            .child(category)
            .child(uuid!!)
            .child(eventType)
            .push()
            .setValue(params)
    }

}
