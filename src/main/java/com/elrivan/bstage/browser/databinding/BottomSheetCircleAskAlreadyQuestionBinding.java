/*
 * Holds final references to the already-asked sheet's views, including an SDK GradientView. A
 * concrete subclass supplies the views, and the constructor hands bindingComponent and root to
 * ViewDataBinding before storing each one.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.elrivan.bstage.sdk.core.common.view.GradientView;

/**
 * Views of the sheet shown when a question was already asked.
 */
public abstract class BottomSheetCircleAskAlreadyQuestionBinding extends ViewDataBinding {
    public final CardView cvContent;
    public final GradientView gradientView;
    public final ImageView ivImage;
    public final LinearLayout llEmpty;
    public final AppCompatTextView tvQuestion;
    public final TextView tvTime;
    public final TextView tvTitle;

    /**
     * Parameters are matched by position. tvTime and tvTitle are both TextView, so passing them
     * swapped compiles but mixes up the two fields.
     */
    public BottomSheetCircleAskAlreadyQuestionBinding(DataBindingComponent bindingComponent, View root
            , CardView cvContent
            , GradientView gradientView
            , ImageView ivImage
            , LinearLayout llEmpty
            , AppCompatTextView tvQuestion
            , TextView tvTime
            , TextView tvTitle) {
        // The 0 declares no observable local fields.
        super(bindingComponent, root, 0);
        this.cvContent = cvContent;
        this.gradientView = gradientView;
        this.ivImage = ivImage;
        this.llEmpty = llEmpty;
        this.tvQuestion = tvQuestion;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }
}
