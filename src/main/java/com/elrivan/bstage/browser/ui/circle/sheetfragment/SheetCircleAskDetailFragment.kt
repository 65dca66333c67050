/*
 * Shows one ask-anything question in a sheet and lets the owner answer it. Setup binds the
 * question text, the asker's name and the reply and answered flags, tints the root, and colours
 * the gradient view from a remote-config entry chosen by the question's gradientImage id. Every
 * exit goes through the callback. Reply opens a keyboard sheet whose text is posted through the
 * activity-scoped view model. When replyWhenEmpty is set and the question has no answer, that
 * reply flow opens on its own once setup ends.
 */
package com.elrivan.bstage.browser.ui.circle.sheetfragment

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.fragment.app.activityViewModels
import app.ui.callbacks.ActionDispatcher
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.AppRemoteConfig
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetCircleAskDetailBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleViewModel
import com.elrivan.bstage.sdk.core.common.setSafeClickListener
import com.elrivan.bstage.sdk.core.network.data.AskAnythingQuestionResponse
import com.elrivan.bstage.sdk.core.network.data.AskAnythingStarUserSummaryResponse
import com.elrivan.bstage.sdk.core.network.data.FirebaseConfigAskGradientResponseData
import com.google.gson.Gson

class SheetCircleAskDetailFragment(
    private val askSummary: AskAnythingStarUserSummaryResponse,
    private val question: AskAnythingQuestionResponse,
    @ColorInt private val backgroundColor: Int?,
    private val replyWhenEmpty: Boolean,
    private val callback: ActionDispatcher
) : BaseBindingFragment<BottomSheetCircleAskDetailBinding>(
    R.layout.bottom_sheet_circle_ask_detail
) {

    /**
     * Scoped to the host activity, so this sheet shares one CircleViewModel with the activity and
     * its other fragments.
     */
    private val viewModel: CircleViewModel by activityViewModels()

    /**
     * Filled from remote config in onCreateView; an empty list leaves the gradient view untouched.
     */
    var gradients: ArrayList<FirebaseConfigAskGradientResponseData.AskGradient> = arrayListOf()

    override fun onCreateView() {

        // dữ liệu câu hỏi
        binding.mIsReplyVisible = question.selected == true

        // Xác định xem câu hỏi đã có câu trả lời chưa
        binding.mIsOwner = !question.answerMessage.isNullOrEmpty()

        binding.mTitleText = question.questionMessage.orEmpty()
        binding.mNameText = String.format(
            getString(R.string.p00245),
            Extension.getAskUserDisplayName(
                requireContext(),
                question.questionUser
            )
        )

        // Applies the bound values now, before the code below changes the same views.
        binding.executePendingBindings()

        // Nền cho bg
        backgroundColor?.let {
            binding.root.setBackgroundColor(
                it
            )
        }

        // Đóng màn hình (the callback pops this page; true also refreshes the list)
        binding.btnBack.setSafeClickListener { callback.invoke(false) }

        // Trả lời câu hỏi: the answer typed in the keyboard sheet is sent, then the list reloads
        binding.btnReply.setSafeClickListener {
            // Missing ids are sent as empty strings and a missing frame as "1"; the callback runs
            // with true only when the answer call returns a non-null result.
            SheetCircleKeyboardDialogFragment(getString(R.string.p00251)) { answer ->
                viewModel.setCircleAskAnswer(
                    CircleActivity.CHR, CircleActivity.getProfileData().id, askSummary.id ?: "",
                    question.questionId ?: "", answer, question.gradientImage ?: "1"
                ) { if (it != null) callback.invoke(true) }
            }.show(childFragmentManager, "ask_answer")
        }

        // Chia sẻ câu hỏi (what sharing does is not in the tree; it goes back like btnBack)
        binding.btnShare.setSafeClickListener { callback.invoke(false) }

        // Load firebase config
        gradients = try {
            // Any parse or cast failure drops to the empty list below rather than stopping setup.
            Gson().fromJson(AppRemoteConfig.getInstance().getString(Constants.Key.sdkConstants.askCardBgGradientKey), FirebaseConfigAskGradientResponseData::class.java) as ArrayList<FirebaseConfigAskGradientResponseData.AskGradient>
        } catch (ignor: Throwable) {
            arrayListOf()
        }

        // frame hình nền
        val qFrameId = question.gradientImage ?: "1"
        // The first entry whose id equals the frame id wins, e.g. a question with no gradientImage
        // matches id "1"; with no match, the view's colours stay as they were.
        for (gradient in gradients) {
            if (gradient.id == qFrameId) {
                binding.gradientView.setStart(Color.parseColor(gradient.start))
                binding.gradientView.setEnd(Color.parseColor(gradient.end))
                break
            }
        }

        // Runs last, so the reply listener above is already in place when the click is simulated.
        if (replyWhenEmpty && question.answerMessage.isNullOrEmpty()) {
            binding.btnReply.performClick()
        }
    }
}
