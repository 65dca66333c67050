/*
 * Runs a blocking, paged fetch of the current user's group channel changelogs, feeding each page
 * to an optional handler. run starts from the token or timestamp in the TokenDataSource and keeps
 * requesting with each returned token while the server reports more pages. Each response is parsed
 * by ChannelChangeLogsResult.newInstance, which also updates the channel cache. Error 400111
 * triggers token invalidation and a limited retry, other errors are rethrown as SendbirdException,
 * and the lifecycle ends as DONE or DISPOSED.
 */
package com.sendbird.android.internal.caching.sync

import androidx.annotation.VisibleForTesting
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.handler.TokenDataSource
import com.sendbird.android.internal.handler.getTokenOrTs
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.api.message.MyGroupChannelChangeLogRequest
import com.sendbird.android.params.GroupChannelChangeLogsParams

internal class ChannelChangeLogsSync(
    context: SendbirdContext,
    channelManager: ChannelManager,
    private val params: GroupChannelChangeLogsParams,
    private val tokenDataSource: TokenDataSource,
    private val keepChannelsInMemory: Boolean,
) : BaseSync<ChannelChangeLogsResult>(context, channelManager) {
    /**
     * Counts 400111 retries within a single run, and is reset at the start of each run.
     */
    private var retryCount = 0

    /**
     * Copied onto every request built below.
     */
    @VisibleForTesting
    internal var isPaidCall = true

    @Throws(Exception::class)
    private fun getMyGroupChannelChangeLogsBlocking(
        tokenOrTimestamp: Either<String, Long>
    ): ChannelChangeLogsResult {
        Logger.dev("getMyGroupChannelChangeLogsBlocking($tokenOrTimestamp)")

        val request = MyGroupChannelChangeLogRequest(
            tokenOrTimestamp = tokenOrTimestamp,
            params = params,
            authenticatedUserId = context.currentUserId,
            type = OkHttpType.BACK_SYNC,
        ).apply { isPaidCall = this@ChannelChangeLogsSync.isPaidCall }

        // A Failure response is rethrown as-is, so the caller sees the original exception.
        return when (val response = requestOrThrow(request)) {
            is Response.Success -> ChannelChangeLogsResult.newInstance(channelManager, response.value, keepChannelsInMemory)
            is Response.Failure -> throw response.e
        }
    }

    @Throws(SendbirdException::class)
    override fun checkValid() {
        super.checkValid()
        Logger.dev(">> ChannelChangeLogsSync::checkValid()")

        val token = tokenDataSource.token
        if (token.isNullOrEmpty()) {
            if ((tokenDataSource.defaultTimestamp ?: -1L) <= 0L) {
                Logger.dev("token is null or empty (${tokenDataSource.token}) and defaultTimestamp is less than 0 (${tokenDataSource.defaultTimestamp}).")
                throw SendbirdException(
                    "Invalid token and ts",
                    400111
                )
            }
        }
    }

    override val tag: String
        get() = ChannelChangeLogsSync::class.simpleName ?: ""

    /**
     * Synchronized, so concurrent calls on one instance run one after another.
     */
    @Synchronized
    @Throws(SendbirdException::class)
    override fun run(runLoopHandler: RunLoopHandler<ChannelChangeLogsResult>?) {
        retryCount = 0

        Logger.dev(">> ChannelChangeLogsSync::run()")

        changeLifecycle(SyncLifeCycle.RUNNING)

        var shouldLoadMore = true
        // When no token or timestamp is available, the method returns before the try, so no
        // request is made and no end lifecycle is set.
        var tokenOrTs = getTokenOrTs(tokenDataSource) ?: return
        try {
            while (shouldLoadMore && shouldContinueLoading()) {
                Logger.dev("retryCount: $retryCount")
                val result: ChannelChangeLogsResult
                try {
                    result = getMyGroupChannelChangeLogsBlocking(tokenOrTs)
                    // An empty or null token ends the loop even if hasMore is true, because there
                    // is nothing to continue from.
                    if (result.token.isNullOrEmpty()) {
                        Logger.devt(
                            PredefinedTag.CHANNEL_SYNC, "token is [${result.token}]. " +
                                "turning off hasMore (actual ${result.hasMore})."
                        )
                        shouldLoadMore = false
                    } else {
                        tokenOrTs = Either.Left(result.token)
                        shouldLoadMore = result.hasMore
                    }
                } catch (e: Exception) {
                    Logger.dev("channel changelog api error with token: $e")
                    // On 400111 the token is invalidated and re-read, and continue skips onNext.
                    // Trace: the first failure makes retryCount 1 and retries, the second makes it
                    // 2 and retries, and the third reaches 3 and throws, so at most three failing
                    // calls occur.
                    if (e is SendbirdException && e.code == 400111) {
                        tokenDataSource.invalidateToken()
                        tokenOrTs = getTokenOrTs(tokenDataSource) ?: throw e
                        if (++retryCount >= 3) {
                            Logger.dev("exceeded max retry count.")
                            throw e
                        }
                        continue
                    } else {
                        // Every other exception is wrapped, including ones that are already
                        // SendbirdException.
                        throw SendbirdException(e)
                    }
                }
                runLoopHandler?.onNext(result)
            }
        } finally {
            // shouldLoadMore is still true here when the loop stopped early, either through an
            // exception or because shouldContinueLoading returned false. That case maps to
            // DISPOSED, and only a normal last page maps to DONE.
            if (shouldLoadMore) {
                changeLifecycle(SyncLifeCycle.DISPOSED)
            } else {
                changeLifecycle(SyncLifeCycle.DONE)
            }
        }

        Logger.dev("retryCount: $retryCount")
    }

    override fun toString(): String {
        return "ChannelChangeLogsSync(params=$params, tokenDataSource=$tokenDataSource) ${super.toString()}"
    }
}
