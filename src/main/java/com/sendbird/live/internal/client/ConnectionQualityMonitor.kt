/*
 * Turns the latest WebRTC statistics into ConnectionMetrics for connectionQualityReceiver.
 * updateConnectionMetrics only stores the result in previousMetrics. Delivery comes from a Timer
 * that fires every 3 seconds while monitoringMode is FREQUENCY, and switching to
 * CONNECTION_QUALITY_CHANGE stops that timer. The audio and video directions fixed at construction
 * decide which stat fields feed each metric. Video stats are used when video is present and audio
 * stats otherwise, reading sent-side or received-side fields depending on whether audio is
 * send-only.
 */
package com.sendbird.live.internal.client

import com.sendbird.live.ConnectionMetrics
import com.sendbird.live.ConnectionQualityMonitoringMode
import com.sendbird.live.internal.model.AudioStat
import com.sendbird.live.internal.model.CommonStat
import com.sendbird.live.internal.model.VideoStat
import com.sendbird.webrtc.Resolution
import com.sendbird.webrtc.internal.pc.Direction
import java.math.BigInteger
import java.util.Timer
import java.util.TimerTask

internal class ConnectionQualityMonitor(
    private val audioDirection: Direction,
    private val videoDirection: Direction
) {
    /**
     * Setting FREQUENCY while it is already active restarts the timer, because startMetricsTimer
     * stops any running timer first.
     */
    var monitoringMode = ConnectionQualityMonitoringMode.CONNECTION_QUALITY_CHANGE
        set(value) {
            field = value
            when (field) {
                ConnectionQualityMonitoringMode.CONNECTION_QUALITY_CHANGE -> {
                    stopMetricsTimer()
                }
                ConnectionQualityMonitoringMode.FREQUENCY -> {
                    startMetricsTimer()
                }
                else -> { /* NO-OP */ }
            }
        }

    var connectionQualityReceiver: ((ConnectionMetrics) -> Unit)? = null

    private var metricsTimer: Timer? = null
    private var previousMetrics: ConnectionMetrics? = null

    private fun notifyConnectionQualityChange() {
        // Until the first update, or after none arrives, timer ticks send nothing.
        val metrics = previousMetrics ?: return
        connectionQualityReceiver?.invoke(metrics)
    }

    private fun startMetricsTimer() {
        stopMetricsTimer()

        metricsTimer = Timer()
        // With a delay of 0 the stored metrics go out at once and then every 3000 ms, on the
        // Timer's own thread rather than the caller's.
        metricsTimer?.schedule(object : TimerTask() {
            override fun run() {
                notifyConnectionQualityChange()
            }
        }, 0, 3000)
    }

    internal fun onStartReconnecting() {
        // Stores all-null metrics so that ticks during reconnection report no data instead of
        // stale values.
        updateConnectionMetrics(null, null, null)
    }

    internal fun stopMetricsTimer() {
        val timer = metricsTimer ?: return

        timer.cancel()
        metricsTimer = null
    }

    fun updateConnectionMetrics(commonStat: CommonStat?, audioStat: AudioStat?, videoStat: VideoStat?) {
        // commonStat is used only as this null check; when it is null, every field, network
        // traffic included, is null.
        if (commonStat == null) {
            previousMetrics = ConnectionMetrics(
                null,
                null,
                null,
                null,
                null,
                null
            )
        } else {
            val packetLossRate: Double?
            val serverTcpRttSeconds: Double?
            val networkTraffic: BigInteger

            // Audio-only sessions take loss, RTT and traffic from audioStat; sessions with video
            // in any direction take them from videoStat.
            if (videoDirection == Direction.NONE) {
                packetLossRate = if (audioDirection == Direction.SEND_ONLY) {
                    audioStat?.remotePacketsLostRate
                } else {
                    audioStat?.packetsLostRate
                }

                // RTT is taken from the remote-side report when sending; a receiving peer reports
                // none.
                serverTcpRttSeconds = if (audioDirection == Direction.SEND_ONLY) {
                    audioStat?.remoteRtt?.toDouble()
                } else {
                    null
                }

                // Bytes to bits
                networkTraffic = (if (audioDirection == Direction.SEND_ONLY) {
                    // A missing stat counts as 0 bytes. For example, 1,500 bytes sent becomes
                    // 12,000 bits after the multiply by 8.
                    audioStat?.bytesSent ?: BigInteger.ZERO
                } else {
                    audioStat?.bytesReceived ?: BigInteger.ZERO
                }).multiply(BigInteger.valueOf(8))
            } else {
                // Even in this video branch, the choice between sent and received fields is keyed
                // on audioDirection.
                packetLossRate = if (audioDirection == Direction.SEND_ONLY) {
                    videoStat?.remotePacketsLostRate
                } else {
                    videoStat?.packetsLostRate
                }

                serverTcpRttSeconds = if (audioDirection == Direction.SEND_ONLY) {
                    videoStat?.remoteRtt?.toDouble()
                } else {
                    null
                }

                // Bytes to bits
                networkTraffic = (if (audioDirection == Direction.SEND_ONLY) {
                    videoStat?.bytesSent ?: BigInteger.ZERO
                } else {
                    videoStat?.bytesReceived ?: BigInteger.ZERO
                }).multiply(BigInteger.valueOf(8))
            }

            // Jitter always comes from audio inbound stats, and only when audio is not send-only.
            val localRemoteJitterSeconds = if (audioDirection != Direction.SEND_ONLY) {
                audioStat?.inboundJitter?.toDouble()
            } else {
                null
            }

            // Resolution is read from videoStat even for audio-only sessions; a missing stat gives
            // 0, so no videoStat yields a resolution of 0 by 0.
            val currentLocalResolution = Resolution(
                if (audioDirection == Direction.SEND_ONLY) {
                    videoStat?.sentFrameWidth?.toInt() ?: 0
                } else {
                    videoStat?.receivedFrameWidth?.toInt() ?: 0
                },
                if (audioDirection == Direction.SEND_ONLY) {
                    videoStat?.sentFrameHeight?.toInt() ?: 0
                } else {
                    videoStat?.receivedFrameHeight?.toInt() ?: 0
                }
            )

            // Available bandwidth always comes from audioStat, outgoing when audio is send-only
            // and incoming otherwise.
            val bandwidthSendReceiveBps = if (audioDirection == Direction.SEND_ONLY) {
                audioStat?.availableOutgoingBitrate
            } else {
                audioStat?.availableIncomingBitrate
            }

            previousMetrics = ConnectionMetrics(
                packetLossRate,
                serverTcpRttSeconds,
                localRemoteJitterSeconds,
                currentLocalResolution,
                bandwidthSendReceiveBps,
                networkTraffic
            )
        }
    }
}
