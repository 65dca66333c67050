/*
 * Plays one past video from a CircleHistoryItem in an ExoPlayer inside a fragment, with
 * tap-to-show overlay controls, a seek bar, ten-step skip buttons, a rotation toggle and system
 * bar handling tied to orientation. Callers set historyItem (and drmData for protected streams)
 * before the view is created; onCreateView reads the stream path and preset, and onStart builds
 * the player from them. Playback position, item index and playWhenReady are saved into fields by
 * releasePlayer and onStart and replayed when a new player is built. Player events flow back
 * through PlayerEventListener, which refreshes icons and progress, hooks the shared media service
 * client while playing, and reports errors. On view destruction the player is released and the
 * activity's original orientation and bar style are restored.
 */
package com.elrivan.bstage.browser.ui.circle

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import app.callbacks.AudioStatusCallback
import app.circle.callback.DimToggleCallback
import app.circle.callback.HistoryVodClickListener
import app.circle.callback.HistoryVodTask
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.Extension.setOnSafeClickListener
import com.elrivan.bstage.browser.common.SendLiveHostErrorLog
import com.elrivan.bstage.browser.databinding.ActivityCircleVODPlayerBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem
import com.elrivan.bstage.sdk.core.network.data.CircleRoomVodDRMData
import com.elrivan.bstage.sdk.core.service.MediaPlayerService
import app.ui.callbacks.CircleCallbackDispatcher

/**
 * historyItem is lateinit and is read in onCreateView, so it must be assigned before the
 * fragment's view is created or that call throws.
 */
class CircleHistoryVodFragment : BaseBindingFragment<ActivityCircleVODPlayerBinding>(R.layout.activity_circle_vod_player), View.OnClickListener {
    private lateinit var backPressCallback: OnBackPressedCallback
    lateinit var historyItem: CircleHistoryItem
    var drmData: CircleRoomVodDRMData? = null
    /**
     * Invoked by the always-enabled back callback; when null, back presses are still consumed and
     * nothing happens.
     */
    var backPressHandler: (() -> Any?)? = null
    var rotationEnabled = false
    private var isPresetVod = false

    /**
     * Resume state: releasePlayer and onStart copy the outgoing player's position, item index and
     * playWhenReady here so the next player built in onStart starts from the same point.
     */
    var player: ExoPlayer? = null
    private var resumePosition = 0L
    var resumeWindowIndex = 0
    private var playWhenReady = true
    private var streamUrl: String = ""

    /**
     * isPortrait tracks the current configuration; wasPortrait is the orientation requested by the
     * activity when the view was created and is what onDestroyView puts back.
     */
    var isPortrait = true
    private var wasPortrait = true

    private val keepPlayerOnStop = true
    /**
     * Saves resume state before stopping, so a later onStart continues where this player left off.
     */
    fun releasePlayer() {
        player?.run {
            resumePosition = currentPosition
            resumeWindowIndex = currentMediaItemIndex
            // The qualified receiver is needed because inside run the bare name refers to the
            // player's own playWhenReady, not this fragment's field.
            this@CircleHistoryVodFragment.playWhenReady = this.playWhenReady
            stop()
            release()
        }
        player = null
        // The shared media service client is let go too while it still serves this fragment; the
        // next playback connects it again.
        MediaPlayerService.getSharedClient(BrowserApplication.instance).apply {
            // Only disconnects when the client's current callback was installed for this fragment,
            // so a connection owned by another screen is left alone.
            if ((serviceConnectCallback as? CircleCallbackDispatcher)?.payload === this@CircleHistoryVodFragment) {
                disconnectFromMediaService()
                serviceConnectCallback = null
            }
        }
    }

    /**
     * Both are posted on the main-thread handler: updateProgress re-posts progressTask every 200
     * ms and showControls schedules hideControlsTask 3 s ahead.
     */
    private val progressTask = HistoryVodTask(this,0)
    private val hideControlsTask = HistoryVodTask(this,1)
    private val handler = Handler(Looper.getMainLooper())


    fun hideControls() {
        // Cancels any pending auto-hide so a hide scheduled earlier cannot fire after the controls
        // are shown again.
        handler.removeCallbacks(hideControlsTask)
        binding.dimFrame.visibility = View.GONE
        binding.backgroundDimView.visibility = View.GONE
        binding.progressLayout.visibility = View.GONE
        binding.previousAnimation.visibility = View.GONE
        binding.nextAnimation.visibility = View.GONE
        binding.previousTenText.visibility = View.GONE
        binding.nextTenText.visibility = View.GONE
    }

