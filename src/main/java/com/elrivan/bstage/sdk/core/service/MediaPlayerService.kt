/*
 * Runs a bound Android service that shows a media-playback notification for an ExoPlayer and puts
 * the service in the foreground while that notification is ongoing. A process-wide Client starts
 * and binds the service. Once bound, the Client hands the service and a PlayerNotificationCallback
 * built from it to serviceConnectCallback. initPlayerNotification wraps the player to hide seek
 * and skip commands and builds a MediaSession and a PlayerNotificationManager; the manager's
 * listener moves the service into and out of the foreground. releasePlayerNotification undoes all
 * of this, and runs before each rebuild and in onDestroy.
 */
package com.elrivan.bstage.sdk.core.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.ui.PlayerNotificationManager
import com.elrivan.bstage.browser.common.Extension as ExtensionLocal
import com.bumptech.glide.Glide
import media.notification.PlayerNotificationCallback
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.random.Random

class MediaPlayerService : Service() {
    private val channelId = "media_playback_channel"
    /**
     * Picked once per service instance, in the range 0 until Int.MAX_VALUE. The same id is used
     * for posting, cancelling and startForeground, so a new service instance gets a new id.
     */
    private val notificationId = Random.nextInt(Int.MAX_VALUE)

    /**
     * Stays uninitialized until the first initPlayerNotification reaches the builder below.
     * Reading it before then throws, and the try in releasePlayerNotification absorbs that.
     */
    private lateinit var mediaSession: MediaSession
    private var notificationManager: PlayerNotificationManager? = null
    private val binder = LocalBinder()

    /**
     * Hands back the service object itself, so the cast in Client.onServiceConnected only works
     * when the client binds from the same process.
     */
    inner class LocalBinder : Binder() {
        val service: MediaPlayerService get() = this@MediaPlayerService
    }

    override fun onBind(intent: Intent?): IBinder = binder

