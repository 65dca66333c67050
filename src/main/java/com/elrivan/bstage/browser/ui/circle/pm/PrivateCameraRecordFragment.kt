/*
 * Records a square camera video with microphone audio into one MP4 in the app cache, and hands
 * resultCallback either the file path or null. Once the surface exists, the preview starts and
 * then startRecord runs: it opens a MediaMuxer at outputPath, starts the microphone on its own
 * HandlerThread and turns on press-and-slide handling for the record button. When the controller
 * reports RECORDING, a Timer ticks once a second to show the elapsed time, and it stops everything
 * at 180 s. Releasing the button on the lock icon keeps the recording going, and releasing it
 * anywhere else ends it; resultDelivered makes the result go out only once.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaMuxer
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.callback.PrivateCameraClickListener
import app.callback.PrivateMessageAction3
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.FragmentPrivateVideoRecordBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.pedro.common.AudioCodec
import com.pedro.common.BitrateManager
import com.pedro.common.a
import com.pedro.encoder.input.video.CameraHelper
import com.pedro.library.base.CustomStreamBase
import com.pedro.library.base.recording.RecordController
import app.compat.TaskRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.stream.SurfaceRestartAction
import com.pedro.common.a
import java.io.File
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * The caller supplies resultCallback, which receives this fragment together with the file path, or
 * null when the file is missing, nearly empty or under one second long.
 */
