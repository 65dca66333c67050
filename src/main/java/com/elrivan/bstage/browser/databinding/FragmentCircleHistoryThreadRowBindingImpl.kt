/*
 * Binds one row of a circle message thread history to a CirclePrivateMessageItem and a selected
 * flag. setItem observes the item as local field 0 and sets bit 0x1, and setSelected sets 0x2.
 * invalidateAll sets 0x4, which counts as both because the masks used later are 0x5 and 0x6.
 * onFieldChange sends notifications from the observed item back into bit 0x1. executeBindings
 * takes and clears the flags under the lock, then derives the thread count label, which of the
 * profile image and the animation is shown, and which side the content is anchored to.
 */
package com.elrivan.bstage.browser.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem

class FragmentCircleHistoryThreadRowBindingImpl(bindingComponent: androidx.databinding.DataBindingComponent?, root: View,
            profileImage: android.widget.ImageView,
            animationView: com.airbnb.lottie.LottieAnimationView,
            layoutContent: android.widget.LinearLayout,
            textMessage: TextView
    ) :
        FragmentCircleHistoryThreadRowBinding(bindingComponent, root,
            profileImage,
            animationView,
            layoutContent,
            textMessage
    ) {

        /**
         * Bits: 0x1 item, 0x2 selected, 0x4 full rebind; the higher bits are only set inside
         * executeBindings to steer its later branches.
         */
        @JvmField
        var mDirtyFlags = 0L

        override fun invalidateAll() {
            synchronized(this) {
                    mDirtyFlags = 0x4L
            }
            requestRebind()
        }

        override fun hasPendingBindings(): Boolean {
            synchronized(this) {
                return mDirtyFlags != 0L
            }
        }

        override fun setItem(Item: CirclePrivateMessageItem?) {
            // Registering before storing ties item notifications to local field id 0, which is the
            // only id onFieldChange handles.
            updateRegistration(0, Item)
            this.item = Item
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            // Notifies property id 12 to observers of this binding, then schedules a rebind.
            notifyPropertyChanged(12)
            super.requestRebind() 
        }
        override fun setSelected() {
            // Always stores true.
            this.selected = true
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            notifyPropertyChanged(8)
            super.requestRebind() 
        }
        override fun setVariable(variableId: Int, variable: Any?): Boolean {
            return false
        }

        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
            when (localFieldId) {
                0 -> {
                    return onChangeItem(`object` as CirclePrivateMessageItem?, fieldId)
                }
            }
            return false
        }
        /**
         * Returning true tells the framework the change was taken, and bit 0x1 makes the next pass
         * rebind the item views.
         */
        private fun onChangeItem(Item: CirclePrivateMessageItem?, fieldId: Int): Boolean {
            when (fieldId) {
                // Field id 0 stands for a change of the whole item
                0 -> {
                    synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
            }
            return false
        }

        override fun executeBindings() {
            var dirtyFlags = 0L
            synchronized(this) {
                dirtyFlags = mDirtyFlags
                mDirtyFlags = 0
            }
            val item = this.item
            val selected = this.selected
            var androidxDatabindingViewDataBindingSafeUnboxSelected = false
        // With a null item these defaults hold: no new message and no thread count.
        var newMessage = false
        var itemThreadCount: Long? = null
        var itemThreadCountLong99L = false
        var stringFormatItemThreadCount: String? = null
        var stringFormatItemThreadCountJavaLangStringOneItemThreadCount: String? = null
        var itemLastThread = false
        var itemNotLastThread = false
        var profileImageVisibility = 0
        var animationViewVisibility = 0

        if ((dirtyFlags and 0x5L) != 0L) {
                if (item != null) {
                    // read item.newMessage
                    newMessage = item.isNewMessage
                    // read item.threadCount
                    itemThreadCount = item.threadCount
                }
                // These bits only steer later branches: with a new message 0x40 and 0x400 are set,
                // which opens the isLastThread read below; otherwise 0x20 and 0x200 are set.
                dirtyFlags = dirtyFlags or (if (newMessage) 0x440L else 0x220L)

                // A null count counts as 0. Example: 150 gives true and sets 0x100, so the label
                // becomes "99+"; 42 gives false and sets 0x80, so the label is built from 42.
                itemThreadCountLong99L = (itemThreadCount ?: 0L) > 99L
                dirtyFlags = dirtyFlags or (if (itemThreadCountLong99L) 0x100L else 0x80L)
        }
        if ((dirtyFlags and 0x6L) != 0L) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(selected)
            androidxDatabindingViewDataBindingSafeUnboxSelected = ViewDataBinding.safeUnbox(selected)
        }
        if ((dirtyFlags and 0x80L) != 0L) {
            stringFormatItemThreadCount = "" + itemThreadCount
        }
        // Since 0x440 is only set when newMessage is true, isLastThread is read only for new
        // messages.
        if ((dirtyFlags and 0x440L) != 0L) {
            if (item != null) {
                // read item.isLastThread()
                itemLastThread = item.isLastThread
            }
            if ((dirtyFlags and 0x40L) != 0L) {
                itemNotLastThread = !itemLastThread
            }
        }
        if ((dirtyFlags and 0x5L) != 0L) {
            // Without a new message neither the profile image nor the animation is shown
            if (!newMessage) {
                itemNotLastThread = false
            }
            stringFormatItemThreadCountJavaLangStringOneItemThreadCount = if (itemThreadCountLong99L) "99+" else stringFormatItemThreadCount
            if (!newMessage) {
                itemLastThread = false
            }
            dirtyFlags = dirtyFlags or (if (itemNotLastThread) 16L else 8L)
            dirtyFlags = dirtyFlags or (if (itemLastThread) 4096L else 2048L)
            // 0 is View.VISIBLE and 8 is View.GONE, so at most one of the two views is shown.
            profileImageVisibility = if (itemNotLastThread) 0 else 8
            animationViewVisibility = if (itemLastThread) 0 else 8
        }
        // Visibility and label are set together under mask 0x5, so a change to the item or a full
        // rebind refreshes all three views.
        if ((dirtyFlags and 0x5L) != 0L) {
                this.profileImage.setVisibility(profileImageVisibility)
                this.animationView.setVisibility(animationViewVisibility)
                TextViewBindingAdapter.setText(this.textMessage, stringFormatItemThreadCountJavaLangStringOneItemThreadCount)
            }
        if ((dirtyFlags and 0x6L) != 0L) {
            // 0 anchors to the parent, -1 clears the constraint
            if (this.layoutContent.getLayoutParams() is ConstraintLayout.LayoutParams) {
                val params = this.layoutContent.getLayoutParams() as ConstraintLayout.LayoutParams
                // Example: not selected gives start anchored to the parent and end cleared, so the
                // content sits at the start; selected flips both, moving it to the end. Other
                // LayoutParams types are left unchanged.
                params.startToStart = if (!androidxDatabindingViewDataBindingSafeUnboxSelected) 0 else -1
                params.endToEnd = if (!androidxDatabindingViewDataBindingSafeUnboxSelected) -1 else 0
                this.layoutContent.setLayoutParams(params)
            }
        }
        }
        /**
         * Maps view ids to index numbers for views that carry ids; nothing in this class reads it.
         */
        companion object        {
            @JvmField
            val sViewsWithIds = SparseIntArray().apply {
                put(R.id.ivArrow, 5)
            }
        }
}
