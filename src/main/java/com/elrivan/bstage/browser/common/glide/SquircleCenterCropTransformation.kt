/*
 * Glide bitmap transformation that center-crops the source to a square and paints it through a
 * BitmapShader, clipped by a path with four cubic-Bézier corners, so the result has rounded
 * corners and transparent outside areas. The output bitmap comes from Glide's pool in ARGB_8888
 * with alpha enabled. The disk-cache key, equals and hashCode are all based on each instance's
 * creation time. Two instances are therefore equal only if they were created in the same
 * millisecond.
 */
package com.elrivan.bstage.browser.common.glide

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

/**
 * 圆角图片的加载
 *
 */
class SquircleCenterCropTransformation : BitmapTransformation() {
    /**
     * Set once at construction and used as this instance's identity for caching and equality, so
     * each new instance gives a different cache key.
     */
    private val createdTime = System.currentTimeMillis()

    /**
     * Writes the prefix plus the creation time into the digest, so results stored under one
     * instance's key are not looked up through another instance.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((CACHE_KEY_PREFIX + createdTime).toByteArray(Key.CHARSET))
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // The square side is the smaller target dimension, e.g. a 300x200 request crops the
        // source's center to 200x200.
        val miniSize = min(outWidth, outHeight)
        var squareCropped = TransformationUtils.centerCrop(pool, toTransform, miniSize, miniSize)
        val width = squareCropped.width
        val height = squareCropped.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        // Pixels outside the path must stay transparent, which requires an alpha channel.
        result.setHasAlpha(true)
        result.density = squareCropped.density
        val canvas = Canvas(result)
        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        // The CLAMP shader makes the path fill paint the cropped pixels at the same positions they
        // have in the square.
        paint.shader = BitmapShader(squareCropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val ppp = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // Evaluates to 0.64.
        val mul: Float = (min(100, 100) / 100.0 * 0.64f).toFloat()
        // For a 200-pixel square this gives a radius of 128.
        val radius = min(height, width).toFloat() * mul
        val topLeftX = ppp.left
        val topLeftY = ppp.top
        val topRightX = ppp.right
        val topRightY = ppp.top
        val bottomRightX = ppp.right
        val bottomRightY = ppp.bottom
        val bottomLeftX = ppp.left
        val bottomLeftY = ppp.bottom
        val path = Path()
        path.moveTo(topLeftX, topLeftY + radius)
        // Both control points sit on the corner point itself, so the curve bends toward the corner
        // while joining the two points that lie radius away from it along each edge.
        path.cubicTo(topLeftX, topLeftY, topLeftX, topLeftY, topLeftX + radius, topLeftY)
        path.lineTo(topRightX - radius, topRightY)
        path.cubicTo(
            topRightX,
            topRightY,
            topRightX,
            topRightY,
            topRightX,
            topRightY + radius
        )
        path.lineTo(bottomRightX, bottomRightY - radius)
        path.cubicTo(
            bottomRightX,
            bottomRightY,
            bottomRightX,
            bottomRightY,
            bottomRightX - radius,
            bottomRightY
        )
        path.lineTo(bottomLeftX + radius, bottomRightY)
        path.cubicTo(
            bottomLeftX,
            bottomLeftY,
            bottomLeftX,
            bottomLeftY,
            bottomLeftX,
            bottomLeftY - radius
        )
        path.lineTo(bottomLeftX, bottomLeftY + radius)
        path.close()
        canvas.drawPath(path, paint)
        return result
    }

    override fun equals(other: Any?): Boolean {
        return other is SquircleCenterCropTransformation && other.createdTime == createdTime
    }

    override fun hashCode(): Int {
        return createdTime.hashCode()
    }

    companion object {
        private val CACHE_KEY_PREFIX =
            "com.elrivan.bstage.browser.common.glide.SquircleCenterCropTransformation." + 1
    }
}
