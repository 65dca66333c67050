/*
 * Plays one video URL in an ExoPlayer under a custom overlay of thumbnail, header button, seek
 * bar, time texts, play/pause and forward/backward seek buttons with animations. play() saves the
 * position of any earlier player, releases it, and initializePlayer builds a new one that starts
 * from the saved item index and position. PlayerEventListener then keeps the icon and progress in
 * step, hides the thumbnail once playback starts and rebuilds the media notification through the
 * shared MediaPlayerService client. updateProgress re-posts itself every 200 ms on the main
 * handler until release(), which also stops the player, saves its position and disconnects the
 * shared client only if it still holds this view's callback.
 */
package com.elrivan.bstage.browser.ui.circle.view

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import app.video.VideoUiPlayerCallback
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivityCircleVODPlayerBinding
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData
import com.elrivan.bstage.browser.ui.circle.interfaces.OnVideoUiPlayerClickEvent
import com.elrivan.bstage.sdk.core.common.setOnSafeClickListener
import com.elrivan.bstage.sdk.core.service.MediaPlayerService
import com.bumptech.glide.Glide
import java.util.concurrent.atomic.AtomicReference

class VideoUiPlayerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {
  companion object {
    private const val INITIAL_VALUE = 0

    // Shows the pause icon while the player is going to play, else the play icon
    @JvmStatic
    fun updatePlayPauseIcon(view: VideoUiPlayerView) {
      val player = view.exoPlayer
      // Buffering counts as going to play; only ENDED, IDLE, a missing player or playWhenReady
      // false give the play icon.
      if (player != null && player.playbackState != Player.STATE_ENDED
        && player.playbackState != Player.STATE_IDLE && player.playWhenReady
      ) {
        view.dataBinding.playIcon.setImageResource(R.drawable.ico_player_pause_solid_48)
        return
      }
      view.dataBinding.playIcon.setImageResource(R.drawable.ico_player_play_solid_48)
    }
  }

  var onClickEventListener: OnVideoUiPlayerClickEvent? = null
  var mMediaPreviewData: MediaPreviewData? = null
  var loopPlay = false
  /**
   * Duration in ms from the caller; when set, it drives the total-time text, the seek-bar scale
   * and seek targets instead of the player's contentDuration.
   */
  var serverDuration: Long? = null
  /**
   * Each of these three setters re-applies the header views, so the header can change after
   * construction.
   */
  var title: String? = null
    set(value) { field = value; applyHeaderViews() }
  var closeBtn = false
    set(value) { field = value; applyHeaderViews() }
  var downBtn = false
    set(value) { field = value; applyHeaderViews() }
  var onCloseClickListener: (() -> Unit)? = null
  var onDownClickListener: (() -> Unit)? = null
  var thumbnailUrl: String? = null
  var videoUrl: String? = ""
  var exoPlayer: ExoPlayer? = null
  /**
   * Written by play() and release() from the outgoing player, and used as the start point by
   * initializePlayer and by the play button when the player gives no usable progress.
   */
  var playbackPosition: Long = 0
  var mediaItemIndex = 0
  lateinit var dataBinding: ActivityCircleVODPlayerBinding
  /**
   * Copied back from the outgoing player in play() and release(), so an existing player's value
   * replaces the autoPlayMode passed to play().
   */
  private var playWhenReady = true
  /**
   * Both runnables are posted on the main-looper handler, and each post is preceded by
   * removeCallbacks, so at most one of each is pending.
   */
  private val progressRunnable = Runnable { updateProgress() }
  private val hideControlsRunnable = Runnable { hideControls() }
  private val handler = Handler(Looper.getMainLooper())
  // The callback this view gave the shared media service client, until release() lets it go.
  private var clientCallback: Any? = null


