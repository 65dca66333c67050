/*
 * Wraps a lambda as a LiveData Observer and exposes the lambda as its function delegate, so two
 * wrappers around the same lambda compare equal and share a hash code.
 */
package com.elrivan.bstage.browser.ui.circle

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class CircleChatObserverAdapter(private val callback: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter is compared by its delegate, not by its own
        // identity.
        if (other is Observer<*> && other is FunctionAdapter) {
            return callback == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
