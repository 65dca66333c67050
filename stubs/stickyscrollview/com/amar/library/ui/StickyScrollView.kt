// Stand-in for StickyScrollView (com.github.amarjain07:StickyScrollView): a ScrollView that keeps a
// header on top. The stand-in is a plain ScrollView; the header scrolls with the content.
package com.amar.library.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** A plain vertical scroll view. */
class StickyScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr)
