/*
 * A FullScreenBottomSheet that turns off full-screen mode and applies the dimmed browser theme
 * through setStyle.
 */
package com.elrivan.bstage.browser.ui.bottomsheet

import androidx.fragment.app.DialogFragment
import com.elrivan.bstage.browser.R

class CircleAskQuestionInfoBottomSheet : FullScreenBottomSheet() {

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun applyStyle() {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Browser_dim)
    }
}