  /**
   * Added once per player built in initializePlayer, and released along with that player.
   */
  inner class PlayerEventListener : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) {
      super.onEvents(player, events)

      if (events.containsAny(
          Player.EVENT_PLAYBACK_STATE_CHANGED,
          Player.EVENT_PLAY_WHEN_READY_CHANGED
        )
      ) {
        updatePlayPauseIcon(this@VideoUiPlayerView)
      }
      // Progress is refreshed on playing-state changes as well, so the bar and time text jump at
      // once instead of waiting for the next 200 ms tick.
      if (events.containsAny(
          Player.EVENT_PLAYBACK_STATE_CHANGED,
          Player.EVENT_PLAY_WHEN_READY_CHANGED,
          Player.EVENT_IS_PLAYING_CHANGED
        )
      ) {
        updateProgress()
      }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
      super.onIsPlayingChanged(isPlaying)

      // Once playback really starts, the thumbnail gives way to video and the shared client is
      // reconnected with a callback that builds the notification for this player; storing that
      // callback lets release() tell whether the client still serves this view.
      if (isPlaying) {
        dataBinding.thumbnailImage.visibility = View.GONE

        exoPlayer?.let { ex ->
          val client = MediaPlayerService.getSharedClient(BrowserApplication.getAppContext())
          client.disconnectFromMediaService()
          client.serviceConnectCallback = { service, _ ->
            service.releasePlayerNotification()
            service.releasePlayerNotification()
            service.initPlayerNotification(context, ex, title, thumbnailUrl)
          }
          client.mediaPlayerCallback = {
          }
          clientCallback = client.serviceConnectCallback
          client.connectToMediaService()
        }
      }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
      Extension.logScreenWithReset("exoplayer - onPlaybackStateChanged-$playbackState")
      when (playbackState) {
        Player.STATE_READY -> {
          // With no server duration the total comes from the player once it is ready, in whole
          // seconds; 95,400 ms shows as 95 s.
          if(serverDuration == null) {
            exoPlayer?.let { ex ->
              val durationMs = ex.contentDuration
              dataBinding.totalTimeText.text =
                Extension.formatDuration((durationMs / 1000).toInt())
            }
          }
          updateProgress()
          exoPlayer?.let { ex ->
            Extension.logScreenWithReset(
              "video::::size-" + ex.videoSize.width
                  + " / " + ex.videoSize.height
            )
          }
        }

        Player.STATE_ENDED -> {
          // At the end of playback the controls appear and hide again after 3 s.
          showControls(true)
        }
      }
      updatePlayPauseIcon(this@VideoUiPlayerView)
    }

    override fun onTracksChanged(tracks: Tracks) {
      updatePlayPauseIcon(this@VideoUiPlayerView)
    }

    override fun onPlayerError(error: PlaybackException) {
      try {
        Extension.logScreenWithReset(
          "exoplayer - onPlayerError-"
              + error.errorCode + " / " + error.errorCodeName
              + " / " + error.message
        )
      } catch (e: java.lang.Exception) {
      }
      // Error code 1002 restarts the same player from its default position and prepares it again;
      // any other error only refreshes the icon and shows the controls.
      if(error.errorCode == 1002) {
        exoPlayer!!.seekToDefaultPosition()
        exoPlayer!!.prepare()
      }
      else {
        updatePlayPauseIcon(this@VideoUiPlayerView)
        showControls(true)
      }
    }
  }

  init {
    // Inflated and attached to this view, so every other member can use dataBinding right after
    // init.
    dataBinding = DataBindingUtil.inflate(
      LayoutInflater.from(context),
      R.layout.activity_circle_vod_player,
      this,
      true
    )

    // At this point title is null and both flags are false, so the header starts hidden until a
    // setter re-applies it.
    dataBinding.nameText.visibility = if(title.isNullOrEmpty()) GONE else VISIBLE
    dataBinding.closeButton.visibility = if(closeBtn) VISIBLE else GONE
    if(downBtn) {
      dataBinding.closeButton.setImageResource(R.drawable.download_line_24)
      dataBinding.closeButton.visibility = VISIBLE
    }

    dataBinding.closeButton.setOnSafeClickListener {
      // One button serves both roles: with downBtn it reports a download of videoUrl, otherwise it
      // reports close with the thumbnail URL and runs onCloseClickListener.
      if(downBtn) {
        onClickEventListener?.onDownClicked(url = videoUrl)
      }
      else {
        onClickEventListener?.onCloseClicked(thumbnailUrl)
        onCloseClickListener?.let{ onCloseClickListener!!.invoke() }
      }
    }

    // --- Set up SeekBar logic ---
    dataBinding.progressSeekBar.setOnSeekBarChangeListener(object :
      SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) { // Only act if the user initiated the change
          showControls(true) // Show controls while seeking

          // The seek-bar value is read as thousandths of the duration: 120,000 ms and progress 250
          // give 120 × 250 = 30,000 ms. The division truncates first, so 120,500 ms is also
          // treated as 120 s.
          serverDuration?.let {dur->
            exoPlayer?.seekTo(mediaItemIndex, dur / 1000 * progress)
          } ?: run{
            val totalDurationMs = exoPlayer?.contentDuration ?: 0
            exoPlayer?.seekTo(mediaItemIndex, totalDurationMs / 1000 * progress)
          }
        }
      }

      override fun onStartTrackingTouch(seekBar: SeekBar?) {
      }

      override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // The listener hears about a seek only once, when the drag ends, even though the player
        // seeks on every change.
        onClickEventListener?.onSeekStopped(mMediaPreviewData)
      }

    })

