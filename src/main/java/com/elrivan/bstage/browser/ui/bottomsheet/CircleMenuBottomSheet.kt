/*
 * Builds a room menu sheet from fields the caller sets, plus room info and settings read from
 * CircleActivity, and forwards taps to actionCallback as numeric codes. The caller must set
 * backgroundColor, participantText, isViewable, mode, userType and actionCallback before showing
 * it, because initView reads them once, on first creation. initView fills the texts, chooses row
 * visibility from the mode ordinal, the user type ordinal and the participant-count setting, then
 * wires the click listeners and makes the dialog window transparent. show runs prepareShow and
 * then adds the sheet under the tag "circle_menu".
 */
package com.elrivan.bstage.browser.ui.bottomsheet

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.fragment.app.FragmentManager
import app.circle.callback.CircleTopFragmentCallback
import app.compat.CompatUtils
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetCircleMenuBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.base.BaseBottomSheetDialogFragment
import com.elrivan.bstage.browser.ui.circle.CircleActivity

class CircleMenuBottomSheet : BaseBottomSheetDialogFragment<BottomSheetCircleMenuBinding>(R.layout.bottom_sheet_circle_menu), View.OnClickListener {

    /**
     * Shown in tvMenu1, which stays visible only when the room settings enable the participant
     * count.
     */
    var participantText: String? = null
    var isViewable: Boolean = false
    /**
     * Read by Color.parseColor in initView, so it must be set before the view is built; an unset
     * value or a string parseColor cannot read throws there.
     */
    lateinit var backgroundColor: String
    /**
     * Receives an Int code from onClick; when it is null, a tap only dismisses the sheet.
     */
    var actionCallback: CircleTopFragmentCallback? = null
    var mode = CircleActivity.ModeType.TypeChat
    var userType = CircleActivity.UserType.Normal

    override fun initView(savedInstanceState: Bundle?) {
        // A sheet the system brings back (after a rotation) has none of the fields or the callback
        // its caller sets, so it closes; the top bar opens it again.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        binding.tvMenu3.text = String.format(getString(R.string.p00095), CircleActivity.getRoomInfo().creator.nickname, "🍿")
        binding.tvMenu7.text = CircleActivity.getRoomInfo().title
        binding.tvMenu1.text = participantText
        binding.tvMenu4.text = String.format(getString(R.string.p00096), CircleActivity.getRoomInfo().creator.nickname)

        if (isViewable) {
            binding.ivIcon.setImageResource(R.drawable.ic_circle_menu_eye_on)
            // Replaces the tvMenu4 text set above, so viewable rooms get the p00167 wording instead.
            binding.tvMenu4.text = String.format(getString(R.string.p00167), CircleActivity.getRoomInfo().creator.nickname)
        }

        // Hidden by default; only the chat branch below shows it, and only for Star users.
        binding.llMenu1.visibility = View.GONE
        // Mode ordinals 1 to 3 share the p00110 and p00112 texts and the chat icon. Any other
        // ordinal takes the else branch, where llMenu1 can appear for Star users.
        when (mode.ordinal) {
            1, 2, 3 -> {
                binding.tvMenu2.text = getString(R.string.p00110)
                binding.ivStar.setImageResource(R.drawable.ic_circle_menu_chat)
                binding.tvMenu5.text = getString(R.string.p00112)
            }

            else -> {
                if (userType == CircleActivity.UserType.Star) {
                    binding.llMenu1.visibility = View.VISIBLE
                }
                binding.tvMenu2.text = getString(R.string.p00088)
            }
        }

        // Ordinal 0 sets the p00098 text and shows llMenu2 only in TypeChat mode. Ordinal 1 and
        // every higher ordinal get the same p00130 text and hide llMenu3.
        when (userType.ordinal) {
            0 -> {
                if (mode == CircleActivity.ModeType.TypeChat) binding.llMenu2.visibility = View.VISIBLE
                binding.tvMenu6.text = getString(R.string.p00098)
            }

            1 -> {
                binding.tvMenu6.text = getString(R.string.p00130)
                binding.llMenu3.visibility = View.GONE
            }

            else -> {
                binding.tvMenu6.text = getString(R.string.p00130)
                binding.llMenu3.visibility = View.GONE
            }
        }

        // Compared with true so that a null setting counts as off and hides both the count and its
        // divider.
        if(CircleActivity.getRoomSettings().showParticipantCount == true) {
            binding.vDivider01.visibility = View.VISIBLE
            binding.tvMenu1.visibility = View.VISIBLE
        } else {
            binding.vDivider01.visibility = View.GONE
            binding.tvMenu1.visibility = View.GONE
        }

        binding.container.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.llMenu1.setOnClickListener(this)
        binding.llMenu2.setOnClickListener(this)
        binding.llMenu3.setOnClickListener(this)
        binding.llMenu4.setOnClickListener(this)
        binding.ivImage.setBackgroundColor(Color.parseColor(backgroundColor))

        // Skipped when there is no dialog window, so the view still builds without one.
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.let { CompatUtils.setWindowBackgroundColor(Color.TRANSPARENT, it) }
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

            Extension.setWindowTransparent(requireContext(), dialog?.window!!)
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // Every branch except the first calls the callback and then dismisses. The theme-change
        // branch also logs the click before the callback, and passes an empty string to
        // normalizeUrl when there is no current bookmark.
        if (id == R.id.layoutRoot || id == R.id.buttonClose) {
            dismiss()
        } else if (id == R.id.layoutSelect1) {
            actionCallback?.invoke(0)
            dismiss()
        } else if (id == R.id.layoutSelect1_5) {
            ActivityLogManager.getInstance().logPopThemeChangeClick(CircleActivity.getRoomInfo(), CircleActivity.currentWebStage, Extension.normalizeUrl(CircleActivity.currentBookmark?.url ?: ""))

            actionCallback?.invoke(15)
            dismiss()
        } else if (id == R.id.layoutSelect2) {
            actionCallback?.invoke(1)
            dismiss()
        } else if (id == R.id.layoutSelect3) {
            actionCallback?.invoke(2)
            dismiss()
        }
    }

    /**
     * Ignores the tag argument and adds the fragment under a fixed tag, after calling prepareShow
     * with the same manager. commit, not commitNow, so the sheet attaches asynchronously.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        prepareShow(manager)
        val ft = manager.beginTransaction()
        ft.add(this, "circle_menu")
        ft.commit()
    }

    override fun showDialog(manager: FragmentManager) {

    }
}
