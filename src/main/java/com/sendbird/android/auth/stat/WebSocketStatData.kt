/*
 * Models a WebSocket connection's stats as immutable snapshots, one data class per stage, each
 * sharing hostUrl and connectionId. Later stages repeat the earlier fields (start time, trial
 * count, open latency), so any single snapshot holds everything measured up to that point.
 */
package com.sendbird.android.auth.stat

import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.exception.SendbirdException

/**
 * Sealed, so a `when` over these variants can be exhaustive without an else branch.
 */
internal sealed interface WebSocketStatData {
    val hostUrl: String
    val connectionId: String

    data class IdleStatData(
        override val hostUrl: String,
        override val connectionId: String,
        val accumulatedTrial: Int
    ): WebSocketStatData

    data class ConnectionStartedStatData(
        override val hostUrl: String,
        override val connectionId: String,
        val connectionStartedAt: Long,
        val accumulatedTrial: Int
    ): WebSocketStatData

    data class WsOpenedStatData(
        override val hostUrl: String,
        override val connectionId: String,
        val connectionStartedAt: Long,
        val accumulatedTrial: Int,
        val webSocketOpenedLatency: Long,
        val dnsLookUpResult: DnsLookUpResult?
    ): WebSocketStatData

    /**
     * logiReceivedLatency is nullable here but not in ConnectedStatData, so a failure record can
     * lack that latency.
     */
    data class ConnectionFailedStatData(
        override val hostUrl: String,
        override val connectionId: String,
        val connectionStartedAt: Long,
        val accumulatedTrial: Int,
        val webSocketOpenedLatency: Long,
        val logiReceivedLatency: Long?,
        val e: SendbirdException
    ): WebSocketStatData

    data class ConnectedStatData(
        override val hostUrl: String,
        override val connectionId: String,
        val connectionStartedAt: Long,
        val accumulatedTrial: Int,
        val webSocketOpenedLatency: Long,
        val logiReceivedLatency: Long,
        val dnsLookUpResult: DnsLookUpResult?
    ): WebSocketStatData

    /**
     * Carries no timing or trial fields, only the close code and reason.
     */
    data class DisconnectedStatData(
        override val hostUrl: String,
        override val connectionId: String,
        val errorCode: Int,
        val reason: String
    ): WebSocketStatData
}
