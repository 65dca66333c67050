/*
 * Keeps a sorted in-memory window of succeeded messages for one channel around startingPoint, and
 * reports every change in it to the collection handler. initialize() runs on the worker thread: it
 * loads the window from the local cache, decides whether that is enough, otherwise loads from the
 * API, then requests change logs and refreshes the channel. loadPrevious and loadNext widen the
 * window. Events, change logs and gap fills all pass through the same upsert and notify paths.
 * oldestSyncedTs and latestSyncedTs mark the span known to match the server, and the reconnect gap
 * check fills around it on separate executors.
 */
package com.sendbird.android.collection

import android.util.Log
import com.sendbird.android.SortOrder
import com.sendbird.android.auth.eventdispatcher.EventDispatcher
import com.sendbird.android.auth.internal.utils.CancelableExecutorService
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.TimeoutScheduler
import com.sendbird.android.auth.internal.utils.submitIfEnabled
import com.sendbird.android.auth.stat.LocalCacheEvent
import com.sendbird.android.auth.stat.LocalCacheEventMeasuredOn
import com.sendbird.android.auth.stat.LocalCacheEventStat
import com.sendbird.android.auth.stat.LocalCacheStat
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.eitherGroupOrFeed
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.BaseMessageCollectionHandler
import com.sendbird.android.handler.BaseMessagesHandler
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.MessageCollectionInitHandler
import com.sendbird.android.handler.RemoveFailedMessagesHandler
import com.sendbird.android.internal.caching.MessageUpsertResult
import com.sendbird.android.internal.caching.MessageUpsertResult.UpsertType
import com.sendbird.android.internal.caching.sync.MessageSyncLoopParams
import com.sendbird.android.internal.caching.sync.MessageSyncParams
import com.sendbird.android.internal.caching.sync.MessageSyncTargetTsParams
import com.sendbird.android.internal.caching.sync.MessageSyncTrigger
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.channel.InternalGroupChannelHandler
import com.sendbird.android.internal.constant.InternalCollectionLifecycle
import com.sendbird.android.internal.handler.TokenDataSource
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.GetMessagesResult
import com.sendbird.android.internal.message.LoadSource
import com.sendbird.android.internal.message.MessageChunk
import com.sendbird.android.internal.message.MessageManager
import com.sendbird.android.internal.message.MessageRepository
import com.sendbird.android.internal.message.RepositoryMessageLoadResult
import com.sendbird.android.internal.message.SortedMessageList
import com.sendbird.android.internal.network.commands.api.message.GetMessagesSource
import com.sendbird.android.internal.utils.AtomicLongEx
import com.sendbird.android.internal.utils.filterMapToSentMessages
import com.sendbird.android.internal.utils.getChannelDeletedErrorCodes
import com.sendbird.android.internal.utils.runOnThreadOption
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.ReactionEvent
import com.sendbird.android.message.ReplyType
import com.sendbird.android.message.ThreadInfoUpdateEvent
import com.sendbird.android.params.GapCheckParams
import com.sendbird.android.params.MessageListParams
import com.sendbird.android.user.MemberState
import com.sendbird.android.user.MutedState
import com.sendbird.android.user.RestrictionInfo
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max
import kotlin.math.min
import kotlin.ranges.LongRange

/**
 * startingPoint is the timestamp the window is built around. Long.MAX_VALUE and 0 get special
 * handling in the initial flags, the synced span and processApiException.
 */
