/*
 * Maps events from a CircleLiveParticipantSBFragment's stream to its views and activity, with mode
 * choosing how the argument is read. Mode 0 forwards a live event to the activity, 1 and 2 toggle
 * the camera-off and mic-off overlays, and 3 toggles the pause banner. Mode 4 shows or hides a
 * debug text view, and any other mode writes a String into it. Unlike the Ivs callback, the banner
 * mode here leaves any dim layer alone.
 */
package app.circle.callback

import android.view.View
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleLiveParticipantSBFragment

class CircleLiveParticipantSbCallback(
    val fragment: CircleLiveParticipantSBFragment,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // The exception is swallowed, so an event that arrives while detached is dropped.
                try {
                    (fragment.requireActivity() as? CircleActivity)?.onParticipantLiveEvent()
                }
                catch (e: Exception){
                    // requireActivity() throws when the fragment is not attached
                }
            }
            1 -> {
                val isP1 = p1 as Boolean
                // The host's camera: off (false) shows the black profile and the video-off icon.
                if(!isP1){
                    fragment.binding.layoutBlackProfile.visibility = View.VISIBLE
                    fragment.binding.iconVideoOff.visibility = View.VISIBLE
                }
                else{
                    fragment.binding.layoutBlackProfile.visibility = View.GONE
                    fragment.binding.iconVideoOff.visibility = View.GONE
                }
            }
            2 -> {
                val isP1 = p1 as Boolean
                // The host's microphone: off (false) shows the mic-off icon.
                if(!isP1){
                    fragment.binding.iconMicOff.visibility = View.VISIBLE
                } else{
                    fragment.binding.iconMicOff.visibility = View.GONE
                }
            }
            3 -> {
                // Unlike mode 0, this requireActivity call is not guarded, so a detached fragment
                // throws.
                val isP1 = p1 as Boolean
                (fragment.requireActivity() as? CircleActivity)?.showBannerLayout(CircleActivity.BannerAlertType.PARTICIPANT_LIVE_PAUSE, isP1)
            }
            4 -> {
                val isP1 = p1 as Boolean
                fragment.binding.txtDebug.visibility = if(isP1) View.VISIBLE else View.GONE
            }
            else -> {
                // Modes 5 and up, or negative modes, expect a non-null String. Mode 4 controls
                // whether that text is visible.
                val message = p1 as String
                fragment.binding.txtDebug.text = message
            }
        }
    }
}
