/*
 * Holds the seven views of a chat message row as final fields, each assigned once in the
 * constructor. The base class receives 0 observable fields, so nothing here is watched for
 * changes.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class FragmentCircleChatRowBinding extends androidx.databinding.ViewDataBinding {
    public static final int chatRowDefaultId = 0;
    public final ImageView iconLeftReply;

    public final ImageView emoticonImage;

    public final ConstraintLayout messageLayout;

    public final LinearLayout replyLayout;

    public final TextView messageText;

    public final TextView replyText;

    public final TextView translateText;


    /**
     * Stores the arguments in the order given. FragmentCircleChatRowBindingImpl passes slots 2, 8,
     * 0, 3, 7, 5 and 9 of its bindings array in this order, so the order of the parameters and the
     * casts must stay aligned.
     */
    public FragmentCircleChatRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView iconLeftReply, ImageView emoticonImage, ConstraintLayout messageLayout, LinearLayout replyLayout, TextView messageText, TextView replyText, TextView translateText) {
        super(bindingComponent, root
            , 0);
        this.iconLeftReply = iconLeftReply;
        this.emoticonImage = emoticonImage;
        this.messageLayout = messageLayout;
        this.replyLayout = replyLayout;
        this.messageText = messageText;
        this.replyText = replyText;
        this.translateText = translateText;
    }
}
