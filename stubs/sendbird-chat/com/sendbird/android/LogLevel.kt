// Stand-in for Sendbird Chat (com.sendbird.sdk:sendbird-chat): how much the SDK logs.
package com.sendbird.android

/** The SDK's log levels. */
enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    NONE
}
