package com.elrivan.bstage.sdk.core.common

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tracks whether any activity of the app is started: Foreground while one is, Background after
 * the last one stops, None before the first. The latest detector is reachable as instance.
 */
class ForegroundDetector(val application: Application) : Application.ActivityLifecycleCallbacks {

    enum class State { None, Foreground, Background }

    interface Listener {
        fun onBecameForeground()
    }

    var state = State.None
    var listener: Listener? = null
    private var startedCount = 0

    init {
        instance = this
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedCount++ == 0) {
            state = State.Foreground
            listener?.onBecameForeground()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (--startedCount == 0) {
            state = State.Background
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        lateinit var instance: ForegroundDetector
            private set
    }
}
