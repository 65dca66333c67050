/*
 * Downloads one image URL into the public Downloads folder through Android's DownloadManager and
 * reports progress as ImageDownLoadStatus events on the event bus. downloadWithPermission decides
 * whether to start, through a permission check below API 29 or an optional callback from API 29
 * on. Then startDownload(imageUrl) enqueues the request, registers a completion receiver and
 * starts a one-second polling timer. The receiver sets SUCCESS or FAIL from whether the target
 * file exists, and the timer sets FAIL when the manager reports failure. The no-argument
 * startDownload() cancels an unfinished download; finished and cancelled, written from the main
 * thread and the timer thread, decide which events still go out.
 */
package com.elrivan.bstage.browser.common

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.sdk.core.common.BaseDownLoader
import com.elrivan.bstage.sdk.core.eventbus.EventBusAction
import java.io.File
import java.net.URL
import java.util.Timer
import java.util.TimerTask

/**
 * When callback is set, it gets the URL and a continuation. Only API 29 and up consult it, and the
 * download then starts only if the continuation is called with true.
 */
class ImageDownLoader(
    private val activity: FragmentActivity,
    val callback: ((String, (Boolean) -> Unit) -> Unit)?
) : BaseDownLoader() {

    /**
     * Holds -1 until enqueue returns the real id. The receiver, the poller and the cancel all use
     * this one id, so an instance tracks one download at a time.
     */
    private var downloadId: Long = -1
    /**
     * Created after enqueue and changed in place: its status moves from START to SUCCESS or FAIL,
     * and the same object is posted again.
     */
    private var downloadStatus: EventBusAction.ImageDownLoadStatus? = null
    /**
     * Set once a final result is posted; after that, the cancelling startDownload() does nothing.
     */
    private var finished = false
    /**
     * Set by the cancelling startDownload(). It suppresses later result posts and makes an
     * unfinished setup undo itself.
     */
    private var cancelled = false

    private var checkTimer: Timer? = null


    /**
     * DOWNLOAD_COMPLETE is broadcast for every download the manager finishes, so onReceive acts
     * only when the intent's id equals downloadId.
     */
    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            Extension.logScreenWithReset("startDownloadFile >> $id | $downloadId")

            if (downloadId == id) {
                cancelCheckTimer()

                downloadStatus?.let { imageDownload ->
                    imageDownload.status = try {
                        // Success is judged by the file existing at path, the absolute path built
                        // in startDownload, and not by the manager's reported status.
                        val file = File(imageDownload.path)
                        val exist = file.exists()
                        Extension.logScreenWithReset("startDownloadFile file check >> $exist")

                        if (exist)
                            EventBusAction.ImageDownLoadStatus.Status.SUCCESS
                        else
                            EventBusAction.ImageDownLoadStatus.Status.FAIL

                    } catch (e: Exception) {
                        EventBusAction.ImageDownLoadStatus.Status.SUCCESS
                    }


                    finished = true
                    if (!cancelled)
                        EventBusAction.eventBus.post(imageDownload)

                    // The receiver unregisters itself after the first matching broadcast. A later
                    // releaseReceiver call then fails quietly inside runCatching.
                    activity.unregisterReceiver(this)
                }
            }
        }
    }

    companion object {

        // Returns the text after the last dot of the URL without its query, or null if that is empty.
        fun getFileNameFromUrl(url: String): String? {
            val origin: String =
                try {
                    val urlUrl = URL(url)
                    urlUrl.protocol + "://" + urlUrl.host + urlUrl.path

                } catch (e: Exception) {
                    url
                }

            // Takes the last path segment, then the text after its last dot: "photo.jpg" gives
            // "jpg", "a.b.png" gives "png", and "photo" gives "", which becomes null. An unparsed
            // "photo.jpg?w=1" gives "jpg?w=1".
            val fileName = origin.substringAfterLast("/").substringAfterLast(".", "")

            return when {
                TextUtils.isEmpty(fileName) -> null
                else -> fileName
            }
        }
    }

    fun startDownload(imageUrl: String) {
        // Stays empty if setup fails before the request is built. In that case the fallback report
        // below uses the URL as its path.
        var path = ""
        try {
            Extension.logScreenWithReset("startDownloadFile start > $imageUrl")

            // The DownloadManager.Request constructor accepts only http and https URIs and throws
            // otherwise; the outer catch turns that into a FAIL event.
            val uri = Uri.parse(imageUrl.trim())
            DownloadManager.Request(uri).apply {
                allowScanningByMediaScanner()
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                val fileName = "${System.currentTimeMillis()}" + (getFileNameFromUrl(imageUrl)?.let { ".$it" } ?: "")
                setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    Constants.Key.folderName + File.separator + fileName
                )

                // Rebuilds the same location the manager writes to, so the receiver can check
                // File(path).exists(). If the two paths differ, finished downloads would report
                // FAIL.
                path = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    Constants.Key.folderName + File.separator + fileName
                ).absolutePath

            }.let { request ->
                val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                downloadId = manager.enqueue(request)

            }.let {
                // API 33 and up use the overload that takes an export flag; older versions use the
                // two-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.registerReceiver(
                        downloadReceiver,
                        IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                        Context.RECEIVER_EXPORTED
                    )
                } else {
                    activity.registerReceiver(
                        downloadReceiver,
                        IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    )
                }
                // Lifecycle.addObserver must run on the main thread, so it is posted there. On
                // ON_DESTROY the receiver and timer are released even if no result has arrived.
                activity.runOnUiThread {
                    activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY) releaseReceiver()
                    })
                }
            }.let {
                // The START event is the same object that is later changed to SUCCESS or FAIL.
                // itemId is always empty in this class.
                val imageDownLoadStatus = EventBusAction.ImageDownLoadStatus().apply {
                    this.downId = downloadId
                    this.downUrl = imageUrl
                    this.itemId = ""
                    this.path = path
                    this.status = EventBusAction.ImageDownLoadStatus.Status.START
                }

                downloadStatus = imageDownLoadStatus
                Extension.logScreenWithReset("startDownloadFile >> $imageUrl | $path")

                // After a cancel during setup, the request is removed and the receiver
                // released, and no START event is posted.
                if(cancelled) {
                    (activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).remove(downloadId)
                    releaseReceiver()
                    return
                }

                // Without a connection the download stays enqueued but is reported as FAIL
                // at once.
                if (Extension.isNetworkConnected(activity)) {
                    EventBusAction.eventBus.post(imageDownLoadStatus)

                    // Stops any timer left from an earlier call on this instance before a new one
                    // replaces it.
                    cancelCheckTimer()
                    // Polls the download state every second until it is running or done.
                    checkTimer = Timer().apply {
                        // schedule(task, 0, 1000) runs once at once and then every 1000 ms on the
                        // Timer's own background thread, not on the main thread.
                        schedule(object : TimerTask() {
                            override fun run() {

                                var status: Int? = null
                                var reason: Int? = null

                                try {
                                    val downloadManager =
                                        activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

                                    val query = DownloadManager.Query().setFilterById(downloadId)

                                    // use closes the cursor. An empty cursor leaves status null,
                                    // which keeps the timer polling.
                                    downloadManager.query(query).use { cursor ->
                                        if (cursor.moveToNext()) {
                                            val columnIndex =
                                                cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                                            status = cursor.getInt(columnIndex)

                                            val columnReason =
                                                cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
                                            reason = try {
                                                cursor.getInt(columnReason)
                                            } catch (e: Exception) {
                                                -1
                                            }

                                            when (status) {
                                                DownloadManager.STATUS_PAUSED -> Extension.logScreenWithReset("startDownloadFile status >>> paused")
                                                DownloadManager.STATUS_PENDING -> Extension.logScreenWithReset(
                                                    "startDownloadFile status >>> paused"
                                                )
                                                DownloadManager.STATUS_RUNNING -> Extension.logScreenWithReset(
                                                    "startDownloadFile status >>> running"
                                                )
                                                DownloadManager.STATUS_SUCCESSFUL -> Extension.logScreenWithReset(
                                                    "startDownloadFile status >>> successful"
                                                )
                                                DownloadManager.STATUS_FAILED -> Extension.logScreenWithReset(
                                                    "startDownloadFile status >>> failed"
                                                )
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                }

                                // RUNNING or SUCCESSFUL ends polling and leaves the final result
                                // to the receiver. PAUSED, PENDING or no row keeps polling.
                                when (status) {
                                    DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_SUCCESSFUL -> {
                                        cancelCheckTimer()
                                    }
                                    DownloadManager.STATUS_FAILED -> {
                                        cancelCheckTimer()
                                        downloadStatus?.let { imageDownload ->
                                            imageDownload.status =
                                                EventBusAction.ImageDownLoadStatus.Status.FAIL
                                            try {
                                                // Only reason 1006 sets an error message, from
                                                // R.string.p00461. Any other reason posts FAIL with
                                                // the error left as it was.
                                                when (reason) {
                                                    1006 -> {
                                                        imageDownload.error =
                                                            activity.getString(R.string.p00461)
                                                    }
                                                }
                                            } catch (e: Exception) {
                                            }

                                            finished = true
                                            if (!cancelled)
                                                EventBusAction.eventBus.post(imageDownload)
                                        }
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }, 0, 1000)
                    }
                } else {
                    imageDownLoadStatus.status = EventBusAction.ImageDownLoadStatus.Status.FAIL
                    EventBusAction.eventBus.post(imageDownLoadStatus)
                    // With finished true, a later cancelling startDownload() neither posts nor
                    // removes this request.
                    finished = true
                }
            }


            // This is the normal exit; the fallback FAIL report below runs only when an exception
            // escaped the steps above.
            return
        } catch (e: Exception) {
            Extension.logScreenWithReset("startDownloadFile >> $e")
        }

        // In the fallback report, path holds the image URL rather than a file path, and downloadId
        // is still -1 if enqueue never returned.
        val imageDownLoadStatus = EventBusAction.ImageDownLoadStatus().apply {
            this.downId = downloadId
            this.downUrl = imageUrl
            this.itemId = ""
            this.path = imageUrl
            this.status = EventBusAction.ImageDownLoadStatus.Status.FAIL
        }

        if (!cancelled)
            EventBusAction.eventBus.post(imageDownLoadStatus)

        finished = true
    }


    // Cancels an unfinished download and reports it as failed.
    override fun startDownload() {
        // Acts only while no final result has been posted. The FAIL event goes out before removal,
        // and cancelled is set last, so if any step throws, runCatching leaves cancelled false.
        if (!finished) {
            kotlin.runCatching {
                downloadStatus?.let { status ->
                    status.status = EventBusAction.ImageDownLoadStatus.Status.FAIL
                    EventBusAction.eventBus.post(status)
                }

                val downloadManager =
                    activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                downloadManager.remove(downloadId)
                releaseReceiver()

                cancelled = true
            }
        }
    }

    fun downloadWithPermission(imageUrl: String, success: () -> Unit, fail: () -> Unit) {
        // From API 29 no storage permission is requested: success() runs first, then the download
        // starts directly or, with a callback, only when the callback answers true. A false answer
        // starts nothing, even though success() already ran.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            success()

            callback?.let { action ->
                action(imageUrl) {
                    if (it) startDownload(imageUrl)
                }
            } ?: run {
                startDownload(imageUrl)
            }

        } else {
            // Below API 29, WRITE_EXTERNAL_STORAGE is checked through Extension.checkPermission.
            // The callback is not consulted on this path, and a denial only calls fail().
            Extension.checkPermission(
                activity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                {
                    success()
                    startDownload(imageUrl)
                },
                {
                    fail()
                }
            )
        }
    }

    /**
     * Timer.cancel, when called from the timer's own task, lets that run finish and stops later
     * runs. Clearing the field makes the next call a no-op.
     */
    private fun cancelCheckTimer() {
        checkTimer?.let { timer -> kotlin.runCatching { timer.cancel() } }
        checkTimer = null
    }

    /**
     * Can be called more than once: unregisterReceiver throws when the receiver is no longer
     * registered, and runCatching swallows that.
     */
    private fun releaseReceiver() {
        cancelCheckTimer()
        kotlin.runCatching { activity.unregisterReceiver(downloadReceiver) }
    }
}
