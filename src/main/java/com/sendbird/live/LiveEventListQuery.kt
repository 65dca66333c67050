/*
 * Pages through live events for fixed parameters, one request at a time. Once no page remains,
 * next() returns an empty list. A call made while a request is in flight gets an error. Any other
 * call sends the saved page token. Each reply stores the new token, which drives hasNext, and maps
 * the events through the upsert function. Every reply branch clears the loading flag.
 */
package com.sendbird.live

import com.sendbird.live.handler.LiveEventListQueryResultHandler
import com.sendbird.live.internal.client.CommandSender
import com.sendbird.live.internal.command.live.LiveEventListRequest
import com.sendbird.live.internal.command.live.LiveEventListResponse
import com.sendbird.live.internal.model.LiveEventObject
import com.sendbird.live.internal.util.Response
import com.sendbird.live.internal.util.runOnThreadOption
import com.sendbird.webrtc.SendbirdException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveEventListQuery instance that retrieves the list of [LiveEvent]s.
 */
public class LiveEventListQuery internal constructor(
    private val params: Params,
    private val commandSender: CommandSender,
    private val upsertLiveEvent: (LiveEventObject, Boolean, Boolean) -> LiveEvent,
) {
    /**
     * compareAndSet in next() lets only one of two overlapping calls send a request.
     */
    private val _isLoading: AtomicBoolean = AtomicBoolean(false)

    /**
     * Indicates whether the live events are being loaded from the server.
     */
    public val isLoading: Boolean
        get() = _isLoading.get()

    /**
     * Starts null so the first request asks for the first page; the setter keeps _hasNext true
     * only while a token is present.
     */
    private var nextToken: String? = null
        set(value) {
            _hasNext.set(value != null)
            field = value
        }

    /**
     * Starts true because the setter does not run for the initial null token; without this, the
     * first next() would return nothing.
     */
    private val _hasNext: AtomicBoolean = AtomicBoolean(true)

    /**
     * 다음 페이지가 있는 여부
     */
    public val hasNext: Boolean
        get() = _hasNext.get()

    /**
     * Retrieves the next page of [LiveEvent]s from the server and returns the result as a list
     * through the [LiveEventListQueryResultHandler].
     *
     * - parameter handler: The [LiveEventListQueryResultHandler] to be called.
     */
    public fun next(handler: LiveEventListQueryResultHandler) {
        // Example: after a reply with a null token, every later call gets an empty list without
        // contacting the server.
        if (!_hasNext.get()) {
            runOnThreadOption(handler) { it.onResult(emptyList(), null) }
            return
        }

        // Loading
        if (!_isLoading.compareAndSet(false, true)) {
            runOnThreadOption(handler) {
                it.onResult(null, SendbirdException.getSendBirdException(ErrorCode.QUERY_IN_PROGRESS))
            }
            return
        }

        // Request
        val requestBuilder = LiveEventListRequest(params, nextToken)
        commandSender.send(requestBuilder) { command, error ->
            if (command is LiveEventListResponse) {
                // Response
                val response = Response.Success(command)
                // Cleared before the handler runs, so the handler can call next() right away.
                _isLoading.set(false)
                // Assigning through the setter updates hasNext: token "abc" keeps paging, and null
                // ends it.
                nextToken = response.value.nextToken
                _hasNext.set(nextToken != null)
                val liveEvents = response.value.liveEventObjects.map {
                    upsertLiveEvent(it, false, false)
                }
                runOnThreadOption(handler) { it.onResult(liveEvents, null) }
            } else if (error != null) {
                // Failure
                val response = Response.Failure(error)
                // The token is left as it was, so the next call asks for the same page again.
                _isLoading.set(false)
                runOnThreadOption(handler) { it.onResult(null, response.error) }
            } else {
                // Unexpected
                val e = SendbirdException.getSendBirdException(1800208)
                val response = Response.Failure(e)
                _isLoading.set(false)
                runOnThreadOption(handler) { it.onResult(null, response.error) }
            }
        }
    }

    /**
     * The class that defines list query parameters for [LiveEventListQuery] instances.
     */
    public data class Params(
        public val state: LiveEventState? = null,
        public val types: List<LiveEventType> = emptyList(),
        public val createdAtRange: Range? = null,
        public val participantCountRange: Range? = null,
        public val durationRange: Range? = null,
        public val liveEventIds: List<String> = emptyList(),
        public val createdByUserIds: List<String> = emptyList(),
        public val limit: Int = 10,
    )
}
