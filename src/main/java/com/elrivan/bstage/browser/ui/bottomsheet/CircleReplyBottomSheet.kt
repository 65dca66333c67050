/*
 * Shows a bottom sheet for one chat message: a styled preview line made of sender labels,
 * nickname, an optional icon and the message body, with a set of actions below it. newInstance
 * copies the message and options into fields. initView reads those fields once the binding exists.
 * It builds the preview and hides actions that don't fit the viewer's user type or the sender.
 * Tapping an action reports an index from 0 to 4 through selectListener and dismisses, while the
 * copy action puts copyText on the clipboard instead. The sheet callback pushes the sheet back to
 * expanded whenever it collapses or hides.
 */
package com.elrivan.bstage.browser.ui.bottomsheet

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.TypefaceSpan
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.Window
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.compat.CompatUtils
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.databinding.BottomSheetCircleReplyBinding
import com.elrivan.bstage.browser.ui.base.BaseBottomSheetDialogFragment
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import com.elrivan.bstage.browser.ui.circle.utils.CircleExtension
import com.elrivan.bstage.browser.ui.model.ChatData
import com.elrivan.bstage.sdk.core.common.CenterImageSpan
import com.elrivan.bstage.sdk.core.common.RoundedBackgroundSpan
import com.elrivan.bstage.sdk.core.ui.model.AskMessageData
import com.elrivan.bstage.sdk.core.ui.model.EmoticonMessageData
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson

class CircleReplyBottomSheet : BaseBottomSheetDialogFragment<BottomSheetCircleReplyBinding>(R.layout.bottom_sheet_circle_reply), View.OnClickListener {

    companion object {
        /**
         * Options are stored straight into the new instance's fields, and initView reads them
         * later to build the preview and the action set. An instance made any other way keeps the
         * defaults: no message, Normal user type and no listener.
         */
        fun newInstance(
            message: ChatData,
            messageText: CharSequence,
            userType: CircleActivity.UserType,
            showMessageHint: Boolean = false,
            showNicknameHint: Boolean = false,
            showActions: Boolean = true,
            selectListener: ((Int) -> Unit)?
        ): CircleReplyBottomSheet {
            val circleReplyBottomSheet = CircleReplyBottomSheet()
            // Only the baseMessage and the useTranslate flag of the ChatData are kept; the rest of
            // it is not used here.
            circleReplyBottomSheet.messageItem = message.baseMessage
            circleReplyBottomSheet.useTranslate = message.useTranslate
            circleReplyBottomSheet.userType = userType
            circleReplyBottomSheet.showMessageHint = showMessageHint
            circleReplyBottomSheet.showNicknameHint = showNicknameHint
            circleReplyBottomSheet.showActions = showActions
            circleReplyBottomSheet.selectListener = selectListener
            return circleReplyBottomSheet
        }
    }

    private var messageItem: ChatMessageViewItem? = null
    private var showMessageHint = false
    private var showNicknameHint = false
    private var showActions = false
    private var selectListener: ((Int) -> Unit)? = null
    private var useTranslate = false
    /**
     * Text the copy action puts on the clipboard. initView sets it, and it is empty for file
     * messages; when it is null or empty, the copy action is hidden.
     */
    private var copyText: String? = null
    /**
     * Picks which branch of initView's action rules applies; the default Normal falls into the
     * else branch.
     */
    private var userType: CircleActivity.UserType = CircleActivity.UserType.Normal

    override fun showDialog(manager: FragmentManager) {

    }

