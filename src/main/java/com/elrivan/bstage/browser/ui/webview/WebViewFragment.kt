/*
 * Shows a bookmarked stage page in a WebView with JavaScript and DOM storage on, exposing
 * WebAppInterface to the page and an IAPManager for purchases. onCreateView must run first: it
 * reads the BookMarkViewItem that newInstance put in the arguments, builds the bridge, the clients
 * and the observers, sets the token cookies, then asks the view model for the stage info of the
 * current URL. The view model answers come back through WebViewEventHandler, and the answers of
 * the four launchers through ActivityResultHandler, each with its own mode number. The circle
 * methods register an observer through WebViewActivity.observeAnswer before starting the view
 * model call.
 */
package com.elrivan.bstage.browser.ui.webview

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.callback.CircleResponseObserver
import app.circle.callback.ResultObserver
import app.circle.callback.WebViewEventHandler
import app.circle.callback.WebViewLogCallback
import app.ui.callbacks.ClickDispatcher
import app.ui.callbacks.WebValueCallback
import app.webview.WebViewTouchListener
import app.webview.callbacks.ActivityResultHandler
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.ImageDownLoader
import com.elrivan.bstage.browser.databinding.FragmentWebviewBinding
import com.elrivan.bstage.browser.iap.IAPManager
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.browser.ui.circle.CircleViewModel
import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.StageInfoViewItem
import com.elrivan.bstage.sdk.core.ui.model.WebCircleInfo
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import java.io.File

/**
 * A stage page inside another screen (the sticker store of a private message thread, in
 * WebViewBottomSheetDialogFragment). Same bridge as WebViewActivity; the view model results go to
 * app.circle.callback.WebViewEventHandler and the activity results to ActivityResultHandler.
 */
class WebViewFragment : BaseBindingFragment<FragmentWebviewBinding>(R.layout.fragment_webview) {

    /**
     * Set in onCreateView; showCircleInfo changes its circleId, so later circle calls get that
     * room.
     */
    lateinit var bookMarkViewItem: BookMarkViewItem
    lateinit var webAppInterface: WebAppInterface
    internal var iapManager: IAPManager? = null

    val webViewViewModel: WebViewViewModel by viewModels()
    val circleViewModel: CircleViewModel by viewModels()
    private val shopViewModel: WebViewShopViewModel by viewModels()

    /**
     * Read through webAppInterface each time, so reading it before onCreateView throws.
     */
    val webStageInfo: WebStageInfo? get() = webAppInterface.webStageInfo
    /**
     * Stays null until set from outside; while it is null, addMyStage does nothing and the add
     * buttons are hidden.
     */
    var stageInfoViewItem: StageInfoViewItem? = null
    var currentUrl: String? = null
    var bookMarkLoaded = false
    var isFeedEditPage = false
    /** Load progress in tenths: 10 once the page has loaded. */
    var loadProgress = 0
    var circleBaseResponse: CircleBaseResponseData? = null
    var pendingCircleIdWithExpiry: Pair<String?, Long>? = null
    /** Request code of the private message room. */
    val circleCloseRequestCode = 128
    /**
     * The page's pending file chooser request, answered when fileChooserLauncher returns.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var cameraImagePath: String? = null
    /** Told after each page whether the page can go back (the sheet's back button). */
    var onCanGoBack: ((Boolean) -> Unit)? = null

