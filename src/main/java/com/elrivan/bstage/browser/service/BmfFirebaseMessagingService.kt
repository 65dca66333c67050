/*
 * Turns incoming Firebase Cloud Messaging pushes into system notifications and registers new FCM
 * tokens with every bookmarked stage. Chat data messages of two event types take a MessagingStyle
 * path: Glide loads the sender's avatar, an optional attached image is downloaded, and
 * createMessageNotification builds a conversation notification linked to a dynamic shortcut. Other
 * pushes that carry a notification payload become a plain notification, with the large icon loaded
 * asynchronously. Notification ids come from counters kept in GlobalConfig.Prefs. onNewToken
 * stores the token first, and then sendPushConnect reads it back and sends it to each stage,
 * refreshing expired auth tokens on the way, all inside the shared scope.
 */
package com.elrivan.bstage.browser.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.content.FileProvider
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.network.ApiConstants
import com.elrivan.bstage.browser.network.RestApi
import com.elrivan.bstage.browser.ui.base.ActivityListManager
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.main.MainActivity
import com.elrivan.bstage.sdk.core.common.ForegroundDetector
import com.elrivan.bstage.sdk.core.common.glide.SquircleCenterCropTransformation
import com.elrivan.bstage.sdk.core.database.BrowserDatabase
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.data.AuthRefreshResponseData
import com.elrivan.bstage.sdk.core.network.data.PushConnectResponseData
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.MainLaunchType
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import java.util.HashMap
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BmfFirebaseMessagingService :
    FirebaseMessagingService() {
    /**
     * Shared IO scope for the token registration work. SupervisorJob keeps one bookmark's failing
     * request from cancelling the coroutines of the other bookmarks.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * The chat path runs first and returns after scheduling its notification asynchronously. Any
     * push that does not qualify falls through to the notification-payload path below.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.e(Constants.Key.maxValueKey , "onMessageReceivedonMessageReceivedonMessageReceivedonMessageReceivedonMessageReceived")
        Extension.logScreenWithReset("From: ${remoteMessage.from}")
        // Sent on every push before any filtering, so local receivers registered for the action
        // held in GlobalConfig.userId hear about each message.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(GlobalConfig.userId))

        // A missing key yields null. These five values are forwarded as extras to MainActivity in
        // both paths.
        val url = remoteMessage.data["url"]
        val stageId = remoteMessage.data["stageId"]
        val notificationId = remoteMessage.data["notificationId"]
        val pushId = remoteMessage.data["pushId"]
        val eventType = remoteMessage.data["eventType"]

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Extension.logScreenWithReset("Message data payload: ${remoteMessage.data}")
            // Only these two event types use the conversation style. A chat push lacking stageId
            // or senderUserId also falls through to the plain path.
            if (eventType == "OFFLINE_ROOM_CHAT_MESSAGE" || eventType == "CIRCLE_GROUP_NOTICE") {
                val senderUserId = remoteMessage.data["senderUserId"]
                val senderName = remoteMessage.data["senderName"]
                val senderProfileImage = remoteMessage.data["senderProfileImage"]
                val circleId = remoteMessage.data["circleId"]
                val notificationTitle = remoteMessage.data["notificationTitle"]
                val notificationBody = remoteMessage.data["notificationBody"]
                val notificationImage = remoteMessage.data["notificationImage"]

                try {
                    // The message is dropped only when the chat for this circle is open and the
                    // application is not yet initialized. An exception from the check is
                    // swallowed, so the notification still goes ahead.
                    if (isPrivateChatOpen(circleId)) {
                        if (!BrowserApplication.instance.initialized) {
                            return
                        }
                    }
                } catch (e: Exception) {
                }

                if (stageId != null && senderUserId != null) {
                    val prefs = GlobalConfig.Prefs
                    // One notification id per stage and sender, so later messages update the same notification.
                    var communicationNotificationId = prefs.getCommunicationNotificationId(this, stageId, senderUserId)
                    // -1 means no id is stored yet for this stage and sender pair. For example, a
                    // last id of 4 gives 5, which is saved both as the new last id and as the id
                    // for the pair. This counter has no wrap-around.
                    if (communicationNotificationId == -1) {
                        communicationNotificationId = prefs.getLastCommunicationNotificationId(this) + 1
                        prefs.setLastCommunicationNotificationId(this, communicationNotificationId)
                        prefs.setCommunicationNotificationId(this, stageId, senderUserId, communicationNotificationId)
                    }

                    // The avatar load is asynchronous. The return below runs before the
                    // notification is posted from the callback.
                    Glide.with(applicationContext)
                        .asBitmap()
                        .load(senderProfileImage)
                        .transform(SquircleCenterCropTransformation())
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?,
                            ) {
                                // Each callback launches a new main-thread coroutine. The blocking
                                // Glide submit().get() call is moved to IO, and a failed download
                                // leaves image null, so the notification is posted without a
                                // picture.
                                CoroutineScope(Dispatchers.Main).launch {
                                    var image: File? = null
                                    if (!TextUtils.isEmpty(notificationImage))
                                        image = try {
                                                withContext(Dispatchers.IO) {
                                                    Glide.with(this@BmfFirebaseMessagingService)
                                                        .downloadOnly()
                                                        .load(notificationImage)
                                                        .submit()
                                                        .get()
                                                }
                                            } catch (e: Exception) {
                                                null
                                            }

                                    val notificationManager = getSystemService(
                                        NOTIFICATION_SERVICE,
                                    ) as NotificationManager
                                    val notification =
                                        createMessageNotification(
                                            url,
                                            stageId,
                                            notificationId,
                                            pushId,
                                            eventType,
                                            notificationBody,
                                            resource,
                                            senderUserId,
                                            senderName,
                                            image,
                                        )
                                    // Reusing the pair's id replaces the earlier notification from
                                    // the same sender in the same stage instead of adding another
                                    // one.
                                    notificationManager.notify(communicationNotificationId, notification)
                                }
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                // A blank 1x1 transparent bitmap becomes the avatar, so a failed
                                // avatar load still produces the notification.
                                onResourceReady(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), null)
                            }
                        })
                    // Stops the plain-notification path even though the notification itself is
                    // posted later.
                    return
                }
            }
        }

        val notification = remoteMessage.notification
        if (notification != null) {
            Extension.logScreenWithReset("Message Notification : $notification")
            Extension.logScreenWithReset("Message Notification Body: ${notification.body}")
            Extension.logScreenWithReset("Message Notification imageUrl: ${notification.imageUrl}")

            try {
                // Any exception while parsing or checking the url is swallowed. In that case the
                // plain notification is still shown.
                val uri = Uri.parse(url)
                val host = uri.host
                val launchType = MainLaunchType.Home
                // Skip the notification when the chat it points to is already open.
                if (host == "circle-history" && isPrivateChatOpen(uri.getQueryParameter("circleId"))) {
                    return
                }
            } catch (e: Exception) {
            }

            // A notification payload without a body produces no notification.
            if (notification.body != null)
            {
                val title = notification.title
                val image = notification.imageUrl?.toString()
                val intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("url", url)
                intent.putExtra("stageId", stageId)
                intent.putExtra("notificationId", notificationId)
                intent.putExtra("pushId", pushId)
                intent.putExtra("eventType", eventType)

                // A random request code keeps each PendingIntent distinct. Intents that differ
                // only in extras would otherwise match and share one PendingIntent.
                val requestCode = UUID.randomUUID().hashCode()
                val pendingIntent = PendingIntent.getActivity(
                    this, requestCode, intent,
                    PendingIntent.FLAG_IMMUTABLE
                )

                val channelId = getString(R.string.default_notification_channel_id_new)
                val defaultSoundUri =
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                // Falls back to the app name when the payload has no title.
                val notificationBuilder = NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.ic_stat_smallicon)
                    .setColor(getColor(R.color.mode_text_primary))
                    .setContentTitle(title ?: getString(R.string.app_name))
                    .setContentText(notification.body)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)

                Extension.logScreenWithReset("isForeground = ${ForegroundDetector.instance.state == ForegroundDetector.State.Foreground}")
                // The default notification sound is set on the builder only while the app is not
                // in the foreground.
                if (ForegroundDetector.instance.state != ForegroundDetector.State.Foreground) {
                    notificationBuilder.setSound(defaultSoundUri)
                }

                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                // Since android Oreo notification channel is needed.
                val channel = NotificationChannel(
                    channelId,
                    getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
                // The channel is created with no badge and no sound of its own.
                channel.setShowBadge(false)
                channel.setSound(null, null)

                // Creating an existing channel id again does not change its importance or sound.
                // Those keep the values from the first creation.
                notificationManager.createNotificationChannel(channel)

                val prefs = GlobalConfig.Prefs
                // Each plain notification gets the next id, so these notifications stack rather
                // than replace each other. When last + 1 reaches Constants.Key.maxIntValue, the id
                // restarts at 0.
                var myId = prefs.getLastNotificationId(this) + 1
                val k = Constants.Key.maxIntValue
                if (myId >= k) {
                    myId = 0
                }
                prefs.setLastNotificationId(this, myId)
                val mId = myId
                // TextUtils.isEmpty treats a null image url as empty.
                if (TextUtils.isEmpty(image)) {
                    notificationManager.notify(mId, notificationBuilder.build())
                } else {
                    // The notification is posted when the bitmap arrives as the large icon. If the
                    // load fails, it is posted without the icon.
                    Glide.with(applicationContext)
                        .asBitmap()
                        .load(image)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?,
                            ) {
                                notificationBuilder.setLargeIcon(resource)
                                notificationManager.notify(mId, notificationBuilder.build())
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                notificationManager.notify(mId, notificationBuilder.build())
                            }
                        })
                }
            }
        }
    }

    /**
     * Builds the conversation notification and, as a side effect, pushes the dynamic shortcut that
     * the notification references. It is called from the main-thread coroutine in
     * onMessageReceived.
     */
    private fun createMessageNotification(
        url: String? = null,
        stageId: String? = null,
        notificationId: String? = null,
        pushId: String? = null,
        eventType: String? = null,
        body: String?,
        icon: Bitmap,
        userId: String,
        senderName: String?,
        image: File? = null,
    ): Notification {
        val senderLabel = senderName ?: ""
        val message = body ?: ""
        // The Person is built from the sender name (empty when null) and the avatar. The same
        // Person is shared by the style, its messages and the shortcut.
        val mPerson = Person.Builder().setName(senderLabel).setIcon(IconCompat.createWithBitmap(icon)).setImportant(true).build()
        val muchMessagingStyle = NotificationCompat.MessagingStyle(mPerson)

        // Adds the body as a separate text message, but only when the body is non-empty.
        val addText: () -> Unit = {
            if (message.length > 0)
                muchMessagingStyle.addMessage(message, System.currentTimeMillis(), mPerson)
        }

        // The first message always carries the body text, which may be empty. It gets image data
        // below when a file was downloaded.
        val firstMessage = NotificationCompat.MessagingStyle.Message(message, System.currentTimeMillis(), mPerson)
        var isBitmap: Boolean = false
        if (image != null) {
            val uri: Uri? = try {
                // The authority must match a FileProvider declared by the app.
                // IllegalArgumentException (for example, a file outside the provider's configured
                // paths) leaves uri null, and the message then has no image.
                FileProvider.getUriForFile(this, "com.elrivan.bstage.browser.provider", image)
            } catch (e: IllegalArgumentException) {
                Log.e("File Selector", "The selected file can't be shared: $image")
                null
            }
            if (uri != null) {
                // The image is attached as data with the MIME type "image/" and the content uri.
                firstMessage.setData("image/", uri)
                isBitmap = true
            }
        }
        muchMessagingStyle.addMessage(firstMessage)

        muchMessagingStyle.setConversationTitle(senderLabel)

        // When an image is attached, the non-empty body is added again as its own text message
        // after the image message.
        if (isBitmap && message.length > 0) {
            addText.invoke()
        }

        val channelId = getString(R.string.default_notification_channel_id_new)
        // The group key is the same string resource as the channel id.
        val channelName = getString(R.string.default_notification_channel_id_new)
        // The shortcut id is the stage id followed by the sender id, for example "s1" and "u9"
        // give "s1u9". The builder and the shortcut use this id so the notification links to the
        // conversation.
        val shortcutId = "$stageId$userId"

        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_stat_smallicon)
            .setColor(getColor(R.color.mode_text_primary))
            .setAutoCancel(true)
            .setGroup(channelName)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setNumber(1)
            .setShortcutId(shortcutId)
            .setStyle(muchMessagingStyle)

        val intent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            putExtra("url", url)
            putExtra("stageId", stageId)
            putExtra("notificationId", notificationId)
            putExtra("pushId", pushId)
            putExtra("eventType", eventType)
        }

        // Uses a random request code for the same reason as in the plain path.
        val pendingIntent = PendingIntent.getActivity(
            this,
            UUID.randomUUID().hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        builder.setContentIntent(pendingIntent)

        // Long-lived conversation shortcut the notification is linked to.
        val shortcutInfoCompat = ShortcutInfoCompat.Builder(this, shortcutId)
            .setIntent(Intent(Intent.ACTION_VIEW,
                url?.let { Uri.parse(it) }
            ))
            .setShortLabel(senderLabel)
            .setLongLabel(senderLabel)
            .setLongLived(true)
            .setPerson(mPerson)
            .setIcon(IconCompat.createWithBitmap(icon))
            .build()
        // Adds the shortcut, or updates an existing one with this id, so the conversation
        // notification can resolve it.
        ShortcutManagerCompat.pushDynamicShortcut(this, shortcutInfoCompat)

        return builder.build()
    }

    /**
     * The token is saved before anything else because sendPushConnect reads it back from prefs.
     */
    override fun onNewToken(token: String) {
        GlobalConfig.Prefs.setFcmToken(this, token)

        // Register the new token with every bookmarked stage, refreshing expired auth tokens first.
        scope.launch {
            val app = BrowserDatabase.getInstance(BrowserApplication.getAppContext())
            // When the database or DAO is null, no bookmark is processed.
            app?.bookMarkDao()?.getBookMarks()?.map { BookMarkViewItem(it) }?.forEach { bookMark ->
                if (bookMark.isAccessTokenExpires) {
                    // Each expired bookmark refreshes in its own child coroutine, so bookmarks
                    // proceed concurrently.
                    scope.launch {
                        // The refresh url is the formatted bookmark url followed by the auth
                        // refresh path.
                        val url = "${Extension.formatText(bookMark.url, true, false)}${ApiConstants.Url.authRefreshPath}"
                        val params = HashMap<String, String?>().apply {
                            put("accessToken", bookMark.accessToken)
                            put("refreshToken", bookMark.refreshToken)
                        }
                        val result = safeApiCall { RestApi.instance.client.service.postAuthRefresh(url, params) }
                        // On error the bookmark is not registered with the new token.
                        when (result) {
                            is ApiResult.Success -> {
                                val response = (result.data as AuthRefreshResponseData)
                                Extension.logScreenWithReset("sendRefreshToken = success")
                                val id = bookMark.id
                                val accessToken = response.accessToken
                                val refreshToken = response.refreshToken
                                // The database update runs in a separate coroutine, so the push
                                // connect below may start before the new tokens are stored. It
                                // uses the refreshed access token from the response directly.
                                scope.launch {
                                    val database = BrowserDatabase.getInstance(BrowserApplication.getAppContext())
                                    database?.bookMarkDao()?.updateAuthTokens(id, accessToken, refreshToken)
                                    // Notifies local receivers, through the action held in
                                    // GlobalConfig.country, that stored tokens changed.
                                    LocalBroadcastManager.getInstance(this@BmfFirebaseMessagingService)
                                        .sendBroadcast(Intent(GlobalConfig.country))
                                }
                                sendPushConnect(bookMark.url, response.accessToken)
                            }
                            is ApiResult.Error -> {
                            }
                        }
                    }
                } else {
                    sendPushConnect(bookMark.url, bookMark.accessToken)
                }
            }
        }
    }

    /**
     * Sends the stored FCM token to one stage with the given access token as the bearer
     * credential. When no token is stored, it does nothing.
     */
    private fun sendPushConnect(url: String, accessToken: String?) {
        scope.launch {
            val token = GlobalConfig.Prefs.getFcmToken(this@BmfFirebaseMessagingService) ?: return@launch
            val pushConnectUrl = "${Extension.formatText(url, true, false)}${ApiConstants.Url.pushConnectPath}"
            val result = safeApiCall {
                RestApi.instance.client.service.putPushConnect(
                    pushConnectUrl,
                    "Bearer $accessToken",
                    token
                )
            }
            when (result) {
                is ApiResult.Success -> {
                    // The token is recorded as sent only after a successful response.
                    GlobalConfig.Prefs.setSendedFcmToken(this@BmfFirebaseMessagingService, token)
                    val response = result.data as PushConnectResponseData
                    Extension.logScreenWithReset("pushConnectResponseData = $response")
                }
                is ApiResult.Error -> {
                }
            }
        }
    }

    companion object {
        /**
         * Takes the first tracked PrivateMessageActivity and compares its circleId, with null read
         * as empty, to the argument. It returns false when no such activity exists, and never
         * matches a null argument. For example, an open chat with a null circleId matches "".
         */
        private fun isPrivateChatOpen(circleId: String?): Boolean
            = (ActivityListManager.getInstance().getActivitiesOf(PrivateMessageActivity::class.java).firstOrNull() as? PrivateMessageActivity)
                ?.let { (it.circleId ?: "") == circleId } ?: false
    }
}
