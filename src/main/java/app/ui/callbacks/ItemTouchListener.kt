/*
 * Handles touch events by type: type 0 reports a drag start for an emoticon sort row on
 * ACTION_DOWN, and any other type feeds the event to a gesture detector and calls a view callback
 * only when the detector handles it.
 */
package app.ui.callbacks

import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import com.elrivan.bstage.browser.ui.bottomsheet.EmoticonSortAdapter

class ItemTouchListener(
    val first: Any?,
    val second: Any?,
    val type: Int,
) :
    View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return when (type) {
            0 -> {
                val adapter = first as EmoticonSortAdapter
                val holder = second as EmoticonSortAdapter.DefaultViewHolder
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    adapter.dragStartListener?.invoke(holder)
                }
                // Returning false leaves the touch unconsumed, so the view keeps its normal
                // handling after the drag start.
                false
            }
            else -> {
                with((first as GestureDetectorCompat)) {
                    // The callback runs only when onTouchEvent returns true, and that result
                    // becomes the return value.
                    onTouchEvent(event!!).also {
                        if (it) {
                            (second as (View) -> Unit).invoke(view!!)
                        }
                    }
                }
            }
        }
    }

}
