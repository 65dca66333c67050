/*
 * Routes each update about a circle to the screen that asked for it; the integer kind decides both
 * the screen type and the type of the value. For circle details (kinds 0, 1, 4 and 5), the value's
 * mode and host flag pick a CircleActivity mode: live host, live participant or chat. If a live
 * circle matches a recent id that has not yet expired, only a dialog is shown instead. For
 * refreshed tokens (kinds 2, 3 and 6), it saves the new tokens, closes open CircleActivity screens
 * and asks the view model to reconnect. Any other kind forwards a SingleLiveEvent value to a
 * wrapped observer at most once per pending flag.
 */
package app.callback

import android.os.Build
import androidx.lifecycle.Observer
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.ui.base.ActivityListManager
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleLiveHostFragment
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.webview.WebViewActivity
import com.elrivan.bstage.browser.ui.webview.WebViewActivityForEnterpriseLogout
import com.elrivan.bstage.browser.ui.webview.WebViewFragment
import com.elrivan.bstage.sdk.core.common.livedata.SingleLiveEvent
import com.elrivan.bstage.sdk.core.network.data.AuthRefreshResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData
import com.elrivan.bstage.sdk.core.ui.model.WebCircleInfo
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo

/**
 * One class serves every caller, so target, extra and the value are untyped and cast per kind;
 * they must match the kind, or a ClassCastException is thrown. For example, kind 1 expects a
 * WebViewActivity target, a WebStageInfo extra and a CircleBaseResponseData value, while kind 2
 * expects a WebCircleInfo extra and an AuthRefreshResponseData value.
 */
