package com.sendbird.android.user.query

import android.graphics.Bitmap
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import ads.PermissionConsentCallback
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetCircleAskListBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.service.translate.TranslateManager
import com.elrivan.bstage.browser.service.translate.TranslateManager.ResultTOrError
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskListFragment
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.network.client.ResponseHandler
import com.sendbird.android.handler.ReportCategoryInfoListHandler
import com.sendbird.android.handler.UsersHandler
import com.sendbird.android.internal.report.ReportCategoryInfoRepository
import com.sendbird.webrtc.handler.CaptureVideoViewHandler
import com.sendbird.webrtc.internal.pc.PeerConnectionClient
import com.skydoves.powermenu.OnMenuItemClickListener
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem
import kotlin.jvm.internal.Ref
import org.webrtc.EglRenderer

/**
 * One callback object for several listener interfaces.
 *
 * [mode] selects what [execute] and [onResult] do; [primary] and [secondary] hold the captured values.
 */
class CallbackDispatcher(
    primary: Any?,
    secondary: Any?,
    val mode: Int
) : ResponseHandler, EglRenderer.FrameListener, SynchronizationGuard.CriticalSection<Any?>,
    OnMenuItemClickListener<PowerMenuItem>, ActivityResultCallback<Any?>, OnCompleteListener<Any?> {

    /**
     * Fixes mode to 7 and stores function as primary, so onComplete can pass secondary back
     * through the callback.
     */
    constructor(
        function: Function1<Any?, Any?>,
        manager: TranslateManager,
        secondary: Any?
    ) : this(function, secondary, 7)

    val primary = primary

    val secondary = secondary

    /**
     * Mode 0 goes to ParticipantListQuery and every other mode to ReportCategoryInfoRepository, so
     * the captured values must match that mode or the casts throw ClassCastException.
     */
    override fun onResult(response: Response) {
        when (mode) {
            0 -> ParticipantListQuery.a(
                primary as ParticipantListQuery, secondary as UsersHandler, response
            )
            else -> ReportCategoryInfoRepository.a(
                primary as ReportCategoryInfoRepository, secondary as ReportCategoryInfoListHandler, response
            )
        }
    }

    /**
     * Mode 2 deletes events by id and every other mode records dropped events. Both branches
     * return null.
     */
    override fun execute(): Any? = when (mode) {
        2 -> {
            val uploader = primary as Uploader
            val iterable = secondary as Iterable<*>
            val db = uploader.c as SQLiteEventStore
            // With no ids there is nothing to delete, so the statement is neither built nor run.
            if (iterable.iterator().hasNext()) {
                db.c()
                    .compileStatement("DELETE FROM events WHERE _id in ${SQLiteEventStore.B(iterable)}")
                    .execute()
            }
            null
        }
        else -> {
            val uploader = primary as Uploader
            // Each entry must map a String key to an Int count, or the casts throw. Each one is
            // recorded with the INVALID_PAYLOD reason.
            for (value in secondary as HashMap<*, *>) {
                (uploader.i as SQLiteEventStore).v(
                    (value.value as Int).toLong(),
                    LogEventDropped.Reason.INVALID_PAYLOD,
                    value.key as String
                )
            }
            null
        }
    }

    override fun onItemClick(position: Int, item: PowerMenuItem?) {
        val fragment = primary as SheetCircleAskListFragment
        val summary = fragment.starUserSummary
        val article = secondary as PowerMenu
        // Position 0 sorts by hot and 1 by oldest. Any other position leaves the sort unchanged.
        when (position) {
            0 -> {
                fragment.sortByHot = true
                (fragment.binding as BottomSheetCircleAskListBinding).txtSort.text = fragment.getString(R.string.p00243)
                // Reloads only after the flag and label are set, so the new order applies.
                fragment.loadList(true)

                val logManager = ActivityLogManager.getInstance()
                // A missing bookmark URL is shortened as an empty string.
                val url = with(Extension) { (CircleActivity.bookmarkItem?.url ?: "").shortenUrl() }
                logManager.logSortTypeChangeClick(
                    CircleActivity.currentRoomInfo(), CircleActivity.webStageInfo,
                    url,
                    summary.id ?: "", "fromNew"
                )
            }
            /**
             * set to oldest
             */
            1 -> {
                fragment.sortByHot = false
                (fragment.binding as BottomSheetCircleAskListBinding).txtSort.text = fragment.getString(R.string.p00244)
                fragment.loadList(true)

                val logManager = ActivityLogManager.getInstance()
                val url = with(Extension) { (CircleActivity.bookmarkItem?.url ?: "").shortenUrl() }
                logManager.logSortTypeChangeClick(
                    CircleActivity.currentRoomInfo(), CircleActivity.webStageInfo,
                    url,
                    summary.id ?: "", "fromOld"
                )
            }
        }
        // Runs after either branch and also for any other position.
        article.b()
    }

    /**
     * Calls b on the launcher in the ref only if one is set. The result must be a Map<String,
     * Boolean> for the permission callback.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        ((primary as Ref.ObjectRef<*>).element as ActivityResultLauncher<*>?)?.b()
        (secondary as PermissionConsentCallback).onActivityResult(result as MutableMap<String, Boolean>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFrame(capturedFrame: Bitmap) {
        PeerConnectionClient.f(
            primary as Ref.ObjectRef<Bitmap>,
            secondary as CaptureVideoViewHandler,
            capturedFrame
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Any?>) {
        // Both outcomes invoke the callback exactly once with secondary. A failure passes null in
        // place of the translated text.
        if (task.isSuccessful) {
            Extension.logScreenWithReset("translate success. = ${task.result}")
            (primary as Function1<ResultTOrError<Any?>, Unit>)(
                ResultTOrError(
                    secondary,
                    task.result as String?
                )
            )
        } else {
            Extension.logScreenWithReset("translate fail. = ${task.exception}")
            task.exception
            (primary as Function1<ResultTOrError<Any?>, Unit>)(
                ResultTOrError(
                    secondary,
                    null
                )
            )
        }
    }
}
