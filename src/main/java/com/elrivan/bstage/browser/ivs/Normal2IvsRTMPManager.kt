/*
 * Runs a GenericOnlyCamera2 as the video engine behind the BaseIvsRTMPManager hooks: initEngine
 * builds the camera, attachSurface sizes it, hands it the given Surface and starts it once, and
 * releaseEngine tears it down again. Every other method works through the camera field and does
 * nothing while it is null, so initEngine has to run first. The flag d on the camera gates
 * attachSurface, releaseEngine and switchCamera. Mirroring is recomputed from the current facing
 * and audioMuted each time the surface is attached or setMirrored is called.
 */
package com.elrivan.bstage.browser.ivs

import android.content.Context
import android.content.pm.ActivityInfo
import android.opengl.Matrix
import android.util.Log
import android.view.Surface
import androidx.fragment.app.FragmentActivity
import app.stream.GlStreamAction
import app.stream.SurfaceRestartAction
import com.amazonaws.ivs.broadcast.ImagePreviewView
import com.amazonaws.ivs.broadcast.SurfaceSource
import com.pedro.common.a
import com.pedro.encoder.input.gl.FilterAction
import com.pedro.encoder.input.gl.render.filters.BaseFilterRender
import com.pedro.encoder.input.gl.render.filters.BeautyFilterRender
import com.pedro.encoder.input.gl.render.filters.BrightnessFilterRender
import com.pedro.encoder.input.gl.render.filters.ChromaFilterRender
import com.pedro.encoder.input.gl.render.filters.ColorFilterRender
import com.pedro.encoder.input.gl.render.filters.ContrastFilterRender
import com.pedro.encoder.input.gl.render.filters.GammaFilterRender
import com.pedro.encoder.input.gl.render.filters.GreyScaleFilterRender
import com.pedro.encoder.input.gl.render.filters.Image70sFilterRender
import com.pedro.encoder.input.gl.render.filters.LamoishFilterRender
import com.pedro.encoder.input.gl.render.filters.RGBSaturationFilterRender
import com.pedro.encoder.input.gl.render.filters.SepiaFilterRender
import com.pedro.encoder.input.video.Camera2ApiManager
import com.pedro.encoder.input.video.CameraHelper
import com.pedro.library.base.GenericOnlyCamera2
import com.pedro.library.util.Filter

class Normal2IvsRTMPManager(activity: FragmentActivity) : BaseIvsRTMPManager(activity) {
    /**
     * Written only by switchCamera and read by attachSurface, which passes it unchanged to
     * Camera2ApiManager.d, so it is still null there if no switch has happened yet.
     */
    var facing: CameraHelper.Facing? = null
    var camera: GenericOnlyCamera2? = null
    /**
     * Read only as a mirroring input: a front camera is mirrored only while this is false.
     */
    var audioMuted: Boolean = false

    override fun initEngine(effectFilterName: String) {
        Log.e("CameraManager", "initCamera() $videoWidth $videoHeight")
        // Example: front camera with audioMuted false gives true; a back camera gives false
        // whatever audioMuted holds.
        val mustBeMirror: Boolean = if (isFrontCamera()) {
            !audioMuted
        } else {
            false
        }
        camera = GenericOnlyCamera2(activity, mustBeMirror)
        // The listener is installed on camera.b before attachSurface can run.
        camera!!.b.m = InitCameraListener(this)
    }

    override fun setPreviewView(view: ImagePreviewView) {
    }

