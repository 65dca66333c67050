/*
 * Keeps three matrices. baseMatrix fits the drawable into the view, zoomMatrix holds the user's
 * pinches and drags in view pixels, and shownMatrix combines the two and is handed to the
 * ImageView. onSizeChanged and setImageDrawable rebuild the fit through resetZoom, which drops any
 * zoom. Pinches and one-finger drags change zoomMatrix, then showMatrix recombines the matrices
 * and reports scale.
 */
package com.elrivan.bstage.sdk.core.common.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView that shows its image fit-centred and lets the user zoom it with two fingers (1x to 4x)
 * and move it with one finger while zoomed. Each zoom or move reports the current scale to the
 * listener; 1f is the fitted size.
 */
class TouchImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    fun interface OnTouchImageViewListener {
        fun onMove(scale: Float)
    }

    private var listener: OnTouchImageViewListener? = null
    private val baseMatrix = Matrix()
    private val zoomMatrix = Matrix()
    private val shownMatrix = Matrix()
    /**
     * The zoom over the fitted size. Only pinches change it, so drags leave it as it is.
     */
    private var scale = 1f
    /**
     * Last position of the finger that drives a drag, in view coordinates.
     */
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Clamps first, then scales the matrix only by the ratio allowed. At scale 3.5, a
            // factor of 1.5 would give 5.25, which is clamped to 4, so the matrix is scaled by
            // 4/3.5 ≈ 1.14.
            val newScale = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = newScale / scale
            scale = newScale
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            // Back at 1x the matrix is cleared, so any drag offset goes too and the image returns
            // to the plain fit.
            if (scale == MIN_SCALE) zoomMatrix.reset()
            showMatrix()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setOnTouchImageViewListener(listener: OnTouchImageViewListener?) {
        this.listener = listener
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // The ImageView constructor sets the src drawable before this class's fields exist.
        if (width > 0) resetZoom()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resetZoom()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees every event first, and the switch below still handles the same event.
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves only when zoomed, with one finger and outside a pinch. lastX and lastY
                // update either way, so the next drag step does not jump.
                if (scale > MIN_SCALE && event.pointerCount == 1 && !scaleDetector.isInProgress) {
                    zoomMatrix.postTranslate(event.x - lastX, event.y - lastY)
                    showMatrix()
                }
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // When a finger lifts, tracking goes on from another finger: index 1 if the
                // lifting one is index 0, otherwise index 0.
                val i = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(i)
                lastY = event.getY(i)
            }
        }
        // While zoomed, a pager around the image must not take the drag.
        parent?.requestDisallowInterceptTouchEvent(scale > MIN_SCALE || event.pointerCount > 1)
        // Always consumes the event so the detector keeps getting the rest of the gesture.
        return true
    }

    private fun resetZoom() {
        val d = drawable ?: return
        // Without a size, or without a drawable of positive intrinsic size, no fit can be
        // computed, so the matrices stay as they were.
        if (width == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        baseMatrix.setRectToRect(
            RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        zoomMatrix.reset()
        scale = MIN_SCALE
        // Shows the plain fit without calling the listener.
        imageMatrix = baseMatrix
    }

    private fun showMatrix() {
        shownMatrix.set(baseMatrix)
        // postConcat applies zoomMatrix after the fit, so the pinch focus and drag distances are
        // in view pixels.
        shownMatrix.postConcat(zoomMatrix)
        imageMatrix = shownMatrix
        listener?.onMove(scale)
    }

    companion object {
        private const val MIN_SCALE = 1f
        private const val MAX_SCALE = 4f
    }
}
