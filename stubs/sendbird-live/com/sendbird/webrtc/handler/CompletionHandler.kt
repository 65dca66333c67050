// Stand-in for Sendbird WebRTC (bundled with Sendbird Live): told that a call ended.
package com.sendbird.webrtc.handler

import com.sendbird.webrtc.SendbirdException

/** Told that a call ended, with its error if any. */
fun interface CompletionHandler {
    fun onResult(e: SendbirdException?)
}
