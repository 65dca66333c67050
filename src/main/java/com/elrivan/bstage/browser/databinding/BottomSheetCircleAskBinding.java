/*
 * Besides the ask sheet's views, carries an image path. The field and its getter live here, while
 * a subclass implements the setter. The constructor forwards bindingComponent and root to
 * ViewDataBinding and assigns the seven views once.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the ask sheet, and the picked image path the fragment sets.
 */
public abstract class BottomSheetCircleAskBinding extends ViewDataBinding {
    public final Button buttonOk;
    public final EditText etTitle;
    public final ImageView image;
    public final FrameLayout imgProgress;
    public final LinearLayout llTime;
    public final NestedScrollView scrollView;
    public final TextView tvTime;

    public BottomSheetCircleAskBinding(DataBindingComponent bindingComponent, View root
            , Button buttonOk
            , EditText etTitle
            , ImageView image
            , FrameLayout imgProgress
            , LinearLayout llTime
            , NestedScrollView scrollView
            , TextView tvTime) {
        super(bindingComponent, root, 0);
        this.buttonOk = buttonOk;
        this.etTitle = etTitle;
        this.image = image;
        this.imgProgress = imgProgress;
        this.llTime = llTime;
        this.scrollView = scrollView;
        this.tvTime = tvTime;
    }

    /**
     * Protected so the subclass's setImagePath can store into it. It holds null until a value is
     * stored.
     */
    protected String mImagePath;

    /**
     * Only reads back the field and has no other effect.
     */
    public String getImagePath() {
        return mImagePath;
    }

    /**
     * Abstract, so what setting a path does beyond storing it is decided by the concrete subclass.
     */
    public abstract void setImagePath(String imagePath);
}
