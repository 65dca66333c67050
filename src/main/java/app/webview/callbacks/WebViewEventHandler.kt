/*
 * Reacts to a value handed to it for a WebViewActivity, with mode deciding how that value is read.
 * Mode 0 treats it as an error type: it logs the error to circle history with the tag and shows a
 * snackbar with the error code. Other modes treat it as stage info: they derive an origin from the
 * tag and ask the main view model to check bookmark data for it.
 */
package app.webview.callbacks

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.browser.ui.main.MainViewModel
import com.elrivan.bstage.browser.ui.webview.WebViewActivity
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.StageInfoViewItem

/**
 * Handles WebViewActivity refresh-token errors and tutorial dialog clicks
 */
class WebViewEventHandler : Function1<Any?, Unit> {

    private val tag: String
    private val activity: WebViewActivity



    private val mode: Int

    constructor(tag: String, activity: WebViewActivity, mode: Int) {
        this.tag = tag
        this.activity = activity
        this.mode = mode
    }
    override fun invoke(errorType: Any?) {
        when (mode) {
            0 -> {
                var errType = errorType as BaseViewModel.ErrorType?
                try {
                    ActivityLogManager.getInstance().logCircleHistory("refreshTokenLiveData> error> " + tag + " | " + errType, activity.webStageInfo)
                    Extension.showSnackBar(activity, ("" + errType?.code + " " + activity.getString(R.string.error_message)), activity.binding.root)
                } catch (e: Exception) {
                }
            }
            else -> {
                var info = errorType as StageInfoViewItem?
                var url = Extension.resolveOrigin(tag)

                Extension.logScreenWithReset("web TutorialDialog Click > getSpaceInfo = ${info?.stageId} // " + url + " || " + tag)
                (activity.viewModel as MainViewModel).checkBookMarkData(BookMarkViewItem(-1, null, null, url, stageId = if (info != null) info.stageId else null), tag)
            }
        }
    }
}
