package com.elrivan.bstage.browser.ui.circle.pm

import android.Manifest
import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.callback.CircleActivityLoadCallback
import app.callback.CircleResponseObserver
import app.callback.EmoticonScrollChangeListener
import app.callback.PmLogAction
import app.callback.PrivateMessageAction3
import app.callback.PrivateMessageAction2
import app.callback.PrivateMessageCallback
import app.callback.PrivateMessageCallback2
import app.callback.PrivateMessageCallback4
import app.callback.PrivateMessageClickListener
import app.callback.PrivateMessageObserver
import app.callback.PrivateMessagePermissionCallback
import app.callback.PrivateMessageRecordLongClickListener
import app.callback.PrivateMessageRunnable
import app.callback.PrivateMessageSendCallback
import app.callback.PrivateMessageTwoArgHandler
import app.circle.callback.EditorActionHandler
import app.circle.callback.ImageSendCallback
import app.circle.callback.WebViewEventHandler
import app.ui.callbacks.ActionDispatcher
import app.ui.callbacks.ActionTask
import androidx.media3.common.util.f
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.databinding.ActivityPrivateMessageBinding
import com.elrivan.bstage.browser.network.ApiConstants.Url
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.browser.ui.base.BasePollingTimerBindingActivity
import com.elrivan.bstage.browser.ui.bottomsheet.AddFragmentBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.AudioRecordBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.CircleConfirmImageBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.CircleConfirmVideoBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.CircleTranslateSettingBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.FullScreenBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleEmoticonAdapter
import com.elrivan.bstage.browser.ui.circle.CircleEmoticonTabAdapter
import com.elrivan.bstage.browser.ui.circle.CircleViewModel
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.circle.dialog.PmGuideDialog
import com.elrivan.bstage.browser.ui.circle.pm.data.PMUserType
import com.elrivan.bstage.browser.ui.circle.utils.formatDay
import com.elrivan.bstage.browser.ui.dialog.NormalDialog
import com.elrivan.bstage.browser.ui.webview.WebViewBottomSheetDialogFragment
import com.elrivan.bstage.browser.ui.webview.WebViewFragment
import com.elrivan.bstage.sdk.core.common.RootViewInsetsCallback
import com.elrivan.bstage.sdk.core.common.setOnSafeClickListener
import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData
import com.elrivan.bstage.sdk.core.network.data.CirclePMSupportLocalesResponse
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.elrivan.bstage.sdk.core.network.data.EmoticonResponseData
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomGroupNoticeDetailResponseData
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomGroupNoticeResponseData
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomThemeColorData
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomUserBackgroundThemeResponseData
import com.elrivan.bstage.sdk.core.network.data.StickerListResponse
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale
import java.util.Timer
import kotlin.jvm.internal.Ref

/**
 * The 1:1 "offline room" of a circle: the room's messages with polling, the send bar with
 * emoticons, media and voice/video recording, the room theme, D-day card, group notice and the
 * live popup. Most of its work runs in the app/callback classes built here, each keyed by a mode.
 *
 * The binding's fields follow the release mapper's order, so several name other views than their
 * names say: emoticonTabList is the message list, list the emoticon tabs, buttonOther the send
 * button, buttonPlus the translate setting, buttonSelectedEmoticonClose the plus menu, layoutRoot
 * the record button, popProfileImg the record type icon, layoutPoping the selected emoticon,
 * imgBackground its image, layoutFanName the live popup, iconArrow the room background, tvEmptyName
 * the title.
 */
