/*
 * Shows a stage page in a WebView and links it to the app. onBindingReady reads the launch extras
 * and picks the first URL. It then wires the WebView clients, the JS bridge and the IAP manager,
 * and subscribes the view-model LiveData to the open handler factories. Last, it either loads the
 * URL directly (simple web view) or refreshes the tokens or sets cookies, and asks for stage info.
 * The page reaches the public methods here through WebAppInterface. The WebViewClient callbacks
 * keep currentUrl, pageLoaded and isBlockedPage current. Circle and message answers arrive through
 * observeAnswer, which keeps only the latest observer.
 */
package com.elrivan.bstage.browser.ui.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContextMenu
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.CircleResponseObserver
import app.circle.callback.ResultObserver
import app.ui.callbacks.ClickDispatcher
import app.ui.callbacks.WebValueCallback
import app.webview.WebViewTouchListener
import app.webview.callbacks.ContextMenuClickListener
import app.webview.callbacks.ContextMenuItemClick
import app.webview.callbacks.ScrollNoOpListener
import app.webview.callbacks.WebViewCallback
import app.webview.callbacks.WebViewCallbackDispatcher
import app.webview.callbacks.WebViewDeferredAction
import app.webview.callbacks.WebViewEventHandler
import app.webview.callbacks.WebViewActivityEventHandler
import app.webview.callbacks.WebViewTaskRunner
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.ImageDownLoader
import com.elrivan.bstage.browser.databinding.ActivityWebviewBinding
import com.elrivan.bstage.browser.iap.IAPManager
import com.elrivan.bstage.browser.ui.base.BaseBindingActivity
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.browser.ui.bottomsheet.ClosePopupBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleHistoryActivity
import com.elrivan.bstage.browser.ui.circle.CircleViewModel
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.dialog.TutorialDialog
import com.elrivan.bstage.browser.ui.main.MainViewModel
import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.MainLaunchType
import com.elrivan.bstage.sdk.core.ui.model.StageInfoViewItem
import com.elrivan.bstage.sdk.core.ui.model.WebCircleInfo
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The in-app browser of a stage: loads the stage with the bookmark's tokens as cookies, bridges the
 * page to the app ([WebAppInterface]) and opens circles, private message rooms, purchases and SNS
 * sign-in for it. The view model results go to WebViewActivityEventHandler, the activity results to
 * WebViewCallback, by their kinds; [WebViewActivityForEnterpriseLogout] (popup and logout web view)
 * swaps in its own callbacks through the open members below.
 */
open class WebViewActivity : BaseBindingActivity<ActivityWebviewBinding>(R.layout.activity_webview) {

    /**
     * Set in onBindingReady from the "bookMarkViewItem" extra; reading it earlier throws. An id of
     * -1 marks an unsaved stage, and every unsaved-stage check below tests for it.
     */
    lateinit var bookMarkViewItem: BookMarkViewItem
    /**
     * Built with this activity as both owner and activity, so the bridge's handlers find this
     * screen and call its methods.
     */
    lateinit var webAppInterface: WebAppInterface
    /**
     * Read by WebAppInterface.handleRefCallback; while it is null, a purchase from the page is
     * answered at once with response false.
     */
    internal var iapManager: IAPManager? = null

    val webViewViewModel: WebViewViewModel by viewModels()
    val circleViewModel: CircleViewModel by viewModels()
    /**
     * Kept as the Lazy itself rather than delegated, so callers go through .value; viewModel
     * exposes the same instance as a BaseViewModel.
     */
    val mainViewModel = viewModels<MainViewModel>()
    private val shopViewModel: WebViewShopViewModel by viewModels()
    val viewModel: BaseViewModel get() = mainViewModel.value

