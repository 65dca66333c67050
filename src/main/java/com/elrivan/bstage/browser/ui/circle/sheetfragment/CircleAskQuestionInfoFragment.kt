/*
 * Shows a bottom sheet about an open question session: the question's image and title, the room
 * creator's avatar and nickname, and a countdown to the question's finish time. The countdown
 * redraws once a second through the main-thread handler, updating both the remaining-time text and
 * a progress bar's width. The loop stops when the fragment is detached or its view is destroyed.
 * On creation the sheet also sends a load-type user log for the question id. Dismissal and
 * submission are left to the callbacks that the owner sets.
 */
package com.elrivan.bstage.browser.ui.circle.sheetfragment

import android.os.Handler
import android.os.Looper
import androidx.constraintlayout.widget.ConstraintLayout
import app.tracking.PopupClickTracker
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetCircleAskQInfoBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.sdk.core.common.setSafeClickListener
import com.elrivan.bstage.sdk.core.network.data.AskAnythingUserSummaryResponse
import com.bumptech.glide.Glide
import com.google.protobuf.AppHelpers

class CircleAskQuestionInfoFragment(val item: AskAnythingUserSummaryResponse, val listener: (() -> Any?)?)
    : BaseBindingFragment<BottomSheetCircleAskQInfoBinding>(R.layout.bottom_sheet_circle_ask_q_info) {

    /**
     * Send runs submitCallback before the constructor's listener. Tapping the forms area or a
     * configuration change runs dismissCallback.
     */
    var submitCallback : (() -> Any?)? = null
    var dismissCallback : (() -> Any?)? = null

    /**
     * Posts to the main looper, so each tick touches the views on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    // Runnable to update the remaining time
    val countdownRunnable =
        Runnable { circleAskQuestioncountdown() }


    override fun onConfigurationUpdated() {

        dismissCallback?.invoke()
    }

    override fun onCreateView() {

        binding.linearLayoutForms.setOnClickListener { dismissCallback?.invoke() }

        // Falls back to the default ask image while loading, or when the path is missing.
        Glide.with(binding.cancelImg).load(item.imagePath).placeholder(R.drawable.img_ask_default_b).circleCrop().into(binding.cancelImg)

        binding.textView6.setText(item.title)

        Glide.with(binding.profileImg).load(CircleActivity.getRoomInfo().creator.avatarImgPath).circleCrop().into(binding.profileImg)

        binding.nickname.text = String.format(getString(R.string.p00260), CircleActivity.getRoomInfo().creator.nickname)

        // Send closes this sheet and opens the question form (listener).
        binding.btnSend.setSafeClickListener { submitCallback?.invoke(); listener?.invoke() }
        // Draws the first tick at once; each tick then posts the next one a second later.
        circleAskQuestioncountdown()

        val logManager = ActivityLogManager.getInstance()
        val host = Extension.getHostFromUrl(CircleActivity.bookMarkViewItem?.url ?: "")
        val webStageInfo = CircleActivity.webStageInfo
        val roomInfo = CircleActivity.getRoomInfo()
        val id = item.id ?: ""
        // The log target is the question id followed by "/askCheckSection". A null id leaves only
        // that suffix.
        val data = SendData().setTypeLoad().withTo(id + "/askCheckSection").withService("SPACE")
            .addProps(PopupClickTracker(webStageInfo, roomInfo, id, 6))
        if (webStageInfo != null) {
            val stageId = webStageInfo.stageInfo.stageId
            val from = AppHelpers.stageLogFrom(data, stageId ?: "", webStageInfo)
            data.withFrom(from ?: "")
            data.withCorporationId(webStageInfo.corporationId ?: "")
        }
        AppHelpers.sendUserLog(host, "/", logManager.userLogPath, ActivityLogManager.getInstance(), data)
    }

    /** The countdown tick, by the name TaskRunnable runs it under. */
    fun updateLayout() = circleAskQuestioncountdown()

    fun circleAskQuestioncountdown()
    {
        // context이 존재 할때만 동작 항수 있도록 처리
        if(!isAdded)
            // Returning without posting again ends the loop once the fragment is detached.
            return

        // A missing time limit counts as 5 minutes, which is 300 s.
        val totalDurationMillis = (item.questionTimeInMinutes ?: "5").toLong() * 60 // Total duration in seconds

        val endTimeMillis = Extension.parseTimeMillis(item.questionFinishAt?:"")
        val currentTimeMillis = System.currentTimeMillis()
        // Remaining milliseconds; this goes negative once the finish time has passed.
        val endTimeMinusStartTime = endTimeMillis - currentTimeMillis

        val endMins = endTimeMinusStartTime / (60 * 1000)
        // Example: 125,400 ms left gives 2 minutes and 5 seconds. Any remainder under a second is
        // dropped.
        val endSecs = (endTimeMinusStartTime % (60 * 1000)) / 1000

        // The finished text appears when both parts are zero or negative, which also covers the
        // last partial second.
        if(endMins<=0 && endSecs<=0)
        {
            binding.countDown.setText(getString(R.string.p00271))
        }else {
            binding.countDown.setText(String.format(getString(R.string.p00240), endMins.toString(), endSecs.toString()))
        }

        // Fraction of time used. Example: 120 s left of 300 s gives 1 - 0.4 = 0.6, so the bar is
        // 60% wide.
        val seekvalue = 1-(endTimeMinusStartTime / 1000).toFloat()/totalDurationMillis.toFloat()

        Extension.logScreen("CircleAskQuestionInfoDialog seek= " + seekvalue)
        val layoutParams = binding.seekbar.layoutParams as ConstraintLayout.LayoutParams
        // Once the end has passed, the fraction goes above 1; the width is capped at full.
        layoutParams.matchConstraintPercentWidth = if (seekvalue >1f) 1f else seekvalue
        binding.seekbar.layoutParams = layoutParams

        // Schedule the next update
        handler.postDelayed(countdownRunnable, 1000)
    }
    override fun onDestroyView() {
        // Remove any pending callbacks
        handler.removeCallbacks(countdownRunnable)
        super.onDestroyView()
    }
}
