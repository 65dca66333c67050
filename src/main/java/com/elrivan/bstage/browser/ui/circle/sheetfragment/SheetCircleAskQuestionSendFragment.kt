/*
 * Builds the ask-question send sheet. It fills a creator header and two bulleted notes, then wires
 * the message box and OK button to handler objects that receive this fragment. It also paints a
 * gradient card picked at random from a remote-config list. The chosen gradient's id stays in
 * selectedGradientId, so code holding this fragment can read it. hideKeyboard runs in
 * onDestroyView to drop focus and close the keyboard.
 */
package com.elrivan.bstage.browser.ui.circle.sheetfragment

import app.ui.callbacks.DispatchAction
import android.graphics.Color
import android.text.SpannableStringBuilder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import app.circle.askhandlers.DispatchRunnable
import app.circle.askhandlers.SheetAskSendHandler
import app.callbacks.AudioStatusCallback
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.AppRemoteConfig
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetCircleAskQSendBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleViewModel
import com.elrivan.bstage.sdk.core.common.EditTextAutoSizeUtility
import com.elrivan.bstage.sdk.core.common.IndentLeadingMarginSpan
import com.elrivan.bstage.sdk.core.common.setSafeClickListener
import com.elrivan.bstage.sdk.core.network.data.FirebaseConfigAskGradientResponseData
import com.bumptech.glide.Glide
import com.google.gson.Gson
import app.circle.callback.EditorActionHandler
import app.circle.callback.EnterKeyListener
import java.util.Random

class SheetCircleAskQuestionSendFragment(
    val questionText: String,
    val title: String,
    val listener: DispatchAction,
) : BaseBindingFragment<BottomSheetCircleAskQSendBinding>(R.layout.bottom_sheet_circle_ask_q_send) {


    val viewModel: CircleViewModel by viewModels()

    /**
     * Holds the id of the gradient picked in onCreateView. It stays "1" whenever the remote-config
     * block throws before its last assignment.
     */
    var selectedGradientId: String = "1"

    override fun onCreateView() {

        Extension.setButtonColors(
            binding.buttonOk,
            CircleActivity.buttonColorHex,
            CircleActivity.buttonTextColorHex
        )


        // The margin span is built from this view's own paint and covers the whole text, from 0 to
        // length, bullet included.
        binding.descFirst.setText(SpannableStringBuilder("· ${getString(R.string.p00263)}").apply {
            setSpan(IndentLeadingMarginSpan(binding.descFirst.paint), 0, length, 0)
        })
        binding.descSecond.setText(SpannableStringBuilder("· ${getString(R.string.p00264)}").apply {
            setSpan(IndentLeadingMarginSpan(binding.descSecond.paint), 0, length, 0)
        })
        binding.titleText.text = title


        Glide.with(binding.avatarImage)
            .load(CircleActivity.getRoomInfo().creator.avatarImgPath)
            .circleCrop()
            .into(binding.avatarImage)


        // String.format uses the default locale and puts the creator's nickname into the
        // resource's placeholder.
        binding.nicknameText.text = java.lang.String.format(
            getString(R.string.p00260),
            CircleActivity.getRoomInfo().creator.nickname
        )


        // Like the other handlers wired below, this one receives the fragment itself, so it can
        // reach its binding and fields.
        binding.etMessage.setOnEditorActionListener(EditorActionHandler(this, 3))



        EditTextAutoSizeUtility.setupAutoResize2(
            binding.etMessage,
            binding.tvFake,
            SheetAskSendHandler(this, 0),
            AudioStatusCallback(5)
        )

        binding.etMessage.setOnKeyListener(EnterKeyListener(2))

        binding.buttonOk.setSafeClickListener(SheetAskSendHandler(this, 1))

        try {
            val stringData = AppRemoteConfig.getInstance().getString(Constants.Key.sdkConstants.askCardBgGradientKey)
            // Any failure in this block is swallowed: null or malformed JSON, an empty list, or a
            // color string that parseColor rejects. In that case the layout's own gradient and the
            // id "1" are kept. For example, if start parses but end throws, only the start color
            // changes and the id stays "1".
            val gradientList = Gson().fromJson(stringData, FirebaseConfigAskGradientResponseData::class.java) as FirebaseConfigAskGradientResponseData
            // nextInt(size) yields 0 to size-1, so with 3 entries each has a one-in-three chance.
            // An empty list makes nextInt throw.
            val randomIndex = Random().nextInt(gradientList.size)

            binding.gradientView.start = Color.parseColor(gradientList[randomIndex].start)
            binding.gradientView.end = Color.parseColor(gradientList[randomIndex].end)
            selectedGradientId = gradientList[randomIndex].id

        } catch (e: Throwable) {

        }

        if (Extension.isLandscapeRequested(requireActivity())) {
            // The ratio "5:1" sets the height to one fifth of the width, e.g. 1000 px wide gives
            // 200 px high, when the layout leaves one side for the ratio to set.
            binding.gradientView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                dimensionRatio = "5:1"
            }

        }

        // Runs once, 400 ms later, on the view's message queue with this fragment passed in.
        binding.etMessage.postDelayed(DispatchRunnable(this, 0), 400)
    }

    override fun onDestroyView() {
        // Called before super so that binding.etMessage is read while the view still exists.
        hideKeyboard()
        super.onDestroyView()
    }

    fun hideKeyboard() {
        // Focus is cleared first. The keyboard is then hidden only while the fragment still has a
        // context. Any exception here is ignored.
        try {
            binding.etMessage.clearFocus()
            context?.let {
                Extension.hideKeyboard(it, binding.etMessage)
            }
        } catch (_: Exception) {
        }
    }
}