sealed class BaseMessageCollection<T : BaseChannel>(
    context: SendbirdContext,
    channelManager: ChannelManager,
    statCollectorManager: StatCollectorManager,
    private val messageManager: MessageManager,
    withEventDispatcher: ((EventDispatcher) -> Unit) -> Unit,
    userId: String,
    internal var _channel: T,
    internal val params: MessageListParams,
    val startingPoint: Long,
    val prefetchMessagesOnReconnect: Boolean
) : BaseCollection(context, channelManager, statCollectorManager, withEventDispatcher, userId) {
    /**
     * Random for each instance and included in every local-cache stat, so stats from two
     * collections on the same channel can be told apart.
     */
    private val collectionId = UUID.randomUUID().toString()
    /**
     * Subclass name, read lazily and used only in log lines.
     */
    private val className: String by lazy { javaClass.simpleName }

    /**
     * Set by initialize() and read on worker threads when stats are built. Stats built before
     * initialize() carry a null policy name.
     */
    @Volatile
    private var messageCollectionInitPolicy: MessageCollectionInitPolicy? = null
    internal val repository = MessageRepository(context, _channel, params, channelManager, messageManager)
    /**
     * Sorted descending when params.reverse is set, which is the same order that comparator gives
     * to the pending and failed lists.
     */
    internal val cachedMessages = SortedMessageList(
        if (params.reverse) SortOrder.DESC else SortOrder.ASC
    )
    /**
     * Each of the four single-thread executors runs its own tasks in order. worker carries
     * initialization, loadNext/loadPrevious, muted checks and failed-message removal. The three
     * gap executors keep long fill loops off worker.
     */
    internal val worker = CancelableExecutorService.newSingleThreadExecutor("mc-w")
    private val fillNextGapWorker = CancelableExecutorService.newSingleThreadExecutor("mc-ngap")
    private val fillPreviousGapWorker = CancelableExecutorService.newSingleThreadExecutor("mc-pgap")
    private val hugeGapDetectWorker = CancelableExecutorService.newSingleThreadExecutor("mc-hgap")

    /**
     * When the window starts at Long.MAX_VALUE there can be nothing after it, so hasNext starts
     * false there and true for any other starting point. initialize() resets it the same way.
     */
    @Volatile
    private var _hasNext = startingPoint != Long.MAX_VALUE

    @Volatile
    private var _hasPrevious = true

    /**
     * The synced span starts as the single point startingPoint. For 0 or Long.MAX_VALUE it starts
     * inverted, with oldest Long.MAX_VALUE and latest 0, so the first setIfSmaller or setIfBigger
     * takes whatever timestamp arrives. Example: startingPoint 1000 gives [1000, 1000];
     * startingPoint 0 gives [MAX_VALUE, 0].
     */
    private val oldestSyncedTs = AtomicLongEx(Long.MAX_VALUE).also {
        it.set(startingPoint.let { if (it != 0L) it else Long.MAX_VALUE })
    }
    private val latestSyncedTs = AtomicLongEx(0L).also {
        it.set(startingPoint.let { if (it != Long.MAX_VALUE) it else 0L })
    }

    /**
     * Holds at most one mute-expiry timer; createTimeoutScheduler stops the previous one before
     * storing a new one.
     */
    internal var timeoutScheduler: TimeoutScheduler? = null
        private set
    /**
     * Change-log token from the last successful change-log result. It is handed to the repository
     * through TokenDataSource, and the repository can clear it through invalidateToken().
     */
    internal var lastSyncedToken: String? = null
    /**
     * Receives all notifications; cleanUp sets it to null.
     */
    internal var _baseChannelMessageCollectionHandler: BaseMessageCollectionHandler<T, *, *>? = null

    /**
     * Reaction and thread-info events change the cached copy of the target message. Only when
     * apply* reports a change is that copy fed back through onMessagesUpdated, so it takes the
     * normal upsert and notify path. Messages not in the window are ignored.
     */
    internal val internalGroupChannelHandler: InternalGroupChannelHandler = object : InternalGroupChannelHandler(null) {
        override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {
            // received messages are not handled by this handler
        }

        override fun onReactionUpdated(channel: BaseChannel, reactionEvent: ReactionEvent) {
            if (isLive() && isCurrentChannel(channel.url)) {
                val message = cachedMessages.get(reactionEvent.messageId)
                if (message != null && message.applyReactionEvent(reactionEvent)) {
                    onMessagesUpdated(CollectionEventSource.EVENT_REACTION_UPDATED, channel, listOf(message))
                }
            }
        }

        override fun onThreadInfoUpdated(channel: BaseChannel, threadInfoUpdateEvent: ThreadInfoUpdateEvent) {
            if (isLive() && isCurrentChannel(channel.url)) {
                val message = cachedMessages.get(threadInfoUpdateEvent.targetMessageId)
                if (message != null && message.applyThreadInfoUpdateEvent(threadInfoUpdateEvent)) {
                    onMessagesUpdated(CollectionEventSource.EVENT_THREAD_INFO_UPDATED, channel, listOf(message))
                }
            }
        }
    }

    /**
     * A back sync starts when local caching is on and the stored chunk is missing or ends before
     * startingPoint. Example: chunk latestTs 500 with startingPoint 800 starts one; startingPoint
     * 300 does not. Long.MAX_VALUE exceeds any chunk end, so that starting point always starts
     * one. The last-accessed time is updated in every case.
     */
    init {
        internalCollectionLifecycle = InternalCollectionLifecycle.CREATED
        worker.submitIfEnabled {
            if (context.useLocalCache) {
                val cacheChunk = channelFromCache<BaseChannel>()?.eitherGroupOrFeed { it.messageChunk }
                Logger.d("startingPoint: $startingPoint, messageChunk: $cacheChunk")
                if (cacheChunk == null || startingPoint > cacheChunk.latestTs) {
                    runBackSync(MessageSyncLoopParams(_channel, MessageSyncTrigger.CONSTRUCTOR, startingPoint))
                }
            }
            channelManager.channelCacheManager.updateMessageCollectionLastAccessedAt(_channel.url)
        }
    }

    /**
     * Compares createdAt only, so two messages with the same timestamp are equal; the result is
     * negated when params.reverse is set. It sorts the pending and failed lists, which come from
     * the channel cache rather than from the window.
     */
    val comparator: Comparator<BaseMessage> = Comparator { message1, message2 ->
        val resp = if (message1.createdAt < message2.createdAt) {
            -1
        } else if (message1.createdAt == message2.createdAt) {
            0
        } else {
            1
        }
        if (params.reverse) -resp else resp
    }

    /**
     * Stats are recorded only when the local cache is in use. Each one carries the channel URL,
     * startingPoint, the cache size limit, the init policy name and collectionId.
     */
    private fun appendLocalCacheEventStat(
        measuredOn: LocalCacheEventMeasuredOn,
        event: LocalCacheEvent
    ) {
        val useCache = context.useLocalCache
        Logger.dev("appendLocalCacheEventStat(measuredOn: $measuredOn, event: $event, useCache: $useCache).")
        if (!useCache) return
        val localCacheEventStat = LocalCacheEventStat(
            _channel.url,
            startingPoint,
            measuredOn,
            event,
            context.initParams.localCacheConfig.maxSize,
            messageCollectionInitPolicy?.name,
            true,
            collectionId
        )
        statCollectorManager.append(localCacheEventStat)
    }

    /**
     * Runs on worker because the parent may have to be read from the database. The window is
     * searched first, and the database only when caching is on. The child is reported as
     * pending-created whether or not a parent was found.
     */
    private fun applyParentMessageAndNotify(childMessage: BaseMessage) {
        Logger.dev("messageId: ${childMessage.messageId}, parentMessageId: ${childMessage.parentMessageId}")
        worker.submitIfEnabled {
            var parentMessage = cachedMessages.get(childMessage.parentMessageId)
            Logger.dev("parent from mem: ${parentMessage?.message}")
            if (parentMessage == null && context.useLocalCache) {
                parentMessage = channelManager.channelCacheManager.loadMessage(
                    childMessage.channelUrl,
                    childMessage.parentMessageId,
                    _channel.shouldSenderJoinUserTable
                )
                Logger.dev("parent from db: ${parentMessage?.message}")
            }
            if (parentMessage != null) {
                childMessage.applyParentMessage(parentMessage)
            }
            runOnThreadOption(this) {
                notifyMessagesAdded(CollectionEventSource.LOCAL_MESSAGE_PENDING_CREATED, listOf(childMessage))
            }
        }
    }

    /**
     * Decides what one incoming message does to the window. With an empty window, any message
     * matching the params is added. Otherwise the message must match the params and also fall
     * inside the window to be added or updated; a cached message that no longer qualifies is
     * deleted. Example: an edit that makes a cached message stop matching gives DELETE, and the
     * same edit to an uncached message gives NONE.
     */
    private fun calculateUpdateAction(message: BaseMessage): UpdateAction {
        val messageFiltered = params.belongsTo(message)
        if (cachedMessages.isEmpty()) {
            return if (messageFiltered) UpdateAction.ADD else UpdateAction.NONE
        }
        val contains = cachedMessages.contains(message)
        Logger.dev("++ contains = $contains, belongsTo = $messageFiltered")
        return if (messageFiltered && shouldAddMessageToView(message)) {
            if (contains) UpdateAction.UPDATE else UpdateAction.ADD
        } else {
            if (contains) UpdateAction.DELETE else UpdateAction.NONE
        }
    }

    /**
     * Reads the channel through ChannelManager and blocks while doing so; a SendbirdException
     * becomes null. The cast is unchecked, so R must match the type the caller expects for
     * _channel.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <R> channelFromCache(): R? {
        return try {
            channelManager.getChannelBlocking(_channel.channelType, true, _channel.url, true) as R?
        } catch (e: SendbirdException) {
            Logger.dev("get channel failed: $e")
            null
        }
    }

    /**
     * Decides whether the cache alone can serve initialization. It is a miss when there is no
     * chunk, when the chunk does not cover the loaded messages, or when fewer than
     * previousResultSize messages lie before startingPoint and the chunk's previous side is not
     * fully synced. With too few messages after startingPoint, the channel is refreshed from the
     * API, and the result is a hit only if its last message lies inside the chunk. The boolean
     * records that refresh, so that processChannelRefresh does not repeat it.
     */
    private fun checkCacheHit(
        chunk: MessageChunk?,
        cacheList: List<BaseMessage>
    ): CacheHitResult {
        Logger.d("chunk: $chunk, cacheList: [${cacheList.firstOrNull()?.createdAt}, ${cacheList.lastOrNull()?.createdAt}]")
        if (chunk == null) {
            return CacheHitResult.CacheMiss(false)
        }

        // chunk should contain cacheList
        if (!chunk.contains(cacheList)) {
            return CacheHitResult.CacheMiss(false)
        }

        // check prevSize and nextSize to confirm the cache hit
        val prevCount = cachedMessages.getCountBefore(startingPoint, false)
        Logger.d("prevCount: $prevCount, prevSize: ${params.previousResultSize}")
        // The counts come from cachedMessages, which initialize() has just filled with cacheList.
        // Example: previousResultSize 30, 12 messages before startingPoint and prevSyncDone false
        // give a miss; with prevSyncDone true this check passes.
        if (!chunk.prevSyncDone && prevCount < params.previousResultSize) {
            return CacheHitResult.CacheMiss(false)
        }

        val nextCount = cachedMessages.getCountAfter(startingPoint, false)
        Logger.d("nextCount: $nextCount, nextSize: ${params.nextResultSize}")
        if (nextCount < params.nextResultSize) {
            return try {
                // _channel is replaced by the refreshed channel here, even when the result turns
                // out to be a miss.
                _channel = refreshChannelByApiBlocking(true)
                // False when the channel has no last message or when eitherGroupOrFeed yields
                // null.
                val hasLatestMessage = _channel.eitherGroupOrFeed { groupChannel ->
                    groupChannel.lastMessage?.let { chunk.contains(listOf(it)) }
                } ?: false
                val latestTs = _channel.eitherGroupOrFeed { it.lastMessage?.createdAt }
                Logger.d("hasLatestMessage: $hasLatestMessage, latest: $latestTs")
                if (hasLatestMessage) CacheHitResult.CacheHit(true) else CacheHitResult.CacheMiss(true)
            } catch (e: SendbirdException) {
                Logger.dev(">> $className::refreshChannel(). e: ${e.code}")
                // A failed refresh is still a miss with channelRefreshed true.
                // processChannelRefresh reports it only for channel-deleted error codes.
                CacheHitResult.CacheMiss(true, e)
            }
        }

        return CacheHitResult.CacheHit(false)
    }

    /**
     * Works in two modes. MUTED reads the current user's muted info and, if the user is still
     * muted with time left, arms a timer that calls back in UNMUTED mode. UNMUTED applies when the
     * info says not muted or could not be read: the user is marked unmuted on _channel, the cached
     * channel is upserted, and EVENT_USER_UNMUTED is reported while the context is active. Only
     * group channels are handled, on worker, because the muted-info call blocks.
     */
    private fun checkMutedInfo(expectedMutedState: MutedState) {
        Logger.d("checkMuted. expectedMutedState: $expectedMutedState")
        val channel = _channel
        if (channel !is GroupChannel) return

        worker.submitIfEnabled {
            val groupChannel = channelFromCache<GroupChannel>()
            if (groupChannel != null) {
                val mutedInfoResult = try {
                    groupChannel.getMyMutedInfoBlocking()
                } catch (e: SendbirdException) {
                    Logger.dev(e)
                    null
                }
                Logger.dev("mutedResult: $mutedInfoResult, isActive: ${context.isActive}")
                if (expectedMutedState == MutedState.MUTED) {
                    if (mutedInfoResult != null && mutedInfoResult.isMuted && mutedInfoResult.remainingDuration > 0L) {
                        createTimeoutScheduler(
                            mutedInfoResult.remainingDuration,
                            TimeoutScheduler.TimeoutEventHandler { checkMutedInfo(MutedState.UNMUTED) }
                        )
                    }
                } else if (mutedInfoResult == null || !mutedInfoResult.isMuted) {
                    context.currentUser?.let { channel.updateMutedState(it, false) }
                    channelManager.upsertChannel(groupChannel)
                    if (context.isActive) {
                        context.currentUser?.let {
                            notifyChannelUpdated(CollectionEventSource.EVENT_USER_UNMUTED, EventDetail.OnUserUnmuted(it))
                        }
                    }
                }
            }
        }
    }

    /**
     * Messages that went from pending or failed to succeeded are dropped from an added-list,
     * because the same load reports them as EVENT_MESSAGE_SENT updates through
     * filterMapToSentMessages. Without this the handler would see such a message both added and
     * updated. remove() drops the first element equal to the upserted message.
     */
    private fun excludeLocalUpdatedMessages(
        messages: List<BaseMessage>,
        upsertResults: List<MessageUpsertResult>
    ): MutableList<BaseMessage> {
        val listToReturn = messages.toMutableList()
        upsertResults.forEach { (_, upsertedMessage, type) ->
            if (type in listOf(UpsertType.PENDING_TO_SUCCEEDED, UpsertType.FAILED_TO_SUCCEEDED)) {
                listToReturn.remove(upsertedMessage)
            }
        }
        return listToReturn
    }

    /**
     * Used when the window is empty during a gap check. It loads both sides of baseTs straight
     * from the API, skipping the cache. An exception counts as one try, and the loop stops after
     * the first try that returns a list, even an empty one, or after three failed tries. An empty
     * result turns both flags false. Otherwise the synced span widens, new messages are inserted
     * and reported as MESSAGE_FILL, and sent-message upserts are reported as updates.
     */
    private fun fillPreviousAndNextBlocking(baseTs: Long) {
        Logger.d("fillPreviousAndNextBlocking(). baseTs: $baseTs")
        var list: List<BaseMessage>? = null
        var retryCount = 0
        do {
            try {
                val loadResult = repository.loadPreviousAndNextWithoutCache(
                    baseTs,
                    _hasNext,
                    GetMessagesSource.INTERNAL_FILL_GAP
                )
                appendLocalCacheEventStat(LocalCacheEventMeasuredOn.GAP_CHECK, LocalCacheEvent.CACHE_FETCH)
                Logger.d("fillPreviousAndNextBlocking(). messages result: ${loadResult.messagesResult}")
                val messages = loadResult.messagesResult.messages
                list = messages
                if (messages.isEmpty()) {
                    _hasPrevious = false
                    _hasNext = false
                } else {
                    val oldestTs = messages.getOldestTsIfSorted()
                    val latestTs = messages.getLatestTsIfSorted()
                    Logger.dev("fillPreviousAndNextBlocking(). oldestTS: $oldestTs, latestTs: $latestTs")
                    oldestSyncedTs.setIfSmaller(oldestTs)
                    latestSyncedTs.setIfBigger(latestTs)
                    val correctedList = excludeLocalUpdatedMessages(
                        cachedMessages.insertAllIfNotExist(messages),
                        loadResult.upsertResults
                    )

                    val prevCount = cachedMessages.getCountBefore(baseTs, false)
                    // hasPrevious stays true only when a full previousResultSize of messages lies
                    // before baseTs.
                    _hasPrevious = prevCount >= params.previousResultSize
                    // With prefetch on, the result's hasNext is not applied. If hasNext is already
                    // false, fillNextGap is asked for a prefetch, but prefetchOnce also needs
                    // hasNext, so it runs as a full fill in pages of 100 toward Long.MAX_VALUE.
                    if (prefetchMessagesOnReconnect) {
                        if (!_hasNext) {
                            cachedMessages.latestMessage?.let {
                                fillNextGap(true, it.createdAt, Long.MAX_VALUE)
                            }
                        }
                    } else {
                        // Without prefetch, an exact hasNext from the result wins. Otherwise, and
                        // only while hasNext is still true, a full nextResultSize of messages
                        // after baseTs keeps it true.
                        val hasNext = loadResult.messagesResult.hasNext
                        if (hasNext != null) {
                            _hasNext = hasNext
                        } else if (_hasNext) {
                            Logger.d("manual hasNext")
                            val nextCount = cachedMessages.getCountAfter(baseTs, false)
                            _hasNext = nextCount >= params.nextResultSize
                        }
                    }

                    if (correctedList.isNotEmpty()) runOnThreadOption(this) {
                        notifyMessagesAdded(CollectionEventSource.MESSAGE_FILL, correctedList)
                    }

                    val sentMessage = loadResult.upsertResults.filterMapToSentMessages()
                    if (sentMessage.isNotEmpty()) runOnThreadOption(this) {
                        notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, sentMessage)
                    }
                }
            } catch (e: Exception) {
                Logger.dev(e)
                retryCount++
            }

            Logger.dev("++ results size=${list?.size ?: -1}, retry count=$retryCount")
        } while (list == null && retryCount < 3)
    }

    /**
     * Walks backward from latestTs in pages of 100. It stops when oldestTs falls within a page,
     * when a page comes back short, or when the source stops being continuous.
     * internalCheckHugeGapAndFillGap passes the oldest cached timestamp as oldestTs and the oldest
     * synced one as latestTs, so this fills the cached stretch below the synced span. Each page is
     * inserted and reported as soon as it arrives.
     */
    private fun fillPreviousGap(oldestTs: Long, latestTs: Long) {
        Logger.d(">> $className::fillPreviousGap(). oldestTs=$oldestTs, latestTs=$latestTs")
        if (!fillPreviousGapWorker.isEnabled) return

        // Equal bounds leave nothing to fill.
        if (oldestTs == latestTs) {
            Logger.d(">> $className::fillPreviousGap(). oldestTs is same as latestTs. stopping.")
            return
        }

        fillPreviousGapWorker.submitIfEnabled {
            try {
                var targetTs = latestTs
                var isFilling: Boolean
                do {
                    // Both lists are created anew on each pass, so every page is inserted, checked
                    // and reported on its own.
                    val list = mutableListOf<BaseMessage>()
                    val resultList = mutableListOf<MessageUpsertResult>()
                    val result = repository.loadPrevious(targetTs, 100, GetMessagesSource.INTERNAL_FILL_GAP)
                    val messagesResult = result.messagesResult
                    Logger.d(">> $className::fillPreviousGap(). fillPreviousGap source: ${result.source}, continuous: ${result.source.isContinuous}, size: $messagesResult")
                    // A non-continuous source ends the fill without moving the synced span.
                    if (!result.source.isContinuous) {
                        Logger.d(">> $className::fillPreviousGap() not continuous. stopping.")
                        break
                    }
                    if (result.source == LoadSource.Api) {
                        appendLocalCacheEventStat(LocalCacheEventMeasuredOn.GAP_CHECK, LocalCacheEvent.CACHE_FETCH)
                    }

                    list += messagesResult.messages
                    resultList += result.upsertResults

                    // Example: a full page spanning 400..900 with oldestTs 200 keeps filling from
                    // 400, a full page spanning 150..900 stops, and a page of 60 always stops.
                    isFilling = shouldFillMore(list, 100, oldestTs)
                    // hasPrevious is re-evaluated only on the last page, and only downward: a
                    // final page shorter than 100 turns it false.
                    if (!isFilling && _hasPrevious) {
                        _hasPrevious = list.size >= 100
                        Logger.d("hasPrevious: $_hasPrevious, prevSize: ${list.size}, param size: ${params.previousResultSize}")
                    }

                    // An empty page leaves targetTs as it was, but shouldFillMore has already
                    // returned false for it, so the loop ends.
                    if (list.isNotEmpty()) {
                        targetTs = list.getOldestTsIfSorted()
                        oldestSyncedTs.setIfSmaller(targetTs)
                    }

                    val correctedList = excludeLocalUpdatedMessages(cachedMessages.insertAllIfNotExist(list), resultList)
                    if (correctedList.isNotEmpty()) {
                        runOnThreadOption(this) { notifyMessagesAdded(CollectionEventSource.MESSAGE_FILL, correctedList) }
                    }
                    val sentMessage = resultList.filterMapToSentMessages()
                    if (sentMessage.isNotEmpty()) {
                        runOnThreadOption(this) { notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, sentMessage) }
                    }
                } while (isFilling)
            } catch (e: Exception) {
                Logger.dev(e)
            }
        }
    }

    /**
     * Applies params.messagePayloadFilter to the given message objects, just before they are
     * handed to the handler.
     */
    private fun filterMessagePayload(messages: List<BaseMessage>) {
        messages.forEach {
            it.filterMessagePayload(params.messagePayloadFilter)
        }
    }

    /**
     * On a hit, the window loaded from cache is the result, no API call is made, and hasNext comes
     * from the cache load. On a miss, the API is called: success goes through processApiResult
     * with the API's hasNext, and failure goes through processApiException and is returned. The
     * lifecycle becomes INITIALIZED in every branch, including the API failure.
     */
    private fun initializeApi(
        initPolicy: MessageCollectionInitPolicy,
        chunk: MessageChunk?,
        cacheHitResult: CacheHitResult,
        cacheHasNext: Boolean?
    ): Either<LoadResult, SendbirdException> {
        Logger.d("initPolicy=$initPolicy, cacheHitResult=$cacheHitResult, cacheHasNext=$cacheHasNext")
        val result: Either<LoadResult, SendbirdException> = when (cacheHitResult) {
            is CacheHitResult.CacheHit -> {
                // On a hit, onApiResult receives the whole window, which is the same messages
                // already given to onCacheResult plus any tail that processInitializeResult
                // appends.
                val loadResult = LoadResult(cachedMessages.copyToList(), emptyList())
                processInitializeResult(cacheHasNext, loadResult)
                Either.Left(loadResult)
            }
            is CacheHitResult.CacheMiss -> {
                when (val either = loadMessagesFromApi()) {
                    is Either.Left -> {
                        val repositoryResult = either.value
                        val loadResult = processApiResult(initPolicy, repositoryResult)
                        processInitializeResult(repositoryResult.messagesResult.hasNext, loadResult)
                        Either.Left(loadResult)
                    }
                    is Either.Right -> {
                        val e = either.value
                        processApiException(chunk, e)
                        Either.Right(e)
                    }
                }
            }
        }
        this.internalCollectionLifecycle = InternalCollectionLifecycle.INITIALIZED
        return result
    }

    /**
     * Any exception, including the disposed check, becomes a Right, so initialize() still
     * continues to the API step. The finally block moves the lifecycle to INITIALIZED_CACHE even
     * when loading failed.
     */
    private fun initializeCache(): Either<GetMessagesResult, SendbirdException> {
        return try {
            if (isDisposed()) {
                throw SendbirdException("Collection has been disposed.", 800600)
            }
            val result = repository.loadPreviousAndNextFromCache(startingPoint, true)
            Either.Left(result)
        } catch (e: Exception) {
            // keep init process
            Logger.w(e)
            Either.Right(SendbirdException(e))
        } finally {
            this.internalCollectionLifecycle = InternalCollectionLifecycle.INITIALIZED_CACHE
        }
    }

    /**
     * These local sources are the only ones delivered while the collection is initializing but not
     * yet live; see the gate in notifyMessagesAdded.
     */
    private fun isLocalSource(source: CollectionEventSource): Boolean {
        return source in listOf(
            CollectionEventSource.LOCAL_MESSAGE_PENDING_CREATED,
            CollectionEventSource.LOCAL_MESSAGE_FAILED,
            CollectionEventSource.LOCAL_MESSAGE_CANCELED,
            CollectionEventSource.LOCAL_MESSAGE_RESEND_STARTED
        )
    }

    /**
     * Uses the _hasNext value that initialize() has just reset, so a Long.MAX_VALUE starting point
     * asks the repository with hasNext false.
     */
    private fun loadMessagesFromApi(): Either<RepositoryMessageLoadResult, SendbirdException> {
        return try {
            if (isDisposed()) {
                throw SendbirdException("Collection has been disposed.", 800600)
            }
            val result = repository.loadPreviousAndNextWithoutCache(
                startingPoint,
                _hasNext,
                GetMessagesSource.EXTERNAL_COLLECTION
            )
            Either.Left(result)
        } catch (e: Exception) {
            // keep init process
            Logger.w(e)
            Either.Right(SendbirdException(e))
        }
    }

    /**
     * Pulls every cached message newer than the window's newest message (or from 0 when the window
     * is empty) into the window, and returns only the ones newly inserted.
     */
    private fun loadNextFromCacheUntilEnd(): List<BaseMessage> {
        val prevLatestTs = cachedMessages.latestMessage?.createdAt ?: 0L
        return repository.loadNextFromCacheUntilEnd(prevLatestTs)
            .run { cachedMessages.insertAllIfNotExist(this) }
            .also { Logger.d("-- list size = ${it.size}") }
    }

    /**
     * Delivers one upsert batch. Adds, updates and deletes are sent without their own data-set
     * refresh, and one refresh follows if anything changed. Nothing is sent without a handler, and
     * while not live, only local sources get through, and only after initialize has started.
     */
    private fun notifyCacheUpsertResults(cacheApplyResults: MessageCacheUpsertResults) {
        Logger.i(
            ">> $className::notifyCacheUpsertResults(). live: ${isLive()}"
        )
        if (_baseChannelMessageCollectionHandler != null) {
            if (!isLive() && (!internalCollectionLifecycle.initializeStarted() || !isLocalSource(cacheApplyResults.collectionEventSource))) {
                return
            } else if (!isLive()) {
                Logger.dev("init started. local source: ${cacheApplyResults.collectionEventSource}")
            }
            Logger.dev(
                ">> $className::notifyCacheUpsertResults(). context: ${cacheApplyResults.collectionEventSource}, " +
                    "added: ${cacheApplyResults.addedMessages.size}, updated: ${cacheApplyResults.updatedMessages.size}, " +
                    "deleted: ${cacheApplyResults.deletedMessages.size}"
            )
            if (cacheApplyResults.addedMessages.isNotEmpty()) {
                notifyMessagesAdded(cacheApplyResults.collectionEventSource, cacheApplyResults.addedMessages, false)
            }
            if (cacheApplyResults.updatedMessages.isNotEmpty()) {
                notifyMessagesUpdated(cacheApplyResults.collectionEventSource, cacheApplyResults.updatedMessages, false)
            }
            if (cacheApplyResults.deletedMessages.isNotEmpty()) {
                notifyMessagesDeleted(cacheApplyResults.collectionEventSource, cacheApplyResults.deletedMessages, false)
            }
            if (cacheApplyResults.hasChanges()) {
                runOnThreadOption(this) {
                    notifyDataSetChangedExceptLocalSource(cacheApplyResults.collectionEventSource)
                }
            }
        }
    }

    /**
     * A channel-deleted error, or a group channel in which the current user's member state is
     * NONE, is reported as a deletion, which also deletes the channel's cache entry. Otherwise an
     * update is reported and, if the user is muted, a muted-info check arms the unmute timer.
     */
    private fun notifyChannelRefreshEvent(
        collectionEventSource: CollectionEventSource,
        eventDetail: EventDetail,
        channelDeletedError: SendbirdException?
    ) {
        if (channelDeletedError != null) {
            notifyChannelDeleted(collectionEventSource, eventDetail, _channel.url)
            return
        }

        _channel.eitherGroupOrFeed { groupChannel ->
            if (groupChannel.myMemberState == MemberState.NONE) {
                notifyChannelDeleted(collectionEventSource, eventDetail, groupChannel.url)
            } else {
                notifyChannelUpdated(collectionEventSource, eventDetail)

                if (groupChannel.myMutedState == MutedState.MUTED) {
                    checkMutedInfo(MutedState.MUTED)
                }
            }
        }
    }

    // Intentionally empty.
    private fun notifyDataSetChanged(forced: Boolean = false) {}

    private fun notifyDataSetChangedExceptLocalSource(collectionEventSource: CollectionEventSource) {
        if (isLocalSource(collectionEventSource)) return
        notifyDataSetChanged()
    }

    private fun notifyHugeGapDetected() {
        if (!isLive()) return
        runOnThreadOption(_baseChannelMessageCollectionHandler) {
            it.onHugeGapDetected()
        }
    }

    /**
     * This is the delivery gate that the notify methods share. While live, everything passes.
     * While not live, only local sources pass, and only after initialize() has started. Example:
     * LOCAL_MESSAGE_PENDING_CREATED during initialization reaches the handler, but MESSAGE_FILL at
     * that time is dropped. _channel is read before dispatch, so the handler gets the channel as
     * it was when the event was reported.
     */
    private fun notifyMessagesAdded(
        collectionEventSource: CollectionEventSource,
        messages: List<BaseMessage>,
        notifyDataSetChanged: Boolean = true
    ) {
        Logger.dev("source: $collectionEventSource, messages: ${messages.size}")
        if (messages.isNotEmpty()) {
            if (!isLive() && (!internalCollectionLifecycle.initializeStarted() || !isLocalSource(collectionEventSource))) {
                return
            } else if (!isLive()) {
                Logger.dev("init started. local source: $collectionEventSource")
            }
            filterMessagePayload(messages)
            val channel = _channel
            runOnThreadOption(_baseChannelMessageCollectionHandler) {
                it.onMessagesAdded(channel, collectionEventSource, messages)
            }
            if (notifyDataSetChanged) notifyDataSetChangedExceptLocalSource(collectionEventSource)
        }
    }

    /**
     * Same gate as notifyMessagesAdded; deleted messages are not payload-filtered.
     */
    private fun notifyMessagesDeleted(
        collectionEventSource: CollectionEventSource,
        messages: List<BaseMessage>,
        notifyDataSetChanged: Boolean = true
    ) {
        Logger.dev("source: $collectionEventSource, messages: ${messages.size}")
        if (messages.isNotEmpty()) {
            if (!isLive() && (!internalCollectionLifecycle.initializeStarted() || !isLocalSource(collectionEventSource))) {
                return
            } else if (!isLive()) {
                Logger.dev("init started. local source: $collectionEventSource")
            }
            val channel = _channel
            runOnThreadOption(_baseChannelMessageCollectionHandler) {
                it.onMessagesDeleted(channel, collectionEventSource, messages)
            }
            if (notifyDataSetChanged) notifyDataSetChangedExceptLocalSource(collectionEventSource)
        }
    }

    /**
     * After an API failure with a non-empty window, the synced span is set from the window. If the
     * chunk read before loading covers the window, the span becomes the window's bounds. Otherwise
     * only the extreme starting points change it: Long.MAX_VALUE collapses both bounds onto the
     * newest message, and 0 onto the oldest. Example: Long.MAX_VALUE with the newest message at
     * 900 gives [900, 900]. Any other starting point keeps the initial span.
     */
    private fun processApiException(
        chunk: MessageChunk?,
        e: SendbirdException
    ) {
        Logger.d("Failed from api: ${e.code}, empty: ${cachedMessages.isEmpty()}")
        if (cachedMessages.isEmpty()) return

        val copiedList = cachedMessages.copyToList()
        if (chunk?.contains(copiedList) == true) {
            Logger.dev("expanding syncedTs")
            updateSyncedTs()
            return
        }

        when (startingPoint) {
            Long.MAX_VALUE -> {
                Logger.dev("setting syncedTs to latest message[${cachedMessages.latestMessage?.createdAt}]. (sp=Long.MAX_VALUE)")
                cachedMessages.latestMessage?.createdAt?.let {
                    latestSyncedTs.set(it)
                    oldestSyncedTs.set(it)
                }
            }
            0L -> {
                Logger.dev("setting syncedTs to oldest message[${cachedMessages.oldestMessage?.createdAt}]. (sp=0)")
                cachedMessages.oldestMessage?.createdAt?.let {
                    latestSyncedTs.set(it)
                    oldestSyncedTs.set(it)
                }
            }
        }
    }

    /**
     * CACHE_AND_REPLACE_BY_API empties the window first, so the API result replaces the cached
     * messages instead of merging with them. The returned messages are those newly inserted, minus
     * the ones that turned into sent messages; those come back separately for an
     * EVENT_MESSAGE_SENT update.
     */
    private fun processApiResult(
        initPolicy: MessageCollectionInitPolicy,
        repositoryMessagesResult: RepositoryMessageLoadResult
    ): LoadResult {
        when (initPolicy) {
            MessageCollectionInitPolicy.CACHE_AND_REPLACE_BY_API -> cachedMessages.clear()
            else -> Unit
        }

        val messagesResult = repositoryMessagesResult.messagesResult
        Logger.d("initialize::api result: ${messagesResult.messages}, policy: $initPolicy")
        val messages = excludeLocalUpdatedMessages(
            cachedMessages.insertAllIfNotExist(messagesResult.messages),
            repositoryMessagesResult.upsertResults
        )
        return LoadResult(
            messages,
            repositoryMessagesResult.upsertResults.filterMapToSentMessages()
        )
    }

    /**
     * Avoids a second channel request. When checkCacheHit has already refreshed, its outcome is
     * reported directly, and a failed refresh is reported only for channel-deleted codes; other
     * errors are dropped. Otherwise the channel is refreshed now, blocking worker.
     */
    private fun processChannelRefresh(cacheHitResult: CacheHitResult) {
        if (cacheHitResult.channelRefreshed) {
            when (cacheHitResult) {
                is CacheHitResult.CacheHit -> {
                    notifyChannelRefreshEvent(CollectionEventSource.CHANNEL_REFRESH, EventDetail.ChannelRefresh, null)
                }

                is CacheHitResult.CacheMiss -> {
                    val exception = cacheHitResult.channelException
                    if (exception == null) {
                        notifyChannelRefreshEvent(CollectionEventSource.CHANNEL_REFRESH, EventDetail.ChannelRefresh, null)
                    } else if (exception.code in getChannelDeletedErrorCodes()) {
                        notifyChannelRefreshEvent(CollectionEventSource.CHANNEL_REFRESH, EventDetail.ChannelRefresh, exception)
                    }
                }
            }
        } else {
            refreshChannelBlocking(CollectionEventSource.CHANNEL_REFRESH, EventDetail.ChannelRefresh)
        }
    }

    /**
     * Order matters here. The flags are set first, because the cache tail is appended only when
     * hasNext is false. The synced span is set last, so that it covers those appended messages.
     */
    private fun processInitializeResult(exactHasNext: Boolean?, loadResult: LoadResult) {
        Logger.d("hasNext?: $exactHasNext")
        updateHasPreviousAndNext(exactHasNext)
        if (!_hasNext) {
            val list = loadNextFromCacheUntilEnd()
            if (list.isNotEmpty()) loadResult.messages.addAll(list)
        }
        updateSyncedTs()
    }

    /**
     * Errors other than channel-deleted codes are logged and leave _channel unchanged, with no
     * event sent.
     */
    private fun refreshChannelBlocking(collectionEventSource: CollectionEventSource, eventDetail: EventDetail) {
        Logger.d("refreshChannel. $collectionEventSource")
        val channel = try {
            refreshChannelByApiBlocking()
        } catch (e: SendbirdException) {
            Logger.dev(">> $className::refreshChannel(). e: ${e.code}")
            if (e.code in getChannelDeletedErrorCodes()) {
                notifyChannelRefreshEvent(collectionEventSource, eventDetail, e)
            }
            return
        }
        _channel = channel

        notifyChannelRefreshEvent(collectionEventSource, eventDetail, null)
    }

    // Intentionally empty.
    private fun refreshFailedLiveData() {}

    // Intentionally empty.
    private fun refreshPendingLiveData() {}

    /**
     * The stat is appended from the sync manager's callback rather than at the time the sync is
     * requested.
     */
    private fun runBackSync(params: MessageSyncParams) {
        Logger.d("runBackSync: $params")
        channelManager.channelCacheManager.messageSyncManager
            .run(params) {
                appendLocalCacheEventStat(LocalCacheEventMeasuredOn.BACK_SYNC, LocalCacheEvent.CACHE_FETCH)
            }
    }

    /**
     * After disposal, extends the cache chunk to the newest message this collection held. Without
     * a chunk, a back sync starts from that message. If the message is past the chunk's end, a
     * target-timestamp sync extends the chunk to it. Example: chunk latestTs 500 and newest
     * message 800 extends the chunk to 800; newest message 400 does nothing. Skipped without local
     * cache, before initialization finished, or when the channel cannot be read.
     */
    private fun runPostDisposeJobs(hasBeenInitialized: Boolean) {
        Logger.d(">> $className::runPostDisposeJobs($hasBeenInitialized)")
        if (!context.useLocalCache || !hasBeenInitialized) return

        Logger.d("Message count: ${cachedMessages.size()}, Oldest message: ${cachedMessages.oldestMessage?.summarizedToString()}, latest message: ${cachedMessages.latestMessage?.summarizedToString()}")

        // backsync
        cachedMessages.latestMessage?.let { latestMessage ->
            val latestMessageTs = latestMessage.createdAt
            val channel = channelFromCache<BaseChannel>() ?: return
            val cacheChunk = channel.eitherGroupOrFeed { it.messageChunk }

            Logger.d("Previous chunk: $cacheChunk. latest messages ts : $latestMessageTs")
            if (cacheChunk == null) {
                Logger.d("Didn't have chunk. create new chunk from $latestMessageTs")
                runBackSync(MessageSyncLoopParams(channel, MessageSyncTrigger.DISPOSE, latestMessageTs))
            } else if (latestMessageTs > cacheChunk.latestTs) {
                Logger.d("Extend chunk to $latestMessageTs")
                runBackSync(
                    MessageSyncTargetTsParams(
                        channel,
                        MessageSyncTrigger.DISPOSE,
                        -1L,
                        latestMessageTs
                    )
                )
            }
        }
    }

    /**
     * Accepts a timestamp inside the window, or beyond an edge that has no more messages. The
     * bounds come from the window or, when it is empty, from the synced span. Example: with a
     * window of 100..500 and hasNext true, a message at 600 is rejected; with hasNext false it is
     * accepted. A message at 50 is accepted only when hasPrevious is false.
     */
    private fun shouldAddMessageToView(message: BaseMessage): Boolean {
        val createdAt = message.createdAt
        val oldestTs = cachedMessages.oldestMessage?.createdAt ?: oldestSyncedTs.get()
        val latestTs = cachedMessages.latestMessage?.createdAt ?: latestSyncedTs.get()

        val shouldAdd =
            oldestTs <= createdAt && createdAt <= latestTs ||
                createdAt <= oldestTs && !_hasPrevious ||
                createdAt >= latestTs && !_hasNext
        Logger.dev(
            "shouldAddMessageToView(). message: ${message.summarizedToString()}, oldestMessage: ${cachedMessages.oldestMessage?.summarizedToString()}, " +
                "oldest/latestTs: [$oldestTs/$latestTs], shouldAdd: $shouldAdd"
        )
        return shouldAdd
    }

    /**
     * Passes from INITIALIZE_STARTED onward; CREATED fails with 800100 and DISPOSED fails with
     * 800600.
     */
    @Throws(SendbirdException::class)
    private fun throwIfNotInitializeStarted() {
        when (internalCollectionLifecycle) {
            InternalCollectionLifecycle.DISPOSED -> throw SendbirdException(
                "Collection has been disposed.",
                800600
            )
            InternalCollectionLifecycle.CREATED -> throw SendbirdException(
                "Collection has not been initialized.",
                800100
            )
            else -> Unit
        }
    }

    /**
     * hasPrevious is true only when a full previousResultSize of messages lies before
     * startingPoint. hasNext takes exactHasNext when the source gave one, and otherwise uses the
     * same full-page rule after startingPoint. Example: with nextResultSize 20 and no exact value,
     * 20 messages after startingPoint keep hasNext true and 19 turn it false.
     */
    private fun updateHasPreviousAndNext(exactHasNext: Boolean?) {
        val prevCount = cachedMessages.getCountBefore(startingPoint, false)
        val nextCount = cachedMessages.getCountAfter(startingPoint, false)
        Logger.dev("params size: [${params.previousResultSize},${params.nextResultSize}], exactHasNext: $exactHasNext")
        Logger.d("count before/after: [$prevCount / $nextCount]")

        _hasPrevious = prevCount >= params.previousResultSize
        _hasNext = if (exactHasNext != null) {
            exactHasNext
        } else {
            Logger.d("manual hasNext")
            nextCount >= params.nextResultSize
        }

        Logger.d("++ hasPrevious=$_hasPrevious, hasNext=$_hasNext")
    }

    /**
     * Unlike the setIfSmaller and setIfBigger calls elsewhere, this overwrites both bounds with
     * the window's edges. An empty window leaves them as they were.
     */
    private fun updateSyncedTs() {
        Logger.d("cachedMessages empty: ${cachedMessages.isEmpty()}")
        cachedMessages.oldestMessage?.createdAt?.let { oldestSyncedTs.set(it) }
        cachedMessages.latestMessage?.createdAt?.let { latestSyncedTs.set(it) }
    }

    /**
     * Every action is computed against the window as it stood before the batch, and only then are
     * adds, updates and deletes applied. Messages with NONE are dropped. Example: a batch with one
     * new in-window message and one cached message that stopped matching gives one add and one
     * delete.
     */
    private fun upsertMessagesToCache(
        source: CollectionEventSource,
        messages: List<BaseMessage>
    ): MessageCacheUpsertResults {
        Logger.dev("source: $source, messages: ${messages.size}")
        val map = messages.groupBy { message ->
            calculateUpdateAction(message)
        }

        val addedMessages = map[UpdateAction.ADD].orEmpty()
        val updatedMessages = map[UpdateAction.UPDATE].orEmpty().toMutableList()
        val deletedMessages = map[UpdateAction.DELETE].orEmpty()

        if (params.replyType != ReplyType.NONE &&
            params.messagePayloadFilter.includeParentMessageInfo
        ) {
        }

        cachedMessages.insertAllIfNotExist(addedMessages)
        cachedMessages.updateAllIfExist(updatedMessages)
        cachedMessages.removeAllIfExist(deletedMessages)

        return MessageCacheUpsertResults(
            collectionEventSource = source,
            addedMessages = addedMessages,
            updatedMessages = updatedMessages,
            deletedMessages = deletedMessages
        )
    }

    /**
     * Runs on worker only while live, and only when the cached channel is read and
     * eitherGroupOrFeed runs the block. Change logs are requested first, then the gap check, which
     * queues its own work on its own executor.
     */
    fun checkChanges() {
        if (!isLive()) return
        worker.submitIfEnabled {
            channelFromCache<BaseChannel>()?.eitherGroupOrFeed {
                requestChangeLogs()
                internalCheckHugeGapAndFillGap()
            }
        }
    }

    /**
     * Runs under lifecycleLock. Whether initialization finished is read before super.cleanUp, and
     * that value is passed to the post-dispose jobs. All four executors are shut down with
     * shutdownNow, and both flags go false. Unless kill is set, the cache bookkeeping runs on a
     * new single-thread executor because worker is already shut down; shutdown() lets that one
     * queued task finish.
     */
    override fun cleanUp(kill: Boolean) = synchronized(lifecycleLock) {
        val hasBeenInitialized = internalCollectionLifecycle.initializeDone()
        Logger.dev(">> $className::cleanUp($kill). hasBeenInitialized: $hasBeenInitialized")

        super.cleanUp(kill)
        stopTimeoutScheduler()
        _baseChannelMessageCollectionHandler = null
        worker.shutdownNow()
        fillNextGapWorker.shutdownNow()
        fillPreviousGapWorker.shutdownNow()
        hugeGapDetectWorker.shutdownNow()
        repository.dispose()
        _hasNext = false
        _hasPrevious = false
        if (!kill) {
            Executors.newSingleThreadExecutor().run {
                submitIfEnabled {
                    runPostDisposeJobs(hasBeenInitialized)
                    channelManager.channelCacheManager.updateMessageCollectionLastAccessedAt(_channel.url)
                }
                shutdown()
            }
        }
    }

    /**
     * Replaces any earlier timer, waits one second longer than the given duration and fires once,
     * clearing the field before calling the handler. Example: 30000 ms remaining fires after 31000
     * ms.
     */
    internal fun createTimeoutScheduler(timeoutMs: Long, handler: TimeoutScheduler.TimeoutEventHandler) {
        Logger.d("createTimeoutScheduler. timeout: $timeoutMs, previous: $timeoutScheduler")
        timeoutScheduler?.stop(true)
        val newTimeoutScheduler = TimeoutScheduler(
            "bmc-auh",
            timeoutMs + 1000,
            TimeoutScheduler.TimeoutEventHandler {
                Logger.dev("timeout handler timed out")
                timeoutScheduler = null
                handler.onTimeout(null)
            }
        ).also {
            it.once()
        }
        timeoutScheduler = newTimeoutScheduler
    }

    /**
     * Disposal keeps the post-dispose cache jobs; only cleanUp(true) skips them.
     */
    override fun dispose() {
        Logger.i(">> $className::dispose()")
        cleanUp(false)
    }

    /**
     * Fills forward from oldestTs. When a prefetch is requested while hasNext is true, it makes
     * exactly one request of nextResultSize messages. Otherwise it loads pages of 100 until a page
     * is short, targetTs falls inside a page, or the source is not continuous. Each page updates
     * hasNext, raises latestSyncedTs and is inserted and reported as MESSAGE_FILL. Example:
     * nextResultSize 30 with prefetch and hasNext true gives one request of 30.
     */
    internal fun fillNextGap(isPreFetch: Boolean, oldestTs: Long, targetTs: Long) {
        Logger.d(">> $className::fillNextGap(). isPrefetch: $isPreFetch, oldestTs=$oldestTs, targetTs=$targetTs, hasNext: $_hasNext")
        if (!fillNextGapWorker.isEnabled) return

        val prefetchOnce = isPreFetch && _hasNext
        fillNextGapWorker.submitIfEnabled {
            try {
                var baseTs = oldestTs
                var shouldLoadMore: Boolean
                do {
                    val list = mutableListOf<BaseMessage>()
                    val resultList = mutableListOf<MessageUpsertResult>()
                    val limit = if (prefetchOnce) params.nextResultSize else 100
                    val result = repository.loadNext(baseTs, limit, _hasNext, GetMessagesSource.INTERNAL_FILL_GAP)
                    val messagesResult = result.messagesResult
                    Logger.d(">> $className::fillNextGap(). fillNextGap source: ${result.source}, continuous: ${result.source.isContinuous}, size: ${result.messagesResult}")
                    // Returns from the whole task, so no further pages are requested and
                    // latestSyncedTs stays where it was.
                    if (!result.source.isContinuous) {
                        Logger.d(">> $className::fillNextGap() not continuous. stopping.")
                        return@submitIfEnabled
                    }
                    if (result.source == LoadSource.Api) {
                        appendLocalCacheEventStat(LocalCacheEventMeasuredOn.GAP_CHECK, LocalCacheEvent.CACHE_FETCH)
                    }

                    list += messagesResult.messages
                    resultList += result.upsertResults

                    // An exact hasNext from the result wins. Otherwise hasNext can only be lowered
                    // here, when the counted messages fall short of the request limit.
                    val hasNext = result.messagesResult.hasNext
                    if (hasNext != null) {
                        _hasNext = hasNext
                    } else if (_hasNext) {
                        Logger.d("manual hasNext in fillNextGap")
                        _hasNext = params.countExceptSameTsMessages(messagesResult.messages, baseTs) >= limit
                    }

                    // An empty page gives 0 here; setIfBigger ignores it, and the short-page rule
                    // ends the loop.
                    baseTs = list.getLatestTsIfSorted()
                    latestSyncedTs.setIfBigger(baseTs)
                    shouldLoadMore = !prefetchOnce && shouldFillMore(list, limit, targetTs)
                    Logger.d("fillNextGap. prefetchOnce: $prefetchOnce baseTs: $baseTs, targetTs: $targetTs, shouldLoadMore: $shouldLoadMore")

                    val correctedList = excludeLocalUpdatedMessages(cachedMessages.insertAllIfNotExist(list), resultList)
                    if (correctedList.isNotEmpty()) {
                        runOnThreadOption(this) { notifyMessagesAdded(CollectionEventSource.MESSAGE_FILL, correctedList) }
                    }
                    val sentMessages = resultList.filterMapToSentMessages()
                    if (sentMessages.isNotEmpty()) {
                        runOnThreadOption(this) { notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, sentMessages) }
                    }
                } while (shouldLoadMore)
            } catch (e: Exception) {
                Logger.dev(e)
            }
        }
    }

    /**
     * Read from the channel cache on every access rather than from the window, filtered by params
     * and sorted with comparator. Empty until initialize() has started.
     */
    val failedMessages: List<BaseMessage>
        get() {
            if (!internalCollectionLifecycle.initializeStarted()) {
                Logger.w("Collection is not initialized.")
                return emptyList()
            }

            return channelManager
                .channelCacheManager
                .loadFailedMessages(_channel)
                .filter { msg -> params.belongsTo(msg) }
                .sortedWith(comparator)
        }

    /**
     * Returns false until the lifecycle passes initializeCache(), even though _hasNext already
     * holds a value from construction.
     */
    val hasNext: Boolean
        get() {
            if (!internalCollectionLifecycle.initializeCache()) {
                Logger.w("Collection is not initialized.")
                return false
            }
            return _hasNext
        }

    val hasPrevious: Boolean
        get() {
            if (!internalCollectionLifecycle.initializeCache()) {
                Logger.w("Collection is not initialized.")
                return false
            }
            return _hasPrevious
        }

    /**
     * Same source and rules as failedMessages, but for pending messages.
     */
    val pendingMessages: List<BaseMessage>
        get() {
            if (!internalCollectionLifecycle.initializeStarted()) {
                Logger.w("Collection is not initialized.")
                return emptyList()
            }

            return channelManager
                .channelCacheManager
                .loadPendingMessages(_channel)
                .filter { msg -> params.belongsTo(msg) }
                .sortedWith(comparator)
        }

    /**
     * A copy of the window, so changes made by the caller do not reach cachedMessages.
     */
    val succeededMessages: List<BaseMessage>
        get() {
            if (!internalCollectionLifecycle.initializeCache()) {
                Logger.w("Collection is not initialized.")
                return emptyList()
            }
            return cachedMessages.copyToList()
        }

    /**
     * Reported as an update only; the window is not changed here.
     */
    fun handleLocalMessageCancelled(canceledMessage: BaseMessage) {
        if (!isCurrentChannel(canceledMessage.channelUrl)) return
        notifyMessagesUpdated(
            CollectionEventSource.LOCAL_MESSAGE_CANCELED,
            listOf(canceledMessage)
        )
        refreshPendingLiveData()
    }

    /**
     * Reacts to a local change in a message's send state for this channel. The message is cloned
     * first, so the copy inserted into the window is not the instance held by the upsert result.
     * NOTHING results, other channels and messages outside the params are ignored.
     */
    internal fun handleLocalMessageUpserted(upsertResult: MessageUpsertResult) {
        Logger.d("onLocalMessageUpserted($upsertResult)")
        val message = upsertResult.upsertedMessage.let {
            BaseMessage.clone(it)
        } ?: return
        val deletedMessage = upsertResult.deletedMessage

        if (!isCurrentChannel(message.channelUrl)) {
            Logger.d("doesn't belong to current channel. current: ${_channel.url}, upserted channel: ${message.channelUrl}")
            return
        }

        if (upsertResult.type == UpsertType.NOTHING) {
            Logger.dev("result type NOTHING")
            return
        }

        if (!params.belongsTo(message)) {
            Logger.d("message(${message.summarizedToString()}) doesn't belong to param")
            return
        }

        when (upsertResult.type) {
            // A reply is reported only after its parent info has been attached on worker, so it
            // arrives later than a message without a parent.
            UpsertType.PENDING_CREATED -> {
                if (message.parentMessageId > 0L) {
                    applyParentMessageAndNotify(message)
                } else {
                    notifyMessagesAdded(CollectionEventSource.LOCAL_MESSAGE_PENDING_CREATED, listOf(message))
                }
            }
            UpsertType.PENDING_TO_FAILED -> {
                // Reported only when the result also carries the deleted pending copy.
                if (deletedMessage != null) notifyMessagesUpdated(CollectionEventSource.LOCAL_MESSAGE_FAILED, listOf(message))
            }
            UpsertType.FAILED_TO_PENDING -> {
                notifyMessagesUpdated(CollectionEventSource.LOCAL_MESSAGE_RESEND_STARTED, listOf(message))
            }
            // With hasNext false the window reaches the newest messages, so the sent message joins
            // it and is reported as an update. With hasNext true it would lie beyond the window,
            // so only the old pending or failed copy is reported as deleted.
            UpsertType.PENDING_TO_SUCCEEDED, UpsertType.FAILED_TO_SUCCEEDED -> {
                if (!_hasNext) {
                    val list = cachedMessages.insertAllIfNotExist(listOf(message))
                    if (list.isNotEmpty()) notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, list)
                } else if (deletedMessage != null) {
                    notifyMessagesDeleted(CollectionEventSource.EVENT_MESSAGE_SENT, listOf(deletedMessage))
                }
            }
            UpsertType.TRANSLATED -> {
                // replace
                val replaced = cachedMessages.updateIfExist(message)
                if (replaced) {
                    notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_UPDATED, listOf(message))
                }
            }
            else -> Unit
        }

        when (upsertResult.type) {
            UpsertType.PENDING_CREATED, UpsertType.PENDING_TO_SUCCEEDED -> {
                refreshPendingLiveData()
            }
            UpsertType.PENDING_TO_FAILED, UpsertType.FAILED_TO_PENDING -> {
                refreshPendingLiveData()
                refreshFailedLiveData()
            }
            UpsertType.FAILED_TO_SUCCEEDED -> {
                refreshFailedLiveData()
            }
            else -> Unit
        }
    }

    /**
     * Uses the largest value in messageOffset as the cutoff. Whatever removeAllBefore takes out of
     * the window is reported as deleted with EVENT_CHANNEL_CHANGED.
     */
    fun handleMessageOffsetTimestampChanged(channel: BaseChannel) {
        if (!isCurrentChannel(channel.url)) return

        channel.eitherGroupOrFeed { groupChannel ->
            val offset = groupChannel.messageOffset.max()
            Logger.d("onMessageOffsetTimestampChanged. offset: $offset")
            val deletedMessages = cachedMessages.removeAllBefore(offset)
            notifyMessagesDeleted(
                CollectionEventSource.EVENT_CHANNEL_CHANGED,
                deletedMessages
            )
        }
    }

    fun handleMessageUpdateAckReceived(channel: BaseChannel, message: BaseMessage) {
        if (!isCurrentChannel(channel.url)) return
        onMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_UPDATED, channel, listOf(message))
    }

    /**
     * Allowed once for each collection: a disposed or already-started collection gets both init
     * callbacks with an error. The lifecycle moves to INITIALIZE_STARTED at once, and the rest
     * runs on worker in a fixed order. That order is: reset flags and window, load from cache and
     * call onCacheResult, decide the cache hit, load from the API or reuse the cache and call
     * onApiResult, report sent messages, request change logs, and refresh the channel.
     */
    @Synchronized
    fun initialize(initPolicy: MessageCollectionInitPolicy, handler: MessageCollectionInitHandler?) {
        Logger.d(">> $className::init(), startingPoint=$startingPoint")

        if (isDisposed()) {
            handler?.onInitializeException(InitializeError.COLLECTION_DISPOSED)
            return
        }

        if (internalCollectionLifecycle.initializeStarted()) {
            handler?.onInitializeException(InitializeError.INVALID_INITIALIZATION)
            return
        }

        messageCollectionInitPolicy = initPolicy
        internalCollectionLifecycle = InternalCollectionLifecycle.INITIALIZE_STARTED
        statCollectorManager.append(
            LocalCacheStat(
                context.useLocalCache,
                LocalCacheStat.CollectionInterfaceStat(
                    isOtherMessageCollectionInitialzed = true,
                    initPolicy = initPolicy.toString()
                )
            )
        )

        worker.submitIfEnabled {
            // A second guard inside the task: if the cache step has already run, this request is
            // rejected.
            if (internalCollectionLifecycle.initializeCache()) {
                handler?.onInitializeException(InitializeError.INVALID_INITIALIZATION)
                return@submitIfEnabled
            }
            // The flags are reset to their construction values before the cache load.
            _hasPrevious = true
            _hasNext = startingPoint != Long.MAX_VALUE
            cachedMessages.clear()
            var cacheHasNext: Boolean? = null
            // The chunk is read before the cache load, and that snapshot is what checkCacheHit and
            // processApiException compare against.
            val cacheChunk = channelFromCache<BaseChannel>()
                ?.eitherGroupOrFeed { it.messageChunk }
                ?.copy()

            when (val cacheResult = initializeCache()) {
                is Either.Left -> {
                    val messagesResult = cacheResult.value
                    cachedMessages.addAll(messagesResult.messages)
                    cacheHasNext = messagesResult.hasNext
                    notifyDataSetChanged(true)
                    if (handler != null) {
                        runOnThreadOption(handler) { it.onCacheResult(messagesResult.messages, null) }
                    }
                }
                is Either.Right -> {
                    if (handler != null) {
                        runOnThreadOption(handler) { it.onCacheResult(null, cacheResult.value) }
                    }
                }
            }

            // Compared against the window that was just filled from cache; this call may also
            // replace _channel.
            val cacheHitResult = checkCacheHit(cacheChunk, cachedMessages.copyToList())
            appendLocalCacheEventStat(
                LocalCacheEventMeasuredOn.INITIAL_LOAD,
                if (cacheHitResult is CacheHitResult.CacheHit) LocalCacheEvent.CACHE_HIT else LocalCacheEvent.CACHE_MISS
            )

            when (val apiResult = initializeApi(initPolicy, cacheChunk, cacheHitResult, cacheHasNext)) {
                is Either.Left -> {
                    notifyDataSetChanged()
                    val loadResult = apiResult.value
                    // The handler gets loadResult.messages, and sent-message upserts are then
                    // reported separately as updates.
                    runOnThreadOption(handler) { it.onApiResult(loadResult.messages, null) }
                    val upsertToSentMessages = loadResult.upsertToSentMessages
                    if (upsertToSentMessages.isNotEmpty()) {
                        notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, upsertToSentMessages)
                    }
                }
                is Either.Right -> {
                    if (handler != null) {
                        runOnThreadOption(handler) { it.onApiResult(null, apiResult.value) }
                    }
                }
            }

            // Change logs are requested after the API step, so their default timestamp comes from
            // the oldest message of the loaded window.
            requestChangeLogs()
            processChannelRefresh(cacheHitResult)
        }
    }

    /**
     * Reconciles the window with the server on its own executor. An empty window is reloaded
     * around startingPoint. If hasNext is true and the synced span already covers the window, only
     * the prefetch runs. Otherwise the repository's huge-gap check decides: a huge gap is reported
     * and nothing is filled. Without a huge gap, the returned messages widen the synced span and
     * are inserted, and fillNextGap and fillPreviousGap cover the rest. If the check throws, both
     * fills run without its result.
     */
    internal fun internalCheckHugeGapAndFillGap() {
        Logger.d(
            "internalCheckHugeGapAndFillGap(). cachedMessages size=${cachedMessages.size()}, hasNext: " +
                "$_hasNext, prefetchMessagesOnReconnect: $prefetchMessagesOnReconnect"
        )
        if (!hugeGapDetectWorker.isEnabled || !isLive()) return

        hugeGapDetectWorker.submitIfEnabled {
            try {
                throwIfNotLive()
            } catch (e: SendbirdException) {
                return@submitIfEnabled
            }
            if (cachedMessages.size() <= 0) {
                fillPreviousAndNextBlocking(startingPoint)
                return@submitIfEnabled
            }

            val oldestSynced = oldestSyncedTs.get()
            val latestSynced = latestSyncedTs.get()
            val oldestCachedTs = cachedMessages.oldestMessage!!.createdAt
            // With hasNext false the window already reaches the newest message, so the forward
            // target is Long.MAX_VALUE, meaning everything after the synced span.
            val latestCachedTs = if (_hasNext) cachedMessages.latestMessage!!.createdAt else Long.MAX_VALUE

            // Example: a synced span of [100, 900] and a window of [200, 800] with hasNext true
            // count as synced. hasNext false always skips this shortcut.
            if (_hasNext && oldestSynced <= oldestCachedTs && latestSynced >= latestCachedTs) {
                Logger.d("internalCheckHugeGapAndFillGap(). messages synced. prefetching")
                if (prefetchMessagesOnReconnect) {
                    fillNextGap(true, latestSynced, latestCachedTs)
                }
                return@submitIfEnabled
            }

            try {
                // The check receives both window edges, both synced bounds, and how many window
                // messages lie beyond each synced bound.
                val gapCheckParams = GapCheckParams(
                    _channel.url,
                    _channel.channelType,
                    oldestCachedTs,
                    oldestSynced,
                    cachedMessages.getCountBefore(oldestSynced, true),
                    latestSynced,
                    latestCachedTs,
                    cachedMessages.getCountAfter(latestSynced, true)
                )
                val (hugeGap, gapCheckResult) = repository.checkHugeGap(gapCheckParams)
                Logger.dev("internalCheckHugeGapAndFillGap(). hugeGap: $hugeGap, hasMore: [${gapCheckResult?.prevHasMore}, ${gapCheckResult?.nextHasMore}]")
                Logger.dev("size: [${gapCheckResult?.prevMessages?.size}, ${gapCheckResult?.nextMessages?.size}]")
                appendLocalCacheEventStat(LocalCacheEventMeasuredOn.GAP_CHECK, LocalCacheEvent.CACHE_FETCH)

                if (hugeGap) {
                    runOnThreadOption(this) { notifyHugeGapDetected() }
                    return@submitIfEnabled
                }
                if (gapCheckResult == null) return@submitIfEnabled

                if (gapCheckResult.prevMessages.isNotEmpty()) {
                    oldestSyncedTs.setIfSmaller(gapCheckResult.prevMessages.getOldestTsIfSorted())
                }
                if (gapCheckResult.nextMessages.isNotEmpty()) {
                    latestSyncedTs.setIfBigger(gapCheckResult.nextMessages.getLatestTsIfSorted())
                }

                val messages = mutableListOf<BaseMessage>()
                messages.addAll(gapCheckResult.nextMessages)
                messages.addAll(gapCheckResult.prevMessages)
                if (messages.isNotEmpty()) {
                    val correctedList = excludeLocalUpdatedMessages(
                        cachedMessages.insertAllIfNotExist(messages),
                        gapCheckResult.upsertResults
                    )
                    if (correctedList.isNotEmpty()) {
                        runOnThreadOption(this) { notifyMessagesAdded(CollectionEventSource.MESSAGE_FILL, correctedList) }
                    }
                    val sentMessages = gapCheckResult.upsertResults.filterMapToSentMessages()
                    if (sentMessages.isNotEmpty()) {
                        runOnThreadOption(this) { notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, sentMessages) }
                    }
                }

                // nextHasMore true starts a full forward fill toward latestCachedTs. When only
                // prefetch is enabled, a prefetch request is made instead.
                if (gapCheckResult.nextHasMore || prefetchMessagesOnReconnect) {
                    fillNextGap(!gapCheckResult.nextHasMore, latestSyncedTs.get(), latestCachedTs)
                }
                if (gapCheckResult.prevHasMore) {
                    // Fills backward from the oldest synced timestamp to the oldest cached one.
                    fillPreviousGap(oldestCachedTs, oldestSyncedTs.get())
                }
            } catch (e: SendbirdException) {
                // When the check fails, the forward fill runs only with prefetch on, while the
                // backward fill always runs.
                Logger.dev("hugegap exception: ${Log.getStackTraceString(e)}")
                Logger.dev("Manually filling gap.")
                if (prefetchMessagesOnReconnect) {
                    fillNextGap(true, latestSyncedTs.get(), latestCachedTs)
                }
                fillPreviousGap(oldestCachedTs, oldestSyncedTs.get())
            }
        }
    }

    fun isCurrentChannel(channelUrl: String) = channelUrl == _channel.url

    /**
     * Loads the page after the window on worker. The public hasNext getter is checked before
     * queueing and again inside the task. The base timestamp is the window's newest message, or
     * latestSyncedTs when the window is empty. The handler is called from the finally block, so
     * every path inside the task reaches it: with an error, with the messages, or with an empty
     * result when hasNext turned false in the meantime.
     */
    fun loadNext(handler: BaseMessagesHandler?) {
        Logger.d(">> $className::loadNext(). hasNext: $_hasNext, isLive: ${isLive()}")
        if (hasNext && isLive()) {
            worker.submitIfEnabled {
                val error = AtomicReference<SendbirdException>()
                val loadResult = AtomicReference<LoadResult>()
                try {
                    throwIfNotLive()
                    if (!hasNext) {
                        loadResult.set(LoadResult())
                        return@submitIfEnabled
                    }

                    val latestMessage = cachedMessages.latestMessage
                    // There is no gap when the window's newest message is not past the synced
                    // span, and an empty window counts as no gap. Only then can a continuous load
                    // extend latestSyncedTs.
                    val hasNoGap = (latestMessage?.createdAt ?: Long.MIN_VALUE) <= latestSyncedTs.get()
                    val ts = latestMessage?.createdAt ?: latestSyncedTs.get()
                    Logger.d(">> $className::loadNext(). latestMessage: ${latestMessage?.messageId}, hasNoGap: $hasNoGap, ts: $ts")
                    val result = repository.loadNext(
                        ts,
                        hasNext = _hasNext,
                        source = GetMessagesSource.EXTERNAL_COLLECTION
                    )
                    val measuredOn = LocalCacheEventMeasuredOn.LOAD_NEXT
                    appendLocalCacheEventStat(
                        measuredOn,
                        if (result.isCacheHit) LocalCacheEvent.CACHE_HIT else LocalCacheEvent.CACHE_MISS
                    )
                    if (!result.isCacheHit && result.isChunkExtended) {
                        appendLocalCacheEventStat(measuredOn, LocalCacheEvent.CACHE_FETCH)
                    }

                    val messagesResult = result.messagesResult
                    val correctedList = excludeLocalUpdatedMessages(
                        cachedMessages.insertAllIfNotExist(messagesResult.messages),
                        result.upsertResults
                    )
                    val sentMessages = result.upsertResults.filterMapToSentMessages()
                    loadResult.set(LoadResult(correctedList, sentMessages))

                    val source = result.source
                    val count = params.countExceptSameTsMessages(messagesResult.messages, ts)
                    Logger.dev(">> $className::loadNext() result: $messagesResult. params size: ${params.nextResultSize}, count : $count")
                    val prevHasNext = _hasNext
                    // An exact hasNext from the repository wins; otherwise a full nextResultSize
                    // of counted messages keeps it true.
                    _hasNext = messagesResult.hasNext ?: run {
                        Logger.d("manual hasNext")
                        count >= params.nextResultSize
                    }
                    Logger.d(">> $className::loadNext(). source: $source, messages: $messagesResult, messageCount: $count, prevHasNext: $prevHasNext, hasNext: $_hasNext")

                    // When this load reaches the end, the rest of the cache is appended, so the
                    // caller gets everything up to the newest cached message in the same result.
                    if (prevHasNext && !_hasNext) {
                        cachedMessages.latestMessage?.createdAt?.let { latestTs ->
                            val cachedList = cachedMessages.insertAllIfNotExist(
                                repository.loadNextFromCacheUntilEnd(latestTs)
                            )
                            if (cachedList.isNotEmpty()) {
                                loadResult.get().messages.addAll(cachedList)
                            }
                            Logger.d("-- list size = ${cachedList.size}")
                        }
                    }

                    Logger.d("source=$source, hasNoGap=$hasNoGap")
                    if (source.isContinuous && hasNoGap) {
                        cachedMessages.latestMessage?.let { latestSyncedTs.setIfBigger(it.createdAt) }
                    }
                    Logger.d("cached latest=${cachedMessages.latestMessage?.createdAt}, syncedLatest=${latestSyncedTs.get()}")
                } catch (e: Exception) {
                    error.set(SendbirdException(e))
                } finally {
                    runOnThreadOption(this) {
                        val exception = error.get()
                        val result = loadResult.get()
                        if (exception != null || result == null) {
                            handler?.onResult(null, exception)
                        } else {
                            handler?.onResult(result.messages, null)
                            if (result.upsertToSentMessages.isNotEmpty()) {
                                notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, result.upsertToSentMessages)
                            }
                        }
                    }
                }
            }
            return
        }

        // Not loadable: CREATED, INITIALIZE_STARTED and INITIALIZED_CACHE get 800100, DISPOSED
        // gets 800600, and any other state gets an empty list with no error.
        runOnThreadOption(handler) {
            when (internalCollectionLifecycle) {
                InternalCollectionLifecycle.CREATED,
                InternalCollectionLifecycle.INITIALIZE_STARTED,
                InternalCollectionLifecycle.INITIALIZED_CACHE -> it.onResult(
                    null,
                    SendbirdException("Collection has not been initialized.", 800100)
                )

                InternalCollectionLifecycle.DISPOSED -> it.onResult(null, SendbirdException("Collection has been disposed.", 800600))
                else -> it.onResult(emptyList(), null)
            }
        }
    }

    /**
     * Mirrors loadNext toward older messages, with two differences: hasPrevious changes only when
     * the repository returns a value for it, and no cache tail is appended.
     */
    fun loadPrevious(handler: BaseMessagesHandler?) {
        Logger.d(">> $className::loadPrevious(). hasPrevious: $_hasPrevious, isLive: ${isLive()}")
        if (hasPrevious && isLive()) {
            worker.submitIfEnabled {
                val error = AtomicReference<SendbirdException>()
                val loadResult = AtomicReference<LoadResult>()
                try {
                    throwIfNotLive()
                    if (!hasPrevious) {
                        loadResult.set(LoadResult())
                        return@submitIfEnabled
                    }

                    val oldestMessage = cachedMessages.oldestMessage
                    // An empty window counts as no gap; otherwise the window's oldest message must
                    // not be older than the start of the synced span.
                    val hasNoGap = (oldestMessage?.createdAt ?: Long.MAX_VALUE) >= oldestSyncedTs.get()
                    val ts = oldestMessage?.createdAt ?: oldestSyncedTs.get()
                    Logger.d(">> $className::loadPrevious(). oldestMessage: ${oldestMessage?.messageId}, hasNoGap: $hasNoGap, ts: $ts")
                    val result = repository.loadPrevious(
                        ts,
                        source = GetMessagesSource.EXTERNAL_COLLECTION
                    )
                    val messagesResult = result.messagesResult
                    val source = result.source
                    val count = params.countExceptSameTsMessages(messagesResult.messages, ts)
                    Logger.dev(">> $className::loadPrevious(). params size: ${params.previousResultSize}, count : $count")
                    result.hasPrevious?.let { _hasPrevious = it }
                    Logger.d(">> $className::loadPrevious(). source: $source, messages: ${messagesResult.messages.size}, messageCount: $count, hasPrevious: $_hasPrevious")

                    val correctedList = excludeLocalUpdatedMessages(
                        cachedMessages.insertAllIfNotExist(messagesResult.messages),
                        result.upsertResults
                    )
                    loadResult.set(LoadResult(correctedList, result.upsertResults.filterMapToSentMessages()))

                    val measuredOn = LocalCacheEventMeasuredOn.LOAD_PREV
                    appendLocalCacheEventStat(
                        measuredOn,
                        if (result.isCacheHit) LocalCacheEvent.CACHE_HIT else LocalCacheEvent.CACHE_MISS
                    )
                    if (!result.isCacheHit && result.isChunkExtended) {
                        appendLocalCacheEventStat(measuredOn, LocalCacheEvent.CACHE_FETCH)
                    }

                    Logger.d("source=$source, hasNoGap=$hasNoGap")
                    if (source.isContinuous && hasNoGap) {
                        cachedMessages.oldestMessage?.let { oldestSyncedTs.setIfSmaller(it.createdAt) }
                    }
                } catch (e: Exception) {
                    error.set(SendbirdException(e))
                } finally {
                    runOnThreadOption(this) {
                        val exception = error.get()
                        val result = loadResult.get()
                        if (exception != null || result == null) {
                            handler?.onResult(null, exception)
                        } else {
                            handler?.onResult(result.messages, null)
                            if (result.upsertToSentMessages.isNotEmpty()) {
                                notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, result.upsertToSentMessages)
                            }
                        }
                    }
                }
            }
            return
        }

        runOnThreadOption(handler) {
            when (internalCollectionLifecycle) {
                InternalCollectionLifecycle.CREATED,
                InternalCollectionLifecycle.INITIALIZE_STARTED,
                InternalCollectionLifecycle.INITIALIZED_CACHE -> it.onResult(
                    null,
                    SendbirdException("Collection has not been initialized.", 800100)
                )

                InternalCollectionLifecycle.DISPOSED -> it.onResult(
                    null,
                    SendbirdException("Collection has been disposed.", 800600)
                )
                else -> it.onResult(emptyList(), null)
            }
        }
    }

    /**
     * The channel's cache entry is deleted even while the collection is not live; the handler is
     * told only while it is live.
     */
    fun notifyChannelDeleted(collectionEventSource: CollectionEventSource, eventDetail: EventDetail, channelUrl: String) {
        Logger.dev("source: $collectionEventSource, detail: $eventDetail")

        // clean up channel cache
        val isPublic = _channel.eitherGroupOrFeed { it.isPublic } ?: false
        channelManager.channelCacheManager.deleteChannel(_channel.url, isPublic)
        if (!isLive()) return
        runOnThreadOption(_baseChannelMessageCollectionHandler) {
            it.onChannelDeleted(collectionEventSource, eventDetail, channelUrl)
        }
    }

    fun notifyChannelUpdated(collectionEventSource: CollectionEventSource, eventDetail: EventDetail) {
        Logger.dev("source: $collectionEventSource, detail: $eventDetail")

        if (!isLive()) return
        val channel = _channel
        runOnThreadOption(_baseChannelMessageCollectionHandler) {
            it.onChannelUpdated(collectionEventSource, eventDetail, channel)
        }
    }

    /**
     * Same delivery gate and payload filtering as notifyMessagesAdded.
     */
    fun notifyMessagesUpdated(
        collectionEventSource: CollectionEventSource,
        messages: List<BaseMessage>,
        notifyDataSetChanged: Boolean = true
    ) {
        Logger.dev("source: $collectionEventSource, messages: ${messages.size}")
        if (messages.isNotEmpty()) {
            if (!isLive() && (!internalCollectionLifecycle.initializeStarted() || !isLocalSource(collectionEventSource))) {
                return
            } else if (!isLive()) {
                Logger.dev("init started. local source: $collectionEventSource")
            }
            filterMessagePayload(messages)
            val channel = _channel
            runOnThreadOption(_baseChannelMessageCollectionHandler) {
                it.onMessagesUpdated(channel, collectionEventSource, messages)
            }
            if (notifyDataSetChanged) notifyDataSetChangedExceptLocalSource(collectionEventSource)
        }
    }

    /**
     * Without prefetch, hasNext is forced to true so that loadNext will again ask for messages
     * after the window. Change logs and the gap check then run through checkChanges.
     */
    override fun onAuthenticated() {
        Logger.i(">> BaseMessageCollection::onAuthenticated()")
        Logger.d("prefetchMessagesOnReconnect: $prefetchMessagesOnReconnect, hasNext: $_hasNext")
        if (!prefetchMessagesOnReconnect) _hasNext = true
        checkChanges()
    }

    override fun onAuthenticating(fromReconnect: Boolean) {
        Logger.i(">> BaseMessageCollection::onAuthenticating(), fromReconnect$fromReconnect")
    }

    override fun onChannelDeleted(
        collectionEventSource: CollectionEventSource,
        eventDetail: EventDetail,
        channel: BaseChannel
    ) = onChannelDeleted(collectionEventSource, eventDetail, channel.url, channel.channelType)

    override fun onChannelUpdated(collectionEventSource: CollectionEventSource, eventDetail: EventDetail, channel: BaseChannel) {
        Logger.d(">> $className::onChannelUpdated() source=$collectionEventSource, detail: $eventDetail")
        if (isCurrentChannel(channel.url)) {
            notifyChannelUpdated(collectionEventSource, eventDetail)
        }
    }

    override fun onChannelsUpdated(collectionEventSource: CollectionEventSource, eventDetail: EventDetail, channels: List<BaseChannel>) {
        Logger.d(">> $className::onChannelsUpdated() source=$collectionEventSource, detail: $eventDetail")
        channels.firstOrNull { isCurrentChannel(it.url) }?.let {
            notifyChannelUpdated(collectionEventSource, eventDetail)
        }
    }

    /**
     * A mute with time left arms the unmute check; a null restriction or a non-positive duration
     * cancels any pending timer.
     */
    override fun onCurrentUserMuteChanged(restrictionInfo: RestrictionInfo?) {
        Logger.d("onCurrentUserMuteChanged. restrictionInfo: $restrictionInfo")
        if (restrictionInfo == null || restrictionInfo.remainingDuration <= 0) {
            stopTimeoutScheduler()
            return
        }
        createTimeoutScheduler(
            restrictionInfo.remainingDuration,
            TimeoutScheduler.TimeoutEventHandler { checkMutedInfo(MutedState.UNMUTED) }
        )
    }

    /**
     * The mute timer is cancelled here and is armed again only by a later mute change or a channel
     * refresh.
     */
    override fun onDisconnected(logout: Boolean) {
        Logger.i(">> BaseMessageCollection::onDisconnected(), logout: $logout")
        stopTimeoutScheduler()
    }

    /**
     * New messages join the window only when it reaches the newest messages, that is, when hasNext
     * is false. Otherwise they lie beyond the window until loadNext reaches them.
     */
    override fun onMessageAdded(collectionEventSource: CollectionEventSource, channel: BaseChannel, message: BaseMessage) {
        Logger.i(">> $className::onMessageAdded($collectionEventSource, ${channel.url}, ${message.summarizedToString()}). currentChannel: ${_channel.url}, hasNext: $_hasNext")
        if (isCurrentChannel(channel.url) && !_hasNext) {
            notifyCacheUpsertResults(upsertMessagesToCache(collectionEventSource, listOf(message)))
        }
    }

    /**
     * Only a message that was present in the window is reported.
     */
    override fun onMessageDeleted(collectionEventSource: CollectionEventSource, channel: BaseChannel, msgId: Long) {
        Logger.d(">> $className::onMessageDeleted($collectionEventSource, ${channel.url}, $msgId). currentChannel: ${_channel.url}")
        if (isCurrentChannel(channel.url)) {
            cachedMessages.removeByMessageId(msgId)?.let {
                notifyMessagesDeleted(collectionEventSource, listOf(it))
            }
        }
    }

    override fun onMessagesUpdated(
        collectionEventSource: CollectionEventSource,
        channel: BaseChannel,
        messages: List<BaseMessage>
    ) {
        Logger.d(">> $className::onMessageUpdated($collectionEventSource, ${channel.url}, ${messages.map { it.summarizedToString() }}). currentChannel: ${_channel.url}")
        if (isCurrentChannel(channel.url)) {
            notifyCacheUpsertResults(upsertMessagesToCache(collectionEventSource, messages))
        }
    }

    /**
     * The lifecycle is checked before queueing, to return an immediate error, and again on worker,
     * because the collection may be disposed in between.
     */
    fun removeAllFailedMessages(handler: CompletionHandler?) {
        Logger.d(">> $className::removeAllFailedMessages(). lifecycle: $internalCollectionLifecycle")
        try {
            throwIfNotInitializeStarted()
        } catch (e: SendbirdException) {
            runOnThreadOption(handler) { it.onResult(e) }
            return
        }
        worker.submitIfEnabled {
            try {
                throwIfNotInitializeStarted()
                channelManager.channelCacheManager.deleteAllFailedMessages(_channel)
                runOnThreadOption(handler) { it.onResult(null) }
            } catch (e: Exception) {
                runOnThreadOption(handler) { it.onResult(SendbirdException(e)) }
            }
        }
    }

    /**
     * The handler receives the request IDs that deleteFailedMessages returns.
     */
    fun removeFailedMessages(failedMessages: List<BaseMessage>, handler: RemoveFailedMessagesHandler?) {
        Logger.d(">> $className::removeFailedMessages(). size: ${failedMessages.size}. lifecycle: $internalCollectionLifecycle")
        try {
            throwIfNotInitializeStarted()
        } catch (e: SendbirdException) {
            runOnThreadOption(handler) { it.onResult(null, e) }
            return
        }
        worker.submitIfEnabled {
            try {
                throwIfNotInitializeStarted()
                val requestIds = channelManager.channelCacheManager.deleteFailedMessages(_channel, failedMessages)
                Logger.dev(">> $className::removeFailedMessages(). deleted: ${requestIds.size}")
                runOnThreadOption(handler) { it.onResult(requestIds, null) }
            } catch (e: Exception) {
                runOnThreadOption(handler) { it.onResult(null, SendbirdException(e)) }
            }
        }
    }

    /**
     * The repository gets a TokenDataSource with the stored token, a default timestamp and a way
     * to clear the token. The default timestamp is the window's oldest message, or
     * context.changelogBaseTs when the window is empty. A successful result stores the new token,
     * upserts the updated messages, removes the deleted IDs and reports everything as one
     * MESSAGE_CHANGELOG batch. A failed result changes nothing.
     */
    open fun requestChangeLogs() {
        Logger.d(">> $className::requestChangeLogs()")
        if (!isLive()) return

        repository.requestMessageChangeLogs(
            object : TokenDataSource {
                override fun getDefaultTimestamp(): Long? {
                    val oldestMessage = cachedMessages.oldestMessage
                    if (oldestMessage != null) {
                        Logger.dev("oldestMessage=${oldestMessage.messageId}, ts=${oldestMessage.createdAt}")
                        return oldestMessage.createdAt
                    }
                    Logger.dev("changelogBaseTs=${context.changelogBaseTs}")
                    return context.changelogBaseTs
                }

                override fun getToken(): String? = lastSyncedToken

                override fun invalidateToken() {
                    lastSyncedToken = null
                }
            }
        ) { result ->
            if (result is Either.Left) {
                val changeLogsResult = result.value
                lastSyncedToken = changeLogsResult.token
                val upsertResults = upsertMessagesToCache(
                    CollectionEventSource.MESSAGE_CHANGELOG,
                    changeLogsResult.updatedMessages
                )
                upsertResults.addDeletedMessages(cachedMessages.removeAllByMessageId(changeLogsResult.deletedMessageIds))
                notifyCacheUpsertResults(upsertResults)
            }
        }
    }

    internal fun stopTimeoutScheduler() {
        Logger.d("stopTimeoutScheduler. $timeoutScheduler")
        timeoutScheduler?.stop(true)
        timeoutScheduler = null
    }

    /**
     * The mute timer is stopped before the deletion is reported.
     */
    override fun onChannelDeleted(
        collectionEventSource: CollectionEventSource,
        eventDetail: EventDetail,
        channelUrl: String,
        channelType: ChannelType
    ) {
        Logger.d(">> $className::onChannelDeleted() source=$collectionEventSource, detail=$eventDetail")
        if (isCurrentChannel(channelUrl)) {
            stopTimeoutScheduler()
            notifyChannelDeleted(collectionEventSource, eventDetail, channelUrl)
        }
    }

    /**
     * checkCacheHit passes showLatestMessage as true because it needs the channel's lastMessage.
     */
    @Throws(SendbirdException::class)
    abstract fun refreshChannelByApiBlocking(showLatestMessage: Boolean = false): T
}

