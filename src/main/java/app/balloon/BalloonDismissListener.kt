/*
 * When the popup is dismissed, it cancels and resets any animation on L.K, clears that animation,
 * and then calls e() on the balloon.
 */
package app.balloon

import android.widget.PopupWindow
import com.skydoves.balloon.Balloon

class BalloonDismissListener(val balloon : Balloon) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        balloon.L.K.run {
            animation?.let {
                it.cancel()
                it.reset()
            }
            clearAnimation()
        }
        balloon.e()
    }
}
