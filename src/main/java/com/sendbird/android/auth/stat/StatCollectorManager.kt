/*
 * Collects SDK stats into per-type collectors (daily, default, notification) and uploads them from
 * a single-thread worker once the SDK is authenticated and allowed to send. Network commands drive
 * the State: authenticating sets PENDING, an API authentication or login success recomputes it
 * from the app info, and logout sets DISABLED. append and onAuthenticated move work onto the
 * worker, which asks collectors to try sending, and collectors call back into onStatFlushed to
 * build and send the upload request. Every change of state is passed to all collectors on the
 * worker, together with the StatConfig for each collector's type.
 */
package com.sendbird.android.auth.stat

import android.content.Context
import com.google.gson.JsonObject
import com.sendbird.android.auth.AuthAppInfo
import com.sendbird.android.auth.LoginInfo
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.dummyFuture
import com.sendbird.android.auth.internal.utils.submitIfEnabled
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.commands.Command
import com.sendbird.android.auth.network.commands.CommandListener
import com.sendbird.android.auth.network.commands.api.stat.UploadNotificationStatsRequest
import com.sendbird.android.auth.network.commands.api.stat.UploadStatsRequest
import com.sendbird.android.auth.network.commands.internal.AuthenticatedByApiCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatedCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatingCommand
import com.sendbird.android.auth.network.commands.internal.LogoutCommand
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.stat.collector.DailyStatRepository
import com.sendbird.android.auth.stat.collector.DefaultStatRepository
import com.sendbird.android.auth.stat.collector.NotificationStatRepository
import com.sendbird.android.auth.stat.collector.StatCollectorContract
import com.sendbird.android.auth.stat.collector.StatCollectorContractImpl
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * A class that collects the stats and uploads them to the server.
 *
 * Manager is responsible for controlling the state of the collector and sending stats.
 *
 * @property context which should not in anyway exposed outside.
 * @property sendStat sends an upload request to the server.
 */