/**
 * Reads only the first and last elements, so the result is correct for lists sorted in either
 * direction. An empty list gives 0. Example: [900, 500, 100] gives 900.
 */
internal fun Collection<BaseMessage>.getLatestTsIfSorted(): Long {
    Logger.dev("getLatestTs(). size: $size")

    if (isEmpty()) {
        return 0
    }

    val first = first()
    val last = last()
    Logger.dev("getLatestTs(). firstMessage: [${first.messageId}/${first.createdAt}], lastMessage: [${last.messageId}/${last.createdAt}]")
    return max(first.createdAt, last.createdAt)
}

/**
 * Uses the same first-and-last rule; an empty list gives Long.MAX_VALUE. Example: [100, 500, 900]
 * gives 100.
 */
internal fun Collection<BaseMessage>.getOldestTsIfSorted(): Long {
    Logger.dev("getOldestTs(). size: $size")

    if (isEmpty()) {
        return Long.MAX_VALUE
    }

    val first = first()
    val last = last()
    Logger.dev("getOldest(). firstMessage: [${first.messageId}/${first.createdAt}], lastMessage: [${last.messageId}/${last.createdAt}]")
    return min(first.createdAt, last.createdAt)
}

/**
 * An empty list yields Long.MAX_VALUE..0, an empty range that contains no timestamp.
 */
