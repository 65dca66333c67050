package com.sendbird.live

/**
 * Holds three participant counters that start at zero and can be changed in place.
 */
public data class ParticipantCountInfo(
    var participantCount: Int = 0,
    var peakParticipantCount: Int = 0,
    var cumulativeParticipantCount: Int = 0
)
