/*
 * Plays a DRM-protected DASH recording of a circle history item with overlay controls in place of
 * the player view's built-in ones. initUi reads the history item, bookmark and DRM token from
 * saved state or from the launching intent. onStart then builds a fresh ExoPlayer from them, and
 * onStop saves the position, window and play flag before releasing it, so the two calls must stay
 * paired. A main-looper Handler runs two tasks: a progress refresh every 200 ms and an auto-hide
 * of the controls 3 seconds after they are shown. PlayerEventListener passes player state back
 * into the play icon, the duration text and the refresh loop.
 */
package com.elrivan.bstage.browser.ui.circle

import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivityCircleVODPlayerBinding
import com.elrivan.bstage.browser.network.data.CircleHistoryItem
import com.elrivan.bstage.browser.network.data.CircleRoomVodDRMData
import com.elrivan.bstage.browser.ui.base.BaseBindingActivity
import com.elrivan.bstage.browser.ui.main.model.BookMarkViewItem
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import vod.VodClickListener
import vod.VodTimerTask

class CircleHistoryVodActivity : BaseBindingActivity<ActivityCircleVODPlayerBinding>(R.layout.activity_circle_vod_player),
    View.OnClickListener {
    companion object {
        /**
         * Shows the pause icon only while a player exists, its state is neither ENDED nor IDLE,
         * and p() returns true; every other case, including no player after onStop, shows the play
         * icon.
         */
        fun updatePlayIcon(activity: CircleHistoryVodActivity) {
            val player = activity.player
            if (player != null && player.playbackState != Player.STATE_ENDED && player.playbackState != Player.STATE_IDLE && player.p()) {
                activity.binding.playButton.setImageResource(R.drawable.pause_white)
            } else {
                activity.binding.playButton.setImageResource(R.drawable.play_white)
            }
        }
    }

    lateinit var bookMarkViewItem: BookMarkViewItem
    /**
     * Must arrive through saved state or the intent, because initUi reads it unconditionally and
     * an unset lateinit throws on access.
     */
    lateinit var historyItem: CircleHistoryItem
    /**
     * Stays empty when the item has no video or no dash path, and onStart passes it to the media
     * item as is.
     */
    var dashUrl = ""
    var player: ExoPlayer? = null
    /**
     * playbackPosition, playWhenReady and windowIndex carry playback across onStop and the next
     * onStart, which seeks back to them.
     */
    var playbackPosition: Long = 0
    var playWhenReady = true
    var windowIndex = 0
    /**
     * Raw JSON string kept so that onSaveInstanceState can store it, while drmData holds its
     * parsed form for the license header.
     */
    var token: String? = null
    var drmData: CircleRoomVodDRMData? = null

    /**
     * Both tasks run on handler: updateProgress re-posts progressTask every 200 ms, and
     * showControls posts hideTask.
     */
    val progressTask = VodTimerTask(this, 0)
    val hideTask = VodTimerTask(this, 1)
    val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Last known orientation, compared in onConfigurationChanged so the controls reappear only on
     * a real rotation.
     */
    var portrait: Boolean = true

    /**
     * Decides how many time fields updateProgress prints; it stays SECONDS until the ready state
     * picks a wider one.
     */
    var timeFormat: Extension.TimeConvertType = Extension.TimeConvertType.SECONDS



    override fun initUi(savedInstanceState: Bundle?) {
        binding.dimFrame.let {
            adjustTopPadding(it)
        }

        if (savedInstanceState != null) {
            // Restoring uses is-checks, so a wrong or absent value leaves the field as it was.
            val item =  savedInstanceState.getSerializable("bookMarkViewItem")
            if (item is BookMarkViewItem) {
                bookMarkViewItem = item
            }
            val savedHistoryItem = savedInstanceState.getSerializable("historyItem")
            if (savedHistoryItem is CircleHistoryItem) {
                historyItem = savedHistoryItem
            }
            dashUrl = historyItem.video?.dashPath ?: ""
            savedInstanceState.getString("token", null)?.let {
                token = it
                // drmData itself is not saved; it is rebuilt here from the JSON token.
                drmData = Gson().fromJson(token.toString(), CircleRoomVodDRMData::class.java)
            }
        } else {
            // On first launch each extra is read separately, and a missing extra leaves its field
            // unset.
            intent?.let {
                val bookMarkItem = it.getSerializableExtra("bookMarkViewItem")
                if (bookMarkItem != null) {
                    bookMarkViewItem = bookMarkItem as BookMarkViewItem
                }
            }
            intent?.let {
                val item = it.getSerializableExtra("historyItem")
                if (item != null) {
                    historyItem = item as CircleHistoryItem
                    dashUrl = historyItem.video?.dashPath ?: ""
                }
            }
            intent?.let {
                val item = it.getStringExtra("token")
                if (item!= null) {
                    token = item
                    drmData = Gson().fromJson(token.toString(), CircleRoomVodDRMData::class.java)
                }
            }

        }
        portrait = resources.configuration.orientation == ORIENTATION_PORTRAIT
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding.tvNickname.text = historyItem.creator?.nickname?: ""

        // Button clicks go through VodClickListener with one index per button, so onClick below
        // has nothing to do.
        binding.btnPrevious.setOnClickListener(VodClickListener(this, 0))
        binding.btnNext.setOnClickListener(VodClickListener(this, 1))
        binding.btnStop.setOnClickListener(VodClickListener(this, 2))
        binding.playButton.setOnClickListener(VodClickListener(this, 3))
        binding.sbProgress.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags by the user seek, because the progress that updateProgress writes
                // also fires this callback and would otherwise loop back into a seek.
                if (fromUser) {
                    showControls()
                    player?.let { player ->
                        val total = player.K()

                        this@CircleHistoryVodActivity.player?.let {
                            // Progress uses the 0 to 1000 scale that updateProgress writes, so the
                            // target is K()/1000 times progress; for example, 60000 and progress
                            // 250 give 60 × 250 = 15000.
                            val max = total / 1000
                            val changedPos = max * progress
                            it.seekTo(windowIndex, changedPos)
                        }
                    }

                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

    }

    fun hideControls() {
        // Cancelling hideTask keeps a pending auto-hide from firing after the controls are already
        // hidden.
        handler.removeCallbacks(hideTask)
        binding.dimFrame.visibility = View.GONE
        binding.backgroundDimView.visibility = View.GONE
        binding.progressLayout.visibility = View.GONE
    }

    fun showControls() {
        binding.dimFrame.visibility = View.VISIBLE
        binding.backgroundDimView.visibility = View.VISIBLE
        binding.progressLayout.visibility = View.VISIBLE
        // Removing the task before posting it again makes every call restart a full 3000 ms
        // countdown instead of stacking hides.
        handler.removeCallbacks(hideTask)
        handler.postDelayed(hideTask, 3000)
    }

    fun updateProgress() {
        // Cancelling the pending run first keeps a single refresh loop even when several player
        // events call this close together.
        handler.removeCallbacks(progressTask)
        // The ratio maps w() onto the bar's 0 to 1000 range: if K() gives 60000 and w() gives
        // 15000, the ratio is 1000/60000 and progress is 250. A non-positive K() falls back to a
        // ratio of 1.
        val ratio = player?.let {
            val duration = it.K()
            if (duration>0) (1000f/duration) else 1.0f
        } ?: 1.0f

        val postion = player?.w()

        // A missing player or a negative value resets the bar to 0.
        val progress = if (postion != null && postion>=0 && ratio> 0f) {

            (postion*ratio).toInt()
        } else 0
        binding.sbProgress.progress = progress
        player?.let {
            // Whole seconds are split into fields: 3725 gives 05 seconds, 62 % 60 = 02 minutes and
            // 01 hours, so all levels print 01:02:05.
            val pos = (it.w() / 1000).toInt()
            var format: String = String.format("%02d", pos % 60)
            // Minutes and hours are prepended as far as the total duration needs them
            if (timeFormat.level > 0) {
                format = String.format("%02d", pos / 60 % 60)+":"+format
            }
            if (timeFormat.level > 1) {
                format = String.format("%02d", pos / (60 * 60))+":"+format
            }

            binding.tvCurrentTime.text = format

        }

        // Posting again keeps the loop alive without any player events; only removeCallbacks here
        // or in onStop ends it.
        handler.postDelayed(progressTask, 200)
    }

    override fun onClick(v: View?) {}

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val portraitMode = resources.configuration.orientation == ORIENTATION_PORTRAIT
        // Only portrait gets the usable-screen-height padding; landscape uses none.
        val pt = if (portraitMode) Extension.getUsableScreenHeight(this@CircleHistoryVodActivity) else 0
        binding.dimFrame.setPadding(0,pt, 0, 0)
        if (portrait != portraitMode) {
            showControls()
        }
        portrait = portraitMode
    }

    override fun onDestroy() {
        clearResources()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // token is a String, so putSerializable accepts it and initUi reads it back with
        // getString.
        outState.putSerializable("historyItem", historyItem)
        outState.putSerializable("bookMarkViewItem", bookMarkViewItem)
        outState.putSerializable("token", token)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        val userAgent = Util.getUserAgent(this, "com.elrivan.bstage.browser")
        // HTTP source for the DASH segments; the bandwidth meter, set as transfer listener,
        // measures transfers and keeps its estimate across network type changes.
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
            .setTransferListener(
                DefaultBandwidthMeter.Builder(this)
                    .setResetOnNetworkTypeChange(false)
                    .build()
            )

        val DRM_PALLYCON_HEADER = "pallycon-customdata-v2"
        val customData: MutableMap<String, String> = HashMap()
        // The license server reads the token from this request header; with no drmData,
        // drmData?.token is null and toString() turns it into the text null.
        customData[DRM_PALLYCON_HEADER] = drmData?.token.toString()

        val licenseUri = "https://license-global.pallycon.com/ri/licenseManager.do"

        // Widevine configuration, so license requests go to licenseUri and carry customData as
        // headers.
        val mediaItem = MediaItem.Builder()
            .setUri(dashUrl)
            .setDrmConfiguration(
                MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                    .setLicenseUri(licenseUri)
                    .setLicenseRequestHeaders(customData)
                    .build()
            )
            .build()

        val dashMediaSource = DashMediaSource.Factory(dataSourceFactory)
            .createMediaSource(mediaItem)

        // A new player is built on each onStart because onStop releases the previous one.
        val player = ExoPlayer.Builder(this)
            .build()

        binding.playerView.player = player
        // The built-in controller is off; this activity's overlay views and seek bar replace it.
        binding.playerView.useController = false

        this.player = player
        player.x(PlayerEventListener())
        player?.H(dashMediaSource)
        player?.g(playWhenReady)
        // Reapplies the window and position saved by onStop; both are 0 on the first start.
        player?.seekTo(windowIndex, playbackPosition)
        player?.b()

        // play() runs only when the saved flag asks for it, so a paused video stays paused on
        // return.
        if (playWhenReady) player?.play()

    }

    override fun onStop() {
        super.onStop()
        // The refresh loop stops before the player goes away.
        handler.removeCallbacks(progressTask)
        hideControls()
        player?.let {
            // State is copied out before release so that the next onStart can resume at the same
            // place.
            playbackPosition = it.I()
            windowIndex = it.z()
            playWhenReady = it.p()
            it.release()
        }
        // With the reference cleared, updatePlayIcon, updateProgress and the seek bar treat the
        // player as absent until the next onStart.
        this.player = null

    }

    inner class PlayerEventListener : Player.Listener {

        override fun k(playbackState: Int) {
            val activity = this@CircleHistoryVodActivity
            // Of the non-ready states, only ENDED has an effect: it brings the controls back.
            if (playbackState != Player.STATE_READY) {
                if (playbackState == Player.STATE_ENDED) {
                    showControls()
                }
            } else {
                activity.player?.let {
                    val total = it.K()

                    // Duration text: 3725000 gives pos 3725, Hours 1, Minute 62 and Seconds 5,
                    // printed as 01:02:05; 125000 prints 02:05, and 45000 prints 45.
                    val pos = (total / 1000).toInt()
                    val Hours = (pos / (60 * 60))
                    val Minute = (pos / 60)
                    val Seconds = pos % 60


                    val format = if (Hours >  0)
                        String.format("%02d", Hours)+ ":"+String.format("%02d", Minute % 60) + ":"+String.format("%02d", Seconds)

                    else if (Minute >0)
                        String.format("%02d", Minute % 60)+":"+String.format("%02d", Seconds)
                    else
                        String.format("%02d", Seconds)

                    activity.binding.tvDuration.text = format
                    // timeFormat follows the duration so that the current time shows the same
                    // fields as the total.
                    activity.timeFormat =
                        if (Hours > 0)
                            Extension.TimeConvertType.HOURS
                        else if (Minute > 0)
                            Extension.TimeConvertType.MINUTES
                        else
                            Extension.TimeConvertType.SECONDS
                }

                updateProgress()
            }
            updatePlayIcon(activity)
        }


        override fun s(error: ExoPlaybackException) {
            // A behind-live-window error moves to the default position and calls b() again; any
            // other error resets the icon and shows the controls.
            if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                player!!.seekToDefaultPosition()
                player!!.b()
            } else {
                updatePlayIcon(this@CircleHistoryVodActivity)
                showControls()
            }
        }

        override fun onTracksChanged(tracks: Tracks) {
            updatePlayIcon(this@CircleHistoryVodActivity)
        }

        override fun onEvents(player: Player, events: Player.Events) {
            if (events.containsAny(
                    Player.EVENT_PLAYBACK_STATE_CHANGED,
                    Player.EVENT_PLAY_WHEN_READY_CHANGED
                )
            ) {
                updatePlayIcon(this@CircleHistoryVodActivity)
            }

            // Changes to playing state also restart the refresh, so the bar and the time catch up
            // at once instead of waiting for the next 200 ms tick.
            if (events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAY_WHEN_READY_CHANGED, Player.EVENT_IS_PLAYING_CHANGED)) {
                updateProgress()
            }

        }


    }
}
