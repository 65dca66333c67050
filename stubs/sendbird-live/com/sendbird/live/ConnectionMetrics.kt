// Stand-in for Sendbird Live (com.sendbird.sdk:sendbird-live): the quality of a host's connection.
package com.sendbird.live

import com.sendbird.webrtc.Resolution
import java.math.BigInteger

/** Round trip (ms), loss (%), bitrate, resolution and bandwidth of a connection. */
class ConnectionMetrics(
    val rtt: Double?,
    val packetLostRate: Double?,
    val availableBitrate: Double?,
    val resolution: Resolution?,
    val bandwidth: BigInteger?
)
