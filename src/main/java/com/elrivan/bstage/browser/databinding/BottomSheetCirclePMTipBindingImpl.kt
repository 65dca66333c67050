/*
 * Fills a tip sheet's message text from a string resource, prefixed with a middle dot and a space
 * and covered by an indent span. No variables are accepted, so only invalidateAll triggers work:
 * it sets bit 0x1, and executeBindings clears the flags under the lock and rebuilds the whole text
 * when that bit is set.
 */
package com.elrivan.bstage.browser.databinding

import android.text.SpannableStringBuilder
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.sdk.core.common.IndentLeadingMarginSpan

class BottomSheetCirclePMTipBindingImpl(bindingComponent: androidx.databinding.DataBindingComponent?, root: View,
            buttonOk: Button,
            pagerIndicator: com.elrivan.bstage.browser.ui.main.rollingbanner.RollingViewPagerIndicator,
            pager: com.elrivan.bstage.browser.ui.main.rollingbanner.RollingCustomViewPager,
            messageText: TextView
    ) :
        BottomSheetCirclePMTipBinding(bindingComponent, root,
            buttonOk,
            pagerIndicator,
            pager,
            messageText
    ) {

        @JvmField
        var mDirtyFlags = 0L

        override fun invalidateAll() {
            synchronized(this) {
                    // 0x1 is the only bit used, so every rebind rebuilds the full message.
                    mDirtyFlags = 0x1L
            }
            requestRebind()
        }

        override fun hasPendingBindings(): Boolean {
            synchronized(this) {
                return mDirtyFlags != 0L
            }
        }

        override fun setVariable(variableId: Int, variable: Any?): Boolean {
            return false
        }

        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
            return false
        }

        override fun executeBindings() {
            var dirtyFlags = 0L
            synchronized(this) {
                dirtyFlags = mDirtyFlags
                mDirtyFlags = 0
            }
            if ((dirtyFlags and 0x1L) != 0L) {
                // Bullet-prefixed message with an indent span over the whole text
                val message = messageText.resources.getString(R.string.p00294)
                // The bullet is joined before the span is set, so the span range below also covers
                // the bullet.
                val builder = SpannableStringBuilder("\u00b7 " + message)
                // Spans from 0 to builder.length, so the whole text is covered; the span is built
                // from this view's own paint. Flags 0 pass no extra span options.
                builder.setSpan(IndentLeadingMarginSpan(messageText.paint), 0, builder.length, 0)
                // The builder itself is passed, so the span stays on the shown text.
                messageText.setText(builder)
            }
        }
        /**
         * Maps view ids to index numbers for views that carry ids; nothing in this class reads it.
         */
        companion object        {
            @JvmField
            val sViewsWithIds = SparseIntArray().apply {
                put(R.id.txtTitle, 2)
                put(R.id.scroll, 3)
                put(R.id.pager, 4)
                put(R.id.layoutDots, 5)
                put(R.id.tvDesc02, 6)
                put(R.id.buttonOk, 7)
            }
        }
}
