/*
 * LiveData that starts with a value and reads it back through !!, so a stored null throws.
 */
package com.elrivan.bstage.sdk.core.common.livedata

import androidx.lifecycle.LiveData

abstract class NonNullLiveData<T> constructor(value: T) : LiveData<T>(value) {

    @Suppress("FunctionName")
    final override fun getValue(): T {
        return super.getValue()!!
    }
}