    override fun getBottomSheetCallback(): BottomSheetBehavior.BottomSheetCallback {
        return object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A drag that starts while the scroll view is scrolled down is meant to scroll the
                // content, so the sheet is reset to expanded instead of moving.
                if (newState == BottomSheetBehavior.STATE_DRAGGING && binding.scrollView.scrollY > 0) {
                    behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                } else if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    // Any move to collapsed or hidden is turned back, so swiping can't close the
                    // sheet; it closes only through dismiss in onClick.
                    behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }
    }

    /**
     * Builds the preview as one plain string, then finds each part again with indexOf to place
     * spans. For example, a STAR sender "Ann" who is also the current user, writing "hi", gives
     * "<label> Ann operator_icon hi". The label gets the small rounded style, "Ann" gets primary
     * colour and a semibold font, and the token gets the star icon.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // The message counts as translated only when it uses translation and translation is on.
        binding.mMessageHidden = useTranslate && GlobalConfig.Prefs.isUseTranslate(requireContext())
        // Holds labels, nickname, optional token and body, each followed by a space; the span code
        // below depends on this order.
        var cleanText = ""
        // text is what the preview shows and copyTextBody is what copy puts on the clipboard; the
        // two differ only for file messages.
        var text = messageItem?.message
        var copyTextBody = messageItem?.message
        binding.emoticonImage.visibility = View.GONE
        // customType is uppercased before it is compared, so its case in the message does not
        // matter. Emoticon messages carry JSON whose message is shown and copied, and whose image
        // is loaded into emoticonImage.
        if (messageItem?.customType?.uppercase() == GlobalConfig.emoticonCustomType) {
            val emoticonData = Gson().fromJson(messageItem?.message, EmoticonMessageData::class.java)
            text = emoticonData.message
            copyTextBody = emoticonData.message
            binding.emoticonImage.visibility = View.VISIBLE
            Glide.with(requireContext()).load(emoticonData.item.img).into(binding.emoticonImage)
        } else if (messageItem?.customType?.uppercase() == GlobalConfig.fileCustomType) {
            val fileMessageData = Gson().fromJson(messageItem?.message, FileMessageData::class.java)
            // File messages show a fixed string in place of their JSON body, plus a thumbnail
            // cropped with 4dp rounded corners.
            text = getString(R.string.p00216)
            binding.emoticonImage.visibility = View.VISIBLE
            Glide.with(requireContext())
                .load(fileMessageData.item?.url.orEmpty())
                .transform(CenterCrop(), RoundedCorners(Extension.convertDpToPixels(requireContext(), 4.0)))
                .into(binding.emoticonImage)
            // An empty copy body makes the copy action hidden further down.
            copyTextBody = ""
        } else if (messageItem?.customType?.uppercase() == GlobalConfig.askCustomType) {
            // Ask messages show and copy only the answer's message from their JSON.
            val askMessageData = Gson().fromJson(messageItem?.message, AskMessageData::class.java)
            text = askMessageData.answer.message
            copyTextBody = askMessageData.answer.message
        }
        var masterText : String? = null
        var managerText : String? = null
        // True only for sender type "STAR"; it controls the nickname style and whether the icon
        // token is added.
        val operatorMessage = messageItem?.sender?.type == "STAR"
        // A message sent by the current user gets a label in front.
        if (messageItem?.sender?.userId == CircleExtension.getCurrentUserId()) {
            masterText = BrowserApplication.getAppContext().getString(R.string.p00093)
            cleanText += "$masterText "
        }
        // A sender of type "MONITOR" gets a second label, placed after the current-user label when
        // both apply.
        if (messageItem?.sender?.type == "MONITOR") {
            managerText = BrowserApplication.getAppContext().getString(R.string.p00094)
            cleanText += "$managerText "
        }

        cleanText += messageItem?.sender?.nickname + " "
        if (operatorMessage) {
            // The token is placeholder text; the image span placed on it below draws the icon over
            // these characters.
            cleanText += "operator_icon "
        }
        cleanText += text
        copyText = copyTextBody
        // Where the next indexOf starts. It is moved past each label that gets styled, so later
        // searches skip text that is already styled.
        var currentIndex = 0
        var startIndex: Int
        var endIndex: Int
        val spannableText = SpannableStringBuilder(cleanText)

        masterText?.let {
            startIndex = cleanText.indexOf(it, currentIndex, false)
            endIndex = startIndex + it.length
            if (startIndex != -1) {
                // This label is shrunk to 0.75 of the text size and drawn on a rounded background
                // of 10dp radius with 4dp and 1dp padding values.
                spannableText.setSpan(RelativeSizeSpan(0.75f), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableText.setSpan(
                    RoundedBackgroundSpan(
                        BrowserApplication.getAppContext().getColor(
                            R.color.always_lightgrey030_a
                        ),
                        BrowserApplication.getAppContext().getColor(
                            R.color.mode_text_tertiary
                        ),
                        Extension.dpToPx(10.0).toFloat(),
                        Extension.convertDpToPixels(BrowserApplication.getAppContext(), 4.0),
                        Extension.convertDpToPixels(BrowserApplication.getAppContext(), 1.0),
                        Extension.convertDpToPixels(BrowserApplication.getAppContext(), 10.0).toFloat(),
                    ), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Moves the search start past the label, so the nickname lookup can't match
                // inside it.
                currentIndex = endIndex
            }
        }

        managerText?.let {
            startIndex = cleanText.indexOf(it, 0, false)
            endIndex = startIndex + it.length
            if (startIndex != -1) {
                // The manager label gets the same rounded background but keeps the full text size.
                spannableText.setSpan(
                    RoundedBackgroundSpan(
                        BrowserApplication.getAppContext().getColor(
                            R.color.always_lightgrey030_a
                        ),
                        BrowserApplication.getAppContext().getColor(
                            R.color.mode_text_tertiary
                        ),
                        Extension.dpToPx(10.0).toFloat(),
                        Extension.convertDpToPixels(BrowserApplication.getAppContext(), 4.0),
                        Extension.convertDpToPixels(BrowserApplication.getAppContext(), 1.0),
                        Extension.convertDpToPixels(BrowserApplication.getAppContext(), 10.0).toFloat(),
                    ), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Moves the search start past this label, so the nickname search begins after it.
                currentIndex = endIndex
            }
        }

        val operatorNameToken = "operator_icon"

        // The nickname is searched from the end of the labels. Operator senders get primary colour
        // and a semibold font; everyone else gets the quaternary colour.
        messageItem?.sender?.nickname?.let {
            startIndex = cleanText.indexOf(it, currentIndex, false)
            endIndex = startIndex + it.length
            if (startIndex != -1) {
                if (operatorMessage) {
                    spannableText.setSpan(ForegroundColorSpan(BrowserApplication.getAppContext().getColor(R.color.mode_text_primary)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val builder = Typeface.create(ResourcesCompat.getFont(BrowserApplication.getAppContext(), R.font.pretendard_semibold), Typeface.NORMAL)
                    spannableText.setSpan(TypefaceSpan(builder), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    spannableText.setSpan(ForegroundColorSpan(BrowserApplication.getAppContext().getColor(R.color.mode_text_quaternary)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        if (operatorMessage) {
            // The search starts at currentIndex, which points past the labels, so the first
            // "operator_icon" after them is the one that gets the icon.
            startIndex = cleanText.indexOf(operatorNameToken, currentIndex, false)
            endIndex = startIndex + operatorNameToken.length
            if (startIndex != -1) {
                val drawable = BrowserApplication.getAppContext().getDrawable(R.drawable.icon_circle_star)
                drawable?.let {
                    // A drawable draws nothing until it has bounds, so it is given its own
                    // intrinsic size; the tint matches the operator nickname colour.
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                    it.setTintList(ColorStateList.valueOf(BrowserApplication.getAppContext().getColor(R.color.mode_text_primary)))
                    val span = CenterImageSpan(drawable)
                    spannableText.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        // Primary colour is the base for every part no span recolours, such as the message body.
        binding.messageText.setTextColor(BrowserApplication.getAppContext().getColor(R.color.mode_text_primary))
        binding.messageText.text = spannableText
        // A tap on the root layout dismisses the sheet, the same as the close button.
        binding.layoutRoot.setOnClickListener(this)
        binding.buttonClose.setOnClickListener(this)
        binding.layoutSelect1.setOnClickListener(this)
        binding.layoutSelect1_5.setOnClickListener(this)
        binding.layoutSelect2.setOnClickListener(this)
        binding.layoutSelect3.setOnClickListener(this)
        binding.layoutSelect4.setOnClickListener(this)
        binding.layoutSelect5.setOnClickListener(this)
        // The rules below only hide views. In the Manager branch, the first action is always
        // hidden, and actions 3 to 5 are hidden for the user's own messages and for STAR or
        // MONITOR senders.
        when (userType) {
            CircleActivity.UserType.Manager -> {
                binding.layoutSelect1.visibility = View.GONE
                if (messageItem?.sender?.userId == CircleExtension.getCurrentUserId()) {
                    binding.layoutSelect3.visibility = View.GONE
                    binding.layoutSelect4.visibility = View.GONE
                    binding.layoutSelect5.visibility = View.GONE
                }
                if (messageItem?.sender?.type == "STAR") {
                    binding.layoutSelect3.visibility = View.GONE
                    binding.layoutSelect4.visibility = View.GONE
                    binding.layoutSelect5.visibility = View.GONE
                } else if (messageItem?.sender?.type == "MONITOR") {
                    binding.layoutSelect3.visibility = View.GONE
                    binding.layoutSelect4.visibility = View.GONE
                    binding.layoutSelect5.visibility = View.GONE
                }
            }
            // With user type None, actions 1, 3 and 4 are hidden. Without showActions, action 2 is
            // hidden, and action 5 is hidden only for STAR or MONITOR senders; with showActions,
            // action 5 is hidden.
            CircleActivity.UserType.None -> {
                binding.layoutSelect1.visibility = View.GONE
                if (!showActions) {
                    binding.layoutSelect2.visibility = View.GONE
                }
                binding.layoutSelect3.visibility = View.GONE
                binding.layoutSelect4.visibility = View.GONE
                if (!showActions) {
                    if (messageItem?.sender?.type == "STAR") {
                        binding.layoutSelect5.visibility = View.GONE
                    } else if (messageItem?.sender?.type == "MONITOR") {
                        binding.layoutSelect5.visibility = View.GONE
                    }
                } else {
                    binding.layoutSelect5.visibility = View.GONE
                }
            }
            else -> {
                // For every other user type, actions 3 to 5 are hidden for the user's own messages
                // and for STAR or MONITOR senders, and action 1 is hidden for ask messages.
                if (messageItem?.sender?.userId == CircleExtension.getCurrentUserId()) {
                    binding.layoutSelect3.visibility = View.GONE
                    binding.layoutSelect4.visibility = View.GONE
                    binding.layoutSelect5.visibility = View.GONE
                }
                if (messageItem?.sender?.type == "STAR") {
                    binding.layoutSelect3.visibility = View.GONE
                    binding.layoutSelect4.visibility = View.GONE
                    binding.layoutSelect5.visibility = View.GONE
                } else if (messageItem?.sender?.type == "MONITOR") {
                    binding.layoutSelect3.visibility = View.GONE
                    binding.layoutSelect4.visibility = View.GONE
                    binding.layoutSelect5.visibility = View.GONE
                }
                if (messageItem?.customType?.uppercase() == GlobalConfig.askCustomType) {
                    binding.layoutSelect1.visibility = View.GONE
                }
            }
        }


        // Runs after the user-type rules, so copy is hidden for any user type when there is
        // nothing to copy, such as file messages or empty bodies.
        if (copyText.isNullOrEmpty()) {
            binding.layoutSelect1_5.visibility = View.GONE
        }

        // The hint flags only swap the wording of the mute and ban texts; they don't change
        // visibility.
        if (showNicknameHint) {
            binding.muteText.setText(R.string.p00147)
        }

        if (showMessageHint) {
            binding.banText.setText(R.string.p00148)
        }

        dialog?.window?.run {
            // Clears the window background and title, so only the sheet's own layout is drawn.
            CompatUtils.setWindowBackgroundColor(Color.TRANSPARENT, this)
            requestFeature(Window.FEATURE_NO_TITLE)
            Extension.delegate.setWindowTransparent(requireContext(), this)
        }
    }

    /**
     * Repeats initView's choice of text but needs only messageItem, so it does not touch any view.
     * Ask messages are not parsed here, so their raw JSON decides the result. A file message gives
     * false; an emoticon whose message is empty also gives false.
     */
    fun hasContent(): Boolean {
        var text = messageItem?.message
        if (messageItem?.customType?.uppercase() == GlobalConfig.emoticonCustomType) {
            val emoticonData = Gson().fromJson(messageItem?.message, EmoticonMessageData::class.java)
            text = emoticonData.message
        } else if (messageItem?.customType?.uppercase() == GlobalConfig.fileCustomType) {
            text = null
        }
        return text.isNullOrEmpty().not()
    }

    override fun onClick(view: View?) {
        // Actions 1, 2, 3, 4 and 5 report 0, 1, 2, 3 and 4 to selectListener, then dismiss. The
        // copy action calls no listener.
        when (view?.id) {
            R.id.buttonClose, R.id.layoutRoot -> dismiss()
            R.id.layoutSelect1 -> {
                selectListener?.invoke(0)
                dismiss()
            }
            R.id.layoutSelect1_5 -> {
                // With copyText null nothing happens, and the sheet stays open.
                copyText?.let { text ->
                    Extension.copyText(requireContext(), text)
                    view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    dismiss()
                }
            }
            R.id.layoutSelect2 -> {
                selectListener?.invoke(1)
                dismiss()
            }
            R.id.layoutSelect3 -> {
                selectListener?.invoke(2)
                dismiss()
            }
            R.id.layoutSelect4 -> {
                selectListener?.invoke(3)
                dismiss()
            }
            R.id.layoutSelect5 -> {
                selectListener?.invoke(4)
                dismiss()
            }
        }
    }

    /**
     * prepareShow runs first, then the sheet is added through a transaction. commit schedules the
     * add rather than running it at once, so the sheet appears on a later pass of the main thread.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        prepareShow(manager)
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commit()
    }
}
