/*
 * Gives inflated chat rows their views through a ten-slot array. The static table maps nine view
 * IDs to slots 1 to 9, and mapBindings fills those slots from the root. The private constructor
 * then casts seven slots into the base class fields. There are no variables or observed fields, so
 * executeBindings() only clears the dirty flags that invalidateAll() set at the end of
 * construction.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

import com.elrivan.bstage.browser.R;

public class FragmentCircleChatRowBindingImpl extends FragmentCircleChatRowBinding  {

    /**
     * For example, R.id.tvTranslate maps to 9, so bindings[9] becomes translateText.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutMessage, 1);
        sViewsWithIds.put(R.id.icon_left_reply, 2);
        sViewsWithIds.put(R.id.layoutReply, 3);
        sViewsWithIds.put(R.id.imgReplyEmoticon, 4);
        sViewsWithIds.put(R.id.textReply, 5);
        sViewsWithIds.put(R.id.layoutInnerMessage, 6);
        sViewsWithIds.put(R.id.textMessage, 7);
        sViewsWithIds.put(R.id.imgEmoticon, 8);
        sViewsWithIds.put(R.id.tvTranslate, 9);
    }

    /**
     * -1 sets every bit, so hasPendingBindings() returns true from construction until executeBindings() resets it to 0.
     */
    public long chatRowDirtyFlags = -1;
    public FragmentCircleChatRowBindingImpl(View root) {
        // Size 10 covers slot 0 plus the nine table entries.
        this(root, mapBindings(null, root, 10, null, sViewsWithIds));
    }
    private FragmentCircleChatRowBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
        );
        // messageLayout is the slot-0 container. Its tag is cleared once mapping is done, and
        // setRootTag() then stores this binding on the root.
        this.messageLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            chatRowDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (chatRowDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            chatRowDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * No variable ID is handled, so every call reports that the value was not stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }
}