private fun tsRangeIfSorted(messages: Collection<BaseMessage>): LongRange {
    return messages.getOldestTsIfSorted()..messages.getLatestTsIfSorted()
}

/**
 * Reports an initialize() rejection through both callbacks with the same error, so a caller
 * waiting on either one is released. The code is 800100 for a repeated call and 800600 after
 * disposal.
 */
internal fun MessageCollectionInitHandler.onInitializeException(initializeError: InitializeError) {
    val message: String
    val errorCode: Int
    when (initializeError) {
        InitializeError.INVALID_INITIALIZATION -> {
            message = "Collection is already initialized."
            errorCode = 800100
        }

        InitializeError.COLLECTION_DISPOSED -> {
            message = "Collection has been disposed."
            errorCode = 800600
        }
    }
    runOnThreadOption(this) {
        onCacheResult(null, SendbirdException(message, errorCode))
        onApiResult(null, SendbirdException(message, errorCode))
    }
}

/**
 * Another page is needed only when the last one was full and endTs is not yet inside it. Example:
 * 100 messages spanning 200..900 with endTs 150 give true, endTs 500 gives false, and 60 messages
 * give false.
 */
internal fun shouldFillMore(list: List<BaseMessage>, requestLimit: Int = 100, endTs: Long): Boolean {
    Logger.dev("BaseMessageCollection::shouldFillMore(). list size=${list.size}, requestLimit: $requestLimit, endTs=$endTs")

    if (list.size < requestLimit) return false

    val range = tsRangeIfSorted(list)
    return if (endTs in range) {
        false
    } else {
        true
    }
}
