/*
 * Plays the host's live stream for a circle room participant through an IVS PlayerView that is
 * kept in the view model, so the same player can be re-attached after the view is recreated, until
 * onDestroyView releases it. initViews puts the player into liveFrame, sets up the LiveData
 * observers and calls onResumeContent, which sets the media URI from viewModel.lastHostId,
 * registers OnListener and starts playback. OnListener turns player states into
 * viewModel.hostPaused and isReady, and schedules taskRunnable on the main-thread handler. It also
 * parses timed metadata into video/audio flags or a room close or mode change. isReady, written
 * only by the listener, gates onParticipantsUpdated, while onStart and onStop toggle volume.
 */
package com.elrivan.bstage.browser.ui.circle

import android.content.res.Configuration
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import app.circle.callback.CircleActivityCallback3
import app.circle.callback.CircleLiveParticipantIvsCallback
import app.compat.TaskRunnable
import com.amazonaws.ivs.player.Cue
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerException
import com.amazonaws.ivs.player.PlayerView
import com.amazonaws.ivs.player.Quality
import com.amazonaws.ivs.player.ResizeMode
import com.amazonaws.ivs.player.TextMetadataCue
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.data.RoomLiveIVSReceptionResponse
import com.bumptech.glide.Glide
import com.google.gson.Gson
import java.nio.ByteBuffer

class CircleLiveParticipantIvsFragment : CircleLiveParticipantFragment() {
    /**
     * Main-looper handler for the delayed taskRunnable posts; every post is preceded by
     * removeCallbacks, so at most one run of that runnable is pending at a time.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * 1.0 while the fragment is started and 0.0 after onStop; the PLAYING branch reapplies it, so
     * playback that starts while stopped stays silent.
     */
    private var volume = 1.0f

