/*
 * A clickable span that hands its url to a callback when tapped, instead of opening it itself. It
 * draws the linked text underlined.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class UrlClickSpan(val callback: (String) -> Unit, val url: String?) : ClickableSpan() {
    override fun onClick(widget: View) {
        callback.invoke(url!!)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }

}
