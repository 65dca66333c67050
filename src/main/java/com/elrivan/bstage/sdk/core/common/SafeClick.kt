package com.elrivan.bstage.sdk.core.common

import android.os.SystemClock
import android.view.View
import com.elrivan.bstage.sdk.core.BmfSdkManager

/*
 * Safe clicks: the SDK extension's tap listener (ExtensionImp.setOnSafeClickListener), which
 * runs action once for a single tap and once for a double tap, so a fast double tap does not fire
 * twice. The interval forms also drop taps within interval ms of the last one that ran.
 */

fun View.setOnSafeClickListener(action: (View) -> Unit) {
    BmfSdkManager.getInstance().extension.setOnSafeClickListener(this) { action(this) }
}

fun View.setOnSafeClickListener(interval: Long, action: (View) -> Unit) {
    var last = 0L
    setOnSafeClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - last >= interval) {
            last = now
            action(view)
        }
    }
}

fun View.setSafeClickListener(action: (View) -> Unit) = setOnSafeClickListener(action)

fun View.setSafeClickListener(interval: Long, action: (View) -> Unit) = setOnSafeClickListener(interval, action)

@JvmName("setSafeClickListenerOf")
fun setSafeClickListener(view: View, action: (View) -> Unit) = view.setOnSafeClickListener(action)

fun setSafeClick(view: View, action: (View) -> Unit) = view.setOnSafeClickListener(action)
