package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetChatPlus2MenuBinding extends ViewDataBinding {
    public final LinearLayout btnAlbum;
    public final LinearLayout btnAudio;
    public final LinearLayout layoutContent;
    /**
     * Plain fields with no setter. Writing them does not set any dirty bit, so nothing changes on
     * screen until executeBindings() runs with a matching bit set.
     */
    public boolean isAlbumEnabled;
    public boolean isAskEnabled;
    public boolean isAudioEnabled;
    public BottomSheetChatPlus2MenuBinding(DataBindingComponent bindingComponent, View root, LinearLayout btnAlbum, LinearLayout btnAudio, LinearLayout layoutContent) {
        super(bindingComponent, root, 0);
        this.btnAlbum = btnAlbum;
        this.btnAudio = btnAudio;
        this.layoutContent = layoutContent;
    }

}
