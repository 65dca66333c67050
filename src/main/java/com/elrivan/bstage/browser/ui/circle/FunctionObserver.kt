/*
 * Adapts a Kotlin lambda into a LiveData Observer, passing each value to it and exposing it as the
 * function delegate so that equality compares the wrapped functions.
 */
package com.elrivan.bstage.browser.ui.circle

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Observers wrapping the same function are treated as equal.
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Derived from the same function as equals, so equal wrappers hash alike.
     */
    override fun hashCode(): Int = function.hashCode()
}
