/*
 * WebView that passes each scroll offset change to an optional listener after the default
 * handling; with none set it behaves as a plain WebView.
 */
package com.elrivan.bstage.sdk.core.common.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ObservableWebView(
    context: Context,
    attributeSet: AttributeSet?
) : WebView(context, attributeSet) {

    interface OnScrollChangeListener {
        fun onScrollChanged(newX: Int, newY: Int, oldX: Int, oldY: Int)
    }

    /**
     * Null by default; receives new and previous offsets.
     */
    var onScrollChangedCallback: OnScrollChangeListener? = null

    override fun onScrollChanged(newX: Int, newY: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(newX, newY, oldX, oldY)
        onScrollChangedCallback?.onScrollChanged(newX, newY, oldX, oldY)
    }

}
