/*
 * Shows a bottom sheet of actions for one private message in a circle. The caller sets the public
 * fields first, and initView reads them once. The message's customType sets the thumbnail, the
 * preview line and the text that can be copied. One SpannableStringBuilder then joins an optional
 * label, the nickname, an optional operator placeholder and the preview, and styles each part in
 * that order. Taps on the action rows report a numeric code through selectionListener. All but the
 * copy row dismiss the sheet.
 */
package com.elrivan.bstage.browser.ui.bottomsheet

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.Window
import androidx.fragment.app.FragmentManager
import app.ui.callbacks.NoOpShowListener
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.databinding.BottomSheetPMMoreBinding
import com.elrivan.bstage.browser.ui.base.BaseBottomSheetDialogFragment
import com.elrivan.bstage.sdk.core.common.CenterImageSpan
import com.elrivan.bstage.sdk.core.common.RoundedBackgroundSpan
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class CirclePMMoreBottomSheet :
    BaseBottomSheetDialogFragment<BottomSheetPMMoreBinding>(R.layout.bottom_sheet_pm_more),
    View.OnClickListener {

    /**
     * Only read in initView, so it must be set before the sheet is shown. Later changes do not
     * redraw the view.
     */
    var message: CirclePrivateMessageItem? = null
    /**
     * The hide row (select2Layout) appears only when this is true and the message is not already
     * hidden.
     */
    var hideEnabled = false

    // Called with the chosen action code and, where applicable, the selected text
    var selectionListener: ((Int, String?) -> Unit)? = null
    /**
     * When true, the literal "operator_icon" is added after the nickname. Its characters are then
     * covered by a tinted star icon span.
     */
    var operatorFlag = false

    /** When true, the nickname is preceded by a label. */
    var showNickPrefix = false
    /**
     * Shows select3Layout only when showNickPrefix is false.
     */
    var showExtraAction = false
    var showFooterAction = false

    /**
     * Text handed to the copy action and to the listener. It is empty for image, video and audio
     * messages.
     */
    private var selectedText: String? = null

    /**
     * Does nothing on purpose, so the base class never shows the sheet this way. Showing goes
     * through show(manager, tag) below.
     */
    override fun showDialog(manager: FragmentManager) {
        // do nothing
        return
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.mChatMuted = false
        var nickNamePrefix = ""
        // Starts as the raw message. The when block below replaces it per type.
        var messageText = message?.message
        var previewText = message?.message

        binding.emoticonImage.visibility = View.GONE
        // customType is matched against the emoticon and image types and two literal types. Any
        // other type keeps the raw message as both the preview and the selectable text.
        when (message?.customType) {
            GlobalConfig.messageType.emoticon -> {
                previewText = message?.message ?: ""
                messageText = message?.message ?: ""
                binding.emoticonImage.visibility = View.VISIBLE
                // Emoticons keep their text and also load the emoticon image into the same
                // ImageView that the media types use.
                Glide.with(requireContext())
                    .load(message?.emoticonPath?.img)
                    .into(binding.emoticonImage)
            }

            GlobalConfig.messageType.image -> {
                previewText = getString(R.string.p00216)
                // Media messages have no copyable text. This empty string is what later hides the
                // copy row.
                messageText = ""
                binding.emoticonImage.visibility = View.VISIBLE
                Glide.with(requireContext())
                    .load(message?.image?.path ?: "")
                    .transform(CenterCrop(), RoundedCorners(Extension.convertDpToPixels(requireContext(), 4.0)))
                    .into(binding.emoticonImage)
            }

            "PRIVATE_MESSAGE_VIDEO" -> {
                previewText = getString(R.string.p00349)
                messageText = ""
                binding.emoticonImage.visibility = View.VISIBLE
                Glide.with(requireContext())
                    .load(message?.video?.thumbnail?.path ?: "")
                    .transform(CenterCrop(), RoundedCorners(Extension.convertDpToPixels(requireContext(), 4.0)))
                    .into(binding.emoticonImage)
            }

            "PRIVATE_MESSAGE_AUDIO" -> {
                previewText = getString(R.string.p00329)
                messageText = ""
                binding.emoticonImage.visibility = View.GONE
            }
        }
        // Stays null unless the label is enabled. The span code below uses null to skip styling
        // the label.
        var nickName: String? = null
        if (showNickPrefix) {
            nickName = BrowserApplication.getAppContext().getString(R.string.p00093)
            nickNamePrefix =
                nickNamePrefix + nickName + " "
        }
        // Example: label "L", nickname "Ann", operator on and preview "hi" give "L Ann
        // operator_icon hi".
        nickNamePrefix = nickNamePrefix + message?.user?.nickname + " "
        var operator: String? = null
        if (operatorFlag) {
            operator = "operator_icon"
            nickNamePrefix =
                nickNamePrefix + operator + " "
        }
        nickNamePrefix = nickNamePrefix + previewText
        val spannableString =
            SpannableStringBuilder(nickNamePrefix)
        // Each search starts beyond the previous match, so a nickname equal to the label finds
        // its own occurrence. For example, with label "X" and nickname "X", the label matches at 0
        // and the nickname is found at 2.
        var leadIndex = 0
        if (nickName != null) {
            // In the example, the label is found at 0..1, so leadIndex becomes 1.
            var start = nickNamePrefix.indexOf(nickName, leadIndex)
            var end = start + nickName.length
            if (start != -1) {
                leadIndex = end
                // The label is drawn smaller, inside a rounded background pill.
                spannableString.setSpan(
                    RelativeSizeSpan(0.75f),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    RoundedBackgroundSpan(
                        BrowserApplication.getAppContext().getColor(R.color.always_lightgrey030_a),
                        BrowserApplication.getAppContext().getColor(R.color.mode_text_tertiary),
                        Extension.dpToPx(BrowserApplication.getAppContext(), 10),
                        Extension.convertDpToPixels(BrowserApplication.getAppContext(), 4.0),
                        Extension.convertDpToPixels(BrowserApplication.getAppContext(), 1.0),
                        Extension.convertDpToPixels(BrowserApplication.getAppContext(), 10.0).toFloat()
                    ),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        if (message?.user?.nickname != null) {
            // In the example, the search from index 1 finds "Ann" at 2..5. The nickname is
            // recoloured only if it is found.
            var start = nickNamePrefix.indexOf(message?.user?.nickname!!, leadIndex)
            var end = start + message?.user?.nickname!!.length
            if (start != -1) {
                // The operator search then starts one character past the nickname's start. In the
                // example that is index 3, and the placeholder is found at 6..19.
                leadIndex = start + 1
                val textSecondaryColor =
                    BrowserApplication.getAppContext().getColor(R.color.mode_text_quaternary)
                spannableString.setSpan(
                    ForegroundColorSpan(textSecondaryColor),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        if (operator != null) {
            val start = nickNamePrefix.indexOf(operator, leadIndex)
            val end = start + operator.length
            if (start != -1) {
                val drawable = BrowserApplication.getAppContext().getDrawable(R.drawable.icon_circle_star)
                if (drawable != null) {
                    // An ImageSpan needs drawable bounds. The intrinsic size is used so the icon
                    // keeps its natural dimensions.
                    drawable.setBounds(
                        0,
                        0,
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight
                    )

                    val tintColor = BrowserApplication.getAppContext().getColor(R.color.mode_text_primary)
                    drawable.setTintList(ColorStateList.valueOf(tintColor))

                    val imageSpan = CenterImageSpan(drawable)
                    spannableString.setSpan(
                        imageSpan,
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        // Captured here because the click handler runs later and reads only this field.
        selectedText = messageText
        binding.messageText.setTextColor(BrowserApplication.getAppContext().getColor(R.color.mode_text_primary))
        binding.messageText.text = spannableString
        binding.rootLayout.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.select15Layout.setOnClickListener(this)
        binding.select2Layout.setOnClickListener(this)
        binding.select3Layout.setOnClickListener(this)
        binding.select16Layout.setOnClickListener(this)
        // The footer row is made visible only here, so its default visibility comes from the
        // layout.
        if (showFooterAction) {
            binding.select16Layout.visibility = View.VISIBLE
        }

        if (hideEnabled) {
            if (message?.hidden == true) {
                binding.select2Layout.visibility = View.GONE
            }
        } else {
            binding.select2Layout.visibility = View.GONE
        }

        // The copy row hides when there is nothing to copy, or when the type is video or audio.
        if (selectedText.isNullOrEmpty()) {
            binding.select15Layout.visibility = View.GONE
        } else {
            if (message?.customType == "PRIVATE_MESSAGE_VIDEO") {
                binding.select15Layout.visibility = View.GONE
            } else if (message?.customType == "PRIVATE_MESSAGE_AUDIO") {
                binding.select15Layout.visibility = View.GONE
            }
        }

        if (showExtraAction && !showNickPrefix) {
            binding.select3Layout.visibility = View.VISIBLE
        }

        // Clears the window background and title so only the sheet's own layout is drawn.
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

            Extension.setWindowTransparent(requireContext(), dialog?.window!!)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.layoutRoot, R.id.buttonClose -> {
                dismiss()
            }
            // The copy row does not dismiss when selectedText is null, but the listener call below
            // still runs.
            R.id.layoutSelect1_5 -> {
                // A non-null selectedText, even an empty one, is copied to the clipboard and the
                // sheet is dismissed. The listener still receives code 0 afterwards, with null
                // text too.
                selectedText?.let {
                    Extension.copyText(requireContext(), it)
                    view?.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    dismiss()
                }
                selectionListener?.invoke(0, selectedText)
            }
            R.id.layoutSelect2 -> {
                // Codes 1, 2 and 12 go to the listener before dismiss.
                selectionListener?.invoke(1, selectedText)
                dismiss()
            }
            R.id.layoutSelect3 -> {
                selectionListener?.invoke(2, null)
                dismiss()
            }
            R.id.layoutSelect1_6 -> {
                selectionListener?.invoke(12, null)
                dismiss()
            }
        }
    }

    /**
     * Sets NoOpShowListener as the dialog's show listener, which replaces any listener set
     * earlier.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(NoOpShowListener())
        return dialog
    }

    /**
     * Ignores the passed tag and always adds the sheet under "pm_more" with container id 0.
     * commitAllowingStateLoss lets the commit go through even after the activity state has been
     * saved.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        prepareShow(manager)
        val ft = manager.beginTransaction()
        ft.add(0, this, "pm_more")
        ft.commitAllowingStateLoss()
    }
}