    /**
     * A single instance, so removeListener in onResumeContent matches the listener added on an
     * earlier call and registrations do not pile up.
     */
    val onListener = OnListener()
    /** The player's listener; TaskRunnable (kind 20) re-adds it when it retries playback. */
    inner class OnListener : Player.Listener() {
        private val gson = Gson()

        private val taskRunnable = TaskRunnable(this@CircleLiveParticipantIvsFragment, 20)

        override fun onCue(cue: Cue) {
            if (cue is TextMetadataCue) {
                Extension.logScreenWithReset(javaClass.name + "::onCue Text=" + cue.text)
            }
            Extension.logScreenWithReset(javaClass.name + "::onCue=" + cue)
        }

        override fun onDurationChanged(duration: Long) {
            Extension.logScreenWithReset(javaClass.name + "::onDurationChanged=" + duration)
        }

        override fun onStateChanged(state: Player.State) {
            val model = viewModel
            val handler = handler
            Extension.logScreenWithReset(javaClass.name + "::onStateChanged=" + state)
            // READY: isReady becomes true, the host counts as not paused and any pending retry is
            // cancelled.
            if (Player.State.READY == state) {
                isReady = true

                model.hostPaused.value = false
                handler.removeCallbacks(taskRunnable)

                rootView2?.let { rootView ->
                    if (rootView is PlayerView) {
                        Extension.logScreenWithReset(
                            javaClass.name + "::onStateChanged.player info=" + rootView.player
                                .state.name
                                    + " || " + rootView.player.duration
                        )

                    }

                }

            } else if (Player.State.ENDED == state) {
                // ENDED: marks the host paused, pushes the retry back to 2000 ms from now and
                // pauses the player.
                isReady = true
                model.hostPaused.value = true

                handler.removeCallbacks(taskRunnable)
                handler.postDelayed(taskRunnable, 2000)


                rootView2?.let { rootView ->
                    if (rootView is PlayerView) {
                        Extension.logScreenWithReset(
                            javaClass.name + "::onStateChanged.player info=" + rootView.player
                                .state.name
                                    + " || " + rootView.player.duration
                        )
                        rootView.player.pause()
                    }

                }

            } else if (Player.State.BUFFERING == state) {
                // BUFFERING leaves any pending retry in place; it only flips the flags.
                isReady = false

                model.hostPaused.value = true

            } else if (Player.State.PLAYING == state) {
                // PLAYING sets isReady false, so onParticipantsUpdated ignores updates during
                // playback unless isModeChanged is true.
                isReady = false

                model.hostPaused.value = false
                handler.removeCallbacks(taskRunnable)


                rootView2?.let { rootView ->
                    if (rootView is PlayerView) {
                        Extension.logScreenWithReset(
                            javaClass.name + "::onStateChanged.player info=" + rootView.player
                                .state.name
                                    + " || " + rootView.player.duration
                        )

                        rootView.player?.volume = volume

                        // A positive duration pauses playback and schedules the retry after 100
                        // ms. A duration of zero or less asks the activity for fresh reception
                        // info instead, using "" when the base data id is null.
                        if (rootView.player.duration > 0L) {
                            rootView.player.pause()
                            handler.removeCallbacks(taskRunnable)
                            handler.postDelayed(taskRunnable, 100)
                        } else {
                            activity?.let {
                                if (it is CircleActivity) {
                                    it.viewModel.getLiveReceptionInfo(CircleActivity.bookMarkViewItem,
                                        CircleActivity.getBaseData().id ?: "",
                                        CircleActivityCallback3(3, it))
                                }
                            }

                        }


                    }


                }


            } else if (Player.State.IDLE == state) {
                // IDLE cancels any pending retry without scheduling a new one.
                isReady = false

                model.hostPaused.value = true
                handler.removeCallbacks(taskRunnable)
            }
        }

        override fun onVideoSizeChanged(width: Int, height: Int) {
            Extension.logScreenWithReset(javaClass.name + "::onVideoSizeChanged=" + width + "x" + height)
        }

        override fun onQualityChanged(quality: Quality) {
            Extension.logScreenWithReset(javaClass.name + "::onQualityChanged=" + quality)
        }

        // Repeated errors each cancel and repost, so a burst of errors yields one retry 500 ms
        // after the last one.
        override fun onError(exception: PlayerException) {
            Extension.logScreenWithReset(javaClass.name + "::onStateChanged.onError=" + exception)
            handler.removeCallbacks(taskRunnable)
            handler.postDelayed(taskRunnable, 500)
        }

        override fun onRebuffering() {
            Extension.logScreenWithReset(javaClass.name + "::onRebuffering")
        }

        override fun onSeekCompleted(time: Long) {
            Extension.logScreenWithReset(javaClass.name + "::onSeekCompleted=" + time)
        }

        override fun onAnalyticsEvent(eventName: String, data: String) {
            Extension.logScreenWithReset(javaClass.name + "::onAnalyticsEvent=" + eventName + " " + data)
        }

        // Only text/plain and text/json payloads are decoded. array() returns the whole backing
        // array and throws for buffers without an accessible one; that exception is swallowed and
        // dataStr stays "".
        override fun onMetadata(contentType: String, data: ByteBuffer) {
            var dataStr = ""

            if ("text/plain" == contentType || "text/json" == contentType) {
                try {
                    dataStr = String(data.array())
                } catch (ex: java.lang.Exception) {

                }
            }

            Extension.logScreenWithReset(javaClass.name + "::onMetadata=" + contentType + " " + dataStr)
            try {
                // A null result or any parse exception leaves the view model untouched, because
                // the catch below swallows it.
                val req = gson.fromJson(dataStr, RoomLiveIVSReceptionResponse::class.java) as RoomLiveIVSReceptionResponse?

                req?.let { response ->
                    response.mute?.let { mute ->
                        // 무음 메시지를 따로 설정해준다.
                        Extension.logScreenWithReset(javaClass.name + "::MuteIVSMeta=" + contentType + " " + dataStr)
                        // Example: mute = ["AUDIO"] gives videoEnabled true and audioEnabled
                        // false; an empty list enables both.
                        viewModel.videoEnabled.value = mute.filter { it == "VIDEO" }.isEmpty()
                        viewModel.audioEnabled.value = mute.filter { it == "AUDIO" }.isEmpty()
                    }

                    // 라이브 종료 메타데이터 처리
                    response.timeMetadataType.let { timeMetadataType ->
                        if (timeMetadataType == "FINISHED_LIVE") {
                            // FINISHED_ROOM closes the room and CHANGED_MODE calls
                            // onLiveModeChanged(true); any other cause is ignored. requireActivity
                            // throws when detached, and the outer catch absorbs that.
                            response.finishedCause.let { finishedCause ->
                                if (finishedCause == "FINISHED_ROOM") {
                                    if (requireActivity() is CircleActivity) {
                                        (requireActivity() as CircleActivity).closeRoom()
                                    }
                                } else if (finishedCause == "CHANGED_MODE") {
                                    if (requireActivity() is CircleActivity) {
                                        (requireActivity() as CircleActivity).onLiveModeChanged(true)
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }
    }


    /**
     * Starts true, so participant updates that arrive before the first state callback are applied.
     */
    private var isReady = true


    override fun initViews() {
        val model = viewModel
        // Observers are bound to viewLifecycleOwner, so they are dropped when the view is
        // destroyed and added again on the next initViews.
        model.videoEnabled.observe(viewLifecycleOwner, Observer(CircleLiveParticipantIvsCallback(this, 0)))
        model.audioEnabled.observe(viewLifecycleOwner, Observer(CircleLiveParticipantIvsCallback(this, 1)))
        model.hostPaused.observe(viewLifecycleOwner, Observer(CircleLiveParticipantIvsCallback(this, 2)))

        val context = requireContext()

        // The player view lives in the view model and is created only when absent.
        if (model.playerView == null) {
            model.playerView = PlayerView(context)
        }

        // The previous rootView2 is detached first; a null parent makes the cast throw, which is
        // caught, so a view that was never attached is skipped.
        model.playerView?.let { playerView ->
            rootView2?.let { rootView ->
                try {
                    (rootView.parent as ViewManager).removeView(rootView)
                } catch (ex: Exception) {
                    // removeView 실패로 인해 문제가 생기지 않기 위해 예외 처리함
                }
            }

            rootView2 = playerView

            // Fills liveFrame in both directions, centred; the resize mode set in onResumeContent
            // controls how the video fits inside it.
            binding.liveFrame.addView(playerView,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    gravity = Gravity.CENTER
                })

        }

        CircleActivity.getRoomInfo().creator?.avatarImgPath?.let {
            Glide.with(this).load(it).into(binding.imgProfile)
        }


        // Must run after rootView2 is assigned above; with a null rootView2, onResumeContent does
        // nothing.
        onResumeContent()

        // The host counts as paused until the listener reports READY or PLAYING.
        model.hostPaused.value = true


        try {
            // 액티비티에 값이 없으면 첫 번째 라이브의 mute 목록을 사용한다.
            var hostModes: List<String>? = null
            // Source order: the activity's hostMutes, then the mute list of the first live in the
            // base data; if both are null, the flags keep their current values.
            if (requireActivity() is CircleActivity) {
                hostModes = (requireActivity() as CircleActivity).hostMutes
            }
            if (hostModes == null) {
                if (CircleActivity.getBaseData().lives != null && CircleActivity.getBaseData().lives!!.size > 0 && CircleActivity.getBaseData().lives!![0].mute != null) {
                    hostModes = CircleActivity.getBaseData().lives!![0].mute
                }
            }
            hostModes?.let { mute ->
                model.videoEnabled.value = mute.filter { it == "VIDEO" }.isEmpty()
                model.audioEnabled.value = mute.filter { it == "AUDIO" }.isEmpty()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Uses the same mapping as the metadata mute list: a "VIDEO" entry disables video and an
     * "AUDIO" entry disables audio.
     */
    override fun onParticipantsUpdated(participants: List<String>, isModeChanged: Boolean) {
        if(!isAdded){
            return
        }
        if (isModeChanged || isReady) {
            val model = viewModel
            model.videoEnabled.value = participants.filter { it == "VIDEO" }.isEmpty()
            model.audioEnabled.value = participants.filter { it == "AUDIO" }.isEmpty()
        }
    }

    override fun onResumeContent() {
        Extension.logScreenWithReset(javaClass.name + "::goLiveEvent= " + (viewModel.lastHostId
            ?: ""))
        rootView2?.let { rootView ->
            if (rootView is PlayerView) {
                Extension.logScreenWithReset(javaClass.name + "::goLiveEvent= " + rootView.player.state)

                // Remove-then-add keeps exactly one registration however many times this runs.
                rootView.player.removeListener(onListener)
                rootView.player.addListener(onListener)


                // A null lastHostId is parsed as an empty URI.
                rootView.setMediaUri(Uri.parse(viewModel.lastHostId ?: ""))
                rootView.setControlsEnabled(false)
                rootView.resizeMode = getResizeMode()
                // Keep latency low, jump to the live edge after
                // rebuffering, never loop.
                rootView.player.setLiveLowLatencyEnabled(true)
                rootView.player.setRebufferToLive(true)
                rootView.player.setLooping(false)

                rootView.player.play()

                Extension.logScreenWithReset(javaClass.name + "::goLiveEvent()")
            }
        }
    }

    /**
     * FILL only when not landscape, isLandscapeRequested is false and the device is not a tablet;
     * otherwise FIT.
     */
    fun getResizeMode(): ResizeMode {
        // Example: a portrait phone with no landscape request gets FILL; the same screen on a
        // tablet gets FIT.
        return if (rotationType != CircleActivity.RotationType.Landscape && !Extension.isLandscapeRequested(
                requireActivity()) && !Extension.deviceUtil.isTablet(requireActivity())
        ) {
            ResizeMode.FILL
        } else {
            ResizeMode.FIT
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        rootView2?.let { rootView ->
            if (rootView is PlayerView) {
                // Recomputed on each configuration change, so rotating or resizing switches
                // between FILL and FIT.
                rootView.resizeMode = getResizeMode()
            }
        }
    }

    override fun onDestroyView() {
        rootView2?.let { rootView ->
            try {
                if (rootView is PlayerView) {
                    // The player is paused, then released, and the view-model reference is
                    // cleared, so the next initViews builds a fresh PlayerView instead of reusing
                    // a released one.
                    rootView.player.pause()
                    rootView.player.release()
                    viewModel.playerView = null
                }
                (rootView.parent as ViewManager).removeView(rootView)
            } catch (ex: Exception) {
                // removeView 실패로 인해 문제가 생기지 않기 위해 예외 처리함
            }

        }
        Extension.logScreenWithReset(javaClass.name + "::closePlayer()")
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Restores full volume on the live player, if there is one; playback that starts later
        // picks it up in the PLAYING branch.
        volume = 1.0f

        rootView2?.let { rootView ->
            if (rootView is PlayerView) {
                rootView.player?.volume = volume
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Mutes the player rather than pausing it, so the stream keeps running while the fragment
        // is not visible.
        volume = 0.0f

        rootView2?.let { rootView ->
            if (rootView is PlayerView) {
                rootView.player?.volume = volume
            }
        }
    }
}
