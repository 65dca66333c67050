/*
 * Applies live-stream state to a CircleLiveParticipantIvsFragment's views, with mode choosing what
 * the Boolean argument stands for. Modes 0 and 1 toggle the camera-off and mic-off overlays. Any
 * other mode toggles the pause banner on the activity and the picture-in-picture dim layer.
 */
package app.circle.callback

import android.view.View
import androidx.core.view.isVisible
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleLiveParticipantIvsFragment

class CircleLiveParticipantIvsCallback(
    val fragment: CircleLiveParticipantIvsFragment,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // A null or non-Boolean argument throws at the cast in every branch.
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
            1 -> {
                val isP1 = p1 as Boolean
                // The host's microphone: off (false) shows the mic-off icon.
                if(!isP1){
                    fragment.binding.iconMicOff.visibility = View.VISIBLE
                } else{
                    fragment.binding.iconMicOff.visibility = View.GONE
                }
            }
            else -> {
                val isP1 = p1 as Boolean
                (fragment.requireActivity() as? CircleActivity)?.showBannerLayout(CircleActivity.BannerAlertType.PARTICIPANT_LIVE_PAUSE, isP1)
                // isVisible maps true to VISIBLE and false to GONE. The layer shows only when the
                // activity is in picture-in-picture mode and the argument is true. For example,
                // true in full screen still hides it.
                fragment.binding.layoutPipDim.isVisible =
                    fragment.activity?.isInPictureInPictureMode == true && isP1
            }
        }
    }
}
