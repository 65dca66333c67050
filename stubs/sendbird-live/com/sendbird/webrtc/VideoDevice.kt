// Stand-in for Sendbird WebRTC (bundled with Sendbird Live): a camera.
package com.sendbird.webrtc

/** A camera and where it faces. */
class VideoDevice(val deviceName: String, val position: Position) {
    enum class Position {
        FRONT,
        BACK,
        UNSPECIFIED
    }
}
