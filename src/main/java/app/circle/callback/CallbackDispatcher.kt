/*
 * Adapts a nullable callback to a single (Any?) -> Unit. Mode 0 casts the argument to
 * CircleBaseResponseData and skips a null callback. Every other mode casts the argument to View
 * and requires a non-null callback.
 */
package app.circle.callback

import android.view.View

import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData

class CallbackDispatcher(private val mode: Int, private val callback: ((Any?) -> Unit)?) : (Any?) -> Unit {
    override fun invoke(any: Any?) {
        when (mode) {
            0 -> {
                val responseData = any as CircleBaseResponseData
                callback?.invoke(responseData)
            }
            1 -> {
                val view = any as View
                callback!!.invoke(view)
            }
            else -> {
                val view = any as View
                callback!!.invoke(view)
            }
        }
    }
}
