/*
 * Shows the replies under one parent private message of a circle room, with the message list, a
 * chat input with an emoticon panel and, when isReply is true, swipe-left-to-reply. Setup starts
 * in onBindingReady, which runs in a fixed order. It reads the extras, picks the viewer's
 * PMUserType, builds the adapter, registers the LiveData observers and input listeners, prepares
 * the sticker panel and requests the first page. Requests go out through the view model:
 * getPMThreadList (DESC), getPMThreadNewList (ASC) and getPollingThreadList on each poll tick,
 * which starts only once isSendReady is true. Each of these three loads dereferences
 * CircleActivity.bookMarkViewItem with !!, so that shared item must be set before the activity
 * loads anything. The keyboard and the emoticon panel share layoutChatInput and the
 * isEmoticonPanelOpen flag, and every method that switches between them keeps the two in step.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.animation.LayoutTransition
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.view.WindowCompat
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.callback.EmoticonScrollChangeListener
import app.callback.PmItemCallback
import app.callback.PrivateMessageLogTask
import app.callback.PrivateMessageThreadHandler
import app.callback.PrivateMessageThreadRunnable
import app.callback.ThreadEventCallback
import app.callbacks.DispatchFunction0
import app.callbacks.DispatchFunction1
import app.circle.callback.EditorActionHandler
import app.circle.callback.WebViewEventHandler
import app.text.StringConcat
import app.tracking.ButtonClickLogger
import app.tracking.StageEventHandler
import app.ui.callbacks.ActionDispatcher
import app.ui.callbacks.ActionTask
import app.ui.callbacks.ClickDispatcher
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.databinding.ActivityPrivateMessageThreadBinding
import com.elrivan.bstage.browser.network.ApiConstants.Url
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.service.translate.TranslateManager
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.browser.ui.base.BasePollingTimerBindingActivity
import com.elrivan.bstage.browser.ui.bottomsheet.AddFragmentBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleEmoticonAdapter
import com.elrivan.bstage.browser.ui.circle.CircleEmoticonTabAdapter
import com.elrivan.bstage.browser.ui.circle.pm.data.PMUserType
import com.elrivan.bstage.browser.ui.circle.utils.ListRecyclerDataObserver
import com.elrivan.bstage.browser.ui.circle.utils.formatDay
import com.elrivan.bstage.browser.ui.webview.WebViewBottomSheetDialogFragment
import com.elrivan.bstage.browser.ui.webview.WebViewFragment
import com.elrivan.bstage.sdk.core.common.RootViewInsetsCallback
import com.elrivan.bstage.sdk.core.common.RoundedBackgroundSpan
import com.elrivan.bstage.sdk.core.common.setOnSafeClickListener
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.elrivan.bstage.sdk.core.network.data.EmoticonResponseData
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem
import com.elrivan.bstage.sdk.core.network.data.StickerListResponse
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.protobuf.AppHelpers
import kotlin.math.abs

/**
 * Full-screen activity showing the replies of a single private message in a circle.
 */
