/*
 * Shows one group notice from a private-message room and logs it. onBindingReady fills the fields
 * from the saved-state bundle when the activity is recreated, and otherwise from the launching
 * intent. It then renders the HTML content with its URL spans swapped for UrlClickSpan, so taps go
 * to onEventLinkCustomTabsDispatching, loads the profile image and sends a page-view user log.
 * onSaveInstanceState writes the same keys that onBindingReady reads, so a key renamed in one
 * place must change in both. Tapping buttonOther sends a close-click log and finishes the
 * activity.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivityPrivateMessageGroupNoticeBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.browser.ui.base.BaseBindingActivity
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.utils.formatDateTime
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.bumptech.glide.Glide
import com.google.protobuf.AppHelpers
import app.compat.TaskRunnable
import app.tracking.LiveRoomClickTracker
import app.tracking.RoomClickTrackAction

class PrivateMessageGroupNoticeActivity : BaseBindingActivity<ActivityPrivateMessageGroupNoticeBinding>(
    R.layout.activity_private_message_group_notice, BaseActivity.TransitionMode.HORIZONTAL
), View.OnClickListener {
    var starName: String? = null
    var imgPath: String? = null
    var circleId: String? = null
    var content: String? = null
    var dateTime: String? = null
    var liveCircleItem: LiveCirclesRoomDataItem? = null
    var webStageInfo: WebStageInfo? = null
    /** Cleared when the views are set up; nothing reads it. */
    var isBound = false

    /** Opens a link of the notice in the browser. */
    fun onEventLinkCustomTabsDispatching(url: String) {
        // The raw href is passed as it is, and the system picks which app handles ACTION_VIEW for
        // it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun onBindingReady(savedInstanceState: Bundle?) {
        // Posted on the root view, so the runnable runs on the UI thread about 100 ms after this
        // setup returns.
        binding.getRoot().postDelayed(TaskRunnable(this, 25),100)
        isBound = false
        // A non-null bundle means recreation, so values saved by onSaveInstanceState win over the
        // intent. Each key is applied only when present, leaving its field null otherwise.
        if (savedInstanceState != null) {
            savedInstanceState.getString("starName")?.let { starName = it }
            savedInstanceState.getString("imgPath")?.let { imgPath = it }
            savedInstanceState.getString("circleId")?.let { circleId = it }
            savedInstanceState.getString("content")?.let { content = it }
            savedInstanceState.getString("dateTime")?.let { dateTime = it }
            val sLiveCircleItem =
                savedInstanceState.getSerializable("liveCircleItem")
            // The is-check drops a missing or wrongly typed value, leaving the field null instead
            // of throwing.
            if (sLiveCircleItem is LiveCirclesRoomDataItem) {
                liveCircleItem = sLiveCircleItem
            }
            val sWebStageInfo =
                savedInstanceState.getSerializable("webStageInfo")
            if (sWebStageInfo is WebStageInfo) {
                webStageInfo = sWebStageInfo
            }
        } else {
            intent?.getStringExtra("starName")?.let { starName = it }
            intent?.getStringExtra("imgPath")?.let { imgPath = it }
            intent?.getStringExtra("circleId")?.let { circleId = it }
            intent?.getStringExtra("content")?.let { content = it }
            intent?.getStringExtra("dateTime")?.let { dateTime = it }
            // Unlike the bundle branch, these use a hard cast, so an extra of another type throws
            // ClassCastException.
            intent?.getSerializableExtra("liveCircleItem")?.let {
                liveCircleItem = it as LiveCirclesRoomDataItem
            }
            intent?.getSerializableExtra("webStageInfo")?.let {
                webStageInfo = it as WebStageInfo
            }
        }
        binding.buttonOther.setOnClickListener(this)
        binding.textDateTime.setText(starName)
        binding.textTitle.text = Extension.parseTimeMillis(dateTime ?: "").formatDateTime()
        // The notice is HTML, as the room's banner renders it; its links are the URL spans below.
        binding.textNoticeContent.text = HtmlCompat.fromHtml(content ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Replace the URL spans so that link clicks go through the in-app handler
        val textNoticeContent = binding.textNoticeContent
        val onUrlClick: (String) -> Unit = {
            onEventLinkCustomTabsDispatching(it)
        }
        // valueOf gives a mutable copy, unless the text already is a SpannableStringBuilder, in
        // which case that same object is edited.
        val builder = SpannableStringBuilder.valueOf(textNoticeContent.text)
        val spans = builder.getSpans(0, builder.length, URLSpan::class.java)
        for (span in spans) {
            // Start and end are read before removeSpan, since a removed span no longer reports its
            // position (getSpanStart returns -1).
            val spanStart = builder.getSpanStart(span)
            val spanEnd = builder.getSpanEnd(span)
            val url = span.url
            builder.removeSpan(span)
            // The new span covers exactly the old range: a link over characters 10 to 14 keeps 10
            // to 14 and its url. EXCLUSIVE_EXCLUSIVE stops the span from growing when text is
            // inserted at its edges.
            builder.setSpan(UrlClickSpan(onUrlClick, url), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textNoticeContent.text = builder
        // Without LinkMovementMethod the TextView does not pass taps on to ClickableSpan.onClick,
        // so the links would not react.
        textNoticeContent.movementMethod = LinkMovementMethod.getInstance()

        // Glide.with(this) ties the request to this activity's lifecycle, so it is cancelled when
        // the activity is destroyed.
        Glide.with(this)
            .load(imgPath).into(
                binding.imgStarProfile
            )

        /**
         *私信通知
         */
        val manager = ActivityLogManager.getInstance()
        // With no bookmark, an empty url is passed to getOriginFromUrl.
        val host = Extension.getOriginFromUrl(CircleActivity.bookMarkViewItem?.url ?: "")
        // Local copies let Kotlin smart-cast webStageInfo to non-null after the check below; a
        // mutable property cannot be smart-cast.
        val webStageInfo = this.webStageInfo
        val liveCircleItem = this.liveCircleItem
        val data = SendData()
            .setTypePageView()
            .setTo("screen_id").setService("SPACE")
            .addProps(
                RoomClickTrackAction(
                    webStageInfo,
                    liveCircleItem, 1
                )
            )
        // From and corporation id are set only when stage info is known. A null stageId, from or
        // corporationId is sent as an empty string.
        if (webStageInfo != null) {
            val stageId = webStageInfo.stageInfo.stageId
            val from = AppHelpers.stageLogFrom(data, stageId ?: "", webStageInfo)
            data.setFrom(from ?: "")
            data.setCorporationId(webStageInfo.corporationId ?: "")
        }
        AppHelpers.sendUserLog(host, "/", manager.userLogPath, ActivityLogManager.getInstance(), data)
    }

    override fun onClick(v: View?) {
        // Only buttonOther gets this listener, set in onBindingReady, so clicks on any other view
        // do nothing.
        if (v?.id == R.id.buttonOther) {
            //关闭私信通知
            val manager = ActivityLogManager.getInstance()
            val host = Extension.getOriginFromUrl(CircleActivity.bookMarkViewItem?.url ?: "")
            val webStageInfo = this.webStageInfo
            val liveCircleItem = this.liveCircleItem
            // Carries the same stage fields as the page-view log, but as a click event for
            // closeBtn with its own props.
            val data = AppHelpers.asClick(SendData(), "closeBtn", "SPACE")
                .addProps(
                    LiveRoomClickTracker(
                        webStageInfo,
                        liveCircleItem, 8
                    )
                )
            if (webStageInfo != null) {
                val stageId = webStageInfo.stageInfo.stageId
                val from = AppHelpers.stageLogFrom(data, stageId ?: "", webStageInfo)
                data.setFrom(from ?: "")
                data.setCorporationId(webStageInfo.corporationId ?: "")
            }
            AppHelpers.sendUserLog(host, "/", manager.userLogPath, ActivityLogManager.getInstance(), data)
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("starName", starName)
        outState.putString("imgPath", imgPath)
        outState.putString("circleId", circleId)
        outState.putString("content", content)
        outState.putString("dateTime", dateTime)
        outState.putSerializable("liveCircleItem", liveCircleItem)
        outState.putSerializable("webStageInfo", webStageInfo)
        super.onSaveInstanceState(outState)
    }

    companion object {
        const val NOTICE_FLAG = 0
    }
}
