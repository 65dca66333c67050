/*
 * Keeps daily record stats only in DailyRecordStatPrefs, with no in-memory list, so every call
 * goes straight to storage. In any state except DISABLED, a saved stat is upserted. take reads the
 * stored upload candidates. After a successful send, onStatsSent removes those candidates and
 * stamps the send time. isSendable requires a stored candidate count and enough time since that
 * stamp, and switching to DISABLED wipes the storage.
 */
package com.sendbird.android.auth.stat.collector

import android.content.Context

import com.sendbird.android.auth.internal.utils.getDeviceTimestamp
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.stat.BaseStat
import com.sendbird.android.auth.stat.DailyRecordStat
import com.sendbird.android.auth.stat.DailyRecordStatPrefs
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.stat.StatConfig
import com.sendbird.android.auth.stat.StatType
import com.sendbird.android.exception.SendbirdException

internal class DailyStatRepository(context: Context, appId: String) : StatRepository {

    /**
     * Created on first use, so constructing the repository does not touch storage.
     */
    val dailyRecordStatPrefs: DailyRecordStatPrefs by lazy { DailyRecordStatPrefs(context, appId) }

    override fun initInBackground() {
        // do nothing
    }

    override fun clearStats() = dailyRecordStatPrefs.clearAll()

    override fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        dailyRecordStatPrefs.clearDisallowedStats(allowedStatTypes)
    }

    /**
     * Returns true only when the stat reached prefs; a stat that is not a DailyRecordStat, or any
     * stat while DISABLED, gives false.
     */
    override fun saveStats(state: StatCollectorManager.State, stat: BaseStat): Boolean {
        Logger.dev(">> DailyStatRepository::saveStats(stat: $stat) state: $state")
        if (stat !is DailyRecordStat) {
            Logger.dev(">> DailyStatRepository::appendStats(stat: $stat) invalid stat type")
            return false
        }
        // PENDING needs no separate handling here because there is no pending list to promote
        // later.
        when (state) {
            StatCollectorManager.State.PENDING -> dailyRecordStatPrefs.upsert(stat)
            StatCollectorManager.State.ENABLED,
            StatCollectorManager.State.COLLECT_ONLY -> dailyRecordStatPrefs.upsert(stat)

            StatCollectorManager.State.DISABLED -> return false
        }

        return true
    }

    override fun take(count: Int): List<BaseStat> = dailyRecordStatPrefs.uploadCandidateStats.take(count)

    override fun onStatsSent(stats: List<BaseStat>, e: SendbirdException?) {
        Logger.dev(">> DailyStatRepository::onStatsSent(stats: ${stats.size}, e: $e")
        // On failure nothing changes, so the same candidates come back from the next take and
        // lastSentAt keeps its old value.
        if (e == null) {
            dailyRecordStatPrefs.updateLastSentAt()
            dailyRecordStatPrefs.remove(stats)
        }
    }

    /**
     * fromAuth is ignored. Example: minIntervalSec 3600 gives 3,600,000 ms, so with candidates
     * stored a send is allowed once an hour has passed since lastSentAt.
     */
    override fun isSendable(statConfig: StatConfig, fromAuth: Boolean): Boolean {
        val minimumInterval = statConfig.minIntervalSec * 1000L
        val statCountPendingUpload = dailyRecordStatPrefs.uploadCandidateStatCount
        Logger.dev("isSendable() count: $statCountPendingUpload")
        if (statCountPendingUpload <= 0) return false

        val lastSentAt = dailyRecordStatPrefs.lastSentAt
        val interval = getDeviceTimestamp() - lastSentAt
        Logger.dev("isSendable() interval: $interval, count: $statCountPendingUpload, minimum interval: $minimumInterval")
        return interval >= minimumInterval
    }

    /**
     * Only DISABLED has an effect; other states leave stored stats untouched.
     */
    override fun onStatStatusChanged(state: StatCollectorManager.State, statConfig: StatConfig) {
        Logger.dev(">> DailyStatRepository::onStatStatusChanged() stats: $state")
        when (state) {
            StatCollectorManager.State.DISABLED -> {
                clearStats()
            }

            else -> {
            }
        }
    }
}
