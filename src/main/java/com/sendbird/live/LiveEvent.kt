/*
 * Keeps the client-side copy of one live event and drives the local user's part in it: entering as
 * participant or host, the media streams, the keep-alive timer, reactions through an open channel,
 * and reacting to server pushes. Public calls send a request through commandSender, apply the
 * response to the cached fields or hostMap, then report to the caller's handler. Push commands are
 * queued in onEventReceived and released only after processWebSocketEvent(timeMillis). They run
 * one at a time on their own executor and pass through onEvent to the dispatch methods, which
 * update state and notify the registered listeners. currentLiveEventUser ties this together: it is
 * set by enter or enterAsHost, and while it is null no listener is notified and host-only calls
 * are rejected.
 */
package com.sendbird.live

import android.content.Context
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.exception.SendbirdNotSupportedException
import com.sendbird.android.handler.OpenChannelCallbackHandler
import com.sendbird.android.params.OpenChannelUpdateParams
import com.sendbird.live.handler.ConnectionQualityListener
import com.sendbird.live.handler.CustomItemsHandler
import com.sendbird.live.handler.LiveEventHandler
import com.sendbird.live.handler.RTMPStreamHandler
import com.sendbird.live.handler.ReactionCountHandler
import com.sendbird.live.internal.client.CommandSender
import com.sendbird.live.internal.client.ReactionCountDebouncer
import com.sendbird.live.internal.command.LiveEventPushCommand
import com.sendbird.live.internal.command.live.AliveHostRequest
import com.sendbird.live.internal.command.live.AliveParticipantRequest
import com.sendbird.live.internal.command.live.CreateHostRequest
import com.sendbird.live.internal.command.live.CreateHostResponse
import com.sendbird.live.internal.command.live.CreateParticipantRequest
import com.sendbird.live.internal.command.live.CreateParticipantResponse
import com.sendbird.live.internal.command.live.CreateRTMPStreamRequest
import com.sendbird.live.internal.command.live.CreateRTMPStreamResponse
import com.sendbird.live.internal.command.live.DeleteCustomItemsRequest
import com.sendbird.live.internal.command.live.DeleteCustomItemsResponse
import com.sendbird.live.internal.command.live.DeleteHostRequest
import com.sendbird.live.internal.command.live.DeleteHostResponse
import com.sendbird.live.internal.command.live.DeleteLiveEventRequest
import com.sendbird.live.internal.command.live.DeleteLiveEventResponse
import com.sendbird.live.internal.command.live.DeleteParticipantRequest
import com.sendbird.live.internal.command.live.DeleteParticipantResponse
import com.sendbird.live.internal.command.live.DeleteRTMPStreamRequest
import com.sendbird.live.internal.command.live.DeleteRTMPStreamResponse
import com.sendbird.live.internal.command.live.GetCustomItemsRequest
import com.sendbird.live.internal.command.live.GetCustomItemsResponse
import com.sendbird.live.internal.command.live.HostAudioStatusRequest
import com.sendbird.live.internal.command.live.HostAudioStatusResponse
import com.sendbird.live.internal.command.live.HostVideoStatusRequest
import com.sendbird.live.internal.command.live.HostVideoStatusResponse
import com.sendbird.live.internal.command.live.ReadyLiveEventRequest
import com.sendbird.live.internal.command.live.ReadyLiveEventResponse
import com.sendbird.live.internal.command.live.StartLiveEventRequest
import com.sendbird.live.internal.command.live.StartLiveEventResponse
import com.sendbird.live.internal.command.live.UpdateCustomItemsRequest
import com.sendbird.live.internal.command.live.UpdateCustomItemsResponse
import com.sendbird.live.internal.command.live.UpdateLiveEventFileRequest
import com.sendbird.live.internal.command.live.UpdateLiveEventRequest
import com.sendbird.live.internal.command.live.UpdateLiveEventResponse
import com.sendbird.live.internal.command.live.event.CustomItemsDeletePushCommand
import com.sendbird.live.internal.command.live.event.CustomItemsPushCommand
import com.sendbird.live.internal.command.live.event.CustomItemsUpdatePushCommand
import com.sendbird.live.internal.command.live.event.HostAudioStatusChangedPushCommand
import com.sendbird.live.internal.command.live.event.HostConnectedPushCommand
import com.sendbird.live.internal.command.live.event.HostDisconnectedPushCommand
import com.sendbird.live.internal.command.live.event.HostEnteredPushCommand
import com.sendbird.live.internal.command.live.event.HostExitedPushCommand
import com.sendbird.live.internal.command.live.event.HostPushCommand
import com.sendbird.live.internal.command.live.event.HostVideoStatusChangedPushCommand
import com.sendbird.live.internal.command.live.event.LiveEventEndedPushCommand
import com.sendbird.live.internal.command.live.event.LiveEventInfoUpdatedPushCommand
import com.sendbird.live.internal.command.live.event.LiveEventReadyPushCommand
import com.sendbird.live.internal.command.live.event.LiveEventStartedPushCommand
import com.sendbird.live.internal.command.live.event.LiveEventStatePushCommand
import com.sendbird.live.internal.command.live.event.ParticipantCountPushCommand
import com.sendbird.live.internal.command.live.event.ParticipantPushCommand
import com.sendbird.live.internal.liveevent.Stream
import com.sendbird.live.internal.model.HostObject
import com.sendbird.live.internal.model.LiveEventObject
import com.sendbird.live.internal.model.LiveEventUser
import com.sendbird.live.internal.util.Either
import com.sendbird.live.internal.util.Response
import com.sendbird.live.internal.util.convertLiveException
import com.sendbird.live.internal.util.getDuration
import com.sendbird.live.internal.util.runOnThreadOption
import com.sendbird.webrtc.AudioDevice
import com.sendbird.webrtc.SendbirdException
import com.sendbird.webrtc.SendbirdVideoView
import com.sendbird.webrtc.VideoDevice
import com.sendbird.webrtc.handler.CompletionHandler
import com.sendbird.webrtc.internal.command.Request
import com.sendbird.webrtc.internal.pc.Direction
import com.sendbird.webrtc.internal.util.Logger
import com.sendbird.webrtc.internal.util.removeIfCondition
import org.webrtc.VideoFrame
import java.util.LinkedList
import java.util.Queue
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.concurrent.timer

/**
 * userId is the signed-in user's id and is compared with userIdsForHost to derive myRole.
 * liveEventObject is only the starting snapshot; later snapshots arrive through update or
 * checkDiffAndUpdate.
 */
