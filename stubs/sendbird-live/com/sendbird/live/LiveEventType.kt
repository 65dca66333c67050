// Stand-in for Sendbird Live (com.sendbird.sdk:sendbird-live): the kinds of live event.
package com.sendbird.live

/** The kinds of live event. */
enum class LiveEventType {
    VIDEO,
    AUDIO_ONLY
}
