/*
 * Puts a message's video into the app's media cache and reports the outcome twice: through the
 * onStart/onDone callbacks and as an ImageDownLoadStatus posted on the event bus. download first
 * looks for an already cached file and, if found, finishes at once. Otherwise, when a bookmark
 * item exists, it builds a VideoDownloadStarter and invokes it, first fetching the server URL
 * through the view model if it is missing. downloadToCache fetches the file on the IO dispatcher,
 * records its path in the settings table and reports on the main thread. The finished and
 * cancelled flags are shared: once cancelled, later results post nothing, and once finished,
 * startDownload does nothing.
 */
package com.elrivan.bstage.browser.common

import androidx.appcompat.app.AppCompatActivity
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData
import com.elrivan.bstage.sdk.core.common.BaseDownLoader
import com.elrivan.bstage.sdk.core.database.BrowserDatabase
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault
import com.elrivan.bstage.sdk.core.eventbus.EventBusAction
import com.elrivan.bstage.sdk.core.network.data.VideoSimpleResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoDownLoader : BaseDownLoader() {
    var response: VideoSimpleResponse? = null
    var itemId: String? = null

    var onStart: ((Boolean) -> Unit)? = null
    var onDone: ((Boolean) -> Unit)? = null

    /**
     * Both flags are also read and written by downloadToCache, outside this class.
     */
    var finished = false
    var cancelled = false

    fun download(
        activity: AppCompatActivity,
        data: MediaPreviewData,
        onStart: (Boolean) -> Unit,
        onDone: (Boolean) -> Unit,
    ) {
        this.onStart = onStart
        this.onDone = onDone
        this.response = data.video
        // originMessageId is preferred over id, the same order used for messageId below, so status
        // posts and the URL lookup refer to the same message.
        this.itemId = data.message?.originMessageId ?: data.message?.id

        // The name depends only on the video id. For example, id "42" gives "video_42.mp4", and a
        // null id gives "video_.mp4".
        val fileName = "video_${data.video?.id ?: ""}.mp4"
        val (exists, file) = Extension.getMediaCacheFile(activity, fileName)

        // This check comes after the cache lookup, so a loader already cancelled fires no
        // callbacks and posts nothing.
        if (cancelled) return

        if (exists) {
            Extension.logScreenWithReset("file::load ${file.absolutePath}")

            data.video?.audioLocalPath = file.absolutePath

            Extension.logScreenWithReset("addVideodown>> $itemId |local| ${data.video?.audioLocalPath}")
            Extension.logScreenWithReset("addVideodown>> $itemId |server| ${data.video?.audioServerPath}")

            // finished is set before onDone runs, so a later startDownload call returns early and
            // does not report a failure.
            finished = true
            onDone.invoke(true)

            val status = EventBusAction.ImageDownLoadStatus()
            status.downId = -1L
            status.itemId = itemId
            status.status = EventBusAction.ImageDownLoadStatus.Status.SUCCESS
            status.path = file.absolutePath

            EventBusAction.getInstance().post(status)
        } else data.bookMarkItem?.let { bookMark ->
            onStart(true)

                // This branch runs only when bookMarkItem is non-null. With no bookmark and no
                // cached file, neither callback fires and no status is posted.
                val func = VideoDownloadStarter(activity,this,data.video,data,onStart,onDone)

            // A non-empty server path is used at once. Otherwise the URL is fetched first and
            // stored in audioServerPath before func runs.
            if (data.video?.audioServerPath?.isNotEmpty() == true) {

                Extension.logScreenWithReset("addVideodown>> audioServerPath down $itemId || ${data.video?.audioServerPath}")

                func()
            } else {

                val messageId = data.message?.originMessageId ?: data.message?.id ?: ""

                Extension.logScreenWithReset("addVideodown>> audioServerPath empty $itemId")

                // func runs only when getMediaFileDownUrl calls back, with the file's download URL,
                // and it is moved to the main thread there.
                data.viewModel?.getMediaFileDownUrl(bookMark, data.nickname ?: "", messageId) { url ->
                    data.video?.audioServerPath = url
                    GlobalScope.launch(Dispatchers.Main) {
                        func()
                    }
                }
            }
        }
    }

    /**
     * Marks the loader cancelled and reports failure through both callbacks and a FAIL status
     * carrying the current server path. It does nothing once finished is set, so a completed
     * download is never turned into a failure.
     */
    override fun startDownload() {
        if(finished)return
        cancelled = true

        onStart?.invoke(false)
        onDone?.invoke(false)

        val status = EventBusAction.ImageDownLoadStatus()
        status.downId = -1L
        status.downUrl = response?.audioServerPath ?: ""
        status.itemId = itemId
        status.status = EventBusAction.ImageDownLoadStatus.Status.FAIL
        EventBusAction.getInstance().post(status)
    }

}

internal suspend fun downloadToCache(
    loader: VideoDownLoader,
    response: VideoSimpleResponse?,
    activity: AppCompatActivity,
    data: MediaPreviewData,
    onStart: (Boolean) -> Unit,
    onDone: (Boolean) -> Unit

) {
    withContext(Dispatchers.IO) {
        // Checked before any file work, so a loader cancelled before this point does not fetch
        // anything.
        if (loader.cancelled) return@withContext

        val fileName = "video_${response?.id ?: ""}.mp4"
        val file = Extension.getCacheFile(
            activity, response?.audioServerPath ?: "", fileName
        )

        // If the file is missing after getCacheFile, the result is reported as a failure.
        if (!file.exists()) {
            withContext(Dispatchers.Main) {
                // cancelled is checked again on Main because startDownload may have set it while
                // the file was being fetched. In that case startDownload has already reported the
                // failure.
                if (loader.cancelled) return@withContext
                loader.finished = true
                onStart(false)
                onDone(false)
                val status = EventBusAction.ImageDownLoadStatus()
                status.downId = -1L
                status.downUrl = response?.audioServerPath ?: ""
                status.itemId = loader.itemId
                status.status = EventBusAction.ImageDownLoadStatus.Status.FAIL
                EventBusAction.getInstance().post(status)
            }
        } else {
            // The local path is written into the response so that the SUCCESS status below can
            // take it from there.
            response?.audioLocalPath = file.absolutePath
            Extension.logScreenWithReset("file::down ${file.absolutePath}")
            // remember the cached file for this stage in the settings table
            val filecache = SettingDefault(
                data.bookMarkItem?.stageId ?: "",
                "device@local",
                "KEY_NAME_PM_CACHE_FILE",
                file.absolutePath
            )
            // The insert runs on the IO dispatcher before switching to Main. If getInstance or
            // settingDefaultDao returns null, the insert is skipped and success is still reported.
            BrowserDatabase.getInstance(BrowserApplication.getAppContext())?.settingDefaultDao()?.insertSetting(
                filecache
            )

            withContext(Dispatchers.Main) {
                if (loader.cancelled) return@withContext
                loader.finished = true
                // onStart(false) ends the started state in both outcomes, while onDone carries the
                // actual result.
                onStart(false)
                onDone(true)

                val status = EventBusAction.ImageDownLoadStatus()
                status.downId = -1L
                status.downUrl = response?.audioServerPath ?: ""
                status.itemId = loader.itemId
                status.path = response?.audioLocalPath
                status.status = EventBusAction.ImageDownLoadStatus.Status.SUCCESS
                EventBusAction.getInstance().post(status)
            }
        }
    }
}
