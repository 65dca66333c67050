/*
 * Supplies a Fenriro-backed camera engine: a FenriroSdkManager renders camera frames into the
 * input surface of the image source that the base class creates. A single FenriroInManager, held
 * in its companion instance, keeps the SDK manager, current effect and camera flags across
 * managers, so initEngine must run before the other overrides do anything. attachSurface builds a
 * fresh SDK manager for each new surface, opens the camera and applies mirroring, while
 * setMirrored and switchCamera change the flags on the live manager. Effects are loaded on the
 * render thread, and their names are persisted in shared preferences.
 */
package com.elrivan.bstage.browser.ivs

import android.content.Context
import android.util.Log
import android.view.Choreographer
import android.view.Surface
import androidx.fragment.app.FragmentActivity
import com.amazonaws.ivs.broadcast.ImagePreviewView
import com.amazonaws.ivs.broadcast.SurfaceSource
import com.fenriro.sdk.camera.Facing
import com.fenriro.sdk.effect_player.Effect
import com.fenriro.sdk.internal.camera.CameraHandler
import com.fenriro.sdk.internal.renderer.RenderHandler
import com.fenriro.sdk.internal.utils.Logger
import com.fenriro.sdk.manager.FenriroSdkManager
import app.effects.EffectManagerTask
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask

/**
 * Renders camera frames through the Fenriro SDK into the IVS image source's input surface.
 */
class IvsRTMPManager(activity: FragmentActivity): BaseIvsRTMPManager(activity) {

    /**
     * Null until initEngine runs; while null, every override does nothing or returns false or
     * null.
     */
    private var inManager: FenriroInManager? = null

    override fun initEngine(token: String) {
       // Locking on the class makes SDK initialization and instance creation happen once, even
       // with concurrent calls; later calls only rebind the activity, so the token is used only on
       // the first call.
       synchronized(FenriroInManager::class.java) {
           if (FenriroInManager.instance == null) {
               FenriroSdkManager.initialize(activity, token)
               val manager = FenriroInManager()
               manager.activity = activity
               // New instances start on the front camera, mirrored.
               manager.frontCamera = true
               manager.mirrored = true
               FenriroInManager.instance = manager
           }else{
               FenriroInManager.instance?.activity=activity
           }
       }
       inManager = FenriroInManager.instance!!
    }

    override fun releaseEngine() {
        inManager?.releaseSdk()
    }

    /**
     * Reads the last effect name saved by setEffect from the preferences named after the package,
     * with "" when none is saved; returns null before initEngine.
     */
    override fun getSavedEffect()= inManager?.let {
        val activity = it.activity
        val prefs = activity.getSharedPreferences(
            activity.packageName,
            Context.MODE_PRIVATE
        )
        prefs.getString("bmb_effect", "")
    }

   
    override fun setEffect(saved: String?) {
        val manager = inManager ?: return
        val activity = manager.activity
        val prefs = activity.getSharedPreferences(
            activity.packageName,
            Context.MODE_PRIVATE
        )
        prefs.getString("bmb_effect", "")
        var effect: Effect? = null
        // Null and empty both post an EffectManagerTask for the current effect to the render
        // thread without waiting, store "" as the saved name and clear currentEffect.
        if (saved == null) {
            manager.sdkManager?.let { sdkManager ->
                sdkManager.postToRenderThread(FutureTask(EffectManagerTask(sdkManager, manager.currentEffect, 1)))
            }
            prefs.edit().putString("bmb_effect", "").commit()
            manager.currentEffect = null

        } else if (saved.isEmpty()) {
            manager.sdkManager?.let { sdkManager ->
                sdkManager.postToRenderThread(FutureTask(EffectManagerTask(sdkManager, manager.currentEffect, 1)))
            }
            prefs.edit().putString("bmb_effect", "").commit()
            manager.currentEffect = null

        } else {
            val sdkManager = manager.sdkManager
            if (sdkManager != null) {
                // Non-empty names are handed to the render thread, and get() blocks the caller
                // until that task finishes.
                val task = FutureTask(EffectManagerTask(sdkManager, saved, 0))
                sdkManager.postToRenderThread(task)
                effect = try {
                    task.get() as Effect?
                } catch (e: ExecutionException) {
                    Log.wtf("fenriro_sdk", Logger.a("FenriroSdkManager", e))
                    null
                } catch (e: InterruptedException) {
                    Log.wtf("fenriro_sdk", Logger.a("FenriroSdkManager", e))
                    null
                }
            }
            // The name is persisted even when loading fails and currentEffect becomes null, so
            // getSavedEffect still returns it.
            manager.currentEffect = effect
            prefs.edit().putString("bmb_effect", saved).commit()

        }
    }



