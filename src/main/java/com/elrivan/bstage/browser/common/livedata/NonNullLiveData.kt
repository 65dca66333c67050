/*
 * Base LiveData that starts from a non-null default, with getValue typed as non-null T.
 */
package com.elrivan.bstage.browser.common.livedata

import androidx.lifecycle.LiveData

abstract class NonNullLiveData<T : Any>(defaultValue: T) : LiveData<T>(defaultValue) {
    override fun getValue(): T {
        return super.getValue() as T
    }
}
