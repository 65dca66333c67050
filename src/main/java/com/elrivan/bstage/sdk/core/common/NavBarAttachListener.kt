/*
 * A one-shot attach listener. On first attach it unregisters itself from viewGroup, so it must be
 * registered on that view, and then requests an insets pass for the attached view.
 */
package com.elrivan.bstage.sdk.core.common

import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat

internal class NavBarAttachListener(
    val viewGroup: ViewGroup
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        viewGroup.removeOnAttachStateChangeListener(this)
        ViewCompat.requestApplyInsets(v)
    }

    override fun onViewDetachedFromWindow(v: View) {
        // do nothing
    }
}
