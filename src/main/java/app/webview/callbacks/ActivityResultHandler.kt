/*
 * Dispatches one activity-result callback by mode. Mode 0 forwards an in-app purchase result, mode
 * 1 pushes the current app state to the web page, mode 2 answers the page's pending file chooser
 * with a captured file, and any other value handles a permission result. Each branch casts result
 * to the type it expects, so the handler must be registered with a contract that yields that type.
 * All work goes through the WebViewFragment passed in.
 */
package app.webview.callbacks

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.circle.callback.WebViewEventHandler
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.webview.WebAppInterface
import com.elrivan.bstage.browser.ui.webview.WebViewFragment
import java.io.File

class ActivityResultHandler(private val fragment: WebViewFragment, private val mode: Int): ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (mode) {
            0 -> {
                // 处理内购页面返回的结果
                val activityResult = result as ActivityResult
                // webAppInterface 和 bookMarkViewItem 为 lateinit，未初始化时读取会抛出异常
                val isInitialized = try {
                    fragment.webAppInterface
                    fragment.bookMarkViewItem
                    true
                } catch (e: UninitializedPropertyAccessException) {
                    false
                }
                // The purchase result is dropped, not queued, when the fragment is detached or not
                // yet set up. A null iapManager also skips the call.
                if (!fragment.isDetached && isInitialized) {
                    fragment.iapManager?.onIAPLoadingResult(activityResult)
                }
            }
            1 -> {
                // 通知网页当前的应用状态
                val appStateData = fragment.webAppInterface.makeAppStageData()
                // Unlike mode 0, webAppInterface is read here without a guard, so it must already
                // be initialized when this result arrives.
                fragment.webAppInterface.publishEvent(WebAppInterface.WebEventType.AppState, appStateData)
            }
            2 -> {
                // 将拍摄的文件回传给网页的文件选择回调
                val uri = result as Uri?

                if (uri != null) {
                    // With no pending chooser callback there is nothing to answer, so the captured
                    // Uri is ignored.
                    val filePathCallback: ValueCallback<Array<Uri>> = fragment.filePathCallback ?: return

                    try {
                        // The captured content is first copied into a new video file. Any failure
                        // in creating or copying it answers the chooser with null and clears the
                        // callback, so it is never answered twice.
                        val file = fragment.createVideoFile()
                        val requestActivity = fragment.requireActivity()
                        Extension.copyUriToFile(requestActivity, uri, file)
                    } catch (e: Exception) {
                        filePathCallback.onReceiveValue(null)
                        fragment.filePathCallback = null
                        return
                    }

                    val dataIntent: Intent = Intent().apply {
                        // The page receives a file Uri built from cameraImagePath, not the Uri
                        // that was just copied.
                        data = Uri.fromFile(File(fragment.cameraImagePath ?: ""))
                    }

                    val results: Array<Uri>? = dataIntent.data?.let { arrayOf(it) }

                    results?.forEach {
                        with(Extension) { "fileChooser = $it".logScreenWithReset() }
                    }

                    filePathCallback.onReceiveValue(results)

                    // Clearing after answering keeps a later result from reaching a callback that
                    // was already used.
                    fragment.filePathCallback = null
                } else {
                    fragment.filePathCallback?.onReceiveValue(null)
                    fragment.filePathCallback = null
                }
            }
            else -> {
                // 处理权限请求的结果
                val result = (result as Map<String, Boolean>).filter { !it.value }
                // Example: {CAMERA=true, RECORD_AUDIO=false} gives deniedList [RECORD_AUDIO]. An
                // empty map gives an empty list and falls through to starting CircleActivity.
                val deniedList = result.filter { !it.value }.map { it.key }

                if (deniedList.isNotEmpty()) {
                    // Permissions for which a rationale may still be shown go under "DENIED" and
                    // the rest go under "EXPLAINED". Both groups can be present, so two dialogs
                    // with the same tag may be shown. They differ only in the WebViewEventHandler
                    // mode, 12 or 13.
                    val map = deniedList.groupBy {
                        if (fragment.shouldShowRequestPermissionRationale(it)) {
                            "DENIED"
                        } else {
                            "EXPLAINED"
                        }
                    }

                    if (map["DENIED"] != null) {
                        CircleDialog.newDialogWithHideOption(
                            fragment.getString(R.string.p00173),
                            null,
                            fragment.getString(R.string.p00045),
                            false,
                            WebViewEventHandler(fragment, 12)
                        ).show(fragment.childFragmentManager, "dialog_circle")
                    }

                    if (map["EXPLAINED"] != null) {
                        CircleDialog.newDialogWithHideOption(
                            fragment.getString(R.string.p00173),
                            null,
                            fragment.getString(R.string.p00045),
                            false,
                            WebViewEventHandler(fragment, 13)
                        ).show(fragment.childFragmentManager, "dialog_circle")
                    }
                } else {
                    // This runs only when no requested permission was denied. The !! on
                    // webStageInfo and circleBaseResponse throws if either is still null.
                    CircleActivity.start(
                        fragment.requireActivity(),
                        fragment.bookMarkViewItem,
                        fragment.webStageInfo!!,
                        fragment.circleBaseResponse!!,
                        CircleActivity.ModeType.TypeLiveParticipant
                    )
                }
            }
        }
    }
}
