/*
 * Bottom sheet for recording and then replaying a voice clip. While recording, amplitudeListener
 * feeds the recorder visualizer on the UI thread. stopRecording either discards a clip shorter
 * than one second or hands audioPath to startPlayer. startPlayer releases the recorder, swaps in
 * the player visualizer and wires seek and playback callbacks to a new AudioPlayer. recorder,
 * player, audioPath and playingState are shared by these steps. onDestroyView releases both
 * objects and deletes the recorded file.
 */
package com.elrivan.bstage.browser.ui.bottomsheet

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import androidx.media3.common.RecordPermissionResultCallback
import app.callbacks.DispatchFunction1
import app.ui.callbacks.AudioRecordActions
import app.ui.callbacks.DispatchAction
import app.ui.callbacks.PlaybackProgressHandler
import app.ui.callbacks.RecordSheetHandler
import app.ui.callbacks.SheetClickListener
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetAudioRecordBinding
import com.elrivan.bstage.browser.ui.base.BaseBottomSheetDialogFragment
import com.elrivan.bstage.sdk.core.common.livedata.SingleLiveEvent
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.imn.iivisu.AudioPlayer
import com.imn.iivisu.Recorder
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * creator supplies the nickname and avatar path passed to the player in startPlayer.
 */
class AudioRecordBottomSheet(
    private val creator: CircleRoomInfoResponseData.Creator?,
    val onSend: ((AudioRecordBottomSheet, File?, (Boolean) -> Unit) -> Unit)?
) :
    BaseBottomSheetDialogFragment<BottomSheetAudioRecordBinding>(R.layout.bottom_sheet_audio_record),
    View.OnClickListener {

    /**
     * Leaves creator and onSend null, so the player gets a null nickname and avatar path.
     */
    constructor() : this(null, null)

    /**
     * A null or empty value makes initView show the idle state instead of starting the player.
     */
    var audioPath: String? = null
    /**
     * Every release path calls f() and then d() before nulling this, so later safe calls on it do
     * nothing.
     */
    var recorder: Recorder? = null
    var player: AudioPlayer? = null
    /**
     * Read only in initView, so it must be set before the view is created.
     */
    var autoPlay: Boolean = false
    var onDismissCallback: (() -> Unit)? = null
    val playingState: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Posted with runOnUiThread because it touches views. If the fragment has no activity, the
     * amplitude is dropped. Without a recorder, 0 is passed as the second argument.
     */
    val amplitudeListener = { amp: Int ->
        activity?.runOnUiThread {
            binding.recorderVisualizer.addAmp(amp, recorder?.b() ?: 0)
        }
    }
    val recordPermissions = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    val audioPermissions = arrayOf(
        Manifest.permission.RECORD_AUDIO
    )
    /**
     * Registered as a field initializer because the launcher must be registered before the
     * fragment reaches the created state.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        RecordPermissionResultCallback(this, 8)
    )


    /**
     * Left empty; show is overridden instead.
     */
    override fun showDialog(manager: FragmentManager) {
    }

    override fun show(
        manager: FragmentManager,
        tag: String?
    ) {
        // commitAllowingStateLoss lets the sheet be added even after the host saved its state. The
        // tag argument is ignored, and "sheet" is used every time.
        prepareShow(manager)
        manager.beginTransaction().apply {
            add(this@AudioRecordBottomSheet, "sheet")
            commitAllowingStateLoss()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.ivHandle.setOnClickListener(SheetClickListener(this, 0))
        binding.buttonPlay.setOnClickListener(SheetClickListener(this, 1))
        binding.frameTrash.setOnClickListener(SheetClickListener(this, 2))

        binding.recorderVisualizer.ampNormalizer = DispatchFunction1(3) as (Int) -> Int
        binding.playerVisualizer.ampNormalizer = DispatchFunction1(4) as (Int) -> Int

        // The observer is registered before playingState is first set below, so it receives that
        // first value.
        playingState.observe(viewLifecycleOwner, RecordSheetHandler(this, 3))

        if (audioPath.isNullOrEmpty()) {
            playingState.value = false
        } else {
            startPlayer(autoPlay)
        }

        // Makes the dialog window transparent and title-less. This runs only when a dialog and its
        // window exist.
        if(dialog != null && dialog?.getWindow() != null) {
            dialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
            dialog?.getWindow()?.requestFeature(Window.FEATURE_NO_TITLE);
            Extension.delegate.setWindowTransparent(requireContext(), dialog?.getWindow()!!)
        }
    }

    /**
     * Example: 65000 ms gives "1:05" and 3723000 ms gives "01:02:03". Hours are not wrapped, so 25
     * hours show as "25:00:00".
     */
    fun formatDuration(milliseconds: Long): String {
        var seconds =
            (TimeUnit.MILLISECONDS.toSeconds(milliseconds) % 60).toInt() // Get seconds part
        var minutes =
            (TimeUnit.MILLISECONDS.toMinutes(milliseconds) % 60).toInt() // Get minutes part
        var hours = TimeUnit.MILLISECONDS.toHours(milliseconds).toInt() // Get hours part

        if (hours == 0) {
            return String.format("%01d:%02d", minutes, seconds)
        } else {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    /**
     * The duration is read before the recorder is released, because the recorder is nulled
     * afterwards.
     */
    fun stopRecording(autoPlay: Boolean) {
        binding.ivHandle.setImageResource(R.drawable.btn_audio_record)
        binding.txtTitle.text = getString(R.string.p00331)
        binding.txtTitle.setTextColor(requireContext().getColor(R.color.mode_text_quaternary))

        val duration = recorder?.a() ?: 0L
        recorder?.f()
        recorder?.d()
        recorder = null

        Extension.logScreenWithReset("stopAudioRecord = $duration")
        // A clip between 1 and 999 ms is treated as too short and discarded. A duration of 0, from
        // a missing recorder, still goes to startPlayer, which does nothing if audioPath is null.
        if (duration < 1000L && duration > 0) {
            player?.j()
            player?.release()
            player = null

            binding.txtDesc.text = formatDuration(0)
            audioPath?.let {
                // A failed delete is ignored; audioPath is still cleared.
                try {
                    File(it).delete()
                } catch (ex: Exception) {
                }
            }
            audioPath = null

            playingState.value = false

            binding.recorderVisualizer.visibility = View.VISIBLE
            binding.playerVisualizer.visibility = View.GONE


            binding.buttonPlay.visibility = View.GONE
            binding.frameTrash.visibility = View.GONE

        } else {
            startPlayer(autoPlay)
        }
    }

    /**
     * Does nothing when audioPath is null. Otherwise it resets the recorder view, releases any
     * recorder and installs the player.
     */
    private fun startPlayer(autoPlay: Boolean) {
        // Passed by reference to the player callbacks
        val autoPlayRef = Ref.BooleanRef()
        autoPlayRef.element = autoPlay
        audioPath?.let { recordFile ->
            val debugSize = Ref.ObjectRef<String>()
            debugSize.element = ""
            if (Extension.isDevOrQaBuild()) {
                try {
                    val file = File(recordFile)
                    debugSize.element = "\n${file.length()} >> ${file.length() / (1024f * 1024f)}MB"
                } catch (ex: Exception) {
                }
            }

            binding.recorderVisualizer.apply {
                amps.clear()
                cursorPosition = 0f
                invalidate()
            }
            recorder?.f()
            recorder?.d()
            recorder = null

            binding.recorderVisualizer.visibility = View.GONE
            binding.playerVisualizer.visibility = View.VISIBLE

            binding.frameTrash.visibility = View.VISIBLE
            binding.txtDesc.setTextColor(requireContext().getColor(R.color.mode_text_primary))


            binding.playerVisualizer.apply {
                // Playback is paused while the user drags.
                setOnStartSeeking { wasPlaying ->
                    player?.pause()
                }
                setOnSeeking(DispatchFunction1(2))
                // Playback resumes only if it was playing when the drag began.
                setOnFinishedSeeking { wasPlaying ->
                    if (wasPlaying) {
                        player?.resume()
                    }
                }
                setOnAnimateToPositionFinished {
                    // The callback is ignored until the player reports that it is prepared.
                    if (!(player?.isPrepared() ?: false)) {
                        return@setOnAnimateToPositionFinished
                    }
                    // A touch in progress, or a cursor past 0.999 (the end), rewinds to 0. Any
                    // other position resumes playback.
                    if (isTrackingTouch() || cursorPosition > 0.999f) {
                        player?.seekTo(0)
                    } else {
                        player?.resume()
                    }
                }
            }


            // A new player is created on each call.
            player = AudioPlayer.Y.a(requireContext())

            player?.apply {
                // The file and creator details are passed before the callbacks are attached. The
                // callbacks share autoPlayRef and debugSize with this call.
                d(creator?.nickname, File(recordFile), creator?.avatarImgPath)
                L = DispatchAction(this@AudioRecordBottomSheet, autoPlayRef, debugSize, 0)
                M = AudioRecordActions(this@AudioRecordBottomSheet, 1)
                N = AudioRecordActions(this@AudioRecordBottomSheet, 2)
                O = AudioRecordActions(this@AudioRecordBottomSheet, 3)
                K = PlaybackProgressHandler(this@AudioRecordBottomSheet, 1);
                P = PlayerStateUpdater(this@AudioRecordBottomSheet, autoPlayRef, debugSize, this)
            }

            binding.ivHandle.setImageResource(R.drawable.btn_audio_shared)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the root view's id leads to dismissal here.
            R.id.layoutRoot -> dismiss()
        }
    }

    /**
     * Player errors during release are swallowed, so the recorder cleanup and file deletion still
     * run. The recorded file is deleted whenever the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            player?.j()
            player?.release()
        } catch (ex: Exception) {
        }
        recorder?.f()
        recorder?.d()
        recorder = null

        audioPath?.let {
            try {
                File(it).delete()
            } catch (ex: Exception) {
            }
        }
    }
}
