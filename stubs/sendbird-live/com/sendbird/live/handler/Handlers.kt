// Stand-in for Sendbird Live (com.sendbird.sdk:sendbird-live): the callback interfaces.
package com.sendbird.live.handler

import com.sendbird.android.user.User
import com.sendbird.live.ConnectionMetrics
import com.sendbird.live.LiveEvent
import com.sendbird.webrtc.SendbirdException

/** Told how init went. */
interface InitResultHandler {
    fun onMigrationStarted()
    fun onInitFailed(e: SendbirdException)
    fun onInitSucceed()
}

/** Told the signed-in user, or the error. */
fun interface AuthenticateHandler {
    fun onResult(user: User?, e: SendbirdException?)
}

/** Told the live event got, or the error. */
fun interface LiveEventHandler {
    fun onResult(liveEvent: LiveEvent?, e: SendbirdException?)
}

/** Told the custom items and the keys changed, or the error. */
fun interface CustomItemsHandler {
    fun onResult(customItems: Map<String, String>?, keys: List<String>?, e: SendbirdException?)
}

/** Told the connection's quality as it changes. */
interface ConnectionQualityListener {
    fun onConnectionQualityUpdated(metrics: ConnectionMetrics)
}
