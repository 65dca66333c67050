/*
 * Binds a layout whose only dynamic state is whether the SDK build configuration marks the current
 * stage as the test stage. No variables are accepted, so within this class only invalidateAll
 * schedules work: it sets bit 0x2 and requests a rebind. executeBindings then takes and clears the
 * flags under the lock, reads the stage flag once, and applies the back button visibility and the
 * title's top margin. mDirtyFlags is shared by all three flag methods and is only touched inside
 * synchronized(this).
 */
package com.elrivan.bstage.browser.databinding

import android.util.SparseIntArray
import android.view.View
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.sdk.core.BmfSdkManager

class ActivityMainMystageBindingImpl(bindingComponent: androidx.databinding.DataBindingComponent?, root: View,
            backButton: androidx.appcompat.widget.AppCompatImageButton,
            iconView: androidx.appcompat.widget.AppCompatImageView,
            cardView: com.google.android.material.card.MaterialCardView,
            recyclerList: androidx.recyclerview.widget.RecyclerView,
            titleText: android.widget.TextView,
            divider: View
    ) :
        ActivityMainMystageBinding(bindingComponent, root,
            backButton,
            iconView,
            cardView,
            recyclerList,
            titleText,
            divider
    ) {

        /**
         * Bit set of pending changes, where 0 means nothing is pending; 0x2 is the only bit
         * executeBindings acts on.
         */
        @JvmField
        var mDirtyFlags = 0L

        /**
         * Assigns rather than ORs, so any earlier bits are replaced by the single full-rebind bit.
         */
        override fun invalidateAll() {
            synchronized(this) {
                    mDirtyFlags = 0x2L
            }
            requestRebind()
        }

        override fun hasPendingBindings(): Boolean {
            synchronized(this) {
                return mDirtyFlags != 0L
            }
        }

        /**
         * Reports every variable id as not handled.
         */
        override fun setVariable(variableId: Int, variable: Any?): Boolean {
            return false
        }

        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
            return false
        }

        override fun executeBindings() {
            var dirtyFlags = 0L
            // Copying and clearing under the lock means a flag set by another thread during the
            // bind survives for the next pass instead of being lost.
            synchronized(this) {
                dirtyFlags = mDirtyFlags
                mDirtyFlags = 0
            }
            // The defaults stay in force off the test stage: visibility 0 is View.VISIBLE, so the
            // back button is shown there.
            var topMargin = 0
        var backButtonVisibility = 0
        if ((dirtyFlags and 0x2L) != 0L) {
            // Read once per bind, so a later change in the build config shows up only after
            // another invalidateAll.
            val testStage = BmfSdkManager.getBuildConfig().isTestStage
            dirtyFlags = dirtyFlags or (if (testStage) 40L else 20L)
            // The test stage gets a top margin of 17, any other stage 25. Both pass through dpToPx
            // before use.
            if (testStage) {
                topMargin = 17
            } else {
                topMargin = 25
            }
            // The back button is hidden on the test stage
            if (testStage) {
                backButtonVisibility = 8
            }
        }
            if ((dirtyFlags and 0x2L) != 0L) {
                this.backButton.setVisibility(backButtonVisibility)
                // The margin is written into whichever of four LayoutParams types the title
                // carries, and setLayoutParams hands the same object back so the view lays out
                // again; with any other params type the margin is left alone. For example, on the
                // test stage the constraint params get topMargin = dpToPx(17).
                if (titleText.getLayoutParams() is androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) {
                    (titleText.getLayoutParams() as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).topMargin = com.elrivan.bstage.browser.common.Extension.Converter.dpToPx(topMargin)
                    titleText.setLayoutParams((titleText.getLayoutParams() as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams))
                } else if (titleText.getLayoutParams() is android.widget.FrameLayout.LayoutParams) {
                    (titleText.getLayoutParams() as android.widget.FrameLayout.LayoutParams).topMargin = com.elrivan.bstage.browser.common.Extension.Converter.dpToPx(topMargin)
                    titleText.setLayoutParams((titleText.getLayoutParams() as android.widget.FrameLayout.LayoutParams))
                } else if (titleText.getLayoutParams() is android.widget.LinearLayout.LayoutParams) {
                    (titleText.getLayoutParams() as android.widget.LinearLayout.LayoutParams).topMargin = com.elrivan.bstage.browser.common.Extension.Converter.dpToPx(topMargin)
                    titleText.setLayoutParams((titleText.getLayoutParams() as android.widget.LinearLayout.LayoutParams))
                } else if (titleText.getLayoutParams() is android.widget.RelativeLayout.LayoutParams) {
                    (titleText.getLayoutParams() as android.widget.RelativeLayout.LayoutParams).topMargin = com.elrivan.bstage.browser.common.Extension.Converter.dpToPx(topMargin)
                    titleText.setLayoutParams((titleText.getLayoutParams() as android.widget.RelativeLayout.LayoutParams))
                }
            }
        }
        /**
         * Maps view ids to index numbers for views that carry ids; nothing in this class reads it.
         */
        companion object        {
            @JvmField
            val sViewsWithIds = SparseIntArray().apply {
                put(R.id.layoutStages, 3)
                put(R.id.listMyStage, 4)
                put(R.id.layoutStagesEmpty, 5)
                put(R.id.iconAddStage, 6)
                put(R.id.viewBottomLine, 7)
            }
        }
}
