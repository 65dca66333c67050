// Stand-in for Sendbird WebRTC (bundled with Sendbird Live): how much the SDK logs.
package com.sendbird.webrtc.internal.util

/** The SDK's log levels. */
enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    NONE
}
