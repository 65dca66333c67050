package com.elrivan.bstage.sdk.core.eventbus

import com.google.common.eventbus.EventBus

/**
 * The app's one event bus and the events posted on it. Subscribers register themselves and get
 * every event of their @Subscribe parameter type, on the thread that posts it.
 */
object EventBusAction {

    @JvmField
    val eventBus = EventBus()

    fun getEventBus(): EventBus = eventBus

    fun getInstance(): EventBus = eventBus

    /** State of an image or video download; downId is the DownloadManager id, -1 for none. */
    class ImageDownLoadStatus {
        var downId: Long = -1L
        var downUrl: String? = null
        var itemId: String? = null
        var path: String? = null
        var error: String? = null
        var status: Status? = null

        enum class Status {
            START,
            LOADING,
            SUCCESS,
            FAIL
        }
    }

    /** Translation-model download: LOADING while it runs, SUCCESS when done. */
    class TranslateDownLoadStatus {
        private lateinit var current: ImageDownLoadStatus.Status

        val status: ImageDownLoadStatus.Status
            get() = current

        fun setStatus(status: ImageDownLoadStatus.Status) {
            current = status
        }
    }

    /** In-app purchase progress; a close event ends the loading overlay. */
    class IAPLoading(private val close: Boolean) {
        fun isClose() = close
    }
}
