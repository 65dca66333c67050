// Stand-in for Sendbird Live (com.sendbird.sdk:sendbird-live): a host of a live event.
package com.sendbird.live

/** A host and whether their video and audio are on. */
class Host(val hostId: String, val isVideoOn: Boolean, val isAudioOn: Boolean)