class PrivateMessageActivity : BasePollingTimerBindingActivity<ActivityPrivateMessageBinding>(
    R.layout.activity_private_message, BaseActivity.TransitionMode.HORIZONTAL
), View.OnClickListener {

    companion object {
        /** Locales the server translates messages into, loaded when the room opens. */
        @JvmField
        var pmSupportLocales: CirclePMSupportLocalesResponse? = null

        /** The device language when the server translates into it, else its first locale. */
        @JvmStatic
        fun getPmTranslateLocale(): String {
            val language = Locale.getDefault().language
            val locales = pmSupportLocales ?: return language
            return locales.firstOrNull { it.languageCode.equals(language, true) }?.languageCode
                ?: locales.firstOrNull()?.languageCode ?: language
        }

        @get:JvmName("pmTranslateLocale")
        val pmTranslateLocale: String get() = getPmTranslateLocale()

        /**
         * Opens the room for result. The bookmark becomes CircleActivity's current one, which the
         * room's requests read.
         */
        @JvmStatic
        fun startActivity(
            activity: Activity,
            requestCode: Int,
            webStageInfo: WebStageInfo?,
            bookMarkViewItem: BookMarkViewItem?,
            circleId: String,
            liveCircleItem: LiveCirclesRoomDataItem,
            circleName: String
        ) {
            bookMarkViewItem?.let { CircleActivity.bookMarkViewItem = it }
            val intent = Intent(activity, PrivateMessageActivity::class.java)
            intent.putExtra("webStageInfo", webStageInfo)
            intent.putExtra("circleId", circleId)
            intent.putExtra("liveCircleItem", liveCircleItem)
            intent.putExtra("circleName", circleName)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private val viewModelDelegate: PrivateMessageViewModel by viewModels()
    private val circleViewModelDelegate: CircleViewModel by viewModels()

    val privateMessageViewModel: PrivateMessageViewModel get() = viewModelDelegate
    val circleViewModel: CircleViewModel get() = circleViewModelDelegate
    /** The circle view model under the name ImageSendCallback uses. */
    val viewModel: CircleViewModel get() = circleViewModelDelegate

    @JvmName("privateMessageViewModelOf") fun getPrivateMessageViewModel() = privateMessageViewModel
    @JvmName("circleViewModelOf") fun getCircleViewModel() = circleViewModel

    // -- Caller extras --
    @JvmField
    var webStageInfo: WebStageInfo? = null
    @JvmField
    var liveCircleItem: LiveCirclesRoomDataItem? = null
    var circleId: String? = null
    var circleName: String? = null

    @JvmField
    var userType: PMUserType = PMUserType.NORMAL
    val currentPmUserType: PMUserType get() = userType

    // -- List --
    @JvmField
    var messageListAdapter: PrivateMessageAdapter? = null
    var messageAdapter: PrivateMessageAdapter?
        get() = messageListAdapter
        set(value) { messageListAdapter = value }
    lateinit var linearLayoutManager: LinearLayoutManager

    /** Pivot of the next older page; null asks for the newest. */
    var pendingMessageId: String? = null
    var isListLoading = false
    /** True once the server reported the last older page. */
    var isLoadingOlder = false
    val hasMoreMessages: Boolean get() = !isLoadingOlder
    /** Set after the first page is applied; polled messages are merged only after that. */
    var isStickerTabChanged = false
    /** The server's total message count at the last poll; -1 before the first. */
    var lastPivotTime = -1L
    /** True while the list shows its newest rows, so new messages scroll into view. */
    var isSendEnabled = true
    var hasUnreadMarker = false

    // -- Room state --
    var themeResponse: OfflineRoomUserBackgroundThemeResponseData? = null
    var baseResponse: CircleBaseResponseData? = null
    var fullScreenSheet: FullScreenBottomSheet? = null
    var recordBottomSheet: AudioRecordBottomSheet? = null
    private var addSheet: AddFragmentBottomSheet? = null
    private var progressDialog: AlertDialog? = null
    /** Live room id of the popup being shown. */
    var popupUrl: String? = null
    /** D-day: subscription start and the server's now, as the theme response gives them. */
    var lastDdayKey: String = ""
    var pendingText: String = ""
    var subscriptionStartedAt: String = ""
    var subscriptionNow: String = ""
    private var chatLocked = false

    val pmRequestCodeFirst = 880
    val pmRequestCodeSecond = 881

    // -- Input and emoticons --
    var selectedEmoticon: EmoticonResponseData.Item? = null
    /** Time of the last emoticon tap, for the double tap that sends it. */
    var lastMessageId = 0L
    var isEmoticonPanelOpen = false
    var isTextSendPending = false
    /** Index of the selected emoticon tab. */
    var stickerColumnCount = 0
    var stickerList: StickerListResponse? = null
    lateinit var emoticonTabAdapter: CircleEmoticonTabAdapter
    /** Tabs of hidden sticker sets, kept for the sort sheet. */
    val emoticonItems = ArrayList<CircleEmoticonTabAdapter.TabItem?>()
    /** Position of the '@' that a mention replaces; -1 when none. */
    var pendingRequestCode = -1
    val mentionFanName = "@fan-name"

    // -- Test chat (mode 0 of PrivateMessageClickListener) --
    var pollingTimer2: Timer? = null
    var pendingCount = 0
    val placeholderText = "test"

    // -- Permissions --
    val bluetoothPermissions = arrayOf(Manifest.permission.BLUETOOTH_CONNECT)
    val recordPermissions = arrayOf(Manifest.permission.RECORD_AUDIO)
    val recordStoragePermissions = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val recordCameraPermissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    val recordCameraStoragePermissions = arrayOf(
        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    val bluetoothPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PrivateMessagePermissionCallback(this, 0))
    val recordPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PrivateMessagePermissionCallback(this, 1))
    val recordCameraPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PrivateMessagePermissionCallback(this, 2))
    val recordStoragePermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PrivateMessagePermissionCallback(this, 3))
    val mediaPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), PrivateMessageImagePickHandler(this))

    override fun isCircleThreadEnabled(): Boolean = true

    // ========== Setup ==========

    override fun onBindingReady(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        @Suppress("DEPRECATION")
        val extras = savedInstanceState ?: intent?.extras
        @Suppress("DEPRECATION")
        extras?.let {
            webStageInfo = it.getSerializable("webStageInfo") as WebStageInfo?
            liveCircleItem = it.getSerializable("liveCircleItem") as LiveCirclesRoomDataItem?
            circleId = it.getString("circleId")
            circleName = it.getString("circleName")
        }
        userType = when {
            webStageInfo?.user?.id != null && (liveCircleItem?.hostUsers?.any { it.id == webStageInfo?.user?.id } == true ||
                liveCircleItem?.creator?.id == webStageInfo?.user?.id) -> PMUserType.STAR
            webStageInfo?.user?.type == "MONITOR" -> PMUserType.MONITOR
            else -> PMUserType.NORMAL
        }
        pmSupportLocales = null

        val binding = requireBinding()
        binding.tvEmptyName.text = circleName ?: liveCircleItem?.title
        Glide.with(this).load(liveCircleItem?.creator?.avatarImgPath).into(binding.imgStarProfile)

        // List
        messageAdapter = PrivateMessageAdapter(
            this,
            hostCreators(),
            webStageInfo?.user,
            null,
            userType,
            getPmTranslateLocale(),
            PrivateMessageItemActions(this),
            PrivateMessageCallback4(this, 2),
            app.callback.PrivateMessageActionHandler(this, 6)
        ).apply {
            translateMode = isStarOrMonitor() && GlobalConfig.Prefs.isUseTranslate(this@PrivateMessageActivity)
            mediaCallback = app.callback.PrivateMessageActionHandler(this@PrivateMessageActivity, 5)
            pauseCallback = PrivateMessageAction3(this@PrivateMessageActivity, 5)
            videoClickCallback = PrivateMessageCallback4(this@PrivateMessageActivity, 3)
        }
        linearLayoutManager = LinearLayoutManager(this).apply { reverseLayout = true }
        binding.emoticonTabList.layoutManager = linearLayoutManager
        binding.emoticonTabList.adapter = messageAdapter
        binding.emoticonTabList.itemAnimator = null
        binding.emoticonTabList.addOnScrollListener(PrivateMessageScrollListener(this, messageAdapter!!))

        // View model
        val vm = privateMessageViewModel
        observe(vm.isSendEnabled, PrivateMessageCallback2(this, 15))
        observe(vm.errorState, PrivateMessageCallback2(this, 18))
        observe(circleViewModel.errorState, PrivateMessageCallback2(this, 19))
        observe(vm.sendCompletedEvent, PrivateMessageCallback2(this, 20))
        observe(vm.isSending, PrivateMessageCallback2(this, 21))
        observe(vm.stickerListResult, PrivateMessageCallback2(this, 22))
        observe(vm.stickersLoading, PrivateMessageCallback2(this, 23))
        observe(vm.mediaList, PrivateMessageCallback2(this, 24))
        observe(vm.mediaFileDownUrl, PrivateMessageCallback2(this, 25))
        observe(vm.offlineRoomThemeList, PrivateMessageCallback2(this, 26))
        observe(vm.offlineRoomHidden, PrivateMessageCallback2(this, 27))
        observe(vm.showTipSetting, PrivateMessageActionHandler(this, 0))
        observe(vm.uploadCheckResult, PrivateMessageActionHandler(this, 1))
        observe(circleViewModel.uploadFileMessage, PrivateMessageActionHandler(this, 2))
        observe(circleViewModel.askQuestionsState, PrivateMessageCallback2(this, 16))
        observe(circleViewModel.askLatestState, PrivateMessageCallback2(this, 17))
        circleViewModel.circleDetail.observe(this, CircleResponseObserver(this, webStageInfo, 0))

        // Input
        RootViewInsetsCallback.install(
            binding.root as ViewGroup,
            app.callback.PrivateMessageActionHandler(this, 1), PrivateMessageTwoArgHandler(this, 0)
        )
        binding.etChat.setOnEditorActionListener(EditorActionHandler(this, 1))
        binding.etChat.addTextChangedListener(PrivateMessageInputWatcher(this))
        binding.buttonOther.setOnClickListener(PrivateMessageClickListener(this, 1))
        binding.buttonChatSend.setOnClickListener(PrivateMessageClickListener(this, 0))
        binding.popProfileImg.setOnClickListener(PrivateMessageClickListener(this, 2))
        binding.layoutRoot.setOnLongClickListener(PrivateMessageRecordLongClickListener(this))
        binding.layoutEmoticonTab.setOnSafeClickListener(app.callback.PrivateMessageActionHandler(this, 3))
        binding.buttonSelectedEmoticonClose.setOnSafeClickListener(app.callback.PrivateMessageActionHandler(this, 2))
        binding.buttonBack.setOnClickListener(this)
        binding.buttonPlus.setOnClickListener(this)
        binding.buttonEmoticon.setOnClickListener(this)
        binding.ivRecord.setOnClickListener(this)
        binding.layoutFanName.setOnClickListener(this)
        binding.root.findViewById<View>(R.id.buttonSelectedEmoticonClose)?.setOnClickListener(this)
        binding.root.findViewById<View>(R.id.buttonPopDecline)?.setOnClickListener(this)
        binding.root.findViewById<View>(R.id.buttonPopCall)?.setOnClickListener(this)
        binding.root.findViewById<View>(R.id.layoutTopInfo)?.setOnClickListener(this)
        if (GlobalConfig.Prefs.getInteractionRecordType(this, circleId ?: "") == 1) {
            binding.popProfileImg.setImageResource(R.drawable.ico_default_video_solid_24)
            binding.popProfileImg.tag = 1
        } else {
            binding.popProfileImg.setImageResource(R.drawable.ico_default_voice_solid_24)
            binding.popProfileImg.tag = 0
        }
        if (userType == PMUserType.MONITOR) finishChatLock()
        binding.layoutRoot.visibility = if (userType == PMUserType.STAR && !chatLocked) View.VISIBLE else View.GONE

        // Room data; the message list loads once the locales arrive (PrivateMessageActionHandler kind 4).
        val bookMark = CircleActivity.bookMarkViewItem
        if (bookMark != null) {
            loadRoomTheme(true)
            vm.getTranslateLocales(bookMark, circleId ?: "", app.callback.PrivateMessageActionHandler(this, 4))
            vm.getOfflineRoomGroupNotice(bookMark, circleId ?: "") { notice -> showGroupNotice(notice) }
            vm.getSettingDefaultShowTip(bookMark.stageId ?: "", (webStageInfo?.user?.id ?: "") + (circleId ?: ""))
        }
        initEmoticonList(true)
        if (GlobalConfig.Prefs.shouldShowPmGuide(this)) {
            PmGuideDialog().apply {
                resultCallback = app.callback.PrivateMessageActionHandler(this@PrivateMessageActivity, 0)
            }.show(supportFragmentManager, "pm_guide")
        }
    }

    /** Runs [callback] on each value of [data] while this screen lives. */
    private fun <T> observe(data: LiveData<T>, callback: (Any?) -> Any?) = data.observe(this) { callback(it) }

    /** The room's hosts: every host of a group room, else the creator. */
    private fun hostCreators(): ArrayList<CircleRoomInfoResponseData.Creator> {
        val creators = ArrayList<CircleRoomInfoResponseData.Creator>()
        if (isGroupRoom()) liveCircleItem?.hostUsers?.let { creators.addAll(it) }
        else liveCircleItem?.creator?.let { creators.add(it) }
        return creators
    }

    // ========== Polling ==========

    override fun shouldPoll(): Boolean = isStickerTabChanged && CircleActivity.bookMarkViewItem != null

    override fun onPollTick() {
        val pivot = try {
            (messageAdapter?.currentList?.firstOrNull())?.pivotId
        } catch (e: Exception) {
            null
        }
        privateMessageViewModel.getPollingList(
            CircleActivity.bookMarkViewItem!!, circleId ?: "", pivot ?: "", getPmTranslateLocale(), isStarOrMonitor()
        )
    }

    // ========== Messages ==========

    /** Loads the page older than [pivot]; a null pivot loads the newest page. */
    fun loadMessageList(circleId: String, pivot: String?) {
        val bookMark = CircleActivity.bookMarkViewItem ?: return
        isListLoading = true
        privateMessageViewModel.getPMList(isStarOrMonitor(), bookMark, circleId, pivot, "DESC", getPmTranslateLocale())
    }

    /** Loads the messages newer than the first list item. */
    fun loadNewerMessages(onComplete: ((Boolean) -> Unit)?) {
        val bookMark = CircleActivity.bookMarkViewItem ?: return
        val pivot = messageAdapter?.currentList?.firstOrNull()?.pivotId
        isListLoading = true
        privateMessageViewModel.getPMNewList(
            isStarOrMonitor(), bookMark, circleId ?: "", pivot, "ASC", getPmTranslateLocale(), onComplete
        )
    }

    /** Reloads the newest messages, then runs [onComplete]. */
    fun refreshMessages(onComplete: ((Boolean) -> Unit)?) = loadNewerMessages(onComplete)

    /** Opens the media pager of the room's media around [item]. */
    fun loadMessagesBefore(item: CirclePrivateMessageItem) {
        val bookMark = CircleActivity.bookMarkViewItem ?: return
        privateMessageViewModel.getMediaList(
            bookMark, circleId, isStarOrMonitor(), item.id, true, "DESC", 30, PrivateMessageCallback(this, item, 0)
        )
    }

    /** Opens the replies of a message, as PrivateMessageItemActions does for a thread tap. */
    fun openThread(item: CirclePrivateMessageItem) {
        PrivateMessageItemActions(this).onThreadOpenClick(binding.root, item)
    }

    fun hideLoading() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    // ========== Sending ==========

    /**
     * Sends the typed text and the selected emoticon. Text asks for confirmation once a day when
     * the room turns that on.
     */
    fun sendMessage() {
        if (privateMessageViewModel.isSending.value == true) return
        val messageText = binding.etChat.text.toString()
        if (messageText.isEmpty() && selectedEmoticon == null) return
        isTextSendPending = true
        val sendAction = ActionTask(this, messageText, 5)
        if (themeResponse?.offlineRoomStarMsgSendConfirmEnabled == true && messageText.isNotEmpty()) {
            val lastConfirm = GlobalConfig.Prefs.getPmConfirmDate(this, circleId ?: "")
            if (formatDay(System.currentTimeMillis()) != formatDay(lastConfirm)) {
                hideKeyboardAndPanel()
                AddFragmentBottomSheet(false, false, null, ActionDispatcher(messageText, this, sendAction, 9))
                    .show(supportFragmentManager, "bottom")
                return
            }
        }
        sendAction.invoke()
    }

    /** Drops the selected emoticon once a message is sent. */
    fun clearReply() {
        selectedEmoticon = null
        binding.imgBackground.setImageDrawable(null)
        binding.layoutPoping.visibility = View.GONE
        privateMessageViewModel.isSendEnabled.value = binding.etChat.text.toString().isNotEmpty()
    }

    /** Uploads a recorded voice file; [callback] gets whether the upload went through. */
    fun uploadFile(file: File, callback: (Boolean) -> Unit) {
        val bookMark = CircleActivity.bookMarkViewItem ?: return
        circleViewModel.getAudioUploadRequest(
            bookMark, "OFFLINE_ROOM_AUDIO", "AUDIO", "audio/wav", file.length(), Extension.getFileMd5(file), file
        ) { _, success, _ -> callback(success) }
    }

    /** Keeps an uploaded video in the cache under its server id, so it plays without download. */
    suspend fun uploadFileToOffline(path: String, id: String?) {
        if (File(path).name.endsWith(".mp4")) cacheVideoCopyIo(path, id ?: "")
    }

    /** Plays a voice message from [url], downloading it to the cache first when needed. */
    suspend fun sendAudioMessage(item: CirclePrivateMessageItem, url: String) {
        PrivateAudioPreparer(item, this, url).run()
    }

    /** A file the circle upload accepted: videos get a placeholder row, images a pending one. */
    suspend fun handleFileMessage(data: FileMessageData) {
        if (File(data.item?.url ?: "").name.endsWith(".mp4")) {
            prepareVideoUpload(data)
        } else {
            PrivateMessageCallback2(this, 28).invoke(data)
        }
    }

    /**
     * Copies a picked image or video to the cache and asks for confirmation before uploading it;
     * [dialog] stays up while the file is read.
     */
    fun getSelectedFileInfo(uri: Uri, fromGallery: Boolean, dialog: android.app.AlertDialog) {
        lifecycleScope.launch {
            val name = "pm_" + System.currentTimeMillis() + if (fromGallery) ".jpg" else ".mp4"
            val file = File(File(cacheDir, "temp-cache").apply { mkdirs() }, name)
            withContext(Dispatchers.IO) { Extension.copyUriToFile(this@PrivateMessageActivity, uri, file) }
            dialog.dismiss()
            val mimeType = contentResolver.getType(uri) ?: if (fromGallery) "image/jpeg" else "video/mp4"
            val width = Ref.IntRef()
            val height = Ref.IntRef()
            if (fromGallery) {
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(file.absolutePath, options)
                width.element = options.outWidth
                height.element = options.outHeight
                CircleConfirmImageBottomSheet().apply {
                    item = FileMessageData(null, FileMessageData.Item(file.absolutePath, width.element, height.element))
                    onConfirm = ImageSendCallback(
                        this@PrivateMessageActivity, mimeType, file.length().toInt(), Extension.getFileMd5(file), file.name,
                        file, width, height, 1
                    )
                }.show(supportFragmentManager, "confirm_image")
            } else {
                CircleConfirmVideoBottomSheet().apply {
                    fileMessage = FileMessageData(null, FileMessageData.Item(file.absolutePath, 720, 720), mimeType)
                    creator = getHostCreator()
                    onConfirm = PrivateMessageSendCallback(
                        this@PrivateMessageActivity, mimeType, file, Extension.getFileMd5(file), file.name, width, height
                    )
                }.show(supportFragmentManager, "confirm_image")
            }
        }
    }

    /** Shows the confirm sheet of a video just recorded at [path]. */
    fun showDirectVideoPreviewBottom(path: String) {
        lifecycleScope.launch { DirectVideoPreviewLauncher(path, this@PrivateMessageActivity).run() }
    }

    // ========== Users ==========

    fun isStarOrMonitor(): Boolean = userType == PMUserType.STAR || userType == PMUserType.MONITOR

    @get:JvmName("isStarOrMonitorValue")
    val isStarOrMonitor: Boolean get() = isStarOrMonitor()

    fun isGroupRoom(): Boolean = liveCircleItem?.creatorType == "GROUP"

    @get:JvmName("isGroupRoomValue")
    val isGroupRoom: Boolean get() = isGroupRoom()

    fun isValidHostId(id: String): Boolean = hostCreators().any { it.id == id }

    /** The host as message author, for rows made on this device. */
    @get:JvmName("hostCreatorValue")
    val hostCreator: CircleRoomInfoResponseData.Creator? get() = liveCircleItem?.creator

    fun getHostCreator(): CircleRoomInfoResponseData.Creator? = hostCreator

    /** The user of this device as message author. */
    fun currentCreator(): CircleRoomInfoResponseData.Creator? = webStageInfo?.user?.let {
        CircleRoomInfoResponseData.Creator(it.id ?: "", Extension.getCreatorDisplayName(this, null), it.avatarImgPath ?: "", userType.name)
    }

    /** The host is away, as the theme response tells. */
    val isHostAbsent: Boolean get() = themeResponse?.offlineRoomHostAbsenceStatus == "ABSENT"

    /** The host no longer answers in this room. */
    val isHostInactive: Boolean get() = themeResponse?.offlineRoomHostAbsenceStatus == "INACTIVE"

    fun getPageNameWithPosition(stageId: String, info: WebStageInfo): String? =
        ActivityLogManager.getInstance().stageFrom(stageId, info)

    // ========== Input ==========

    fun isChatLocked(): Boolean = chatLocked

    @get:JvmName("isChatLockedValue")
    val isChatLocked: Boolean get() = chatLocked

    /** Locks the input after a block: the field shows the lock hint and takes no text. */
    fun finishChatLock() {
        chatLocked = true
        hideKeyboardAndPanel()
        val lockIcon = getDrawable(R.drawable.ic_circle_chat_lock)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            setTint(Color.parseColor("#999999"))
        }
        binding.etChat.setCompoundDrawables(lockIcon, null, null, null)
        binding.etChat.setHint(R.string.p00187)
        binding.etChat.setText("")
        binding.etChat.isEnabled = false
        binding.buttonEmoticon.visibility = View.GONE
        binding.buttonSelectedEmoticonClose.visibility = View.GONE
        binding.layoutRoot.visibility = View.GONE
    }

    /** The emoticon panel is shown, or keeps its place while the keyboard is up. */
    fun isInputVisible(): Boolean = binding.layoutChatInput.visibility != View.GONE

    /**
     * Hides the emoticon panel at the saved keyboard height: GONE when [gone], else INVISIBLE so
     * its room stays for the keyboard.
     */
    fun updateInputLayout(gone: Boolean) {
        val params = binding.layoutChatInput.layoutParams as ConstraintLayout.LayoutParams
        params.height = GlobalConfig.Prefs.getKeyboardHeight(this)
        binding.layoutChatInput.layoutParams = params
        binding.layoutChatInput.visibility = if (gone) View.GONE else View.INVISIBLE
        binding.buttonEmoticon.setImageResource(R.drawable.ic_circle_chat_emoticon)
    }

    fun hideKeyboardAndPanel() {
        Extension.hideKeyboard(this, binding.etChat)
        binding.etChat.clearFocus()
        updateInputLayout(true)
        isEmoticonPanelOpen = false
    }

    /** Mirrors the stored translation option into the list. */
    fun applyPmOption(enabled: Boolean) {
        messageAdapter?.autoTranslate = enabled
    }

    /**
     * Called after translation is turned on or off (the setting is saved first): stars and monitors
     * get the translate button of each message, the others the translated text.
     */
    fun onTranslationToggled() {
        applyPmOption(!(messageAdapter?.autoTranslate ?: false))
        messageAdapter?.translateMode = isStarOrMonitor() && GlobalConfig.Prefs.isUseTranslate(this)
    }

    // ========== Emoticons ==========

    /**
     * Builds the emoticon tabs and grid from stickerList, in the saved order with hidden sets left
     * out. With no stickers and [fetch], this only requests them.
     */
    fun initEmoticonList(fetch: Boolean) {
        val binding = requireBinding()
        val stickers = stickerList?.items
        if (stickers.isNullOrEmpty()) {
            if (fetch) {
                val bookMark = CircleActivity.bookMarkViewItem ?: return
                privateMessageViewModel.getStickers(
                    bookMark, webStageInfo?.user?.language ?: Extension.getLanguage()
                )
                return
            }
            binding.tvEmptyMsg.visibility = View.VISIBLE
            binding.ivRecord.visibility = if (stickerList?.showStore == true) View.VISIBLE else View.GONE
            return
        }
        emoticonItems.clear()
        val gridAdapter = CircleEmoticonAdapter(this, this, PrivateMessageTwoArgHandler(this, 1))
        emoticonTabAdapter = CircleEmoticonTabAdapter(this, this, PrivateMessageTwoArgHandler(this, 2))
        binding.ivRecord.visibility = if (stickerList?.showStore == true) View.VISIBLE else View.GONE

        val stageId = CircleActivity.bookMarkViewItem?.stageId ?: ""
        val userId = webStageInfo?.user?.id ?: ""
        val savedOrder = GlobalConfig.Prefs.getStickerSortData(this, stageId, userId)
            ?.takeIf { it.isNotEmpty() }?.split("|")
        val hiddenIds = GlobalConfig.Prefs.getStickerHiddenData(this, stageId, userId)
            ?.takeIf { it.isNotEmpty() }?.split("|")
        // Sets without a saved position sort first, in their server order.
        var defaultIndex = 0
        for (i in stickers.indices.reversed()) {
            if (savedOrder != null && savedOrder.contains(stickers[i].stickerId)) {
                stickers[i].sort = savedOrder.indexOf(stickers[i].stickerId)
            } else {
                defaultIndex--
                stickers[i].sort = defaultIndex
            }
            stickers[i].hidden = hiddenIds != null && hiddenIds.contains(stickers[i].stickerId)
        }
        var index = 0
        var position = 0
        stickers.sortedWith(PrivateMessageEmoticonComparator()).forEach { item ->
            if (item.hidden) {
                emoticonItems.add(CircleEmoticonTabAdapter.TabItem(item.stickerId, item.name, index, item.tabImage, position))
                return@forEach
            }
            val items = item.items
            if (items.isNullOrEmpty()) return@forEach
            emoticonTabAdapter.items.add(
                CircleEmoticonTabAdapter.TabItem(item.stickerId, item.name, index, item.tabImage, position, index == 0)
            )
            items.forEach {
                gridAdapter.items.add(
                    EmoticonResponseData.Item(it.stickerItemId, item.stickerId, it.imagePath, it.aniImagePath ?: it.imagePath, index)
                )
            }
            position += items.size
            index++
            // Each set starts on a new row of 4.
            if (items.size % 4 != 0) {
                repeat(4 - items.size % 4) {
                    gridAdapter.items.add(null)
                    position++
                }
            }
        }
        binding.tvEmptyMsg.visibility = if (emoticonTabAdapter.items.isEmpty()) View.VISIBLE else View.GONE
        // The last tab opens the sort sheet.
        emoticonTabAdapter.items.add(null)

        val tabLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.emoticonScrollView.scrollTo(0, 0)
        binding.emoticonScrollView.setOnScrollChangeListener(
            EmoticonScrollChangeListener(gridAdapter, this, tabLayoutManager, 0)
        )
        binding.list.setHasFixedSize(true)
        (binding.list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.list.layoutManager = tabLayoutManager
        binding.list.adapter = emoticonTabAdapter
        binding.emoticonList.setHasFixedSize(true)
        binding.emoticonList.layoutManager = GridLayoutManager(this, 4)
        binding.emoticonList.adapter = gridAdapter
    }

    fun refreshEmoticons(fetch: Boolean) = initEmoticonList(fetch)

    // ========== Room ==========

    /** Loads the room theme and, with [withDday], the D-day card of a subscriber. */
    fun loadRoomTheme(withDday: Boolean) {
        val bookMark = CircleActivity.bookMarkViewItem ?: return
        privateMessageViewModel.getOfflineRoomsTheme(bookMark, circleId ?: "", CircleActivityLoadCallback(this, withDday))
    }

    /**
     * Applies themeResponse: the user's background (colour or image; a theme picked in the sheet
     * is set as its backgroundTheme) or, for none or "HOST", the host's, and the list's colours.
     * A colour theme names its colour by id, one of Extension.getOfflineRoomThemeColors().
     */
    fun refreshTheme() {
        val theme = themeResponse?.offlineRoomUserTheme?.backgroundTheme?.takeIf { it.type != "HOST" }
        val colors = Extension.getOfflineRoomThemeColors().filterIsInstance<OfflineRoomThemeColorData>()
            .firstOrNull { it.id == theme?.backgroundColor }
        // A colour picked before is cleared; an image is drawn without it.
        binding.iconArrow.background = null
        when (theme?.type) {
            "COLOR" -> {
                binding.iconArrow.setImageDrawable(null)
                binding.iconArrow.setBackgroundColor(Color.parseColor(colors?.bgColor ?: theme.backgroundColorHex ?: "#FFFFFF"))
            }
            "PRESET_IMAGE", "USER_IMAGE" -> Glide.with(this).load(theme.backgroundImage).into(binding.iconArrow)
            else -> {
                // The star's background is the circle's theme colour, as in the circle room (applyTheme).
                binding.iconArrow.setImageDrawable(null)
                try {
                    binding.iconArrow.setBackgroundColor(Color.parseColor(liveCircleItem?.theme ?: ""))
                } catch (e: Exception) {
                }
            }
        }
        messageAdapter?.applyTheme(theme, colors)
        messageAdapter?.notifyDataSetChanged()
        GlobalConfig.Prefs.setPmTheme(this, circleId ?: "", webStageInfo?.user?.id ?: "", theme?.type ?: "HOST")
    }

    /** Shows the D-day card of [day], unless it was already shown for this subscription. */
    fun showDdayCard(lottie: String?, day: Int) {
        val key = if (day == 1) "1st" else "" + day + "st"
        if (GlobalConfig.Prefs.getPmDdayDate(this, circleId ?: "", key) == lastDdayKey) return
        binding.root.post(f(this, day, lottie, 25))
    }

    /** Shows the tips sheet at [page]. */
    fun showAddSheet(page: Int) {
        dismissBottomSheet()
        addSheet = AddFragmentBottomSheet(false, false, null, PrivateMessageAction2(page, this, 0)).also {
            it.show(supportFragmentManager, "bottom")
        }
    }

    fun onTipSheetOpened() {
        hideKeyboardAndPanel()
    }

    /** Closes the sheets this screen opened. */
    fun dismissBottomSheet() {
        try {
            addSheet?.dismiss()
            recordBottomSheet?.dismiss()
        } catch (e: Exception) {
        }
        addSheet = null
        recordBottomSheet = null
    }

    /** The pinned group notice: a tap opens the whole notice. */
    private fun showGroupNotice(notice: OfflineRoomGroupNoticeResponseData?) {
        val first = notice?.notice
        if (first == null) {
            binding.layoutGroupNotice.visibility = View.GONE
            return
        }
        binding.layoutGroupNotice.visibility = View.VISIBLE
        binding.txtStickerEmpty.text = HtmlCompat.fromHtml(first.content, HtmlCompat.FROM_HTML_MODE_LEGACY)
        if (GlobalConfig.Prefs.getPmGroupNoticeLastShowId(this, circleId ?: "") != first.id) {
            binding.mentionImg.setImageResource(R.drawable.ic_group_notice)
        }
        binding.layoutGroupNotice.setOnClickListener(GroupNoticeClickListener(this, circleId ?: "", first))
    }

    /** Opens the notice screen with the loaded detail. */
    fun onGroupNoticeDetailLoaded(
        circleId: String,
        notice: OfflineRoomGroupNoticeResponseData.Notice?,
        detail: OfflineRoomGroupNoticeDetailResponseData?
    ) {
        detail?.let { ActionDispatcher(this, circleId, notice, 8).invoke(it) }
    }

    fun hidePopup() {
        binding.layoutFanName.visibility = View.GONE
    }

    /** Creating a circle needs the app version the config names for circles. */
    fun checkMinCircleVersion(): Boolean {
        if (GlobalConfig.Prefs.getMinCircleVersion(this) <= 161000) return true
        NormalDialog().apply {
            title = getString(R.string.p00061)
            description = getString(R.string.p00062)
            okButtonText = getString(R.string.p00063)
            useCancelButton = true
            listener = MinCircleVersionDialogListener(this@PrivateMessageActivity)
        }.show(supportFragmentManager, "dialog_normal")
        return false
    }

    fun mediaCallbackItem1() = MediaCallbackItemListener(this)
    fun mediaCallbackItem2() = MediaPreviewPlayCallback(this)
    fun mediaCallbackItem3() = MediaResponseCallback(this)

    // ========== Clicks ==========

    override fun onClick(v: View?) {
        val binding = requireBinding()
        when (v) {
            binding.buttonBack -> PrivateMessageAction3(this, 4).invoke()
            // The top bar's other button (binding name buttonPlus) turns translation on or off, as
            // in the circle room; the title opens the room menu.
            binding.buttonPlus -> CircleTranslateSettingBottomSheet.newInstance(
                GlobalConfig.Prefs.isUseTranslate(this)
            ) { PrivateMessageCallback2(this, 0).invoke(it) }.show(supportFragmentManager, "circle_translate")
            binding.buttonEmoticon -> {
                if (isEmoticonPanelOpen) {
                    updateInputLayout(false)
                    binding.etChat.requestFocus()
                    Extension.showKeyboard(this, binding.etChat)
                    isEmoticonPanelOpen = false
                } else {
                    binding.layoutTopInfo.layoutTransition = LayoutTransition()
                    val params = binding.layoutChatInput.layoutParams as ConstraintLayout.LayoutParams
                    params.height = maxOf((binding.root.height / 7f * 2f).toInt(), GlobalConfig.Prefs.getKeyboardHeight(this))
                    binding.layoutChatInput.layoutParams = params
                    binding.layoutChatInput.visibility = View.VISIBLE
                    binding.buttonEmoticon.setImageResource(R.drawable.ic_circle_chat_keyboard)
                    isEmoticonPanelOpen = true
                    Extension.hideKeyboard(this, binding.etChat)
                    binding.etChat.requestFocus()
                }
            }
            binding.ivRecord -> openStickerStore()
            binding.layoutFanName -> joinLive()
            else -> when (v?.id) {
                R.id.layoutTopInfo -> {
                    hideKeyboardAndPanel()
                    addSheet = AddFragmentBottomSheet(false, false, null, PrivateMessageCallback2(this, 14)).also {
                        it.show(supportFragmentManager, "bottom")
                    }
                }
                R.id.buttonSelectedEmoticonClose -> clearReply()
                R.id.buttonPopDecline -> {
                    GlobalConfig.Prefs.setLastDeclinePopId(this, circleId ?: "", webStageInfo?.user?.id ?: "", popupUrl ?: "")
                    hidePopup()
                }
                R.id.buttonPopCall -> joinLive()
            }
        }
    }

    /** Enters the live room of the popup with refreshed tokens. */
    private fun joinLive() {
        val liveRoomId = popupUrl ?: return
        hidePopup()
        circleViewModel.circleLeaveState.observe(this, PrivateMessageObserver(this, liveRoomId, 1))
        circleViewModel.sendRefreshToken(CircleActivity.bookMarkViewItem ?: return, null)
    }

    /** The sticker store in a web sheet. */
    private fun openStickerStore() {
        val item = CircleActivity.bookMarkViewItem?.copy() ?: return
        item.directUrl = Extension.formatText(item.url, false, false) + Url.instance.delegate.getStickerStorePath() +
            (if (Extension.isDarkMode(this)) "DARK" else "LIGHT") + "&sourceType=CIRCLE&sourceId=" + circleId
        val webViewFragment = WebViewFragment.newInstance(item)
        WebViewBottomSheetDialogFragment(webViewFragment, WebViewEventHandler(webViewFragment, 2)).also {
            it.onShownCallback = PmLogAction(this, webViewFragment, 0)
            it.onHiddenCallback = PmLogAction(this, webViewFragment, 1)
        }.show(supportFragmentManager, "bs_webview")
    }

    // ========== Lifecycle ==========

    /** Re-applies the stored PM option (it may have changed on another screen). */
    override fun onStart() {
        super.onStart()
        binding.root.post(PrivateMessageRunnable(this, 2))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (isInputVisible()) {
            binding.etChat.clearFocus()
            updateInputLayout(true)
            isEmoticonPanelOpen = false
            return
        }
        super.onBackPressed()
    }

    /** Error results of the thread and history screens close the room with the same result. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == pmRequestCodeFirst || requestCode == pmRequestCodeSecond) &&
            resultCode == RESULT_OK && data?.hasExtra(Constants.Key.sdkConstants.errorCode) == true
        ) {
            setResult(RESULT_OK, data)
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("webStageInfo", webStageInfo)
        outState.putSerializable("liveCircleItem", liveCircleItem)
        outState.putString("circleId", circleId)
        outState.putString("circleName", circleName)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        pollingTimer2?.cancel()
        pollingTimer2 = null
        messageAdapter?.let {
            it.audioPlayer?.release()
            it.audioPlayer = null
        }
        super.onDestroy()
    }
}

/** Plays a voice message found in the cache, if the screen can play now. */
internal fun showLoadedAudio(activity: PrivateMessageActivity, item: CirclePrivateMessageItem) =
    PmAudioStateUpdater(activity, item).run()

/** Plays a voice message just downloaded. */
internal fun playDownloadedAudio(activity: PrivateMessageActivity, item: CirclePrivateMessageItem) =
    PmAudioStateUpdaterSecond(activity, item).run()

/** Tells a voice message could not be loaded. */
internal fun notifyAudioMissing(activity: PrivateMessageActivity, item: CirclePrivateMessageItem) =
    SendFailureNotifier(activity, item).run()
