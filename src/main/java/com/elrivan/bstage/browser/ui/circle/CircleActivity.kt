package com.elrivan.bstage.browser.ui.circle

import android.Manifest
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.circle.callback.ActivityTask
import app.circle.callback.CircleActivityAction
import app.circle.callback.CircleActivityCallback
import app.circle.callback.CircleActivityCallback3
import app.circle.callback.CircleActivityClickListener
import app.circle.callback.CircleActivityExitAction
import app.circle.callback.CircleActivityObserver
import app.circle.callback.CircleActivityResultCallback
import app.circle.callback.CircleActivityResultCallback2
import app.circle.callback.CircleAskQuestionLambda
import app.circle.callback.CircleBottomSheetAction
import app.circle.callback.EditorActionHandler
import app.circle.callback.EmoticonTabClickHandler
import app.circle.callback.FirestoreEventListener
import app.circle.callback.RoomPreviewCallback
import app.circle.callback.ScrollTabSyncListener
import app.ui.callbacks.DispatchAction
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.databinding.ActivityCircleBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingActivity
import com.elrivan.bstage.browser.ui.bottomsheet.AddFragmentBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.CircleReplyBottomSheet
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetChatPlusMenuFragment
import com.elrivan.bstage.sdk.core.ChatGrpcClient2
import com.elrivan.bstage.sdk.core.common.RootViewInsetsCallback
import com.elrivan.bstage.sdk.core.network.data.AskAnythingCreatableResponse
import com.elrivan.bstage.sdk.core.network.data.AskAnythingUserSummaryResponse
import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleSendbirdInitResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleRoomPreviewResponse
import com.elrivan.bstage.sdk.core.network.data.EmoticonResponseData
import com.elrivan.bstage.sdk.core.network.data.StickerListResponse
import com.elrivan.bstage.sdk.core.service.grpc.data.MetaData
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.FireStoreAskData
import com.elrivan.bstage.sdk.core.ui.model.FirestoreData
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.sendbird.android.message.BaseMessage
import java.io.File
import java.util.Timer
import kotlinx.coroutines.launch

/**
 * The circle room: a chat room (BMF gRPC or Sendbird), or a live room as host or viewer, with the
 * star chat, the chat input, emoticons and the ask-anything sheets. The room state shared with the
 * other screens (bookmark, stage, room info and room detail, user type, colours) lives in the
 * companion; start and its forms set it before the intent goes out. The work of the screen sits in
 * the callbacks of app.circle.callback, each keyed by a mode, which this activity wires to its view
 * model, views and launchers.
 */
class CircleActivity : BaseBindingActivity<ActivityCircleBinding>(R.layout.activity_circle) {

    // CircleMenuBottomSheet branches on these positions: the three live modes are 1-3, the star is 0.
    enum class ModeType { TypeChat, TypeLiveHost, TypeLiveHostStarted, TypeLiveParticipant, None }

    enum class UserType { Star, None, Normal, Moderator, Manager }

    enum class RotationType { None, Portrait, Landscape }

    /** The banners of layoutAlerts. */
    enum class BannerAlertType { HOST_LIVE_NETWORK, HOST_LIVE_RECONNECT_PROGRESS, HOST_LIVE_LIMIT_TIME, PARTICIPANT_LIVE_PAUSE }

    /** How the room was left; the result extra carries the ordinal (3 is an error). */
    enum class FinishType { Normal, Finished, Left, Error }

    val viewModel: CircleViewModel by viewModels()
    val circleViewModel: CircleViewModel get() = viewModel
    fun circleViewModel(): CircleViewModel = viewModel

    /** The chat view model of the room's chat platform, made when the chat is set up. */
    var chatViewModel: CircleChatViewModel? = null

    val handler = Handler(Looper.getMainLooper())
    val uiHandler: Handler get() = handler

    var modeType = ModeType.None
    /** The mode the room was in before the current change. */
    var pendingMode = ModeType.None
    val modeState: ModeType get() = pendingMode
    val screenMode: ModeType get() = modeType
    var previewMode = CircleLiveHostFragment.PreviewMode.Create
    var rotationType = RotationType.Portrait
    var layoutMode = RotationType.Portrait
    val currentLayout: RotationType get() = layoutMode
    val targetLayout: RotationType get() = rotationType
    var isHost = false
    var privateMessage = false
    var roomLivePlatformType: String? = null
    var isPrepared = false
    var isExitFlag = true
    var isForeground = false
    var isRequestPending = false
    var isLiveStopped = false
    var isRtmp = false
    var isGrpcConnected = false
    val isChatConnected: Boolean get() = isGrpcConnected
    var networkOnline = true
    var finishCode = 0

    /** Title, theme and count switch of a room this host is about to create. */
    var roomTitle: String? = null
    var roomTheme: String? = null
    var showParticipantCount = true

    var sendbirdAppId: String? = null
    var sendbirdUserId: String? = null
    var sendbirdToken: String? = null
    var chatToken: String? = null

    @JvmField
    var roomPreviewResponse: CircleRoomPreviewResponse? = null
    var roomPreview: CircleRoomPreviewResponse?
        get() = roomPreviewResponse
        set(value) { roomPreviewResponse = value }
    /** The room that handleRoomPreview enters once the preview is in. */
    var roomData: CircleBaseResponseData? = null

    var liveMute: List<String>? = null
    val hostMutes: List<String>? get() = liveMute

    var chatFragment: CircleBaseChatFragment? = null
    var starChatFragment: CircleBaseStarChatFragment? = null
    var liveHostFragment: CircleLiveHostFragment? = null
    var liveParticipantFragment: CircleLiveParticipantFragment? = null
    private var topFragment: CircleTopFragment? = null

    // ---- ask anything
    var askSummary: AskAnythingUserSummaryResponse? = null
    var askPollCount = 0
    var questionClosed = false
    var questionedTotal = 0L
    var creatableResponse: AskAnythingCreatableResponse? = null
    private var askTimer: Timer? = null

    // ---- chat input and emoticons
    var chatHidden = false
    var chatHeight = 0
    var isKeyboardShowing = false
    var isKeyboardAnimating = false
    var keyboardShownAt: Long? = null
    var selectedEmoticon: EmoticonResponseData.Item? = null
    var selectedEmoticonTime = 0L
    var stickerList: StickerListResponse? = null
    lateinit var emoticonTabAdapter: CircleEmoticonTabAdapter
    private lateinit var emoticonAdapter: CircleEmoticonAdapter
    /** Tabs of hidden sticker sets, kept for the sort sheet. */
    val emoticonItems = ArrayList<CircleEmoticonTabAdapter.TabItem?>()
    var currentTabIndex = 0
    var selectedTabIndex = 0
    private var replyMessage: ChatMessageViewItem? = null
    val fileLock = Any()
    val pendingFiles: MutableList<File> = ArrayList()

    // ---- debug chat test
    var chatTimer: Timer? = null
    var chatTestCount = 0
    var testChatCount = 0
    var testChatWord = "test"

    // ---- firestore room sync
    var roomListenerRegistration: ListenerRegistration? = null
    var stageListenerRegistration: ListenerRegistration? = null
    var firestoreData: FirestoreData? = null
    var fireStoreAskData: FireStoreAskData? = null

    /** Launchers: live permissions (mode 0), image permissions (1), the image picker (2). */
    val resultLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { CircleActivityResultCallback(0, this).onActivityResult(it) }
    val launcherInput: Array<String> = arrayOf(
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT,
    )
    val pickImageLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { CircleActivityResultCallback(1, this).onActivityResult(it) }
    val startForResult: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { CircleActivityResultCallback(2, this).onActivityResult(it) }

