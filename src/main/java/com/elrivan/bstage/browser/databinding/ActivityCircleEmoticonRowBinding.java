/*
 * Holds the three typed views of one emoticon row (the image, the root layout and a text view),
 * assigned once by the constructor from views the subclass looks up; the 0 passed to
 * ViewDataBinding means no observable fields are tracked.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCircleEmoticonRowBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ImageView imgEmoticon;

    public final LinearLayout rootLayout;

    public final TextView textTest;

    static {
        DEFAULT_VALUE = 0;
    }

    public ActivityCircleEmoticonRowBinding(DataBindingComponent bindingComponent, View root,
            ImageView imgEmoticon, LinearLayout rootLayout, TextView textTest) {
        super(bindingComponent, root, 0);
        this.imgEmoticon = imgEmoticon;
        this.rootLayout = rootLayout;
        this.textTest = textTest;
    }
}
