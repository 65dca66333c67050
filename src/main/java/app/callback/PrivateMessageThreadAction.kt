/*
 * Runs one of several no-argument actions for the thread screen, with the action chosen by
 * switchingField when the object is built. Modes 0 to 2 change only list or sending state, while
 * any other mode logs a replyViewBtn click and then closes the activity.
 */
package app.callback

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageThreadActivity
import com.google.protobuf.AppHelpers
import app.tracking.ButtonClickLogger

/**
 * [PrivateMessageThreadActivity] 内联 lambda 的具名类。
 */
class PrivateMessageThreadAction(
    val activity: PrivateMessageThreadActivity,
    val switchingField: Int
) : Function0<Unit> {
    /**
     * Every branch reads the activity's state at call time, not at construction.
     */
    override fun invoke() {
        when (switchingField) {
            0 -> {
                // Skipped once the activity is destroyed, so a late call does not touch its views.
                if (!activity.isDestroyed) {
                    // Only item 1 is refreshed, and the list returns to position 0 only while
                    // isAutoScroll is set.
                    activity.messageAdapter?.refreshItem(1)
                    // 只在自动滚动到底部时调整滚动位置
                    if (activity.isAutoScroll) {
                        activity.requireBinding().emoticonList.scrollToPosition(0)
                    }
                }
            }

            1 -> {
                // postValue can be called off the main thread, and both mode 1 and mode 2 end the
                // sending state the same way.
                activity.viewModel.isSending.postValue(false)
            }

            2 -> {
                activity.viewModel.isSending.postValue(false)
            }

            else -> {
                val manager = ActivityLogManager.getInstance()
                val host = Extension.getOriginFromUrl(CircleActivity.currentBookmark?.url ?: "")
                val stageInfo = activity.stageInfo
                // ButtonClickLogger receives the parent message id, or an empty string when it is
                // null, together with code 11. Source and corporation id are set only when stage
                // info exists.
                val data = AppHelpers.asClick(
                    SendData(),
                    "replyViewBtn", "SPACE"
                )
                    .addProps(
                        ButtonClickLogger(
                            stageInfo,
                            activity.roomItem,
                            activity.parentMessageId ?: "",
                            11
                        )
                    )
                    .also {
                        if (stageInfo != null) {
                            it.from = AppHelpers.stageLogFrom(
                                it, stageInfo.stageInfo.stageId ?: "",
                                stageInfo
                            ) ?: ""
                            it.corporationId =
                                stageInfo.corporationId ?: ""
                        }
                    }
                AppHelpers.sendUserLog(host, "/", manager.userLogPath, ActivityLogManager.getInstance(), data)
                // The log is built and sent before finish is called.
                activity.finish()
            }
        }
    }
}