    /** Re-enters the room after the network came back; delayMillis is the delay it was posted with. */
    inner class NetworkStatusTask : Runnable {
        var delayMillis = 0L
        override fun run() {
            if (hasChat()) {
                viewModel.circleEntranceReconnect(bookMark, roomDetail.id ?: "", isHost, CircleActivityCallback(4, this@CircleActivity))
            }
        }
    }

    val runNetworkStatus = NetworkStatusTask()
    /** Refreshes the room info; case 23 of CircleActivityCallback posts it again with the TTL. */
    val refreshRunnable = Runnable { refreshRoomInfo() }
    /** Still offline 20 s after the connection dropped: the network error shows. */
    val retryAction = Runnable { if (!networkOnline) showNetworkError() }
    val finishRunnable = Runnable { showFinishedInfo() }
    val pendingAction = CircleActivityAction(9, this)

    override fun onBindingReady(savedInstanceState: Bundle?) {
        modeType = ModeType.values()[intent.getIntExtra("modeType", ModeType.TypeChat.ordinal)]
        previewMode = CircleLiveHostFragment.PreviewMode.values()[intent.getIntExtra("previewMode", CircleLiveHostFragment.PreviewMode.ModeChange.ordinal)]
        rotationType = RotationType.values()[intent.getIntExtra("rotationType", RotationType.Portrait.ordinal)]
        privateMessage = intent.getBooleanExtra("isPrivateMessage", false)
        roomLivePlatformType = intent.getStringExtra("roomLivePlatformType")
        roomTitle = intent.getStringExtra("title")
        roomTheme = intent.getStringExtra("themeColor")
        showParticipantCount = intent.getBooleanExtra("showAsTrue", true)
        sendbirdAppId = intent.getStringExtra("sendbirdAppId")
        sendbirdUserId = intent.getStringExtra("sendbirdUserId")
        sendbirdToken = intent.getStringExtra("sendbirdToken")
        isHost = modeType == ModeType.TypeLiveHost || (isCircleBaseInitialized() && roomDetail.chat.host)
        isActive = true

        // The view model's results go to the callbacks by case.
        viewModel.errorState.observe(this, CircleObserver(CircleActivityCallback(9, this)))
        viewModel.stickersLoading.observe(this, CircleObserver(CircleActivityCallback(5, this)))
        viewModel.stickerListState.observe(this, CircleObserver(CircleActivityCallback(12, this)))
        viewModel.uploadFileMessage.observe(this, CircleObserver { if (it != null) CircleActivityCallback(6, this).invoke(it) })
        viewModel.askLatestState.observe(this, CircleObserver { if (it != null) CircleActivityCallback(8, this).invoke(it) })
        viewModel.circleRoomInfoState.observe(this, CircleObserver { if (it is Pair<*, *>) onRoomInfo(it) })
        viewModel.circleDetail.observe(this, CircleObserver { if (it is CircleBaseResponseData) CircleActivityObserver(1, this).onChanged(it) })
        viewModel.circleAskState.observe(this, CircleObserver { if (it is CircleSendbirdInitResponseData) CircleActivityCallback(11, this).invoke(it) })

        // Views
        binding.etChat.addTextChangedListener(ChatInputWatcher(this))
        binding.etChat.setOnEditorActionListener(EditorActionHandler(this, 0))
        binding.buttonChatSend.setOnClickListener { sendMessage() }
        binding.buttonEmoticon.setOnClickListener { if (binding.layoutEmoticon.isVisible) updateKeyboardPanel(false) else CircleActivityAction(2, this).run() }
        binding.buttonBottomEmoticon.setOnClickListener { CircleActivityAction(2, this).run() }
        binding.buttonBottomChat.setOnClickListener { CircleActivityAction(3, this).run() }
        binding.buttonPlus.setOnClickListener { showPlusMenu() }
        binding.buttonBottomPlus.setOnClickListener { showPlusMenu() }
        binding.vKeyboardBackgroundDim.setOnClickListener { CircleActivityAction(1, this).run() }
        binding.layoutChatReply.setOnClickListener { clearReply() }
        binding.buttonChatTest.setOnClickListener(CircleActivityClickListener(0, this))
        binding.buttonDebugClose.setOnClickListener(CircleActivityClickListener(1, this))
        binding.buttonDebugSend.setOnClickListener(CircleActivityClickListener(2, this))
        binding.buttonTest.setOnClickListener(CircleActivityClickListener(3, this))
        binding.buttonFullScreen.setOnClickListener(CircleActivityClickListener(4, this))
        RootViewInsetsCallback.install(binding.rootContainer, CircleActivityCallback(10, this), CircleActivityCallback3(1, this))
        binding.etChat.setOnFocusChangeListener { _, hasFocus -> CircleActivityCallback3(0, this).invoke(hasFocus, System.currentTimeMillis()) }

        // Emoticons: the tab strip follows the grid and a tab click moves the grid.
        emoticonTabAdapter = CircleEmoticonTabAdapter(this, this) { item, index ->
            EmoticonTabClickHandler(item?.startIndex ?: 0, this).invoke(item, index)
        }
        binding.emoticonTabList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.emoticonTabList.adapter = emoticonTabAdapter
        emoticonAdapter = CircleEmoticonAdapter(this, this, CircleActivityCallback3(2, this))
        binding.emoticonList.layoutManager = GridLayoutManager(this, EMOTICON_SPAN)
        binding.emoticonList.adapter = emoticonAdapter
        binding.emoticonScrollView.setOnScrollChangeListener(
            ScrollTabSyncListener(EMOTICON_SPAN, emoticonAdapter, this, binding.emoticonTabList.layoutManager as LinearLayoutManager)
        )

        if (userType == UserType.Star || isHost) {
            binding.etChat.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
        }

        // A live host first gets the live-prepare preview (ingest and filters), then its mode.
        if (modeType == ModeType.TypeLiveHost) {
            // A Sendbird host first inits Sendbird Live with the ids it was started with.
            if (sendbirdAppId != null) {
                chatViewModel = CircleChatSBLiveViewModel()
                initSendbird()
            }
            val onPreview = RoomPreviewCallback(this, rotationType, modeType, pendingMode)
            viewModel.getCircleRtmpPreview(bookMark) { response, code, message -> onPreview.invoke(response, code, message) }
        } else if (isCircleBaseInitialized() && roomDetail.id != null) {
            // The room info comes first: the chat fragments and the chat's auth read it.
            viewModel.circleRoomInfo(bookMark, roomDetail.id ?: "")
        } else {
            initMode(modeType, pendingMode)
        }
        refreshStickers(true)
        if (isCircleBaseInitialized() && roomDetail.id != null) {
            viewModel.getCircleAskCreatable(bookMark, roomDetail.id ?: "") { CircleActivityCallback(13, this).invoke(it) }
            startRoomSync()
        }
    }

    /** Whether the room's mode has been entered (after its first room info). */
    private var modeEntered = false

    /** A room info (case 23); the first one enters the room's mode unless the room is over. */
    private fun onRoomInfo(info: Pair<*, *>) {
        CircleActivityCallback(23, this).invoke(info)
        if (!modeEntered && !isFinishing) {
            modeEntered = true
            initMode(modeType, pendingMode)
        }
    }

    override fun onResume() {
        super.onResume()
        isForeground = true
        // Back in the room: the chat connects, or (connected) the room is entered again (case 4).
        CircleActivityAction(5, this).run()
    }

    override fun onPause() {
        isForeground = false
        super.onPause()
    }

    override fun onDestroy() {
        isActive = false
        handler.removeCallbacksAndMessages(null)
        askTimer?.cancel()
        chatTimer?.cancel()
        roomListenerRegistration?.remove()
        stageListenerRegistration?.remove()
        chatViewModel?.disconnectGrpc()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finishWithClose()
    }

