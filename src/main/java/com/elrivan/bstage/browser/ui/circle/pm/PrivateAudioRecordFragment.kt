/*
 * Records a voice message while the user holds and drags a control sideways. onCreateView builds a
 * recorder that writes a timestamped .wav file in the cache directory. On the first layout pass it
 * vibrates briefly, calls e() on the recorder and attaches DragTouchListener. The listener keeps
 * the root layout between the lock icon and its resting x. Releasing near the lock icon swaps the
 * icon and calls onCancel; releasing elsewhere stops recording, passes the file through
 * dispatchResult into onFinish and then calls onSend. onStop also calls stopRecording.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.FragmentPrivateAudioRecordBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.imn.iivisu.Recorder
import java.io.File
import kotlin.math.abs

/**
 * onFinish receives this fragment, the accepted path or null, and a background flag; the drag
 * listener always passes false for that flag.
 */
class PrivateAudioRecordFragment(
    val onFinish: (PrivateAudioRecordFragment, String?, Boolean) -> Unit
) :
    BaseBindingFragment<FragmentPrivateAudioRecordBinding>(R.layout.fragment_private_audio_record) {

    var onSend: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var recorder: Recorder? = null
    val isVoice = true
    val touchListener = DragTouchListener(this)
    override fun onCreateView() {

        // The file name includes the current timestamp, so each onCreateView gets a fresh file in
        // the cache directory.
        val audioFilePath: String? =
            "${BrowserApplication.getAppContext().cacheDir?.absolutePath}/${Extension.getCurrentTimestamp()}_audioFile.wav"

        var hasStateChanged = false
        Recorder.h.a(requireContext()).apply {

            this.c(audioFilePath ?: "")
            this.a = { }
            this.b = { }

            this.recorder.c = { _ ->
                hasStateChanged = true
            }
            // The recorder is kept in the field so stopRecording, onDestroyView and the drag
            // listener can reach it.
            this@PrivateAudioRecordFragment.recorder = this
        }

        // An empty click listener makes the root clickable, so taps on it are consumed here rather
        // than reaching views behind it.
        binding.layoutRoot.setOnClickListener { }

        if (isVoice) {
            binding.lockIcon.setImageResource(R.drawable.ico_default_voice_solid_24)
        } else {
            binding.lockIcon.setImageResource(R.drawable.ico_default_video_solid_24)
        }
        // Waiting for layout ensures layoutRoot.x is final before it is saved as originX.
        binding.layoutRoot.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!isAdded) return
                try {
                    // Removing the listener makes the vibration, the recorder start and the touch
                    // setup happen once, not on every later layout pass.
                    binding.layoutRoot.viewTreeObserver.removeOnGlobalLayoutListener(this)
                } catch (e: Exception) {

                }
                val mCustomTouchListener = touchListener
                if (isAdded) {
                    // API 31 and above reach the vibrator through VibratorManager; older versions
                    // use VIBRATOR_SERVICE directly. Both paths play a 50 ms one-shot.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val vibratorManager =
                            (requireActivity().getSystemService( Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager)
                        val vibrator = vibratorManager.defaultVibrator
                        vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        (requireActivity().getSystemService( Context.VIBRATOR_SERVICE) as Vibrator).vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
                    }

                    if (recorder?.g == false || recorder == null) {
                        recorder?.e()
                    }

                    if (isVoice) {
                        binding.lockIcon.setImageResource(R.drawable.ico_default_voice_solid_24)
                    } else {
                        binding.lockIcon.setImageResource(R.drawable.ico_default_video_solid_24)
                    }

                    // originX is the resting x; the move clamp and both release animations return
                    // the view to it.
                    mCustomTouchListener.originX = binding.layoutRoot.x
                    try {
                        binding.layoutRoot.setOnTouchListener(null)
                    } catch (e: Exception) {
                    }
                    binding.layoutRoot.setOnTouchListener(mCustomTouchListener)
                    // This asks the parents not to intercept touches, so a scrolling container
                    // cannot take over the drag.
                    binding.layoutRoot.requestDisallowInterceptTouchEvent(true)


                }
            }
        })
    }

    override fun onDestroyView() {
        try {
            binding.layoutRoot.requestDisallowInterceptTouchEvent(false)
            binding.layoutRoot.setOnTouchListener(null)
        } catch (ex: Exception) {
        }
        // The listener is detached first, then f() and d() run before super tears the view down.
        recorder?.f()
        recorder?.d()
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen detaches the drag handling and calls f(), but no result is sent to
        // onFinish from here.
        stopRecording()
    }

    fun stopRecording() {
        try {
            binding.layoutRoot.requestDisallowInterceptTouchEvent(false)
            binding.layoutRoot.setOnTouchListener(null)
        } catch (ex: Exception) {
        }
        recorder?.f()
    }

    fun dispatchResult(audioFilePath: String?, isBackgroundRunning: Boolean, duration: Long?) {
        val file = File(audioFilePath)
        // Example: a 2-byte file with duration 1500 is passed on. A 1-byte file, a missing file,
        // or a duration of null or 999 yields null instead.
        if (!file.exists() ||
            file.length() <= 1
            || (duration ?: 0L) < 1000
        ) {

            onFinish.invoke(this@PrivateAudioRecordFragment, null, isBackgroundRunning)
        } else {
            onFinish.invoke(this@PrivateAudioRecordFragment, audioFilePath, isBackgroundRunning)
        }
    }

    class DragTouchListener(
        val fragment: PrivateAudioRecordFragment
    ) : View.OnTouchListener {

        /**
         * dragOffset keeps the finger's distance from the view's left edge, so the view does not
         * jump. Example: view at x 300 and touch at 350 gives -50; a finger at 320 then places the
         * view at 270.
         */
        var dragOffset: Float = 0f
        var originX: Float = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            with(fragment) {
                if (!isAdded) return@with
                try {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            dragOffset = binding.layoutRoot.x - event.rawX
                        }

                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            val rawX = event.rawX + dragOffset
                            Extension.logScreenWithReset("cam-move ${binding.ivLock.x} | $originX - $rawX = ${abs(binding.ivLock.x - rawX)}")
                            // Released near the lock icon: keep recording in locked mode
                            if (rawX <= binding.ivLock.x + Extension.delegate.dpToPx(26)) {
                                // The view animates back in 80 ms; ivLock is widened to 52 dp and
                                // hidden, and the stop icon replaces the lock icon.
                                binding.layoutRoot.animate().x(originX).setDuration(80).start()
                                var layoutParams =
                                    binding.ivLock.layoutParams as ConstraintLayout.LayoutParams
                                layoutParams.apply {
                                    width = Extension.delegate.dpToPx(52)

                                }
                                binding.ivLock.layoutParams = layoutParams
                                binding.ivLock.visibility = View.INVISIBLE
                                binding.lockIcon.setImageResource(R.drawable.ico_default_24_stop_solid)
                                onCancel?.invoke()

                            } else {
                                binding.layoutRoot.animate().x(originX).setDuration(100).start()
                                // Path and duration are read before stopRecording runs f() on the
                                // recorder.
                                val path = recorder?.c
                                val duration = recorder?.a()
                                stopRecording()
                                dispatchResult(path, false, duration)
                                onSend?.invoke()
                            }
                            // After either release, the listener is removed. The layout listener
                            // has already unregistered itself, so no later drag is handled on this
                            // view.
                            binding.layoutRoot.requestDisallowInterceptTouchEvent(false)
                            binding.layoutRoot.setOnTouchListener(null)
                        }

                        MotionEvent.ACTION_MOVE -> {
                            val rawX = event.rawX + dragOffset

                            // Positions left of the lock icon pin to ivLock.x, and positions right
                            // of originX pin to originX. A duration of 0 moves the view at once.
                            if (binding.ivLock.x > rawX) {
                                binding.layoutRoot.animate().x(binding.ivLock.x).setDuration(0)
                                    .start()
                                return@with
                            } else if (rawX > originX) {
                                binding.layoutRoot.animate().x(originX).setDuration(0).start()
                                return@with
                            }
                            binding.layoutRoot.animate().x(rawX).setDuration(0).start()
                            return@with
                        }
                    }
                    // DOWN, UP and CANCEL return true. MOVE leaves the with block early and falls
                    // to the final false, as does any event while the fragment is detached.
                    if (event.actionMasked == MotionEvent.ACTION_DOWN
                        || event.actionMasked == MotionEvent.ACTION_CANCEL
                        || event.actionMasked == MotionEvent.ACTION_UP
                    ) {
                        return true
                    }
                } catch (e: Exception) {
                    // Any exception raised while handling the event returns false.
                    return false
                }

                return false
            }

            return false
        }
    }
}
