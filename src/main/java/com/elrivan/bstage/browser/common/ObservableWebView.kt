/*
 * Reports the WebView's vertical scroll position by writing each new top offset into the fragment
 * of its scroll callback.
 */
package com.elrivan.bstage.browser.common

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import com.elrivan.bstage.browser.ui.webview.WebViewScrollListener

class ObservableWebView (context: Context, attributeSet: AttributeSet?): WebView(context, attributeSet){

    var onScrollChangedCallback : OnScrollChangeListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        // Runs only when a callback is set, and the cast throws unless that callback is a
        // WebViewScrollListener.
        onScrollChangedCallback?.run {
            (onScrollChangedCallback as WebViewScrollListener).fragment.scrollY = t
        }
    }

    interface OnScrollChangeListener

}
