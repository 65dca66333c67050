/*
 * Acts as a one-argument function that ignores its argument and forwards a stored item and
 * position to a listener: type 0 goes to EmoticonSortAdapter's sortListener along with its
 * visibilityMode, and any other type goes to CircleEmoticonTabAdapter's listener.
 */
package app.ui.callbacks

import androidx.recyclerview.widget.RecyclerView
import com.elrivan.bstage.browser.ui.bottomsheet.EmoticonSortAdapter
import com.elrivan.bstage.browser.ui.circle.CircleEmoticonTabAdapter

class AdapterItemCallback(
    val adapter: RecyclerView.Adapter<*>,
    val other: Any?,
    val position: Int,
    val type: Int
) : (
        Any?,
) -> Unit {

    /**
     * Since p1 is ignored, the position is the one fixed when this callback was built.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                (adapter as EmoticonSortAdapter).sortListener?.invoke(
                    adapter.visibilityMode,
                    other as EmoticonSortAdapter.Data,
                    position
                )
            }
            else -> {
                (adapter as CircleEmoticonTabAdapter).listener?.invoke(other as CircleEmoticonTabAdapter.TabItem?, position)
            }
        }
    }
}