class LiveEvent internal constructor(
    private val context: Context,
    private val commandSender: CommandSender,
    liveEventObject: LiveEventObject,
    private val userId: String
) {

    /**
     * One Stream per host id. The entered host's own sending stream lives here under its own id,
     * next to the receiving streams for the other hosts. A ConcurrentHashMap lets stream callbacks
     * and the public methods touch it without a shared lock.
     */
    private val streams: MutableMap<String, Stream> = ConcurrentHashMap()

    /**
     * Runs fetchOpenChannel, enterOpenChannel, exitOpenChannel, createReactionCount and
     * updateOpenChannel tasks one after another. The fetch and enter tasks block for up to 10
     * seconds on a latch, so a task queued behind them sees the channel they set.
     */
    private val openChannelSingleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Single thread for push handling: commands handed over by processWebSocketEvent run through
     * onEvent strictly in submission order, never two at once.
     */
    private val webSocketEventSingleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * LinkedList is not thread-safe, so every read and write is done inside
     * synchronized(webSocketEventCommandQueue), in onEventReceived and in
     * processWebSocketEvent(timeMillis).
     */
    private val webSocketEventCommandQueue: Queue<LiveEventPushCommand> = LinkedList()

    /**
     * Built together with openChannel in fetchOpenChannel's success callback and bound to that
     * channel; stays null until the channel has been fetched.
     */
    private var reactionCountDebouncer: ReactionCountDebouncer? = null

    /**
     * Replaced as a whole map rather than edited key by key, so a reader holding the old reference
     * never sees a half-applied change.
     */
    private var _customItems: MutableMap<String, String> = liveEventObject.customItems.toMutableMap()

    /**
     * Starts false, so pushes that arrive before processWebSocketEvent(timeMillis) only pile up in
     * the queue. pauseWebSocketEvent sets it back to false.
     */
    private var enableWebSocketEventProcessing: Boolean = false

    /**
     * Newest affectedAt accepted by updateCustomItems(Map, Long?). Starting at 0 means the first
     * timestamp that is zero or more is always taken.
     */
    private var customItemsLastUpdatedAt: Long = 0L

    /**
     * Returns the open channel of this live event once it has been fetched.
     */
    var openChannel: OpenChannel? = null
        private set

    /**
     * At most one timer runs, because startAliveTimer cancels the previous one before it creates a
     * new one.
     */
    private var aliveTimer: Timer? = null

    /**
     * Each stream's quality callback is forwarded to this listener, so one listener hears from
     * every stream, sending or receiving.
     */
    private var connectionQualityListener: ConnectionQualityListener? = null

    /**
     * Reset to false by internalExitLiveEvent whenever the local user leaves.
     */
    internal var wasConnected: Boolean = false

    /**
     * Returns a copy, so callers can neither change the cached items nor watch them change under
     * them.
     */
    val customItems: Map<String, String> get() = _customItems.toMap()

    /**
     * Host id to Host, guarded by synchronized(hostMap). Insertion order decides the order of
     * getHosts and which connected host getConnectedStream picks.
     */
    private val hostMap: LinkedHashMap<String, Host> = linkedMapOf()

    /**
     * Returns a list of hosts for this live event.
     * @return List of [Host] object for this live event.
     */
    fun getHosts(): List<Host> {
        // The copy is taken under the lock, so callers can iterate freely while pushes add or
        // remove hosts.
        return synchronized(hostMap) { hostMap.values.toList() }
    }

    private var currentLiveEventUser: LiveEventUser? = null

    fun setCurrentLiveEventUser(currentLiveEventUser: LiveEventUser?) {
        // Every entered check reads this field: invokeLiveEventListeners, the dispatch methods and
        // the host-only actions. Setting it to null therefore silences listeners.
        this.currentLiveEventUser = currentLiveEventUser
    }

    /**
     * Returns an instance of [CommandSender].
     * @return Instance of [CommandSender].
     */
    internal fun getCommandSender(): CommandSender {
        return commandSender
    }

    /**
     * Returns an instance of [Context].
     * @return Instance of [Context].
     */
    internal fun getContext(): Context {
        return context
    }

    /**
     * Returns the user who has entered this live event, or `null` if no user has entered.
     * @return [LiveEventUser] object.
     * @see [LiveEvent.exit]
     */
    fun getCurrentLiveEventUser(): LiveEventUser? {
        return currentLiveEventUser
    }

    /**
     * Returns a LiveEventListener map for this live event.
     * @return Map of [LiveEventListener].
     */
    internal val liveEventListeners: MutableMap<String, LiveEventListener> = ConcurrentHashMap()

    /**
     * Gets the unique identifier of this live event.
     * @return Identifier of this live event.
     */
    var liveEventId: String
        private set

    /**
     * Gets the title of this live event.
     * @return Title of this live event.
     */
    var title: String
        private set

    /**
     * Returns a public url of cover image of this live event.
     * @return Public URL of the cover image.
     */
    var coverUrl: String
        private set

    /**
     * Set once from the constructor snapshot; no shown path changes it. AUDIO_ONLY turns off the
     * data direction in createStream and rejects every video action.
     */
    private var type: LiveEventType
    /**
     * Written without notification by update, or by updateLiveEventState, which notifies listeners
     * when the value differs.
     */
    private var state: LiveEventState

    /**
     * Returns the time that this live event was created.
     * @return Timestamp that represents when this live event was created.
     */
    var createdAt: Long
        private set

    /**
     * Returns the ready time that this live event was set to ready state.
     * @return Timestamp that represents when this live event was set to ready state.
     */
    var setReadyAt: Long?
        private set

    /**
     * Returns the time that the live event started playing.
     * @return Timestamp that represents when the live event started playing.
     */
    var startedAt: Long?
        private set

    /**
     * A timestamp of the point in time that the live event was terminated.
     */
    var endedAt: Long?
        private set

    /**
     * Returns the `hostId` of the user that created this live event.
     * @return [Host.hostId] of the user that created this live event.
     */
    var createdBy: String
        private set

    /**
     * Returns the `userId` of the user that set the live event to ready.
     * @return [Host.hostId] of the user that set the live event to ready.
     */
    var setReadyBy: String
        private set

    /**
     * Returns the `userId` of user that started this live event.
     * @return [Host.hostId] of the user that started this live event.
     */
    var startedBy: String
        private set

    /**
     * Returns the `userId` of the user that terminated this live event.
     * @return [Host.hostId] of the user that terminated this live event.
     */
    var endedBy: String
        private set

    /**
     * The user IDs of the users who can be hosts of this live event.
     */
    var userIdsForHost: List<String>
        private set

    /**
     * Returns the current number of participants who have entered the event.
     * @return The current number of participants.
     */
    var participantCount: Int
        private set

    /**
     * Returns the maximum simultaneous participants who have entered the event until now.
     * @return The maximum simultaneous participants until now.
     */
    var peakParticipantCount: Int
        private set

    /**
     * Returns the total participants count that have entered the event until now.
     * @return total participants count.
     */
    var cumulativeParticipantCount: Int
        private set

    /**
     * Copied from each snapshot by updateInfo; unlike the other fields it also has a public
     * setter.
     */
    var isHostStreaming: Boolean

    /**
     * Copies every scalar field of the snapshot. Hosts are handled in the second init block
     * because that needs hostMap and streams to exist.
     */
    init {
        this.liveEventId = liveEventObject.liveEventId
        this.title = liveEventObject.title
        this.coverUrl = liveEventObject.coverUrl
        this.type = liveEventObject.type
        this.state = liveEventObject.state
        this.createdAt = liveEventObject.createdAt
        this.setReadyAt = liveEventObject.setReadyAt
        this.startedAt = liveEventObject.startedAt
        this.endedAt = liveEventObject.endedAt
        this.createdBy = liveEventObject.createdBy
        this.setReadyBy = liveEventObject.setReadyBy
        this.startedBy = liveEventObject.startedBy
        this.endedBy = liveEventObject.endedBy
        this.participantCount = liveEventObject.participantCount
        this.peakParticipantCount = liveEventObject.peakParticipantCount
        this.cumulativeParticipantCount = liveEventObject.cumulativeParticipantCount
        this.userIdsForHost = liveEventObject.userIdsForHost
        this.isHostStreaming = liveEventObject.isHostStreaming
    }

    /**
     * Returns the current [LiveEventRole] of the user for this live event.
     * @return [LiveEventRole]
     */
    val myRole: LiveEventRole
        get() = if (userIdsForHost.contains(userId)) LiveEventRole.HOST else LiveEventRole.PARTICIPANT

    /**
     * Returns whether the entered user is one of the current hosts of this live event.
     */
    val isActiveHost: Boolean
        get() {
            val user = currentLiveEventUser ?: return false
            return getHosts().any { host -> host.hostId == user.liveEventUserId }
        }

    /**
     * Returns the difference between the time a live event started and ended.
     * @return Difference between the time a live event started and ended.
     */
    val duration: Long get() = getDuration(startedAt, endedAt)

    /**
     * Kotlin runs initializers in textual order, so this block must stay below the declarations of
     * hostMap, streams and liveEventListeners. No user has entered yet, so createStream fails at
     * once for each host and no listener fires. The net effect is that hostMap is filled.
     */
    init {
        updateHosts(liveEventObject.hostObjects)
    }

    /**
     * The class name plus the default toString, used as a prefix in every log line so entries from
     * different instances can be told apart.
     */
    fun tag(): String = "${LiveEvent::class.simpleName}, $this"

    /**
     * Closes each stream with false, then empties the map, so a later enter starts with no
     * streams.
     */
    private fun closeAllStreams() {
        streams.forEach {
            it.value.closeStream(false, null)
        }
        streams.clear()
    }

    /**
     * Keeps the local user's presence alive with periodic requests and leaves the event after
     * repeated failures. retryCount is captured by the result lambda and counts failures in a row,
     * since any success resets it.
     */
    private fun startAliveTimer(liveEventId: String, liveUserId: String) {
        var retryCount = 0
        // Cancelling first keeps a second call, such as a re-enter, from leaving two timers
        // sending.
        stopAliveTimer()

        // Chosen once, at start time. An active host sends AliveHostRequest every 3000 ms, anyone
        // else AliveParticipantRequest every 90000 ms. The caller must already have set
        // currentLiveEventUser and hostMap, or a host would get the participant variant.
        val (aliveRequest, onAliveResult, interval) = if (isActiveHost) {
            Triple<Request, (SendbirdException?) -> Unit, Long>(
                AliveHostRequest(liveEventId, liveUserId),
                { e ->
                    if (e == null) {
                        retryCount = 0
                    } else {
                        // With ALIVE_RETRY_COUNT 3 and runs at 0, 3000 and 6000 ms, three failures
                        // in a row force an exit about 6 seconds after the first failed run.
                        retryCount++
                        if (retryCount >= ALIVE_RETRY_COUNT) {
                            Logger.e("[${tag()}] startAliveTimer() aliveHost failed, $retryCount retry")
                            retryCount = 0
                            // The host path also drops its own entry from hostMap before the
                            // shared exit, so isActiveHost turns false.
                            removeHost(liveUserId)
                            internalExitLiveEvent(null)
                        }
                    }
                },
                ALIVE_HOST_INTERVAL
            )
        } else {
            Triple<Request, (SendbirdException?) -> Unit, Long>(
                AliveParticipantRequest(liveEventId, liveUserId),
                { e ->
                    if (e == null) {
                        retryCount = 0
                    } else {
                        // Participant failures are counted the same way, but at 90000 ms intervals
                        // three failures in a row take about three minutes.
                        retryCount++
                        if (retryCount >= ALIVE_RETRY_COUNT) {
                            Logger.e("[${tag()}] startAliveTimer() aliveParticipant failed, $retryCount retry")
                            retryCount = 0
                            internalExitLiveEvent(null)
                        }
                    }
                },
                ALIVE_PARTICIPANT_INTERVAL
            )
        }

        // kotlin.concurrent.timer schedules with a fixed delay, on a non-daemon thread, with no
        // initial delay, so the first alive request goes out at once.
        aliveTimer = timer("AliveTimer", false, 0L, interval) {
            commandSender.send(aliveRequest) { _, e -> onAliveResult(e) }
        }
    }

    /**
     * Cancelling stops future runs; a request already sent can still deliver its result
     * afterwards.
     */
    private fun stopAliveTimer() {
        aliveTimer?.cancel()
        aliveTimer = null
    }

    /**
     * Finds or builds the Stream for hostId, then optionally opens it and attaches it to a view.
     * With attachTo set it opens and then attaches. With only shouldConnect it just opens.
     * Otherwise it only registers the stream and reports success.
     */
    private fun createStream(
        hostId: String,
        options: MediaOptions? = null,
        shouldConnect: Boolean = false,
        attachTo: String? = null,
        handler: CompletionHandler?
    ) {
        // Without an entered user no direction can be worked out, so the handler gets an error
        // code and nothing is created.
        val currentHostId = currentLiveEventUser?.liveEventUserId
        if (currentHostId == null) {
            handler?.onResult(SendbirdException.getSendBirdException(2800103))
            return
        }

        val tempOption = options ?: MediaOptions()
        // The entered user's own id means this stream sends; any other host's stream receives. For
        // example, user h1 asking for h2 gets RECV_ONLY.
        val streamRole = if (currentHostId == hostId) Direction.SEND_ONLY else Direction.RECV_ONLY
        // Audio-only events set up no data direction at all; otherwise the data direction follows
        // the media direction.
        val dataRole = if (type != LiveEventType.AUDIO_ONLY) {
            if (currentHostId == hostId) Direction.SEND_ONLY else Direction.RECV_ONLY
        } else {
            Direction.NONE
        }

        // An existing stream is reused as it is, so options only matter when the stream is first
        // built. startStreaming compensates for this by comparing options afterwards.
        val localStream = streams[hostId] ?: Stream(
            liveEventId,
            myRole,
            isActiveHost,
            userId,
            currentHostId,
            streamRole,
            dataRole,
            getCommandSender(),
            getContext(),
            tempOption
        ).also { stream ->
            stream.setConnectionQualityListener {
                this.connectionQualityListener?.onConnectionQualityUpdated(it)
            }
            // The host is looked up when the resolution changes, not captured now, so a host
            // removed in the meantime produces no callback.
            stream.setResolutionChangedListener { resolution ->
                synchronized(hostMap) { hostMap[hostId] }?.let { host ->
                    invokeLiveEventListeners {
                        it.onResolutionChanged(
                            this,
                            host,
                            resolution
                        )
                    }
                }
            }
            // Stored only inside also, that is, only when a new stream was built.
            streams[hostId] = stream
        }

        // Attaching only happens after a successful open; an open error goes to the handler and no
        // attach is tried.
        if (attachTo != null) {
            localStream.openStream { e ->
                if (e != null) {
                    handler?.onResult(e)
                    return@openStream
                }
                localStream.attach(attachTo) { success ->
                    handler?.onResult(
                        if (success) null else SendbirdException.getSendBirdException(2800105)
                    )
                }
            }
        } else if (shouldConnect) {
            // The handler is passed straight to openStream, so the open result is what the caller
            // sees.
            localStream.openStream(handler)
        } else {
            // Register-only case, used by enterAsHost: the stream exists, so myHostStream
            // resolves, but nothing is opened yet.
            handler?.onResult(null)
        }
    }

    /**
     * Applies a pushed custom-items change and tells listeners which keys it touched. Pushes that
     * arrive before the user has entered are logged and dropped.
     */
    private fun dispatchCustomItemsEvent(command: CustomItemsPushCommand) {
        if (currentLiveEventUser == null) {
            Logger.e("[${tag()}] user not entered yet.")
            return
        }

        val customItems = command.customItems
        val affectedAt = command.affectedAt
        val affectedKeys = command.affectedKeys

        // Goes through the timestamp rule of updateCustomItems(Map, Long?). The listeners below
        // are notified whatever that call returns.
        updateCustomItems(command.customItems, affectedAt)

        when (command) {
            is CustomItemsUpdatePushCommand -> {
                liveEventListeners.values.forEach { listener ->
                    listener.runOnThreadOption { liveEventListener ->
                        liveEventListener.onCustomItemsUpdate(
                            this@LiveEvent,
                            customItems,
                            affectedKeys
                        )
                    }
                }
            }
            is CustomItemsDeletePushCommand -> {
                liveEventListeners.values.forEach { listener ->
                    listener.runOnThreadOption { liveEventListener ->
                        liveEventListener.onCustomItemsDelete(
                            this@LiveEvent,
                            customItems,
                            affectedKeys
                        )
                    }
                }
            }
        }
    }

    /**
     * Brings the pushed host into hostMap, then drives the host's stream and the listener callback
     * that matches the command type.
     */
    private fun dispatchHostEvent(command: HostPushCommand) {
        if (currentLiveEventUser == null) {
            Logger.e("[${tag()}] user not entered yet.")
            return
        }

        // Upserting first makes sure the lookup below finds the host and reads its new state,
        // audio and video flags.
        updateHost(command.host)
        val host = synchronized(hostMap) { hostMap[command.host.hostId] }
        if (host == null) {
            Logger.e("[${tag()}] host not entered yet.")
            return
        }
        when (command) {
            is HostEnteredPushCommand -> {
                // A view is attached only for a host already in CONNECTED state. A host that has
                // just entered still gets its stream opened, without attaching.
                val defaultAttachTo = if (host.state == HostState.CONNECTED) host.hostId else null
                createStream(host.hostId, null, true, defaultAttachTo) { e ->
                    if (e == null) {
                        liveEventListeners.values.forEach { listener ->
                            listener.runOnThreadOption { liveEventListener ->
                                liveEventListener.onHostEntered(this@LiveEvent, host)
                            }
                        }
                    }
                }
            }
            is HostConnectedPushCommand -> {
                val defaultAttachTo = if (host.state == HostState.CONNECTED) host.hostId else null
                // Reuses the host's stream if it is still mapped and opens it again. The listener
                // fires whether the open succeeds or not.
                createStream(host.hostId, null, true, defaultAttachTo) { _ ->
                    liveEventListeners.values.forEach { listener ->
                        listener.runOnThreadOption { liveEventListener ->
                            liveEventListener.onHostConnected(this@LiveEvent, host)
                        }
                    }
                }
            }
            is HostDisconnectedPushCommand -> {
                // With no stream, listeners are told at once. Otherwise they are told after
                // closeStream completes. The stream stays in the map, so a later connect push
                // reuses it.
                val stream = streams[host.hostId]
                if (stream == null) {
                    liveEventListeners.values.forEach { listener ->
                        listener.runOnThreadOption { liveEventListener ->
                            liveEventListener.onHostDisconnected(this@LiveEvent, host)
                        }
                    }
                    return
                }
                stream.closeStream(false) { _ ->
                    liveEventListeners.values.forEach { listener ->
                        listener.runOnThreadOption { liveEventListener ->
                            liveEventListener.onHostDisconnected(this@LiveEvent, host)
                        }
                    }
                }
            }
            is HostExitedPushCommand -> {
                // The stream is closed and dropped first, listeners get the Host object next, and
                // only then is it removed from hostMap.
                removeStream(host.hostId)
                liveEventListeners.values.forEach { listener ->
                    listener.runOnThreadOption { liveEventListener ->
                        liveEventListener.onHostExited(
                            this@LiveEvent,
                            host
                        )
                    }
                }
                host.hostId.let(::removeHost)
            }
            is HostAudioStatusChangedPushCommand -> {
                // Branches on the host flag that updateHost has just refreshed from the push.
                if (host.isAudioOn) {
                    liveEventListeners.values.forEach { listener ->
                        listener.runOnThreadOption { liveEventListener ->
                            liveEventListener.onHostUnmuteAudio(
                                this@LiveEvent,
                                host
                            )
                        }
                    }
                } else {
                    liveEventListeners.values.forEach { listener ->
                        listener.runOnThreadOption { liveEventListener ->
                            liveEventListener.onHostMuteAudio(
                                this@LiveEvent,
                                host
                            )
                        }
                    }
                }
            }
            is HostVideoStatusChangedPushCommand -> {
                if (host.isVideoOn) {
                    liveEventListeners.values.forEach { listener ->
                        listener.runOnThreadOption { liveEventListener ->
                            liveEventListener.onHostStartVideo(
                                this@LiveEvent,
                                host
                            )
                        }
                    }
                } else {
                    liveEventListeners.values.forEach { listener ->
                        listener.runOnThreadOption { liveEventListener ->
                            liveEventListener.onHostStopVideo(
                                this@LiveEvent,
                                host
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies a pushed event-level snapshot, then runs the action for that kind of push. Pushes
     * that arrive before the user has entered are dropped.
     */
    private fun dispatchLiveEventEvent(command: LiveEventStatePushCommand) {
        if (currentLiveEventUser == null) {
            Logger.e("[${tag()}] user not entered yet.")
            return
        }

        // update changes state without notifying, so each listener call below is the only notice
        // for this push.
        update(command.liveEvent)

        when (command) {
            is LiveEventStartedPushCommand -> {
                // open streams for the other hosts once the live event has started
                getHosts().forEach { host ->
                    if (host.hostId != getCurrentLiveEventUser()?.liveEventUserId) {
                        // Opens a receiving stream for every host except the local user, attaching
                        // only to hosts already connected; results are not reported.
                        val defaultAttachTo = if (host.state == HostState.CONNECTED) host.hostId else null
                        createStream(host.hostId, null, true, defaultAttachTo, null)
                    }
                }
                invokeLiveEventListeners { it.onLiveEventStarted(this@LiveEvent) }
            }
            is LiveEventReadyPushCommand -> {
                invokeLiveEventListeners { it.onLiveEventReady(this@LiveEvent) }
            }
            is LiveEventEndedPushCommand -> {
                // the live event has ended: clear the hosts, the current user and the streams
                synchronized(hostMap) { hostMap.clear() }
                // Listeners must run before currentLiveEventUser is cleared, because
                // invokeLiveEventListeners skips everything once it is null.
                invokeLiveEventListeners { it.onLiveEventEnded(this@LiveEvent) }
                currentLiveEventUser = null
                // Stops the timer, closes the streams and exits the channel; no handler, since
                // nobody asked for this exit.
                internalExitLiveEvent(null)
            }
            is LiveEventInfoUpdatedPushCommand -> {
                invokeLiveEventListeners { it.onLiveEventInfoUpdated(this@LiveEvent) }
            }
        }
    }

    /**
     * Keeps the counts current even for a user who has not entered, so the getters stay accurate.
     * Only the notification needs an entered user.
     */
    private fun dispatchParticipantEvent(command: ParticipantPushCommand) {
        updateParticipantCount(
            command.participantCount,
            command.peakParticipantCount,
            command.cumulativeParticipantCount
        )

        if (currentLiveEventUser == null) {
            Logger.e("[${tag()}] user not entered yet.")
            return
        }

        when (command) {
            is ParticipantCountPushCommand -> {
                // The listener receives the values just stored, bundled into one
                // ParticipantCountInfo.
                liveEventListeners.values.forEach { listener ->
                    listener.runOnThreadOption { liveEventListener ->
                        liveEventListener.onParticipantCountChanged(
                            this@LiveEvent,
                            ParticipantCountInfo(
                                participantCount,
                                peakParticipantCount,
                                cumulativeParticipantCount
                            )
                        )
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Enters the event's open channel and reports the result to handler.
     */
    private fun enterOpenChannel(handler: CompletionHandler?) {
        // The fetch is queued first on the same single-thread executor, so the task below runs
        // only after the fetch has ended or its 10 second wait has run out.
        fetchOpenChannel()

        runOnOpenChannelSingleThreadPool {
            if (openChannel == null) {
                // openChannel is still null here if the fetch failed or did not finish in time.
                handler.runOnThreadOption { liveEventHandler ->
                    liveEventHandler.onResult(
                        SendbirdException.getSendBirdException(LiveErrorCode.ENTER_OPEN_CHANNEL_NO_CHANNEL)
                    )
                }
                return@runOnOpenChannelSingleThreadPool
            }

            // Holds the executor thread until enter reports back, for at most 10 seconds, so later
            // channel tasks such as exit cannot overtake it.
            val latch = CountDownLatch(1)
            openChannel?.enter { e ->
                if (e != null) {
                    handler.runOnThreadOption { liveEventHandler ->
                        liveEventHandler.onResult(SendbirdException.getSendBirdException(e.code))
                    }
                    latch.countDown()
                    return@enter
                }

                handler.runOnThreadOption { liveEventHandler ->
                    liveEventHandler.onResult(null)
                }
                latch.countDown()
            }

            latch.await(10L, TimeUnit.SECONDS)
        }
    }

    /**
     * Leaves the open channel; queued behind a fetch in the same way as enterOpenChannel.
     */
    private fun exitOpenChannel(handler: CompletionHandler?) {
        fetchOpenChannel()

        runOnOpenChannelSingleThreadPool {
            // With no channel the task ends here and handler is not invoked.
            val openChannel = openChannel ?: return@runOnOpenChannelSingleThreadPool

            openChannel.exit { e ->
                if (e != null) {
                    handler.runOnThreadOption { liveEventHandler ->
                        liveEventHandler.onResult(SendbirdException.getSendBirdException(e.code))
                    }
                    return@exit
                }

                handler.runOnThreadOption { liveEventHandler ->
                    liveEventHandler.onResult(null)
                }
            }
        }
    }

    /**
     * Drains the queue into the event executor, one task per command, in queue order. Callers hold
     * the queue lock, so no command can be added halfway through the drain.
     */
    private fun processWebSocketEvent() {
        while (webSocketEventCommandQueue.isNotEmpty()) {
            val command = webSocketEventCommandQueue.poll()
            runOnWebSocketEventSingleThreadPool { onEvent(command) }
        }
    }

    /**
     * Unlike closeAllStreams this passes true to closeStream. Unknown ids are ignored.
     */
    private fun removeStream(hostId: String) {
        val stream = streams.remove(hostId) ?: return
        stream.closeStream(true, null)
    }

    /**
     * Looks only at the first CONNECTED host in hostMap order. If hosts [A DISCONNECTED, B
     * CONNECTED] exist and B has no stream, the result is null even if another connected host has
     * one.
     */
    private fun getConnectedStream(): Stream? {
        return getHosts().firstOrNull { host ->
            host.state == HostState.CONNECTED
        }?.let { connectedHost ->
            streams[connectedHost.hostId]
        }
    }

    /**
     * Non-null only when the entered user is a Host, which enterAsHost arranges by storing the
     * object from hostMap.
     */
    private fun getCurrentEnteredHost(): Host? = currentLiveEventUser as? Host

    /**
     * The stream held under the entered user's own id. It is null for a non-host role, for no
     * entered user, or before createStream has run.
     */
    private val myHostStream: Stream?
        get() {
            if (myRole != LiveEventRole.HOST) {
                return null
            }

            val liveEventUserId = currentLiveEventUser?.liveEventUserId ?: return null
            return streams[liveEventUserId]
        }

    /**
     * Central gate for listener calls: nothing is dispatched once the local user has left. Each
     * listener is run through runOnThreadOption.
     */
    private fun invokeLiveEventListeners(action: (LiveEventListener) -> Unit) {
        if (currentLiveEventUser == null) {
            // do not propagate to listeners if user has exited event
            return
        }

        liveEventListeners.values.forEach { listener ->
            listener.runOnThreadOption { liveEventListener ->
                action(liveEventListener)
            }
        }
    }

    /**
     * Routes on the command's type; a command matching none of these four groups is ignored.
     */
    private fun onEvent(command: LiveEventPushCommand) {
        when (command) {
            is LiveEventStatePushCommand -> dispatchLiveEventEvent(command)
            is HostPushCommand -> dispatchHostEvent(command)
            is ParticipantPushCommand -> dispatchParticipantEvent(command)
            is CustomItemsPushCommand -> dispatchCustomItemsEvent(command)
        }
    }

    /**
     * Checking isShutdown first drops the task instead of letting execute throw
     * RejectedExecutionException.
     */
    private fun runOnOpenChannelSingleThreadPool(runnable: () -> Unit) {
        if (openChannelSingleThreadExecutor.isShutdown) {
            return
        }

        openChannelSingleThreadExecutor.execute { runnable() }
    }

    /**
     * Same guard for the push executor.
     */
    private fun runOnWebSocketEventSingleThreadPool(runnable: () -> Unit) {
        if (webSocketEventSingleThreadExecutor.isShutdown) {
            return
        }

        webSocketEventSingleThreadExecutor.execute { runnable() }
    }

    /**
     * Asks the server to switch the entered host's audio and changes the local track only once the
     * server has accepted.
     */
    private fun setHostAudio(on: Boolean, handler: CompletionHandler?) {
        val host = getCurrentEnteredHost()

        // The active-host check comes before the host check, so a non-host gets the
        // not-active-host code first.
        if (isActiveHost.not()) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.SET_HOST_AUDIO_NOT_ACTIVE_HOST)
                )
            }
            return
        }

        if (host == null) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.SET_HOST_AUDIO_NO_ENTERED_HOST)
                )
            }
            return
        }

        val request = HostAudioStatusRequest(liveEventId, host.hostId, on)
        commandSender.send(request) { command, e ->
            if (command is HostAudioStatusResponse) {
                Response.Success(command).let { success ->
                    Logger.v("[${tag()}] setHostAudio() succeeded")
                    // The returned host object is applied before the local stream changes, so
                    // listeners and getters see the server's flags.
                    getCurrentEnteredHost()?.update(success.value.hostObject)
                    myHostStream?.setAudioEnabled(on)
                    handler.runOnThreadOption { liveEventHandler ->
                        liveEventHandler.onResult(null)
                    }
                }
                return@send
            }

            if (e != null) {
                Response.Failure(e).let { failure ->
                    handler.runOnThreadOption { liveEventHandler ->
                        liveEventHandler.onResult(failure.e)
                    }
                }
                return@send
            }

            // Reached when the reply is neither the expected response type nor an error; the
            // caller gets this fixed code.
            Response.Failure(SendbirdException.getSendBirdException(1800208)).let { failure ->
                handler.runOnThreadOption { liveEventHandler ->
                    liveEventHandler.onResult(failure.e)
                }
            }
        }
    }

    /**
     * Same flow as setHostAudio, with an extra audio-only rejection before anything is sent.
     */
    private fun setHostVideo(on: Boolean, handler: CompletionHandler?) {
        val host = getCurrentEnteredHost()

        if (isActiveHost.not()) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.SET_HOST_VIDEO_NOT_ACTIVE_HOST)
                )
            }
            return
        }

        if (host == null) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.SET_HOST_VIDEO_NO_ENTERED_HOST)
                )
            }
            return
        }

        if (type == LiveEventType.AUDIO_ONLY) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.SET_HOST_VIDEO_AUDIO_ONLY)
                )
            }
            return
        }

        val request = HostVideoStatusRequest(liveEventId, host.hostId, on)
        commandSender.send(request) { command, e ->
            if (command is HostVideoStatusResponse) {
                Response.Success(command).let { success ->
                    getCurrentEnteredHost()?.update(success.value.hostObject)
                    // Only the local sending stream's video is switched; receivers learn of it
                    // from the status push.
                    myHostStream?.setVideoEnabled(on)
                    handler.runOnThreadOption { liveEventHandler ->
                        liveEventHandler.onResult(null)
                    }
                }
                return@send
            }

            if (e != null) {
                Response.Failure(e).let { failure ->
                    handler.runOnThreadOption { liveEventHandler ->
                        liveEventHandler.onResult(failure.e)
                    }
                }
                return@send
            }

            Response.Failure(SendbirdException.getSendBirdException(1800208)).let { failure ->
                handler.runOnThreadOption { liveEventHandler ->
                    liveEventHandler.onResult(failure.e)
                }
            }
        }
    }

    /**
     * Diff-based replacement used by checkDiffAndUpdate. From {a=1, b=2}, the new map {a=1, b=3,
     * c=4} gives updated [b, c] and deleted []; the new map {a=1} gives updated [] and deleted
     * [b]. Equal maps return early and notify nobody.
     */
    private fun updateCustomItems(customItems: Map<String, String>) {
        if (_customItems == customItems) {
            return
        }

        val updatedKeys = mutableListOf<String>()

        // keys whose current value differs from the new one
        updatedKeys += _customItems
            .filter { (key, value) -> key in customItems && customItems[key] != value }
            .keys

        // keys only in the new customItems
        updatedKeys += (customItems.keys - _customItems.keys).toList()

        // keys only in the current _customItems
        val deletedKeys = (_customItems.keys - customItems.keys).toList()

        // The new map is stored before listeners run, so a listener reading customItems sees the
        // new values.
        _customItems = customItems.toMutableMap()

        if (updatedKeys.isNotEmpty()) {
            invokeLiveEventListeners { it.onCustomItemsUpdate(this, customItems, updatedKeys) }
        }
        if (deletedKeys.isNotEmpty()) {
            invokeLiveEventListeners { it.onCustomItemsDelete(this, customItems, deletedKeys) }
        }
    }

    /**
     * Applies a full server snapshot and fires a listener for each difference. updateInfo copies
     * the fields that are never compared. The state, host, info and item steps each compare
     * against the old value before writing it, so they must come after the snapshot has arrived,
     * not before their own comparison.
     */
    internal fun checkDiffAndUpdate(liveEventObject: LiveEventObject) {
        updateInfo(liveEventObject)
        updateLiveEventState(liveEventObject.state)
        updateHosts(liveEventObject.hostObjects)
        updateLiveEventInfo(liveEventObject)
        updateCustomItems(liveEventObject.customItems)
    }

    /**
     * Creates an RTMP stream playback.
     *
     * @param handler See [RTMPStreamHandler] to specify callback function that needs to be executed.
     */
    fun createRTMPStream(handler: RTMPStreamHandler?) {
        // Needs only the HOST role, not an entered or active host.
        if (this.myRole != LiveEventRole.HOST) {
            handler.runOnThreadOption { rtmpStreamHandler ->
                rtmpStreamHandler.onResult(
                    null, SendbirdException.getSendBirdException(LiveErrorCode.CREATE_RTMP_STREAM_NOT_HOST)
                )
            }
            return
        }

        commandSender.send(CreateRTMPStreamRequest(liveEventId)) { command, e ->
            if (command is CreateRTMPStreamResponse) {
                // The host returned by the server is upserted, and its rtmpStream is what the
                // handler receives.
                Response.Success(command).let { success ->
                    updateHost(success.value.host)
                    handler.runOnThreadOption { rtmpStreamHandler ->
                        rtmpStreamHandler.onResult(
                            success.value.host.rtmpStream,
                            null
                        )
                    }
                }
                return@send
            }

            if (e != null) {
                Response.Failure(e).let { failure ->
                    handler.runOnThreadOption { rtmpStreamHandler ->
                        rtmpStreamHandler.onResult(
                            null,
                            failure.e
                        )
                    }
                }
                return@send
            }

            Response.Failure(SendbirdException.getSendBirdException(1800208)).let { failure ->
                handler.runOnThreadOption { rtmpStreamHandler ->
                    rtmpStreamHandler.onResult(
                        null,
                        failure.e
                    )
                }
            }
        }
    }

    /**
     * Create keys for reaction counting.
     */
    internal fun createReactionCount(keys: List<String>) {
        // Queued behind any pending fetch so the channel is known. Every key starts at 0; no
        // result is reported, and a missing channel does nothing.
        runOnOpenChannelSingleThreadPool {
            val openChannel = openChannel ?: return@runOnOpenChannelSingleThreadPool
            openChannel.createMetaCounters(keys.associateWith { 0 }, null)
        }
    }

    /**
     * Deletes all custom items in the live event.
     *
     * @param handler To perform callback sending request to the server. See [CustomItemsHandler] for more details.
     */
    fun deleteAllCustomItems(handler: CustomItemsHandler?) {
        // The request is built with an empty key list. Success handling is the same as in
        // deleteCustomItems.
        val request = DeleteCustomItemsRequest(this.liveEventId, emptyList())
        commandSender.send(request) { command, e ->
            if (command is DeleteCustomItemsResponse) {
                Response.Success(command).let { success ->
                    Logger.v("[${tag()}] deleteAllCustomItems() succeeded")
                    // deletedAt serves as the timestamp, so an older reply cannot overwrite items
                    // newer than customItemsLastUpdatedAt.
                    updateCustomItems(
                        success.value.customItems,
                        success.value.deletedAt
                    )
                    handler.runOnThreadOption { customItemsHandler ->
                        customItemsHandler.onResult(
                            success.value.customItems,
                            null
                        )
                    }
                }
                return@send
            }

            if (e != null) {
                Response.Failure(e).let { failure ->
                    handler.runOnThreadOption { customItemsHandler ->
                        customItemsHandler.onResult(
                            null,
                            failure.e
                        )
                    }
                }
                return@send
            }

            Response.Failure(SendbirdException.getSendBirdException(1800208)).let { failure ->
                handler.runOnThreadOption { customItemsHandler ->
                    customItemsHandler.onResult(
                        null,
                        failure.e
                    )
                }
            }
        }
    }

    /**
     * Deletes specific keys of custom items in the live event.
     *
     * @param customItemKeys keys to be removed from the custom items.
     * @param handler To perform callback sending request to the server. See [CustomItemsHandler] for more details.
     */
    fun deleteCustomItems(customItemKeys: List<String>, handler: CustomItemsHandler?) {
        // The server's full remaining map comes back and replaces the local one under the
        // timestamp rule.
        val request = DeleteCustomItemsRequest(this.liveEventId, customItemKeys)
        commandSender.send(request) { command, e ->
            if (command is DeleteCustomItemsResponse) {
                Response.Success(command).let { success ->
                    Logger.v("[${tag()}] deleteCustomItems() succeeded")
                    updateCustomItems(
                        success.value.customItems,
                        success.value.deletedAt
                    )
                    handler.runOnThreadOption { customItemsHandler ->
                        customItemsHandler.onResult(
                            success.value.customItems,
                            null
                        )
                    }
                }
                return@send
            }

            if (e != null) {
                Response.Failure(e).let { failure ->
                    handler.runOnThreadOption { customItemsHandler ->
                        customItemsHandler.onResult(
                            null,
                            failure.e
                        )
                    }
                }
                return@send
            }

            Response.Failure(SendbirdException.getSendBirdException(1800208)).let { failure ->
                handler.runOnThreadOption { customItemsHandler ->
                    customItemsHandler.onResult(
                        null,
                        failure.e
                    )
                }
            }
        }
    }

    /**
     * Deletes the RTMP stream with the given identifier.
     *
     * @param rtmpStreamId Identifier of the RTMP stream to delete.
     * @param handler See [CompletionHandler] to specify callback function that needs to be executed.
     */
    fun deleteRTMPStream(rtmpStreamId: String, handler: CompletionHandler?) {
        // The stream is found by id across every host's rtmpStream. No match leads to the
        // no-stream error, but the role check below runs first.
        val host = getHosts().firstOrNull { host ->
            host.rtmpStream?.rtmpStreamId == rtmpStreamId
        }
        val rtmpStream = host?.rtmpStream

        if (myRole != LiveEventRole.HOST) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.DELETE_RTMP_STREAM_NOT_HOST)
                )
            }
            return
        }

        if (rtmpStream == null) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.DELETE_RTMP_STREAM_NO_STREAM)
                )
            }
            return
        }

        commandSender.send(DeleteRTMPStreamRequest(liveEventId, rtmpStream.rtmpStreamId)) { command, e ->
            if (command is DeleteRTMPStreamResponse) {
                // On success the owning host is removed from local hostMap only; no listener is
                // notified.
                Response.Success(command).let { _ ->
                    host?.let { removeHost(it.hostId) }
                    handler.runOnThreadOption { liveEventHandler ->
                        liveEventHandler.onResult(null)
                    }
                }
                return@send
            }

            if (e != null) {
                Response.Failure(e).let { failure ->
                    handler.runOnThreadOption { liveEventHandler ->
                        liveEventHandler.onResult(failure.e)
                    }
                }
                return@send
            }

            Response.Failure(SendbirdException.getSendBirdException(1800208)).let { failure ->
                handler.runOnThreadOption { liveEventHandler ->
                    liveEventHandler.onResult(failure.e)
                }
            }
        }
    }

    /**
     * Copies only the fields that fire no listener. title, coverUrl, userIdsForHost and state are
     * left to the diffing methods so they can still compare old and new values.
     */
    private fun updateInfo(liveEventObject: LiveEventObject) {
        this.liveEventId = liveEventObject.liveEventId
        this.createdAt = liveEventObject.createdAt
        this.setReadyAt = liveEventObject.setReadyAt
        this.startedAt = liveEventObject.startedAt
        this.endedAt = liveEventObject.endedAt
        this.createdBy = liveEventObject.createdBy
        this.setReadyBy = liveEventObject.setReadyBy
        this.startedBy = liveEventObject.startedBy
        this.endedBy = liveEventObject.endedBy
        this.participantCount = liveEventObject.participantCount
        this.peakParticipantCount = liveEventObject.peakParticipantCount
        this.cumulativeParticipantCount = liveEventObject.cumulativeParticipantCount
        this.isHostStreaming = liveEventObject.isHostStreaming
    }

    /**
     * A change in any one of the three fields fires onLiveEventInfoUpdated once, with all three
     * already written.
     */
    private fun updateLiveEventInfo(liveEventObject: LiveEventObject) {
        if (this.title != liveEventObject.title || this.coverUrl != liveEventObject.coverUrl || this.userIdsForHost != liveEventObject.userIdsForHost) {
            this.title = liveEventObject.title
            this.coverUrl = liveEventObject.coverUrl
            this.userIdsForHost = liveEventObject.userIdsForHost
            invokeLiveEventListeners { it.onLiveEventInfoUpdated(this) }
        }
    }

    /**
     * Fires only on an actual change. READY to ONGOING calls onLiveEventStarted; ONGOING to
     * ONGOING calls nothing; any state outside these three is stored without a callback.
     */
    private fun updateLiveEventState(newState: LiveEventState) {
        if (this.state == newState) {
            return
        }

        this.state = newState
        when (newState) {
            LiveEventState.READY -> invokeLiveEventListeners { it.onLiveEventReady(this) }
            LiveEventState.ONGOING -> invokeLiveEventListeners { it.onLiveEventStarted(this) }
            LiveEventState.ENDED -> invokeLiveEventListeners { it.onLiveEventEnded(this) }
            else -> Unit
        }
    }

    /**
     * Plain overwrite, with no check that the counts rise.
     */
    private fun updateParticipantCount(
        participantCount: Int,
        peakParticipantCount: Int,
        cumulativeParticipantCount: Int
    ) {
        this.participantCount = participantCount
        this.peakParticipantCount = peakParticipantCount
        this.cumulativeParticipantCount = cumulativeParticipantCount
    }

    /**
     * Adds a [LiveEventListener] for the [LiveEvent].
     * @param identifier Identifier of the [LiveEventListener].
     * @param listener LiveEventListener to register for [LiveEvent].
     */
    fun addListener(identifier: String, listener: LiveEventListener) {
        Logger.i("[${tag()}] addListener(identifier: $identifier)")
        // Registering under an identifier already in use replaces the earlier listener.
        liveEventListeners[identifier] = listener
    }

    /**
     * Adds [VideoFrameListener] that you can use to get the video frame captured by the host's camera.
     *
     * @param listener [VideoFrameListener] to register.
     */
    fun addVideoFrameListener(listener: VideoFrameListener) {
        // Ignored unless the local user is an entered, active host of a non-audio-only event that
        // already has its own stream.
        if (
            getCurrentEnteredHost().let { host ->
                host != null && isActiveHost && type != LiveEventType.AUDIO_ONLY
            }
        ) {
            myHostStream?.videoFrameListener = listener
        }
    }

    /**
     * Ends the live event.
     * @param handler See [CompletionHandler] to specify callback function that needs to be executed.
     */
    fun endEvent(handler: CompletionHandler?) {
        // Ends the whole event on the server after checking the role, the entered host and that
        // the event has not already ended, in that order.
        Logger.i("[${tag()}] endEvent()")
        if (myRole != LiveEventRole.HOST) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.END_EVENT_NOT_HOST)
                )
            }
            return
        }

        if (getCurrentEnteredHost() == null) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.END_EVENT_NO_ENTERED_HOST)
                )
            }
            return
        }

        // The cached state is checked, so it only catches an end the client already knows about.
        if (state == LiveEventState.ENDED) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.END_EVENT_ALREADY_ENDED)
                )
            }
            return
        }

        commandSender.send(DeleteLiveEventRequest(liveEventId)) { command, e ->
            if (command is DeleteLiveEventResponse) {
                Response.Success(command).let { success ->
                    Logger.v("[${tag()}] endEvent() succeeded")
                    // The ended snapshot is applied, then the local exit runs and handler learns
                    // the result through the open channel exit.
                    update(success.value.liveEventObject)
                    internalExitLiveEvent(handler)
                }
                return@send
            }

            if (e != null) {
                Response.Failure(e).let { failure ->
                    handler.runOnThreadOption { liveEventHandler ->
                        liveEventHandler.onResult(failure.e)
                    }
                }
                return@send
            }

            Response.Failure(SendbirdException.getSendBirdException(1800208)).let { failure ->
                handler.runOnThreadOption { liveEventHandler ->
                    liveEventHandler.onResult(failure.e)
                }
            }
        }
    }

    /**
     * Ends the host's media stream.
     * @param handler See [CompletionHandler] to specify callback function that needs to be executed.
     */
    fun endStreaming(handler: CompletionHandler?) {
        // Closes only the local sending stream; the event and the host entry stay as they are.
        Logger.i("[${tag()}] endStreaming()")
        val currentEnteredHost = getCurrentEnteredHost()
        val myHostStream = myHostStream

        if (!isActiveHost) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.END_STREAMING_NOT_ACTIVE_HOST)
                )
            }
            return
        }

        if (currentEnteredHost == null) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.END_STREAMING_NO_ENTERED_HOST)
                )
            }
            return
        }

        if (myHostStream == null) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.END_STREAMING_NO_STREAM)
                )
            }
            return
        }

        Logger.v("[${tag()}] endStreaming() succeeded")
        // Passes true to closeStream and the caller's handler, so the close result goes straight
        // to the caller.
        myHostStream.closeStream(true, handler)
    }

    /**
     * Sends a customized video frame instead of the host's actual camera frame.
     *
     * @param frame [VideoFrame] to use as video frame.
     */
    fun enqueueExternalVideoFrame(frame: VideoFrame) {
        // Same gating as addVideoFrameListener; frames are dropped when it fails.
        if (
            this.getCurrentEnteredHost() != null && this.isActiveHost && this.type != LiveEventType.AUDIO_ONLY
        ) {
            myHostStream?.enqueueExternalVideoFrame(frame)
        }
    }

    /**
     * Enters the live event as a participant.
     * @param handler To perform callback sending request to the server. See [CompletionHandler] for more details.
     */
    fun enter(handler: CompletionHandler?) {
        // Participant entry: open channel first, then the server participant, then receiving
        // streams.
        Logger.i("[${tag()}] enter()")
        if (currentLiveEventUser != null) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.ENTER_ALREADY_ENTERED)
                )
            }
            return
        }

        // A channel failure stops here, so no participant is created on the server.
        enterOpenChannel { e ->
            if (e != null) {
                handler.runOnThreadOption { completionHandler ->
                    completionHandler.onResult(e)
                }
                return@enterOpenChannel
            }

            commandSender.send(CreateParticipantRequest(liveEventId)) { command, sendError ->
                if (command is CreateParticipantResponse) {
                    // The user must be set before startAliveTimer, and the participant is not in
                    // hostMap, so isActiveHost is false and the 90000 ms participant alive is
                    // chosen.
                    setCurrentLiveEventUser(command.participant)
                    startAliveTimer(liveEventId, command.participant.liveEventUserId)
                    getHosts().forEach { host ->
                        val defaultAttachTo = if (host.state == HostState.CONNECTED) host.hostId else null
                        // One receiving stream per known host, attached only for connected hosts;
                        // failures are not reported.
                        createStream(host.hostId, null, true, defaultAttachTo, null)
                    }
                    handler.runOnThreadOption { completionHandler ->
                        completionHandler.onResult(null)
                    }
                    return@send
                }

                // Either the transport error or the fixed code when the reply has an unexpected
                // type.
                val error = sendError ?: SendbirdException.getSendBirdException(1800208)
                handler.runOnThreadOption { completionHandler ->
                    completionHandler.onResult(error)
                }
            }
        }
    }

    /**
     * Enters the live event as a host.
     * @param options MediaOptions that initiates this live event
     */
    fun enterAsHost(options: MediaOptions, handler: CompletionHandler?) {
        // Host entry: open channel, server host registration, then a local stream that is
        // registered but not opened until startStreaming.
        Logger.i("[${tag()}] enterAsHost(options: $options)")
        if (currentLiveEventUser != null) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.ENTER_AS_HOST_ALREADY_ENTERED)
                )
            }
            return
        }

        enterOpenChannel { e ->
            if (e != null) {
                handler.runOnThreadOption { completionHandler ->
                    completionHandler.onResult(e)
                }
                return@enterOpenChannel
            }

            commandSender.send(
                CreateHostRequest(
                    liveEventId,
                    options.turnAudioOn,
                    options.turnVideoOn
                )
            ) { command, sendError ->
                if (command is CreateHostResponse) {
                    // The host goes into hostMap first, so the object stored as the current user
                    // is the Host from the map and the casts in getCurrentEnteredHost succeed.
                    updateHost(command.host)
                    setCurrentLiveEventUser(synchronized(hostMap) { hostMap[command.host.hostId] })
                    // At this point isActiveHost is true, so the 3000 ms host alive is chosen.
                    startAliveTimer(liveEventId, command.host.hostId)
                    // Passing shouldConnect false only registers the stream with these options;
                    // startStreaming or startEvent opens it later.
                    createStream(command.host.hostId, options, false, null, null)
                    handler.runOnThreadOption { completionHandler ->
                        completionHandler.onResult(null)
                    }
                    return@send
                }

                val error = sendError ?: SendbirdException.getSendBirdException(1800208)
                handler.runOnThreadOption { completionHandler ->
                    completionHandler.onResult(error)
                }
            }
        }
    }

    /**
     * Exits the live event as a participant or host.
     * @param handler To perform callback sending request to the server. See [CompletionHandler] for more details.
     */
    fun exit(handler: CompletionHandler?) {
        // Leaves as a participant. Whatever the server replies, success, error or an unexpected
        // type, local state is cleared, so the client never stays half-entered.
        Logger.i("[${tag()}] exit()")

        val currentUser = currentLiveEventUser ?: run {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.EXIT_NO_USER)
                )
            }
            return
        }

        commandSender.send(DeleteParticipantRequest(liveEventId, currentUser.liveEventUserId)) { command, e ->
            if (command is DeleteParticipantResponse) {
                // The user is cleared before internalExitLiveEvent runs; that repeats the clearing
                // but keeps the order explicit.
                Response.Success(command).let { _ ->
                    setCurrentLiveEventUser(null)
                    internalExitLiveEvent(null)
                    Logger.v("[${tag()}] exit() succeeded")
                    handler.runOnThreadOption { liveEventHandler ->
                        liveEventHandler.onResult(null)
                    }
                }
                return@send
            }

            if (e != null) {
                Response.Failure(e).let { failure ->
                    setCurrentLiveEventUser(null)
                    internalExitLiveEvent(null)
                    handler.runOnThreadOption { liveEventHandler ->
                        liveEventHandler.onResult(failure.e)
                    }
                }
                return@send
            }

            Response.Failure(SendbirdException.getSendBirdException(1800208)).let { failure ->
                setCurrentLiveEventUser(null)
                internalExitLiveEvent(null)
                handler.runOnThreadOption { liveEventHandler ->
                    liveEventHandler.onResult(failure.e)
                }
            }
        }
    }

    /**
     * Exits from the live event as a host.
     *
     * @param handler To perform callback sending request to the server. See [CompletionHandler] for more details.
     */
    fun exitAsHost(handler: CompletionHandler?) {
        // Leaves as host. Needs an entered, active host, and it too clears local state on every
        // reply.
        Logger.i("[${tag()}] exitAsHost()")

        val currentUser = currentLiveEventUser ?: run {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.EXIT_AS_HOST_NO_USER)
                )
            }
            return
        }

        if (!isActiveHost) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.EXIT_AS_HOST_NOT_ACTIVE_HOST)
                )
            }
            return
        }

        commandSender.send(DeleteHostRequest(liveEventId, currentUser.liveEventUserId)) { command, e ->
            if (command is DeleteHostResponse) {
                Response.Success(command).let { _ ->
                    removeHost(currentUser.liveEventUserId)
                    setCurrentLiveEventUser(null)
                    internalExitLiveEvent(null)
                    Logger.v("[${tag()}] exitAsHost() succeeded.")
                    handler.runOnThreadOption { liveEventHandler ->
                        liveEventHandler.onResult(null)
                    }
                }
                return@send
            }

            if (e != null) {
                Response.Failure(e).let { failure ->
                    removeHost(currentUser.liveEventUserId)
                    setCurrentLiveEventUser(null)
                    internalExitLiveEvent(null)
                    handler.runOnThreadOption { liveEventHandler ->
                        liveEventHandler.onResult(failure.e)
                    }
                }
                return@send
            }

            Response.Failure(SendbirdException.getSendBirdException(1800208)).let { failure ->
                removeHost(currentUser.liveEventUserId)
                setCurrentLiveEventUser(null)
                internalExitLiveEvent(null)
                handler.runOnThreadOption { liveEventHandler ->
                    liveEventHandler.onResult(failure.e)
                }
            }
        }
    }

    /**
     * Fetches the list of all custom items in the live event.
     *
     * @param handler To perform callback sending request to the server. See [CustomItemsHandler] for more details.
     */
    fun fetchCustomItems(handler: CustomItemsHandler?) {
        // Reads the server's items and applies them under the updatedAt timestamp rule before
        // handing them to the caller.
        commandSender.send(GetCustomItemsRequest(liveEventId)) { command, e ->
            if (command is GetCustomItemsResponse) {
                Response.Success(command).let { success ->
                    Logger.v("[${tag()}] fetchCustomItems() succeeded")
                    updateCustomItems(
                        success.value.customItems,
                        success.value.updatedAt
                    )
                    handler.runOnThreadOption { customItemsHandler ->
                        customItemsHandler.onResult(
                            success.value.customItems,
                            null
                        )
                    }
                }
                return@send
            }

            if (e != null) {
                Response.Failure(e).let { failure ->
                    handler.runOnThreadOption { customItemsHandler ->
                        customItemsHandler.onResult(
                            null,
                            failure.e
                        )
                    }
                }
                return@send
            }

            Response.Failure(SendbirdException.getSendBirdException(1800208)).let { failure ->
                handler.runOnThreadOption { customItemsHandler ->
                    customItemsHandler.onResult(
                        null,
                        failure.e
                    )
                }
            }
        }
    }

    /**
     * Fetches the channel once per instance. While openChannel is set, later calls queue a task
     * that does nothing.
     */
    fun fetchOpenChannel() {
        Logger.i("[${tag()}] fetchOpenChannel()")
        runOnOpenChannelSingleThreadPool {
            if (openChannel == null) {
                // The latch keeps the executor thread waiting, for up to 10 seconds, until
                // getChannel calls back, so tasks queued after this one see the result.
                val latch = CountDownLatch(1)
                OpenChannel.getChannel(liveEventId) { channel, e ->
                    if (e != null) {
                        Logger.e("[${tag()}] fetchOpenChannel() failed, e: $e")
                        latch.countDown()
                        return@getChannel
                    }
                    Logger.v("[${tag()}] fetchOpenChannel() succeeded")
                    // Channel and debouncer are set together, so increaseReactionCount can rely on
                    // both once openChannel is non-null.
                    openChannel = channel
                    reactionCountDebouncer = ReactionCountDebouncer(channel)
                    latch.countDown()
                }
                latch.await(10L, TimeUnit.SECONDS)
            }
        }
    }

    /**
     * Fetches the list of all reaction counts.
     * @param handler To perform callback sending request to the server. See [ReactionCountHandler] for more details.
     */
    @Throws(SendbirdNotSupportedException::class)
    fun getAllReactionCounts(handler: ReactionCountHandler?) {
        // A local copy keeps the channel from changing between the null check and the call.
        val openChannel = this.openChannel
        if (openChannel == null) {
            handler.runOnThreadOption { reactionCountHandler ->
                reactionCountHandler.onResult(
                    null,
                    SendbirdException.getSendBirdException(LiveErrorCode.GET_ALL_REACTION_COUNTS_NO_CHANNEL)
                )
            }
            return
        }

        // The counts map and the converted error both go to the handler in one callback.
        openChannel.getAllMetaCounters { reactionMap, e ->
            handler.runOnThreadOption { reactionCountHandler ->
                reactionCountHandler.onResult(
                    reactionMap,
                    convertLiveException(e)
                )
            }
        }
    }

    /**
     * Returns the available [AudioDevice]s for this live event.
     * @return Available [AudioDevice]s for this live event.
     */
    val availableAudioDevices: Set<AudioDevice>
        get() {
            // An active host lists its own capture devices; anyone else gets those of the first
            // connected host's stream, or an empty set.
            val connectedStream = if (isActiveHost) {
                this.myHostStream
            } else {
                this.getConnectedStream()
            }

            // orEmpty turns a missing stream into an empty set rather than null.
            return connectedStream?.availableAudioDevices.orEmpty().toSet()
        }

    /**
     * Returns the available [VideoDevice]s for this live event: those of the host's own stream
     * for an active host, otherwise those of the connected host's stream.
     * @return Available [VideoDevice]s for the live event.
     * @see [LiveEvent.getCurrentLiveEventUser]
     */
    val availableVideoDevices: List<VideoDevice>
        get() {
            val connectedStream = if (isActiveHost) {
                this.myHostStream
            } else {
                this.getConnectedStream()
            }

            return connectedStream?.availableVideoDevices.orEmpty().toList()
        }

    /**
     * Returns the current [AudioDevice] for this live event.
     * @return Current [AudioDevice] for this live event.
     */
    val currentAudioDevice: AudioDevice?
        get() = if (!isActiveHost) {
            // Same stream choice as availableAudioDevices, in the opposite branch order.
            this.getConnectedStream()?.currentAudioDevice
        } else {
            this.myHostStream?.currentAudioDevice
        }

    /**
     * Returns the current [VideoDevice] for this live event.
     * @return Current [VideoDevice] for this live event.
     */
    val currentVideoDevice: VideoDevice?
        get() = if (!isActiveHost) {
            this.getConnectedStream()?.currentVideoDevice
        } else {
            this.myHostStream?.currentVideoDevice
        }

    /**
     * Increases the reaction count of the given key.
     * @param key Key of the reaction count.
     * @param handler See [ReactionCountHandler] for more details.
     */
    fun increaseReactionCount(key: String, handler: ReactionCountHandler?) {
        // Reactions need the fetched channel; increments are then handed to the debouncer, which
        // is bound to that channel.
        if (openChannel == null) {
            handler.runOnThreadOption { reactionCountHandler ->
                reactionCountHandler.onResult(
                    null,
                    SendbirdException.getSendBirdException(LiveErrorCode.INCREASE_REACTION_COUNT_NO_CHANNEL)
                )
            }
            return
        }

        reactionCountDebouncer?.increaseReactionCount(key, handler)
    }

    /**
     * Local teardown shared by every exit path. User and flags are cleared first, so listener
     * gates close before streams are closed and the timer stops; the channel exit is queued last
     * and its result goes to handler.
     */
    internal fun internalExitLiveEvent(handler: CompletionHandler?) {
        currentLiveEventUser = null
        wasConnected = false
        closeAllStreams()
        stopAliveTimer()
        exitOpenChannel(handler)
    }

    /**
     * Removes the [LiveEventListener] from the [LiveEvent].
     * @param identifier Identifier of the [LiveEventListener].
     */
    fun removeListener(identifier: String) {
        Logger.i("[${tag()}] removeListener(identifier: $identifier)")
        // Removing an identifier that is not registered has no effect.
        liveEventListeners.remove(identifier)
    }

    /**
     * Returns type, which determines which live modes can be used openly, with audio, or with video and audio.
     * @return [LiveEventType]
     */
    fun getType(): LiveEventType {
        return type
    }

    /**
     * Returns the status of this live event.
     * @return [LiveEventState]
     */
    fun getState(): LiveEventState {
        return state
    }

    /**
     * Local map only; the host's stream and the listeners are left alone.
     */
    private fun removeHost(hostId: String) {
        synchronized(hostMap) { hostMap.remove(hostId) }
    }

    /**
     * Diffs incoming hosts against a locked copy. Copy {A: CONNECTED, audio on} against incoming
     * [A: DISCONNECTED, audio off; B] gives new [B], exited [], state changed [A] and audio
     * changed [A]; each group then gets its updates and callbacks.
     */
    private fun updateHosts(hostObjects: List<HostObject>) {
        val currentHosts = synchronized(hostMap) { LinkedHashMap(hostMap) }
        val newHostObjects = hostObjects.filter { hostObject ->
            currentHosts[hostObject.hostId] == null
        }
        val exitedHosts = currentHosts.filterNot { entry ->
            hostObjects.map { hostObject ->
                hostObject.hostId
            }.contains(entry.key)
        }.values
        val changedHosts = hostObjects.filter { hostObject ->
            val host = currentHosts[hostObject.hostId]
            host != null && host.state != hostObject.state
        }
        val changedHostAudios = hostObjects.filter { hostObject ->
            val host = currentHosts[hostObject.hostId]
            host != null && host.isAudioOn != hostObject.isAudioOn
        }
        val changedHostVideos = hostObjects.filter { hostObject ->
            val host = currentHosts[hostObject.hostId]
            host != null && host.isVideoOn != hostObject.isVideoOn
        }

        // New hosts are upserted, then given a stream that is opened and attached to their own id;
        // onHostEntered fires only when that succeeds.
        newHostObjects.forEach { hostObject ->
            updateHost(hostObject)
            val host = hostMap[hostObject.hostId]
            if (host == null) {
                Logger.e("[${tag()}] host not entered yet.")
                return@forEach
            }
            createStream(host.hostId, null, true, host.hostId) { e ->
                if (e == null) {
                    invokeLiveEventListeners { it.onHostEntered(this@LiveEvent, host) }
                }
            }
        }
        // Exited hosts lose their stream, listeners get the Host object, and only then is the
        // entry removed.
        exitedHosts.forEach { host ->
            if (streams.containsKey(host.hostId)) {
                streams[host.hostId]?.closeStream(false, null)
            }
            removeStream(host.hostId)
            invokeLiveEventListeners { it.onHostExited(this@LiveEvent, host) }
            host.hostId.let(::removeHost)
        }

        // Only CONNECTED and DISCONNECTED fire callbacks; other states are stored silently.
        changedHosts.forEach { hostObject ->
            updateHost(hostObject)
            val host = hostMap[hostObject.hostId] ?: return
            if (host.state == HostState.CONNECTED) {
                invokeLiveEventListeners { it.onHostConnected(this, host) }
            } else if (host.state == HostState.DISCONNECTED) {
                invokeLiveEventListeners { it.onHostDisconnected(this, host) }
            }
        }
        // Each audio or video toggle is upserted before the flag is read, so the callback matches
        // the new value.
        changedHostAudios.forEach { hostObject ->
            updateHost(hostObject)
            val host = hostMap[hostObject.hostId] ?: return
            if (host.isAudioOn) {
                invokeLiveEventListeners { it.onHostUnmuteAudio(this, host) }
            } else {
                invokeLiveEventListeners { it.onHostMuteAudio(this, host) }
            }
        }
        changedHostVideos.forEach { hostObject ->
            updateHost(hostObject)
            val host = hostMap[hostObject.hostId] ?: return
            if (host.isVideoOn) {
                invokeLiveEventListeners { it.onHostStartVideo(this, host) }
            } else {
                invokeLiveEventListeners { it.onHostStopVideo(this, host) }
            }
        }
    }

    /**
     * Merges the object into the existing Host for that id, or into null for a new id, and stores
     * the result, all under the lock.
     */
    private fun updateHost(hostObject: HostObject) {
        synchronized(hostMap) { this.hostMap[hostObject.hostId] = hostMap[hostObject.hostId].upsert(hostObject) }
    }

    /**
     * Every push is queued. It is drained at once only while processing is enabled; otherwise it
     * waits for processWebSocketEvent(timeMillis).
     */
    internal fun onEventReceived(command: LiveEventPushCommand) {
        synchronized(webSocketEventCommandQueue) {
            webSocketEventCommandQueue.add(command)

            if (this.enableWebSocketEventProcessing) {
                this.processWebSocketEvent()
            }
        }
    }

    /**
     * Mutes the audio input of the host, so that the participants can no longer hear him or her.
     *
     * @param handler To perform callback sending request to the server. See [CompletionHandler] for more details.
     */
    fun muteAudioInput(handler: CompletionHandler?) {
        Logger.i("[${tag()}] muteAudioInput()")
        // Shares the server-first flow of setHostAudio.
        setHostAudio(false, handler)
    }

    /**
     * Pauses the ongoing media stream for participants.
     */
    fun pauseStreaming() {
        // Holds the local sending stream. Does nothing without a host stream, and the server is
        // not told.
        myHostStream?.hold()
    }

    /**
     * Temporarily pauses the processing of the WebSocket stream of a live event.
     */
    internal fun pauseWebSocketEvent() {
        // Pushes that arrive from now on wait in the queue until the next
        // processWebSocketEvent(timeMillis).
        this.enableWebSocketEventProcessing = false
    }

    /**
     * Resumes/starts the processing of the WebSocket stream of a live event.
     * The queued events that occurred before [timeMillis] are discarded.
     */
    internal fun processWebSocketEvent(timeMillis: Long) {
        // Drops queued commands older than timeMillis, sorts the rest by timestamp and starts
        // draining. Timestamps [50, 30, 80] with timeMillis 40 leave [50, 80]; a command stamped
        // exactly 40 is kept.
        synchronized(webSocketEventCommandQueue) {
            this.webSocketEventCommandQueue.removeIfCondition { command ->
                command.timestamp < timeMillis
            }
            // sortedBy is stable, so commands with the same timestamp keep their arrival order.
            val sortedCommands = webSocketEventCommandQueue.sortedBy { command -> command.timestamp }
            webSocketEventCommandQueue.clear()
            webSocketEventCommandQueue.addAll(sortedCommands)
            this.enableWebSocketEventProcessing = true
            this.processWebSocketEvent()
        }
    }

    /**
     * Resumes the media stream paused by [pauseStreaming].
     */
    fun resumeStreaming() {
        // Restores the entered host's audio and video flags as the server last reported them, each
        // false if no host is entered.
        val myHostStream = myHostStream ?: return
        myHostStream.unhold(
            getCurrentEnteredHost()?.isAudioOn ?: false,
            getCurrentEnteredHost()?.isVideoOn ?: false
        )
    }

    /**
     * Selects the [AudioDevice] to use for the host's stream.
     * @param device [AudioDevice] to be selected.
     * @param handler To perform callback sending request to the server. See [CompletionHandler] for more details.
     * @see [LiveEvent.getCurrentLiveEventUser]
     */
    fun selectAudioDevice(device: AudioDevice, handler: CompletionHandler?) {
        // Checks only for an entered host and its stream. Unlike selectVideoDevice there is no
        // active-host or audio-only check.
        Logger.i("[${tag()}] selectAudioDevice(device: $device)")

        val myHostStream = myHostStream
        val currentEnteredHost = getCurrentEnteredHost()

        if (currentEnteredHost == null) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.SELECT_AUDIO_DEVICE_NO_ENTERED_HOST)
                )
            }
            return
        }

        if (myHostStream == null) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.SELECT_AUDIO_DEVICE_NO_STREAM)
                )
            }
            return
        }

        myHostStream.selectAudioDevice(device, handler)
    }

    /**
     * Selects the [VideoDevice] to use for the host's stream.
     * This is only available if the local user is an active host.
     * @param device [VideoDevice] to be selected.
     * @param handler To perform callback sending request to the server. See [CompletionHandler] for more details.
     * @see [LiveEvent.getCurrentLiveEventUser]
     */
    fun selectVideoDevice(device: VideoDevice, handler: CompletionHandler?) {
        // The checks run in order: active host, entered host, own stream, then not audio-only. The
        // first one that fails decides the error code.
        Logger.i("[${tag()}] selectVideoDevice(device: $device)")
        val myHostStream = myHostStream

        if (!isActiveHost) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.SELECT_VIDEO_DEVICE_NOT_ACTIVE_HOST)
                )
            }
            return
        }

        if (getCurrentEnteredHost() == null) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.SELECT_VIDEO_DEVICE_NO_ENTERED_HOST)
                )
            }
            return
        }

        if (myHostStream == null) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.SELECT_VIDEO_DEVICE_NO_STREAM)
                )
            }
            return
        }

        if (type == LiveEventType.AUDIO_ONLY) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.SELECT_VIDEO_DEVICE_AUDIO_ONLY)
                )
            }
            return
        }

        myHostStream.selectVideoDevice(device, handler)
    }

    /**
     * Sets the listener that receives the connection quality of the streams.
     *
     * @param listener [ConnectionQualityListener] listener.
     */
    fun setConnectionQualityListener(listener: ConnectionQualityListener) {
        // Replaces any earlier listener; streams created before and after this call both forward
        // to the new one.
        this.connectionQualityListener = listener
    }

    /**
     * Sets ready to start a live event.
     * @param handler See [CompletionHandler] to specify callback function that needs to be executed.
     */
    fun setEventReady(handler: CompletionHandler?) {
        // Moves the event to ready on the server. The snapshot is applied silently, so listeners
        // hear of it only from the matching push.
        Logger.i("[${tag()}] setEventReady()")
        if (myRole != LiveEventRole.HOST) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.SET_EVENT_READY_NOT_HOST)
                )
            }
            return
        }

        getCurrentEnteredHost() ?: run {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.SET_EVENT_READY_NO_ENTERED_HOST)
                )
            }
            return
        }

        commandSender.send(ReadyLiveEventRequest(liveEventId)) { command, e ->
            if (command is ReadyLiveEventResponse) {
                Response.Success(command).let { success ->
                    Logger.v("[${tag()}] setEventReady() succeeded")
                    // update rather than checkDiffAndUpdate: state and hosts change with no
                    // listener callbacks.
                    update(success.value.liveEventObject)
                    handler.runOnThreadOption { liveEventHandler ->
                        liveEventHandler.onResult(null)
                    }
                }
                return@send
            }

            if (e != null) {
                Response.Failure(e).let { failure ->
                    handler.runOnThreadOption { liveEventHandler ->
                        liveEventHandler.onResult(failure.e)
                    }
                }
                return@send
            }

            Response.Failure(SendbirdException.getSendBirdException(1800208)).let { failure ->
                handler.runOnThreadOption { liveEventHandler ->
                    liveEventHandler.onResult(failure.e)
                }
            }
        }
    }

    /**
     * Sets the [SendbirdVideoView] that displays the video of the given host.
     *
     * @param view [SendbirdVideoView] for video display.
     * @param hostId hostId of the local or remote user.
     */
    fun setVideoViewForLiveEvent(view: SendbirdVideoView, hostId: String) {
        // Ignored for audio-only events or when no stream exists for hostId.
        Logger.i("[${tag()}] setVideoViewForLiveEvent(view: $view, hostId: $hostId)")

        if (type != LiveEventType.AUDIO_ONLY) {
            streams[hostId]?.setVideoViewForLiveEvent(view)
        }
    }

    /**
     * Starts live event with [MediaOptions].
     * @param handler See [CompletionHandler] to specify callback function that needs to be executed.
     */
    fun startEvent(options: MediaOptions? = null, handler: CompletionHandler?) {
        // Starts the event on the server, then starts the local stream with the same options.
        // handler gets one result, either the server error or the startStreaming outcome.
        Logger.i("[${tag()}] startEvent(options: $options)")
        if (myRole != LiveEventRole.HOST) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.START_EVENT_NOT_HOST)
                )
            }
            return
        }
        getCurrentEnteredHost() ?: run {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.START_EVENT_NO_ENTERED_HOST)
                )
            }
            return
        }

        commandSender.send(StartLiveEventRequest(liveEventId)) { command, e ->
            if (command is StartLiveEventResponse) {
                Response.Success(command).let { success ->
                    Logger.v("[${tag()}] startEvent() succeeded")
                    update(success.value.liveEventObject)
                    // handler is passed on, so the caller hears only once streaming has started or
                    // failed.
                    startStreaming(options, handler)
                }
                return@send
            }

            if (e != null) {
                Response.Failure(e).let { failure ->
                    handler.runOnThreadOption { liveEventHandler ->
                        liveEventHandler.onResult(failure.e)
                    }
                }
                return@send
            }

            Response.Failure(SendbirdException.getSendBirdException(1800208)).let { failure ->
                handler.runOnThreadOption { liveEventHandler ->
                    liveEventHandler.onResult(failure.e)
                }
            }
        }
    }

    /**
     * Starts streaming for the entered host.
     * @param options Additional Media Options to be applied across all local streams.
     * @param handler See [CompletionHandler] to specify callback function that needs to be executed.
     */
    fun startStreaming(options: MediaOptions? = null, handler: CompletionHandler?) {
        // Opens the entered host's own stream and then reconciles the requested options with those
        // it was built with.
        Logger.i("[${tag()}] startStreaming(options: $options)")
        getCurrentEnteredHost().let { host ->
            if (isActiveHost.not()) {
                handler.runOnThreadOption { liveEventHandler ->
                    liveEventHandler.onResult(
                        SendbirdException.getSendBirdException(LiveErrorCode.START_STREAMING_NOT_ACTIVE_HOST)
                    )
                }
                return
            }
            if (host == null) {
                handler.runOnThreadOption { liveEventHandler ->
                    liveEventHandler.onResult(
                        SendbirdException.getSendBirdException(LiveErrorCode.START_STREAMING_NO_ENTERED_HOST)
                    )
                }
                return
            }

            // createStream reuses the stream registered by enterAsHost. With attachTo null and
            // shouldConnect true it only opens.
            createStream(host.hostId, options, true, null) { e ->
                if (e != null) {
                    handler.runOnThreadOption { completionHandler ->
                        completionHandler.onResult(e)
                    }
                    return@createStream
                }

                val myHostStream = myHostStream
                if (myHostStream == null) {
                    handler.runOnThreadOption { completionHandler ->
                        completionHandler.onResult(
                            SendbirdException.getSendBirdException(LiveErrorCode.START_STREAMING_NO_STREAM)
                        )
                    }
                    return@createStream
                }

                // The reused stream keeps its original options, so each difference is applied
                // through the matching setter. A stream built with turnAudioOn true that receives
                // turnAudioOn false gets setHostAudio(false). These calls pass null handlers and
                // are not awaited, so handler may succeed before they finish.
                options?.let { mediaOptions ->
                    if (myHostStream.options.videoDevice != mediaOptions.videoDevice) {
                        mediaOptions.videoDevice?.let { selectVideoDevice(it, null) }
                    }
                    if (myHostStream.options.audioDevice != mediaOptions.audioDevice) {
                        mediaOptions.audioDevice?.let { selectAudioDevice(it, null) }
                    }
                    if (myHostStream.options.turnAudioOn != mediaOptions.turnAudioOn) {
                        setHostAudio(mediaOptions.turnAudioOn, null)
                    }
                    if (myHostStream.options.turnVideoOn != mediaOptions.turnVideoOn) {
                        setHostVideo(mediaOptions.turnVideoOn, null)
                    }
                    if (myHostStream.options.videoQualityConstraints != mediaOptions.videoQualityConstraints) {
                        mediaOptions.videoQualityConstraints?.let { updateVideoQualityConstraints(it, null) }
                    }
                }
                Logger.v("[${tag()}] startStreaming() succeeded")
                handler.runOnThreadOption { completionHandler ->
                    completionHandler.onResult(null)
                }
            }
        }
    }

    /**
     * Starts sending externally provided video frames instead of the camera frames.
     */
    fun startUsingExternalVideo() {
        // Same gating as enqueueExternalVideoFrame; otherwise the flag stays unchanged.
        if (getCurrentEnteredHost() != null && isActiveHost && type != LiveEventType.AUDIO_ONLY) {
            myHostStream?.useExternalVideoFrame = true
        }
    }

    /**
     * Turns on the host's video.
     * @param handler See [CompletionHandler] to specify callback function that needs to be executed.
     */
    fun startVideo(handler: CompletionHandler?) {
        Logger.i("[${tag()}] startVideo()")
        setHostVideo(true, handler)
    }

    /**
     * Stops sending externally provided video frames.
     */
    fun stopUsingExternalVideo() {
        if (getCurrentEnteredHost() != null && isActiveHost && type != LiveEventType.AUDIO_ONLY) {
            myHostStream?.useExternalVideoFrame = false
        }
    }

    /**
     * Turns off the host's video.
     * @param handler See [CompletionHandler] to specify callback function that needs to be executed.
     */
    fun stopVideo(handler: CompletionHandler?) {
        Logger.i("[${tag()}] stopVideo()")
        setHostVideo(false, handler)
    }

    /**
     * Switches between the back camera and front camera.
     * @param handler See [CompletionHandler] to specify callback function that needs to be executed.
     */
    fun switchCamera(handler: CompletionHandler?) {
        Logger.i("[${tag()}] switchCamera()")

        // The stream is read before the checks; if switching fails, the handler gets the stream's
        // own result.
        val myHostStream = myHostStream

        if (!isActiveHost) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.SWITCH_CAMERA_NOT_ACTIVE_HOST)
                )
            }
            return
        }

        if (getCurrentEnteredHost() == null) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.SWITCH_CAMERA_NO_ENTERED_HOST)
                )
            }
            return
        }

        if (myHostStream == null) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.SWITCH_CAMERA_NO_STREAM)
                )
            }
            return
        }

        if (type == LiveEventType.AUDIO_ONLY) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.SWITCH_CAMERA_AUDIO_ONLY)
                )
            }
            return
        }

        myHostStream.switchCamera(handler)
    }

    /**
     * Unmutes the audio input of the host, so that the participants can hear him or her.
     *
     * @param handler To perform callback sending request to the server. See [CompletionHandler] for more details.
     */
    fun unmuteAudioInput(handler: CompletionHandler?) {
        Logger.i("[${tag()}] unmuteAudioInput()")
        setHostAudio(true, handler)
    }

    /**
     * Updates the [LiveEvent] with the new [LiveEventObject].
     *
     * @param liveEventObject [LiveEventObject] containing the updated information.
     */
    internal fun update(liveEventObject: LiveEventObject) {
        // Replaces hostMap with the snapshot's hosts: ids that are missing are removed, and every
        // listed id is upserted under the lock. No listener fires here; this is the silent
        // counterpart of checkDiffAndUpdate.
        val hostObjectIds = liveEventObject.hostObjects.map { hostObject -> hostObject.hostId }
        synchronized(hostMap) {
            hostMap.keys.removeAll { hostId -> !hostObjectIds.contains(hostId) }
            hostMap += liveEventObject.hostObjects.associate { hostObject ->
                hostObject.hostId to hostMap[hostObject.hostId].upsert(hostObject)
            }
        }
        this.state = liveEventObject.state
        this.title = liveEventObject.title
        this.coverUrl = liveEventObject.coverUrl
        this.userIdsForHost = liveEventObject.userIdsForHost
        // Items are replaced directly, leaving customItemsLastUpdatedAt as it was.
        this._customItems = liveEventObject.customItems.toMutableMap()
        updateInfo(liveEventObject)
    }

    internal fun updateOpenChannel(params: OpenChannelUpdateParams, handler: OpenChannelCallbackHandler?) {
        // Queued so it runs after any pending fetch; with no channel nothing is sent.
        runOnOpenChannelSingleThreadPool {
            openChannel?.updateChannel(params, handler)
        }
    }

    /**
     * Updates the video quality constraints of the host's stream.
     * @param videoQualityConstraints VideoQualityConstraints to apply.
     */
    fun updateVideoQualityConstraints(
        videoQualityConstraints: VideoQualityConstraints,
        handler: CompletionHandler?
    ) {
        // Needs the HOST role, an entered host, a non-audio-only event and the own stream, checked
        // in that order.
        Logger.i("[${tag()}] updateVideoQualityConstraints(videoQualityConstraints: $videoQualityConstraints)")

        if (myRole != LiveEventRole.HOST) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.UPDATE_VIDEO_QUALITY_CONSTRAINTS_NOT_HOST)
                )
            }
            return
        }

        if (getCurrentEnteredHost() == null) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.UPDATE_VIDEO_QUALITY_CONSTRAINTS_NO_ENTERED_HOST)
                )
            }
            return
        }

        if (type == LiveEventType.AUDIO_ONLY) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.UPDATE_VIDEO_QUALITY_CONSTRAINTS_AUDIO_ONLY)
                )
            }
            return
        }

        val stream = myHostStream
        if (stream == null) {
            handler.runOnThreadOption { liveEventHandler ->
                liveEventHandler.onResult(
                    SendbirdException.getSendBirdException(LiveErrorCode.UPDATE_VIDEO_QUALITY_CONSTRAINTS_NO_STREAM)
                )
            }
            return
        }

        stream.updateVideoQualityConstraints(videoQualityConstraints, handler)
    }

    /**
     * Updates the information of the live event.
     *
     * @param params The information to change.
     * @param handler To perform callback sending request to the server. See [LiveEventHandler] for more details.
     */
    fun updateLiveEventInfo(params: LiveEventUpdateParams, handler: LiveEventHandler?) {
        // An Either.Right cover value goes into UpdateLiveEventFileRequest; any other value uses
        // UpdateLiveEventRequest.
        val coverUrlOrFile = params.coverUrlOrFile
        val request: Request = if (coverUrlOrFile is Either.Right) {
            UpdateLiveEventFileRequest(liveEventId, params, coverUrlOrFile.value)
        } else {
            UpdateLiveEventRequest(liveEventId, params)
        }

        commandSender.send(request) { command, e ->
            if (command is UpdateLiveEventResponse) {
                Response.Success(command).let { success ->
                    Logger.v("[${tag()}] updateLiveEventInfo() succeeded")
                    // The snapshot is applied silently, and the handler receives this instance
                    // with the new values.
                    update(success.value.liveEventObject)
                    handler.runOnThreadOption { liveEventHandler ->
                        liveEventHandler.onResult(
                            this@LiveEvent,
                            null
                        )
                    }
                }
                return@send
            }

            if (e != null) {
                Response.Failure(e).let { failure ->
                    handler.runOnThreadOption { liveEventHandler ->
                        liveEventHandler.onResult(
                            null,
                            failure.e
                        )
                    }
                }
                return@send
            }

            Response.Failure(SendbirdException.getSendBirdException(1800208)).let { failure ->
                handler.runOnThreadOption { liveEventHandler ->
                    liveEventHandler.onResult(
                        null,
                        failure.e
                    )
                }
            }
        }
    }

    /**
     * Accepts newer or equal timestamps only. With last 100, affectedAt 100 or 150 replaces the
     * items, 99 is refused, and null is always refused. Callers in this class ignore the returned
     * Boolean.
     */
    private fun updateCustomItems(customItems: Map<String, String>, affectedAt: Long?): Boolean {
        if (affectedAt != null && customItemsLastUpdatedAt <= affectedAt) {
            customItemsLastUpdatedAt = affectedAt
            _customItems = customItems.toMutableMap()
            return true
        }
        return false
    }

    /**
     * Updates the custom items for the live event.
     *
     * @param customItems Key-value pairs of custom items to be added or updated in the live event.
     * @param handler To perform callback sending request to the server. See [CustomItemsHandler] for more details.
     */
    fun updateCustomItems(customItems: Map<String, String>, handler: CustomItemsHandler?) {
        // The server's merged map replaces the local one under the updatedAt rule; the handler
        // receives that merged map.
        commandSender.send(UpdateCustomItemsRequest(liveEventId, customItems)) { command, e ->
            if (command is UpdateCustomItemsResponse) {
                Response.Success(command).let { success ->
                    Logger.v("[${tag()}] updateCustomItems() succeeded")
                    updateCustomItems(
                        success.value.customItems,
                        success.value.updatedAt
                    )
                    handler.runOnThreadOption { customItemsHandler ->
                        customItemsHandler.onResult(
                            success.value.customItems,
                            null
                        )
                    }
                }
                return@send
            }

            if (e != null) {
                Response.Failure(e).let { failure ->
                    handler.runOnThreadOption { customItemsHandler ->
                        customItemsHandler.onResult(
                            null,
                            failure.e
                        )
                    }
                }
                return@send
            }

            Response.Failure(SendbirdException.getSendBirdException(1800208)).let { failure ->
                handler.runOnThreadOption { customItemsHandler ->
                    customItemsHandler.onResult(
                        null,
                        failure.e
                    )
                }
            }
        }
    }

    /**
     * Intervals are in milliseconds and are used as the timer periods; the retry count is how many
     * failed alive requests in a row trigger the exit.
     */
    private companion object {
        private const val ALIVE_HOST_INTERVAL: Long = 3000L

        private const val ALIVE_PARTICIPANT_INTERVAL: Long = 90000L

        private const val ALIVE_RETRY_COUNT: Int = 3
    }
}