    /**
     * Reads through to the bridge: it is null until the page calls setStageInfo, and reading it
     * before onBindingReady throws.
     */
    val webStageInfo: WebStageInfo? get() = webAppInterface.webStageInfo
    var stageInfoViewItem: StageInfoViewItem? = null
    var currentUrl: String? = null
    var launchType = MainLaunchType.None
    var isSimpleWebView = false
    var isAppLogout = false
    var isForPopup = false
    var isBookMarkReady = false
    /** The main frame failed to load; pull-to-refresh is left as it is. */
    var isBlockedPage = false
    /**
     * Applied once, in onBindingReady; simple web views never get pull-to-refresh.
     */
    val refreshEnabled get() = !isSimpleWebView
    /** Load progress in tenths: 10 once the page has loaded. */
    var loadProgress = 0
    var tutorialDialog: TutorialDialog? = null
    var circleBaseResponse: CircleBaseResponseData? = null
    /** A live circle left with an error, and until when entering it again is refused. */
    var circleIdWithExpiry: Pair<String?, Long>? = null
    /** Request code of the private message room. */
    val pendingMessageId = 128
    /**
     * Holds the WebView's pending chooser callback until resultCallback(2) handles the picked
     * file.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var cameraFilePath: String? = null
    /** Set once a page has loaded: a new stage info then reloads instead of loading currentUrl. */
    private val pageLoaded = Ref.BooleanRef()

    /**
     * BLUETOOTH_CONNECT is a runtime permission only from API 31; on older devices the array is
     * empty, so nothing is asked.
     */
    val bluetoothPermissions: Array<String> =
        if (Build.VERSION.SDK_INT >= 31) arrayOf(Manifest.permission.BLUETOOTH_CONNECT) else arrayOf()
    /**
     * resultCallback is looked up when the result arrives, so a subclass's override of it receives
     * the result.
     */
    val permissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { resultCallback(3).onActivityResult(it) }
    /**
     * GetContent hands back a single Uri, or null if nothing was picked; resultCallback(2)
     * receives either.
     */
    private val fileChooserLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { resultCallback(2).onActivityResult(it) }
    private val iapLoadingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { resultCallback(4).onActivityResult(it) }
    private val appStateLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { resultCallback(1).onActivityResult(it) }
    /**
     * Unlike the other launchers, this one does not go through the open factory, so the
     * popup/logout screen gets the same LINE result handling.
     */
    private val lineLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { WebViewCallback(this, 0).onActivityResult(it) }

    /** 0 here, 1 on the popup/logout screen: picks the kinds of the shared callbacks. */
    open val variant: Int get() = 0

    /** Observer of a view model result, by its WebViewActivityEventHandler kind. */
    open fun eventHandler(kind: Int): (Any?) -> Any? = WebViewActivityEventHandler(this, kind)

    /** Activity result callback (and pull-to-refresh), by its WebViewCallback mode. */
    open fun resultCallback(mode: Int): ActivityResultCallback<Any?> = WebViewCallback(this, mode)

    /** 0 and 1 tell the page the circle has loaded; 2 closes the screen once the page has loaded. */
    open fun deferredAction(mode: Int): Runnable = WebViewDeferredAction(this, mode)

    /** Stage info of a URL the page or the tutorial opens; it goes on to checkBookMarkData. */
    open fun stageInfoCallback(url: String): (Any?) -> Unit = WebViewEventHandler(url, this, 1)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onBindingReady(savedInstanceState: Bundle?) {
        // Throws if the extra is missing, so every launch must pass a bookmark, as both start
        // overloads do.
        bookMarkViewItem = intent.getSerializableExtra("bookMarkViewItem") as BookMarkViewItem
        // The ordinal is mapped back to the enum; with no extra, the default is None.
        launchType = MainLaunchType.values()[intent.getIntExtra("mainLaunchType", MainLaunchType.None.ordinal)]
        isSimpleWebView = intent.getBooleanExtra("isSimpleWebView", false)
        isAppLogout = intent.getBooleanExtra("isAppLogout", false)
        isForPopup = intent.getBooleanExtra("isForPopup", false)
        val appLinkUrl = intent.getStringExtra("appLinkUrl")
        // The app link URL wins only when isAppLink is set and the URL is non-empty; otherwise
        // directUrl is used, then url. Example: isAppLink true with an empty appLinkUrl falls back
        // to the bookmark's URLs.
        currentUrl = if (intent.getBooleanExtra("isAppLink", false) && !appLinkUrl.isNullOrEmpty()) appLinkUrl
            else bookMarkViewItem.directUrl ?: bookMarkViewItem.url

        val webView = binding.webView
        webAppInterface = WebAppInterface(this, this, webView, bookMarkViewItem)
        iapManager = IAPManager(this, iapLoadingLauncher, webAppInterface, shopViewModel, bookMarkViewItem)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Registered before the first loadUrl, so the page finds window.AppBstage on its first
        // load.
        webView.addJavascriptInterface(webAppInterface, WebAppInterface.NAME)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val scheme = request.url.scheme
                // Returning false lets the WebView itself load web links.
                if (scheme == "http" || scheme == "https") return false
                // App links, tel:, intent: and the like leave the browser.
                try {
                    appStateLauncher.launch(Intent(Intent.ACTION_VIEW, request.url))
                } catch (e: Exception) {
                }
                // Returned even when the launch failed and the error was swallowed, so the WebView
                // never tries to load the non-web URL.
                return true
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: android.graphics.Bitmap?) {
                currentUrl = url
                // Cleared on each new load, so an earlier main-frame error does not stick.
                isBlockedPage = false
            }

