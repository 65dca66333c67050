/*
 * Wraps one of two actions in a single three-argument function. Each constructor fixes method and
 * stores two captured values in the untyped firstArg and secondArg fields, and invoke casts them
 * back to the types its branch expects. Branch 0 first pushes a detail fragment onto the
 * add-fragment sheet, then sends a click log built from CircleActivity's static stage state. The
 * other branch stores a room preview on the activity, sets the filter flag and notifies the
 * activity, and only then enters the room.
 */
package app.circle.callback

import app.ui.callbacks.ActionDispatcher
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.base.MultiBottomSheetDialogFragment
import com.elrivan.bstage.browser.ui.bottomsheet.AddFragmentBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.CircleFilterBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskDetailFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskListFragment
import com.elrivan.bstage.sdk.core.common.ExtensionInterface
import com.elrivan.bstage.sdk.core.network.data.AskAnythingQuestionResponse
import com.elrivan.bstage.sdk.core.network.data.AskAnythingStarUserSummaryResponse
import com.elrivan.bstage.sdk.core.network.data.CircleRoomPreviewResponse
import com.google.protobuf.AppHelpers
import app.tracking.PopupClickTracker

/**
 * Three-argument callback used by [CircleActivity].
 * [method] 0 opens the ask-anything detail sheet and logs the answer click;
 * [method] 1 applies a loaded room preview and continues into the room.
 */
class CircleActivityCallback2 : (Any?, Any?, Any?) -> Unit {
    /**
     * Set only by the constructors, to 0 or 1; invoke treats any value other than 0 as the
     * room-preview branch.
     */
    val method: Int
    val activity: CircleActivity
    /**
     * firstArg and secondArg are typed Any? so that one class can hold either constructor's pair;
     * what they really are depends on method.
     */
    val firstArg: Any?
    val secondArg: Any?

    constructor(
        activity: CircleActivity,
        streamingName: String,
        browserToken: String
    ) {
        // enterRoom later receives these two strings in this order: streaming name first, then
        // browser token.
        method = 1
        this.activity = activity
        firstArg = streamingName
        secondArg = browserToken
    }

    constructor(
        startLiveFeedbackResponse: AskAnythingStarUserSummaryResponse,
        activity: CircleActivity,
        addFragmentBottomSheet: AddFragmentBottomSheet
    ) {
        method = 0
        firstArg = startLiveFeedbackResponse
        this.activity = activity
        secondArg = addFragmentBottomSheet
    }

    /**
     * In branch 0, p1, p2 and p3 must be a SheetCircleAskListFragment, an
     * AskAnythingQuestionResponse and a non-null Boolean, or a cast throws ClassCastException or
     * NullPointerException; branch 1 reads only p1, which may be null.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        if (method == 0) {
            // The same response feeds the detail fragment and the log id; the id falls back to an
            // empty string when null.
            val startLiveFeedbackResponse = firstArg as AskAnythingStarUserSummaryResponse
            (secondArg as AddFragmentBottomSheet).pushFragment(
                SheetCircleAskDetailFragment(
                    startLiveFeedbackResponse,
                    p2 as AskAnythingQuestionResponse,
                    activity.getColor(R.color.mode_bg_grouped_weak),
                    p3 as Boolean,
                    ActionDispatcher(
                        p1 as SheetCircleAskListFragment,
                        p2,
                        secondArg,
                        2
                    )
                ),
                activity.getColor(R.color.mode_bg_grouped_weak),
                activity.getColor(R.color.mode_border_strong_a)
            )

            // The log goes out only after the push; with no current bookmark, Extension.getHost
            // receives an empty string.
            AppHelpers.sendUserLog(
                Extension.getHost(CircleActivity.currentBookMark?.url ?: ""), "/",
                ActivityLogManager.getInstance().userLogPath,
                ActivityLogManager.getInstance(),
                AppHelpers.asClick(SendData(), "answerBtn", "SPACE").addProps(
                    PopupClickTracker(
                        startLiveFeedbackResponse.id ?: "",
                        CircleActivity.currentStageInfo, CircleActivity.getRoomInfo(), 8
                    )
                ).also {
                    // This check is what keeps the !! below from throwing; without stage info,
                    // from and corporationId stay unset on the log data.
                    if (CircleActivity.currentStageInfo != null) {
                        it.from = AppHelpers.stageLogFrom(
                            it, CircleActivity.currentStageInfo?.stageInfo?.stageId ?: "",
                            CircleActivity.currentStageInfo!!
                        ) ?: ""
                        it.corporationId = CircleActivity.currentStageInfo?.corporationId ?: ""
                    }
                }
            )
        } else {
            // A null preview is still stored, and the false fallback then turns useLutPresets off.
            val response = p1 as CircleRoomPreviewResponse?
            activity.roomPreview = response
            CircleFilterBottomSheet.useLutPresets = response?.enabledFenriroFilter ?: false
            activity.onRoomPreviewUpdated()
            // Entering the room comes last, so the preview and filter flag are already in place
            // when it runs.
            activity.enterRoom(firstArg as String, secondArg as String)
        }
    }
}
