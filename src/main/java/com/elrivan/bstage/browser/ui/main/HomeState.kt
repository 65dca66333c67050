package com.elrivan.bstage.browser.ui.main

import androidx.lifecycle.MutableLiveData

/**
 * The home tutorial or home popup to show; MainActivity observes it (MainDataCallback mode 3).
 */
class HomeState : MutableLiveData<Any?>() {

    /** Posts data to the observers; it runs on the main thread. */
    fun update(data: Any?) {
        value = data
    }
}
