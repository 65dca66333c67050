/*
 * Closes a circle screen by one of three paths, chosen by kind. Any kind other than 0 or 1 leaves
 * the chat through circleLeave when the chat is connected, and passes a kind-0 instance as the
 * completion, so kind 0 runs after the leave. For stars, kind 0 logs the end-button click and asks
 * the view model to finish the circle; for everyone else it stops the live and finishes the
 * activity. Kind 1 can write an end-of-circle log, then finishes. Room, stage and bookmark data
 * come from CircleActivity's static members.
 */
package app.circle.callback

import app.tracking.PopupClickTracker
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.circle.CircleActivity

class CircleActivityExitAction(
    private val activity: CircleActivity,
    private val clearOnExit: Boolean,
    private val kind: Int
) : () -> Unit {

    /**
     * Swaps the argument order and fixes kind to 1, the log-then-finish path.
     */
    constructor(clearOnExit: Boolean, activity: CircleActivity) : this(activity, clearOnExit, 1)

    override fun invoke() {
        when (kind) {
            // Runs as the circleLeave callback: the room's chat is let go (ActivityTask 3), so the
            // end of its stream starts no new auth. Stars also end the circle via circleFinish, and
            // the activity is not finished here, unlike in the non-star branch.
            0 -> {
                ActivityTask(3, activity).invoke()
                when (CircleActivity.userType) {
                    CircleActivity.UserType.Star -> {
                        Extension.observeLiveData(activity.viewModel.circleHistoryState, activity, CircleActivityObserver(0, activity))
                        val logManager = ActivityLogManager.getInstance()
                        // A missing bookmark URL becomes an empty string; the two flags differ
                        // from the kind-1 call, which uses toHost's defaults.
                        val host = Extension.toHost(CircleActivity.bookMark?.url ?: "", false, true)
                        val roomInfo = CircleActivity.getRoomInfo()
                        val webStageInfo = CircleActivity.webStageInfo
                        val mode = CircleActivity.getRoomInfo().mode
                        val sd = com.google.protobuf.AppHelpers.asClick(SendData(), "popEndBtn", "SPACE")
                            .addProps(PopupClickTracker(webStageInfo, mode, roomInfo))
                        // Stage origin and corporation id are set only when stage info exists,
                        // with null values written as empty strings.
                        if (webStageInfo != null) {
                            val from = com.google.protobuf.AppHelpers.stageLogFrom(sd, webStageInfo.stageInfo.stageId ?: "", webStageInfo)
                            sd.from = from ?: ""
                            sd.corporationId = webStageInfo.corporationId ?: ""
                        }
                        com.google.protobuf.AppHelpers.sendUserLog(host, "/", logManager.pageName, ActivityLogManager.getInstance(), sd)

                        // Exceptions from stopLive are swallowed, so the finish request below is
                        // still sent.
                        if (!activity.isLiveStopped) {
                            try {
                                activity.liveHostFragment?.stopLive()
                            } catch (e: Exception) {
                            }
                        }
                        // The finish result goes to CircleActivityLoadCallback kind 0, together
                        // with clearOnExit.
                        activity.viewModel
                            .circleFinish(CircleActivity.bookMark, CircleActivity.getRoomInfo().id,
                                { CircleActivityLoadCallback(0, activity, clearOnExit).invoke(it) }
                            )
                        // Both fields are set to null after removal, so nothing later removes the
                        // same registrations again.
                        if (clearOnExit) {
                            activity.roomListenerRegistration?.remove()
                            activity.stageListenerRegistration?.remove()
                            activity.roomListenerRegistration = null
                            activity.stageListenerRegistration = null
                        }
                    }
                    else -> {
                        try {
                            activity.liveHostFragment?.stopLive()
                        } catch (e: Exception) {
                        }
                        // Reached even when stopLive threw.
                        activity.finish()
                    }
                }
            }
            1 -> {
                // The end-of-circle log is written only when clearOnExit is true; the activity is
                // finished either way.
                if (clearOnExit) {
                    val logManager = ActivityLogManager.getInstance()
                    val host = Extension.toHost(CircleActivity.bookMark?.url ?: "")
                    val entryPoint = Constants.Key.store.getEntryPoint()
                    logManager.writeCircleEnd(
                        CircleActivity.getRoomInfo(),
                        CircleActivity.webStageInfo,
                        host,
                        entryPoint
                    )
                }
                activity.finish()
            }
            else -> {
                // With no connected chat there is nothing to leave, so the activity finishes at
                // once; a null chat token is sent as an empty string.
                if (CircleActivity.isChatConnected()) {
                    activity.viewModel
                        .circleLeave(CircleActivity.bookMark, CircleActivity.getRoomInfo().id, CircleActivity.getJoinInfo().chat.token ?: "",
                            activity.handler, CircleActivityExitAction(activity, clearOnExit, 0)
                        )
                } else {
                    activity.finish()
                }
            }
        }
    }

}