    private fun replaceFragment(containerId: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }

    private fun removeFragment(fragment: Fragment?) {
        if (fragment != null) supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    // ---- modes

    /** Enters the mode once the preview is in; previous is the mode the room came from. */
    fun initMode(mode: ModeType, previous: ModeType) {
        // The top shows the room's title, so it comes in once the room info is there.
        if (topFragment == null) topFragment = CircleTopFragment().also { replaceFragment(R.id.containerTop, it) }
        changeMode(mode, previous)
        if (hasChat()) enterChat()
    }

    /**
     * Puts the fragments of mode in place: the chat and star chat for chat mode, the host or the
     * viewer fragment for live. The top fragment follows.
     */
    @JvmOverloads
    fun changeMode(mode: ModeType, previous: ModeType = modeType, rotation: RotationType = rotationType) {
        pendingMode = previous
        modeType = mode
        rotationType = rotation
        when (mode) {
            ModeType.TypeLiveHost, ModeType.TypeLiveHostStarted -> {
                removeFragment(liveParticipantFragment)
                liveParticipantFragment = null
                if (liveHostFragment == null) {
                    val live = if (isCircleBaseInitialized()) roomDetail.lives?.firstOrNull() else null
                    val host: CircleLiveHostFragment = if (roomLivePlatformType == null || roomLivePlatformType == ivsPlatformType()) {
                        CircleLiveHostIvsFragment.newInstance(
                            roomPreviewResponse?.endpoint ?: live?.transmissionUrl,
                            roomPreviewResponse?.key ?: live?.token,
                            roomPreviewResponse?.liveEventId,
                            previewMode,
                            rotation != RotationType.Landscape
                        )
                    } else {
                        CircleLiveHostSBFragment.newInstance(sendbirdUserId ?: "", sendbirdToken ?: "", previewMode, rotation != RotationType.Landscape)
                    }
                    liveHostFragment = host
                    replaceFragment(R.id.containerLive, host)
                }
                binding.containerLive.visibility = View.VISIBLE
            }
            ModeType.TypeLiveParticipant -> {
                removeFragment(liveHostFragment)
                liveHostFragment = null
                // A room info of the live room (CircleActivityCallback 23) keeps the viewer that plays.
                if (liveParticipantFragment == null) {
                    val participant = if (roomLivePlatformType == null || roomLivePlatformType == ivsPlatformType()) {
                        CircleLiveParticipantIvsFragment()
                    } else {
                        CircleLiveParticipantSBFragment()
                    }
                    participant.rotationType = rotation
                    // what the viewer plays: the IVS playback URL, or the Sendbird live event's id
                    val live = if (isCircleBaseInitialized()) roomDetail.lives?.firstOrNull() else null
                    participant.viewModel.lastHostId = (if (participant is CircleLiveParticipantIvsFragment) live?.playbackUrl else live?.id) ?: ""
                    liveParticipantFragment = participant
                    replaceFragment(R.id.containerLive, participant)
                }
                binding.containerLive.visibility = View.VISIBLE
            }
            else -> {
                releaseLive()
                removeFragment(liveParticipantFragment)
                liveParticipantFragment = null
                binding.containerLive.visibility = View.GONE
            }
        }
        topFragment?.applyMode(mode)
        ActivityTask(5, this).invoke()
    }

    /** Same as changeMode with the mode kept as the one before. */
    fun updateMode(mode: ModeType, state: ModeType) = changeMode(mode, state)

    fun setMode(mode: ModeType, previous: ModeType, rotation: RotationType) = changeMode(mode, previous, rotation)

    /** Whether a mode switch (ActionDispatcher mode 3) goes ahead. */
    var isModeSwitchEnabled = true

    fun switchMode(previous: ModeType, mode: ModeType) = changeMode(mode, previous)

    val currentMode: ModeType get() = modeType
    val previousMode: ModeType get() = pendingMode

    fun switchToChat(log: Boolean) {
        if (log) Extension.logScreenWithReset("switchToChat")
        releaseLive()
        changeMode(ModeType.TypeChat, modeType, RotationType.None)
    }

    /** Ends the host's live; a viewer's player stays until the room leaves live mode (changeMode). */
    fun releaseLive() {
        try {
            liveHostFragment?.stopLive()
        } catch (e: Exception) {
        }
        removeFragment(liveHostFragment)
        liveHostFragment = null
    }

    fun onLiveModeChanged(toChat: Boolean) {
        if (toChat) switchToChat(false) else refreshRoomInfo()
    }

    fun isLiveRoomActive(): Boolean =
        modeType == ModeType.TypeLiveHostStarted || modeType == ModeType.TypeLiveParticipant

    /** A host in a preview starts over: the live is started again from the preview. */
    fun resetPreview() {
        isPrepared = false
        liveHostFragment?.stopPreview()
    }

    fun startCircle(contentId: String, title: String) {
        roomTitle = title
        enterRoom(contentId, title)
    }

    /** The room's controller for a host: requestBookMark gets the live-prepare preview again. */
    fun hostController() = this

    fun requestBookMark(item: BookMarkViewItem, callback: (Any?, Any?, Any?) -> Unit) {
        viewModel.getCircleRtmpPreview(item) { response, code, message -> callback(response, code, message) }
    }

    fun onRoomPreviewUpdated() {
        isPrepared = roomPreviewResponse != null
    }

    /** Starts the live of the preview: the live-start result goes to the host fragment. */
    fun enterRoom(streamingName: String, browserToken: String) {
        roomTitle = streamingName
        chatToken = browserToken.ifEmpty { chatToken }
        liveHostFragment?.startLive()
    }

    fun handleRoomPreview(data: CircleBaseResponseData?) {
        if (data != null) roomDetail = data
        initMode(modeType, pendingMode)
    }

    /**
     * Creates the live room (Create) or turns the room to live (mode change) with the live event
     * of the host fragment. The room's answer goes to callback.
     */
    fun callbackCircleService(
        mode: ModeType,
        liveEventId: String?,
        platformType: String,
        preview: CircleLiveHostFragment.PreviewMode,
        hostStage: Any?,
        videoOff: Boolean,
        audioMuted: Boolean,
        callback: (Any?) -> Unit,
    ) {
        modeType = mode
        val mutes = ArrayList<String>()
        if (audioMuted) mutes.add("AUDIO")
        if (videoOff) mutes.add("VIDEO")
        val orientation = if (rotationType == RotationType.Landscape) "LANDSCAPE" else "PORTRAIT"
        if (preview == CircleLiveHostFragment.PreviewMode.Create) {
            viewModel.circleCreateRoom(
                bookMark, roomTitle ?: "", "LIVE", roomTheme, showParticipantCount, liveEventId, null,
                platformType, orientation, mutes.toTypedArray(), callback
            )
        } else {
            viewModel.circleChangeMode(
                bookMark, roomInfo.id, "LIVE", roomDetail.chat.token ?: "", roomInfo.theme ?: roomTheme ?: "",
                roomInfo.showParticipantCount, liveEventId, platformType, orientation, mutes.toTypedArray()
            ) { callback(it) }
        }
    }

    /** The Sendbird host's form of callbackCircleService. */
    fun loadLiveParticipant(
        mode: ModeType,
        liveEventId: String?,
        hostStage: Any?,
        preview: CircleLiveHostFragment.PreviewMode,
        title: String?,
        audioMuted: Boolean?,
        videoOn: Boolean?,
        callback: (Any?) -> Unit,
    ) {
        if (title != null) roomTitle = title
        callbackCircleService(mode, liveEventId, roomLivePlatformType ?: "", preview, hostStage, videoOn == false, audioMuted ?: false, callback)
    }

    fun changeCamera() {
        liveHostFragment?.switchCamera()
    }

    // ---- chat

    /** Joins the chat of the room: the BMF gRPC chat, or the Sendbird one. */
    fun enterChat() {
        prepareChat()
        initChatView()
        if (isChatConnected()) return
        if (isSendbirdChat()) {
            CircleInfoCallback(0, this).invoke(roomInfo)
        } else {
            connectChat(roomDetail.chat.userId, roomDetail.chat.token)
        }
    }

    /** Makes the chat view model of the room's platform. */
    fun prepareChat() {
        if (chatViewModel == null) {
            chatViewModel = if (isSendbirdChat()) CircleChatSBChatViewModel() else CircleChatBMFChatViewModel()
        }
        chatToken = roomDetail.chat.token
    }

    /** Puts the chat and star chat fragments of chat mode in place. */
    fun initChatView() {
        if (chatFragment == null) {
            val chat: CircleBaseChatFragment = if (isSendbirdChat()) CircleChatFragment() else CircleBmfChatFragment()
            chatFragment = chat
            replaceFragment(R.id.containerChat, chat)
        }
        if (starChatFragment == null) {
            val star = if (isSendbirdChat()) CircleStarChatFragment().also { it.channelUrl = roomDetail.chat.id ?: "" } else CircleStarBmfChatFragment()
            starChatFragment = star
            replaceFragment(R.id.containerStarChat, star)
        }
        binding.layoutChatInput.visibility = View.VISIBLE
    }

    /** Connects the gRPC chat again; a Sendbird room's SDK reconnects by itself (CircleChatConnectionHandler). */
    fun connectChat() {
        if (!isSendbirdChat()) connectChat(roomDetail.chat.userId, roomDetail.chat.token)
    }

    /** Authenticates the gRPC chat with the chat token; the listener posts its frames here. */
    fun connectChat(userId: String?, token: String?) {
        showChatLoading()
        val client = chatViewModel ?: return
        client.authGrpc(this, roomDetail.chat.id ?: "", token ?: "", CircleActivityChatGrpcListener(this))
    }

    fun reconnectChat() {
        val token = chatToken ?: return
        chatViewModel?.grpcClient?.let { client ->
            client.listener?.let { client.authenticate(token, it, false) }
        }
    }

    /** Sets up the chat view model's Sendbird SDK (Chat, or Live for a Sendbird host) with the kept ids; its connect follows. */
    fun initSendbird() {
        chatViewModel?.sendbirdChatInit(this, sendbirdAppId ?: "", sendbirdUserId ?: "", sendbirdToken ?: "", ActivityTask(2, this), DispatchAction(this, sendbirdUserId ?: "", sendbirdToken ?: "", 2))
    }

    fun initSendbird(appId: String, userId: String?, token: String?) {
        sendbirdAppId = appId
        sendbirdUserId = userId
        sendbirdToken = token
        initSendbird()
        connectSendbird(appId, userId ?: "", token ?: "")
    }

    fun connectSendbird(appId: String, userId: String, token: String) {
        showChatLoading()
        chatViewModel?.connectChat(userId, token, ActivityTask(2, this), CircleActivityCallback(25, this))
    }

    fun onAuthorized() {
        isGrpcConnected = true
        updateConnectionStatus()
        CircleActivityAction(14, this).run()
        refreshUi()
    }

    fun updateConnectionStatus() {
        binding.clReconnectProgress.visibility = if (isGrpcConnected || !hasChat()) View.GONE else View.VISIBLE
    }

    fun showChatLoading() {
        binding.chatLoadProgress.visibility = View.VISIBLE
    }

    /** The chat is closed or gone: the chat fragments are reset. */
    fun resetChatState() {
        chatViewModel?.disconnectGrpc()
        isGrpcConnected = false
        updateConnectionStatus()
    }

    fun resetChat() {
        binding.etChat.setText("")
        clearReply()
        selectedEmoticon = null
        binding.layoutSelectedEmoticon.visibility = View.GONE
    }

    fun finishChat() {
        resetChatState()
        finishWithClose()
    }

    fun onChatError() {
        CircleActivityAction(14, this).run()
        showNetworkError()
    }

    fun onConnectionLost() {
        isGrpcConnected = false
        updateConnectionStatus()
        reconnectChat()
    }

    fun onChannelUnavailable() {
        CircleDialog.newDialogWithMessage(getString(R.string.p00221), getString(R.string.p00224), true, null)
            .show(supportFragmentManager, "dialog_circle")
    }

    fun showNetworkError() {
        Extension.showCircleSnackBar(this, getString(R.string.p00134), binding.layoutBottom)
    }

    /** Sends the typed message (or the selected emoticon) to the room's chat. */
    fun sendMessage() {
        val text = binding.etChat.text.toString()
        if (text.isBlank() && selectedEmoticon == null && !hasPendingAttachment()) return
        val chat = chatFragment
        if (chat != null) {
            chat.showEmoticon(text, replyMessage, selectedEmoticon)
        }
        resetChat()
    }

    fun hasPendingAttachment(): Boolean = synchronized(fileLock) { pendingFiles.isNotEmpty() }

    fun isInputEnabled(): Boolean = selectedEmoticon != null || hasPendingAttachment()

    fun updateInputState(enabled: Boolean) {
        binding.layoutEmoticon.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
        binding.etChat.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.etChat, 0)
    }

