/*
 * Mutable form of NonNullLiveData that makes setValue public, to be called on the main thread; the
 * T : Any bound rejects null at compile time.
 */
package com.elrivan.bstage.browser.common.livedata

import androidx.annotation.MainThread

/**
 * 不允许设置null的liveData
 *
 */

class NonNullMutableLiveData<T : Any>(defaultValue: T) : NonNullLiveData<T>(defaultValue) {
    @MainThread
    public override fun setValue(value: T) {
        super.setValue(value)
    }
}
