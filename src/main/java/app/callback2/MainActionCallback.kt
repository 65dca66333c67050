/*
 * Routes taps from the main screen to their actions, chosen by mode. Mode 0 reads a new-user flag
 * and a URL from the first two arguments. Any other mode handles a My Stage tap: first is the
 * edit-mode flag, third the tapped stage and fourth its position, while second is unused. The
 * casts are unchecked, so a caller must pass these types, and for mode 0 the first two must be
 * non-null.
 */
package app.callback2

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.dialog.NormalDialog
import com.elrivan.bstage.browser.ui.main.MainActivity
import com.elrivan.bstage.browser.ui.main.MyStageDeleteListener
import com.elrivan.bstage.browser.ui.search.SearchActivity
import com.elrivan.bstage.browser.ui.webview.WebViewActivity
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import props.PropsSetter
import app.tracking.BookmarkItemTracker

class MainActionCallback(
    val activity: MainActivity,
    val mode: Int
) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        when(mode){
            0 -> {
                val isNewUser = first as Boolean
                val bookmarkUrl = second as String
                with(activity){
                    // A new user only has the URL opened. Otherwise stage info is requested
                    // with a click handler in mode 1.
                    if(isNewUser){
                        Extension.openUrl(activity, bookmarkUrl)
                    } else {
                        // The same URL goes both to the request and to the handler in mode 1.
                        mainViewModel.requestStageInfo(bookmarkUrl, StageInfoClickHandler(bookmarkUrl, activity, 1))
                    }
                }
            }
            else -> {
                val isEditMode = first as Boolean
                val stage = third as BookMarkViewItem?
                val pIndex = fourth as Int?

                when {
                    // The null-stage case is checked first, so a tap with no stage opens search
                    // even in edit mode. The click is logged twice, once through Extension and
                    // once through the activity log with PropsSetter(4), before SearchActivity
                    // starts with 6.
                    stage == null -> {
                        Extension.trackClickLog(activity, "event_mystage_add_click")
                        ActivityLogManager.getInstance().sendLog(
                            SendData().setTypeClick()
                                .setTo(Constants.Key.addNewLabel())
                                .addProps(PropsSetter(4))
                        )
                        SearchActivity.start(activity, 6)
                    }
                    // In edit mode a tap asks for confirmation. MyStageDeleteListener receives
                    // the stage, which is non-null here.
                    isEditMode -> {
                        val title = activity.getString(R.string.p00002)
                        val description = activity.getString(R.string.p00003)
                        val okText = activity.getString(R.string.p00004)
                        // Inside with(NormalDialog()), an unqualified activity would resolve to
                        // the fragment's own activity property, so the callback's activity is
                        // named through this@MainActionCallback.
                        with(NormalDialog()){
                            this.title = title
                            this.description = description
                            okButtonText = okText
                            listener = MyStageDeleteListener(this@MainActionCallback.activity, stage)
                            show(this@MainActionCallback.activity.supportFragmentManager, "dialog_stage_delete")
                        }
                    }
                    else -> {
                        // The stage is logged, then reported with its position pIndex, which may
                        // be null, before the web view opens for it.
                        Extension.logScreenWithReset("selectBookmarkItem = $stage")
                        ActivityLogManager.getInstance().sendLog(
                            SendData().setTypeClick()
                                .setTo(Constants.Key.stageLabel())
                                .addProps(BookmarkItemTracker(stage, pIndex, 0))
                        )

                        WebViewActivity.start(activity, stage)
                    }
                }

            }
        }
    }
}
