/*
 * Exposes setValue publicly so callers can replace the non-null value.
 */
package com.elrivan.bstage.sdk.core.common.livedata

class NonNullMutableLiveData<T> constructor(value: T) : NonNullLiveData<T>(value) {

    @Suppress("FunctionName")
    public override fun setValue(value: T) {
        super.setValue(value)
    }
}
