// Stand-in for the Kakao SDK (com.kakao.sdk:v2-user): the observer the SDK keeps on the app's
// lifecycle.
package com.kakao.sdk.user

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle

/**
 * Watches app-wide foreground and background events; the stand-in has nothing to refresh on them.
 */
class AppLifecycleObserver private constructor() : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }

    companion object {
        private val instance = AppLifecycleObserver()

        @JvmStatic
        fun getInstance(): AppLifecycleObserver = instance
    }
}
