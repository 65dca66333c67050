/*
 * Lottie view that draws its animation mirrored left-to-right.
 */
package com.elrivan.bstage.sdk.core.common.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

class MirrorLottieAnimationView(
    context: Context,
    attributeSet: AttributeSet?,
    ) : LottieAnimationView(context, attributeSet, 0) {

    override fun onDraw(canvas: Canvas) {
        // Shifting to the right edge before scaling x by -1 keeps the flipped content inside the
        // view.
        canvas.translate(this@MirrorLottieAnimationView.width.toFloat(), 0F)
        canvas.scale(-1F, 1F)
        super.onDraw(canvas)
    }

}
