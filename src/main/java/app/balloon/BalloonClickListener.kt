/*
 * Lets a click run a Balloon action chosen by mode: with mode 0 it calls e() only when K.z is
 * true, and any other mode ignores the click.
 */
package app.balloon

import android.view.View
import com.skydoves.balloon.Balloon

class BalloonClickListener(val balloon : Balloon, val mode : kotlin.Int) : View.OnClickListener{
    override fun onClick(v: View?){
        when(mode){
            0 -> {
                if (balloon.K.z) {
                    balloon.e()
                }
            }
            else -> {
                // nothing to do for this mode
            }
        }
    }
}
