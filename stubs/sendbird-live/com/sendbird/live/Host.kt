// Stand-in for Sendbird Live (com.sendbird.sdk:sendbird-live): a host of a live event.
package com.sendbird.live

/** A host who entered the event, and whether their video and audio are on (the event changes them). */
class Host(val hostId: String, isVideoOn: Boolean, isAudioOn: Boolean) {
    var isVideoOn = isVideoOn
        internal set
    var isAudioOn = isAudioOn
        internal set
}