    fun skipForward() {
        // Seeking is only allowed once media is READY or ENDED; while idle or buffering the tap is
        // ignored.
        if (player?.playbackState != Player.STATE_READY && player?.playbackState != Player.STATE_ENDED)
            return
        player?.run {
            // Controls are hidden first so the skip animation and its label are shown on a clear
            // screen.
            hideControls()
            seekTo(this.currentPosition + Constants.Key.seekIntervalMs)


            binding.nextAnimation.cancelAnimation()
            binding.nextAnimation.visibility = View.VISIBLE
            binding.nextAnimation.playAnimation()
            binding.nextTenText.visibility = View.VISIBLE
            binding.nextTenText.alpha = 1f
            // The label stays fully visible for 600 ms, then fades to transparent over 700 ms; the
            // animation's end listener set in onCreateView hides both views.
            binding.nextTenText.animate().setStartDelay(600).alphaBy(1f).alpha(0f).setDuration(700).start()
        }
    }

    fun skipBackward() {
        if (player?.playbackState != Player.STATE_READY && player?.playbackState != Player.STATE_ENDED)
            return
        player?.run {
            hideControls()
            // Seeking before zero is not clamped here; the player handles a negative target.
            seekTo(this.currentPosition - Constants.Key.seekIntervalMs)


            binding.previousAnimation.cancelAnimation()
            binding.previousAnimation.visibility = View.VISIBLE
            binding.previousAnimation.playAnimation()
            binding.previousTenText.visibility = View.VISIBLE
            binding.previousTenText.alpha = 1f
            binding.previousTenText.animate().setStartDelay(600).alphaBy(1f).alpha(0f).setDuration(700).start()
        }
    }

