/*
 * Wraps a lambda as an Observer whose equality and hash follow the wrapped function, so an
 * observer built from the same lambda instance matches it, e.g. in removeObserver.
 */
package com.elrivan.bstage.browser.ui.webview

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter)
            return function == other.getFunctionDelegate()
        return false
    }
    override fun hashCode(): Int = function.hashCode()
}
