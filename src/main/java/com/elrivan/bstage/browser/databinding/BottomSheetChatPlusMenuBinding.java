/*
 * Abstract binding for a two-entry menu that holds final album and ask buttons, a centre view and
 * two plain enable flags.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetChatPlusMenuBinding extends ViewDataBinding {
    public final LinearLayout btnAlbum;
    public final LinearLayout btnAsk;
    public final View vCenter;
    /**
     * Setting a flag alone changes nothing; the subclass reads the flags only during a rebind.
     */
    public boolean isAlbumEnabled;
    public boolean isAskEnabled;
    public BottomSheetChatPlusMenuBinding(DataBindingComponent bindingComponent, View root, LinearLayout btnAlbum, LinearLayout btnAsk, View vCenter) {
        super(bindingComponent, root, 0);
        this.btnAlbum = btnAlbum;
        this.btnAsk = btnAsk;
        this.vCenter = vCenter;
    }

}