    override fun attachSurface(source: SurfaceSource, surface: Surface) {
        val prevWidth: Int = this.videoWidth
        val prevHeight: Int = this.videoHeight
        // The larger dimension always goes to f and the smaller to g, so 720x1280 and 1280x720
        // both give f=1280, g=720.
        if (prevWidth > prevHeight) {
            camera?.run {
                f = prevWidth
                g = prevHeight
            }
        } else {
            camera?.run {
                f = prevHeight
                g = prevWidth
            }
        }
        val camera = this.camera
        camera?.h = surface
        if (camera != null) {
            val facing = this.facing
            val rotation: Int =
                if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    90
                } else {
                    0
                }
            val cameraManager = camera.b
            val cameraId = Camera2ApiManager.d(cameraManager, facing)
            var width = camera.f
            var height = camera.g
            // Runs only while d is false; once d is set, a later attach only replaces h and
            // reapplies mirroring until releaseEngine changes d.
            if (!camera.d) {
                camera.f = width
                camera.g = height
                val glInterface = camera.c
                val isPortrait: Boolean
                if (rotation != 90) {
                    isPortrait = false
                } else {
                    // Portrait: swap encoder width and height
                    val swapped = height
                    height = width
                    width = swapped
                    isPortrait = true
                }
                // With f=1280 and g=720, portrait sets Q=720, R=1280 and U true, while landscape
                // sets Q=1280, R=720 and U false.
                glInterface.Q = width
                val mainRender = glInterface.P
                glInterface.R = height
                if (glInterface != null) {
                    glInterface.S = width
                    glInterface.T = height
                    glInterface.U = isPortrait
                }
                // Rotation 0 maps to 270 and rotation 90 maps to 0.
                val cameraRotation = if (rotation == 0) 270 else rotation - 90
                // Rebuild the camera render's rotation and transform matrices
                val cameraRender = mainRender.a
                Matrix.setIdentityM(cameraRender.h, 0)
                Matrix.rotateM(cameraRender.h, 0, cameraRotation.toFloat(), 0.0f, 0.0f, -1.0f)
                val transformMatrix = cameraRender.b
                Matrix.setIdentityM(transformMatrix, 0)
                // Matrix.multiplyMM writes lhs*rhs, so these two steps leave b equal to h*i;
                // reversing them would compose the matrices in the other order.
                Matrix.multiplyMM(transformMatrix, 0, cameraRender.i, 0, transformMatrix, 0)
                Matrix.multiplyMM(transformMatrix, 0, cameraRender.h, 0, transformMatrix, 0)
                // Calls a() only while K reads false.
                if (!glInterface.K.get()) glInterface.a()
                val previewSurface = camera.h
                if (previewSurface != null) {
                    val executor = glInterface.b0
                    // When b0 is null, no surface action is posted at all.
                    if (executor != null) {
                        executor.a(SurfaceRestartAction(glInterface, previewSurface, 1))
                    }
                }
                // g runs before f, and d is set only after both return, so an exception from
                // either leaves d false and the next attach runs this block again.
                camera.b.g(mainRender.a.o, camera.f, camera.g, 30)
                camera.b.f(cameraId)
                camera.d = true
            }
        }
        // Runs even when camera is null, in which case updateMirror changes nothing.
        updateMirror()
    }

    override fun isFrontCamera(): Boolean =
        camera?.b?.i == CameraHelper.Facing.FRONT

    override fun getSavedEffect(): String? {
        // Reads "bmb_effect" from private preferences named after the package of a; it gives ""
        // when the key is absent and null only when camera is null.
        camera?.run {
            val preferences = a.getSharedPreferences(a.packageName,
                Context.MODE_PRIVATE
            )
            return preferences.getString("bmb_effect", "")
        }
        return null
    }

    /**
     * Each of the ten known names sets its matching filter render and passes the name to b, e.g.
     * "Lut_cardio" sets LamoishFilterRender and calls b("Lut_cardio"); null, empty or unknown
     * names clear the filter with a(null) and pass null.
     */
    override fun setEffect(effect: String?) {
        var isNormal = false
        when {
            effect.isNullOrEmpty() -> {
                camera?.a(null)
                isNormal = true
            }
            effect == "Lut_Canada" -> camera?.a(SepiaFilterRender())
            effect == "Lut_GrayScale_Time" -> camera?.a(ColorFilterRender())
            effect == "Lut_GrayScale_Mono" -> camera?.a(GreyScaleFilterRender())
            effect == "Lut_vinyl" -> camera?.a(Image70sFilterRender())
            effect == "Lut_alaska" -> camera?.a(GammaFilterRender())
            effect == "Lut_food_MT1" -> camera?.a(ContrastFilterRender())
            effect == "Lut_HOT_Dear" -> camera?.a(BeautyFilterRender())
            effect == "Lut_cardio" -> camera?.a(LamoishFilterRender())
            effect == "Lut_Selfi_Merry" -> camera?.a(ChromaFilterRender())
            effect == "Lut_Brightsnow" -> camera?.a(BrightnessFilterRender())
            else -> {
                camera?.a(null)
                isNormal = true
            }
        }
        camera?.b(if (isNormal) null else effect)
    }

    override fun releaseEngine() {
        // Each block acts only while d is true and clears it afterwards; when d is already false,
        // it only logs.
        camera?.run {
            if (d) {
                c.b()
                b.a(true)
                d = false
            } else {
                Log.e("Camera2Base", "Preview stopped, ignored")
            }
        }
        camera?.run {
            if (d) {
                c.b()
                b.a(true)
                d = false
            } else {
                Log.e("Camera2Base", "Preview stopped, ignored")
            }
        }
        camera?.run {
            // Sets d to the negation of e before clearing X and posting a GlStreamAction with 0
            // through b0, when b0 exists.
            d = !e
            val glInterface = c
            glInterface.X.clear()
            val executor = glInterface.b0
            if (executor != null) {
                executor.a(GlStreamAction(glInterface, 0))
            }
            if (glInterface != null) {
                glInterface.b()
                b.a(true)
            }
        }
    }

    override fun setMirrored(mirrored: Boolean) {
        // The mirrored flag is stored in audioMuted, so true turns front mirroring off and false
        // turns it on.
        audioMuted = mirrored
        updateMirror()
    }

    override fun switchCamera() {
        // While d is true, h receives the front camera id only when camera.b.b is non-null and the
        // facing is not already front, and the back id otherwise. While d is false, the facing
        // toggles and only i and h are stored. Exceptions are logged, not rethrown.
        camera?.run {
            val onPreview = d
            var targetFacing = CameraHelper.Facing.BACK
            val frontFacing = CameraHelper.Facing.FRONT
            if (onPreview) {
                val cameraManager = b
                try {
                    cameraManager.h(
                        if (cameraManager.b != null && cameraManager.i != frontFacing) Camera2ApiManager.d(cameraManager, frontFacing)
                        else Camera2ApiManager.d(cameraManager, targetFacing)
                    )
                } catch (e: Exception) {
                    Log.e(cameraManager.a_3, "Error", e)
                }
            } else {
                // Not previewing: only remember the facing to open next
                val cameraManager = b
                if (cameraManager.i != frontFacing) {
                    targetFacing = frontFacing
                }
                try {
                    val cameraId = Camera2ApiManager.d(cameraManager, targetFacing)
                    cameraManager.i = targetFacing
                    cameraManager.h = cameraId
                } catch (e: Exception) {
                    Log.e(cameraManager.a_3, "Error", e)
                }
            }
        }
        // Caches the facing after the switch so that the next attachSurface opens that camera.
        camera?.let { facing = it.b.i }
    }

    fun getFilterCount(): Int {
        // Gives 0 when camera, c, P or f is null.
        return camera?.c?.P?.f?.size ?: 0
    }

    fun updateMirror() {
        if (isFrontCamera()) {
            val mustBeMirror = !audioMuted
            // Y and Z always receive the same value.
            camera?.c?.Y = mustBeMirror
            camera?.c?.Z = mustBeMirror
        } else {
            camera?.c?.Y = false
            camera?.c?.Z = false
        }
    }

    fun setFilterAt(index: Int, filterRender: BaseFilterRender?) {
        // Only appends a SET_INDEX request to the W queue; nothing is applied here.
        camera?.c?.W?.add(Filter(FilterAction.SET_INDEX, index, filterRender))
    }

    fun addFilter(index: Int, filterRender: BaseFilterRender?) {
        // Appends an ADD_INDEX request to the same W queue.
        camera?.c?.W?.add(Filter(FilterAction.ADD_INDEX, index, filterRender))
    }

    fun applySaturationFilter(red: Float, green: Float, blue: Float, effect: String?) {
        val saturationFilter = RGBSaturationFilterRender()
        saturationFilter.t = blue
        saturationFilter.s = green
        saturationFilter.r = red
        camera?.a(saturationFilter)
        // Unlike setEffect, a null effect is passed as "" rather than null.
        camera?.b(if (effect == null) "" else effect)
    }
}
