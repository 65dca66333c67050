package app.compat

import android.content.res.Resources
import android.net.Uri
import android.opengl.GLES20
import android.util.Log
import android.util.Size
import androidx.activity.ComponentDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.recyclerview.widget.LinearLayoutManager
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerView
import com.fenriro.sdk.effect_player.ConsistencyMode
import com.fenriro.sdk.effect_player.EffectPlayer
import com.fenriro.sdk.effect_player.EffectPlayerConfiguration
import com.fenriro.sdk.input.OrientationHelper
import com.fenriro.sdk.manager.FenriroSdkManager
import com.fenriro.sdk.offscreen.OffscreenEffectPlayer
import com.fenriro.sdk.offscreen.OffscreenSimpleConfig
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.databinding.BottomSheetPopThemeSettingBinding
import com.elrivan.bstage.browser.ui.base.MultiBottomSheetDialogFragment
import com.elrivan.bstage.browser.ui.bottomsheet.circlesetting.PopThemeSettingBottomSheet
import com.elrivan.bstage.browser.ui.circle.`CircleLiveHostIvsFragment$onListener$1`
import com.elrivan.bstage.browser.ui.circle.CircleLiveHostSBFragment
import com.elrivan.bstage.browser.ui.circle.CircleLiveParticipantIvsFragment
import com.elrivan.bstage.browser.ui.circle.pm.PrivateCameraRecordFragment
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageGroupNoticeActivity
import com.elrivan.bstage.browser.ui.circle.sheetfragment.CircleAskQuestionInfoFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskAlreadyQuestionFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskListFragment
import com.elrivan.bstage.sdk.core.common.EdgeToEdgeExtension
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.core.TransactionRunner
import com.google.firebase.inappmessaging.internal.ForegroundNotifier
import com.google.firebase.installations.FirebaseInstallations
import com.pedro.encoder.BaseEncoder
import com.pedro.encoder.Frame
import com.pedro.encoder.input.audio.MicrophoneManager
import com.pedro.encoder.input.gl.render.ScreenRender
import com.pedro.encoder.utils.ViewPort
import com.pedro.encoder.utils.gl.AspectRatioMode
import com.pedro.encoder.utils.gl.GlUtil
import com.pedro.library.view.GlStreamInterface
import com.sendbird.android.auth.internal.utils.TimeoutScheduler
import com.sendbird.android.auth.network.client.ApiClientImpl
import com.sendbird.android.internal.utils.CancelableThreadHolder
import com.sendbird.android.o
import com.sendbird.live.AuthenticateParams
import com.sendbird.live.SendbirdLive
import com.sendbird.webrtc.internal.pc.AppRTCBluetoothManager
import com.sendbird.webrtc.internal.pc.MediaEncoder
import com.sendbird.webrtc.internal.pc.Recorder
import app.circle.callback.MediaPreviewPagerAction
import app.live.host.AuthenticateCallback
import java.nio.ByteBuffer
import org.webrtc.JavaI420Buffer
import org.webrtc.JniCommon
import org.webrtc.VideoFrame

/**
 * Runs one of several deferred actions on [target], chosen by [taskId].
 */