internal class StatCollectorManager(
    private val context: SendbirdAuthContext,
    val allowedStatTypes: MutableSet<StatType> = SDK_STATS_ATTRIBUTE_TABLE.values.flatten().toMutableSet(),
    private val sendStat: (UploadStatsRequest) -> Response<JsonObject>
) : CommandListener {

    /**
     * PENDING is set when authentication starts, DISABLED on logout or when no stat attribute is
     * in use, and COLLECT_ONLY when uploads are not allowed, when the server answers with code
     * 403200, or once the retry limit is passed.
     */
    enum class State {
        /**
         * Initial state, before the SDK is authenticated.
         */
        PENDING,

        /**
         * In a state where the SDK is fully ready to communicate with server.
         */
        ENABLED,

        /**
         * When it cannot communicate with server.
         */
        DISABLED,

        /**
         * When entering this state, stats are collected but not sent to server.
         */
        COLLECT_ONLY
    }

    /**
     * Read from the context on each access.
     */
    private val applicationContext: Context get() = context.applicationContext

    /**
     * All repository loading, appending and send attempts run on this one thread; when
     * submitIfEnabled gives no Future, append answers with a completed false future instead.
     */
    private val worker = NamedExecutors.newSingleThreadExecutor("st-bw")
    /**
     * Lazy, so the prefs are first created when onStatFlushed reads the device id.
     */
    private val statPrefs by lazy { StatPrefs(applicationContext) }

    /**
     * Counts upload failures since the last success; onStatFlushed and initializeCollectorState
     * reset it to zero.
     */
    var retryCount = AtomicInteger(0)
    /**
     * Collectors are notified only on a real change, after the new value is stored: PENDING to
     * ENABLED notifies them, while ENABLED to ENABLED does not.
     */
    var state: State = State.PENDING
        @Synchronized set(value) {
            val changed = field != value
            field = value
            if (changed) {
                worker.submitIfEnabled { notifyStateChangedOnWorker(value) }
            }
        }

    /**
     * Called on the caller's thread for every appended stat, including ones that are then ignored
     * or rejected.
     */
    var onStatAppended: ((BaseStat) -> Unit)? = null
    /**
     * When set and it returns non-null, its result replaces the network call; the request is still
     * built.
     */
    var flushInterceptor: ((List<BaseStat>) -> Response<JsonObject>)? = null

    /**
     * Each collector gets onStatFlushed as its upload callback, so all three share one retry count
     * and one state.
     */
    private val collectors: Map<StatConfigType, StatCollectorContract> = mapOf(
        StatConfigType.DAILY to StatCollectorContractImpl(
            StatConfigType.DAILY,
            DailyStatRepository(applicationContext, context.appId),
            this::onStatFlushed,
            true
        ),
        StatConfigType.DEFAULT to StatCollectorContractImpl(
            StatConfigType.DEFAULT,
            DefaultStatRepository(applicationContext, context.appId),
            this::onStatFlushed
        ),
        StatConfigType.NOTIFICATION to StatCollectorContractImpl(
            StatConfigType.NOTIFICATION,
            NotificationStatRepository(applicationContext, context.appId),
            this::onStatFlushed
        )
    )

    /**
     * DAILY repeats every 86400 seconds. These objects are changed in place by mergeFromApi and
     * mergeForTest rather than replaced.
     */
    private val statConfigs = mapOf(
        StatConfigType.DEFAULT to StatConfig(),
        StatConfigType.DAILY to StatConfig(repeatInterval = TimeUnit.DAYS.toSeconds(1)),
        StatConfigType.NOTIFICATION to StatConfig()
    )

    /**
     * Runs on the worker so loading stored stats stays off the caller's thread; the cast holds
     * because each map entry is a StatCollectorContractImpl.
     */
    init {
        // Loads the stored stats of every repository in the background.
        worker.submitIfEnabled {
            for (collector in collectors.values) {
                (collector as StatCollectorContractImpl).repository.initInBackground()
            }
        }
    }

    fun getStatCollector(statConfigType: StatConfigType): StatCollectorContract? {
        return collectors[statConfigType]
    }

    fun getStatConfig(statConfigType: StatConfigType): StatConfig? {
        return statConfigs[statConfigType]
    }

    /**
     * A null or unknown type gets a fresh StatConfig with default values.
     */
    private fun getStatConfigOrDefault(type: StatConfigType?): StatConfig {
        return statConfigs[type] ?: StatConfig()
    }

    private fun notifyStateChangedOnWorker(state: State) {
        for ((key, value) in collectors) {
            value.onStatStatusChanged(state, getStatConfigOrDefault(key))
        }
    }

    /**
     * The attribute check comes first, so an app with no stat attribute in use is DISABLED even if
     * allowSdkStatsUpload is true. The state is set, and its notification queued, before the
     * allowed types are rebuilt on the worker.
     */
    fun initializeCollectorState(loginInfo: LoginInfo) {
        val appInfo = loginInfo.appInfo
        state = when {
            !isSDKStatsAllowed(appInfo.attributesInUse) -> State.DISABLED
            !appInfo.allowSdkStatsUpload -> State.COLLECT_ONLY
            else -> State.ENABLED
        }
        retryCount.set(0)
        worker.submitIfEnabled { initializeCollectorStateOnWorker(appInfo) }

        for ((type, value) in statConfigs) {
            // A type missing from the login's stat configs keeps its current config.
            val apiSpec = loginInfo.statConfigs[type.value]
            apiSpec?.let { value.mergeFromApi(it) }
        }
    }

    /**
     * Example: if attributesInUse holds one table key that maps to two stat types plus an
     * attribute not in the table, exactly those two types become allowed; stored stats of any
     * other type are then removed by each collector.
     */
    private fun initializeCollectorStateOnWorker(app: AuthAppInfo) {
        allowedStatTypes.clear()
        allowedStatTypes.addAll(
            app.attributesInUse
                .intersect(SDK_STATS_ATTRIBUTE_TABLE.keys)
                .mapNotNull { SDK_STATS_ATTRIBUTE_TABLE[it] }
                .flatten()
        )
        for ((_, value) in collectors) {
            value.clearDisallowedStats(allowedStatTypes)
        }
    }

    /**
     * Appends the stat into collector and may call :sendStat if needed.
     *
     * @param stat to store
     */
    fun append(stat: BaseStat): Future<Boolean> {
        Logger.dev("append(stat: $stat) state: $state")
        onStatAppended?.invoke(stat)
        // Dropped before reaching the worker, and before any check of allowed types.
        if (stat is LocalCacheEventStat && !context.useLocalCache) {
            Logger.dev("ignoring local cache event stat because useLocalCache is false.")
            return dummyFuture(false) // ignored.
        }
        return worker.submitIfEnabled { appendOnWorker(stat) } ?: dummyFuture(false)
    }

    private fun appendOnWorker(stat: BaseStat): Boolean {
        Logger.dev("append(stat: $stat) in worker. state: $state, allowedStatTypes: $allowedStatTypes")
        // Types not allowed are rejected before any collector is looked up.
        if (stat.type !in allowedStatTypes) return false
        var appended = false
        val collector = collectors[stat.type.statConfigType]
        if (collector != null) {
            // The collector decides from the current state whether to store the stat.
            appended = collector.appendStats(state, stat)
            Logger.dev("append to repo: ${collector.repository.javaClass.simpleName}, appended: $appended")
            // May call :sendStat if needed
            if (appended) {
                // A successful append triggers an immediate send attempt (zero delay, not from
                // authentication).
                sendStatsIfPossibleOnWorker(
                    statConfig = getStatConfigOrDefault(stat.type.statConfigType),
                    statCollector = collector,
                    fromAuth = false,
                    delayMs = 0L
                )
            }
        }
        return appended
    }

    private fun sendStatsIfPossibleOnWorker(
        statConfig: StatConfig,
        statCollector: StatCollectorContract,
        fromAuth: Boolean = true,
        delayMs: Long? = null,
    ) {
        Logger.d(">> sendStatsIfPossible() state: $state, statConfig: $statConfig, delayMs: $delayMs")
        // need the only case when enabled
        if (state != State.ENABLED) return
        // toSet passes a copy, so later changes of allowedStatTypes on the worker do not reach the
        // collector's set.
        statCollector.tryToSendStats(statConfig, allowedStatTypes.toSet(), fromAuth, delayMs)
    }

    /**
     * Sends all stats to server if the state is enabled.
     */
    fun onAuthenticated() {
        Logger.dev("onAuthenticated. state: $state")
        worker.submitIfEnabled { onAuthenticatedOnWorker() }
    }

    /**
     * Tries each collector with the default arguments, fromAuth true and no delay; a missing
     * collector is skipped.
     */
    private fun onAuthenticatedOnWorker() {
        if (state != State.ENABLED) return
        for (type in collectors.keys) {
            sendStatsIfPossibleOnWorker(
                statConfig = getStatConfigOrDefault(type),
                statCollector = collectors[type] ?: continue
            )
        }
    }

    override fun onCommand(command: Command) {
        when (command) {
            is AuthenticatingCommand -> state = State.PENDING
            is AuthenticatedCommand -> {
                // Only an API authentication carries login info to recompute the state; any
                // authenticated command then triggers sending. The state is set before
                // onAuthenticated queues its task, so that task sees the new value.
                if (command is AuthenticatedByApiCommand) {
                    initializeCollectorState(command.loginInfo)
                }
                onAuthenticated()
            }
            is LogiEventCommand.Succeeded -> initializeCollectorState(command.loginInfo)
            is LogoutCommand -> state = State.DISABLED
        }
    }

    /**
     * Called by collectors once stat-load completed.
     */
    @Synchronized
    private fun onStatFlushed(stats: List<BaseStat>): Response<JsonObject> {
        // Collectors get a Failure here instead of an upload whenever the state is not ENABLED.
        Logger.d(">> onStatFlushed() stats: ${stats.size}, retryCount: $retryCount")

        // Return error in case that is not possible to send stats.
        if (state != State.ENABLED) {
            return Response.Failure(
                SendbirdException(
                    "The upload request failed due to the state is not enabled",
                    800220
                )
            )
        }

        // If it has failed more than 20 times, stats should not be sent to the server.
        if (retryCount.get() > 20) {
            // Reached once the count is 21 or more; switching to COLLECT_ONLY also makes
            // sendStatsIfPossibleOnWorker return early from then on.
            state = State.COLLECT_ONLY
            return Response.Failure(
                SendbirdException(
                    "The upload request failed due to the retry count being exceeded.",
                    800270
                )
            )
        }

        // Create request with deviceToken
        val statConfigType = stats.first().type.statConfigType
        // The list must be non-empty; the first stat's type picks the request class for the whole
        // batch.
        val deviceToken = statPrefs.deviceId
        val request: UploadStatsRequest =
            if (statConfigType == StatConfigType.NOTIFICATION) {
                UploadNotificationStatsRequest(
                    deviceToken,
                    stats.map { it.toJson() }
                )
            } else {
                UploadStatsRequest(
                    deviceToken,
                    stats.map { it.toJson() }
                )
            }

        // Send request to server
        var result = flushInterceptor?.invoke(stats)
        // Falls through to sendStat when no interceptor is set or the interceptor returns null.
        if (result == null) {
            result = sendStat(request)
        }

        if (result is Response.Failure) {
            // A 403200 failure stops uploading but still counts as a retry.
            if (result.e.code == 403200) {
                state = State.COLLECT_ONLY
            }
            retryCount.incrementAndGet()
        } else {
            // Reset if request success
            retryCount.set(0)
        }
        // The collector receives the same Response to act on.
        return result
    }

    /**
     * Runs on the caller's thread, not on the worker.
     */
    fun clearAll() {
        for ((_, collector) in collectors) {
            collector.clearAll()
        }
    }

    fun destroy() {
        Logger.dev("destroy")
        // shutdownNow interrupts the running task and drops queued ones before the collectors are
        // destroyed.
        worker.shutdownNow()
        for ((_, collector) in collectors) {
            collector.destroy()
        }
    }

    @Synchronized
    fun setConfiguration(
        statConfigType: StatConfigType,
        statConfig: StatConfig,
        onBeforeStatsFlushed: ((List<BaseStat>) -> Unit)? = null,
        onAfterStatFlushed: ((SendbirdException) -> Unit)? = null,
    ) {
        // Hooks called around a flush of this type; the collector holds them.
        collectors[statConfigType]?.apply {
            setOnBeforeStatsFlushed(onBeforeStatsFlushed)
            setOnAfterStatFlushed(onAfterStatFlushed)
        }

        // Merges into the shared config object, so later send attempts for this type use the
        // merged values.
        statConfigs[statConfigType]?.mergeForTest(statConfig)
    }
}