    fun initPlayerNotification(
        context: Context,
        player: ExoPlayer,
        title: String?,
        artworkUrl: String?,
    ) {
        ExtensionLocal.logScreenWithReset("MediaPlayerService, initPlayerNotification $notificationId")
        // Returns early without touching any notification when there is no current item, or when
        // its uri prints as an empty string.
        val mediaItem = player.currentMediaItem?.localConfiguration?.uri
        if (mediaItem == null || (player.currentMediaItem?.localConfiguration?.uri?.toString()
                .isNullOrEmpty())
        ) {
            ExtensionLocal.logScreenWithReset("MediaPlayerService, initPlayerNotification failed. media item is null.")
            return
        }
        // The notification and the session both see this wrapper, so the six removed seek and skip
        // commands are not offered to them. Every other call passes through to the real player.
        val forwardingPlayer =
            object : ForwardingPlayer(player) {
                override fun getAvailableCommands(): Player.Commands {
                    val commands =
                        super.getAvailableCommands().buildUpon()
                            .remove(Player.COMMAND_SEEK_TO_NEXT)
                            .remove(Player.COMMAND_SEEK_BACK)
                            .remove(Player.COMMAND_SEEK_FORWARD)
                            .remove(Player.COMMAND_SEEK_TO_PREVIOUS)
                            .remove(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
                            .remove(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
                            .build()
                    return commands
                }
            }

        // Cancels every notification this app has posted, not only this service's id.
        NotificationManagerCompat.from(this).cancelAll()
        val channel = NotificationChannel(
            channelId, "Media Playback",
            NotificationManager.IMPORTANCE_LOW
        )
        val manager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(channel)

        // Releases the previous session and detaches the previous manager from its player before
        // new ones are built. On the first call this runs while mediaSession is still
        // uninitialized.
        releasePlayerNotification()

        mediaSession = MediaSession.Builder(this, forwardingPlayer).build()

        notificationManager = PlayerNotificationManager.Builder(
            this, notificationId, channelId
        )
            .setMediaDescriptionAdapter(object : PlayerNotificationManager.MediaDescriptionAdapter {
                override fun getCurrentContentTitle(player: Player): CharSequence {
                    return title ?: "Playing Media"
                }

                // A tap on the notification opens the app's launch activity. With no launch
                // intent, null is returned and the notification has no tap action. Request code 0
                // with FLAG_UPDATE_CURRENT means every call reuses and updates the same
                // PendingIntent.
                override fun createCurrentContentIntent(player: Player): PendingIntent? {
                    val launchIntent =
                        packageManager.getLaunchIntentForPackage(packageName)
                            ?: return null

                    val piFlags =
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

                    return PendingIntent.getActivity(
                        this@MediaPlayerService,
                        0, launchIntent, piFlags,
                    )
                }

                // The subtitle is the app label of the context passed in. If the lookup throws, it
                // falls back to an empty string.
                override fun getCurrentContentText(player: Player): CharSequence? {
                    return try {
                        context.packageManager.getApplicationLabel(context.applicationInfo)
                            .toString()
                    } catch (e: Exception) {
                        ""
                    }
                }

                // Always returns null at once, so no icon is shown at first. When artworkUrl is
                // set, Glide loads it in the background and hands the bitmap to the callback, and
                // errors raised inside that callback are swallowed.
                override fun getCurrentLargeIcon(
                    player: Player,
                    callback: PlayerNotificationManager.BitmapCallback,
                ): Bitmap? {
                    return try {
                        artworkUrl?.let { url ->
                            Glide.with(this@MediaPlayerService)
                                .asBitmap()
                                .load(url)
                                .into(object : CustomTarget<Bitmap>() {
                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?,
                                    ) {
                                        try {
                                            callback.onBitmap(resource)
                                        } catch (_: Exception) {
                                        }
                                    }

                                    // The bitmap is handed straight to the callback and not kept
                                    // here, so there is nothing to clear.
                                    override fun onLoadCleared(placeholder: Drawable?) {}
                                })
                        }
                        null
                    } catch (e: Exception) {
                        null
                    }
                }
            })
            .setNotificationListener(object : PlayerNotificationManager.NotificationListener {
                override fun onNotificationPosted(
                    notificationId: Int,
                    notification: Notification,
                    ongoing: Boolean,
                ) {
                    ExtensionLocal.logScreenWithReset("MediaPlayerService, onNotificationPosted $ongoing, $notificationId")
                    // An ongoing notification puts the service in the foreground, under the
                    // listener's notificationId.
                    if (ongoing) {
                        // From API 33 the ServiceCompat overload is used, with media playback
                        // passed as the service type.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            startForeground(notificationId, notification)
                        } else {
                            ServiceCompat.startForeground(
                                this@MediaPlayerService,
                                notificationId,
                                notification,
                                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK,
                            )
                        }
                    } else {
                        // The notification is not ongoing here. If the player is released, the
                        // notification is cancelled and the service leaves the foreground; if the
                        // player is still live, nothing changes.
                        player?.let { player ->
                            if (player.isReleased) {
                                try {
                                    // Uses the service's own notificationId field, because the
                                    // listener's parameter of the same name hides it.
                                    NotificationManagerCompat.from(this@MediaPlayerService)
                                        .cancel(this@MediaPlayerService.notificationId)
                                } catch (e: Exception) {
                                }
                                // Removes the notification together with the foreground state. The
                                // boolean overload does the same on older releases.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    stopForeground(
                                        Service.STOP_FOREGROUND_REMOVE,
                                    )
                                } else {
                                    @Suppress("DEPRECATION")
                                    stopForeground(true)
                                }
                            }
                        }
                            ?: kotlin.run {
                                try {
                                    NotificationManagerCompat.from(this@MediaPlayerService)
                                        .cancel(this@MediaPlayerService.notificationId)
                                } catch (e: Exception) {
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    stopForeground(
                                        Service.STOP_FOREGROUND_REMOVE,
                                    )
                                } else {
                                    @Suppress("DEPRECATION")
                                    stopForeground(true)
                                }
                            }
                    }
                }

                override fun onNotificationCancelled(
                    notificationId: Int,
                    dismissedByUser: Boolean,
                ) {
                }
            })
            .build()

        // The session token links the notification to the media session. Setting the player is
        // what lets the manager start posting notifications.
        notificationManager?.let { manager ->
            manager.setMediaSessionToken(mediaSession.platformToken)
            manager.setPlayer(forwardingPlayer)
        }
    }

    /**
     * Each teardown step has its own try, so one failure does not skip the later steps; an
     * uninitialized session on the first call is one such failure. The stopForeground call at the
     * end is not wrapped.
     */
    fun releasePlayerNotification() {
        try {
            NotificationManagerCompat.from(this@MediaPlayerService).cancel(notificationId)
        } catch (e: Exception) {
        }
        try {
            notificationManager?.setPlayer(null)
        } catch (e: Exception) {
        }
        try {
            mediaSession.release()
        } catch (e: Exception) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
        } else {
            @Suppress("DEPRECATION")
            stopForeground(true)
        }
    }

    override fun onDestroy() {
        ExtensionLocal.logScreenWithReset("MediaPlayerService, onDestroy $notificationId")
        // Releases the session and notification before the service is torn down.
        releasePlayerNotification()
        super.onDestroy()
    }

    companion object {
        /**
         * There is one Client per process. Only the context from the first getSharedClient call is
         * kept, and later arguments are ignored.
         */
        var sharedClient: Client? = null

        fun getSharedClient(appBaseContext: Context): Client {
            if (sharedClient == null) {
                sharedClient = Client(appBaseContext)
            }
            return sharedClient!!
        }
    }

    /**
     * Keeps the binding state for the single shared client. connected holds the result of
     * bindService, while service is set only once onServiceConnected delivers it. So connected can
     * be true while service is still null.
     */
    class Client(private val mContext: Context) {
        /** The context given to getSharedClient, for the notification set up outside this class. */
        val appContext: Context get() = mContext

        // Receives the bound service and a function that sets up its playback notification
        var serviceConnectCallback: ((service: MediaPlayerService, initNotification: (player: ExoPlayer, title: String?, artworkUrl: String?, callback: () -> Unit) -> Unit) -> Any?)? =
            null
        /**
         * Runs when the system reports the connection lost. The default does nothing.
         */
        var mediaPlayerCallback: () -> Unit =
            {
            }

        private var service: MediaPlayerService? = null
        private var connected: Boolean = false
        private val connection =
            object : ServiceConnection {
                override fun onServiceConnected(
                    name: ComponentName?,
                    binder: IBinder?,
                ) {
                    val connectedService = (binder as LocalBinder).service
                    service = connectedService
                    ExtensionLocal.logScreenWithReset("MediaPlayerService, onServiceConnected")
                    // Passes 0 as the third argument here, and 1 on the replay path in
                    // connectToMediaService.
                    serviceConnectCallback?.invoke(connectedService, PlayerNotificationCallback(connectedService, this@Client, 0))
                }

                override fun onServiceDisconnected(name: ComponentName?) {
                    ExtensionLocal.logScreenWithReset("MediaPlayerService, onServiceDisconnected")
                    // Leaves service and connected unchanged, so a later connectToMediaService
                    // still finds connected true.
                    mediaPlayerCallback()
                }
            }

        fun connectToMediaService() {
            // When already bound with a delivered service, serviceConnectCallback is replayed without
            // rebinding. When bound but no service has arrived yet, the old binding is dropped and
            // a new one is made.
            if (connected) {
                ExtensionLocal.logScreenWithReset("MediaPlayerService, already connected")
                service?.let {
                    serviceConnectCallback?.invoke(it, PlayerNotificationCallback(it, this, 1))
                    return
                }
                ExtensionLocal.logScreenWithReset("MediaPlayerService, already connected and disconnect")
                // Bound but no service delivered yet: unbind and stop first, then fall through and
                // bind again.
                disconnectFromMediaService()
            }
            val serviceIntent = Intent(mContext, MediaPlayerService::class.java)
            // Starting the service as well as binding it keeps it alive after unbindService, until
            // stopService runs.
            mContext.startService(serviceIntent)
            // BIND_AUTO_CREATE creates the service if it is not running. A false result leaves
            // connected false, so disconnectFromMediaService does nothing afterwards.
            connected =
                mContext.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)
            ExtensionLocal.logScreenWithReset("MediaPlayerService, connect")
        }

        /**
         * Does nothing unless connected. Otherwise it clears the flag first, then unbinds, stops
         * the service, takes it out of the foreground and forgets it.
         */
        fun disconnectFromMediaService() {
            if (connected) {
                connected = false
                mContext.unbindService(connection)
                try {
                    mContext.stopService(Intent(mContext, MediaPlayerService::class.java))
                } catch (e: Exception) {
                }
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // service is null if the binding never delivered one, and then this call
                        // is skipped.
                        service?.stopForeground(
                            Service.STOP_FOREGROUND_REMOVE,
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        service?.stopForeground(true)
                    }
                } catch (e: Exception) {
                }
                service = null
                ExtensionLocal.logScreenWithReset("MediaPlayerService, disconnect")
            }
        }
    }
}