    /**
     * BLUETOOTH_CONNECT is a runtime permission only from API 31, so below that the array is
     * empty.
     */
    val bluetoothPermissions: Array<String> =
        if (Build.VERSION.SDK_INT >= 31) arrayOf(Manifest.permission.BLUETOOTH_CONNECT) else arrayOf()
    /**
     * Registered as a field because registerForActivityResult must be called before the fragment
     * is created.
     */
    val permissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { ActivityResultHandler(this, 3).onActivityResult(it) }
    /**
     * GetContent takes one MIME type and returns one Uri, or null when the user cancels.
     */
    private val fileChooserLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { ActivityResultHandler(this, 2).onActivityResult(it) }
    private val iapLoadingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ActivityResultHandler(this, 0).onActivityResult(it) }
    private val appStateLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ActivityResultHandler(this, 1).onActivityResult(it) }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView() {
        // requireArguments throws when no arguments were set, and the cast fails when the key is
        // missing; newInstance sets both.
        bookMarkViewItem = requireArguments().getSerializable("bookMarkViewItem") as BookMarkViewItem
        currentUrl = bookMarkViewItem.directUrl ?: bookMarkViewItem.url
        val webView = binding.webView
        // Built before IAPManager, which takes it as an argument.
        webAppInterface = WebAppInterface(this, requireActivity(), webView, bookMarkViewItem)
        iapManager = IAPManager(requireActivity(), iapLoadingLauncher, webAppInterface, shopViewModel, bookMarkViewItem)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Added before any page loads, so the page finds it under WebAppInterface.NAME.
        webView.addJavascriptInterface(webAppInterface, WebAppInterface.NAME)
        webView.webViewClient = object : WebViewClient() {
            // Returning false lets the WebView load http and https itself; any other scheme, such
            // as mailto, is handed to openExternal, and true stops the WebView from loading it.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val scheme = request.url.scheme
                if (scheme == "http" || scheme == "https") {
                    WebViewLogCallback(this@WebViewFragment, 0).invoke()
                    return false
                }
                openExternal(request.url.toString())
                return true
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: android.graphics.Bitmap?) {
                currentUrl = url
            }

            override fun onPageFinished(view: WebView, url: String?) {
                currentUrl = url
                // Runs after each finished page, so the sheet's back button follows the history.
                onCanGoBack?.invoke(view.canGoBack())
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Integer division gives tenths: 57 becomes 5, and only 100 becomes 10.
                loadProgress = newProgress / 10
            }

            override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
                // Only one chooser can be pending; the earlier one is answered with null so the
                // page does not wait on it.
                filePathCallback?.onReceiveValue(null)
                filePathCallback = callback
                fileChooserLauncher.launch(params.acceptTypes.firstOrNull { it.isNotEmpty() } ?: "*/*")
                return true
            }
        }
        webView.setDownloadListener { url, _, _, _, _ -> downloadFileWithDefaults(url) }
        webView.setOnTouchListener(WebViewTouchListener(this, 5))
        binding.textBuildType.setOnClickListener(ClickDispatcher(this, 28))
        // Each id in ADD_MY_STAGE must exist in this layout; all of them call addMyStage.
        for (id in WebViewActivity.ADD_MY_STAGE) binding.root.findViewById<View>(id).setOnClickListener { addMyStage() }

        // Tied to viewLifecycleOwner, so the observers stop when the view is destroyed.
        webViewViewModel.stageInfoLiveData.observe(viewLifecycleOwner, WebViewEventHandler(this, 7))
        webViewViewModel.deleteLiveData.observe(viewLifecycleOwner, WebViewEventHandler(this, 4))
        webViewViewModel.bookMarkLiveData.observe(viewLifecycleOwner, WebViewEventHandler(this, 5))
        webViewViewModel.bookMarkUpdateLiveData.observe(viewLifecycleOwner, WebViewEventHandler(this, 6))
        webViewViewModel.authTokenLiveData.observe(viewLifecycleOwner, WebViewEventHandler(this, 8))
        circleViewModel.errorState.observe(viewLifecycleOwner, WebViewEventHandler(this, 10))

        // Run here so the buttons are right before any stage info arrives.
        updateBookmarkButtonVisibility()
        // false: nothing is reloaded yet.
        setAppCookies(false)
        webViewViewModel.getSpaceInfo(currentUrl ?: "", null)
    }

    /**
     * true when the WebView went back a page; false tells the caller there is no history left.
     */
    fun onBackPressed(): Boolean {
        if (!binding.webView.canGoBack()) return false
        binding.webView.goBack()
        return true
    }

    /** Closes the sheet this page is in. */
    fun closeWebView() = (parentFragment as? DialogFragment)?.dismiss()

    fun updateBookmarkButtonVisibility() {
        // Shows only when the bookmark id is -1 and stage info is present.
        val show = bookMarkViewItem.id == -1 && stageInfoViewItem != null
        for (id in WebViewActivity.ADD_MY_STAGE) binding.root.findViewById<View>(id).isVisible = show
    }

    /**
     * Writes both tokens as cookies for the bookmark URL, flushes them to storage, and reloads
     * only when asked.
     */
    fun setAppCookies(reload: Boolean) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setCookie(bookMarkViewItem.url, Constants.Key.accessTokenKey() + "=" + (bookMarkViewItem.accessToken ?: ""), WebValueCallback(0) as ValueCallback<Boolean>)
        cookieManager.setCookie(bookMarkViewItem.url, Constants.Key.refreshTokenKey() + "=" + (bookMarkViewItem.refreshToken ?: ""), WebValueCallback(0) as ValueCallback<Boolean>)
        cookieManager.flush()
        if (reload) binding.webView.reload()
    }

    fun addMyStage() {
        val stage = stageInfoViewItem ?: return
        // Stores the stage with the current bookmark's URL and tokens; the view model answers on
        // bookMarkLiveData.
        webViewViewModel.insertBookMark(stage.title, bookMarkViewItem.url, stage.thumbnail, bookMarkViewItem.accessToken, bookMarkViewItem.refreshToken, stage.stageId, false)
    }

    /**
     * Logs first, then opens the URL in another app; an exception from launch, such as no app
     * handling the URL, is caught so the page stays open.
     */
    fun openExternal(url: String) {
        WebViewLogCallback(this, 1).invoke()
        try {
            appStateLauncher.launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
        }
    }

    /**
     * With no stage info, the session id is sent as an empty string.
     */
    fun showLiveCircles() = circleViewModel.getLiveCircles(bookMarkViewItem, webStageInfo?.stageInfo?.sessionId ?: "") { WebViewEventHandler(this, 3).invoke(it) }

    fun showCircleInfo(info: WebCircleInfo) {
        // A circle with no id does nothing.
        val roomId = info.id ?: return
        bookMarkViewItem.circleId = roomId
        // The observer is registered before the request starts, so it sees the answer.
        WebViewActivity.observeAnswer(viewLifecycleOwner, circleViewModel.circleDetail, CircleResponseObserver(this, webStageInfo, 5))
        circleViewModel.circleEntranceReconnect(bookMarkViewItem, roomId, false, null)
    }

    fun updateCircleInfo(info: WebCircleInfo) {
        // Same order as showCircleInfo: observe circleLeaveState, then send the refresh token.
        WebViewActivity.observeAnswer(viewLifecycleOwner, circleViewModel.circleLeaveState, CircleResponseObserver(this, info, 6))
        circleViewModel.sendRefreshToken(bookMarkViewItem, null)
    }

    fun openPrivateMessage(circleId: String, messageId: String) {
        // The circle and message ids go with the observer and are used once the token refresh
        // answers.
        WebViewActivity.observeAnswer(viewLifecycleOwner, circleViewModel.circleLeaveState, ResultObserver(this, circleId, messageId, 7))
        circleViewModel.sendRefreshToken(bookMarkViewItem, null)
    }

    /** A live circle picked in the chooser. */
    fun postMessage(roomId: String?, circleId: String?) {
        // A null room id does nothing; otherwise it takes the same path as a showCircleInfo call
        // through the bridge.
        WebAppInterface.showCircleInfo(webAppInterface, WebCircleInfo(roomId ?: return))
    }

    /**
     * Both callbacks are empty, so the page is not told how the download went.
     */
    fun downloadFileWithDefaults(url: String) = ImageDownLoader(requireActivity(), null).downloadWithPermission(url, {}, {})

    /** The file a picked file is copied to before the page gets it. */
    fun createVideoFile(): File =
        File.createTempFile("VID_", ".mp4", requireContext().cacheDir).also { cameraImagePath = it.absolutePath }

    companion object {
        /**
         * The bookmark goes into the arguments, which are kept when the fragment is recreated and
         * are read back in onCreateView.
         */
        fun newInstance(bookMarkViewItem: BookMarkViewItem) = WebViewFragment().apply {
            arguments = Bundle().apply { putSerializable("bookMarkViewItem", bookMarkViewItem) }
        }

        fun logDebug(message: String) = Extension.logScreenWithReset(message)
    }
}
