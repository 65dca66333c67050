/*
 * Routes activity results and swipe-to-refresh events for WebViewActivity, and the constructor's
 * mode picks which kind of result onActivityResult handles. Mode 2 answers the pending
 * file-chooser callback, 3 reacts to a multi-permission result, 4 forwards purchase results, 1
 * publishes app state to the page, and any other mode treats the result as a LINE login. Each
 * branch reads or writes the activity's shared fields, so the fields a branch reads must be set
 * before its result arrives.
 */
package app.webview.callbacks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.webview.WebAppInterface
import com.elrivan.bstage.browser.ui.webview.WebViewActivity
import com.linecorp.linesdk.LineApiError
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.auth.LineLoginResult
import java.io.File

//region WebView
    class WebViewCallback(
        private val activity: WebViewActivity,
        private val mode: Int
    ): SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<Any?> {

        /**
         * The value's type depends on mode: a Uri? for 2, a permission map for 3, and an
         * ActivityResult for 4 and the default branch, while mode 1 ignores it. A wrong pairing
         * fails at the cast.
         */
        override fun onActivityResult(value: Any?) {
            when(mode) {
            2 -> {
                // A null Uri (the picker cancelled) answers the chooser with no selection.
                val uri = value as Uri?
                if(uri != null) {
                    // Nothing happens when no chooser is waiting. Otherwise the picked content is
                    // first copied into a new camera image file.
                    activity.filePathCallback?.let { callback ->
                        try {
                            val file = activity.createCameraImageFile()
                            Extension.copyUriToFile(activity, uri, file)
                        } catch (e: Exception) {
                            Extension.logScreenWithReset("fileChooser copy fail!! ${e.message}")
                            callback.onReceiveValue(null)
                            activity.filePathCallback = null
                            // Leaves the lambda after answering null and clearing the callback, so
                            // a failed copy never reaches the success path below.
                            return@let
                        }

                        val intent = Intent()
                        intent.data = Uri.fromFile(File(activity.cameraFilePath ?: ""))

                        val results =
                            if (intent.data != null) arrayListOf<Uri>().apply {
                                intent.data?.let { data ->
                                    add(
                                        data
                                    )
                                }
                            }.toTypedArray() else null

                        results
                            ?.iterator()
                            ?.forEach { result ->
                                Extension.logScreenWithReset("fileChooser = $result")
                            }
                        // Clearing the callback after answering it marks the chooser as handled,
                        // so each stored callback is answered once here.
                        callback.onReceiveValue(results)
                        activity.filePathCallback = null
                    }
                } else {
                    activity.filePathCallback?.onReceiveValue(null)
                    activity.filePathCallback = null
                }
            }

            4 -> {
                // Mode 4 passes the ActivityResult to iapManager only while the activity is alive
                // and its lateinit fields are set. A null iapManager drops the result.
                val res = value as ActivityResult
                // webAppInterface and bookMarkViewItem are lateinit and may not be set yet
                if(!activity.isDestroyed
                    && runCatching { activity.webAppInterface }.isSuccess
                    && runCatching { activity.bookMarkViewItem }.isSuccess) {
                    activity.iapManager?.onIAPLoadingResult(res)
                }
            }

            3 -> {
                value.let {
                    // Mode 3 receives a map from permission name to granted flag. The names with
                    // false are collected, and an empty list means every requested permission was
                    // granted.
                    val perms = it as Map<String, Boolean>
                    perms.filterNot { it.value }
                        .keys
                        .toList()
                        .let {
                            if(it.isEmpty()) {
                                // all permissions granted
                                activity.run {
                                    // Requires bookMarkViewItem, webStageInfo and
                                    // circleBaseResponse to be set before the permission request,
                                    // or this throws.
                                    CircleActivity.startCircleActivityForResult(this, bookMarkViewItem, webStageInfo!!, circleBaseResponse!!, CircleActivity.ModeType.TypeLiveParticipant, 96)
                                }
                            }
                            else {
                                // Each denied permission is bucketed by whether a rationale should
                                // be shown: true goes under "DENIED" and false under "EXPLAINED".
                                // For example, one permission of each kind fills both buckets, so
                                // two dialogs are shown.
                                it.groupBy {
                                    if (activity.shouldShowRequestPermissionRationale(it)) "DENIED" else "EXPLAINED"
                                }.let {
                                    // Both dialogs use the same text and differ only in the event
                                    // handler mode, 9 here and 10 below.
                                    if (it["DENIED"] != null) {
                                        CircleDialog.newDialogWithHideOption(
                                            activity.getString(R.string.p00173),
                                            null,
                                            activity.getString(R.string.p00045),
                                            false,
                                            WebViewActivityEventHandler(activity, 9)
                                        ).show(activity.supportFragmentManager, "dialog_circle")
                                    }
                                    if (it["EXPLAINED"] != null) {
                                        CircleDialog.newDialogWithHideOption(
                                            activity.getString(R.string.p00173),
                                            null,
                                            activity.getString(R.string.p00045),
                                            false,
                                            WebViewActivityEventHandler(activity, 10)
                                        ).show(activity.supportFragmentManager, "dialog_circle")
                                    }
                                }
                            }
                        }
                }
            }

            // runCatching turns an uninitialised webAppInterface into null, so the event is
            // skipped instead of throwing.
            1 -> {
                // app state 전송
                runCatching { activity.webAppInterface }.getOrNull()?.let { webAppInterface ->
                    webAppInterface.publishEvent(WebAppInterface.WebEventType.AppState, webAppInterface.makeAppStageData())
                }
            }

            else -> {
                // Any other mode is the LINE login result. Every outcome is reported to the page
                // through sendResultLoginSdk with "line", and only success adds tokens. Unlike
                // mode 1, this branch reads webAppInterface directly.
                val result = value as ActivityResult
                if (result.resultCode != Activity.RESULT_OK) {
                    // On a non-OK result, the log uses the activity's own launch intent data, not
                    // the result intent, and falls back to a fixed message.
                    val dataString = activity.intent?.dataString ?: "login error but no error message"
                    Extension.logScreenWithReset("line login fail!! $dataString")
                    activity.webAppInterface.sendResultLoginSdk("line", false)
                } else {
                    val intent = result.data
                    if (intent == null) {
                        Extension.logScreenWithReset("line login success but no intent")
                        activity.webAppInterface.sendResultLoginSdk("line", false)
                    } else {
                        // A missing extra becomes an INTERNAL_ERROR result, so it falls through to
                        // the failure branch below.
                        val loginResult = intent.getParcelableExtra<LineLoginResult>("authentication_result")
                            ?: LineLoginResult.error(
                                LineApiResponseCode.INTERNAL_ERROR,
                                LineApiError("Authentication result is not found.")
                            )
                        val idToken = loginResult.lineIdToken
                        if (loginResult.responseCode == LineApiResponseCode.SUCCESS) {
                            val accessToken = loginResult.lineCredential?.accessToken?.tokenString
                            val rawIdToken = idToken?.rawString
                            Extension.logScreenWithReset("line login success")
                            activity.webAppInterface.sendResultLoginSdk("line", true, accessToken, rawIdToken, idToken?.V)
                        } else {
                            Extension.logScreenWithReset("line login fail!! ${loginResult.errorData}")
                            activity.webAppInterface.sendResultLoginSdk("line", false)
                        }
                    }
                }
            }
            }
        }

        /**
         * Pull-to-refresh hides the spinner at once and then reloads the WebView, so no load
         * callback is needed to stop the spinner.
         */
        override fun onRefresh() {
            activity.binding.swipeRefresh.isRefreshing = false
            activity.binding.webView.reload()
        }
    }
//endregion
