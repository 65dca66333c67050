// Stand-in for Sendbird WebRTC (bundled with Sendbird Live): an error of a call.
package com.sendbird.webrtc

/** An error of a call, with its [code]. */
class SendbirdException @JvmOverloads constructor(message: String?, val code: Int = 0) : Exception(message)