    fun hideSoftKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etChat.windowToken, 0)
        binding.etChat.clearFocus()
        updateKeyboardPanel(false)
    }

    fun updateKeyboardPanel(show: Boolean) {
        isKeyboardShowing = show
        // Hidden, the panel takes no room; updateInputState keeps it INVISIBLE as the keyboard's room.
        binding.layoutEmoticon.visibility = if (show) View.VISIBLE else View.GONE
        binding.vKeyboardBackgroundDim.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun onEmoticonShown() {
        isKeyboardShowing = true
        binding.vKeyboardBackgroundDim.visibility = View.VISIBLE
    }

    fun showChatInput() {
        binding.layoutChatInput.visibility = View.VISIBLE
        binding.layoutBottomButtons.visibility = View.GONE
    }

    fun showMessage() {
        binding.layoutChatInput.visibility = View.GONE
        binding.layoutBottomButtons.visibility = View.VISIBLE
    }

    fun updateChatVisibility() = updateChatVisibility(!chatHidden, false)

    fun setChatVisible(visible: Boolean) {
        chatHidden = !visible
        updateChatVisibility()
    }

    fun updateChatVisibility(visible: Boolean, animate: Boolean) {
        binding.containerChat.visibility = if (visible && !chatHidden) View.VISIBLE else View.INVISIBLE
        binding.layoutChatHidden.visibility = if (chatHidden) View.VISIBLE else View.GONE
    }

    /** After a layout pass: the chat list shows unless the chat is hidden (the BMF list's visibility). */
    fun updateChatList(scroll: Boolean) {
        chatFragment?.setLoading(!chatHidden)
        if (scroll) starChatFragment?.scrollToBottom()
    }

    fun dismissOverlays() {
        hideSoftKeyboard()
        binding.layoutSelectedEmoticon.visibility = View.GONE
    }

    fun setMenuVisible(visible: Boolean) {
        binding.layoutBottomPlus.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The plus sheet: album (CircleBottomSheetAction 0) and ask (1), the ask only while creatable. */
    private fun showPlusMenu() {
        AddFragmentBottomSheet(false, false, null, { sheet ->
            SheetChatPlusMenuFragment().apply {
                albumListener = CircleBottomSheetAction(sheet as AddFragmentBottomSheet, this@CircleActivity, 0)
                askListener = CircleBottomSheetAction(sheet, this@CircleActivity, 1)
                askEnabled = creatableResponse?.creatable != false
            }
        }).show(supportFragmentManager, "bottom")
    }

    // ---- replies and message actions

    fun startReply(message: ChatMessageViewItem?) {
        replyMessage = message ?: return
        binding.layoutChatReply.visibility = View.VISIBLE
        binding.textReply.text = message.message
        binding.etChat.requestFocus()
    }

    fun clearReply() {
        replyMessage = null
        binding.layoutChatReply.visibility = View.GONE
    }

    fun onMessageSelected(message: ChatMessageViewItem?) = startReply(message)

    fun onMessageLongClick() = hideSoftKeyboard()

    fun onChatHeaderClick() = hideSoftKeyboard()

    /** Deletes a message of the room (the message actions' delete, once confirmed). */
    fun handleMessageAction(messageId: String, message: String?) {
        lifecycleScope.launch {
            circleMessageDeleteJob(bookMark, roomInfo.id, roomDetail.chat.id ?: "", messageId, message ?: "", viewModel)
        }
    }

    fun notifyMessage(messageId: String, message: String?) = handleMessageAction(messageId, message)

    fun onChatMessageAction(messageId: String, message: String?) = handleMessageAction(messageId, message)

    /** MUTE, UNMUTE, BAN or UNBAN of one user in the room. */
    fun moderateUser(userId: String?, action: String) {
        lifecycleScope.launch {
            circleModerateJob(bookMark, roomInfo.id, roomDetail.chat.id ?: "", userId ?: "", action, viewModel)
        }
    }

    // ---- room

    /** Re-reads the room info; case 23 of CircleActivityCallback gets it. */
    fun refreshRoomInfo() {
        if (isCircleRoomInfoInitialized() || isCircleBaseInitialized()) {
            viewModel.circleRoomInfo(bookMark, if (isCircleRoomInfoInitialized()) roomInfo.id else roomDetail.id ?: "")
        }
    }

    fun refreshRoom() = refreshRoomInfo()

    fun reloadRoom() = refreshRoomInfo()

    /** Shows the room's state on the bottom bar, alerts and top fragment. */
    fun refreshUi() {
        updateConnectionStatus()
        topFragment?.applyMode(modeType)
        binding.layoutBottom.visibility = if (modeType == ModeType.None) View.GONE else View.VISIBLE
    }

    fun applyTheme(theme: String) {
        if (theme.isEmpty()) return
        try {
            binding.layoutRoot.setBackgroundColor(android.graphics.Color.parseColor(theme))
        } catch (e: Exception) {
        }
    }

    /** The room's meta entries (title, theme, mute list, ask data) from the chat. */
    fun applyMetas(metas: List<MetaData.Meta>?, fromWelcome: Boolean) {
        metas?.forEach { meta ->
            when (meta.key) {
                "THEME" -> applyTheme(meta.value ?: "")
                "LIVE_MUTE" -> liveParticipantFragment?.updateMuteList(meta.value?.split(",") ?: emptyList(), true)
            }
        }
        if (!fromWelcome) refreshRoomInfo()
    }

    fun shouldRefreshOverlay(): Boolean = binding.layoutAlerts.childCount > 0 && binding.layoutAlerts.isVisible

    fun refreshOverlay() {
        binding.layoutAlerts.requestLayout()
    }

    fun resetViews() {
        hideSoftKeyboard()
        clearReply()
        binding.layoutAlerts.visibility = View.GONE
    }

    fun releaseViews() {
        removeFragment(liveParticipantFragment)
        liveParticipantFragment = null
    }

    /** Lays the screen out for the rotation: landscape only when asked and in live. */
    fun applyLayout(toggle: Boolean) {
        layoutMode = if (toggle && layoutMode == RotationType.Portrait && isLiveRoomActive()) RotationType.Landscape else rotationType
        ActivityTask(5, this).invoke()
    }

    fun setPermissionState(pending: Boolean) {
        isRequestPending = pending
    }

    /** A tap on the ask banner: the host gets the ask's question list (case 26), a fan the ask's question sheet (case 21). */
    fun onChildViewClicked() {
        hideSoftKeyboard()
        val ask = askSummary ?: return
        if (isHost) viewModel.getCircleAskInfo(bookMark, roomInfo.id, ask.id ?: "") { CircleActivityCallback(26, this).invoke(it) }
        else viewModel.getCircleAskLatest(bookMark, roomInfo.id) { CircleActivityCallback(21, this).invoke(it) }
    }

    fun onParticipantLiveEvent() = refreshRoomInfo()

    fun showGoChatStandBy() {
        CircleDialog.newDialogWithMessage(getString(R.string.p00113), getString(R.string.p00114), true, null)
            .show(supportFragmentManager, "dialog_circle")
    }

    // ---- banners

    /** Shows or hides the banner of bannerType in layoutAlerts. */
    @JvmOverloads
    fun showBannerAlert(bannerType: BannerAlertType, isShow: Boolean, backgroundColor: Int? = null, message: String? = null) {
        when (bannerType) {
            BannerAlertType.HOST_LIVE_NETWORK, BannerAlertType.HOST_LIVE_RECONNECT_PROGRESS -> {
                binding.layoutLiveNetworkAlert.visibility = if (isShow) View.VISIBLE else View.GONE
                if (backgroundColor != null) binding.layoutLiveNetworkAlert.setCardBackgroundColor(backgroundColor)
                if (message != null) binding.tvLiveNetworkAlert.text = message
            }
            BannerAlertType.HOST_LIVE_LIMIT_TIME -> {
                binding.layoutLiveAlert.visibility = if (isShow) View.VISIBLE else View.GONE
                if (message != null) binding.textAlert.text = message
            }
            BannerAlertType.PARTICIPANT_LIVE_PAUSE -> {
                binding.layoutLivePause.visibility = if (isShow) View.VISIBLE else View.GONE
            }
        }
        binding.layoutAlerts.visibility = if (isShow) View.VISIBLE else binding.layoutAlerts.visibility
    }

    fun showBannerLayout(bannerType: BannerAlertType, isShow: Boolean) = showBannerAlert(bannerType, isShow)

    fun setBannerAlert(bannerType: BannerAlertType, isShow: Boolean) = showBannerAlert(bannerType, isShow)

    // ---- ask anything

    /** An ask is running: the timer shows its time left and the question count is polled. */
    fun handleStartedSummary(model: AskAnythingUserSummaryResponse, startTimer: Boolean) {
        askSummary = model
        if (startTimer) {
            askTimer?.cancel()
            askTimer = Timer().also { it.schedule(AskTimerTask(this), 0L, 1000L) }
        }
    }

    /** Shows the time left of the running ask on the fragments of the mode; a tick posted after the timer stopped shows nothing. */
    fun updateAskTimer(text: String) {
        if (askTimer == null) return
        starChatFragment?.updateAskTimer(text, questionClosed)
        if (modeType == ModeType.TypeLiveHostStarted) liveHostFragment?.updateAskTimer(text, questionClosed)
        liveParticipantFragment?.updateAskTimer(text, questionClosed)
        if (text == "00:00") stopAskTimer()
    }

    /** The ask is over (its time ran out, or it was closed): its timer stops. */
    fun stopAskTimer() {
        askTimer?.cancel()
        askTimer = null
    }

    fun updateAskQuestionCount() {
        val ask = askSummary?.id ?: return
        viewModel.getCircleAskQuestionsCount(bookMark, roomInfo.id, ask) { CircleActivityCallback(27, this).invoke(it) }
    }

    /** Shows the ask's answer sheet; closed says the question time is over. */
    fun showAskAnswer(model: AskAnythingUserSummaryResponse, closed: Boolean) {
        AddFragmentBottomSheet(false, false, null, { sheet -> app.circle.callback.CircleActivityLoadCallback(1, model, closed).invoke(sheet) })
            .show(supportFragmentManager, "ask")
    }

    /** The room's latest ask changed: its answer card (the host's tap on it closes the ask), its state and whether another can start. */
    fun onAskDataChanged(data: FireStoreAskData?, fromLocal: Boolean) {
        fireStoreAskData = data
        binding.viewAskQuestionShare.bindAnswer(data?.answer, data?.answer != null)
        binding.viewAskQuestionShare.callbackClose = if (isHost && data != null) CircleAskQuestionLambda(this, data, 0) else null
        viewModel.getCircleAskLatest(bookMark, roomDetail.id ?: "") { CircleActivityCallback(0, this).invoke(it) }
        viewModel.getCircleAskCreatable(bookMark, roomDetail.id ?: "") { CircleActivityCallback(13, this).invoke(it) }
    }

    /** The room's sync document changed: this room's info is read again (the document is roomDetail's). */
    fun onRoomDataChanged(data: FirestoreData?) {
        firestoreData = data
        viewModel.circleRoomInfo(bookMark, roomDetail.id ?: return)
    }

    /** Listens to the room's sync document in Firestore (the "secondary" app). */
    private fun startRoomSync() {
        val doc = if (isCircleBaseInitialized()) roomDetail.roomSyncDocument else null
        val col = doc?.col ?: return
        try {
            val firestore = FirebaseFirestore.getInstance(FirebaseApp.getInstance("secondary"))
            roomListenerRegistration = firestore.collection(col).document(doc.id).addSnapshotListener(FirestoreEventListener(1, this))
            stageListenerRegistration = firestore.collection("$col/${doc.id}/ask").document("latest")
                .addSnapshotListener(FirestoreEventListener(0, this))
        } catch (e: Exception) {
        }
    }

    // ---- stickers

    /**
     * Loads the sticker list (load, or none yet), else lays it out in the saved order: one tab a
     * set, and the set's stickers in the grid, each set padded to a full row; hidden sets go to
     * emoticonItems.
     */
    fun refreshStickers(load: Boolean) {
        val list = stickerList
        if (load || list == null) {
            viewModel.getStickers(bookMark, stageInfo?.user?.language ?: java.util.Locale.getDefault().language)
            return
        }
        emoticonTabAdapter.items.clear()
        emoticonAdapter.items.clear()
        emoticonItems.clear()
        val savedOrder = GlobalConfig.Prefs.getStickerSortData(this, bookMark.stageId ?: "", stageInfo?.user?.id ?: "")
            ?.takeIf { it.isNotEmpty() }?.split("|")
        val hiddenIds = GlobalConfig.Prefs.getStickerHiddenData(this, bookMark.stageId ?: "", stageInfo?.user?.id ?: "")
            ?.takeIf { it.isNotEmpty() }?.split("|")
        // Sets without a saved position sort first, in their server order.
        var defaultIndex = 0
        for (set in list.items.reversed()) {
            set.sort = if (savedOrder != null && savedOrder.contains(set.stickerId)) savedOrder.indexOf(set.stickerId) else --defaultIndex
            set.hidden = hiddenIds != null && hiddenIds.contains(set.stickerId)
        }
        var idx = 0
        var pos = 0
        list.items.sortedWith(EmoticonSortComparator()).forEach { set ->
            if (set.hidden) {
                emoticonItems.add(CircleEmoticonTabAdapter.TabItem(set.stickerId, set.name, idx, set.tabImage, pos))
                return@forEach
            }
            if (set.items.isEmpty()) return@forEach
            emoticonTabAdapter.items.add(CircleEmoticonTabAdapter.TabItem(set.stickerId, set.name, idx, set.tabImage, pos, idx == 0))
            set.items.forEach { sticker ->
                emoticonAdapter.items.add(
                    EmoticonResponseData.Item(sticker.stickerItemId, set.stickerId, sticker.imagePath, sticker.aniImagePath ?: sticker.imagePath, idx)
                )
            }
            pos += set.items.size
            idx++
            while (pos % EMOTICON_SPAN != 0) {
                emoticonAdapter.items.add(null)
                pos++
            }
        }
        binding.txtStickerEmpty.visibility = if (emoticonTabAdapter.items.isEmpty()) View.VISIBLE else View.GONE
        // The null tab at the end opens the sort sheet.
        emoticonTabAdapter.items.add(null)
        emoticonTabAdapter.notifyDataSetChanged()
        emoticonAdapter.notifyDataSetChanged()
    }

    // ---- live

    fun onConfirmedLive() = CircleActivityAction(0, this).run()

    // ---- test chat (debug builds)

    fun startChatTest() {
        chatTimer?.schedule(TestChatTimerTask(this), 0L, 1000L)
    }

    fun addTestChatMessage(message: String) {
        binding.etChat.setText(message)
        sendMessage()
    }

    fun updateTestChatState() {
        if (testChatCount >= 100) {
            chatTimer?.cancel()
            chatTimer = null
        }
    }

    fun runDebugAction() {
        binding.scrollViewDebug.isVisible = !binding.scrollViewDebug.isVisible
        ActivityTask(1, this).invoke()
    }

    // ---- leaving

    /** Leaves the room: a star ends it (and sees the summary), anybody else just leaves. */
    fun finishWithClose() {
        CircleActivityExitAction(this, isExitFlag, 2).invoke()
    }

    fun closeRoom() = CircleActivityExitAction(true, this).invoke()

    /** The summary of a finished room, on CircleFinishActivity; once (the finish answer and the chat's close both end the room). */
    fun showFinishDialog(createdAt: String?, participantCount: Int?, peakCount: Int?, finishedAt: String?, isPrivate: Boolean) {
        if (isFinishing) return
        CircleFinishActivity.start(
            this, bookMark, userType == UserType.Star, privateMessage || isPrivate,
            if (isCircleRoomInfoInitialized()) roomInfo.showParticipantCount else false,
            createdAt, finishedAt, participantCount ?: 0, peakCount ?: 0
        )
        setResult(Activity.RESULT_OK, Intent().putExtra(FINISH_TYPE_KEY, FinishType.Finished.ordinal))
        finish()
    }

    fun showFinishedInfo() {
        if (isCircleRoomInfoInitialized()) {
            showFinishedInfo(roomInfo.createdAt, (roomInfo.participantCount ?: 0L).toInt(), (roomInfo.peakParticipantCount ?: 0L).toInt(), roomInfo.finishedAt, false)
        } else {
            finish()
        }
    }

    fun showFinishedInfo(createdAt: String?, participantCount: Int, peakCount: Int, finishedAt: String?, isPrivate: Boolean) {
        showFinishDialog(createdAt, participantCount, peakCount, finishedAt, isPrivate)
    }

    companion object {
        const val REQUEST_CODE = 7001
        private const val EMOTICON_SPAN = 4
        private const val FINISH_TYPE_KEY = "finishType"

        /** Fallback theme colour of a room with no theme. */
        const val defaultThemeColor = "#C9D0EA"

        /** Whether a CircleActivity is open. */
        @JvmStatic
        var isActive = false
        val isCircleActive: Boolean get() = isActive

        // ---- the stage's bookmark

        @JvmStatic
        var bookMarkViewItem: BookMarkViewItem = BookMarkViewItem(0, null, null, "")

        @JvmStatic
        fun setBookMarkItem(item: BookMarkViewItem) {
            bookMarkViewItem = item
        }

        /** Stores refreshed tokens of item as the room's bookmark. */
        @JvmStatic
        fun saveBookMark(item: BookMarkViewItem) {
            bookMarkViewItem = item
        }

        // Other names the callers read the bookmark by (some are the release build's names).
        val bookMarkItem: BookMarkViewItem get() = bookMarkViewItem
        val currentBookMark: BookMarkViewItem get() = bookMarkViewItem
        val currentBookmark: BookMarkViewItem get() = bookMarkViewItem
        val bookMark: BookMarkViewItem get() = bookMarkViewItem
        val bookmarkItem: BookMarkViewItem get() = bookMarkViewItem
        val bookmark: BookMarkViewItem get() = bookMarkViewItem
        val webStage: BookMarkViewItem get() = bookMarkViewItem
        val currentCircle: BookMarkViewItem get() = bookMarkViewItem
        val selectedRoom: BookMarkViewItem get() = bookMarkViewItem
        val tokenInfo: BookMarkViewItem get() = bookMarkViewItem
        val circleUrlInfo: BookMarkViewItem get() = bookMarkViewItem
        val nowTabInfo: BookMarkViewItem get() = bookMarkViewItem
        val mCurrentUrlItem: BookMarkViewItem get() = bookMarkViewItem
        val DEFAULT_BOOKMARK: BookMarkViewItem get() = bookMarkViewItem
        val CHR: BookMarkViewItem get() = bookMarkViewItem
        val K1: BookMarkViewItem get() = bookMarkViewItem
        @JvmStatic
        fun getCurrentBookMarkGlobal(): BookMarkViewItem = bookMarkViewItem

        // ---- the stage

        @JvmStatic
        var webStageInfo: WebStageInfo? = null

        val stageInfo: WebStageInfo? get() = webStageInfo
        val currentStageInfo: WebStageInfo? get() = webStageInfo
        val currentInfo: WebStageInfo? get() = webStageInfo
        val info: WebStageInfo? get() = webStageInfo
        val currentWebStageInfo: WebStageInfo? get() = webStageInfo
        val currentWebStage: WebStageInfo? get() = webStageInfo
        val curStageInfo: WebStageInfo? get() = webStageInfo
        val webStageInf: WebStageInfo? get() = webStageInfo
        val logReference: WebStageInfo? get() = webStageInfo
        val creatorItem: WebStageInfo? get() = webStageInfo
        val lastAudienceListItem: WebStageInfo? get() = webStageInfo
        val getWebStageInfo: WebStageInfo? get() = webStageInfo
        @JvmStatic @JvmName("webStageInfoOf")
        fun getWebStageInfo(): WebStageInfo? = webStageInfo
        val stageId: String? get() = webStageInfo?.stageInfo?.stageId

        // ---- the room info (GET rooms/{id})

        private lateinit var roomInfoData: CircleRoomInfoResponseData

        @JvmStatic
        var roomInfo: CircleRoomInfoResponseData
            get() = roomInfoData
            set(value) { roomInfoData = value }

        @JvmStatic
        fun isCircleRoomInfoInitialized() = ::roomInfoData.isInitialized

        val circleRoomInfoResponseData: CircleRoomInfoResponseData get() = roomInfo
        val circleRoomInfo: CircleRoomInfoResponseData get() = roomInfo
        val circleInfo: CircleRoomInfoResponseData get() = roomInfo
        val getRoomInfo: CircleRoomInfoResponseData get() = roomInfo
        @JvmStatic @JvmName("roomInfoOf") fun getRoomInfo(): CircleRoomInfoResponseData = roomInfo
        @JvmStatic fun roomInfo(): CircleRoomInfoResponseData = roomInfo
        @JvmStatic fun currentRoomInfo(): CircleRoomInfoResponseData = roomInfo
        @JvmStatic fun getCurrentRoomInfo(): CircleRoomInfoResponseData = roomInfo
        @JvmStatic @JvmName("circleRoomInfoOf") fun getCircleRoomInfo(): CircleRoomInfoResponseData = roomInfo
        @JvmStatic @JvmName("circleInfoOf") fun getCircleInfo(): CircleRoomInfoResponseData = roomInfo
        @JvmStatic fun currentBookMark(): CircleRoomInfoResponseData = roomInfo
        @JvmStatic fun currentCircle(): CircleRoomInfoResponseData = roomInfo
        @JvmStatic fun getCurrentCircle(): CircleRoomInfoResponseData = roomInfo
        @JvmStatic fun circleItem(): CircleRoomInfoResponseData = roomInfo
        @JvmStatic fun currentRoom(): CircleRoomInfoResponseData = roomInfo
        @JvmStatic fun currentUser(): CircleRoomInfoResponseData = roomInfo
        @JvmStatic fun getProfileData(): CircleRoomInfoResponseData = roomInfo
        @JvmStatic fun getRoomItem(): CircleRoomInfoResponseData = roomInfo
        @JvmStatic fun getRoomSettings(): CircleRoomInfoResponseData = roomInfo
        @JvmStatic fun getCircleSetting(): CircleRoomInfoResponseData = roomInfo
        @JvmStatic fun getRoomData(): CircleRoomInfoResponseData = roomInfo
        @JvmStatic fun creatorInfo(): CircleRoomInfoResponseData = roomInfo
        @JvmStatic fun hasRoomInfo() = isCircleRoomInfoInitialized()
        @JvmStatic fun isRoomInfoReady() = isCircleRoomInfoInitialized()
        @JvmStatic fun isRoomReady() = isCircleRoomInfoInitialized()

        // ---- the room detail (create, entrance, change-mode answers)

        /** Null until a room is opened or created; a live to be created starts without one. */
        private var roomDetailData: CircleBaseResponseData? = null

        @JvmStatic
        var roomDetail: CircleBaseResponseData
            get() = roomDetailData ?: throw UninitializedPropertyAccessException("roomDetail")
            set(value) { roomDetailData = value }

        @JvmStatic
        fun isCircleBaseInitialized() = roomDetailData != null

        var circleBaseData: CircleBaseResponseData
            get() = roomDetail
            set(value) { roomDetail = value }
        val circleBaseResponseData: CircleBaseResponseData get() = roomDetail
        val circle: CircleBaseResponseData get() = roomDetail
        val circleData: CircleBaseResponseData get() = roomDetail
        @JvmStatic fun getBaseData(): CircleBaseResponseData = roomDetail
        @JvmStatic fun getJoinInfo(): CircleBaseResponseData = roomDetail
        @JvmStatic fun currentSession(): CircleBaseResponseData = roomDetail
        @JvmStatic fun chatRoomInfo(): CircleBaseResponseData = roomDetail
        @JvmStatic fun circleInfo(): CircleBaseResponseData = roomDetail
        @JvmStatic fun getToken(): CircleBaseResponseData = roomDetail
        @JvmStatic @JvmName("circleDataOf") fun getCircleData(): CircleBaseResponseData = roomDetail
        @JvmStatic fun hasCircleData() = isCircleBaseInitialized()
        @JvmStatic fun hasChat() = isCircleBaseInitialized()

        /** Chat type of requestChat: the room's chat platform. */
        val chatRoomType: String? get() = if (isCircleBaseInitialized()) roomDetail.chat.platformType else null

        /** The chat is usable: the room has one and the platform is known. */
        @JvmStatic
        fun isChatAvailable() = hasChat() && roomDetail.chat.platformType != null

        @JvmStatic @JvmName("isChatStreamConnected")
        fun isChatConnected(): Boolean = ChatGrpcClient2.instance?.observer?.released == false

        private fun isSendbirdChat() = isCircleBaseInitialized() && roomDetail.chat.platformType == sendbirdPlatformType()

        private fun ivsPlatformType() = com.elrivan.bstage.browser.common.Constants.Key.sdkConstants.ivsType()

        private fun sendbirdPlatformType() = com.elrivan.bstage.browser.common.Constants.Key.sdkConstants.sendbirdOpenType()

        // ---- the user

        @JvmStatic
        var userType = UserType.None
        val getUserType: UserType get() = userType
        val currentUserType: UserType get() = userType
        val defaultUserType: UserType get() = userType

        // ---- the stage's colours (button brand and text colours)

        @JvmStatic
        var buttonColor = "#000000"
        @JvmStatic
        var buttonTextColor = "#ffffff"

        // Other names of the two colours (H1 and I1 are the release build's names).
        val H1: String get() = buttonColor
        val I1: String get() = buttonTextColor
        val COLOR_CODE_1: String get() = buttonColor
        val COLOR_CODE_2: String get() = buttonTextColor
        val mainColor: String get() = buttonColor
        val subColor: String get() = buttonTextColor
        val primaryColor: String get() = buttonColor
        val secondaryColor: String get() = buttonTextColor
        val bgColorStart: String get() = buttonColor
        val bgColorEnd: String get() = buttonTextColor
        val primaryButtonText: String get() = buttonColor
        val secondaryButtonText: String get() = buttonTextColor
        val circleColor: String get() = buttonColor
        val circleTextColor: String get() = buttonTextColor
        val themeColor: String get() = buttonColor
        val buttonTextFirst: String get() = buttonColor
        val buttonTextSecond: String get() = buttonTextColor
        val buttonColorHex: String get() = buttonColor
        val buttonTextColorHex: String get() = buttonTextColor
        val defaultButtonLabel: String get() = buttonColor
        val defaultButtonLabelColor: String get() = buttonTextColor
        val mRemainTime: String get() = buttonColor
        val mTotalTime: String get() = buttonTextColor

        // ---- logs

        /** Live host error logs: the event id of the room's session and the time its live started. */
        @JvmStatic
        var eventId = 0L
        @JvmStatic
        var lastTimeMillis = 0L
        /** User type that the private-message media list is asked for. */
        const val appId = "STAR"

        @JvmStatic
        fun isNetworkRetryAllowed() = isActive

        @JvmStatic
        fun isDebugEnabled() = Extension.isDevOrQaBuild()

        // ---- updates from the chat

        @JvmStatic
        fun updateParticipantCount(count: Int, activity: CircleActivity) = updateActiveCount(count, activity)

        @JvmStatic
        fun updateActiveCount(count: Int, activity: CircleActivity) {
            activity.topFragment?.updateCount(count)
        }

        @JvmStatic
        fun changeMode(activity: CircleActivity, mode: ModeType) = activity.changeMode(mode)

        @JvmStatic
        fun applyMode(activity: CircleActivity, mode: ModeType) {
            activity.changeMode(mode, activity.pendingMode)
            activity.refreshUi()
        }

        /** The live closed: the summary with its times and counts. */
        @JvmStatic
        fun showLiveClosed(activity: CircleActivity, createTime: String, finishTime: String, active: Int, peak: Int, type: Int) {
            activity.showFinishedInfo(createTime, active, peak, finishTime, false)
        }

        @JvmStatic
        fun closeRoom(activity: CircleActivity, createdAt: String?, finishedAt: String?, count: Int, peak: Int, delaySeconds: Int) {
            if (createdAt != null) {
                activity.showFinishedInfo(createdAt, count, peak, finishedAt, false)
            } else {
                activity.handler.postDelayed({ activity.finish() }, 0L)
            }
        }

        // ---- starting the room

        /** Sets the shared state and opens the room for REQUEST_CODE. */
        @JvmStatic
        fun start(activity: Activity, item: BookMarkViewItem, webStageInfo: WebStageInfo, baseResponse: CircleBaseResponseData, type: ModeType) {
            startCircleActivityForResult(activity, item, webStageInfo, baseResponse, type, REQUEST_CODE)
        }

        @JvmStatic
        fun startCircleActivityForResult(activity: Activity, item: BookMarkViewItem, info: WebStageInfo, baseResponse: CircleBaseResponseData, type: ModeType, requestCode: Int) {
            bookMarkViewItem = item
            webStageInfo = info
            roomDetail = baseResponse
            val intent = Intent(activity, CircleActivity::class.java)
            intent.putExtra("modeType", type.ordinal)
            intent.putExtra("previewMode", CircleLiveHostFragment.PreviewMode.ModeChange.ordinal)
            intent.putExtra("roomLivePlatformType", baseResponse.lives?.firstOrNull()?.platformType)
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun launch(activity: Activity, item: BookMarkViewItem, info: WebStageInfo, baseResponse: CircleBaseResponseData, type: ModeType, requestCode: Int) =
            startCircleActivityForResult(activity, item, info, baseResponse, type, requestCode)

        /** Opens the room of a host that comes back to its live (HostReconnect). */
        @JvmStatic
        fun startCircleActivity(
            activity: Activity, item: BookMarkViewItem, info: WebStageInfo, baseResponse: CircleBaseResponseData,
            type: ModeType, preview: CircleLiveHostFragment.PreviewMode, portrait: Boolean,
        ) {
            bookMarkViewItem = item
            webStageInfo = info
            roomDetail = baseResponse
            val intent = Intent(activity, CircleActivity::class.java)
            intent.putExtra("modeType", type.ordinal)
            intent.putExtra("previewMode", preview.ordinal)
            intent.putExtra("rotationType", (if (portrait) RotationType.Portrait else RotationType.Landscape).ordinal)
            intent.putExtra("roomLivePlatformType", baseResponse.lives?.firstOrNull()?.platformType)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        /** Opens a live room to be created: the host's preview comes first (Create). */
        @JvmStatic
        fun start(
            context: Activity, modeType: ModeType, web: WebStageInfo?, uuid: String?, id: String?, title: String,
            themeColor: String?, showAsTrue: Boolean, privateMessage: Boolean, type: String?, rotationType: RotationType,
        ) {
            if (web != null) webStageInfo = web
            roomDetailData = null
            val intent = Intent(context, CircleActivity::class.java)
            intent.putExtra("modeType", modeType.ordinal)
            intent.putExtra("previewMode", CircleLiveHostFragment.PreviewMode.Create.ordinal)
            intent.putExtra("rotationType", rotationType.ordinal)
            intent.putExtra("title", title)
            intent.putExtra("themeColor", themeColor)
            intent.putExtra("showAsTrue", showAsTrue)
            intent.putExtra("isPrivateMessage", privateMessage)
            intent.putExtra("roomLivePlatformType", type)
            context.startActivityForResult(intent, REQUEST_CODE)
        }

        /** start for a Sendbird live room: the Sendbird user and token go along. */
        @JvmStatic
        fun startSendbird(
            context: Activity, modeType: ModeType, appId: String?, userId: String?, token: String?, title: String,
            themeColor: String?, showAsTrue: Boolean, privateMessage: Boolean, type: String?, rotationType: RotationType,
        ) {
            roomDetailData = null
            val intent = Intent(context, CircleActivity::class.java)
            intent.putExtra("modeType", modeType.ordinal)
            intent.putExtra("previewMode", CircleLiveHostFragment.PreviewMode.Create.ordinal)
            intent.putExtra("rotationType", rotationType.ordinal)
            intent.putExtra("title", title)
            intent.putExtra("themeColor", themeColor)
            intent.putExtra("showAsTrue", showAsTrue)
            intent.putExtra("isPrivateMessage", privateMessage)
            intent.putExtra("roomLivePlatformType", type)
            intent.putExtra("sendbirdAppId", appId)
            intent.putExtra("sendbirdUserId", userId)
            intent.putExtra("sendbirdToken", token)
            context.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