// --- Add Listener for Previous Animation Completion ---
    dataBinding.previousAnimation.addAnimatorListener(object: Animator.AnimatorListener {
      override fun onAnimationStart(animation: Animator) {

      }

      override fun onAnimationEnd(animation: Animator) {
        // Hiding the animation and its text on completion leaves them gone until the next seek
        // shows them again.
        dataBinding.previousAnimation.visibility = View.GONE
        dataBinding.previousTenText.visibility = View.GONE
      }

      override fun onAnimationCancel(animation: Animator) {

      }

      override fun onAnimationRepeat(animation: Animator) {
      }

    })

// --- Add Listener for Next Animation Completion ---
    dataBinding.nextAnimation.addAnimatorListener(object: Animator.AnimatorListener {

      override fun onAnimationStart(animation: Animator) {

      }

      override fun onAnimationEnd(animation: Animator) {
        dataBinding.nextAnimation.visibility = View.GONE
        dataBinding.nextTenText.visibility = View.GONE
      }

      override fun onAnimationCancel(animation: Animator) {

      }

      override fun onAnimationRepeat(animation: Animator) {
      }

    })

    // A tap on a dim area shows or hides the controls, a double tap seeks as the buttons do.
    with(Extension) {
      dataBinding.dimLeftButton.setOnSafeClickListener(VideoUiPlayerCallback(this@VideoUiPlayerView, 1) as (Boolean) -> Unit)
      dataBinding.dimRightButton.setOnSafeClickListener(VideoUiPlayerCallback(this@VideoUiPlayerView, 2) as (Boolean) -> Unit)
    }

    // The listener is told before the seek, whether or not seekBackward acts; it only seeks in
    // READY or ENDED.
    dataBinding.backwardButton.setOnClickListener {
      onClickEventListener?.onSeekBackward(mMediaPreviewData)
      seekBackward()
    }

    dataBinding.forwardButton.setOnClickListener {
      onClickEventListener?.onSeekForward(mMediaPreviewData)
      seekForward()
    }

    // play between pause
    dataBinding.playButton.setOnClickListener {
      onClickEventListener?.onPlayPause(mMediaPreviewData)
      exoPlayer?.let { player ->
        if (player.isPlaying) {
          // Pausing shows the controls without auto-hide, so they stay up while paused.
          showControls(false)
          player.pause()
        } else {
          Extension.logScreenWithReset("play:::")
          showControls(true)
          // Position divided by duration in seconds: 30,000 ms of 120,000 ms gives 250. A duration
          // that is not positive fails the check below, and the player goes back to the saved item
          // and position.
          val progress = player.currentPosition / (player.duration / 1000.0)
          // A finished video restarts from 0 before the progress check, so play after the end
          // starts over.
          if (player.playbackState == Player.STATE_ENDED) {
            player.seekTo(player.currentMediaItemIndex, 0)
          }

          if (player.duration > 0 && progress >= 0) {
            // do nothing
          } else {
            player.seekTo(mediaItemIndex, playbackPosition)
          }
          // prepare() lets a player sitting in IDLE, such as after an error, load again before
          // play().
          player.prepare()
          player.play()
        }
      }
    }
  }

  fun seekForward() {
    // Check if exoPlayer is initialized and ready
    if (
      (exoPlayer?.playbackState == Player.STATE_READY ||
              exoPlayer?.playbackState == Player.STATE_ENDED)
      && exoPlayer != null
    ) {
      // Capture player instance once it's confirmed non-null
      val player = exoPlayer!!

      // Hide the main controls while seeking
      hideControls()

      // Seek forward by the configured amount
      player.seekTo(player.currentPosition + Constants.Key.sdkConstants.SHORT_TIMEOUT_MILLIS)

      dataBinding.nextAnimation.cancelAnimation() // Stop previous if running

      // Make the view visible
      dataBinding.nextAnimation.visibility = View.VISIBLE
      // Start the animation
      dataBinding.nextAnimation.playAnimation()
      dataBinding.nextTenText.visibility = View.VISIBLE


      // The text is made opaque again before each fade, so quick repeated taps restart it; it ends
      // transparent 700 ms after a 600 ms delay, and the animation's end listener sets it GONE.
      dataBinding.nextTenText.alpha = 1.0f
      dataBinding.nextTenText.animate()
        .setStartDelay(600)
        .alphaBy(1.0f)
        .alpha(0.0f) // Fade out
        .setDuration(700)
        .start()

    }
  }

  fun seekBackward() {
    // Check if exoPlayer is initialized and ready
    if ((exoPlayer?.playbackState == Player.STATE_READY ||
              exoPlayer?.playbackState == Player.STATE_ENDED)
      && exoPlayer != null
    ) {
      // Capture player instance once it's confirmed non-null
      val player = exoPlayer!!

      // Hide the main controls while seeking
      hideControls()

      // Same flow as seekForward, moving back by the same amount.
      player.seekTo(player.currentPosition - Constants.Key.sdkConstants.SHORT_TIMEOUT_MILLIS)

      dataBinding.previousAnimation.cancelAnimation() // Stop previous if running

      // Make the view visible
      dataBinding.previousAnimation.visibility = View.VISIBLE
      // Start the animation
      dataBinding.previousAnimation.playAnimation()
      dataBinding.previousTenText.visibility = View.VISIBLE
      dataBinding.previousTenText.alpha = 1.0f
      dataBinding.previousTenText.animate()
        .setStartDelay(600)
        .alphaBy(1.0f)
        .alpha(0.0f) // Fade out
        .setDuration(700)
        .start()
    }
  }

  fun hideControls() {
    // Also cancels any pending auto-hide so a later timer cannot fire on already hidden controls.
    handler.removeCallbacks(hideControlsRunnable)
    dataBinding.dimFrame.visibility = View.GONE
    dataBinding.backgroundDimView.visibility = View.GONE
    dataBinding.progressLayout.visibility = View.GONE // hide progress controls
    dataBinding.previousAnimation.visibility = View.GONE
    dataBinding.nextAnimation.visibility = View.GONE
    dataBinding.previousTenText.visibility = View.GONE
    dataBinding.nextTenText.visibility = View.GONE
  }

  private fun applyHeaderViews() {
    dataBinding.nameText.text = title
    dataBinding.nameText.visibility = if(title.isNullOrEmpty()) GONE else VISIBLE
    // Either flag shows the button; with downBtn it also carries the download icon.
    dataBinding.closeButton.visibility = if(closeBtn || downBtn) VISIBLE else GONE
    if(downBtn) dataBinding.closeButton.setImageResource(R.drawable.download_line_24)
  }

  fun play(url: String?, thumbnailUrl: String?, autoPlayMode: Boolean, duration: Long? = null) {
    this.videoUrl = url
    this.thumbnailUrl = thumbnailUrl
    this.playWhenReady = autoPlayMode
    // A null or non-positive duration keeps whatever serverDuration was set before.
    if ((duration ?: 0) > 0) {
      this.serverDuration = duration
    }
    // The old player's position and index are saved before it is released, and initializePlayer
    // seeks the new player to them.
    this.exoPlayer?.let{
      playbackPosition = it.currentPosition
      mediaItemIndex = it.currentMediaItemIndex
      playWhenReady = it.playWhenReady
      it.release()
      this.exoPlayer = null
    }
    initializePlayer()
  }

  private fun initializePlayer() {
    Extension.logScreenWithReset("initializePlayer $videoUrl")

    // The thumbnail stays on screen until onIsPlayingChanged(true) hides it.
    thumbnailUrl.let {
      if(!it.isNullOrEmpty()) {
        Extension.applyGlideTransform(Glide.with(context)
          .load(thumbnailUrl), 1280)
          .into(dataBinding.thumbnailImage)
        dataBinding.thumbnailImage.visibility = View.VISIBLE
      }
    }

    // A known server duration is shown at once; otherwise the total waits for STATE_READY.
    serverDuration?.let { durationValue ->
      dataBinding.totalTimeText.text = Extension.formatDuration((durationValue / 1000).toInt())
    }

    val mediaItemBuilder = MediaItem.Builder().setUri(videoUrl.toString())

    val player = ExoPlayer.Builder(context).build().also { exoPlayer ->
      dataBinding.playerView.player = exoPlayer
      this.exoPlayer = exoPlayer
    }
    this.exoPlayer?.addListener(PlayerEventListener())

    this.exoPlayer?.setMediaItem(mediaItemBuilder.build())
    if (loopPlay) {
      player.repeatMode = Player.REPEAT_MODE_ONE
    }
    this.exoPlayer?.playWhenReady = this.playWhenReady
    // Seeking before prepare() makes loading start at the saved point; after release() this
    // resumes where the last player stopped.
    this.exoPlayer?.seekTo(mediaItemIndex, playbackPosition)
    this.exoPlayer?.prepare()
    if (playWhenReady) {
      this.exoPlayer?.play()
    }
    Extension.logScreenWithReset("VideoUiPlayerView play ${playWhenReady}, ${videoUrl}")
  }

  fun release() {
    // Stops the 200 ms progress loop.
    handler.removeCallbacks(progressRunnable)
    hideControls()
    // The shared client's connection and notification are let go only while it still serves this
    // view; the next playback connects it again.
    clientCallback?.let { callback ->
      val client = MediaPlayerService.getSharedClient(BrowserApplication.getAppContext())
      // Identity check: if another view has since put its own callback on the shared client, that
      // client is left connected.
      if (client.serviceConnectCallback === callback) {
        client.disconnectFromMediaService()
        client.serviceConnectCallback = null
      }
      clientCallback = null
    }
    // With exoPlayer null afterwards, a later play() keeps these saved values and initializePlayer
    // resumes from them.
    exoPlayer?.let { ex ->
      playbackPosition = ex.currentPosition
      mediaItemIndex = ex.currentMediaItemIndex
      playWhenReady = ex.playWhenReady
      ex.stop()
      ex.release()
    }
    this.exoPlayer = null
  }

  fun showControls(hideLater: Boolean){
    dataBinding.dimFrame.visibility = View.VISIBLE
    dataBinding.backgroundDimView.visibility = View.VISIBLE
    dataBinding.progressLayout.visibility = View.VISIBLE
    dataBinding.previousAnimation.visibility = View.GONE
    dataBinding.nextAnimation.visibility = View.GONE
    dataBinding.previousTenText.visibility = View.GONE
    dataBinding.nextTenText.visibility = View.GONE

    // true restarts a 3 s timer that hides the controls; false leaves them up until something
    // hides them.
    if (hideLater) {
      handler.removeCallbacks(hideControlsRunnable)
      handler.postDelayed(hideControlsRunnable, 3000)
    }
  }

  /**
   * The bar value is position × 1000 / duration, so 30,000 ms of 120,000 ms gives 250, matching
   * the seek listener's thousandths. serverDuration wins over the player's duration; the
   * AtomicReference is only a mutable holder the lambdas can set.
   */
  fun updateProgress() {
    handler.removeCallbacks(progressRunnable)
    val progress = dataBinding.progressSeekBar
    val progressScale = AtomicReference(1.0f)
    serverDuration?.let { durationValue ->
      if(durationValue > 0) {
        progressScale.set(1000f / durationValue)
      }
    } ?: run {
      val durationMs = exoPlayer?.contentDuration
      if (durationMs != null && durationMs > 0) {
        progressScale.set(1000f / durationMs)
      }
    }
    // -1 marks no player, which puts the bar at 0.
    val pos = exoPlayer?.contentPosition ?: -1L

    progress.progress = if (exoPlayer != null && pos >= 0 && progressScale.get() > 0) {
      (pos * progressScale.get()).toInt()
    } else {
      0
    }
    // Despite its name, durationMs here is the current position, shown in whole seconds.
    exoPlayer?.let { ex ->
      val durationMs = ex.contentPosition
      dataBinding.currentTimeText.text =
        Extension.formatDuration((durationMs / 1000).toInt())
    }
    // Re-posts every 200 ms whether or not the video is playing; only release() ends the loop.
    handler.postDelayed(progressRunnable, 200)
  }

  override fun onDetachedFromWindow() {
    // Leaving the window releases the player and the shared client; a new play() call builds a
    // fresh player.
    release()
    super.onDetachedFromWindow()
  }
}