    override fun isFrontCamera():Boolean = inManager?.frontCamera ?: false
    

    /**
     * Does nothing, so the base class's post-device-change calls have no effect in this subclass.
     */
    override fun setPreviewView(view: ImagePreviewView) {

    }

    override fun attachSurface(imageSource: SurfaceSource, imageSurface: Surface) {
        // === FENRIRO CAMERA (SYNC SURFACE) ===
        inManager?.let { sdk ->
            val width = videoWidth
            val height = videoHeight

            // Any previous SDK manager is released first, so each surface gets a new manager bound
            // to the stored activity.
            sdk.releaseSdk()

            val manager = FenriroSdkManager(sdk.activity)
            sdk.sdkManager = manager

            manager.previewSurface = imageSurface
            val s = imageSurface
            // An invalid surface is only logged: no render message is sent and no frame callback
            // is registered, but the size and camera setup below still run.
            if (!s.isValid) {
                Logger.warning("FenriroSdkManager", "Invalid surface")
            } else {
                val sender = manager.getRenderSender()
                if (sender != null) {
                    val handler = sender as RenderHandler
                    handler.sendMessage(handler.obtainMessage(1, manager.previewSurface))
                }

                // The manager is registered as a Choreographer frame callback, so it is called on
                // the next frame.
                Choreographer.getInstance().postFrameCallback(manager)
            }
            // The render size follows the base class video size, 720 x 1280 by default.
            sdk.sdkManager?.onSurfaceChanged(width, height)
            // Mirroring applies only to the front camera; the back camera is always unmirrored.
            sdk.sdkManager?.setCameraFacing(
                if (sdk.frontCamera) Facing.FRONT else Facing.BACK,
                if (sdk.frontCamera) sdk.mirrored else false
            )

            sdk.sdkManager?.let { sdkManager ->
                val handler = sdkManager.cameraThread
                    ?.let {(it.handler as CameraHandler?)}

                // Opens the camera through the camera thread's handler, using the facing, display
                // rotation and mirror flag the manager now holds; nothing is opened when there is
                // no camera thread.
                handler?.openCamera(
                    sdkManager.cameraFacing,
                    sdkManager.getDisplayRotation(),
                    sdkManager.mirrored
                )
            }

        }

        // === CASE MIRROR
        inManager?.let { fenriro ->
            fenriro.mirrored = fenriro.mirrored
            val newValue = fenriro.mirrored

            // Applies the mirror rule again after the camera opens: the front camera uses the
            // stored flag, the back camera uses false.
            if (fenriro.frontCamera) {
                fenriro.sdkManager?.setMirrored(newValue)
            } else {
                fenriro.sdkManager?.setMirrored(false)
            }
        }
    }

    /**
     * The stored flag always updates. For example, setMirrored(true) on the back camera leaves the
     * view unmirrored, but the view becomes mirrored after switching to the front.
     */
    override fun setMirrored(newValue: Boolean) {
        inManager?.mirrored=newValue

        if (isFrontCamera()){
            inManager?.sdkManager?.setMirrored(newValue)
        }else{
            inManager?.sdkManager?.setMirrored(false)
        }
    }

    override fun switchCamera() {
        // === CASE SWITCH CAMERA (FENRIRO) ===
        inManager?.let { sdk ->
            if (sdk.frontCamera) {
                sdk.frontCamera = !sdk.frontCamera
                sdk.sdkManager?.setCameraFacing(
                    if (sdk.frontCamera) Facing.FRONT else Facing.BACK,
                    false
                )
            } else {
                // Back to front restores the stored mirror flag along with the facing.
                val mirrored = sdk.mirrored
                sdk.frontCamera = !sdk.frontCamera
                sdk.mirrored = mirrored
                sdk.sdkManager?.setCameraFacing(
                    if (sdk.frontCamera) Facing.FRONT else Facing.BACK,
                    sdk.mirrored
                )
            }
        }
    }

}
