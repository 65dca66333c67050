/*
 * Handles two callback steps for a live host screen. With caseIndex 0 it gets a live id and asks
 * CircleActivity to load the participant, passing a new handler with caseIndex 1 as that request's
 * callback. Any other caseIndex receives the response and continues or finishes the live.
 */
package app.circle.callback

import android.view.View
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleLiveHostSBFragment
import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData

// Callbacks of CircleLiveHostSBFragment, picked by caseIndex
class LiveHostSBHandler(
    val fragment: CircleLiveHostSBFragment,
    val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (caseIndex) {
            0 -> { // live event id received
                // The cast is unchecked, so a non-String or null arg at this step throws.
                val id = arg as String
                fragment.binding.layoutHealthCheck.visibility = View.GONE
                fragment.isLoading = false
                // If the host activity is not a CircleActivity, the health-check layout is still
                // hidden, but no participant load is started.
                if (fragment.requireActivity() is CircleActivity) {
                    (fragment.requireActivity() as CircleActivity).loadLiveParticipant(
                        CircleActivity.ModeType.TypeLiveHost,
                        id,
                        null,
                        fragment.previewMode,
                        fragment.roomTitle,
                        null,
                        null,
                        LiveHostSBHandler(fragment, 1)
                    )
                }
            }

            else -> {
                val result = arg as CircleBaseResponseData?
                if (fragment.isAdded && result != null) {
                    if (!fragment.isFinished) {
                        fragment.viewModel.continueLive()
                    } else {
                        fragment.viewModel.finishLive()
                    }
                }
            }
        }
    }
}
