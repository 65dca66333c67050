package com.sendbird.android

/**
 * The app's capture-less callbacks that R8 merged into one class, picked by [kind]: 1 is the commit
 * callback of a chat list refresh, 6 runs 100 ms after a purchase result. The tree does not hold
 * their bodies, so each runs nothing.
 */
class u(private val kind: Int) : Runnable {
    override fun run() {
    }
}