class PrivateMessageThreadActivity : BasePollingTimerBindingActivity<ActivityPrivateMessageThreadBinding>(
    R.layout.activity_private_message_thread, BaseActivity.TransitionMode.HORIZONTAL
), View.OnClickListener {

    /**
     * Scoped to this activity by viewModels(); all code reads it through the viewModel property,
     * which returns this delegate.
     */
    private val viewModelDelegate: PrivateMessageViewModel by viewModels()

    // -- State --
    var isReply = false
    var isKeyboardShown = false
    /**
     * True only after buttonEmoticon has opened the panel; onClick branches on it, and
     * hideKeyboard and onBackPressed reset it to false.
     */
    var isEmoticonPanelOpen = false
    /**
     * When non-null, sendMessage goes ahead even with empty text; clearSelectedEmoticon sets it
     * back to null and hides its preview.
     */
    var selectedEmoticon: EmoticonResponseData.Item? = null
    /**
     * Set to true when the emoticon button switches from the panel back to the keyboard.
     */
    var isKeyboardFocusRequested = false
    val fanNameMention = "@fan-name"
    var pendingMessageId = -1L
    var lastSelectedIndex = 0

    /**
     * Assigned only in the sticker branch of setupEmoticonPanel; reading it before that branch has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var emoticonTabAdapter: CircleEmoticonTabAdapter
    /**
     * Cleared and refilled on each panel build with the sticker sets marked hidden; shown sets go
     * to emoticonTabAdapter.items instead.
     */
    val tabItems = ArrayList<CircleEmoticonTabAdapter.TabItem>()
    /**
     * setupEmoticonPanel builds the grid only when this holds at least one item; otherwise it may
     * ask the view model for stickers.
     */
    var stickerList: StickerListResponse? = null

    /**
     * Passed to the list loads as "" when null, and used as the key for the daily
     * send-confirmation date.
     */
    var circleId: String? = null

    // -- Pagination --
    var isThreadLoading = false
    /**
     * Reset to false together with isThreadLoading just before the first page is requested.
     */
    var isNewListLoading = false
    /**
     * Reset to null before the first load.
     */
    var pivotId: String? = null

    // -- Caller extras --
    var roomItem: LiveCirclesRoomDataItem? = null
    /**
     * Comes from the intent or the saved state; supplies the viewer's user for userType, the
     * adapter and the logs.
     */
    var stageInfo: WebStageInfo? = null
    /** The viewer, as the room tells it: a host of the room is its star. */
    var userType = PMUserType.NORMAL
    /**
     * An empty value after parsing makes onBindingReady finish the activity before any view is set
     * up.
     */
    var parentMessageId = ""
    /**
     * Renames the property's JVM setter so it does not clash with the fun setThreadCount(Long)
     * declared below, which has the same JVM signature.
     */
    @set:JvmName("setThreadCountValue")
    var threadCount = 0L

    // -- Adapter --
    var messageAdapter: PrivateMessageAdapter? = null
    /**
     * Assigned in onBindingReady; onPollTick reads its first visible position to choose the poll
     * pivot.
     */
    lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Becomes true right after the first page is requested; shouldPoll returns it, so polling
     * begins only after that request.
     */
    var isSendReady = false
    /**
     * Guards finishWithResult so the result is set and finish is called only once.
     */
    var isResultSet = false
    var isAutoScroll = true

    /**
     * Computed once at construction from the device language, lower-cased; onBindingReady also
     * makes it TranslateManager's default language.
     */
    val translateLanguage = Extension.getLanguage().lowercase()
    /**
     * Constant true; isCircleThreadEnabled returns it.
     */
    val isCircleChat = true

    /**
     * When true, sending text goes through a confirmation sheet at most once per calendar day (see
     * sendMessage).
     */
    var isOfflineSendConfirmEnabled = false
    /**
     * Set by showReplyMessage and cleared by clearReplyTarget.
     */
    var replyItem: CirclePrivateMessageItem? = null

    var lastSeenId = -1L
    var firstSeenId = -1L
    var pendingId = -1L
    var replyPosition = -1

    /**
     * Always true here, since it returns the constant isCircleChat.
     */
    override fun isCircleThreadEnabled(): Boolean = isCircleChat

    override fun isStatusBarHidden(): Boolean = false

    // ========== Activity Lifecycle ==========

    override fun logPageEnter() {
        // The origin is taken from the shared bookmark item's url, or from "" when that item or
        // its url is null.
        ActivityLogManager.getInstance().logEnter(
            Extension.getOriginFromUrl(CircleActivity.bookMarkViewItem?.url ?: ""),
            stageInfo, roomItem
        )
    }

    /**
     * Mirrors logPageEnter with the same origin, stage and room, so enter and exit logs pair up.
     */
    override fun logPageExit() {
        ActivityLogManager.getInstance().logExit(
            Extension.getOriginFromUrl(CircleActivity.bookMarkViewItem?.url ?: ""),
            stageInfo, roomItem
        )
    }

    /**
     * The numbered steps depend on their order: the ids must be parsed before the empty-parent
     * check, the adapter and layout manager must exist before the list observers and the first
     * load, and isSendReady switches polling on only after that load is requested.
     */
    override fun onBindingReady(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // With the decor no longer fitting system windows, the content draws under the bars and
        // IME; the insets are handled by the RootViewInsetsCallback installed in step 8.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // 1. Parse saved state or intent extras
        @Suppress("DEPRECATION")
        if (savedInstanceState != null) {
            // Saved state wins over the intent, and its keys match onSaveInstanceState; the
            // is-checks drop a stored value of any other type instead of throwing.
            savedInstanceState.getSerializable("liveCircleItem")?.let { data ->
                if (data is LiveCirclesRoomDataItem) roomItem = data
            }
            savedInstanceState.getSerializable("webStageInfo")?.let { data ->
                if (data is WebStageInfo) stageInfo = data
            }
            savedInstanceState.getString("circleId")?.let { circleId = it }
            savedInstanceState.getString("parentMessageId")?.let { parentMessageId = it }
            threadCount = savedInstanceState.getLong("threadCount", 0L)
            isOfflineSendConfirmEnabled =
                savedInstanceState.getBoolean("offlineRoomStarMsgSendConfirmEnabled", false)
            isReply = savedInstanceState.getBoolean("isReply", false)
        } else {
            // Unlike the saved-state branch, these extras are cast with as, so an extra of another
            // type throws ClassCastException.
            intent?.getSerializableExtra("liveCircleItem")
                ?.let { roomItem = it as LiveCirclesRoomDataItem }
            intent?.getSerializableExtra("webStageInfo")
                ?.let { stageInfo = it as WebStageInfo }
            intent?.getStringExtra("circleId")?.let { circleId = it }
            intent?.getStringExtra("parentMessageId")?.let { parentMessageId = it }
            // Falls back to 0 both when the extra is absent and when the intent is null.
            threadCount = intent?.getLongExtra("threadCount", 0L) ?: 0L
            intent?.let {
                isOfflineSendConfirmEnabled =
                    it.getBooleanExtra("offlineRoomStarMsgSendConfirmEnabled", false)
            }
            intent?.let {
                isReply = it.getBooleanExtra("isReply", false)
            }
        }

        // Without a parent id there is no thread to load, so the activity finishes and returns
        // before any observer, adapter or log is set up.
        if (parentMessageId.isEmpty()) {
            finish()
            return
        }

        // TranslateManager's default language is shared beyond this screen, so this also changes
        // it for code that runs after this activity starts.
        TranslateManager.defaultLanguageCode = translateLanguage

        // 2. Observe LiveData
        viewModel.offlineRoomThemeList.observe(
            this, Observer(PrivateMessageThreadHandler(this, 1))
        )

        // Every observer here uses this activity as its lifecycle owner, so LiveData delivers only
        // while the activity is started and drops the observer on destroy.
        viewModel.threadCountResult.observe(this, Observer(PrivateMessageThreadHandler(this, 2)))

        // The title is set from the extra only when the count is not 100; with 100 it is left as
        // it is here.
        if (threadCount != 100L) {
            setThreadCount(threadCount)
        }

        // 3. Build creator list
        val creatorList = ArrayList<CircleRoomInfoResponseData.Creator>()
        // A room whose creatorType is not "GROUP" adds only its single creator, when non-null; a
        // "GROUP" room adds every host user. A null roomItem takes the first branch and leaves the
        // list empty.
        if (roomItem?.creatorType != "GROUP") {
            roomItem?.creator?.let { creatorList.add(it) }
        } else {
            roomItem?.hostUsers?.forEach { creatorList.add(it) }
        }

        userType = when {
            // STAR is tested first, so a viewer who is both a room host and of type "MONITOR"
            // becomes STAR. Example: viewer id "u1" and hosts ["u1", "u2"] gives STAR; a missing
            // viewer id skips straight to the MONITOR test.
            stageInfo?.user?.id != null && (creatorList.any { it.id == stageInfo?.user?.id } || roomItem?.creator?.id == stageInfo?.user?.id) -> PMUserType.STAR
            stageInfo?.user?.type == "MONITOR" -> PMUserType.MONITOR
            else -> PMUserType.NORMAL
        }

        // 4. Setup adapter
        messageAdapter = PrivateMessageAdapter(
            this,
            creatorList,
            stageInfo?.user,
            null,
            userType,
            PrivateMessageActivity.getPmTranslateLocale(),
            PrivateMessageItemClickListener(this),
            PmItemCallback(0),
            DispatchFunction1(17)
        ).apply {
            // Both are set before the adapter is attached to the list below, and threadActivity
            // gives the adapter a reference back to this activity.
            forceTranslate = true
            threadActivity = this@PrivateMessageThreadActivity
        }

        linearLayoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        // reverseLayout lays adapter position 0 out at the bottom edge, so the first list item,
        // which loadNewerMessages uses as its pivot, sits next to the input bar.
        linearLayoutManager.reverseLayout = true
        requireBinding().list.layoutManager = linearLayoutManager
        requireBinding().list.adapter = messageAdapter
        // With no item animator, list changes appear at once and no change animations run.
        requireBinding().list.itemAnimator = null
        messageAdapter?.let { adapter ->
            adapter.registerAdapterDataObserver(ListRecyclerDataObserver<CirclePrivateMessageItem>(requireBinding().list, adapter))
            // The scroll listener receives the same adapter instance as the data observer.
            requireBinding().list.addOnScrollListener(ChatScrollListener(this, adapter))
        }

        // Swipe-to-reply is attached only when replying is allowed; the helper passes the swiped
        // adapter position to handler 3.
        if (isReply) {
            val callback = PrivateMessageThreadHandler(this, 3)
            // The helper draws the swipe and decides when a swipe counts as a reply;
            // ItemTouchHelper feeds it the touch events.
            val swipeHelper = RecyclerViewSwipeHelper(this, callback)
            ItemTouchHelper(swipeHelper).attachToRecyclerView(requireBinding().list)
        }

        // 5. ViewModel observers
        viewModel.threadList.observe(this, Observer(PrivateMessageThreadHandler(this, 4)))
        viewModel.threadNewList.observe(this, Observer(PrivateMessageThreadHandler(this, 5)))
        viewModel.pollingThreadList.observe(this, Observer(PrivateMessageThreadHandler(this, 6)))

        // 6. Initial load
        isThreadLoading = false
        // Pagination state is cleared before the first request; loadThreadList immediately marks
        // isThreadLoading true again.
        isNewListLoading = false
        pivotId = null
        // A null pivot asks for the first page; a null circleId is sent as "".
        loadThreadList(circleId ?: "", null)
        // Turns shouldPoll on, so poll ticks run from here on.
        isSendReady = true

        // 7. More observers
        viewModel.isSendEnabled.observe(this, Observer(PrivateMessageThreadHandler(this, 10)))
        viewModel.stickerListResult.observe(this, Observer(PrivateMessageThreadHandler(this, 12)))
        viewModel.sendMessageResult.observe(this, Observer(PrivateMessageThreadHandler(this, 13)))
        viewModel.isSending.observe(this, Observer(PrivateMessageThreadHandler(this, 14)))

        // 8. IME / keyboard
        RootViewInsetsCallback.install(
            requireBinding().root as ViewGroup,
            PrivateMessageThreadHandler(this, 15), ThreadEventCallback(this, 2)
        )
        // The editor action, the text watcher and the send button each get their own handler
        // object built around this activity.
        requireBinding().etChat.setOnEditorActionListener(EditorActionHandler(this, 2))
        requireBinding().etChat.addTextChangedListener(PrivateMessageChatTextWatcher(this))
        requireBinding().root.findViewById<View>(R.id.buttonChatSend).setOnClickListener(ClickDispatcher(this, 14))

        // 9. Fan name and reply close buttons
        requireBinding().layoutFanName.setOnSafeClickListener(PrivateMessageThreadHandler(this, 0))
        requireBinding().btnReplyClose.setOnSafeClickListener(PrivateMessageThreadHandler(this, 11))
        // The top bar's back and the emoticon buttons that onClick handles.
        for (id in intArrayOf(R.id.buttonBack, R.id.buttonEmoticon, R.id.buttonSelectedEmoticonClose, R.id.iconEmoticonTabPlus))
            // onClick handles these four ids; any other id reaching it does nothing.
            requireBinding().root.findViewById<View>(id).setOnClickListener(this)

        // With no stickers cached, passing true only asks the view model for them and returns
        // without building the panel.
        setupEmoticonPanel(true)

        // 10. Lock UI if not replying
        if (!isReply) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so they are set to
            // the intrinsic size first.
            val lockIcon = getDrawable(R.drawable.ic_circle_chat_lock)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
            lockIcon?.setTintList(
                ColorStateList.valueOf(Color.parseColor("#999999"))
            )
            // The lock icon takes the start slot; the top, end and bottom slots are cleared.
            requireBinding().etChat.setCompoundDrawables(lockIcon, null, null, null)
            requireBinding().etChat.compoundDrawablePadding =
                Extension.convertDpToPixels(this, 8.0)
            requireBinding().etChat.setHint(R.string.p00187)
            requireBinding().etChat.setText("")
            // Without reply rights the input is cleared, disabled and has its emoticon button
            // removed, so nothing can be typed or sent from it.
            requireBinding().etChat.isEnabled = false
            requireBinding().buttonEmoticon.visibility = View.GONE
        }

        // 11. Page view log
        val manager = ActivityLogManager.getInstance()
        val host = Extension.getOriginFromUrl(CircleActivity.bookMarkViewItem?.url ?: "")
        val stage = stageInfo
        val parentId = parentMessageId
        val data = SendData().setTypePageView()
            .withTo(Constants.Key.instance.delegate.getPmThreadLogPage())
            .withService("SPACE")
            .addProps(StageEventHandler(stage, parentId, 20))
        // The from and corporation fields are added only when stage info exists; null values from
        // the stage are sent as "".
        if (stage != null) {
            val from = AppHelpers.stageLogFrom(data, stage.stageInfo.stageId ?: "", stage)
            data.withFrom(from ?: "")
            data.withCorporationId(stage.corporationId ?: "")
        }
        AppHelpers.sendUserLog(host, "/", manager.previousPage, ActivityLogManager.getInstance(), data)
    }

    // ========== Polling ==========

    override fun onPollTick() {
        // Each tick passes the pivot of the first visible row, together with the room's translate
        // locale, to the polling request.
        Extension.log("PMThreadActivity doPollingTimer")
        val vm = viewModel
        val bookMarkItem = CircleActivity.bookMarkViewItem
        val circle = circleId ?: ""
        val pId = parentMessageId
        val pivot = messageAdapter?.let {
            // Returns RecyclerView.NO_POSITION (-1) when no row is visible; indexing the list with
            // it throws, the catch turns that into a null pivot. Example: rows 3 to 10 visible
            // gives the pivotId of item 3.
            val topPos = linearLayoutManager.findFirstVisibleItemPosition()
            try {
                it.currentList[topPos] as CirclePrivateMessageItem
            } catch (e: Exception) {
                null
            }
        }?.pivotId

        // CircleActivity.bookMarkViewItem must be set here, or the !! throws; the same holds for
        // both list loads. Polled messages come translated into the room's language.
        vm.getPollingThreadList(bookMarkItem!!, circle, pId, pivot, PrivateMessageActivity.getPmTranslateLocale())
    }

    /**
     * Returns isSendReady, which onBindingReady sets once the first page has been requested.
     */
    override fun shouldPoll(): Boolean = isSendReady

    // ========== Result + Loading ==========

    fun finishWithResult(errorCode: Int) {
        // A second call returns at once, so the first error code set is the one the caller
        // receives.
        if (isResultSet) return
        isResultSet = true
        // The result carries the error code and the room id ("" when unknown); the creator id,
        // nickname and type extras may be null.
        setResult(RESULT_OK, Intent().apply {
            putExtra(
                Constants.Key.instance.delegate.errorCode, errorCode
            )
            putExtra(
                Constants.Key.instance.delegate.roomIdKey(), roomItem?.id ?: ""
            )
            putExtra(
                Constants.Key.instance.delegate.creatorIdKey(), roomItem?.creator?.id
            )
            putExtra(
                Constants.Key.instance.delegate.creatorNicknameKey(), roomItem?.creator?.nickname
            )
            putExtra(
                Constants.Key.instance.delegate.creatorTypeKey(), roomItem?.creator?.creatorType
            )
            // Intent has no such member, so inside apply this assigns the activity's
            // transitionMode, switching it from HORIZONTAL to NONE before finish.
            transitionMode = BaseActivity.TransitionMode.NONE
        })
        finish()
    }

    fun loadThreadList(circle: String, pivot: String?) {
        // The loading flag is raised before the request goes out.
        isThreadLoading = true
        val vm = viewModel
        val bookMarkItem = CircleActivity.bookMarkViewItem
        val pId = parentMessageId
        // "DESC" asks for messages in descending order from the pivot, or from the start when the
        // pivot is null.
        vm.getPMThreadList(bookMarkItem!!, circle, pId, pivot, "DESC")
    }

    /**
     * Loads the messages that follow the pivot of the first list item, in ascending order.
     */
    fun loadNewerMessages() {
        // An empty list gives a null pivot; otherwise item 0, the bottom row under reverseLayout,
        // supplies it.
        val pivot = messageAdapter?.currentList
            ?.let { if (it.size > 0) (it[0] as CirclePrivateMessageItem).pivotId else null }

        isThreadLoading = true
        val vm = viewModel
        val bookMarkItem = CircleActivity.bookMarkViewItem
        val circle = circleId ?: ""
        val pId = parentMessageId
        // Unlike loadThreadList this always uses the current circleId and asks in "ASC" order from
        // that pivot.
        vm.getPMThreadNewList(bookMarkItem!!, circle, pId, pivot, "ASC")
    }

    // ========== Keyboard / Emoticon Panel ==========

    val viewModel: PrivateMessageViewModel get() = viewModelDelegate

    fun hideKeyboard() {
        // The IME is hidden and focus cleared before the panel is collapsed, so neither the
        // keyboard nor the panel stays up.
        Extension.hideKeyboard(this, requireBinding().etChat)
        requireBinding().etChat.clearFocus()
        setEmoticonPanelVisible(true)
        isEmoticonPanelOpen = false
    }

    /** Hides the emoticon panel: GONE when [gone] is true, INVISIBLE otherwise. */
    fun setEmoticonPanelVisible(gone: Boolean) {
        // The height is reset to the stored keyboard height on every call, so a panel that onClick
        // enlarged to 2/7 of the root height returns to keyboard height.
        val params =
            requireBinding().layoutChatInput.layoutParams as ConstraintLayout.LayoutParams
        val keyboardHeight = GlobalConfig.Prefs.instance.delegate
            .getKeyboardHeight(this)
        params.height = keyboardHeight
        requireBinding().layoutChatInput.layoutParams = params
        requireBinding().layoutChatInput.apply {
            visibility = if (gone) View.GONE else View.INVISIBLE
        }
        // The toggle button always goes back to the emoticon icon, whichever state the panel was
        // in.
        requireBinding().buttonEmoticon.setImageResource(
            R.drawable.ic_circle_chat_emoticon
        )
    }

    // ========== Reply / Emoticon ==========

    fun clearReplyTarget() {
        // Text and emoticon are cleared before isSending is posted false; because postValue
        // applies later on the main thread, clearSelectedEmoticon still reads the old isSending
        // value.
        requireBinding().etChat.setText("")
        clearSelectedEmoticon()
        replyItem = null
        // Posted rather than set, so this may be called off the main thread and the change reaches
        // observers on a later main-thread pass.
        viewModel.isSending.postValue(false)
        hideKeyboard()
        // Hides the reply preview bar that showReplyMessage made visible.
        requireBinding().layoutBottom.visibility = View.GONE
    }

    /**
     * The selected sticker's preview image is released before its container is hidden.
     */
    fun clearSelectedEmoticon() {
        selectedEmoticon = null
        requireBinding().imgSelectedEmoticon.setImageDrawable(null)
        requireBinding().layoutSelectedEmoticon.visibility = View.GONE

        // Send stays enabled when text remains or when isSending.value is true.
        val hasContent = requireBinding().etChat.text.toString().isNotEmpty() ||
                viewModel.isSending.value == true
        // Example: empty text and isSending false posts false, disabling send; any remaining text
        // posts true.
        viewModel.isSendEnabled.postValue(hasContent)
    }

    fun setupEmoticonPanel(fetchFromServer: Boolean) {
        // False when stickerList is null, its items are null, or the list is empty.
        val hasStickers = stickerList?.items?.isNotEmpty() == true

        // Only the fetching path returns here; with fetchFromServer false and no stickers the
        // method falls through to the empty state below.
        if (!hasStickers && fetchFromServer) {
            viewModel.getStickers(
                CircleActivity.bookMarkViewItem, stageInfo?.user?.language
                    ?: Extension.getLanguage()
            )
            return
        }

        if (hasStickers) {
            tabItems.clear()

            // Four columns, which matches the padding of each set to a multiple of 4 further down.
            val gridLayoutManager = GridLayoutManager(this, 4)
            val tabLayoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

            val gridAdapter = CircleEmoticonAdapter(
                this, this, ThreadEventCallback(this, 0)
            )
            emoticonTabAdapter = CircleEmoticonTabAdapter(
                this, this, ThreadEventCallback(this, 1)
            )

            stickerList?.let {
                // With showStore the store icon is shown and the tab list gets 4dp of left
                // padding; without it the icon is gone and the left padding grows to 16dp.
                if (it.showStore) {
                    requireBinding().ivRecord.visibility = View.VISIBLE
                    requireBinding().emoticonTabList.setPadding(
                        Extension.convertDpToPixels(this, 4.0), 0, Extension.convertDpToPixels(this, 4.0),
                        0
                    )
                } else {
                    requireBinding().ivRecord.visibility = View.GONE
                    requireBinding().emoticonTabList.setPadding(
                        Extension.convertDpToPixels(this, 16.0), 0, Extension.convertDpToPixels(this, 4.0), 0
                    )
                }
            }

            stickerList?.items?.let { items ->
                val stageId = CircleActivity.bookMarkViewItem!!.stageId ?: ""
                val userId = stageInfo?.user?.id ?: ""
                val savedOrder = GlobalConfig.Prefs.instance.delegate
                    .getStickerSortData(
                        this, stageId, userId
                    )
                val savedOrderList: List<String>? =
                    if (!savedOrder.isNullOrEmpty()) savedOrder.split("|") else null
                val stageId1 = CircleActivity.bookMarkViewItem!!.stageId ?: ""
                val userId1 = stageInfo?.user?.id ?: ""
                // The hidden ids are stored the same way and under the same stage and user key as
                // the sort order.
                val hiddenIds = GlobalConfig.Prefs.instance.delegate
                    .getStickerHiddenData(
                        this, stageId1, userId1
                    )
                val hiddenIdList: List<String>? =
                    if (!hiddenIds.isNullOrEmpty()) hiddenIds.split("|") else null

                Extension.logWithTag("stickerSortArray = $savedOrderList", "sticker")
                Extension.logWithTag("stickerHiddenArray = $hiddenIdList", "sticker")
                // Counts down for sets that have no saved position, starting from 0.
                var defaultIndex = 0

                // Sets without a saved position get negative sort values
                for (i in items.indices.reversed()) {
                    // Walking backwards keeps unsaved sets in their server order. Example: items
                    // A, B, C with saved "C|A" give C=0, then B=-1, then A=1.
                    if (savedOrderList != null && savedOrderList.contains(items[i].stickerId)) {
                        items[i].sort = savedOrderList.indexOf(items[i].stickerId)
                    } else {
                        defaultIndex--
                        items[i].sort = defaultIndex
                    }
                    // A set is hidden only when its id appears in the saved hidden list.
                    items[i].hidden =
                        hiddenIdList != null && hiddenIdList.contains(items[i].stickerId)
                }

                // The sort and hidden values written above travel with each item into the new
                // sorted list.
                val sortedItems = items.sortedWith(PrivateMessageEmoticonComparator())
                // idx is the tab index of the next shown set, and pos is the grid cell where it
                // starts, padding cells included.
                var idx = 0
                var pos = 0

                sortedItems.forEach { item ->
                    // Hidden sticker sets are only kept in the tab item list
                    if (item.hidden) {
                        // Hidden sets are recorded with the current idx and pos but advance
                        // neither, so they take no grid cells and no tab slot in the adapter.
                        tabItems.add(
                            CircleEmoticonTabAdapter.TabItem(
                                item.stickerId,
                                item.name,
                                idx,
                                item.tabImage,
                                pos,
                                idx == 0
                            )
                        )
                        return@forEach
                    }
                    val stickerItems = item.items
                    // A set with no stickers gets neither a tab nor any grid cells.
                    if (stickerItems.isNullOrEmpty()) return@forEach
                    // The last flag is true only for the first shown set, where idx is still 0.
                    emoticonTabAdapter.items.add(
                        CircleEmoticonTabAdapter.TabItem(
                            item.stickerId,
                            item.name,
                            idx,
                            item.tabImage,
                            pos,
                            idx == 0
                        )
                    )

                    // A sticker with no animated path uses its static image for both paths, and
                    // every cell is tagged with its set's tab index.
                    stickerItems.forEach { emoticon ->
                        gridAdapter.items.add(
                            EmoticonResponseData.Item(
                                emoticon.stickerItemId,
                                item.stickerId,
                                emoticon.imagePath, emoticon.aniImagePath
                                    ?: emoticon.imagePath, idx
                            )
                        )
                    }
                    pos += stickerItems.size
                    idx++

                    // Pad each set to a full row of 4
                    val count = stickerItems.size
                    // Example: a set of 6 stickers leaves 6 % 4 = 2 and adds 2 empty cells, so pos
                    // moves 8 in total and the next set starts on a new row.
                    if (count % 4 != 0) {
                        for (j in 0 until (4 - count % 4)) {
                            gridAdapter.items.add(null)
                            pos++
                        }
                    }
                }
            }

            // Checked before the trailing null below is appended, so the empty-state text shows
            // when no set produced a tab.
            requireBinding().txtStickerEmpty.visibility =
                if (emoticonTabAdapter.items.size <= 0) View.VISIBLE else View.GONE

            // This trailing null entry is added after the empty check, so it never counts as a
            // set.
            emoticonTabAdapter.items.add(null)
            // The grid scroll is reset to the top before the new scroll listener is attached.
            requireBinding().emoticonScrollView.scrollTo(0, 0)
            requireBinding().emoticonScrollView.setOnScrollChangeListener(
                EmoticonScrollChangeListener(
                    gridAdapter, this, tabLayoutManager, 1
                )
            )

            requireBinding().emoticonTabList.run {
                setHasFixedSize(true)
                // With change animations off, changes to tab items are redrawn in place without
                // the default cross-fade.
                if (itemAnimator is SimpleItemAnimator) {
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                }
                layoutManager = tabLayoutManager
                adapter = emoticonTabAdapter
            }

            requireBinding().emoticonList.run {
                setHasFixedSize(true)
                // The grid gets the new four-column manager and adapter built in this call.
                layoutManager = gridLayoutManager
                adapter = gridAdapter
            }
            return
        }

        // No stickers available
        requireBinding().txtStickerEmpty.visibility = View.VISIBLE
        stickerList?.let { stickers ->
            if (stickers.showStore) {
                requireBinding().ivRecord.visibility = View.VISIBLE
                requireBinding().emoticonTabList.setPadding(
                    Extension.convertDpToPixels(this, 4.0), 0, Extension.convertDpToPixels(this, 4.0),
                    0
                )
            } else {
                requireBinding().buttonEmoticon.visibility = View.INVISIBLE
                requireBinding().ivRecord.visibility = View.GONE
                requireBinding().emoticonTabList.setPadding(
                    Extension.convertDpToPixels(this, 16.0), 0, Extension.convertDpToPixels(this, 4.0), 0
                )
                // The panel counts as visible here, so this onBackPressed call only collapses it
                // and does not finish the activity.
                if (isEmoticonPanelVisible()) onBackPressed()
            }
            return
        }

        // With no sticker list at all, the button, store icon and padding end up the same as in
        // the no-store case.
        requireBinding().buttonEmoticon.visibility = View.INVISIBLE
        requireBinding().ivRecord.visibility = View.GONE
        requireBinding().emoticonTabList.setPadding(
            Extension.convertDpToPixels(this, 16.0), 0, Extension.convertDpToPixels(this, 4.0), 0
        )
    }

    /**
     * INVISIBLE counts as visible here, so a panel left INVISIBLE by the keyboard switch still
     * makes back collapse it first.
     */
    fun isEmoticonPanelVisible(): Boolean =
        requireBinding().layoutChatInput.visibility != View.GONE

    /**
     * Returns without sending while isSending.value is true, or when there is neither text nor a
     * selected emoticon.
     */
    fun sendMessage() {
        val isLoading = viewModel.isSending.value
        // A null isSending value does not block sending; only true does.
        if (isLoading == true) return

        val messageText = requireBinding().etChat.text.toString()
        if (messageText.isEmpty() && selectedEmoticon == null) return

        // The send is built once up front, so the same action runs either now or from the
        // confirmation sheet.
        val sendAction = ActionTask(this, messageText, 6)

        // Text messages ask for confirmation once a day when enabled
        if (isOfflineSendConfirmEnabled && messageText.isNotEmpty()) {
            // Days are compared as formatted strings, so a stored confirmation from any earlier
            // day differs from today and opens the sheet.
            val today = formatDay(System.currentTimeMillis())
            val lastConfirmDate = GlobalConfig.Prefs.instance.delegate
                .getPmConfirmDate(this, circleId ?: "")
            val lastConfirm = formatDay(lastConfirmDate)
            if (today != lastConfirm) {
                // isSending is posted true while the sheet is open, so once the value applies,
                // further sendMessage calls return early.
                viewModel.isSending.postValue(true)
                hideKeyboard()
                AddFragmentBottomSheet(
                    false,
                    false,
                    null,
                    ActionDispatcher(
                        messageText, this, sendAction, 12
                    )
                ).show(supportFragmentManager, "bottom")
                return
            }
        }

        // Reached for emoticon-only messages, when confirmation is off, or when today's
        // confirmation already happened.
        sendAction.invoke()
    }

    fun setThreadCount(count: Long) {
        // The count is formatted by Extension.formatFileSize before it is put into the title's
        // format string.
        requireBinding().textTitle.text = getString(R.string.p00305)
            .format(Extension.formatFileSize(count))
    }

    fun showReplyMessage(item: CirclePrivateMessageItem) {
        // The reply bar is shown first, and the runnable posted to etChat runs 200 ms later.
        requireBinding().layoutBottom.visibility = View.VISIBLE
        requireBinding().etChat.postDelayed(PrivateMessageThreadRunnable(this, 2), 200L)

        var displayMessage = item.message

        // Only items whose customType equals the configured value get the sticker icon and the
        // fallback text.
        val isCustomType =
            item.customType == GlobalConfig.instance.delegate
                .avatarUrl

        if (isCustomType) {
            var msg =
                item.message ?: ""
            // A null or empty message on such an item is shown with a fallback string instead.
            if (msg.isEmpty()) msg = getString(R.string.p00177)
            displayMessage = msg
            requireBinding().ivReplyIcon.visibility = View.VISIBLE

            // An animated webp path goes through Glide's transform into a custom target; otherwise
            // the static img path loads straight into ivReplyIcon.
            if (item.emoticonPath?.webp != null) {
                (Extension.applyGlideTransform(
                    Glide.with(this).`as`(Drawable::class.java), 240
                ) as RequestBuilder<Drawable>)
                    .load(
                        item.emoticonPath?.webp
                    ).into(
                        PrivateMessageReplyImageTarget(this)
                    )
            } else {
                Glide.with(this)
                    .load(item.emoticonPath?.img)
                    .into(requireBinding().ivReplyIcon)
            }
        } else {
            requireBinding().ivReplyIcon.visibility = View.GONE
        }

        requireBinding().txtReplyMessage.setText(
            SpannableStringBuilder(displayMessage ?: "")
        )

        requireBinding().txtReplyName.setText(
            if (item.user?.type == "STAR") {
                val prefix = getString(R.string.p00282)
                val replyToName = getString(R.string.p00452)
                val displayName = Extension.getCreatorDisplayName(this, item.user)
                val fullText = StringConcat.concat(prefix, " ", String.format(replyToName, displayName))

                val spannable = SpannableStringBuilder(fullText)
                val start = fullText.indexOf(prefix)
                val end = start + prefix.length
                // indexOf gives -1 when the prefix is not found, and then no span is applied.
                if (start != -1) {
                    spannable.setSpan(
                        RoundedBackgroundSpan(
                            BrowserApplication.getAppContext().getColor(R.color.always_lightgrey030_a),
                            BrowserApplication.getAppContext().getColor(R.color.mode_text_primary),
                            Extension.dpToPx(BrowserApplication.getAppContext(), 10),
                            Extension.convertDpToPixels(BrowserApplication.getAppContext(), 4.0),
                            Extension.convertDpToPixels(BrowserApplication.getAppContext(), 1.0),
                            Extension.convertDpToPixels(BrowserApplication.getAppContext(), 10.0).toFloat()
                        ),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                spannable
            } else {
                SpannableStringBuilder(
                    String.format(
                        getString(R.string.p00452), Extension.getCreatorDisplayName(this, item.user)
                    )
                )
            }
        )
        // Stored last, after the reply bar is filled in, so replyItem always matches the shown
        // preview.
        replyItem = item
    }

    // ========== System UI / Lifecycle ==========

    override fun onBackPressed() {
        // Back with the panel present collapses it, resets the flag and is consumed; only a GONE
        // panel lets back finish the activity.
        if (isEmoticonPanelVisible()) {
            requireBinding().etChat.clearFocus()
            setEmoticonPanelVisible(true)
            isEmoticonPanelOpen = false
            return
        }
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.buttonBack -> {
                finish()
            }

            R.id.buttonEmoticon -> {
                // Switching to the keyboard leaves the panel INVISIBLE rather than GONE, so its
                // space stays reserved while the keyboard rises.
                if (isEmoticonPanelOpen) {
                    isKeyboardFocusRequested = true
                    setEmoticonPanelVisible(false)
                    requireBinding().buttonEmoticon.setImageResource(
                        R.drawable.ic_circle_chat_emoticon
                    )
                    requireBinding().etChat.requestFocus()
                    Extension.showKeyboard(this, requireBinding().etChat)
                    isEmoticonPanelOpen = false

                    val manager = ActivityLogManager.getInstance()
                    val host = Extension.formatText(CircleActivity.bookMarkViewItem?.url ?: "", false, true)
                    val stage = stageInfo
                    val room = roomItem
                    val parentId = parentMessageId
                    // The keyboard button click is logged under "keyboardBtn" with the "SPACE"
                    // service and the stage, room and parent id.
                    val data = AppHelpers.asClick(SendData(), "keyboardBtn", "SPACE")
                        .addProps(ButtonClickLogger(stage, room, parentId, 22))
                    if (stage != null) {
                        val from = AppHelpers.stageLogFrom(data, stage.stageInfo.stageId ?: "", stage)
                        data.withFrom(from ?: "")
                        data.withCorporationId(stage.corporationId ?: "")
                    }
                    AppHelpers.sendUserLog(host, "/", manager.previousPage, ActivityLogManager.getInstance(), data)
                } else {
                    // Setting a LayoutTransition on the tab layout animates its child layout
                    // changes when the panel opens.
                    requireBinding().layoutEmoticonTab.layoutTransition = LayoutTransition()

                    // panel height defaults to 2/7 of the root view height
                    val panelHeight =
                        ((requireBinding().root.height / 7f) * 2F).toInt()

                    val floatKeyboardHeight =
                        GlobalConfig.Prefs.instance.delegate
                            .getKeyboardHeight(this)

                    val params = requireBinding().layoutChatInput.layoutParams as ConstraintLayout.LayoutParams
                    params.height =
                        if (panelHeight > floatKeyboardHeight) panelHeight
                        else floatKeyboardHeight
                    requireBinding().layoutChatInput.layoutParams = params
                    requireBinding().layoutChatInput.visibility = View.VISIBLE

                    requireBinding().buttonEmoticon.setImageResource(
                        R.drawable.ic_circle_chat_keyboard
                    )
                    isEmoticonPanelOpen = true
                    // The IME is hidden but etChat still takes focus, so the cursor stays in the
                    // input while the panel covers the keyboard area.
                    Extension.hideKeyboard(this, requireBinding().etChat)
                    requireBinding().etChat.requestFocus()

                    val manager = ActivityLogManager.getInstance()
                    val host = Extension.formatText(CircleActivity.bookMarkViewItem?.url ?: "", false, true)
                    val stage = stageInfo
                    val room = roomItem
                    val parentId = parentMessageId
                    // Opening the panel is logged the same way as the keyboard click, under
                    // "emoticonBtn".
                    val data = AppHelpers.asClick(SendData(), "emoticonBtn", "SPACE")
                        .addProps(ButtonClickLogger(stage, room, parentId, 21))
                    if (stage != null) {
                        val from = AppHelpers.stageLogFrom(data, stage.stageInfo.stageId ?: "", stage)
                        data.withFrom(from ?: "")
                        data.withCorporationId(stage.corporationId ?: "")
                    }
                    AppHelpers.sendUserLog(host, "/", manager.previousPage, ActivityLogManager.getInstance(), data)
                }
            }

            R.id.buttonSelectedEmoticonClose -> clearSelectedEmoticon()

            R.id.iconEmoticonTabPlus -> {
                // Throws here if CircleActivity.bookMarkViewItem is null.
                AppHelpers.logValue(Extension, "url = ", CircleActivity.bookMarkViewItem!!.url)
                AppHelpers.logValue(Extension, "directUrl = ", CircleActivity.bookMarkViewItem!!.directUrl)
                // Working on a copy keeps the shared bookmark item's directUrl unchanged.
                val circleItem = CircleActivity.bookMarkViewItem!!.copy()
                // The store URL is the formatted room url plus the store path, "DARK" or "LIGHT"
                // by the current mode, and the source parameters; a null circleId is appended as
                // the text "null".
                circleItem.directUrl = Extension.formatText(
                    circleItem.url, false, false
                ) + Url.instance.delegate.getStickerStorePath() +
                        (if (Extension.isDarkMode(this)) "DARK" else "LIGHT") +
                        "&sourceType=CIRCLE&sourceId=" + circleId
                Extension.log("directUrl = " + circleItem.directUrl)

                val webViewFragment =
                    WebViewFragment.newInstance(
                        circleItem
                    )
                // The sheet's shown and hidden callbacks each get a log task bound to this
                // activity and the same fragment.
                WebViewBottomSheetDialogFragment(webViewFragment, WebViewEventHandler(webViewFragment, 2)).also { bs ->
                    bs.onShownCallback = PrivateMessageLogTask(this, webViewFragment, 0)
                    bs.onHiddenCallback = PrivateMessageLogTask(this, webViewFragment, 1)
                }.show(
                    supportFragmentManager, "bs_webview"
                )

                // The sticker store opening is logged with the room, stage, origin and parent
                // message id.
                val manager = ActivityLogManager.getInstance()
                val host = Extension.formatText(CircleActivity.bookMarkViewItem?.url ?: "", false, true)
                manager.logStickerStoreOpen(
                    roomItem, stageInfo,
                    host,
                    parentMessageId
                )
            }
        }
    }

    override fun onDestroy() {
        messageAdapter?.let {
            // The adapter's audio player is released and dropped before the activity is destroyed,
            // so no audio outlives the screen.
            it.audioPlayer?.release()
            it.audioPlayer = null
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.run {
            // These keys match what onBindingReady reads back when savedInstanceState is non-null.
            putSerializable("liveCircleItem", roomItem)
            putSerializable("webStageInfo", stageInfo)
            putString("circleId", circleId)
            putString("parentMessageId", parentMessageId)
            putLong("threadCount", threadCount)
            putBoolean("offlineRoomStarMsgSendConfirmEnabled", isOfflineSendConfirmEnabled)
            putBoolean("isReply", isReply)
        }
        super.onSaveInstanceState(outState)
    }

    // ========== Swipe-to-Reply ==========

    class RecyclerViewSwipeHelper(
        val activity: PrivateMessageThreadActivity,
        val replyCallback: PrivateMessageThreadHandler
    ) : ItemTouchHelper.Callback() {

        /**
         * True once the current drag has passed the reply threshold and fired the haptic; it keeps
         * the haptic and the reply to one per gesture.
         */
        var isSwiping = false
        /**
         * Lazy, so the width is computed once, on the first swipeWidth read.
         */
        val swipeWidthValue = lazy(DispatchFunction0(this, 17))

        val swipeWidth: Float
            get() = (swipeWidthValue.value as Number).toFloat()

        override fun getMovementFlags(
            recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
        ): Int = makeMovementFlags(
            0, ItemTouchHelper.LEFT
        )

        override fun onMove(
            recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
        ): Boolean = false

        /**
         * Left empty because the reply fires from onChildDraw when the row is released past the
         * threshold.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun onChildDraw(
            c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float,
            actionState: Int, isCurrentlyActive: Boolean
        ) {
            var translationX = dX
            // The drawn offset is clamped to between -swipeWidth and 0. Example: with a width of
            // 120, dX -200 draws at -120 and dX 30 draws at 0.
            if (translationX < -swipeWidth) translationX = -swipeWidth
            if (translationX > 0) translationX = 0f

            val topLayout = viewHolder.itemView.findViewById<View>(R.id.layoutContentTop)
            val replyImage = viewHolder.itemView.findViewById<View>(R.id.imgReply)

            // Only the row's top content layout moves; the item view itself stays in place.
            topLayout?.translationX = translationX

            replyImage?.let {
                it.visibility = if (isCurrentlyActive && translationX != 0f)
                    View.VISIBLE else View.GONE
            }

            // Example: an offset of -60 with a width of 120 gives alpha 0.5; at or past the full
            // width it stays 1.
            replyImage?.alpha = if (translationX == 0f) {
                0f
            } else {
                (translationX / -swipeWidth).coerceAtMost(1f)
            }

            // A release short of the threshold animates the content back over 200 ms.
            if (!isCurrentlyActive && abs(dX) < swipeWidth && dX != 0f) {
                topLayout?.animate()?.translationX(0f)?.setDuration(200)?.start()
            }

            // Crossing the threshold while dragging fires one long-press haptic and arms
            // isSwiping.
            if (dX < -swipeWidth && !isSwiping && isCurrentlyActive) {
                isSwiping = true
                viewHolder.itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }

            // A release past the threshold after arming sends the bound position to the reply
            // callback, snaps the row back and disarms; a row with no position is left alone.
            if (dX < -swipeWidth && !isCurrentlyActive && isSwiping) {
                val position = viewHolder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    replyCallback.invoke(position)
                    topLayout?.animate()?.translationX(0f)?.setDuration(200)?.start()
                    isSwiping = false
                }
            }

            // Dragging back inside the threshold disarms, so the release will not reply.
            if (isCurrentlyActive && dX > -swipeWidth) isSwiping = false
        }

        /**
         * When the interaction ends, the content is animated back and the reply icon hidden,
         * whatever state the drag left.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            val topLayout = viewHolder.itemView.findViewById<View>(R.id.layoutContentTop)
            val replyImage = viewHolder.itemView.findViewById<View>(R.id.imgReply)
            topLayout?.animate()?.translationX(0f)?.setDuration(200)?.start()
            replyImage?.visibility = View.GONE
        }

        override fun onChildDrawOver(
            c: Canvas, recyclerView: RecyclerView, holder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
        ) {
            val topLayout = holder.itemView.findViewById<View>(R.id.layoutContentTop)
            val translationX = topLayout?.translationX ?: 0f

            // Catches a row left partly shifted after release and animates it back to 0.
            if (!isCurrentlyActive && translationX != 0f && abs(translationX) < swipeWidth) {
                topLayout?.animate()?.translationX(0f)?.setDuration(200)?.start()
            }
        }
    }
}
