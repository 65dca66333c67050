/*
 * Drives a two-entry bottom-sheet menu, album and ask, from two plain booleans. The constructor
 * maps the inflated views, stores the icons and labels, clears their binding tags and calls
 * invalidateAll(), which sets dirty bit 4 and schedules a rebind. executeBindings() takes and
 * clears the bits under the instance lock. It then sets each entry's icon and label to alpha 1.0
 * when enabled or 0.4 when not. No setter raises a bit, so callers change the flags and then call
 * invalidateAll().
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.R;

public class BottomSheetChatPlusMenuBindingImpl extends BottomSheetChatPlusMenuBinding {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * -1 keeps every bit dirty until the constructor's invalidateAll() sets the value to 4.
     */
    public long dirtyFlags = -1L;
    public final ImageView iconAlbum;
    public final TextView labelAlbum;
    public final ImageView iconAsk;
    public final TextView labelAsk;

    public BottomSheetChatPlusMenuBindingImpl(View root) {
        // Asks for 11 slots. Index 0 is the root, indices 5 to 10 are found by id through
        // viewIdToIndex, and indices 1 to 4 are found through the layout's binding tags.
        this(root, ViewDataBinding.mapBindings(null, root, 11, null, viewIdToIndex));
    }

    private BottomSheetChatPlusMenuBindingImpl(View root, Object[] bindings) {
        // vCenter comes from slot 8 and the two buttons from slots 9 and 10; executeBindings()
        // changes none of these.
        super(null, root, (LinearLayout) bindings[9], (LinearLayout) bindings[10], (View) bindings[8]);
        // Views without a field of their own are still checked for their expected type
        NestedScrollView scroll = (NestedScrollView) bindings[6];
        TextView txtDesc = (TextView) bindings[7];
        TextView txtTitle = (TextView) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        iconAlbum = (ImageView) bindings[1];
        iconAlbum.setTag(null);
        labelAlbum = (TextView) bindings[2];
        labelAlbum.setTag(null);
        iconAsk = (ImageView) bindings[3];
        iconAsk.setTag(null);
        labelAsk = (TextView) bindings[4];
        labelAsk.setTag(null);
        setRootTag(root);
        // Runs only after every final field is assigned, so executeBindings() never meets an unset view.
        invalidateAll();
    }

    static {
        viewIdToIndex.put(R.id.txtTitle, 5);
        viewIdToIndex.put(R.id.scroll, 6);
        viewIdToIndex.put(R.id.txtDesc, 7);
        viewIdToIndex.put(R.id.vCenter, 8);
        viewIdToIndex.put(R.id.btnAlbum, 9);
        viewIdToIndex.put(R.id.btnAsk, 10);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside both masks that executeBindings() tests, 5 for album and 6 for ask, so one invalidateAll()
            // re-applies both.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags = 0;
        // Reading and zeroing together under the lock keeps an invalidateAll() on another thread
        // from being lost between the two steps.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // batch finished
        boolean albumEnabled = isAlbumEnabled;
        boolean askEnabled = isAskEnabled;
        float albumAlpha;
        // Starts at 0 because its branch has no else. The value is applied only when mask 6
        // matches, and that branch also assigns it.
        float askAlpha = 0;
        // Example: after invalidateAll(), flags is 4 and 4 & 5 is nonzero. A disabled album then
        // gives albumAlpha 0.4, and an enabled one gives 1.0.
        if ((flags & 5) != 0) {
            if((flags & 5) != 0){
                if(albumEnabled){
                    flags |= 16L;
                }else {
                    flags |= 8L;
                }
            }
            if(albumEnabled){
                albumAlpha = 1.0F;
            }else {
                albumAlpha = 0.4F;
            }
        }else {
            // Never applied, because the album views update only under the same mask 5 test.
            albumAlpha = 0.0F;
        }
        if ((flags & 6) != 0) {
            if((flags & 6) !=0) {
                if (askEnabled) {
                    flags |= 64L;
                } else {
                    flags |= 32L;
                }
            }
            if(askEnabled){
                askAlpha = 1.0F;
            }else {
                askAlpha = 0.4F;
            }
        }
        if ((flags & 5) != 0) {
            // View.setAlpha exists from API level 11, so older platforms leave the alpha
            // unchanged.
            if(getBuildSdkInt() >= 11){
                iconAlbum.setAlpha(albumAlpha);
                labelAlbum.setAlpha(albumAlpha);
            }
        }
        if ((flags & 6) != 0 && getBuildSdkInt() >= 11) {
                iconAsk.setAlpha(askAlpha);
                labelAsk.setAlpha(askAlpha);
        }
    }
}