class PrivateCameraRecordFragment(
    private val resultCallback: PrivateMessageVideoPreviewHandler
) : BaseBindingFragment<FragmentPrivateVideoRecordBinding>(
    R.layout.fragment_private_video_record
){
    /**
     * Passed to stream.f in onStart together with the size and the duration cap.
     */
    private var frameRate = 90  //프레임 90
    /**
     * Never changed, so every timer tick formats the time and checks the 180 s cap.
     */
    private val pollingEnabled = true

    //조절
    private val audioBitrate = 32 * 1000  //32k
    /**
     * The bitrates 32000 and 128000 reach stream.d only when stream.f in onStart returns true.
     */
    private val videoBitrate = 128 * 1000  //128k

    /**
     * The 720 by 720 size goes to stream.f, while the preview values S and T take the
     * SurfaceView's own pixel size instead.
     */
    private var videoWidth = 720
    private var videoHeight = 720

    // 녹화 시작 추적
    private var recordStartTime: Long = 0
    /**
     * At most one Timer is held here; cancelPollingTimer cancels it and drops it on STOPPED, in
     * onStop, at the end of a take and before a new Timer is made.
     */
    private var pollingTimer: java.util.Timer? = null

    /**
     * Built once when the fragment is constructed, so the millisecond timestamp fixes one file
     * name for the fragment's life; the muxer writes to this path, and deliverResult and
     * onDestroyView read or delete the same path.
     */
    private val outputPath = "${BrowserApplication.instance.cacheDir?.absolutePath}/${System.currentTimeMillis()}_audioFile.mp4"

    /**
     * Created on first access with requireContext(), so the first access must come after the
     * fragment is attached.
     */
    val stream: CustomStreamBase? by lazy { CustomStreamBase(requireContext()) }

    /**
     * The 3,600,000 ms value goes to stream.f; the timer's own stop at 180000 ms does not read it.
     */
    private var maxRecordDurationMs = 60 * 60 * 1000 //1시간

    /**
     * Invoked on the main thread by the touch release, or on the Timer thread when the 180 s cap
     * fires.
     */
    var onRecordFinished: PrivateMessageAction3? = null // 녹화 종료
    var onRecordLocked: PrivateMessageAction3? = null // 녹화 잠금

    /**
     * Only wires the surface callbacks and the button listeners; recording starts from
     * surfaceCreated.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView() {
        //SurfaceHolder 객체를 생성, addCallback 메소드를 사용해서 서피스홀더 객체에 콜백객체를 등록
        binding.surfaceView.holder.addCallback(object: SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {

                stream?.let {
                    // The block runs only while g is false and sets g to true inside, so a second
                    // surfaceCreated on the same stream skips preview setup and startRecord.
                    if(!it.g){
                        // 프리뷰 시작
                        val surfaceView = binding.surfaceView
                        val surface = surfaceView.holder.surface
                        val width = surfaceView.width
                        val height = surfaceView.height
                        val glInterface = it.d
                        require(surface.isValid) { "Make sure the Surface is valid" }
                        check(!it.g) { "Preview already started, stopPreview before startPreview again" }
                        it.g = true
                        if (!glInterface.K.get()) {
                            glInterface.a()
                        }
                        val videoSource = it.h
                        if (!videoSource.e.j) {
                            videoSource.a(glInterface.P.a.o)
                        }
                        // Nothing is posted when b0 is null; otherwise the screen surface is
                        // handed over with 0.
                        glInterface.b0?.let { executor ->
                            executor.a(SurfaceRestartAction(glInterface, surface, 0))
                        }
                        // These hold the view's pixel size; surfaceChanged overwrites them
                        // whenever the size changes.
                        glInterface.S = width
                        glInterface.T = height
                        // Recording begins right after the preview, so opening this screen starts
                        // a take without a button press.
                        startRecord()
                    }
                }
            }
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                val glInterface = stream!!.d
                glInterface.S = width
                glInterface.T = height
            }
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                stream?.let {
                    // h() runs only when g is true, so a surface destroyed before the block in
                    // surfaceCreated ran calls nothing.
                    if(it.g){
                        it.h()
                    }
                }
            }
        })

        // Android hands each touch to touchListener before click handling; the record button's
        // clicks use PrivateCameraClickListener with 0 and rotateButton's use it with 1.
        binding.recordButton.setOnClickListener(PrivateCameraClickListener(this, 0))

        binding.recordButton.setOnTouchListener(touchListener)

        binding.rotateButton.setOnClickListener(PrivateCameraClickListener(this, 1))

        binding.recordIcon.setImageResource(R.drawable.ico_default_video_solid_24)
    }

    override fun onDestroyView() {
        stopStreams()
        //결과가 전달되지 않았다면 파일 삭제 (취소된 경우)
        if (!resultDelivered) {
            try {
                File(outputPath).delete()
            } catch (e: Exception) {
                // 삭제 실패 무시
            }
        }
        super.onDestroyView()
    }
    /**
     * Set only in deliverResult; once it is true, later calls return at once and onDestroyView
     * keeps the file.
     */
    private var resultDelivered = false
    private fun deliverResult() {
        if (resultDelivered) return
        val currentFile = File(outputPath)
        // A path is sent only when all three conditions hold; for example, a release 600 ms after
        // RECORDING sends null even though a file exists.
        if(currentFile.exists() && currentFile.length() > 1 &&
            (System.currentTimeMillis() - recordStartTime) >= 1000) {
            resultCallback.invoke(this,outputPath)
        }else{
            resultCallback.invoke(this,null)
        }
        resultDelivered = true
    }
    /**
     * Each start passes the size, the duration cap and the frame rate to f, and only a true result
     * lets the bitrates reach d; an IllegalArgumentException from either call is swallowed.
     */
    override fun onStart() {
        super.onStart()
        try {
            if (stream?.f(videoWidth, videoHeight, maxRecordDurationMs, frameRate) == true) {
                stream?.d(audioBitrate, videoBitrate)
            }
        } catch (e: IllegalArgumentException) {

        }

        stream?.h?.let{
            // b() is called on the video source only when its facing is BACK; any other facing
            // calls nothing here.
            if(it.f == CameraHelper.Facing.BACK){
                it.b()
            }
        }
    }

    /**
     * Stops the streams and the timer but delivers no result; that comes from the touch release,
     * the 180 s cap or, failing both, onDestroyView deletes the file.
     */
    override fun onStop() {
        super.onStop()
        stopStreams()
        cancelPollingTimer()
    }
    /**
     * Reached from onStop, onDestroyView, a release away from the lock and the 180 s cap, so it
     * can run several times per take. An exception while detaching the touch listener is ignored
     * so the stream calls still run: i(), h() and g() always, and j() and e() only when c()
     * returns false.
     */
    fun stopStreams() {
        try{
            binding.recordButton.requestDisallowInterceptTouchEvent(false)
            binding.recordButton.setOnTouchListener(null)
        }catch (e: Exception){

        }
        stream?.let {
            it.i()
            it.h()
            if(!it.c()){
                it.j()
                it.e()
            }
            it.g()
        }
    }
    /** Closes the recorder: its "recordPlayer" back stack entry is popped, and onDestroyView tears down. */
    fun close() {
        parentFragmentManager.popBackStack("recordPlayer", androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
    private fun cancelPollingTimer() {
        pollingTimer?.cancel()
        pollingTimer = null
    }

    // 녹화 활성화 플래그
    private var isRecordingActive = false

    /** The record button's touch handling, for the long-press hand-over (VideoRecordTouchListener). */
    val recordTouchListener: View.OnTouchListener get() = touchListener

    /**
     * While recording is active, this lets the button be dragged between the lock icon and
     * originalX. For example, with the button at x 500 and a finger down at rawX 540, dX is -40;
     * moving the finger to 440 puts the button at 400.
     */
    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = object : View.OnTouchListener {
        // Set from the button's x at the end of startRecord; moves are clamped to it, and both
        // release paths animate the button back to it.
        var originalX = 0f
        var buttonStartX = 0f
        // Offset from the finger's rawX to the button's x, refreshed on each ACTION_DOWN so later
        // events keep the grab point.
        var dX = 0f

        @SuppressLint("SetTextI18n")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Returns false, leaving the event unhandled, while the fragment is detached or before
            // startRecord sets isRecordingActive.
            Extension.log("cam-onTouch")
            // 화면 상태 확인
            if (!isAdded || !isRecordingActive) return false

            try {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        buttonStartX = binding.recordButton.x + dX
                        dX = binding.recordButton.x - event.rawX
                        Extension.log(
                            "cam-down " +
                                    "${event.rawX} | ${buttonStartX}, ${dX}"
                        )
                    }

                    MotionEvent.ACTION_MOVE -> {
                        Extension.log(
                            "cam-move " +
                                    "${event.rawX} | ${dX}"
                        )
                        var newX = event.rawX + dX

                        // Clamps newX into [ivLock.x, originalX]; with ivLock.x at 100 and
                        // originalX at 500, a raw 40 becomes 100 and 600 becomes 500.
                        if (binding.ivLock.x > newX) {
                            newX = binding.ivLock.x
                        } else if (newX > originalX) {
                            newX = originalX
                        }
                        binding.recordButton.animate().x(newX).setDuration(0).start()
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // Uses the finger position plus dX rather than the animated button x, so
                        // the decision follows where the finger let go.
                        val currentX = event.rawX + dX
                        Extension.log(
                            "cam-up " +
                                    "${binding.ivLock.x} | ${originalX} - ${currentX} = ${abs(binding.ivLock.x - currentX)}"
                        )
                        // Released within Extension.dpToPx(26) of the lock icon locks the
                        // recording; anywhere else ends it and delivers the result.
                        if (currentX <= binding.ivLock.x + Extension.dpToPx(26)) {
                            //잠금 단계
                            binding.recordButton.animate().x(originalX).setDuration(80).start()   //캡처돌려놓기

                            // The lock icon is set 52 dp wide and hidden, and the icon turns to
                            // the stop drawable; the streams keep running.
                            val layoutParams = binding.ivLock.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.width = Extension.dpToPx(52)
                            binding.ivLock.layoutParams = layoutParams

                            binding.ivLock.visibility = View.INVISIBLE
                            binding.recordIcon.setImageResource(R.drawable.ico_default_24_stop_solid)

                            onRecordLocked?.invoke()
                        } else {
                            //취소 단계
                            binding.recordButton.animate().x(originalX).setDuration(100).start() //캡처돌려놓기

                            // 종료 단계
                            stopStreams()
                            cancelPollingTimer()
                            // Order matters: the streams stop, then the timer is cancelled, and
                            // the result is sent before onRecordFinished runs, so the callback's
                            // owner already has the path or null.
                            deliverResult()

                            onRecordFinished?.invoke()
                        }
                        // Both branches detach this listener, so one press-and-release makes the
                        // single lock-or-stop choice for a take.
                        binding.recordButton.requestDisallowInterceptTouchEvent(false)
                        binding.recordButton.setOnTouchListener(null)
                    }
                }

                // 이벤트 처리 여부 반환
                return event.actionMasked == MotionEvent.ACTION_DOWN ||
                        event.actionMasked == MotionEvent.ACTION_UP ||
                        event.actionMasked == MotionEvent.ACTION_CANCEL
            } catch (e: Exception) {
                // Any exception is swallowed and the event is reported as not handled.
                return false
            }
        }
    }

    // 녹화 시작
    private fun startRecord() {
        // The setup below runs only when c() is not true; the vibration and the activation at the
        // end run in either case.
        if (!isAdded) return
        if (stream?.c() != true) {
            stream?.let {
                check(!it.c()) { "Record already started, stopRecord before startRecord again" }
                val controller = it.e
                val codec = controller.c
                // G711 and OPUS are refused with an IOException before any MediaMuxer is created.
                if (codec == AudioCodec.G711 || codec == AudioCodec.OPUS) {
                    throw IOException("Unsupported AudioCodec: " + controller.c.name)
                }
                // Mode 0 is MediaMuxer's MPEG-4 output format, which matches the .mp4 name.
                controller.k = MediaMuxer(outputPath, 0)
                // mStartRecord1 is registered before the status is set, and STARTED is reported to
                // it at once; it takes no action on STARTED.
                controller.d = mStartRecord1
                controller.a = RecordController.Status.STARTED
                val bitrateManager = BitrateManager()
                bitrateManager.c = System.currentTimeMillis()
                controller.i = bitrateManager
                mStartRecord1.onStatusChange(controller.a)

                if (!it.d.K.get()) {
                    it.d.a()
                }
                val videoSource = it.h
                if (!videoSource.e.j) {
                    videoSource.a(it.d.P.a.o)
                }

                // 마이크 시작
                val microphone = it.i
                microphone.a = it.a
                // When d.e is false, d.a(b, c) must return true, or an IllegalArgumentException
                // ends startRecord.
                if (!microphone.d.e) {
                    if (!microphone.d.a(microphone.b, microphone.c)) {
                        throw IllegalArgumentException("Failed to create microphone audio source")
                    }
                    val microphoneManager = microphone.d
                    // Under a lock on the manager: a null b throws IllegalStateException;
                    // otherwise startRecording runs, e becomes true and TaskRunnable(manager, 22)
                    // is posted to a new HandlerThread named MicrophoneManager.
                    synchronized(microphoneManager) {
                        val audioRecord = microphoneManager.b
                            ?: throw IllegalStateException("Error starting, microphone was stopped or not created, use createMicrophone() before start()")
                        audioRecord.startRecording()
                        microphoneManager.e = true
                        Log.i("MicrophoneManager", "Microphone started")
                        val thread = HandlerThread("MicrophoneManager")
                        microphoneManager.i = thread
                        thread.start()
                        Handler(thread.looper).post(TaskRunnable(microphoneManager, 22))
                    }
                }

                // One microsecond value from nanoTime/1000 goes to both b() and a(), so both share
                // the same base; for example, 5,000,000,000 ns gives 5,000,000.
                val startTimestamp = System.nanoTime() / 1000
                it.b().l(startTimestamp)
                it.a().l(startTimestamp)
                val glInterface = it.d
                // Surface v from b() goes to the same b0 executor with 1, while surfaceCreated
                // passed the screen surface with 0.
                val inputSurface = it.b().v
                glInterface.b0?.let { executor ->
                    executor.a(SurfaceRestartAction(glInterface, inputSurface, 1))
                }
            }
        }
        // Both branches give one 50 ms vibration at default amplitude; from API 31 the Vibrator
        // comes from VibratorManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = requireActivity().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            val vibrator = vibratorManager.defaultVibrator
            vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            val vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
        }
        binding.recordIcon.setImageResource(R.drawable.ico_default_video_solid_24)

        // 녹화 활성화 및 버튼 위치 초기화
        touchListener.originalX = binding.recordButton.x
        // Set last, so onTouch reacts only after originalX has been captured.
        isRecordingActive = true
    }
    /**
     * View work in these status changes goes to the main thread through lifecycleScope with
     * Dispatchers.Main or through a main-looper Handler.
     */
    private val mStartRecord1 = object : RecordController.Listener {

        @SuppressLint("SetTextI18n")
        override fun onStatusChange(status: RecordController.Status) {
            Extension.log("CameraRecord>>onStatusChange.Status ${status.name}")

            when(status){
                RecordController.Status.STARTED -> {
                }
                // Resets recordStartTime, which both the timer and the 1000 ms check in
                // deliverResult measure from.
                RecordController.Status.RECORDING -> {
                    lifecycleScope.launch {
                        withContext(Dispatchers.Main) {
                            binding.vBlack.visibility = View.GONE
                        }
                    }

                    // 녹화 시간 관리용 변수
                    recordStartTime = System.currentTimeMillis()

                    //녹화 중복시 예외
                    cancelPollingTimer()
                    // The cancel just above keeps a repeated RECORDING from leaving two timers
                    // running.
                    pollingTimer = Timer()

                    val task = object : TimerTask() {
                        override fun run() {
                            if(pollingEnabled){
                                if (!isAdded) return

                                // For example, 75,000 ms shows as 1:15, and 3,725,000 ms gives
                                // hours 1, minutes 2 and seconds 5, shown as 01:02:05.
                                val recordTime = System.currentTimeMillis() - recordStartTime

                                // 분:초 형식
                                val minutes = TimeUnit.MILLISECONDS.toMinutes(recordTime) % 60
                                val seconds = TimeUnit.MILLISECONDS.toSeconds(recordTime) % 60
                                val hours = TimeUnit.MILLISECONDS.toHours(recordTime).toInt()

                                // run() is on the Timer thread, so the text is set through the
                                // main looper; isAdded is checked again because the post may run
                                // after detach.
                                Handler(Looper.getMainLooper()).post {
                                    if (!isAdded) return@post
                                    binding.tvRecordTime.text = if (hours == 0) {
                                        String.format("%01d:%02d", minutes, seconds)
                                    } else {
                                        String.format("%02d:%02d:%02d", hours, minutes, seconds)
                                    }
                                }
                                // 180000 ms is 3 minutes; maxDurationReached stops a later tick
                                // from repeating the shutdown.
                                if ((System.currentTimeMillis() - recordStartTime >= 180000) && !maxDurationReached) {
                                    maxDurationReached = true

                                    // 터치 리스너와 스트림 정리 (한 번만 호출)
                                    stopStreams()
                                    cancelPollingTimer()
                                    // deliverResult is posted, so onRecordFinished, called on the
                                    // Timer thread, may run before the result is sent.
                                    Handler(Looper.getMainLooper()).post { deliverResult() }

                                    // 종료 콜백 (한 번만 호출)
                                    onRecordFinished?.invoke()

                                    // 500 ms after the cap, the activity's task is moved to the
                                    // back.
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        requireActivity().moveTaskToBack(true)
                                    }, 500)
                                }
                            }
                        }
                    }
                    // The first tick runs at 0 ms, then every 1000 ms.
                    pollingTimer?.schedule(task,  0 * 1000L,  1 * 1000L)
                }
                RecordController.Status.STOPPED -> {
                    // STOPPED only cancels the timer; the result comes from the touch release or
                    // the cap.
                    cancelPollingTimer()
                }
                else -> {
                }
            }
        }
    }
    /**
     * Set on the Timer thread when the cap fires and never reset, so the cap acts once per
     * fragment.
     */
    private var maxDurationReached = false
}
