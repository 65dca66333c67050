/*
 * Holds the views of a circle history row that can show several message forms. These include a
 * date header, the star's profile and name, and an ask block with the asker's profile and a
 * gradient. The row also has a reply preview, a text or emoticon message, a live block, a VOD card
 * with an encoding state, and a translation line. Each view is a final field assigned once by the
 * constructor. The base class receives 0 observable fields, so the binding never watches data.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class FragmentCircleHistoryOriginRowBinding extends androidx.databinding.ViewDataBinding {
    public static final int originRowDefaultId = 0;
    /**
     * The asker's profile image, slot 13 (R.id.askProfile) in the Impl's bindings array.
     */
    public final com.google.android.material.imageview.ShapeableImageView askProfileImage;

    /**
     * From R.id.clChatReplay, slot 24. emojiReplyLayout comes from R.id.clEmojiReplay, slot 27.
     */
    public final ConstraintLayout chatReplyLayout;

    public final ConstraintLayout emojiReplyLayout;

    /**
     * From R.id.clEncoding, slot 35. vodLayout is R.id.clVod at slot 36, and vodCard is
     * R.id.cvVodMain at slot 34.
     */
    public final ConstraintLayout encodingLayout;

    public final ConstraintLayout liveLayout;

    public final ConstraintLayout middleLayout;

    public final ConstraintLayout vodLayout;

    public final androidx.cardview.widget.CardView vodCard;

    /**
     * SDK GradientView from R.id.gradientView, slot 15.
     */
    public final com.elrivan.bstage.sdk.core.common.view.GradientView gradientBackground;

    public final ImageView emoticonImage;

    public final ImageView replyEmoticonImage;

    public final com.google.android.material.imageview.ShapeableImageView starProfileImage;

    public final ImageView vodImage;

    /**
     * The row's slot-0 container. The Impl clears its tag after mapping.
     */
    public final ConstraintLayout rootLayout;

    public final ConstraintLayout dateLayout;

    /**
     * From R.id.layoutMessage, slot 18. messageBodyLayout is R.id.llMessage, slot 23.
     */
    public final ConstraintLayout messageLayout;

    public final LinearLayout replyLayout;

    public final ConstraintLayout starNameLayout;

    /**
     * From R.id.liveReply, slot 33.
     */
    public final ImageView liveReplyImage;

    public final ConstraintLayout askLayout;

    public final LinearLayout askMeProfileLayout;

    public final LinearLayout messageBodyLayout;

    public final TextView dateText;

    public final TextView messageText;

    public final TextView replyText;

    public final TextView replyNameText;

    public final TextView starNameText;

    public final TextView timeText;

    /**
     * R.id.textTime2, slot 29, a second time label besides timeText (R.id.textTime, slot 7).
     */
    public final TextView time2Text;

    /**
     * The only AppCompatTextView here, from R.id.tvAskMessage at slot 16.
     */
    public final androidx.appcompat.widget.AppCompatTextView askMessageText;

    public final TextView askNameText;

    /**
     * From R.id.tvAskReplay, slot 17.
     */
    public final TextView askReplyText;

    public final TextView liveDescText;

    public final TextView translateText;

    public final TextView vodTimeText;


    /**
     * Thirty-five views are assigned in parameter order. The Impl's cast order must match this
     * list, because a view passed in the wrong position either fails its cast or lands in the
     * wrong field.
     */
    public FragmentCircleHistoryOriginRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, com.google.android.material.imageview.ShapeableImageView askProfileImage, ConstraintLayout chatReplyLayout, ConstraintLayout emojiReplyLayout, ConstraintLayout encodingLayout, ConstraintLayout liveLayout, ConstraintLayout middleLayout, ConstraintLayout vodLayout, androidx.cardview.widget.CardView vodCard, com.elrivan.bstage.sdk.core.common.view.GradientView gradientBackground, ImageView emoticonImage, ImageView replyEmoticonImage, com.google.android.material.imageview.ShapeableImageView starProfileImage, ImageView vodImage, ConstraintLayout rootLayout, ConstraintLayout dateLayout, ConstraintLayout messageLayout, LinearLayout replyLayout, ConstraintLayout starNameLayout, ImageView liveReplyImage, ConstraintLayout askLayout, LinearLayout askMeProfileLayout, LinearLayout messageBodyLayout, TextView dateText, TextView messageText, TextView replyText, TextView replyNameText, TextView starNameText, TextView timeText, TextView time2Text, androidx.appcompat.widget.AppCompatTextView askMessageText, TextView askNameText, TextView askReplyText, TextView liveDescText, TextView translateText, TextView vodTimeText) {
        super(bindingComponent, root
            , 0);
        this.askProfileImage = askProfileImage;
        this.chatReplyLayout = chatReplyLayout;
        this.emojiReplyLayout = emojiReplyLayout;
        this.encodingLayout = encodingLayout;
        this.liveLayout = liveLayout;
        this.middleLayout = middleLayout;
        this.vodLayout = vodLayout;
        this.vodCard = vodCard;
        this.gradientBackground = gradientBackground;
        this.emoticonImage = emoticonImage;
        this.replyEmoticonImage = replyEmoticonImage;
        this.starProfileImage = starProfileImage;
        this.vodImage = vodImage;
        this.rootLayout = rootLayout;
        this.dateLayout = dateLayout;
        this.messageLayout = messageLayout;
        this.replyLayout = replyLayout;
        this.starNameLayout = starNameLayout;
        this.liveReplyImage = liveReplyImage;
        this.askLayout = askLayout;
        this.askMeProfileLayout = askMeProfileLayout;
        this.messageBodyLayout = messageBodyLayout;
        this.dateText = dateText;
        this.messageText = messageText;
        this.replyText = replyText;
        this.replyNameText = replyNameText;
        this.starNameText = starNameText;
        this.timeText = timeText;
        this.time2Text = time2Text;
        this.askMessageText = askMessageText;
        this.askNameText = askNameText;
        this.askReplyText = askReplyText;
        this.liveDescText = liveDescText;
        this.translateText = translateText;
        this.vodTimeText = vodTimeText;
    }
}
