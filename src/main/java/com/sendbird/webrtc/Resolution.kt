package com.sendbird.webrtc

/**
 * Resolution data class
 *
 * @property width Width of video frame
 * @property height Height of video frame
 * @constructor Creates resolution data object
 */
data class Resolution(val width: Int, val height: Int) {
    /**
     * Every preset is 16:9 except 480P, where 848/480 is about 1.767, not 1.778.
     */
    companion object {
        val RESOLUTION_720P = Resolution(1280, 720)
        val RESOLUTION_540P = Resolution(960, 540)
        val RESOLUTION_480P = Resolution(848, 480)
        val RESOLUTION_360P = Resolution(640, 360)
    }
}
