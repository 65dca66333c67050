/*
 * Buffers DefaultStat records in two in-memory lists backed by DefaultStatPrefs, appending every
 * accepted stat to prefs as well. Stats saved while PENDING go to the pending list, and stats
 * saved while ENABLED or COLLECT_ONLY go to the cached list. Switching to ENABLED or COLLECT_ONLY
 * promotes pending stats into the cached list. take hands out the head of the cached list, and
 * after a successful send onStatsSent drops that many stats from the head and rewrites prefs with
 * the rest.
 */
package com.sendbird.android.auth.stat.collector

import android.content.Context

import com.sendbird.android.auth.internal.utils.copyAndClear
import com.sendbird.android.auth.internal.utils.getDeviceTimestamp
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.stat.BaseStat
import com.sendbird.android.auth.stat.DefaultStat
import com.sendbird.android.auth.stat.DefaultStatPrefs
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.stat.StatConfig
import com.sendbird.android.auth.stat.StatType
import com.sendbird.android.exception.SendbirdException

internal class DefaultStatRepository(context: Context, appId: String) : StatRepository {

    /**
     * Stats eligible for upload, in arrival order; take and onStatsSent both treat its head as the
     * batch being sent.
     */
    val cachedDefaultStats: MutableList<DefaultStat> = arrayListOf()

    /**
     * Stats held back until the manager leaves PENDING; take never offers them until they are
     * moved into cachedDefaultStats.
     */
    val pendingDefaultStats: MutableList<DefaultStat> = arrayListOf()

    val defaultStatPrefs: DefaultStatPrefs by lazy { DefaultStatPrefs(context, appId) }

    override fun initInBackground() {
        // Stored stats are loaded as pending, not cached, so they are not uploaded until a state
        // change promotes them.
        pendingDefaultStats.addAll(defaultStatPrefs.stats)
    }

    override fun clearStats() {
        synchronized(cachedDefaultStats) { cachedDefaultStats.clear() }
        synchronized(pendingDefaultStats) { pendingDefaultStats.clear() }
        defaultStatPrefs.clearAll()
    }

    override fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        synchronized(cachedDefaultStats) { cachedDefaultStats.removeAll { it.statType !in allowedStatTypes } }
        synchronized(pendingDefaultStats) { pendingDefaultStats.removeAll { it.statType !in allowedStatTypes } }
        defaultStatPrefs.clearDisallowedStats(allowedStatTypes)
    }

    override fun saveStats(state: StatCollectorManager.State, stat: BaseStat): Boolean {
        Logger.dev(">> DefaultStatRepository::saveStats(stat: $stat) state: $state")
        if (stat !is DefaultStat) {
            Logger.dev(">> DefaultStatRepository::appendStats(stat: $stat) invalid stat type")
            return false
        }

        when (state) {
            StatCollectorManager.State.PENDING -> {
                synchronized(pendingDefaultStats) { pendingDefaultStats.add(stat) }
                defaultStatPrefs.appendStat(stat)
            }

            StatCollectorManager.State.ENABLED,
            StatCollectorManager.State.COLLECT_ONLY -> {
                synchronized(cachedDefaultStats) { cachedDefaultStats.add(stat) }
                defaultStatPrefs.appendStat(stat)
            }

            StatCollectorManager.State.DISABLED -> return false
        }

        return true
    }

    override fun take(count: Int): List<BaseStat> = synchronized(cachedDefaultStats) { cachedDefaultStats.take(count) }

    override fun onStatsSent(stats: List<BaseStat>, e: SendbirdException?) {
        Logger.dev(">> DefaultStatRepository::onStatsSent(stats: ${stats.size}, e: $e")
        if (e == null) {
            // Assumes the sent batch is the head of the cached list, as take returned it. Example:
            // 5 cached and 3 sent leaves the last 2. If more stats are reported sent than are
            // cached, subList throws and the list is emptied.
            val remaining = synchronized(cachedDefaultStats) {
                val remaining = try {
                    cachedDefaultStats.subList(stats.size, cachedDefaultStats.size).toList()
                } catch (e: Exception) {
                    emptyList()
                }

                cachedDefaultStats.clear()
                cachedDefaultStats.addAll(remaining)

                Logger.dev("sent stats: ${stats.size}, remaining: ${remaining.size}, cached stat count: ${cachedDefaultStats.size}")
                remaining
            }

            defaultStatPrefs.updateLastSentAt()
            // Prefs are rewritten to hold only the unsent remainder, keeping storage in step with
            // the cached list.
            defaultStatPrefs.clearStats()
            defaultStatPrefs.setStats(remaining)
        }
    }

    override fun isSendable(statConfig: StatConfig, fromAuth: Boolean): Boolean {
        val statCount = cachedDefaultStats.size
        val lowerThreshold = statConfig.lowerThreshold
        Logger.dev("++ DefaultStatRepository appendStatAsJson. count: $statCount lowerThreshold=$lowerThreshold, fromAuth=$fromAuth")
        // Nothing is sendable until the cached count exceeds lowerThreshold; being equal is not
        // enough.
        if (statCount <= lowerThreshold) return false

        // Without fromAuth, sending happens on count milestones: exactly minStatCount, or any
        // multiple of 20. Example: with minStatCount 10 it sends at 10, 20 and 40 but not 25; a
        // negative minStatCount turns this path off.
        if (!fromAuth) {
            val minStatCount = statConfig.minStatCount
            if (minStatCount < 0) return false
            val mod = if (statCount == minStatCount) {
                0
            } else {
                statCount % 20
            }
            return mod == 0
        }

        // With fromAuth, the milestones are skipped and only the time since the last successful
        // send counts; minIntervalSec 60 needs 60,000 ms.
        val lastSentAt = defaultStatPrefs.lastSentAt
        val minimumInterval = statConfig.minIntervalSec * 1000L
        val interval = getDeviceTimestamp() - lastSentAt
        Logger.dev("++ DefaultStatRepository lastSentAt: $lastSentAt, interval: $interval, minInterval: $minimumInterval")
        return interval >= minimumInterval
    }

    override fun onStatStatusChanged(state: StatCollectorManager.State, statConfig: StatConfig) {
        Logger.dev(">> DefaultStatRepository::onStatStatusChanged() stats: $state")
        when (state) {
            StatCollectorManager.State.ENABLED,
            StatCollectorManager.State.COLLECT_ONLY -> {
                // Pending stats are moved into the cached list in their original order; they are
                // already in prefs.
                val toConvert = copyAndClear(pendingDefaultStats)
                for (stat in toConvert) {
                    synchronized(cachedDefaultStats) { cachedDefaultStats.add(stat) }
                }
            }

            StatCollectorManager.State.DISABLED -> {
                // Disabling drops both memory and storage, so nothing collected so far survives a
                // later re-enable.
                clearStats()
            }

            else -> {
            }
        }
    }
}
