/*
 * Handles clicks on the private message screen, with the mode given at construction picking one of
 * three actions. Mode 0 starts or stops a repeating test chat timer on the activity, and mode 1
 * sends the composed message. Any other mode flips the record type between voice and video, saves
 * it for the circle, logs the switch, shows a short balloon hint and vibrates. The voice or video
 * state lives in the tag of the profile image view, so that tag carries state from one click to
 * the next.
 */
package app.callback

import android.view.Gravity
import android.view.View
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.LogDataBuilder
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.circle.pm.TestChatTimerTask
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import app.tracking.RoomClickTrackAction
import java.util.Timer

/**
 * Holds no state of its own; every action reads and changes fields of the activity passed in.
 */
class PrivateMessageClickListener(
    val
    activity: PrivateMessageActivity,
    val
    mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            // 테스트 채팅 타이머 시작/중지
            0 -> {
                // A non-null timer means the test chat is running, so this click stops it;
                // cancelling and then nulling the field sends the next click down the start path.
                if (activity.pollingTimer2 != null) {
                    activity.pollingTimer2?.cancel()
                    activity.pollingTimer2 = null
                    activity.binding.buttonChatSend.text = "Chat Start!"
                }  else {
                    // The counter is reset and a fresh Timer is created because a cancelled
                    // java.util.Timer cannot schedule new tasks.
                    activity.pendingCount = 0
                    activity.pollingTimer2 = Timer()
                    val testTimer = TestChatTimerTask(activity)
                    // Runs the task at once and then every 300 ms on the Timer's own background
                    // thread, not on the main thread.
                    activity.pollingTimer2?.schedule(testTimer, 0, 300)
                    activity.binding.buttonChatSend.text = "Chat Stop!"
                }
            }

            // 메시지 전송 클릭
            1 -> {
                PrivateMessageActivity.pmSupportLocales
                activity.sendMessage()
            }

            // 보이스 <-> 화상 전환
            else -> {
                PrivateMessageActivity.pmSupportLocales
                // The balloon is configured once here, and only its text differs between the two
                // branches below; it fades out by itself after 2000 ms and never takes focus.
                val builder = Balloon.Builder(activity).apply {
                    setWidth(BalloonSizeSpec.WRAP)
                    setMaxWidth(240)
                    setHeight(BalloonSizeSpec.WRAP)
                    setTextColorResource(R.color.always_white100)
                    setTextSizeResource(R.dimen.text_size15)
                    setTextGravity(Gravity.START)
                    setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                    setArrowSize(6)
                    setArrowPosition(0.5f)
                    setPadding(8)
                    setCornerRadius(6f)
                    setBackgroundColorResource(R.color.mode_surface_form_blue)
                    setBalloonAnimation(BalloonAnimation.FADE)
                    setAutoDismissDuration(2000L)
                    setFocusable(false)
                }
                val circleItem = CircleActivity.bookMarkItem
                // Tag 1 means video is currently selected; any other tag value, including null
                // before the first switch, counts as voice, so that click switches to video.
                if (activity.binding.popProfileImg.tag == 1) {
                    activity.binding.popProfileImg.setImageResource(R.drawable.ico_default_voice_solid_24)
                    activity.binding.popProfileImg.tag = 0
                    // The stored type is kept per circleId, with 0 for voice and 1 for video. It
                    // is written before vibrate runs below.
                    GlobalConfig.Prefs.setInteractionRecordType(
                        activity,
                        0,
                        activity.circleId.orEmpty()
                    )
                    builder.setText(activity.getString(R.string.p00434))
                    // Logs the video-to-voice switch with action code 8 in the click props; the
                    // stage id and corporation id are added only when webStageInfo exists.
                    with(
                        LogDataBuilder.setToAndService(
                            SendData(),
                            "quickVideotoVoice",
                            "SPACE"
                        ).addProps(
                            RoomClickTrackAction(
                                activity.webStageInfo,
                                activity.liveCircleItem,
                                8,
                            )
                        )
                    ) {
                        activity.webStageInfo?.let {
                            this.setFrom(LogDataBuilder.setFromSpace(this, it.stageInfo.stageId.orEmpty(), it).orEmpty())
                            this.setCorporationId(it.corporationId.orEmpty())
                        }
                        // The screen value is the host formatted from the bookmarked circle URL,
                        // or from an empty string when there is no bookmark item.
                        LogDataBuilder.SendEvent(
                            Extension.formatHost(circleItem?.url.orEmpty()),
                            "/",
                            ActivityLogManager.getInstance().userLogPath,
                            ActivityLogManager.getInstance(),
                            this
                        )
                    }
                } else {
                    // Reverse path: setting tag 1 and storing 1 makes the next click switch back
                    // to voice.
                    activity.binding.popProfileImg.setImageResource(R.drawable.ico_default_video_solid_24)
                    activity.binding.popProfileImg.tag = 1
                    GlobalConfig.Prefs.setInteractionRecordType(
                        activity,
                        1,
                        activity.circleId.orEmpty()
                    )
                    builder.setText(activity.getString(R.string.p00437))
                    // Same event shape as the other branch, but named for voice-to-video and sent
                    // with action code 4.
                    with(
                        LogDataBuilder.setToAndService(
                            SendData(),
                            "quickVoicetoVideo",
                            "SPACE"
                        ).addProps(
                            RoomClickTrackAction(
                                activity.webStageInfo,
                                activity.liveCircleItem,
                                4
                            )
                        )
                    ) {
                        activity.webStageInfo?.let {
                            this.setFrom(LogDataBuilder.setFromSpace(this, it.stageInfo.stageId.orEmpty(), it).orEmpty())
                            this.setCorporationId(it.corporationId.orEmpty())
                        }
                        LogDataBuilder.SendEvent(
                            Extension.formatHost(circleItem?.url.orEmpty()),
                            "/",
                            ActivityLogManager.getInstance().userLogPath,
                            ActivityLogManager.getInstance(),
                            this
                        )
                    }
                }
                // The hint is built and shown above the record button before the device
                // vibrates.
                val balloon = builder.build()
                // The anchor is the activity's root layout.
                balloon.showAlignTop(activity.binding.layoutRoot)
                Extension.vibrate(activity)
            }

        }

    }

}