class TaskRunnable(
    @JvmField val target: Any,
    @JvmField val taskId: Int
) : Runnable {
    override fun run() {
        // The target must have the type each id expects, or the cast throws ClassCastException.
        // Every id not listed, negatives included, falls to the last branch.
        when (taskId) {
            0 -> ComponentDialog.a(target as ComponentDialog)
            1 -> {
                val fragment = target as MultiBottomSheetDialogFragment
                // Any exception here is swallowed, and the call only happens while the fragment is
                // added.
                try {
                    if (fragment.isAdded) {
                        fragment.bottomSheetBehavior?.J(3)
                    }
                } catch (e: Exception) {
                }
            }
            2 -> {
                val owner = target as ProcessLifecycleOwner
                val registry = owner.O
                if (owner.K == 0) {
                    owner.L = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP is sent only after the pause flag is set, so stop never comes before
                // pause from this path.
                if (owner.e == 0 && owner.L) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.M = true
                }
            }
            3 -> DefaultAnalyticsCollector.R(target as DefaultAnalyticsCollector)
            4 -> AdsMediaSource.d(target as AdsMediaSource)
            5 -> (target as ListenerRegistration).remove()
            6 -> TransactionRunner.b(target as TransactionRunner)
            7 -> ForegroundNotifier.a(target as ForegroundNotifier)
            8 -> FirebaseInstallations.d(target as FirebaseInstallations)
            9 -> TimeoutScheduler.b(target as TimeoutScheduler)
            10 -> ApiClientImpl.a(target as ApiClientImpl)
            11 -> CancelableThreadHolder.a(target as CancelableThreadHolder)
            12 -> AppRTCBluetoothManager.a(target as AppRTCBluetoothManager)
            13 -> MediaEncoder.d(target as MediaEncoder)
            14 -> Recorder.c(target as Recorder)
            15 -> {
                val bottomSheet = target as PopThemeSettingBottomSheet
                // Nothing happens once the view binding is gone.
                if (bottomSheet.viewBinding != null) {
                    val context = bottomSheet.requireContext()
                    val layoutManager =
                        (bottomSheet.dataBinding as BottomSheetPopThemeSettingBinding).filterList.layoutManager
                    (layoutManager as LinearLayoutManager)
                        .m1(bottomSheet.selectedIndex, (Extension.getDisplayWidth(context) / 3f).toInt())
                }
            }
            16 -> {
                val encoder = target as BaseEncoder
                // Loops until the flag clears. An IllegalStateException is logged and followed by
                // h(), and the loop carries on while the flag is still set.
                while (encoder.g) {
                    try {
                        encoder.d()
                    } catch (e: IllegalStateException) {
                        Log.i(encoder.a, "Encoding error", e)
                        encoder.h()
                    }
                }
            }
            17 -> {
                val listener = target as `CircleLiveHostIvsFragment$onListener$1`
                val reconnectRunnable = listener.reconnectRunnable
                val handler = listener.handler
                val fragment = listener.`this$0`
                val activity = fragment.requireActivity()
                if (!Extension.networkUtil.isNetworkAvailable(activity)) {
                    // No network yet: try again later
                    Extension.printLog("BroadcastSession.reconnect : not network re")
                    // Removing first keeps only one retry pending. Without network the check
                    // repeats every 2000 ms.
                    handler.removeCallbacks(reconnectRunnable)
                    handler.postDelayed(reconnectRunnable, 2000L)
                } else {
                    Extension.printLog("BroadcastSession.reconnect : network ok " + fragment.isAdded)
                    if (fragment.isAdded) {
                        // The flags change before the session restarts. A session is only stopped
                        // and restarted when the manager exists and reports started.
                        listener.isConnected = false
                        listener.isReconnecting = true
                        val manager = fragment.ivsManager
                        if (manager != null && manager.isStarted) {
                            manager.broadcastSession?.stop()
                            // The session is restarted with the same endpoint and stream key.
                            manager.broadcastSession?.start(manager.endpoint, manager.streamKey)
                        }
                    }
                }
            }
            18 -> {
                val fragment = target as CircleLiveHostSBFragment
                if (fragment.isAdded) {
                    val viewModel = fragment.viewModel
                    // The SDK is set up with the stored key before any EffectPlayer is created
                    // below.
                    FenriroSdkManager.initialize(
                        fragment.requireContext(),
                        GlobalConfig.Prefs.storage.getFenriroKey(fragment.requireContext())
                    )
                    val metrics = Resources.getSystem().displayMetrics
                    val displaySize = Size(metrics.widthPixels, metrics.heightPixels)
                    val playerConfig =
                        EffectPlayerConfiguration.create(
                            displaySize.width,
                            displaySize.height
                        )?.apply {
                            // Audio is turned off in the effect player, and the config may be
                            // null.
                            setAudioEnabled(false)
                        }
                    val orientationContext = fragment.requireContext()
                    // The helper is created once and then shared. Later runs reuse it and enable
                    // it again.
                    if (OrientationHelper.d == null) {
                        OrientationHelper.d = OrientationHelper(orientationContext)
                    }
                    val orientationHelper = OrientationHelper.d
                    orientationHelper.a.enable()
                    orientationHelper.c = true
                    Log.i("OrientationHelper", "OrientationEventListener was enabled.")
                    val effectPlayer = EffectPlayer.create(playerConfig)
                    // When creation returns null, offscreenEffectPlayer keeps its earlier value,
                    // which is why the listener is set through a safe call.
                    if (effectPlayer != null) {
                        effectPlayer.setRenderConsistencyMode(ConsistencyMode.ASYNCHRONOUS_CONSISTENT)
                        val offscreenConfig =
                            OffscreenSimpleConfig.newBuilder(fragment.handler)
                                .build()
                        viewModel.offscreenEffectPlayer = OffscreenEffectPlayer(
                            fragment.requireContext(),
                            effectPlayer,
                            displaySize,
                            offscreenConfig
                        )
                    }
                    viewModel.offscreenEffectPlayer?.setImageProcessListener(
                        // Each processed I420 frame goes to the live event as an external video frame.
                        { result ->
                            viewModel.liveEvent?.enqueueExternalVideoFrame(
                                VideoFrame(
                                    JavaI420Buffer.wrap(
                                        result.width, result.height,
                                        result.getPlaneBuffer(0), result.getRowStride(0),
                                        result.getPlaneBuffer(1), result.getRowStride(1),
                                        result.getPlaneBuffer(2), result.getRowStride(2), null
                                    ),
                                    result.orientation.cameraOrientation.ordinal * 90, result.timestamp
                                )
                            )
                        },
                        fragment.imageProcessHandler
                    )
                    // Authentication starts after the effect player is set up, and the preview
                    // starts right after the call returns.
                    SendbirdLive.authenticate(
                        AuthenticateParams(viewModel.userId, viewModel.accessToken),
                        AuthenticateCallback(viewModel)
                    )
                    fragment.initPreview()
                }
            }
            19 -> JniCommon.nativeFreeByteBuffer(target as ByteBuffer)
            20 -> {
                val fragment = target as CircleLiveParticipantIvsFragment
                if (fragment.isAdded) {
                    val listener = fragment.playerListener
                    if (fragment.isAdded) {
                        val player = fragment.playerView
                        if (player != null && player is PlayerView) {
                            // In the background, playback restarts only in picture-in-picture
                            // mode. Otherwise the run ends here.
                            if (fragment.isInBackground) {
                                val activity = fragment.activity
                                if (activity == null || !activity.isInPictureInPictureMode) return
                            }
                            // The listener is removed before it is added, so repeated retries
                            // never register it twice.
                            player.player.removeListener(listener)
                            player.player.addListener(listener)

                            player.setMediaUri(Uri.parse(fragment.liveInfo.playbackUrl ?: ""))
                            player.setControlsEnabled(false)
                            player.setResizeMode(fragment.getPlayerResizeMode())
                            // Low latency is on, and rebuffering
                            // jumps back to the live edge.
                            player.player.setLiveLowLatencyEnabled(true)
                            player.player.setRebufferToLive(true)

                            player.player.setLooping(false)
                            player.player.play()
                            Extension.printLog(
                                CircleLiveParticipantIvsFragment::class.java.name + "::onStateChanged.retryPlay()"
                            )
                        }
                    }
                }
            }
            21 -> (target as MediaPreviewPagerAction).invoke()
            22 -> {
                val microphoneManager = target as MicrophoneManager
                while (microphoneManager.e) {
                    // The timestamp is in microseconds and is taken before the blocking read, so
                    // it marks when the read started.
                    val timestamp = System.nanoTime() / 1000L
                    val audioRecord = microphoneManager.b
                    val buffer = microphoneManager.d
                    val read = audioRecord.read(buffer, 0, buffer.size)
                    val frame: Frame?
                    if (read < 0) {
                        Log.e("MicrophoneManager", "read error: $read")
                        frame = null
                    } else {
                        frame = Frame()
                        // The frame keeps a reference to the manager's own buffer, which the next
                        // read fills again.
                        frame.a = microphoneManager.d
                        frame.b = read
                        frame.c = timestamp
                    }
                    if (frame != null) {
                        val microphoneData = microphoneManager.c.a
                        if (microphoneData != null) {
                            val encoder = microphoneData.a.a()
                            // offer() never blocks. When the queue is full the frame is dropped
                            // and logged, and frames are only queued while the encoder flag is
                            // set.
                            if (encoder.g && !encoder.d.offer(frame)) {
                                Log.i(encoder.a, "frame discarded")
                            }
                        }
                    }
                }
            }
            23 -> {
                val initializer = target as WorkInitializer
                (initializer.d as SQLiteEventStore).x(o(initializer, 29))
            }
            24 -> {
                val fragment = target as PrivateCameraRecordFragment
                // Copy and close happen only while the fragment is added, and the copy comes
                // first.
                if (fragment.isAdded) {
                    Extension.copyToClipboard(
                        fragment.requireActivity(),
                        fragment.getString(R.string.p00435)
                    )
                    fragment.close()
                }
            }
            25 -> {
                val activity = target as PrivateMessageGroupNoticeActivity
                EdgeToEdgeExtension.applyEdgeToEdge(
                    activity.getColor(R.color.light_mode_bg_base),
                    activity.window
                )
            }
            26 -> {
                val glStreamClass = target as GlStreamInterface
                val filterQueue = glStreamClass.W
                val cameraSurface = glStreamClass.O
                val screenSurface = glStreamClass.M
                val microphoneSurface = glStreamClass.L
                val render = glStreamClass.P
                val verticalScale = 1f
                // Nothing is drawn in this run unless this flag is set. Each surface below is also
                // drawn only while both its own flag and the render flag are set.
                if (glStreamClass.K.get()) {
                    // Draw the camera frame and the filter chain offscreen
                    if (microphoneSurface.d.get() && render.g.get()) {
                        val cameraRender = render.a
                        microphoneSurface.b()
                        // The texture is updated before its transform matrix is read, so the
                        // matrix matches the frame being drawn.
                        cameraRender.o.updateTexImage()
                        GlUtil.b("drawCamera start")
                        GLES20.glBindFramebuffer(36160, cameraRender.d.a[0])
                        val surfaceTexture = cameraRender.o
                        val textureMatrix = cameraRender.c
                        surfaceTexture.getTransformMatrix(textureMatrix)
                        GLES20.glViewport(0, 0, cameraRender.e, cameraRender.f)
                        GLES20.glUseProgram(cameraRender.j)
                        GLES20.glClearColor(0f, 0f, 0f, 1f)
                        GLES20.glClear(16640)
                        cameraRender.a.position(0)
                        GLES20.glVertexAttribPointer(cameraRender.m, 3, 5126, false, 20, cameraRender.a)
                        GLES20.glEnableVertexAttribArray(cameraRender.m)
                        // Each vertex holds three position values followed by two texture values.
                        // The texture attribute therefore starts at offset 3 of the same buffer
                        // with the same 20-byte stride.
                        cameraRender.a.position(3)
                        GLES20.glVertexAttribPointer(cameraRender.n, 2, 5126, false, 20, cameraRender.a)
                        GLES20.glEnableVertexAttribArray(cameraRender.n)
                        GLES20.glUniformMatrix4fv(cameraRender.k, 1, false, cameraRender.b, 0)
                        GLES20.glUniformMatrix4fv(cameraRender.l, 1, false, textureMatrix, 0)
                        GLES20.glActiveTexture(33984)
                        GLES20.glBindTexture(36197, cameraRender.g[0])
                        GLES20.glDrawArrays(5, 0, 4)
                        // Binding framebuffer 0 again leaves later draws on the default target
                        // rather than the camera framebuffer.
                        GLES20.glBindFramebuffer(36160, 0)
                        GlUtil.b("drawCamera end")
                        // Filters run in list order, and each one renders into its own framebuffer
                        // at its own size.
                        for (filterRender in render.f) {
                            GlUtil.b("drawFilter start")
                            GLES20.glBindFramebuffer(36160, filterRender.j.a[0])
                            GLES20.glViewport(0, 0, filterRender.g, filterRender.h)
                            filterRender.c()
                            GLES20.glDrawArrays(5, 0, 4)
                            GLES20.glBindFramebuffer(36160, 0)
                            GlUtil.b("drawFilter end")
                        }
                        microphoneSurface.d()
                    }
                    // The isEmpty check keeps take() from blocking the render loop. At most one
                    // queued filter change is applied per run.
                    if (!filterQueue.isEmpty() && render.g.get()) {
                        try {
                            val filter = filterQueue.take()
                            render.c(filter.a, filter.b, filter.c)
                        } catch (e: InterruptedException) {
                            // The interrupt flag is restored, and this run ends without drawing
                            // the preview or encoder surfaces.
                            Thread.currentThread().interrupt()
                            return
                        }

                    }
                    // Only ordinal 2 depends on a stored flag. Any ordinal beyond 2 throws.
                    val isPortrait = when (glStreamClass.V.ordinal) {
                        0 -> true
                        1 -> false
                        2 -> glStreamClass.U
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Draw to the preview surface
                    if (screenSurface.d.get() && render.g.get()) {
                        // The viewport keeps the frame ratio inside the surface. A landscape
                        // surface in portrait mode is pillarboxed, and a portrait surface in
                        // landscape mode is letterboxed. The other two cases use the full surface.
                        val width = glStreamClass.Q
                        val height = com.elrivan.bstage.browser.R
                        screenSurface.b()
                        val flipHorizontal = glStreamClass.Z
                        val screenRender = render.b
                        GlUtil.b("drawScreen start")
                        // A horizontal flip is applied by negating the x scale.
                        ScreenRender.b(Pair(if (flipHorizontal) -1f else 1f, verticalScale), screenRender.b)
                        val widthF = width.toFloat()
                        val heightF = height.toFloat()
                        val ratio = widthF / heightF
                        val viewPort = if (ratio >= 1f) {
                            if (isPortrait) {
                                val newWidth = (heightF / ratio).toInt()
                                val offsetX = (width - newWidth) / 2
                                ViewPort(offsetX, 0, newWidth, height)
                            } else {
                                ViewPort(0, 0, width, height)
                            }
                        } else if (isPortrait) {
                            ViewPort(0, 0, width, height)
                        } else {
                            val newHeight = (widthF * ratio).toInt()
                            val offsetY = (height - newHeight) / 2
                            ViewPort(0, offsetY, width, newHeight)
                        }
                        GLES20.glViewport(viewPort.x, viewPort.y, viewPort.width, viewPort.height)
                        screenRender.a()
                        screenSurface.d()
                    }
                    // Draw to the encoder surface, honouring the aspect ratio mode
                    if (cameraSurface.d.get() && render.g.get()) {
                        var width = glStreamClass.S
                        // A zero encoder size falls back to the preview size, so the viewport
                        // maths never divides by zero from these fields.
                        if (width == 0) width = glStreamClass.Q
                        var height = glStreamClass.T
                        if (height == 0) height = com.elrivan.bstage.browser.R
                        cameraSurface.b()
                        val aspectRatioMode = glStreamClass.a0
                        val flipHorizontal = glStreamClass.Y
                        val screenRender = render.b
                        GlUtil.b("drawScreen start")
                        ScreenRender.b(Pair(if (!flipHorizontal) 1f else -1f, verticalScale), screenRender.b)
                        val renderWidth = screenRender.k
                        val renderHeight = screenRender.l
                        val sourceWidth: Int
                        val sourceHeight: Int
                        // When the render is landscape (or square), portrait swaps its sides. When
                        // it is taller than wide, landscape swaps them. The ratio below is always
                        // taken from these swapped values, not from the raw render size.
                        if (renderWidth.toFloat() / renderHeight >= 1f) {
                            sourceWidth = if (isPortrait) renderHeight else renderWidth
                            sourceHeight = if (isPortrait) renderWidth else renderHeight
                        } else {
                            sourceWidth = if (isPortrait) renderWidth else renderHeight
                            sourceHeight = if (isPortrait) renderHeight else renderWidth
                        }
                        val viewPort: ViewPort
                        if (aspectRatioMode == AspectRatioMode.NONE) {
                            viewPort = ViewPort(0, 0, width, height)
                        } else {
                            val sourceRatio = sourceWidth.toFloat() / sourceHeight
                            val targetRatio = width.toFloat() / height
                            // Adjust scales whichever side keeps the whole source visible. Every
                            // other mode except NONE takes the opposite choice, so the source
                            // fills the target and the excess is cropped.
                            val scaleHeight = if (aspectRatioMode == AspectRatioMode.Adjust) {
                                sourceRatio > targetRatio
                            } else {
                                !(sourceRatio > targetRatio)
                            }
                            var offsetX = 0
                            val offsetY: Int
                            if (scaleHeight) {
                                // Scaling the height keeps the source ratio at full target width.
                                // Example: source 1920x1080 into 720x720 gives height
                                // 1080*720/1920 = 405 and offsetY = (405-720)/-2 = 157, so
                                // viewport (0,157,720,405) letterboxes the frame.
                                val newHeight = sourceHeight * width / sourceWidth
                                offsetY = (newHeight - height) / -2
                                height = newHeight
                            } else {
                                // Scaling the width keeps the source ratio at full target height.
                                // Example: source 1920x1080 into 720x720 gives width 1920*720/1080
                                // = 1280 and offsetX = (1280-720)/-2 = -280, so viewport
                                // (-280,0,1280,720) crops both sides.
                                val newWidth = sourceWidth * height / sourceHeight
                                offsetX = (newWidth - width) / -2
                                offsetY = 0
                                width = newWidth
                            }
                            viewPort = ViewPort(offsetX, offsetY, width, height)
                        }
                        GLES20.glViewport(viewPort.x, viewPort.y, viewPort.width, viewPort.height)
                        screenRender.a()
                        cameraSurface.d()
                    }
                }
            }
            27 -> (target as CircleAskQuestionInfoFragment).updateLayout()
            28 -> (target as SheetCircleAskAlreadyQuestionFragment).updateLayout()
            else -> (target as SheetCircleAskListFragment).updateLayout()
        }
    }
}
