/*
 * Resolves who the current user is for the circle screens and toggles the Sendbird SDK's automatic
 * background detection. The user id comes from the SDK when the room's chat uses the open platform
 * type, and from cachedUserId otherwise.
 */
package com.elrivan.bstage.browser.ui.circle.utils

import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.sendbird.android.SendbirdChat

object CircleExtension {

    var cachedUserId: String? = null
    var cachedUserName: String? = null
    var cachedSessionId: String? = null

    /**
     * The SDK user is read only when the circle is active, the chat type matches and the SDK is
     * initialized; otherwise this returns cachedUserId, which may be null.
     */
    fun getCurrentUserId(): String? {
        return if (CircleActivity.isCircleActive && CircleActivity.getCircleData().chat?.platformType == Constants.Key.sdkConstants.sendbirdOpenType() && SendbirdChat.isInitialized) {
            SendbirdChat.currentUser?.userId
        } else {
            cachedUserId
        }
    }

    fun isRoomCreator(data: CircleRoomInfoResponseData): Boolean {
        return if (data.chat?.platformType == Constants.Key.sdkConstants.sendbirdOpenType()) {
            SendbirdChat.currentUser?.userId == data.creatorId
        } else {
            cachedUserId == data.creatorId
        }
    }

    /**
     * Does nothing before the SDK is initialized. Otherwise it logs the change under sessionId, or
     * under the SDK's fallback key when sessionId is null.
     */
    fun applyAutoBackgroundDetection (sessionId: String?, auto: Boolean) {
        if (SendbirdChat.isInitialized.not()) {
            return
        }

        SendbirdChat.setAutoBackgroundDetection(auto)
        Extension.sendExtensionMessage("set autoBackgroundDetection $auto", sessionId ?: Constants.Key.sdkConstants.maxValueKey)
    }
}
