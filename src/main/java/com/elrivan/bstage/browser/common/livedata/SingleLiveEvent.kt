/*
 * LiveData that hands each set value to observers at most once: setValue raises a pending flag,
 * and each wrapped observer forwards a value only if it clears that flag first.
 */
package com.elrivan.bstage.browser.common.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 一个单次事件的liveData
 *
 */

class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * This one flag is shared by all observers, so when several observers are registered, only the
     * first one notified receives a given value.
     */
    val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // Observe the internal MutableLiveData
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