    fun hideSystemUi() {
        // API 30 and up uses the insets controller, letting bars reappear briefly on swipe; older
        // versions fall back to the deprecated immersive-sticky visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().window.insetsController?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            requireActivity().window.insetsController?.systemBarsBehavior =
                WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            requireActivity().window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    /**
     * isDefaultBar true restores the app's normal bars, with dark status icons only in light mode;
     * false keeps the video look with light icons and a full-screen layout on older versions.
     */
    fun showSystemUi(isDefaultBar: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().window.insetsController?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            requireActivity().window.insetsController?.systemBarsBehavior =
                WindowInsetsController.BEHAVIOR_DEFAULT
            WindowInsetsControllerCompat(
                requireActivity().window,
                requireActivity().window.decorView
            ).isAppearanceLightStatusBars =
                if (isDefaultBar) !Extension.isDarkMode(requireContext()) else false
        } else {
            requireActivity().window.decorView.systemUiVisibility =
                if (isDefaultBar) Extension.getSystemUiFlags(requireContext()) else View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    /**
     * The button shows the orientation the user would switch to, so portrait shows the landscape
     * icon, and system bars are shown in portrait and hidden in landscape whether or not rotation
     * is enabled.
     */
    fun updateRotationButton() {
        if (!rotationEnabled) {
            binding.rotationButton.visibility = View.GONE
        } else {
            binding.rotationButton.visibility = View.VISIBLE

            if (isPortrait) {
                binding.rotationButton.setImageResource(R.drawable.ico_default_landscape)
            } else {
                binding.rotationButton.setImageResource(R.drawable.ico_default_portrait)
            }
        }

        if (isPortrait) {
            showSystemUi(isDefaultBar = false)
        } else {
            hideSystemUi()
        }
    }

    /**
     * Shows the overlay and cancels any running skip feedback, then restarts the 3 s auto-hide
     * countdown, so each call extends the time the controls stay up.
     */
    fun showControls() {
        binding.dimFrame.visibility = View.VISIBLE
        binding.backgroundDimView.visibility = View.VISIBLE
        binding.progressLayout.visibility = View.VISIBLE
        binding.previousAnimation.visibility = View.GONE
        binding.nextAnimation.visibility = View.GONE
        binding.previousTenText.visibility = View.GONE
        binding.nextTenText.visibility = View.GONE

        handler.removeCallbacks(hideControlsTask)
        handler.postDelayed(hideControlsTask, 3000)
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun updateProgress() {
        // Removing the pending task first keeps a single 200 ms refresh loop even though several
        // player events call this method.
        handler.removeCallbacks(progressTask)
        // The seek bar spans 0..1000 over the content duration.
        val ratio =
                if (player != null && player!!.contentDuration > 0)
                    (1_000f / player!!.contentDuration)
                else
                    1f
        binding.progressSeekBar.progress =
                if (player != null && player!!.contentPosition >= 0 && ratio > 0)
                    (player!!.contentPosition * ratio).toInt()
                else
                    0
        if (player != null) {
            // Integer division drops milliseconds, so 61999 ms shows as 61 seconds.
            binding.currentTimeText.text =
                Extension.formatDuration((player!!.contentPosition / 1000).toInt())
        }

        handler.postDelayed(progressTask, 200)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner so it is only active while the fragment
        // is started; onDetach also removes it explicitly.
        backPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPressHandler?.invoke()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onDetach() {
        super.onDetach()
        backPressCallback.remove()
    }

    override fun onClick(v: View?) {}

    override fun onCreateView() {

        binding.dimFrame

        // Any requested orientation other than exactly LANDSCAPE, such as unspecified or sensor,
        // counts as portrait for the restore done in onDestroyView.
        wasPortrait = requireActivity().requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        streamUrl = historyItem.video?.dashPath ?: ""
        // Only videos whose preset equals the DRM preset get a license configuration in onStart;
        // all others play as plain DASH.
        isPresetVod = historyItem.video?.preset == Constants.Key.drmPreset

        isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        binding.nameText.text = Extension.getCreatorDisplayName(requireContext(), historyItem.creator)

        // Hides the skip-back icon and its label once the animation finishes, ending the feedback
        // started in skipBackward.
        binding.previousAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.previousAnimation.visibility = View.GONE
                binding.previousTenText.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // Same cleanup for the skip-forward feedback started in skipForward.
        binding.nextAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.nextAnimation.visibility = View.GONE
                binding.nextTenText.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        binding.dimLeftButton.setOnSafeClickListener(DimToggleCallback(this,0))
        binding.backwardButton.setOnClickListener(HistoryVodClickListener(this,0))
        binding.dimRightButton.setOnSafeClickListener(DimToggleCallback(this,1))
        binding.forwardButton.setOnClickListener(HistoryVodClickListener(this,1))
        binding.closeButton.setOnClickListener(HistoryVodClickListener(this,2))
        binding.playButton.setOnClickListener(HistoryVodClickListener(this,3))

        binding.progressSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, fromUser: Boolean) {
                // Only user drags seek; progress set by updateProgress arrives with fromUser false
                // and is ignored, so the refresh loop cannot trigger seeks.
                if (fromUser) {
                    showControls()
                    player?.run {
                        // Maps the 0..1000 bar back to time: with a 120000 ms duration and
                        // progress 500, the target is 120000/1000*500 = 60000 ms.
                        player?.seekTo(
                            resumeWindowIndex,
                            contentDuration / 1000 * i
                        )
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        binding.rotationButton.setOnClickListener(HistoryVodClickListener(this,4))

        // Applies the initial button icon and system bar state for the orientation read above.
        updateRotationButton()
    }

    override fun onStart() {
        super.onStart()
        // A playing player is kept as is; a missing or paused one is replaced by a fresh player
        // built from the saved resume state.
        if (player == null || !player!!.isPlaying) {

            player?.let {
                resumePosition = it.currentPosition
                resumeWindowIndex = it.currentMediaItemIndex
                playWhenReady = it.playWhenReady
                it.release()
                player = null
            }

            // The DRM token is sent as a license request header alongside the Widevine scheme; the
            // configuration is built for every item but attached only for preset videos.
            val header = hashMapOf("pallycon-customdata-v2" to (this.drmData?.token ?: null).toString())
            val drmConfig =
                    MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID).setLicenseUri("https://license-global.pallycon.com/ri/licenseManager.do")
                        .setLicenseRequestHeaders(header)

            val mediaItemBuilder = MediaItem.Builder().setUri(streamUrl)

            if (this.isPresetVod) {
                mediaItemBuilder.setDrmConfiguration(drmConfig.build())
            }

            player = ExoPlayer.Builder(requireContext()).build()

            // The player is bound to the view only while the fragment is attached.
            if (this.isAdded)
                binding.playerView.player = player

            player!!.addListener(PlayerEventListener())
            player!!.setMediaItem(mediaItemBuilder.build())

            player!!.playWhenReady = playWhenReady
            // Seeking before prepare makes loading start at the saved position instead of the
            // beginning.
            player!!.seekTo(resumeWindowIndex, resumePosition)
            player!!.prepare()

            if (playWhenReady) {
                player!!.play()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // While keepPlayerOnStop is set, the player and its progress loop outlive onStop and are
        // torn down in onDestroyView instead.
        if (!keepPlayerOnStop) {
            handler.removeCallbacks(progressTask)
            hideControls()
            releasePlayer()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Read from resources rather than newConfig; the top padding keeps the overlay below the
        // status bar only in portrait, where the bars are shown.
        val portrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        binding.dimFrame.setPadding(
            0,
            if (portrait) Extension.getStatusBarHeight(requireActivity()) else 0,
            0,
            0
        )

        // Controls reappear only when the orientation actually flipped, not on other configuration
        // changes.
        if (isPortrait != portrait) {
            showControls()
        }

        isPortrait = portrait
        updateRotationButton()
    }

    override fun onDestroyView() {
        // Releases first and cancels both handler tasks so no scheduled task touches the view
        // after it is gone.
        releasePlayer()
        handler.removeCallbacks(progressTask)
        handler.removeCallbacks(hideControlsTask)

        // Restores the orientation and bar style recorded in onCreateView, undoing the changes
        // this screen made.
        if (wasPortrait) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            showSystemUi(isDefaultBar = true)
        } else {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            hideSystemUi()
        }

        super.onDestroyView()
    }


    private inner class PlayerEventListener : Player.Listener {
        @SuppressLint("UnsafeOptInUsageError")
        override fun onEvents(player: Player, events: Player.Events) {
            super.onEvents(player, events)

            // onEvents batches changes from one player update, so the icon and progress are
            // refreshed once per batch rather than per callback.
            if (events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAY_WHEN_READY_CHANGED)) {
                updatePlayPauseIcon()
            }

            if (events.containsAny(Player.EVENT_IS_PLAYING_CHANGED, Player.EVENT_PLAY_WHEN_READY_CHANGED, Player.EVENT_PLAYBACK_STATE_CHANGED)) {
                updateProgress()
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            // When playback starts, the shared media service client is reconnected with a
            // dispatcher for this player, replacing any earlier connection; releasePlayer
            // disconnects it only while it still belongs to this fragment.
            if (isPlaying) {
                this@CircleHistoryVodFragment.player?.let { currentPlayer ->
                    MediaPlayerService.getSharedClient(BrowserApplication.instance).apply {
                        disconnectFromMediaService()
                        serviceConnectCallback =
                            CircleCallbackDispatcher(currentPlayer, this@CircleHistoryVodFragment, 1)
                        mediaPlayerCallback =
                            AudioStatusCallback(5)
                        connectToMediaService()
                    }
                }
            }
        }

        override fun onPlaybackStateChanged(@Player.State playbackState: Int) {
            Extension.forceLog("exoplayer - onPlaybackStateChanged-$playbackState")

            when (playbackState) {
                // Once ready, the duration is known, so the total time label is set and the
                // progress bar is refreshed.
                Player.STATE_READY -> {
                    player?.run {
                        binding.totalTimeText.text =
                            Extension.formatDuration((this.contentDuration / 1000).toInt())
                    }
                    updateProgress()
                    player?.let{
                        Extension.forceLog("video::::size-" + it.videoSize.width + " / "+it.videoSize.height)
                    }
                }

                // At the end of the video the controls stay up so the user can replay or close.
                Player.STATE_ENDED -> {
                    showControls()
                }
            }

            updatePlayPauseIcon()
        }

        override fun onTracksChanged(tracks: Tracks) {
            updatePlayPauseIcon()
        }

        override fun onPlayerError(error: PlaybackException) {
            try {
                Extension.forceLog("exoplayer - onPlayerError-${error.errorCode} / ${error.errorCodeName} / ${error.message}")
                // The error is reported only when the last audience item has a non-empty email;
                // any failure while building the report is swallowed so error handling below still
                // runs.
                CircleActivity.lastAudienceListItem?.let { item ->
                    item.user?.email?.let { emil ->
                        if (emil.isNotEmpty()) {
                            SendLiveHostErrorLog().init("onPlayerError",if(isPresetVod) "history_vod_error" else "history_n_vod_error")
                                ?.addParam(Constants.Key.typeValue, Constants.Key.type)
                                ?.addParam(historyItem.video?.id ?: "","videoId")
                                ?.addParam(error.errorCode.toString() +" | "+ error.errorCodeName, "errorCode")
                                ?.addParam(error.message ?:"", "errorMessage")
                                ?.send()
                        }
                    }
                }
            }catch (e:Exception){
            }
            // A stream that fell behind its live window is restarted at the default position;
            // every other error leaves the player stopped with the play icon and controls shown.
            if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                // Re-initialize player at the current live window default position.
                player!!.seekToDefaultPosition()
                player!!.prepare()
            } else {
                updatePlayPauseIcon()
                showControls()
            }
        }
    }

    /**
     * Shows pause only while a player exists, is neither ENDED nor IDLE, and wants to play, so
     * buffering with playWhenReady set still shows pause.
     */
    fun updatePlayPauseIcon() {
        binding.playIcon.setImageResource(
            if (player != null && player!!.playbackState != Player.STATE_ENDED && player!!.playbackState != Player.STATE_IDLE && player!!.playWhenReady) {
                R.drawable.ico_player_pause_solid_48
            } else {
                R.drawable.ico_player_play_solid_48
            }
        )
    }
}
