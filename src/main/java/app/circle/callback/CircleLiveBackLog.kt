/*
 * Builds and sends one "backBtn" click log through AppHelpers.sendUserLog, taking the host from
 * CircleActivity's current bookmark, the path from the ActivityLogManager instance and the stage
 * data from CircleActivity's static fields. The two when branches are identical except for the
 * last number passed to StageEventHandler: 6 when method is 0, 4 otherwise. The page name is read
 * from the fragment on every call.
 */
package app.circle.callback

import app.tracking.StageEventHandler
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleLiveHostFragment
import com.elrivan.bstage.sdk.core.common.ExtensionInterface
import com.google.protobuf.AppHelpers

/**
 * Sends the "backBtn" activity log for the circle live host screen.
 * [method] selects the props variant attached to the log entry.
 */
class CircleLiveBackLog(
    val fragment: CircleLiveHostFragment,
    val method: Int
) : () -> Unit {
    /**
     * Static stage state is read at call time rather than captured at construction, so each log
     * reflects the stage current when it is sent.
     */
    override fun invoke() {
        when (method) {
            0 -> AppHelpers.sendUserLog(
                Extension.getHost(CircleActivity.currentBookMark?.url ?: ""), "/",
                ActivityLogManager.getInstance().userLogPath,
                ActivityLogManager.getInstance(),
                AppHelpers.asClick(SendData(), "backBtn", "SPACE")
                    .addProps(
                        StageEventHandler(
                            CircleActivity.currentStageInfo, fragment.getLogPageName(), 6
                        )
                    ).also {
                        // The null check guards the !! below; if stageLogFrom returns null, from
                        // becomes an empty string.
                        if (CircleActivity.currentStageInfo != null) {
                            it.from = AppHelpers.stageLogFrom(
                                it, CircleActivity.currentStageInfo?.stageInfo?.stageId ?: "",
                                CircleActivity.currentStageInfo!!
                            ) ?: ""
                            it.corporationId = CircleActivity.currentStageInfo?.corporationId ?: ""
                        }
                    })
            else -> AppHelpers.sendUserLog(
                Extension.getHost(CircleActivity.currentBookMark?.url ?: ""), "/",
                ActivityLogManager.getInstance().userLogPath,
                ActivityLogManager.getInstance(),
                AppHelpers.asClick(SendData(), "backBtn", "SPACE")
                    .addProps(
                        StageEventHandler(
                            CircleActivity.currentStageInfo, fragment.getLogPageName(), 4
                        )
                    ).also {
                        // Same guard as the first branch: without stage info, from and
                        // corporationId are left unset.
                        if (CircleActivity.currentStageInfo != null) {
                            it.from = AppHelpers.stageLogFrom(
                                it, CircleActivity.currentStageInfo?.stageInfo?.stageId ?: "",
                                CircleActivity.currentStageInfo!!
                            ) ?: ""
                            it.corporationId = CircleActivity.currentStageInfo?.corporationId ?: ""
                        }
                    })
        }
    }
}
