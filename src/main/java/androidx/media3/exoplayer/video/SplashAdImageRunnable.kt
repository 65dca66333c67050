package androidx.media3.exoplayer.video

import android.graphics.drawable.Drawable
import android.view.View
import com.elrivan.bstage.browser.ui.main.IntroActivity

/**
 * Shows the loaded splash ad image (mode 1, the one its caller uses) and signals the splash ready
 * once [exposedMillis] have passed.
 */
class SplashAdImageRunnable(
    private val activity: IntroActivity,
    private val exposedMillis: Long,
    private val mode: Int,
    private val resource: Drawable
) : Runnable {
    override fun run() {
        activity.binding.imageViewPrimary.setImageDrawable(resource)
        activity.binding.imageViewPrimary.visibility = View.VISIBLE
        activity.splashHandler.sendEmptyMessageDelayed(activity.msgSplashReady, exposedMillis)
    }
}
