/*
 * Builds the history origin row binding from an inflated row. The static table gives 39 view IDs
 * the slots 1 to 39, and mapBindings fills a forty-slot array from the root view. The private
 * constructor casts 35 of those slots, slot 0 among them, into the base class fields. It then
 * clears the container tag, stores the binding on the root and calls invalidateAll() to request a
 * rebind. There are no variables or observed fields, so executeBindings() only clears the flags
 * and never touches a view.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

import com.elrivan.bstage.browser.R;

public class FragmentCircleHistoryOriginRowBindingImpl extends FragmentCircleHistoryOriginRowBinding  {

    /**
     * Entries run in table order from 1 to 39. For example, R.id.tvTranslate maps to 39, so
     * bindings[39] becomes translateText. Slot 0 has no entry; it is the container cast to
     * rootLayout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutContentTop, 1);
        sViewsWithIds.put(R.id.layoutDate, 2);
        sViewsWithIds.put(R.id.textDate, 3);
        sViewsWithIds.put(R.id.imgStarProfile, 4);
        sViewsWithIds.put(R.id.layoutProfileInfo, 5);
        sViewsWithIds.put(R.id.layoutStarName, 6);
        sViewsWithIds.put(R.id.textTime, 7);
        sViewsWithIds.put(R.id.iconStar, 8);
        sViewsWithIds.put(R.id.textStarName, 9);
        sViewsWithIds.put(R.id.clMiddle, 10);
        sViewsWithIds.put(R.id.llAsk, 11);
        sViewsWithIds.put(R.id.llAskMeProfile, 12);
        sViewsWithIds.put(R.id.askProfile, 13);
        sViewsWithIds.put(R.id.tvAskName, 14);
        sViewsWithIds.put(R.id.gradientView, 15);
        sViewsWithIds.put(R.id.tvAskMessage, 16);
        sViewsWithIds.put(R.id.tvAskReplay, 17);
        sViewsWithIds.put(R.id.layoutMessage, 18);
        sViewsWithIds.put(R.id.layoutReply, 19);
        sViewsWithIds.put(R.id.imgReplyEmoticon, 20);
        sViewsWithIds.put(R.id.textReplyName, 21);
        sViewsWithIds.put(R.id.textReply, 22);
        sViewsWithIds.put(R.id.llMessage, 23);
        sViewsWithIds.put(R.id.clChatReplay, 24);
        sViewsWithIds.put(R.id.icChatReplay, 25);
        sViewsWithIds.put(R.id.textMessage, 26);
        sViewsWithIds.put(R.id.clEmojiReplay, 27);
        sViewsWithIds.put(R.id.imgEmoticon, 28);
        sViewsWithIds.put(R.id.textTime2, 29);
        sViewsWithIds.put(R.id.clLive, 30);
        sViewsWithIds.put(R.id.clLiveBody, 31);
        sViewsWithIds.put(R.id.tvLiveDesc, 32);
        sViewsWithIds.put(R.id.liveReply, 33);
        sViewsWithIds.put(R.id.cvVodMain, 34);
        sViewsWithIds.put(R.id.clEncoding, 35);
        sViewsWithIds.put(R.id.clVod, 36);
        sViewsWithIds.put(R.id.ivVod, 37);
        sViewsWithIds.put(R.id.tvVodTime, 38);
        sViewsWithIds.put(R.id.tvTranslate, 39);
    }

    /**
     * -1 sets every dirty bit, so hasPendingBindings() returns true from construction until executeBindings() clears it.
     */
    public long originRowDirtyFlags = -1;
    public FragmentCircleHistoryOriginRowBindingImpl(View root) {
        // 40 slots: slot 0 plus the 39 entries above. A smaller size would leave no room for slot
        // 39.
        this(root, mapBindings(null, root, 40, null, sViewsWithIds));
    }
    private FragmentCircleHistoryOriginRowBindingImpl(View root, Object[] bindings) {
        // Each cast must match both the view type at its slot and the base constructor's parameter
        // order. For example, bindings[13] (R.id.askProfile) comes first and becomes
        // askProfileImage. bindings[38] (R.id.tvVodTime) comes last and becomes vodTimeText.
        super(null, root
            , (com.google.android.material.imageview.ShapeableImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.cardview.widget.CardView) bindings[34]
            , (com.elrivan.bstage.sdk.core.common.view.GradientView) bindings[15]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[20]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (android.widget.ImageView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
        );
        // rootLayout is slot 0. Its tag is cleared once mapping has used it, and setRootTag()
        // records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs only after super has assigned all 35 fields. It leaves the flags at 0x1 before requestRebind()
        // is called.
        invalidateAll();
    }

    /**
     * Resets the flags under the lock and applies nothing, because no expression is bound. After
     * this, hasPendingBindings() is false until invalidateAll() runs again.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            originRowDirtyFlags = 0;
        }
    }
    /**
     * Holds the same lock as the writers, so a concurrent invalidateAll() lands either wholly
     * before or wholly after this check.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (originRowDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flags before requestRebind(), so the scheduled pass finds them nonzero.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            originRowDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * No variable ID is accepted. Returning false tells the caller the value was not stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * The base class was given 0 observable fields, so no change is reported here.
     */
    @Override
    public final boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }
}
