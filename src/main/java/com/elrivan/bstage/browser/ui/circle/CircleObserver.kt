/*
 * Wraps a lambda as a LiveData observer whose equality and hash come from that lambda, so two
 * wrappers around the same function compare equal.
 */
package com.elrivan.bstage.browser.ui.circle

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CircleObserver(private val callback: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // Matches any FunctionAdapter observer by its delegate.
            return callback == other.functionDelegate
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
