/*
 * Center-crops the image to a square whose side is the smaller requested dimension, then paints it
 * through a curved-corner path onto a transparent bitmap from Glide's pool. transform produces the
 * pixels. updateDiskCacheKey, equals and hashCode all derive identity from the creation time, so
 * Glide treats each instance as its own transformation.
 */
package com.elrivan.bstage.sdk.core.common.glide

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest
import kotlin.math.min

class SquircleCenterCropTransformation(
) : BitmapTransformation() {

    companion object {
        // Cache key prefix followed by a numeric suffix
        private val ID = "com.elrivan.bstage.browser.common.glide.SquircleCenterCropTransformation." + 1
    }

    /**
     * Milliseconds at construction; two instances made in different milliseconds never compare
     * equal or share a cache key.
     */
    private val timestamp = System.currentTimeMillis()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + timestamp).toByteArray(Key.CHARSET))
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        // Example: a 300×200 request gives size 200, so the image is cropped to 200×200.
        val size = min(outWidth, outHeight)
        val result = TransformationUtils.centerCrop(
            pool,
            toTransform,
            size,
            size,
        )
        val width = result.width
        val height = result.height
        // pool.get hands back a cleared bitmap, so pixels outside the path stay transparent;
        // setHasAlpha makes that transparency count.
        val squircleBitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        squircleBitmap.setHasAlpha(true)
        squircleBitmap.density = result.density

        val canvas = Canvas(squircleBitmap)
        val paint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            shader = BitmapShader(result, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val shapeRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val dir = 100 / 100.0
        val dirRatio = dir * 0.64f
        // dir is 1.0, so radius is about 0.64 of the side: a 200 px square gives 128.
        val radius = min(height, width) * dirRatio.toFloat()

        val l = shapeRect.left
        val t = shapeRect.top

        val r = shapeRect.right
        val b = shapeRect.bottom

        val path = Path().apply {
            moveTo(l, t + radius)//左上
            // Each corner is a cubic curve with both control points on the rectangle's corner, so
            // it bends from one edge into the next more gradually than a circular arc.
            cubicTo(l, t, l, t, l + radius, t)

            lineTo(r - radius, t)//右上
            cubicTo(r, t, r, t, r, t + radius)

            lineTo(r, b - radius)//右下
            cubicTo(r, b, r, b, r - radius, b)

            lineTo(l + radius, b)//左下
            cubicTo(l, b, l, b, l, b - radius)

            lineTo(l, b + radius)
            close()
        }

        canvas.drawPath(path, paint)

        return squircleBitmap
    }

    override fun equals(other: Any?): Boolean {
        return other is SquircleCenterCropTransformation && other.timestamp == timestamp
    }

    override fun hashCode(): Int {
        return timestamp.hashCode()
    }

}
