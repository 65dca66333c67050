/*
 * Fills a bottom-sheet fragment that shows the user's current question for a summary: the image,
 * the title, and the question text on its remote-config gradient, plus a countdown to
 * questionFinishAt. onCreateView binds everything, picks the content or empty layout, starts the
 * countdown and sends a load log. updateCountdown then reposts countdownRunnable on the
 * main-thread handler every second, and onDestroyView removes it. A configuration change only runs
 * dismissCallback.
 */
package com.elrivan.bstage.browser.ui.circle.sheetfragment

import android.os.Handler
import android.os.Looper
import android.view.View
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.AppRemoteConfig
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetCircleAskAlreadyQuestionBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.sdk.core.network.data.AskAnythingUserSummaryResponse
import com.elrivan.bstage.sdk.core.network.data.FirebaseConfigAskGradientResponseData
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.protobuf.AppHelpers
import app.compat.TaskRunnable
import app.circle.callback.BottomSheetAction
import app.tracking.ReportEventHandler

class SheetCircleAskAlreadyQuestionFragment(
    item: AskAnythingUserSummaryResponse,
    private val isEmpty: Boolean
) :
    BaseBindingFragment<BottomSheetCircleAskAlreadyQuestionBinding>(R.layout.bottom_sheet_circle_ask_already_question) {
    private val summary = item
    var dismissCallback: BottomSheetAction? = null
    private val handler = Handler(Looper.getMainLooper())
    private val countdownRunnable = TaskRunnable(this, 28)
    /**
     * Assigned in onCreateView; reading it before then throws, as with any unset lateinit
     * property.
     */
    lateinit var askGradientList: ArrayList<FirebaseConfigAskGradientResponseData.AskGradient>

    override fun onCreateView() {
        binding.apply {
            Glide.with(ivImage).load(summary.imagePath ?: "").placeholder(R.drawable.default_s)
                .circleCrop().into(ivImage)
            tvTitle.text = summary.title ?: ""
            tvQuestion.text = summary.myQuestion?.questionMessage
            // Any failure to read, parse or cast the remote config leaves an empty list, so no
            // gradient is applied and gradientView is left unchanged.
            askGradientList = try {
                val json =
                    AppRemoteConfig.getInstance().getString(Constants.Key.askCardBgGradientKey)
                val decodedQuestionData =
                    Gson().fromJson(json, FirebaseConfigAskGradientResponseData::class.java)
                decodedQuestionData as ArrayList<FirebaseConfigAskGradientResponseData.AskGradient>
            } catch (e: Throwable) {
                arrayListOf()
            }
            // A question without gradientImage, or no question at all, uses id "1"; the first
            // matching entry sets both ends.
            val gradientImage = summary.myQuestion?.gradientImage ?: "1"
            for (gradient in askGradientList) {
                if (gradient.id == gradientImage) {
                    gradientView.apply {
                        setStart(android.graphics.Color.parseColor(gradient.start))
                        setEnd(android.graphics.Color.parseColor(gradient.end))
                    }
                    break
                }
            }
            // The summary is bound above in both cases; isEmpty only decides which of the two
            // containers is visible.
            if (isEmpty) {
                cvContent.visibility = View.GONE
                llEmpty.visibility = View.VISIBLE
            } else {
                cvContent.visibility = View.VISIBLE
                llEmpty.visibility = View.GONE
            }
            // The first tick runs here, and each tick posts the next one a second later.
            updateCountdown()

            ActivityLogManager.getInstance().apply {
                val nowUrl = CircleActivity.nowTabInfo?.url
                val host = Extension.getHostFromUrl(nowUrl ?: "")

                val stageInfo = CircleActivity.curStageInfo
                val roomInfo = CircleActivity.getRoomInfo()
                val targetId = summary.id ?: ""
                // Y only when a question exists and has a non-empty questionId; a missing question
                // or an empty id gives N.
                val profile =
                    if ((summary.myQuestion == null) == true) "N" else if ((summary.myQuestion?.questionId.isNullOrEmpty() == true)) "N" else "Y"
                val logModel = SendData().setTypeLoad()
                    .setTo("$targetId/questionHistorySection")
                    .setService("SPACE")
                    .addProps(
                        ReportEventHandler(targetId, stageInfo, roomInfo, profile, 2)
                    )
                // Without stage info, the log is sent with no from value and no corporation id.
                stageInfo?.let {
                    logModel.setFrom(AppHelpers.stageLogFrom(logModel, it.stageInfo.stageId ?: "", it) ?: "")
                    logModel.setCorporationId(stageInfo.corporationId ?: "")
                }

                // The host comes from the current tab's URL, or from an empty string when no tab
                // info is set.
                AppHelpers.sendUserLog(host, "/", this.userLogPath, ActivityLogManager.getInstance(), logModel)

            }
        }
    }

    /** The countdown tick, by the name TaskRunnable runs it under. */
    fun updateLayout() = updateCountdown()

    fun updateCountdown() {
        // Stops ticks that fire after the fragment is detached before binding is touched; such a
        // tick returns without reposting, which ends the loop.
        if (!isAdded) return

        val remainingMillis =
             (Extension.parseTimeMillis(summary.questionFinishAt ?: "") - System.currentTimeMillis())
        // Integer division splits the remainder into parts. For example, 125,500 ms gives 2
        // minutes and 5 seconds. A missing finish time is parsed from an empty string.
        val diffMinutesFromMilis = remainingMillis / (1000 * 60)
        val diffSecondsFromMilis = remainingMillis % (1000 * 60) / 1000


        // With under one second left, or any time past the finish, both parts are at most 0 (for
        // -5,000 ms: 0 minutes and -5 seconds), so the finished string is shown. 120,000 ms still
        // formats as 2 and 0.
        if (diffMinutesFromMilis <= 0 && diffSecondsFromMilis <= 0) {
            binding.tvTime.text = getString(R.string.p00271)
        } else {
            binding.tvTime.text = String.format(
                getString(R.string.p00240),
                diffMinutesFromMilis.toString(),
                diffSecondsFromMilis.toString()
            )
        }
        // Reposts even after the finished string is shown, so the loop runs until onDestroyView
        // removes it or the isAdded guard stops it.
        handler.postDelayed(countdownRunnable, 1000)
    }

    override fun onConfigurationUpdated() {
        dismissCallback?.invoke()
    }

    override fun onDestroyView() {
        // Drops the pending tick so no further updateCountdown runs for this view.
        handler.removeCallbacks(countdownRunnable)
        super.onDestroyView()
    }
}