class CircleResponseObserver(val target: Any?, val extra: Any?, val kind: Int): Observer<Any?> {
    override fun onChanged(response: Any?) {
        when (kind) {
            1 -> { // WebViewActivity
                // The cast throws on a null value too, because the target type here is non-null.
                val responseData = response as CircleBaseResponseData
                WebViewActivity.defaultIndex
                val webViewActivity = this.target as WebViewActivity
                // Only the exact string "LIVE" takes the live branches; any other mode, including
                // a different letter case, opens chat mode.
                if (responseData.mode == "LIVE") {  // Live mode
                    // The pair holds a circle id and an expiry compared against
                    // System.currentTimeMillis(), so the expiry is in epoch milliseconds. The
                    // dialog appears only when the ids match and the current time is still before
                    // the expiry. If the pair is null on the second read, the fallback -1 makes
                    // the check fail. For example, with an expiry of 5000, a time of 4000 shows
                    // the dialog and a time of 5000 does not.
                    val pair = webViewActivity.circleIdWithExpiry
                    // The same circle was requested again before its expiry time
                    if (pair != null && pair.first == responseData.id && System.currentTimeMillis() < (webViewActivity.circleIdWithExpiry?.second ?: -1L)) {
                        CircleDialog.newDialogWithTitle(
                            webViewActivity.getString(R.string.p00168)
                        ) { }.show(
                            webViewActivity.supportFragmentManager,
                            "dialog_circle"
                        )
                        // Returning here starts no CircleActivity and also skips the circleDetail
                        // reset at the end of this branch.
                        return
                    }
                    // The chat.host flag decides the live role. A host starts CircleActivity in
                    // TypeLiveHost mode at once, with no permission step, while a participant may
                    // first go through a Bluetooth permission request.
                    if (responseData.chat.host) {   // Host opens the live stage
                        val bookMarkViewItem =  webViewActivity.bookMarkViewItem
                        // Host starts pass 64 as the last argument, and participant and chat
                        // starts pass 96; kinds 4 and 5 use the same pairing.
                        CircleActivity.startCircleActivityForResult(
                            webViewActivity,
                            bookMarkViewItem,
                            this.extra as WebStageInfo,
                            responseData,
                            CircleActivity.ModeType.TypeLiveHost,
                            64
                        )
                    } else { // Participant joins the live stage
                        // The value is stored on the activity before the version check, so it is
                        // set whether or not a permission request follows.
                        webViewActivity.circleBaseResponse = responseData
                        // API level 31 is the Android release that made Bluetooth permissions
                        // runtime permissions. At or above it, this path only launches the
                        // permission request and starts no CircleActivity itself.
                        if (Build.VERSION.SDK_INT >= 31) {
                            webViewActivity.permissionsLauncher.launch(webViewActivity.bluetoothPermissions)
                        } else {
                            val bookMarkViewItem =  webViewActivity.bookMarkViewItem
                            CircleActivity.startCircleActivityForResult(
                                webViewActivity,
                                bookMarkViewItem,
                                this.extra as WebStageInfo,
                                responseData,
                                CircleActivity.ModeType.TypeLiveParticipant,
                                96
                            )
                        }
                    }
                } else {    // Non Live mode
                    // Every mode other than LIVE opens CircleActivity as TypeChat, with the same
                    // bookmark and stage info as the live paths.
                    val bookMarkViewItem =  webViewActivity.bookMarkViewItem
                    CircleActivity.startCircleActivityForResult(
                        webViewActivity,
                        bookMarkViewItem,
                        this.extra as WebStageInfo,
                        responseData,
                        CircleActivity.ModeType.TypeChat,
                        96
                    )
                }
                // Runs after every path that did not return early and resets the view model's
                // circleDetail to null.
                webViewActivity.circleViewModel.circleDetail.value = null
            }

            // Handles a token refresh. Both tokens are written onto the bookmark first, so the
            // saved copy and the reconnect call both use the new pair.
            2 -> { // WebViewActivity
                val responseData = response as AuthRefreshResponseData
                val webViewActivity = this.target as WebViewActivity

                webViewActivity.bookMarkViewItem.accessToken = responseData.accessToken
                webViewActivity.bookMarkViewItem.refreshToken = responseData.refreshToken

                CircleActivity.saveBookMark( webViewActivity.bookMarkViewItem)
                // circleLeaveState is cleared and every CircleActivity tracked by
                // ActivityListManager is finished before the reconnect request is made.
                webViewActivity.circleViewModel.circleLeaveState.value = null
                ActivityListManager.getInstance().finishActivitiesOf(CircleActivity::class.java)
                // The circle id comes from the WebCircleInfo extra; a null id is passed on as an
                // empty string rather than throwing.
                webViewActivity.circleViewModel
                    .reconnectCircleEntrance(
                         webViewActivity.bookMarkViewItem,
                        ((this.extra as WebCircleInfo).id ?: ""))
            }

            // Same steps as kind 2, applied to a WebViewActivityForEnterpriseLogout target,
            // including the empty-string fallback for a null circle id.
            3 -> { // WebViewActivityForEnterpriseLogout
                val responseData = response as AuthRefreshResponseData
                val webViewActivity = this.target as WebViewActivityForEnterpriseLogout

                webViewActivity.bookMarkViewItem.accessToken = responseData.accessToken
                webViewActivity.bookMarkViewItem.refreshToken = responseData.refreshToken

                CircleActivity.saveBookMark( webViewActivity.bookMarkViewItem)
                webViewActivity.circleViewModel.circleLeaveState.value = null
                ActivityListManager.getInstance().finishActivitiesOf(CircleActivity::class.java)
                webViewActivity.circleViewModel
                    .reconnectCircleEntrance(
                         webViewActivity.bookMarkViewItem,
                        ((this.extra as WebCircleInfo).id ?: ""))
            }

            // Mirrors kind 1 for a WebViewActivityForEnterpriseLogout target, with the same expiry
            // check, host and participant split, numeric arguments and final circleDetail reset.
            4 -> {   // WebViewActivityForEnterpriseLogout
                val responseData = response as CircleBaseResponseData
                WebViewActivityForEnterpriseLogout.defaultIndex
                val webViewActivity = this.target as WebViewActivityForEnterpriseLogout
                if (responseData.mode == "LIVE") {  // Live mode
                    // If the same circle id returns before its expiry, a dialog is shown and the
                    // method returns without starting CircleActivity or clearing circleDetail.
                    val pair = webViewActivity.circleIdWithExpiry
                    // The same circle was requested again before its expiry time
                    if (pair != null && pair.first == responseData.id && System.currentTimeMillis() < (webViewActivity.circleIdWithExpiry?.second ?: -1L)) {
                        CircleDialog.newDialogWithTitle(
                            webViewActivity.getString(R.string.p00168)
                        ) { }.show(
                            webViewActivity.supportFragmentManager,
                            "dialog_circle"
                        )
                        return
                    }
                    if (responseData.chat.host) {   // Host opens the live stage
                        val bookMarkViewItem =  webViewActivity.bookMarkViewItem
                        CircleActivity.startCircleActivityForResult(
                            webViewActivity,
                            bookMarkViewItem,
                            this.extra as WebStageInfo,
                            responseData,
                            CircleActivity.ModeType.TypeLiveHost,
                            64
                        )
                    } else { // Participant joins the live stage
                        webViewActivity.circleBaseResponse = responseData
                        // On API 31 and above, the participant path only requests Bluetooth
                        // permissions here; below that, it opens CircleActivity directly.
                        if (Build.VERSION.SDK_INT >= 31) {
                            webViewActivity.permissionsLauncher.launch(webViewActivity.bluetoothPermissions)
                        } else {
                            val bookMarkViewItem =  webViewActivity.bookMarkViewItem
                            CircleActivity.startCircleActivityForResult(
                                webViewActivity,
                                bookMarkViewItem,
                                this.extra as WebStageInfo,
                                responseData,
                                CircleActivity.ModeType.TypeLiveParticipant,
                                96
                            )
                        }
                    }
                } else {    // Non Live mode
                    val bookMarkViewItem =  webViewActivity.bookMarkViewItem

                    CircleActivity.startCircleActivityForResult(
                        webViewActivity,
                        bookMarkViewItem,
                        this.extra as WebStageInfo,
                        responseData,
                        CircleActivity.ModeType.TypeChat,
                        96
                    )
                }
                webViewActivity.circleViewModel.circleDetail.value = null
            }

            // Mirrors kind 1 for a WebViewFragment, with three differences: the expiry pair is
            // read from pendingCircleIdWithExpiry, the dialog is shown through
            // childFragmentManager, and CircleActivity is started from requireActivity().
            5 -> { // WebViewFragment
                val responseData = response as CircleBaseResponseData
                val webViewFragment = this.target as WebViewFragment
                if (responseData.mode == "LIVE") {  // Live mode
                    val pair = webViewFragment.pendingCircleIdWithExpiry
                    // The same circle was requested again before its expiry time
                    if (pair != null && pair.first == responseData.id && System.currentTimeMillis() < (webViewFragment.pendingCircleIdWithExpiry?.second ?: -1L)) {
                        CircleDialog.newDialogWithTitle(
                            webViewFragment.getString(R.string.p00168)
                        ) { }.show(
                            webViewFragment.childFragmentManager,
                            "dialog_circle"
                        )
                        return
                    }
                    if (responseData.chat.host) {   // Host opens the live stage
                        // requireActivity() throws IllegalStateException if the fragment is not
                        // attached to an activity when the value arrives.
                        val activity = webViewFragment.requireActivity()
                        val bookMarkViewItem =  webViewFragment.bookMarkViewItem
                        CircleActivity.startCircleActivityForResult(
                            activity,
                            bookMarkViewItem,
                            this.extra as WebStageInfo,
                            responseData,
                            CircleActivity.ModeType.TypeLiveHost,
                            64
                        )
                    } else { // Participant joins the live stage
                        webViewFragment.circleBaseResponse = responseData
                        if (Build.VERSION.SDK_INT >= 31) {
                            webViewFragment.permissionsLauncher.launch(
                                webViewFragment.bluetoothPermissions
                            )
                        } else {
                            val activity = webViewFragment.requireActivity()
                            val bookMarkViewItem =  webViewFragment.bookMarkViewItem
                            CircleActivity.startCircleActivityForResult(
                                activity,
                                bookMarkViewItem,
                                this.extra as WebStageInfo,
                                responseData,
                                CircleActivity.ModeType.TypeLiveParticipant,
                                96
                            )
                        }
                    }
                } else {    // Non Live mode
                    val activity = webViewFragment.requireActivity()
                    val bookMarkViewItem =  webViewFragment.bookMarkViewItem

                    CircleActivity.startCircleActivityForResult(
                        activity,
                        bookMarkViewItem,
                        this.extra as WebStageInfo,
                        responseData,
                        CircleActivity.ModeType.TypeChat,
                        96
                    )
                }
                webViewFragment.circleViewModel.circleDetail.value = null
            }

            // Same token-refresh sequence as kinds 2 and 3, applied to a WebViewFragment target.
            6 -> { // WebViewFragment
                val responseData = response as AuthRefreshResponseData
                val webViewFragment = this.target as WebViewFragment
                webViewFragment.bookMarkViewItem.accessToken = responseData.accessToken
                webViewFragment.bookMarkViewItem.refreshToken = responseData.refreshToken

                CircleActivity.saveBookMark( webViewFragment.bookMarkViewItem)
                webViewFragment.circleViewModel.circleLeaveState.value = null
                ActivityListManager.getInstance().finishActivitiesOf(CircleActivity::class.java)
                // Here the id is unwrapped with !!, so a null WebCircleInfo id throws
                // NullPointerException. That happens after the bookmark has been saved and the
                // CircleActivity screens finished.
                webViewFragment.circleViewModel
                    .reconnectCircleEntrance(
                         webViewFragment.bookMarkViewItem,
                        (this.extra as WebCircleInfo).id!!)
            }

            // PrivateMessageActivity passes CircleActivity.DEFAULT_BOOKMARK instead of a bookmark
            // of its own. This branch has no expiry check, so every live value leads to the host
            // or participant path.
            0 -> { // PrivateMessageActivity
                val responseData = response as CircleBaseResponseData
                val privateMessageActivity = this.target as PrivateMessageActivity
                if (responseData.mode == "LIVE") {  // Live mode
                    if (responseData.chat.host) {   // Host reconnects to the live stage
                        // A host uses the non-result start, in HostReconnect preview mode with the
                        // final flag set to true.
                        CircleActivity.startCircleActivity(
                            privateMessageActivity,
                            CircleActivity.DEFAULT_BOOKMARK,
                            this.extra as WebStageInfo,
                            responseData,
                            CircleActivity.ModeType.TypeLiveHost,
                            CircleLiveHostFragment.PreviewMode.HostReconnect,
                            true

                        )
                    } else {    // Participant joins the live stage
                        // As on the other screens, on API 31 and above the value is stored and
                        // only the Bluetooth permission request is launched.
                        privateMessageActivity.baseResponse = responseData
                        if (Build.VERSION.SDK_INT >= 31) {
                            privateMessageActivity.bluetoothPermissionLauncher.launch(privateMessageActivity.bluetoothPermissions)
                        } else {
                            CircleActivity.startCircleActivityForResult(
                                privateMessageActivity,
                                CircleActivity.DEFAULT_BOOKMARK,
                                this.extra as WebStageInfo,
                                responseData,
                                CircleActivity.ModeType.TypeLiveParticipant,
                                32
                            )
                        }
                    }
                } else {    // Non Live mode
                    CircleActivity.startCircleActivityForResult(
                        privateMessageActivity,
                        CircleActivity.DEFAULT_BOOKMARK,
                        this.extra as WebStageInfo,
                        responseData,
                        CircleActivity.ModeType.TypeChat,
                        32
                    )
                }
                // Reached after whichever branch ran, since this kind has no early return.
                privateMessageActivity.getCircleViewModel().circleDetail.value = null
            }


            else -> {
                // Any kind not listed above treats target as the SingleLiveEvent and extra as the
                // observer it wraps.
                val that = this.target as SingleLiveEvent<Any?>
                val observer = this.extra as Observer<Any?>
                // compareAndSet(true, false) reads and clears the pending flag in one atomic step,
                // so when several wrappers see one value, only the first forwards it. For example,
                // two wrappers on an event with pending set to true produce one delivery; a later
                // value passes only after pending is set to true again.
                if (that.pending.compareAndSet(true, false)) {
                    observer.onChanged(response)
                }
            }
        }
    }
}
