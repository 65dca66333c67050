/*
 * Drives a bottom-sheet menu with album, audio and ask entries from three plain boolean fields.
 * The constructor maps the inflated views into an array, stores them, clears their binding tags
 * and calls invalidateAll(), which sets dirty bit 8 and schedules a rebind. executeBindings()
 * takes and clears the bits under the instance lock. It then shows or hides the album views and
 * sets each entry's icon and label to full or 0.4 alpha. No setter raises a bit, so callers change
 * the booleans and then call invalidateAll().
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

public class BottomSheetChatPlus2MenuBindingImpl extends BottomSheetChatPlus2MenuBinding {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Starting at -1 sets every bit, so the binding counts as dirty until the constructor's invalidateAll()
     * replaces the value with 8.
     */
    public long dirtyFlags = -1L;
    /**
     * Views that only executeBindings() updates; the abstract base keeps the two buttons and
     * layoutContent.
     */
    public final ImageView iconAlbum;
    public final TextView labelAlbum;
    public final View dividerAlbum;
    public final ImageView iconAudio;
    public final TextView labelAudio;
    public final ImageView iconAsk;
    public final TextView labelAsk;

    public BottomSheetChatPlus2MenuBindingImpl(View root) {
        // Asks for 14 slots. Index 0 holds the root, indices 9 to 13 come from viewIdToIndex, and
        // indices 1 to 8 must be found through the layout's binding tags.
        this(root, ViewDataBinding.mapBindings(null, root, 14, null, viewIdToIndex));
    }

    private BottomSheetChatPlus2MenuBindingImpl(View root, Object[] bindings) {
        super(null, root, (LinearLayout) bindings[12], (LinearLayout) bindings[13], (LinearLayout) bindings[1]);
        // Views without a field of their own are still checked for their expected type
        NestedScrollView scroll = (NestedScrollView) bindings[10];
        TextView txtDesc = (TextView) bindings[11];
        TextView txtTitle = (TextView) bindings[9];
        layoutContent.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        iconAlbum = (ImageView) bindings[2];
        iconAlbum.setTag(null);
        labelAlbum = (TextView) bindings[3];
        labelAlbum.setTag(null);
        dividerAlbum = (View) bindings[4];
        dividerAlbum.setTag(null);
        iconAudio = (ImageView) bindings[5];
        iconAudio.setTag(null);
        labelAudio = (TextView) bindings[6];
        labelAudio.setTag(null);
        iconAsk = (ImageView) bindings[7];
        iconAsk.setTag(null);
        labelAsk = (TextView) bindings[8];
        labelAsk.setTag(null);
        // setRootTag(root) and invalidateAll() run only after every final field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Only the views at indices 9 to 13 are found by id, and executeBindings() changes none of
        // them.
        viewIdToIndex.put(R.id.txtTitle, 9);
        viewIdToIndex.put(R.id.scroll, 10);
        viewIdToIndex.put(R.id.txtDesc, 11);
        viewIdToIndex.put(R.id.btnAlbum, 12);
        viewIdToIndex.put(R.id.btnAudio, 13);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 falls inside all three masks that executeBindings() tests (9, 10 and 12). One invalidateAll() therefore
            // re-applies the album, audio and ask state together.
            dirtyFlags = 8;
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
        // Copying and zeroing happen in one locked step, so an invalidateAll() from another thread
        // lands in this pass or the next and is never lost.
        long flags = 0;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // batch finished
        boolean albumEnabled = isAlbumEnabled;
        boolean audioEnabled = isAudioEnabled;
        boolean askEnabled = isAskEnabled;
        int albumVisibility;
        float albumAlpha;
        float audioAlpha;
        float askAlpha;
        // Example: after invalidateAll(), flags is 8. If isAlbumEnabled is false, albumVisibility
        // becomes 8 (View.GONE) and albumAlpha 0.4. If it is true, they become 0 (View.VISIBLE)
        // and 1.0.
        if ((flags & 9) != 0) {
            if((flags & 9) != 0 ) {
                if(albumEnabled){
                    flags |= 160L;
                }else {
                    flags |= 80L;
                }
            }
            if(albumEnabled){
                albumVisibility = 0;
            }else {
                albumVisibility = 8;
            }
            if(albumEnabled){
                albumAlpha = 1.0F;
            }else {
                albumAlpha = 0.4F;
            }
        }else {
            // Placeholder values only; they are applied only under the same mask 9 test, which is
            // false here.
            albumAlpha = 0.0F;
            albumVisibility = 0;
        }
        if ((flags & 10) != 0) {
            if((flags & 10) !=0){
                if(audioEnabled){
                    flags |= 2048L;
                }else {
                    flags |= 1024L;
                }
            }
            // Audio has no visibility switch, only alpha: 1.0 when enabled, 0.4 when disabled.
            if(audioEnabled){
                audioAlpha = 1.0F;
            }else {
                audioAlpha = 0.4F;
            }
        }else {
            // Never applied, since the audio views update only when mask 10 matches.
            audioAlpha = 0.0F;
        }
        if ((flags & 12) != 0) {
            if((flags & 12) != 0){
                if(askEnabled){
                    flags |= 512L;
                }else {
                    flags |= 256L;
                }
            }
            // Ask follows the audio pattern under mask 12 and also changes only alpha.
            if(askEnabled){
                askAlpha = 1.0F;
            }else {
                askAlpha = 0.4F;
            }
        }else {
            askAlpha = 0.0F;
        }
        if ((flags & 9) != 0) {
            // The album state alone decides whether layoutContent and dividerAlbum are shown, so a
            // disabled album hides both.
            layoutContent.setVisibility(albumVisibility);
            dividerAlbum.setVisibility(albumVisibility);
            // View.setAlpha needs API level 11, so older platforms skip the alpha change.
            if(getBuildSdkInt() >= 11){
                iconAlbum.setAlpha(albumAlpha);
                labelAlbum.setAlpha(albumAlpha);
            }
        }
        if ((flags & 10) != 0 && getBuildSdkInt() >= 11) {
                iconAudio.setAlpha(audioAlpha);
                labelAudio.setAlpha(audioAlpha);
        }
        if ((flags & 12) != 0 && getBuildSdkInt() >= 11) {
                iconAsk.setAlpha(askAlpha);
                labelAsk.setAlpha(askAlpha);
        }
    }
}
