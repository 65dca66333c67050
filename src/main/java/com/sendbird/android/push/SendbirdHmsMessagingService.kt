/*
 * Receives HMS push callbacks, logs each incoming message's data map and each new token, then
 * hands both to SendbirdPushHelper.
 */
package com.sendbird.android.push

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.sendbird.android.internal.log.Logger

internal class SendbirdHmsMessagingService : HmsMessageService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Logger.i("remoteMessage : ${remoteMessage.dataOfMap}")
        // The service itself is passed along with the message as the first argument.
        SendbirdPushHelper.onMessageReceived(this, remoteMessage)
    }

    override fun onNewToken(s: String) {
        Logger.dev("++ onNewToken : $s")
        SendbirdPushHelper.onNewToken(s)
    }
}
