/*
 * Holds one filter choice: its effect and display names, its preview URL, and mutable flags for
 * icon mode and selection.
 */
package com.elrivan.bstage.browser.ui.bottomsheet.circlefilter

import androidx.annotation.Keep

@Keep
data class CircleFilterViewItem(
    val effectName: String,
    val displayName: String,
    val filterPreviewUrl: String,
    var isDrawableImage: Boolean = false,
    var isSelected: Boolean = false
)