            override fun onPageFinished(view: WebView, url: String?) {
                currentUrl = url
                // This flag object is shared with WebViewCallbackDispatcher, which reads it when
                // stage info arrives.
                pageLoaded.element = true
                binding.swipeRefresh.isRefreshing = false
                if (isAppLogout) {
                    // The logout screen closes itself half a second after its page has loaded.
                    view.postDelayed(deferredAction(2), 500)
                } else if (!isSimpleWebView && bookMarkViewItem.id == -1 && url != null) {
                    // An unsaved stage takes the stored bookmark of the same stage, if any.
                    webViewViewModel.getSpaceInfo(url) { StageInfoHandler(this@WebViewActivity).invoke(it) }
                }
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Errors of images, scripts and other subresources are ignored.
                if (request.isForMainFrame) isBlockedPage = true
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Integer division: 57 gives 5, and only 100 gives 10.
                loadProgress = newProgress / 10
            }

            override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
                // The WebView waits for an answer on each chooser callback, so an unanswered
                // earlier one is released with null before it is replaced.
                filePathCallback?.onReceiveValue(null)
                filePathCallback = callback
                fileChooserLauncher.launch(params.acceptTypes.firstOrNull { it.isNotEmpty() } ?: "*/*")
                return true
            }
        }
        // Every download goes through the bridge's handler: data: URIs are saved in a coroutine,
        // and other URLs through downloadFileWithDefaults.
        webView.setDownloadListener { url, _, _, _, _ -> WebAppInterface.handleJsCommand(webAppInterface, url) }
        // The kind is 3 here and 4 on the popup/logout screen.
        webView.setOnTouchListener(WebViewTouchListener(this, 3 + variant))
        webView.setOnScrollChangeListener(ScrollNoOpListener(variant))
        registerForContextMenu(webView)
        // The cast throws ClassCastException unless the callback of mode 1 also implements
        // OnRefreshListener.
        binding.swipeRefresh.setOnRefreshListener(resultCallback(1) as SwipeRefreshLayout.OnRefreshListener)
        binding.swipeRefresh.isEnabled = refreshEnabled
        binding.buttonBack.setOnClickListener { onBackPressed() }
        binding.buttonForward.setOnClickListener { webView.goForward() }
        findViewById<View>(R.id.buttonToolbarRefresh).setOnClickListener { reload() }
        // Both close buttons lead to closeStage, which may show the close popup rather than
        // finish.
        for (id in intArrayOf(R.id.buttonToolbarClose, R.id.buttonMnetClose)) findViewById<View>(id).setOnClickListener { closeStage() }
        binding.textTitle.setOnClickListener(ClickDispatcher(this, 26 + variant))
        for (id in ADD_MY_STAGE) findViewById<View>(id).setOnClickListener { addMyStage() }

        // The dispatcher mode is 0 here and 2 on the popup/logout screen.
        webViewViewModel.stageInfoLiveData.observe(this) { WebViewCallbackDispatcher(this, pageLoaded, 2 * variant).invoke(it) }
        // All observers are tied to this activity's lifecycle and are registered before the
        // requests below start.
        webViewViewModel.deleteLiveData.observe(this) { eventHandler(1)(it) }
        webViewViewModel.bookMarkLiveData.observe(this) { eventHandler(2)(it) }
        webViewViewModel.bookMarkUpdateLiveData.observe(this) { eventHandler(3)(it) }
        webViewViewModel.authTokenLiveData.observe(this) { eventHandler(4)(it) }
        circleViewModel.errorState.observe(this) { eventHandler(0)(it) }
        mainViewModel.value.bookMarkResult.observe(this) { eventHandler(11)(it) }
        mainViewModel.value.homeState.observe(this) { eventHandler(12)(it) }

        // stageInfoViewItem is still null here, so this first call always hides the button.
        updateCircleButtonVisibility()
        val url = currentUrl ?: ""
        // A simple web view loads straight away. It skips the token refresh, stage info, tutorial,
        // version check and circle history below.
        if (isSimpleWebView) {
            setAppCookies(false)
            webView.loadUrl(url)
            return
        }
        // Recomputed first, so isAccessTokenExpires reflects the current time.
        bookMarkViewItem.updateExpires()
        // Only saved bookmarks have a row whose view time can be updated.
        if (bookMarkViewItem.id != -1) webViewViewModel.updateLastViewTime(bookMarkViewItem.id)
        // Refreshes only when the tokens have expired and a refresh token exists; an expired
        // bookmark without one loads with its old tokens.
        if (bookMarkViewItem.isAccessTokenExpires && !bookMarkViewItem.refreshToken.isNullOrEmpty()) {
            // The refreshed tokens arrive in authTokenLiveData, which then loads the stage.
            webViewViewModel.sendRefreshToken(bookMarkViewItem)
        } else {
            setAppCookies(false)
            // No callback here; the answer comes through stageInfoLiveData.
            webViewViewModel.getSpaceInfo(url, null)
        }
        // Popup screens skip the tutorial and the version check.
        if (!isForPopup) {
            mainViewModel.value.getHomeTutorial()
            checkAppVersion()
        }
        // A circle-history link (its launch type, with the link's circleId) opens that circle's history.
        val historyCircleId = bookMarkViewItem.circleId
        if (launchType == MainLaunchType.CircleHistory && historyCircleId != null) {
            // Sets the shared CircleActivity.bookMarkViewItem before starting the history screen.
            // The callback's item must be a LiveCirclesRoomDataItem, or the cast throws.
            circleViewModel.getCircleHistory(bookMarkViewItem, historyCircleId, null) { item ->
                CircleActivity.bookMarkViewItem = bookMarkViewItem
                startActivity(Intent(this, CircleHistoryActivity::class.java).putExtra("liveCircleItem", item as LiveCirclesRoomDataItem))
            }
        }
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        val hit = binding.webView.hitTestResult
        // Only image hits and link hits get a menu item; other hit types get no added item.
        when (hit.type) {
            WebView.HitTestResult.IMAGE_TYPE, WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE ->
                menu.add(R.string.p00414).setOnMenuItemClickListener(
                    if (variant == 0) ContextMenuClickListener(hit, this, 0) else ContextMenuItemClick(hit, this as WebViewActivityForEnterpriseLogout, 0))
            WebView.HitTestResult.SRC_ANCHOR_TYPE ->
                menu.add(R.string.p00198).setOnMenuItemClickListener(
                    if (variant == 0) ContextMenuClickListener(hit, this, 1) else ContextMenuItemClick(hit, this as WebViewActivityForEnterpriseLogout, 1))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Steps back through the page history first and leaves only when there is none.
        if (binding.webView.canGoBack()) binding.webView.goBack() else closeStage()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The deferred action is posted on every return from these request codes, whatever the
            // result.
            64, 96 -> {
                binding.webView.post(deferredAction(0))
                // A circle that ended with an error tells the page, and is not entered again for a minute.
                val errorCode = data?.getIntExtra(Constants.Key.errorCode, 0) ?: 0
                // A missing extra counts as 0, which is no error.
                if (resultCode == Activity.RESULT_OK && errorCode != 0) {
                    // Example: a circle left with an error at time t is refused until t + 60000
                    // ms. The id is the one showCircleInfo stored in the bookmark.
                    circleIdWithExpiry = Pair(bookMarkViewItem.circleId, System.currentTimeMillis() + 60000)
                    webAppInterface.publishEvent(WebAppInterface.WebEventType.CircleClose, hashMapOf(
                        Constants.Key.spaceIdKey() to webStageInfo?.stageInfo?.stageId,
                        Constants.Key.errorCode to errorCode,
                        Constants.Key.starUserIdKey() to data?.getStringExtra(Constants.Key.creatorIdKey()),
                        Constants.Key.starNicknameKey() to data?.getStringExtra(Constants.Key.creatorNicknameKey())
                    ))
                }
            }
            // pendingMessageId is a val, not a constant, so this branch compares values at run
            // time.
            pendingMessageId -> binding.webView.post(deferredAction(1))
        }
    }

    fun logMessage(message: String) = Extension.logScreenWithReset(message)

    fun reload() = binding.webView.reload()

    fun resetStageInfo() {
        stageInfoViewItem = null
        // The bridge keeps its own copy, so both are cleared together.
        webAppInterface.stageInfoViewItem = null
    }

    fun hideErrorLayout() {
        binding.layoutContainer.visibility = View.GONE
    }

    /** "Add to My Stage" shows for a stage that is not saved yet. */
    fun updateCircleButtonVisibility() {
        val show = !isSimpleWebView && bookMarkViewItem.id == -1 && stageInfoViewItem != null
        for (id in ADD_MY_STAGE) findViewById<View>(id).isVisible = show
    }

    /** Puts the bookmark's tokens in the stage's cookies; the page reads them to stay signed in. */
    fun setAppCookies(reload: Boolean) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // A null token is written as an empty value, which replaces any earlier cookie of that
        // name.
        cookieManager.setCookie(bookMarkViewItem.url, Constants.Key.accessTokenKey() + "=" + (bookMarkViewItem.accessToken ?: ""), WebValueCallback(0) as ValueCallback<Boolean>)
        cookieManager.setCookie(bookMarkViewItem.url, Constants.Key.refreshTokenKey() + "=" + (bookMarkViewItem.refreshToken ?: ""), WebValueCallback(0) as ValueCallback<Boolean>)
        // Written out before any reload, so the reloaded request carries the new tokens.
        cookieManager.flush()
        if (reload) reload()
    }

    fun addMyStage() {
        // Does nothing until stage info has arrived.
        val stage = stageInfoViewItem ?: return
        webViewViewModel.insertBookMark(stage.title, bookMarkViewItem.url, stage.thumbnail, bookMarkViewItem.accessToken, bookMarkViewItem.refreshToken, stage.stageId, false)
    }

    /** Leaves the stage: a stage shows the close popup first. */
    fun closeStage() {
        // Finishes at once for popups, simple web views, or while stage info is unknown; otherwise
        // the bottom sheet gets the bookmark, the stage info and the bridge.
        if (isForPopup || isSimpleWebView || stageInfoViewItem == null) {
            finish()
            return
        }
        ClosePopupBottomSheet().apply {
            bookmark = bookMarkViewItem
            webStageInfo = this@WebViewActivity.webStageInfo
            imageUrl = stageInfoViewItem?.thumbnail
            title = stageInfoViewItem?.title
            appInterface = webAppInterface
        }.show(supportFragmentManager, "close_popup")
    }

    /**
     * Asks the main view model, not the web view model; the callback carries the URL on to
     * checkBookMarkData.
     */
    fun openStage(url: String) = mainViewModel.value.getSpaceInfo(url, stageInfoCallback(url))

    /**
     * The result arrives at resultCallback(1), the same mode the pull-to-refresh listener uses.
     */
    fun openExternal(url: String) = appStateLauncher.launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    fun checkAppVersion() = webViewViewModel.getAppVersion { eventHandler(13)(it) }

    /**
     * An unknown session id is sent as an empty string.
     */
    fun showLiveCircles() = circleViewModel.getLiveCircles(bookMarkViewItem, webStageInfo?.stageInfo?.sessionId ?: "") { eventHandler(8)(it) }

    fun addShortcut() {
        // Needs a stage id; the shortcut's label falls back to the stage id when there is no
        // title.
        val stageId = stageInfoViewItem?.stageId ?: return
        Extension.createShortcut(this, stageInfoViewItem?.title ?: stageId, "open ${stageInfoViewItem?.title} stage", stageId,
            bookMarkViewItem.url, stageInfoViewItem?.thumbnail ?: "", WebViewTaskRunner(this, 0))
    }

    /**
     * Asks for the PROFILE and OPENID_CONNECT scopes; the result arrives at lineLoginLauncher.
     */
    fun loginLine() = lineLoginLauncher.launch(LineLoginApi.getLoginIntent(this, Constants.SnsLogin.getSnsAppKey(),
        LineAuthenticationParams.Builder().scopes(listOf(Scope.PROFILE, Scope.OPENID_CONNECT)).build()))

    /** Enters a circle room: its entrance answer goes to CircleResponseObserver. */
    fun showCircleInfo(info: WebCircleInfo) {
        val roomId = info.id ?: return
        // A room whose parsed minimum version exceeds 161000 shows the dialog and is not entered.
        if (161000 < Extension.parseVersionCode(info.minimumVersion ?: "")) {
            CircleDialog.newDialogWithHideOption(getString(R.string.p00057), getString(R.string.p00058), getString(R.string.p00059), false) { eventHandler(6)(it) }
                .show(supportFragmentManager, "dialog_circle")
            return
        }
        // Stored before entering, so onActivityResult can record this room in circleIdWithExpiry.
        bookMarkViewItem.circleId = roomId
        // The observer is attached before the request, so it receives that request's answer.
        observeAnswer(this, circleViewModel.circleDetail, CircleResponseObserver(this, webStageInfo, if (variant == 0) 1 else 4))
        circleViewModel.circleEntranceReconnect(bookMarkViewItem, roomId, false, null)
    }

    /** Refreshes the tokens, then reconnects to the circle room (CircleResponseObserver). */
    fun updateCircleInfo(info: WebCircleInfo) {
        // This and openPrivateMessage share circleLeaveState. If both are called before an answer,
        // only the later call's observer acts.
        observeAnswer(this, circleViewModel.circleLeaveState, CircleResponseObserver(this, info, 2 + variant))
        circleViewModel.sendRefreshToken(bookMarkViewItem, null)
    }

    /** Refreshes the tokens, then opens the private message room of the circle (ResultObserver). */
    fun openPrivateMessage(circleId: String, messageId: String) {
        observeAnswer(this, circleViewModel.circleLeaveState, ResultObserver(this, circleId, messageId, if (variant == 0) 2 else 5))
        circleViewModel.sendRefreshToken(bookMarkViewItem, null)
    }

    /** A live circle picked in the chooser. */
    fun postMessage(roomId: String?, circleId: String?) {
        // A null roomId does nothing. The call goes back through the bridge, which prefers this
        // activity over a fragment.
        WebAppInterface.showCircleInfo(webAppInterface, WebCircleInfo(roomId ?: return))
    }

    /**
     * The success and failure callbacks do nothing.
     */
    fun downloadFileWithDefaults(url: String) = ImageDownLoader(this, null).downloadWithPermission(url, {}, {})

    /** The file a picked file is copied to before the page gets it. */
    fun createCameraImageFile(): File =
        File.createTempFile("IMG_", ".jpg", cacheDir).also { cameraFilePath = it.absolutePath }

    companion object {
        const val defaultIndex = 0
        /** The "Add to My Stage" button: its icon and label. */
        val ADD_MY_STAGE = intArrayOf(R.id.iconPlus, R.id.txt_add_mystage)

        /**
         * The next answers in [data] go to [observer] alone, the one of the latest call: an earlier call's
         * observer goes. The observers reset [data] to null once they have acted; that null is no answer.
         * Used by the page (this activity) and by the page in a sheet (WebViewFragment).
         */
        fun observeAnswer(owner: LifecycleOwner, data: MutableLiveData<Any>, observer: Observer<Any?>) {
            // Removes every observer this owner has on data, not just earlier answer observers.
            data.removeObservers(owner)
            // Null values are filtered out, so the observers' own reset to null never reaches
            // them.
            data.observe(owner) { if (it != null) observer.onChanged(it) }
        }

        /**
         * Opens the URL as an unsaved stage, with id -1 and no tokens.
         */
        fun start(activity: Activity, url: String) = start(activity, BookMarkViewItem(-1, null, null, url))

        fun start(
            activity: Activity,
            bookMarkViewItem: BookMarkViewItem,
            launchType: MainLaunchType? = null,
            launcher: ActivityResultLauncher<Intent>? = null,
            isAppLink: Boolean = false,
            appLinkUrl: String? = null
        ) {
            val intent = Intent(activity, WebViewActivity::class.java)
            // These extra names must match the ones onBindingReady reads.
            intent.putExtra("bookMarkViewItem", bookMarkViewItem)
            intent.putExtra("mainLaunchType", (launchType ?: MainLaunchType.None).ordinal)
            intent.putExtra("isAppLink", isAppLink)
            intent.putExtra("appLinkUrl", appLinkUrl)
            // With a launcher, the caller receives this activity's result.
            if (launcher != null) launcher.launch(intent) else activity.startActivity(intent)
        }
    }
}
