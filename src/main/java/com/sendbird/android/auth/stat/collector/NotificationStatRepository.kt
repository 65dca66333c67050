/*
 * Buffers RealtimeStat records in a pending list and a cached list backed by
 * NotificationStatPrefs, in the same shape as DefaultStatRepository but with duplicate protection.
 * saveStats rejects a stat equal to one already sent or already cached. Stats reported as
 * successfully sent are remembered in sentStats. take hands out the head of the cached list, and
 * onStatsSent trims that head and rewrites prefs. isSendable allows a send when enough stats are
 * cached or, once a send has been recorded, when enough time has passed.
 */
package com.sendbird.android.auth.stat.collector

import android.content.Context

import com.sendbird.android.auth.internal.utils.copyAndClear
import com.sendbird.android.auth.internal.utils.getDeviceTimestamp
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.stat.BaseStat
import com.sendbird.android.auth.stat.NotificationStatPrefs
import com.sendbird.android.auth.stat.RealtimeStat
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.stat.StatConfig
import com.sendbird.android.auth.stat.StatType
import com.sendbird.android.exception.SendbirdException

internal class NotificationStatRepository(context: Context, appId: String) : StatRepository {

    val cachedStats: MutableList<RealtimeStat> = arrayListOf()

    val pendingStats: MutableList<RealtimeStat> = arrayListOf()

    val statsPrefs: NotificationStatPrefs by lazy { NotificationStatPrefs(context, appId) }

    /**
     * Equality-based record of each stat reported as sent, filled by onStatsSent and checked by
     * saveStats; it is held only in this object and starts empty.
     */
    private val sentStats = hashSetOf<BaseStat>()

    override fun initInBackground() {
        pendingStats.addAll(statsPrefs.stats)
    }

    override fun clearStats() {
        synchronized(cachedStats) { cachedStats.clear() }
        synchronized(pendingStats) { pendingStats.clear() }
        statsPrefs.clearAll()
    }

    override fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        synchronized(cachedStats) { cachedStats.removeAll { it.statType !in allowedStatTypes } }
        synchronized(pendingStats) { pendingStats.removeAll { it.statType !in allowedStatTypes } }
        statsPrefs.clearDisallowedStats(allowedStatTypes)
    }

    override fun saveStats(state: StatCollectorManager.State, stat: BaseStat): Boolean {
        Logger.dev(">> NotificationStatRepository::saveStats(stat: $stat) state: $state")
        if (stat !is RealtimeStat) {
            Logger.dev(">> NotificationStatRepository::appendStats(stat: $stat) invalid stat type")
            return false
        }
        // Each lock is released before the next is taken, and a stat that is only in pendingStats
        // is not checked here.
        synchronized(sentStats) {
            if (stat in sentStats) {
                Logger.dev(">> NotificationStatRepository::appendStats(stat: $stat) already sent")
                return false
            }
        }
        synchronized(cachedStats) {
            if (stat in cachedStats) {
                Logger.dev(">> NotificationStatRepository::appendStats(stat: $stat) already cached")
                return false
            }
        }
        when (state) {
            StatCollectorManager.State.PENDING -> {
                synchronized(pendingStats) { pendingStats.add(stat) }
                statsPrefs.appendStat(stat)
            }

            StatCollectorManager.State.ENABLED,
            StatCollectorManager.State.COLLECT_ONLY -> {
                synchronized(cachedStats) { cachedStats.add(stat) }
                statsPrefs.appendStat(stat)
            }

            StatCollectorManager.State.DISABLED -> return false
        }

        return true
    }

    override fun take(count: Int): List<BaseStat> = synchronized(cachedStats) { cachedStats.take(count) }

    override fun onStatsSent(stats: List<BaseStat>, e: SendbirdException?) {
        Logger.dev(">> NotificationStatRepository::onStatsSent(stats: ${stats.size}, e: $e")
        if (e == null) {
            synchronized(cachedStats) {
                // Same head-trimming as DefaultStatRepository: 4 cached and 3 sent leaves 1. A
                // sent count larger than the cache makes subList throw, which empties the cache.
                val remaining = try {
                    cachedStats.subList(stats.size, cachedStats.size).toList()
                } catch (e: Exception) {
                    emptyList()
                }

                cachedStats.clear()
                cachedStats.addAll(remaining)

                Logger.dev("sent stats: ${stats.size}, remaining: ${remaining.size}, cached stat count: ${cachedStats.size}")
                remaining
            }.also { remaining ->
                synchronized(sentStats) { sentStats.addAll(stats) }

                statsPrefs.updateLastSentAt()
                statsPrefs.clearStats()
                statsPrefs.setStats(remaining)
            }
        }
    }

    override fun isSendable(statConfig: StatConfig, fromAuth: Boolean): Boolean {
        val statCount = cachedStats.size
        val minStatCount = statConfig.minStatCount
        val lowerThreshold = statConfig.lowerThreshold
        Logger.dev("++ NotificationStatRepository appendStatAsJson. count: $statCount, minStatCount: $minStatCount, lowerThreshold=$lowerThreshold")
        if (statCount <= lowerThreshold) return false

        // Example with lowerThreshold 0 and minStatCount 10: with 10 or more cached, a send is
        // allowed at once. With 4 cached and the last send two minutes ago, minIntervalSec 60
        // needs 60,000 ms, so 120,000 ms passes. With no recorded send (lastSentAt 0 or less), the
        // 4 cached stats wait until the count reaches 10.
        val isInFull = statCount >= minStatCount
        val lastSentAt = statsPrefs.lastSentAt
        if (!isInFull && lastSentAt > 0L) {
            val minimumInterval = statConfig.minIntervalSec * 1000L
            val interval = (getDeviceTimestamp() - lastSentAt)
            Logger.dev("interval: $interval, minInterval: $minimumInterval")
            if (interval >= minimumInterval) return true
        }
        return isInFull
    }

    override fun onStatStatusChanged(state: StatCollectorManager.State, statConfig: StatConfig) {
        Logger.dev(">> NotificationStatRepository::onStatStatusChanged() stats: $state")
        when (state) {
            StatCollectorManager.State.ENABLED,
            StatCollectorManager.State.COLLECT_ONLY -> {
                // Pending stats go back through saveStats under the new state rather than straight
                // into the cache. Any stat equal to a sent or cached one is dropped, and each
                // accepted stat is appended to prefs again.
                val toConvert = copyAndClear(pendingStats)
                for (stat in toConvert) {
                    saveStats(state, stat)
                }
            }

            StatCollectorManager.State.DISABLED -> {
                // Clears both lists and prefs but not sentStats, so stats already sent stay
                // rejected.
                clearStats()
            }

            else -> {
            }
        }
    }
}
