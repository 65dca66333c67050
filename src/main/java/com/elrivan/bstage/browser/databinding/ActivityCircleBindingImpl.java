/*
 * Binds the circle activity layout. A static id map gives each view id a slot index, the public
 * constructor has mapBindings fill a 66-slot array from the view tree, and the private constructor
 * casts each slot into a field of the base class. No variables or observed fields exist, so
 * executeBindings only clears dirtyFlags, setVariable handles no id, and onFieldChange reacts to
 * nothing. Every read and write of dirtyFlags happens while holding this object's monitor.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.browser.ui.circle.view.ViewAskQuestionShare;
import com.elrivan.bstage.sdk.core.common.view.TopFadingRecyclerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class ActivityCircleBindingImpl extends ActivityCircleBinding  {

    /**
     * Static and filled once at class load, so every instance shares it; it maps a view resource
     * id to its slot in the bindings array, using indices 1 to 65.
     */
    public static final SparseIntArray idToIndexMap = new SparseIntArray();

    /**
     * -1 sets all 64 bits, so hasPendingBindings() reports true until invalidateAll() narrows the flags to 1 during
     * construction.
     */
    public long dirtyFlags = -1l;

    static {
        // Each index must equal the slot that the matching cast in the private constructor reads;
        // for example layout_root maps to 1, and bindings[1] becomes the layoutRoot argument.
        idToIndexMap.put(R.id.layout_root, 1);
        idToIndexMap.put(R.id.chatLoadProgress, 2);
        idToIndexMap.put(R.id.containerLive, 3);
        idToIndexMap.put(R.id.viewDimTop, 4);
        idToIndexMap.put(R.id.layout_root_inner, 5);
        idToIndexMap.put(R.id.layoutInner, 6);
        idToIndexMap.put(R.id.containerTop, 7);
        idToIndexMap.put(R.id.containerStarChat, 8);
        idToIndexMap.put(R.id.layoutBottomButtons, 9);
        idToIndexMap.put(R.id.layoutBottomPlus, 10);
        idToIndexMap.put(R.id.buttonBottomPlus, 11);
        idToIndexMap.put(R.id.buttonBottomChat, 12);
        idToIndexMap.put(R.id.buttonBottomEmoticon, 13);
        idToIndexMap.put(R.id.layoutBottomLiveDuration, 14);
        idToIndexMap.put(R.id.textLiveDuration, 15);
        idToIndexMap.put(R.id.layoutBottom, 16);
        idToIndexMap.put(R.id.containerChat, 17);
        idToIndexMap.put(R.id.layoutBottomInner, 18);
        idToIndexMap.put(R.id.layoutChatHidden, 19);
        idToIndexMap.put(R.id.imgChatHidden, 20);
        idToIndexMap.put(R.id.textChatHidden, 21);
        idToIndexMap.put(R.id.viewLineCollapse, 22);
        idToIndexMap.put(R.id.layoutAlerts, 23);
        idToIndexMap.put(R.id.layoutLiveAlert, 24);
        idToIndexMap.put(R.id.textAlert, 25);
        idToIndexMap.put(R.id.layoutLiveNetworkAlert, 26);
        idToIndexMap.put(R.id.tvLiveNetworkAlert, 27);
        idToIndexMap.put(R.id.clReconnectProgress, 28);
        idToIndexMap.put(R.id.reconnectLinearProgressIndicator, 29);
        idToIndexMap.put(R.id.reconnectCircularProgressIndicator, 30);
        idToIndexMap.put(R.id.layoutLivePause, 31);
        idToIndexMap.put(R.id.textDesc, 32);
        idToIndexMap.put(R.id.viewAskQuestionShare, 33);
        idToIndexMap.put(R.id.buttonFullScreen, 34);
        idToIndexMap.put(R.id.vKeyboardBackgroundDim, 35);
        idToIndexMap.put(R.id.layoutEmoticon, 36);
        idToIndexMap.put(R.id.layoutEmoticonTab, 37);
        idToIndexMap.put(R.id.iconEmoticonTabPlus, 38);
        idToIndexMap.put(R.id.emoticonTabList, 39);
        idToIndexMap.put(R.id.emoticonScrollView, 40);
        idToIndexMap.put(R.id.emoticonList, 41);
        idToIndexMap.put(R.id.stickerProgressIndicator, 42);
        idToIndexMap.put(R.id.txtStickerEmpty, 43);
        idToIndexMap.put(R.id.layoutChatInput, 44);
        idToIndexMap.put(R.id.layoutChatTop, 45);
        idToIndexMap.put(R.id.layoutChatReply, 46);
        idToIndexMap.put(R.id.viewLineChatReplyTop, 47);
        idToIndexMap.put(R.id.buttonReplyClose, 48);
        idToIndexMap.put(R.id.imgReplyEmoticon, 49);
        idToIndexMap.put(R.id.textReply, 50);
        idToIndexMap.put(R.id.etChat, 51);
        idToIndexMap.put(R.id.buttonChatSend, 52);
        idToIndexMap.put(R.id.buttonEmoticon, 53);
        idToIndexMap.put(R.id.buttonPlus, 54);
        idToIndexMap.put(R.id.layoutSelectedEmoticon, 55);
        idToIndexMap.put(R.id.buttonSelectedEmoticonClose, 56);
        idToIndexMap.put(R.id.imgSelectedEmoticon, 57);
        idToIndexMap.put(R.id.viewTest, 58);
        idToIndexMap.put(R.id.buttonTest, 59);
        idToIndexMap.put(R.id.buttonChatTest, 60);
        idToIndexMap.put(R.id.layoutDebugText, 61);
        idToIndexMap.put(R.id.scrollViewDebug, 62);
        idToIndexMap.put(R.id.textDebug, 63);
        idToIndexMap.put(R.id.buttonDebugClose, 64);
        idToIndexMap.put(R.id.buttonDebugSend, 65);
    }

    /**
     * Entry point from inflation: the root view is walked once here and never searched again.
     */
    public ActivityCircleBindingImpl(View root) {
        // 66 is the array size, slot 0 plus the highest index 65. It must stay larger than every
        // index in the map, so adding a view with index 66 means raising it. The component and
        // includes arguments are both null.
        this(root, ViewDataBinding.mapBindings(null, root, 66, null, idToIndexMap));
    }

    /**
     * Private, so instances are only built from an already mapped array that the public
     * constructor supplies.
     */
    private ActivityCircleBindingImpl(View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor declares, in base parameter order; a
        // slot holding a different view class throws ClassCastException before any field is set.
        super(null, root, (AppCompatImageButton) bindings[12], (AppCompatImageButton) bindings[13], (AppCompatImageButton) bindings[11], (AppCompatImageButton) bindings[52], (Button) bindings[60], (Button) bindings[64], (Button) bindings[65], (AppCompatImageButton) bindings[53], (AppCompatImageButton) bindings[34], (AppCompatImageButton) bindings[54], (Button) bindings[59], (FrameLayout) bindings[2], (ConstraintLayout) bindings[28], (FrameLayout) bindings[17], (FrameLayout) bindings[3], (FrameLayout) bindings[8], (FrameLayout) bindings[7], (ConstraintLayout) bindings[0], (TopFadingRecyclerView) bindings[41], (NestedScrollView) bindings[40], (RecyclerView) bindings[39], (EditText) bindings[51], (ImageView) bindings[38], (ImageView) bindings[20], (ImageView) bindings[49], (ImageView) bindings[57], (LinearLayout) bindings[23], (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[9], (LinearLayout) bindings[14], (LinearLayout) bindings[10], (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[44], (ConstraintLayout) bindings[46], (ConstraintLayout) bindings[61], (ConstraintLayout) bindings[36], (ConstraintLayout) bindings[6], (CardView) bindings[24], (CardView) bindings[26], (CardView) bindings[31], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[55], (NestedScrollView) bindings[62], (CircularProgressIndicator) bindings[42], (TextView) bindings[25], (TextView) bindings[21], (TextView) bindings[63], (TextView) bindings[15], (TextView) bindings[50], (TextView) bindings[27], (TextView) bindings[43], (View) bindings[35], (ViewAskQuestionShare) bindings[33], (View) bindings[4], (View) bindings[47], (View) bindings[22], (View) bindings[58]);
        // Runs after super has assigned rootContainer; it clears that view's tag.
        this.rootContainer.setTag(null);
        // setRootTag(root) and invalidateAll() run only after super has assigned every view field.
        setRootTag(root);
        // Narrows dirtyFlags from -1 to 1 and requests a rebind; once executeBindings runs, the
        // flags drop to 0.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so resetting the flags is the whole job; the lock pairs
            // with the one in hasPendingBindings and invalidateAll.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending: -1 before construction finishes, 1 after
            // invalidateAll, 0 after executeBindings.
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // One bit marks a full rebind; this binding has no per-field bits to track.
            dirtyFlags = 0x1L;
        }
        // requestRebind() is called after the lock is released, so it does not run while holding this object's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is reported as not handled.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification ever leads to a rebind.
        return false;
    }
}
