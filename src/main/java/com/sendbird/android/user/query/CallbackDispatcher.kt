/*
 * Routes callbacks from a popup menu, an activity-result launcher and a finished task through one
 * object, and each callback casts the two stored values to the types it needs. A menu click uses
 * primary as the ask-list sheet fragment and secondary as the menu; it changes the sort, reloads,
 * logs and closes the menu. An activity result uses primary as a reference to a launcher and
 * secondary as a permission callback. A finished task calls primary as a function with secondary
 * and the task's string result. A wrong pairing fails with a ClassCastException when the callback
 * runs.
 */
package com.sendbird.android.user.query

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
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.skydoves.powermenu.OnMenuItemClickListener
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem
import kotlin.jvm.internal.Ref

/**
 * One callback object for several listener interfaces.
 *
 * [primary] and [secondary] hold the captured values; [mode] is 7 for a translation result.
 */
class CallbackDispatcher(
    primary: Any?,
    secondary: Any?,
    val mode: Int
) : OnMenuItemClickListener<PowerMenuItem>, ActivityResultCallback<Any?>, OnCompleteListener<Any?> {

    /**
     * Builds the task form: the function becomes primary, secondary passes through unchanged and
     * mode is set to 7.
     */
    constructor(
        function: Function1<Any?, Any?>,
        manager: TranslateManager,
        secondary: Any?
    ) : this(function, secondary, 7)

    /**
     * Each callback casts this to a different type, so it must match the callback that will fire.
     */
    val primary = primary

    /**
     * On task completion this is handed back unchanged as the first part of the result.
     */
    val secondary = secondary

    override fun onItemClick(position: Int, item: PowerMenuItem?) {
        val fragment = primary as SheetCircleAskListFragment
        // Supplies the id written to the sort-change log, or an empty string when it has none.
        val summary = fragment.response
        val article = secondary as PowerMenu
        // Only positions 0 and 1 change the sort; any other position just closes the menu.
        when (position) {
            0 -> {
                // The flag is set before loadList(true) so the reload uses the new order.
                fragment.isSortByHot = true
                (fragment.binding as BottomSheetCircleAskListBinding).txtSort.text = fragment.getString(R.string.p00243)
                fragment.loadList(true)

                val logManager = ActivityLogManager.getInstance()
                // With no bookmark, the empty string is shortened and logged in place of a URL.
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
                fragment.isSortByHot = false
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
        // Runs after either branch, so the menu closes on every click.
        article.dismiss()
    }

    /**
     * Unregisters the launcher in the ref only if one is set. The result must be a Map<String,
     * Boolean> for the permission callback.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        ((primary as Ref.ObjectRef<*>).element as ActivityResultLauncher<*>?)?.unregister()
        (secondary as PermissionConsentCallback).onActivityResult(result as MutableMap<String, Boolean>)
    }

    /**
     * Both branches call the same function with the same secondary value; failure is seen only as
     * a null string.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            Extension.logScreenWithReset("translate success. = ${task.result}")
            (primary as Function1<ResultTOrError<Any?>, Unit>)(
                ResultTOrError(
                    secondary,
                    task.result as String?
                )
            )
        } else {
            // The exception is logged here but is not passed to the function.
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
