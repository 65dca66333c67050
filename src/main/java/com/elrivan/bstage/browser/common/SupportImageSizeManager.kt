/*
 * Reports the GPU's largest texture side by standing up an EGL display, a 1x1 pbuffer surface and
 * an OpenGL ES 2 context, querying GL once, then releasing them in reverse order. The object keeps
 * no state, so each call pays the full setup and teardown cost.
 */
package com.elrivan.bstage.browser.common

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.GLES20

/** Largest texture (px per side) the GPU takes, for sizing bitmaps that are drawn whole. */
object SupportImageSizeManager {

    /** Asks GL through a throwaway 1x1 EGL context; 0 when no context can be made. */
    fun getMaxTextureSize(): Int {
        val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        val version = IntArray(2)
        // Major and minor version are written into the same array at indices 0 and 1. If
        // initialization fails, the method returns before the try, so eglTerminate is not reached
        // for this display.
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) return 0
        try {
            val configs = arrayOfNulls<EGLConfig>(1)
            val count = IntArray(1)
            val attributes = intArrayOf(
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE
            )
            // Only one config is requested. A false return or zero matches yields 0, and the
            // finally block still terminates the display.
            if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) return 0
            val surface = EGL14.eglCreatePbufferSurface(
                display, configs[0], intArrayOf(EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE), 0
            )
            val context = EGL14.eglCreateContext(
                display, configs[0], EGL14.EGL_NO_CONTEXT,
                intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0
            )
            // glGetIntegerv reads from whichever context is current on this thread, so the context
            // must be bound before the query.
            EGL14.eglMakeCurrent(display, surface, surface, context)
            val size = IntArray(1)
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, size, 0)
            // Unbinding first means the context and surface are no longer current when they are
            // destroyed, so EGL can free them at once instead of deferring the release.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroyContext(display, context)
            EGL14.eglDestroySurface(display, surface)
            return size[0]
        } finally {
            EGL14.eglTerminate(display)
        }
    }
}
