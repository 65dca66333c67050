/*
 * Handles a Boolean from one of two dim-area buttons of a VOD player fragment. True skips backward
 * on branch 0 and forward on any other branch. False toggles the controls, hiding them while
 * dimFrame is visible and showing them otherwise.
 */
package app.circle.callback

import android.view.View
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivityCircleVODPlayerBinding
import com.elrivan.bstage.browser.ui.circle.CircleHistoryVodFragment

class DimToggleCallback : (Boolean) -> Unit {
    val fragment: CircleHistoryVodFragment
    // 0 for the left dim button, anything else for the right one
    val branch: Int
    constructor(fragment: CircleHistoryVodFragment, branch: Int) {
        this.branch = branch
        this.fragment = fragment
    }

    override fun invoke(visible: Boolean) {
        when(branch){
            0 -> {
                // The binding cast throws ClassCastException if the fragment's binding is not
                // ActivityCircleVODPlayerBinding.
                if (visible) fragment.skipBackward()
                else if ((fragment.binding as ActivityCircleVODPlayerBinding).dimFrame.visibility == View.VISIBLE) fragment.hideControls()
                else fragment.showControls()
            }
            else -> {
                // Only the right-side branch logs the press, and it does so before the skip or
                // toggle.
                Extension.logScreenWithReset("btnDimRight ${visible}")
                if (visible) fragment.skipForward()
                else if ((fragment.binding as ActivityCircleVODPlayerBinding).dimFrame.visibility == View.VISIBLE) fragment.hideControls()
                else fragment.showControls()
            }
        }
    }
}
