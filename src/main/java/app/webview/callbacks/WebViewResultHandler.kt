/*
 * Handles the enterprise-logout web view's activity results and its pull-to-refresh, with the
 * constructor's mode choosing which result type onActivityResult expects. Mode 0 publishes the app
 * state to the web page, and mode 2 copies a picked file and hands its Uri to the pending web file
 * chooser. Mode 3 reads a permission map: it either starts the circle screen or shows a dialog for
 * each group of denied permissions. Every other mode forwards the result to the in-app purchase
 * manager. Each branch casts obj to its own type, so a handler must be registered with a contract
 * whose output matches its mode.
 */
package app.webview.callbacks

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
import com.elrivan.bstage.browser.ui.webview.WebViewActivityForEnterpriseLogout
import java.io.File

class WebViewResultHandler(val activity: WebViewActivityForEnterpriseLogout, val mode: Int) : ActivityResultCallback<Any?>, SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // The refresh indicator is cleared at once, so it does not wait for the reload to finish.
        activity.binding.swipeRefresh.isRefreshing = false
        activity.binding.webView.reload()
    }

    override fun onActivityResult(obj: Any?) {
        val a = activity
        when (mode) {
            0 -> {
                // In mode 0 the result is only cast; the app-state event is published whatever the
                // result code is.
                val result = obj as ActivityResult
                val webAppInterface = a.webAppInterface
                webAppInterface.publishEvent(WebAppInterface.WebEventType.AppState, webAppInterface.makeAppStageData())
                return
            }
            2 -> {
                // A null Uri means nothing was picked, and the elvis branch below then answers the
                // chooser with null.
                val result = obj as Uri?
                result?.let {
                    val selectFile = it
                    // Without a pending chooser callback the picked file is not copied at all.
                    a.filePathCallback?.let {
                        try {
                            // A failed copy answers the chooser callback with no selection.
                            val dst = activity.createCameraImageFile()
                            Extension.copyUriToFile(a, selectFile, dst)
                        } catch (e: Exception) {
                            it.onReceiveValue(null)
                            a.filePathCallback = null
                            return
                        }
                        val results = Intent().apply {
                            data = Uri.fromFile(File(a.cameraFilePath ?: ""))
                        }.run {
                            data?.let {
                                arrayListOf(it).toTypedArray()
                            }
                        }?.apply {
                            forEach {
                                Extension.logScreenWithReset("fileChooser = $it")
                            }
                        }
                        it.onReceiveValue(results)
                        // The callback is cleared after each answer, so a later result cannot
                        // answer the same chooser request again.
                        a.filePathCallback = null
                    }
                } ?: run {
                    a.filePathCallback?.onReceiveValue(null)
                    a.filePathCallback = null
                }
                return
            }
            3 ->{
                val permissionList=obj as Map<String, Boolean>
                val deniedPermissionList = mutableListOf<String>()
                permissionList?.let {
                    // Only the denied names are kept; for example, {CAMERA=true,
                    // RECORD_AUDIO=false} leaves [RECORD_AUDIO].
                    deniedPermissionList.addAll(permissionList.filterValues { !it }.toMap().keys)
                    if (deniedPermissionList.isEmpty()) {
                        // Reached only when no permission was denied, an empty map included;
                        // webStageInfo and circleBaseResponse must be set here or this throws.
                        CircleActivity.start(a, a.bookMarkViewItem, a.webStageInfo!!, a.circleBaseResponse!!, CircleActivity.ModeType.TypeLiveParticipant)
                    }else{
                        // Permissions for which a rationale should be shown count as denied, the rest as already explained
                        val permissionGroup=deniedPermissionList.groupBy {
                            // On Android this returns false after the user chose not to be asked
                            // again, so such permissions land in the EXPLAINED group.
                            return@groupBy if(a.shouldShowRequestPermissionRationale(it)) "DENIED" else "EXPLAINED"
                        }
                        // Both groups can be non-empty, and then two dialogs with the same tag are
                        // shown, which differ only in the callback mode, 7 or 8.
                        permissionGroup.get("DENIED")?. let {
                            CircleDialog.newDialogWithHideOption(a.getString(R.string.p00173),
                                null,
                                a.getString(R.string.p00045),
                                false,
                                { WebViewEventCallback(a, 7).invoke(it) }).show(a.supportFragmentManager,"dialog_circle")
                        }
                        permissionGroup.get("EXPLAINED")?. let {
                            CircleDialog.newDialogWithHideOption(a.getString(R.string.p00173),
                                    null,
                                    a.getString(R.string.p00045),
                                    false,
                                    { WebViewEventCallback(a, 8).invoke(it) }).show(a.supportFragmentManager,"dialog_circle")
                        }
                    }
                }
                return
            }
            else -> {
                run {
                    val result = obj as ActivityResult
                    // The purchase result is ignored once the activity is destroyed or before
                    // webAppInterface and bookMarkViewItem are set, and also when iapManager is
                    // null.
                    if (!a.isDestroyed && a.webAppInterface != null && a.bookMarkViewItem != null) {
                        a.iapManager?.onIAPLoadingResult(result)
                    }
                    return
                }
            }
        }
    }
}
