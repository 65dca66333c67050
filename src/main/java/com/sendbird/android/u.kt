package com.sendbird.android

import com.elrivan.bstage.sdk.core.eventbus.EventBusAction

/**
 * The app's capture-less callbacks that R8 merged into one class, picked by [kind]: 1 is the commit
 * callback of a chat list refresh, 6 runs 100 ms after a purchase result and closes the loading
 * screen (DimActivity) of the purchase. The tree does not hold the body of 1, so it runs nothing.
 */
class u(private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 6) EventBusAction.getEventBus().post(EventBusAction.IAPLoading(true))
    }
}
