/*
 * Binds the reply sheet. The constructor maps the layout's views into an index array, casts the
 * kept ones into BottomSheetCircleReplyBinding, and ends by marking the whole binding dirty.
 * executeBindings then picks one of two resource strings for boundText based on mMessageHidden.
 * mDirtyFlags links the steps: invalidateAll sets 0x2, hasPendingBindings reports any nonzero
 * value, and executeBindings copies and clears it under the lock before touching the view.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrivan.bstage.browser.R;

public class BottomSheetCircleReplyBindingImpl extends BottomSheetCircleReplyBinding  {

    // binding index of each view id in the layout
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Indexes here start at 2. Slot 0 is cast as the root CoordinatorLayout and slot 1 as
        // boundText, and neither comes through an id entry in this table.
        sViewIds.put(R.id.layoutBottom, 2);
        sViewIds.put(R.id.ivHandle, 3);
        sViewIds.put(R.id.buttonClose, 4);
        sViewIds.put(R.id.scrollView, 5);
        sViewIds.put(R.id.textMessage, 6);
        sViewIds.put(R.id.imgEmoticon, 7);
        sViewIds.put(R.id.viewLine, 8);
        sViewIds.put(R.id.layoutSelect1, 9);
        sViewIds.put(R.id.layoutSelect1_5, 10);
        sViewIds.put(R.id.layoutSelect2, 11);
        sViewIds.put(R.id.iconMessageHide, 12);
        sViewIds.put(R.id.textMessageHide, 13);
        sViewIds.put(R.id.layoutSelect5, 14);
        sViewIds.put(R.id.textReport, 15);
        sViewIds.put(R.id.layoutSelect3, 16);
        sViewIds.put(R.id.textMute, 17);
        sViewIds.put(R.id.layoutSelect4, 18);
        sViewIds.put(R.id.textBan, 19);
    }
    @NonNull
    public final android.widget.TextView boundText;
    /**
     * The -1 start value is replaced by 0x2 in the constructor's invalidateAll call.
     */
    public long mDirtyFlags = -1L;

    public BottomSheetCircleReplyBindingImpl(@NonNull View root) {
        // The 20 slots cover indexes 0 to 19, and 19 is the largest index in sViewIds.
        this(root, ViewDataBinding.mapBindings(null, root, 20, null, sViewIds));
    }
    private BottomSheetCircleReplyBindingImpl(View root, Object[] bindings) {
        // Slots follow sViewIds, not argument order: layoutSelect5 is slot 14, layoutSelect3 is 16
        // and layoutSelect4 is 18. A view added to the layout must therefore have its index
        // matched in both places.
        super(null, root
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[8]
            );
        // views of the layout that this binding does not keep, only type-checked
        ImageView messageHideIcon = (ImageView) bindings[12];
        ImageView handleImage = (ImageView) bindings[3];
        ConstraintLayout bottomLayout = (ConstraintLayout) bindings[2];
        TextView messageHideText = (TextView) bindings[13];
        TextView reportText = (TextView) bindings[15];
        this.layoutRoot.setTag(null);
        this.boundText = (android.widget.TextView) bindings[1];
        this.boundText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first bind finds boundText set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x2 marks everything stale, and executeBindings tests it through the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing together under the lock means an invalidateAll that arrives
            // during the bind sets a fresh bit for the next pass instead of being erased.
            mDirtyFlags = 0;
        }
        Boolean messageHidden = mMessageHidden;
        java.lang.String messageHiddenBoundText = null;

        // Example: right after construction dirtyFlags is 0x2, so 0x2 & 0x3 is nonzero.
        // mMessageHidden is still null and therefore counts as false, so boundText gets
        // R.string.p00198. If mMessageHidden is set to true before a bind, it gets R.string.p00207
        // instead.
        if ((dirtyFlags & 0x3L) != 0) {

                // a null value counts as false
                boolean messageHiddenValue = ViewDataBinding.safeUnbox(messageHidden);
                if ((dirtyFlags & 0x3L) != 0) {
                    if(messageHiddenValue) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // Both strings are loaded from boundText's own Resources.
                messageHiddenBoundText = messageHiddenValue
                    ?
                    boundText.getResources().getString(R.string.p00207)
                    :
                    boundText.getResources().getString(R.string.p00198);
        }
        // When neither bit is set, the text is left as it was rather than reset to null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.boundText, messageHiddenBoundText);
        }
    }
}
