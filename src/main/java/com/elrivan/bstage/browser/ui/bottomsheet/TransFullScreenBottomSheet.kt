/*
 * A full-screen sheet variant that reports itself as not full screen and uses the dim theme. It
 * locks expansion exactly when dimmed is true and applies the cancelable flag when styled.
 */
package com.elrivan.bstage.browser.ui.bottomsheet

import com.elrivan.bstage.browser.R

class TransFullScreenBottomSheet(
    val dimmed: Boolean = true,
    val cancelable: Boolean = true
) : FullScreenBottomSheet() {

    override fun isFullScreen() = false
    override fun isExpandLocked(): Boolean {
        return dimmed
    }

    override fun applyStyle() {
        setStyle(STYLE_NORMAL, R.style.Theme_Browser_dim)
        setCancelable(cancelable)
    }
}
