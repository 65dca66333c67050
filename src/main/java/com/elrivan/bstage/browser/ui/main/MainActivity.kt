/*
 * Runs the app's main screen. On creation it shows a splash screen, may start an intro activity
 * for a result, sets the layout, and checks build, deep-link and Wi-Fi conditions that can end the
 * process. It then puts two adapters into one list and sends each view model LiveData to a
 * MainDataCallback picked by a mode number. startMainFlow either runs the first-launch steps
 * (version, config, tutorial, notification permission, install referrer) or, with an access token,
 * handles the launch intent. Launch intents carry either an extra named "url" or a data URI, and
 * both paths end in viewModel.checkBookMarkData or in starting another activity. The shared state
 * is the static splashReady flag, launchIntent and mainLaunchType.
 */
package com.elrivan.bstage.browser.ui.main

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import android.widget.ImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.AppRemoteConfig
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.common.SupportImageSizeManager
import com.elrivan.bstage.browser.databinding.ActivityMainBinding
import com.elrivan.bstage.browser.network.ApiConstants
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.browser.ui.bottomsheet.MoreBottomSheet
import com.elrivan.bstage.browser.ui.dialog.Normal2Dialog
import com.elrivan.bstage.browser.ui.dialog.NormalDialog
import com.elrivan.bstage.browser.ui.dialog.TutorialDialog
import com.elrivan.bstage.browser.ui.main.my.MyActivity
import com.elrivan.bstage.browser.ui.search.SearchActivity
import com.elrivan.bstage.sdk.core.common.ActivityResultHelper
import com.elrivan.bstage.sdk.core.common.AesUtil
import com.elrivan.bstage.sdk.core.database.BrowserDatabase
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.MainItemViewItem
import com.elrivan.bstage.sdk.core.ui.model.MainLaunchType
import com.google.firebase.messaging.FirebaseMessaging
import com.sendbird.android.auth.network.OpenBookmarkRunnable
import app.callback2.MainActionCallback
import app.callback2.MainDataCallback
import app.callback2.MainResultCallback
import app.callback2.StageInfoClickHandler
import java.io.File
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Also the click listener for the notification, search and setting buttons. Each click branch logs
 * to ActivityLogManager under the page key pagePrefix + pageName.
 */
class MainActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreateBase before anything reads it; as a lateinit it throws
     * UninitializedPropertyAccessException if read earlier.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Created in onCreateBase before the broadcast receiver is registered, so onReceive can read
     * its items.
     */
    private lateinit var myStageAdapter: MainMyStageAdapter
    private lateinit var listAdapter: MainListAdapter
    /**
     * Set from the boolean extra "isMy" when handleLaunchIntent takes the intent.data path.
     */
    private var isMyStage = false
    /**
     * The viewModels delegate creates the view model lazily on first access and keeps it across
     * configuration changes of this activity.
     */
    val viewModel by viewModels<MainViewModel>()

    /** The names the callbacks in app.callback2 use for the adapters and the view model. */
    val mainMyStageAdapter get() = myStageAdapter
    val mainListAdapter get() = listAdapter
    val mainViewModel get() = viewModel

    private val activityResultHelper = ActivityResultHelper(this@MainActivity)
    val resultLauncher get() = activityResultHelper

    /**
     * Fixed when the activity is constructed: 1200 ms with an access token, 200 ms without.
     */
    private val splashDelay: Long =
        if (Extension.hasAccessToken()) 1200L else 200L

    @JvmField
    var mainLaunchType = MainLaunchType.None
    /**
     * Null until startMainFlow copies the current intent or onNewIntent stores a new one.
     */
    private var launchIntent: Intent? = null

    /**
     * observerHomeTutorialLiveData below delegates to this property, so reading or writing either
     * name uses the same field.
     */
    var tutorialDialog: TutorialDialog? = null
    /** The name the tutorial's dismiss listener uses for tutorialDialog. */
    var observerHomeTutorialLiveData: TutorialDialog? by this::tutorialDialog

    /** Set while a sign-in in the web view is to be followed by the My page. */
    var isSignInRequested = false

    /**
     * Only RESULT_OK is acted on (MainResultCallback mode 0): the main flow then starts.
     */
    private val introLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), MainResultCallback(this, 0)
    )

    /**
     * Results of the web view opened from here (MainResultCallback mode 1).
     */
    @JvmField
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), MainResultCallback(this, 1)
    )

    companion object {
        /**
         * Shared by all instances. It is read by the splash keep-on-screen condition and by
         * CheckSplashHandler, and starts from hasAccessToken when the class loads.
         */
        var splashReady = Extension.hasAccessToken()
    }

    /**
     * Receives local bookmark broadcasts
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        // Reached only through the LocalBroadcastManager registrations in onCreateBase. With no
        // "deleteSpaceId" extra the whole bookmark list is reloaded. With one, only the first
        // adapter item whose stageId matches is deleted from the database and from the list.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (GlobalConfig.delegate.bookmarkChangedAction() == intent?.action) {
                Extension.setScreenName("onReceiver", "bookmark")
                val deleteSpaceId = intent?.getStringExtra("deleteSpaceId")
                if (deleteSpaceId == null) {
                    viewModel.getBookMarkData()
                } else {
                    // The break right after removeAt handles only the first match and stops the
                    // loop from advancing over the list it just changed. If no item matches,
                    // nothing is deleted.
                    for ((index, bookMark) in myStageAdapter.items.withIndex()) {
                        // Null entries in items never match.
                        if (bookMark?.stageId == deleteSpaceId) {
                            viewModel.deleteDbByStageId(deleteSpaceId)
                            myStageAdapter.items.removeAt(index)
                            // Rebinds every My Stage row, because only this adapter's part of the
                            // ConcatAdapter is notified.
                            myStageAdapter.notifyDataSetChanged()
                            break
                        }
                    }
                }
            } else if (GlobalConfig.delegate.refreshAction() == intent?.action) {
                // registered, but nothing is done for this action
            }
        }

    }

    /**
     * Matched in onRequestPermissionsResult; results with other codes are ignored there.
     */
    private val permissionRequestCode = 111

    /**
     * OnClick Listener
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.buttonNotification -> {
                val manager = ActivityLogManager.getInstance()
                val header = Constants.Key.sdkConstants.header
                ActivityLogManager.getInstance().send(
                    SendData().setTypeClick().setTo("notificationBtn")
                        .addProps { it.section = header },
                    manager.pagePrefix + manager.pageName
                )

                // Sends the notification page through openItem, so it gets the same bookmark check
                // as a list item.
                openItem(
                    MainItemViewItem(
                        url = ApiConstants.Url.sdk.notificationUrl()
                    )
                )
            }

            R.id.buttonSearch -> {
                Extension.trackEvent(this, "event_home_search_click")

                val manager = ActivityLogManager.getInstance()
                val header = Constants.Key.sdkConstants.header
                ActivityLogManager.getInstance().send(
                    SendData().setTypeClick().setTo("searchBtn")
                        .addProps { it.section = header },
                    manager.pagePrefix + manager.pageName
                )

                SearchActivity.start(this, 8)
            }

            R.id.buttonSetting -> {
                // The sheet is not yet added here, so sheet.tag is null when passed to show.
                val sheet = MoreBottomSheet()
                sheet.show(supportFragmentManager, sheet.tag)

                val manager = ActivityLogManager.getInstance()
                ActivityLogManager.getInstance().send(
                    SendData().setTypeClick().setTo(Constants.Key.sdkConstants.settingButton())
                        .addProps { },
                    manager.pagePrefix + manager.pageName
                )
            }
        }
    }

    override fun onBackPressed() {
        // With androidx, super dispatches to OnBackPressedDispatcher, and an enabled callback
        // there would consume the press. The finish() after it ends the activity in either case.
        super.onBackPressed()
        finish()
    }

    /**
     * getIntent() is not replaced, so a later startMainFlow still reads the old intent. The new
     * one is reachable only through launchIntent (noticeFlag).
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.launchIntent = intent
        fetchAppVersion()
    }


    /**
     * The order matters: splash before layout, intro launch before startMainFlow, adapters before
     * observers, and observers before the bookmark load.
     */
    override fun onCreateBase(savedInstanceState: Bundle?) {

        // On recreation the launch intent is replaced with an empty Intent, so the same deep link
        // is not handled twice. handleLaunchIntent then finds no extras and no data and returns
        // false.
        if (savedInstanceState != null) {
            intent = Intent()
            Extension.log("MainActivity.onCreateBase savedInstanceState != null > intent reset")
        }

        // Dev builds post a test notification on every creation. The fixed id 9999 replaces the
        // previous one instead of stacking, and creating an existing channel id does not add a
        // second channel.
        if (Extension.isDevBuild()) {
            val channelId = "test_channel"
            val channelName = "테스트 알림"
            val importance = NotificationManager.IMPORTANCE_HIGH

            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel(channelId, channelName, importance))

            val builder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_stat_smallicon)
                .setContentTitle("테스트 알림")
                .setContentText("IntroActivity에서 발송된 테스트 노티입니다.")
                .setAutoCancel(true)

            val notification = builder.build()
            manager.notify(9999, notification)
        }

        // Called before the content view is set further down, as the splash screen library
        // requires.
        val splashScreen = installSplashScreen()

        // The splash stays on screen while splashReady is true. The delayed post below sets it to
        // false after splashDelay (1200 ms here, since there is an access token).
        if (Extension.hasAccessToken()) {
            // The flag is static, so an earlier instance's delayed post may already have set it to
            // false; it is reset to true before the keep condition is installed.
            MainActivity.splashReady = true
            splashScreen.setKeepOnScreenCondition {
                return@setKeepOnScreenCondition MainActivity.splashReady
            }
            // releases the splash screen after the delay
            Handler(Looper.getMainLooper()).postDelayed({
                MainActivity.splashReady = false
            }, splashDelay)
        }

        // When the intro is launched, startMainFlow is skipped below and runs from the intro's
        // result instead.
        var isIntro = false
        // Both branches do the same thing: the intro starts when the device is online, or
        // otherwise when intro mode is on.
        if (Extension.isOnline()) {
            isIntro = true
            introLauncher.launch(Intent(this, IntroActivity::class.java))
        } else if (Extension.isIntroMode()) {
            isIntro = true
            introLauncher.launch(Intent(this, IntroActivity::class.java))
        }

        // Inflated with no parent and attachToRoot false, then set as the content view, so binding
        // is ready before the adapters and observers below use it.
        binding = DataBindingUtil.inflate<ActivityMainBinding>(
            layoutInflater,
            R.layout.activity_main,
            null,
            false
        ).also {
            setContentView(it.root)
        }
        if (Extension.hasAccessToken()) {
            // With an access token the whole main layout stays hidden.
            binding.root.visibility = View.GONE
        }

        // For builds that are neither dev nor QA, a false result from handleDeepLink copies one
        // string to the clipboard, opens the store URI, finishes and ends the process. Otherwise,
        // on Wi-Fi, another string is copied and the process ends. Runtime.exit(0) does not
        // return, so nothing after it runs.
        if (!Extension.isDevOrQaBuild() && !Extension.handleDeepLink(this, packageName)) {
            Extension.copyToClipboard(this, getString(R.string.p00347))
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Extension.getStoreUri(this@MainActivity)
            startActivity(intent)
            finish()
            Runtime.getRuntime().exit(0)
        } else if (Extension.isConnectedToWifi()) {
            Extension.copyToClipboard(this, getString(R.string.p00346))
            finish()
            Runtime.getRuntime().exit(0)
        }
        lifecycleScope.launch {
            // Runs on the IO dispatcher inside lifecycleScope, so it is cancelled if the activity
            // is destroyed first.
            clearCachedFiles()
        }
        if (Extension.isDevOrQaBuild()) {
            // Dev and QA builds show a build label from decrypted text; other builds hide it.
            binding.buildTypeText.text = AesUtil.getInstance().decrypt("nJPHOUpdU8p+HF3L6X+jWw==")
            binding.buildTypeText.visibility = View.VISIBLE
        } else {
            binding.buildTypeText.visibility = View.GONE
        }
        if (Extension.isIntroMode()) {
            // A null tint list lets the notification icon show its drawable's own colours.
            findViewById<ImageView>(R.id.buttonNotification).imageTintList = null
        }
        binding.toolbarButton.setOnClickListener(this)
        findViewById<View>(R.id.buttonSetting).setOnClickListener(this)
        findViewById<View>(R.id.buttonNotification).setOnClickListener(this)
        // Pull-to-refresh is handled by MainTokenListener, the same class onResume attaches to the
        // Firebase token task.
        binding.swipeRefreshLayout.setOnRefreshListener(MainTokenListener(this))
        myStageAdapter =
            MainMyStageAdapter(this@MainActivity, this@MainActivity, viewModel, MainActionCallback(this, 1)).apply {
                this.binding = this@MainActivity.binding
            }
        listAdapter =
            MainListAdapter(this, this) { item ->
                openItem(item)
            }
        // ConcatAdapter shows the My Stage items first and the main list after them in one
        // RecyclerView.
        val concatAdapter = ConcatAdapter(myStageAdapter, listAdapter)
        with(binding.mainList) {
            // Tells RecyclerView that its own size does not depend on the adapter contents.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@MainActivity)
            adapter = concatAdapter
        }
        // What the view model posts goes to MainDataCallback: 4 the My Stage list, 0 the home
        // sections, 1 the checked bookmark, 2 the app versions, 3 the home tutorial or popup.
        viewModel.singleEvent.observe(this, MainDataCallback(this, 4))
        viewModel.liveData.observe(this, MainDataCallback(this, 0))
        viewModel.bookMarkResult.observe(this, MainDataCallback(this, 1))
        // Requested after the singleEvent observer is attached.
        viewModel.getBookMarkData()
        viewModel.tutorialState.observe(this, MainDataCallback(this, 2))
        viewModel.homeState.observe(this, MainDataCallback(this, 3))
        // The channel under the old default id is deleted if it exists, and the new id is created
        // only when it is missing. On later launches both checks find nothing to do.
        val channelId = getString(R.string.default_notification_channel_id_new)
        val channelName = getString(R.string.default_notification_channel_name)
        val notificationManager = getSystemService(NotificationManager::class.java)
        if (notificationManager?.getNotificationChannel(getString(R.string.default_notification_channel_id)) != null) {
            notificationManager?.deleteNotificationChannel(getString(R.string.default_notification_channel_id))
        }

        if (notificationManager?.getNotificationChannel(channelId) == null) {
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            )
            // Notifications on this channel do not add a launcher badge.
            channel.setShowBadge(false)
            notificationManager?.createNotificationChannel(channel)
        }
        // The same receiver is registered under two filters. The single unregisterReceiver in
        // onDestroy removes both, because LocalBroadcastManager drops every filter of that
        // receiver.
        LocalBroadcastManager.getInstance(this@MainActivity).registerReceiver(
            broadcastReceiver,
            IntentFilter(GlobalConfig.delegate.bookmarkChangedAction())
        )
        LocalBroadcastManager.getInstance(this@MainActivity).registerReceiver(
            broadcastReceiver,
            IntentFilter(GlobalConfig.delegate.refreshAction())
        )

        if (!isIntro) {
            startMainFlow()
        }

        // Runs whether or not the intro was launched.
        checkNetwork()
        try {
            // A quarter of the maximum texture size, rounded down, is stored as the floating video
            // size. For example, 16384 gives 4096 and 4099 gives 1024 (floor of 1024.75). A value
            // of zero or less stores nothing, and any exception is ignored.
            val maxSize = SupportImageSizeManager.getMaxTextureSize()
            if (maxSize > 0) {
                val resize = kotlin.math.floor(maxSize.toDouble() / 4).toInt()
                Extension.log("onResourceReady.getMaxTextureSize => $resize")
                GlobalConfig.Prefs.setFloatingVideoSize(this, resize)
            }
        } catch (err: Exception) {

        }
    }

    private fun checkNetwork() {
        // When offline, a dialog shows a title and an OK button with no description. Both listener
        // methods are empty, so the dialog only informs.
        if (!Extension.isNetworkConnected(this)) {
            val title = getString(R.string.p00439)
            val okButtonText = getString(R.string.p00226)
            val dialog: NormalDialog = Normal2Dialog()
            dialog.title = title
            dialog.description = null
            dialog.okButtonText = okButtonText
            dialog.listener = object : NormalDialog.NormalDialogListener {
                override fun onConfirm() {
                }

                override fun onCancel() {
                }
            }
            dialog.show(supportFragmentManager, "network")
        }
    }

    /**
     * launchIntent is taken from the current intent. Without an access token, the config, tutorial,
     * permission and referrer steps run. With one, only the launch intent is handled.
     */
    fun startMainFlow() {
        // Reads getIntent(). After a recreation this is the empty Intent set in onCreateBase.
        launchIntent = intent
        if (!Extension.hasAccessToken()) {
            fetchAppVersion()
            viewModel.getConfig()

            Extension.log("homeTutorialLiveData > getHomeTutorial()")
            viewModel.getHomeTutorial()

            // post notification 런타임 권한 Android 13 이상
            var isPermissionRequested = false
            // POST_NOTIFICATIONS exists only from API 33 (TIRAMISU). For example, on API 33 with
            // the permission not yet asked for and not granted, the request is made,
            // isPermissionRequested becomes true and the referrer check waits for the result.
            // Every other path asks for the battery optimization exemption at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (GlobalConfig.Prefs.delegate.isNotificationPermissionAsked(this)) {
                    Extension.requestIgnoreBatteryOptimization(this)
                } else {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        requestPermissions(
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            permissionRequestCode
                        )
                        isPermissionRequested = true
                    } else {
                        Extension.requestIgnoreBatteryOptimization(this)
                    }
                }
            } else {
                Extension.requestIgnoreBatteryOptimization(this)
            }

            // the referrer is checked from onRequestPermissionsResult when permission was requested
            if (!isPermissionRequested && !GlobalConfig.Prefs.delegate.isReferrerChecked(this)) {
                checkReferrer()
            }

            val manager = ActivityLogManager.getInstance()
            // Logs a home page view once for each run of the first-launch branch.
            ActivityLogManager.getInstance().send(
                SendData().setTypePageView().setTo(Constants.Key.sdkConstants.homePage())
                    .addProps { },
                manager.pagePrefix + manager.pageName
            )
        } else {
            val isHandled = handleLaunchIntent(launchIntent)
            // When the intent was taken, a local killPopAndPipAction broadcast goes to any
            // receivers registered for it.
            if (isHandled) {
                Extension.log("killPopAndPip()")
                LocalBroadcastManager.getInstance(this@MainActivity)
                    .sendBroadcast(Intent(GlobalConfig.delegate.killPopAndPipAction()))
            }

            if (!isHandled) {
                // If the intent was not taken, a bookmark check runs with the decrypted value as
                // both the formatted address and the url, and with an empty stageId.
                val accessToken = AesUtil.getInstance().decrypt("")
                viewModel.checkBookMarkData(
                    BookMarkViewItem(
                        -1, null, null,
                        Extension.formatText(accessToken, false, true),
                        stageId = "",
                    ),
                    url = accessToken,
                )
            }
        }
    }

    private fun checkReferrer() {
        // startConnection is asynchronous; the result arrives later in
        // onInstallReferrerSetupFinished.
        val referrerClient = InstallReferrerClient.newBuilder(this).build()
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                // Any exception in the OK branch is ignored, and finally closes the connection for
                // every response code.
                try {
                    when (responseCode) {
                        InstallReferrerResponse.OK -> {
                            Extension.log("onInstallReferrerSetupFinished = OK")
                            // Connection established
                            val response = referrerClient.installReferrer
                            val referrerUrl = response.installReferrer
                            val referrerClickTime = response.referrerClickTimestampSeconds
                            val appInstallTime = response.installBeginTimestampSeconds
                            val instantExperienceLaunched =
                                response.googlePlayInstantParam
                            Extension.log("referrerUrl = $referrerUrl")
                            Extension.log("referrerClickTime = $referrerClickTime")
                            Extension.log("appInstallTime = $appInstallTime")
                            Extension.log("instantExperienceLaunched = $instantExperienceLaunched")

                            if (referrerUrl != null) {
                                val url = Uri.parse("intent://a?$referrerUrl")
                                val domain = url.getQueryParameter("url")
                                val stageiid = url.getQueryParameter("stageId")
                                Extension.log("!!!!!! domain = $domain")
                                Extension.log("!!!!!! stageiid = $stageiid")
                                // Only a url parameter starts a bookmark check; stageId may be
                                // null.
                                if (domain != null) {
                                    viewModel.checkBookMarkData(
                                        BookMarkViewItem(
                                            -1, null, null,
                                            Extension.formatText(domain, false, true),
                                            stageId = stageiid
                                        ),
                                        domain
                                    )
                                }
                            }
                            // The referrer is marked checked only on OK. FEATURE_NOT_SUPPORTED,
                            // SERVICE_UNAVAILABLE or an exception before this line leaves it
                            // unchecked, so the next startMainFlow or permission result tries
                            // again.
                            GlobalConfig.Prefs.delegate.setReferrerChecked(this@MainActivity)
                        }
                        InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            // API not available on the current Play Store app.
                            Extension.log("onInstallReferrerSetupFinished = FEATURE_NOT_SUPPORTED")
                        }
                        InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            // Connection couldn't be established.
                            Extension.log("onInstallReferrerSetupFinished = SERVICE_UNAVAILABLE")
                        }
                    }
                } catch (err: Exception) {

                } finally {
                    referrerClient.endConnection()
                }
            }

            // Disconnects are ignored and no reconnection is made.
            override fun onInstallReferrerServiceDisconnected() {
            }

        })
    }

    /** The names the callbacks use for setLoadingState. */
    fun showLoading(isLoadingState: Boolean) = setLoadingState(isLoadingState)
    fun setLoading(isLoadingState: Boolean) = setLoadingState(isLoadingState)

    /**
     * True starts the shimmer and shows it; false stops it and removes it from layout.
     */
    fun setLoadingState(isLoadingState: Boolean) {
        if (isLoadingState) {
            binding.shimmerLayout.startShimmer()
            binding.shimmerLayout.visibility = View.VISIBLE
        } else {
            binding.shimmerLayout.stopShimmer()
            binding.shimmerLayout.visibility = View.GONE
        }
    }

    /**
     * Tries the extras first, then the data URI, and returns true once one of them opens something
     * or starts a bookmark check. An extras "url" without both stageId and url parameters falls
     * through to the data URI instead of returning.
     */
    private fun handleLaunchIntent(intent: Intent?): Boolean {
        if (intent?.extras != null) {
            val bundle = intent.extras
            if (bundle != null) {
                Extension.log("intent> intent?.extras?")
                // Logs every extra key with its value.
                for (Key in bundle.keySet()) {
                    Extension.log("intent> Key: $Key Value: ${intent.extras?.get(Key)}")
                }

                // The extra may be of any type; its toString() is parsed as a URI.
                val url = intent.extras?.get("url")
                if (url != null) {
                    val deepLinkUri: Uri = Uri.parse(url.toString())

                    // A My or search launch type can take the intent here before any parameter is
                    // read.
                    mainLaunchType = Extension.parseLaunchType(deepLinkUri.host)
                    if (openSearchForLaunch()) return true

                    val stageId = deepLinkUri.getQueryParameter("stageId")
                    var notificationId = intent.extras?.get("notificationId").toString()
                    var pushId = intent.extras?.get("pushId")?.toString()
                    var eventType = intent.extras?.get("eventType")?.toString()
                    val circleId = deepLinkUri.getQueryParameter("circleId")
                    val roomId = deepLinkUri.getQueryParameter("roomId")
                    var queryUrl = deepLinkUri.getQueryParameter("url")
                    // A nested url in the app's own scheme is started again as a separate
                    // ACTION_VIEW intent.
                    if (queryUrl != null && queryUrl.startsWith("${getString(R.string.scheme_name)}://")) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(queryUrl)
                        startActivity(intent)
                        return true
                    }
                    val decodingUrl =
                        if (queryUrl == null) null
                        else {
                            val url = if (!queryUrl.startsWith("http")) {
                                "https://$queryUrl"
                            } else queryUrl
                            URLDecoder.decode(
                                url,
                                "utf-8"
                            )
                        }

                    Extension.log("intent> stageId = $stageId")
                    Extension.log("intent> url = $decodingUrl")
                    // Both stageId and the decoded url must be non-empty, or this path does not
                    // take the intent.
                    if (!stageId.isNullOrEmpty() &&
                        !decodingUrl.isNullOrEmpty()
                    ) {
                        viewModel.checkBookMarkData(
                            BookMarkViewItem(
                                -1, null, null,
                                Extension.formatText(decodingUrl, false, true),
                                stageId = stageId
                            ),
                            decodingUrl,
                            eventType,
                            pushId,
                            circleId,
                            roomId,
                        )
                        return true
                    }
                }
            }
        }

        if (intent?.data != null) {
            Extension.log("intent> intent?.data?")
            // Read only on the data path; the extras path leaves isMyStage unchanged.
            isMyStage = intent.getBooleanExtra("isMy", false)
            val uri = intent.data
            uri?.let {

                Extension.log("intent> Key: data=>> $uri")
                Extension.log("intent> Key: scheme=>> ${uri.scheme}")

                // Any scheme starting with "http" (app links) goes to getSpaceInfo with
                // StageInfoClickHandler mode 0. The access token check here only logs.
                if (uri.scheme?.startsWith("http") == true) {
                    Extension.log("intent> AppLinkUrl = $it")
                    if (Extension.hasAccessToken()) {
                        Extension.log("intent> airbridge = false")
                    }
                    val appLinkUrl = uri.toString()

                    viewModel.getSpaceInfo(appLinkUrl, StageInfoClickHandler(appLinkUrl, this@MainActivity, 0))
                    return true
                }

                // Schemes that are neither http-like nor the app scheme are not taken.
                if (uri.scheme != getString(R.string.scheme_name)) {
                    Extension.log("intent> scheme = false")
                    return false
                }

                mainLaunchType = Extension.parseLaunchType(uri.host)
                Extension.log("intent> mainLaunchType = $mainLaunchType")

                if (openSearchForLaunch()) return true

                val stageId = uri.getQueryParameter("stageId")
                var notificationId = uri.getQueryParameter("notificationId")
                var pushId = uri.getQueryParameter("pushId")
                var eventType = uri.getQueryParameter("eventType")
                val circleId = uri.getQueryParameter("circleId")
                val roomId = uri.getQueryParameter("roomId")
                var queryUrl = uri.getQueryParameter("url")
                Extension.log("intent> queryUrl = $queryUrl")
                if (queryUrl != null && queryUrl.startsWith("${getString(R.string.scheme_name)}://")) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(queryUrl)
                    startActivity(intent)
                    return true
                }
                Extension.log("intent> intent?queryUrl = $queryUrl")
                if (queryUrl != null && !queryUrl.startsWith("http")) {
                    queryUrl = "https://$queryUrl"
                }
                Extension.log("intent> intent?data = $uri")
                Extension.log("intent> intent?queryUrl = $queryUrl")
                // isShortCut is only logged.
                val del = uri.getQueryParameter("isShortCut")
                if (del != null) {
                    Extension.log("intent> intent?data = 숏컷으로 유입 $del")
                }

                // Example: an app-scheme link with url but no stageId fails this check, also fails
                // the empty-url check below, and the method returns false.
                if (!stageId.isNullOrEmpty() &&
                    !queryUrl.isNullOrEmpty()
                ) {
                    viewModel.checkBookMarkData(
                        BookMarkViewItem(
                            -1, null, null,
                            Extension.formatText(queryUrl, false, true),
                            stageId = stageId
                        ),
                        queryUrl,
                        eventType,
                        pushId,
                        circleId,
                        roomId,
                    )
                    return true
                }

                // App-scheme links without a url open the default bookmark check, but only when
                // there is an access token.
                if (uri.scheme == getString(R.string.scheme_name) && queryUrl.isNullOrEmpty() &&
                    Extension.hasAccessToken()
                ) {
                    val accessToken = AesUtil.getInstance().decrypt("")
                    viewModel.checkBookMarkData(
                        BookMarkViewItem(
                            -1, null, null,
                            Extension.formatText(accessToken, false, true),
                            stageId = "",
                        ),
                        url = accessToken,
                    )
                    return true
                }
            }
        }
        // Reached when neither extras nor data led to an action, including a null intent.
        return false
    }

    /** The intro ended with RESULT_OK: the flow it held back starts now. */
    fun onResultOk() {
        startMainFlow()
    }

    /** MainDataCallback's names: after the version check the launch intent is handled. */
    val noticeFlag get() = launchIntent
    /**
     * Same as handleLaunchIntent, under the name the callbacks use.
     */
    fun isFlagEnabled(intent: Intent?) = handleLaunchIntent(intent)

    /** Opens the checked bookmark in the web view, through OpenBookmarkRunnable. */
    fun openBookmark(bookmark: BookMarkViewItem, isChecked: Boolean, triple: Triple<*, *, *>?) {
        OpenBookmarkRunnable(this, bookmark, isChecked, triple).run()
    }

    private fun openSearchForLaunch(): Boolean {
        // The My launch type (a "my" link) opens the My page.
        if (mainLaunchType == MainLaunchType.My) return true.also { startActivity(Intent(this, MyActivity::class.java)) }
        // ordinal 6 is the launch type that opens the search screen
        if (mainLaunchType.ordinal != 6 || !Extension.isOnline()) return false
        // Opens search only when online; offline, the launch continues with the intent's
        // parameters.
        SearchActivity.start(this, 8)
        return true
    }

    fun openItem(item: MainItemViewItem?) {
        // A null item or a null url does nothing.
        val url = item?.url
            ?: return
        // The formatted url goes into the bookmark item, while the raw url is passed as the url to
        // open; stageId comes from the item.
        val formattedUrl = Extension.formatUrl(url)
        viewModel.checkBookMarkData(
            BookMarkViewItem(
                -1, null, null,
                formattedUrl,
                stageId = item.stageId,
            ),
            url = url,
        )
    }

    private fun fetchAppVersion() {
        try {
            // Any exception from the remote config read is ignored.
            AppRemoteConfig.getInstance().getString(Constants.Key.sdkConstants.remoteConfigKey())?.length
        } catch (err: Exception) {

        }
        // The version request runs even when the remote config read above throws.
        viewModel.getAppVersion()
    }

    class CheckSplashHandler(looper: Looper, val action: Runnable) : Handler(looper) {

        /**
         * While splashReady is true it re-sends itself every 10 ms. Once the flag is false it
         * posts action once. For example, if the flag clears 1200 ms in, action runs within about
         * one 10 ms poll after that. It only starts after someone sends the first message.
         */
        override fun handleMessage(msg: Message) {
            if (MainActivity.splashReady) {
                sendEmptyMessageDelayed(0, 10L)
            } else {
                this.post(action)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 111 is acted on. The referrer check and the battery optimization
        // request follow whether or not the permission was granted.
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty()) {
                val allow = grantResults[0]
            }
            if (!GlobalConfig.Prefs.delegate.isReferrerChecked(this)) {
                checkReferrer()
            }
            // 배터리 최적화 관련 런타임 권한 허용
            Extension.requestIgnoreBatteryOptimization(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes both filters registered in onCreateBase, so no broadcast reaches this destroyed
        // activity.
        LocalBroadcastManager.getInstance(this@MainActivity).unregisterReceiver(broadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        // A new token listener is added on every resume. Without the default Firebase app (its
        // config is hidden here) there is no token to ask for.
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(
                MainTokenListener(this)
            )
        } catch (e: IllegalStateException) {
        }
        // Defaults and fetchAndActivate are started again on every resume. The log below reads
        // app_config at once, without waiting for either callback.
        val remoteConfig = AppRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(this) { }
        remoteConfig.fetchAndActivate { }

        Extension.log("remoteConfig app_config22222 = ${remoteConfig.getString("app_config")}")
    }

    private suspend fun clearCachedFiles() = withContext(Dispatchers.IO) {
        // Without a database or DAO nothing is cleared.
        val dao = BrowserDatabase.getDatabase(BrowserApplication.getInstance())?.settingDefaultDao()
            ?: return@withContext
        // entries saved before this time are cleared
        val lastCacheClearDate =
            System.currentTimeMillis() - if (Extension.isDevOrQaBuild()) 3600000L * 2 else 86400000L * 90
        val cacheList = dao.getOlderThan(lastCacheClearDate) ?: return@withContext
        Extension.log("file::cache =================")
        // Only rows named KEY_NAME_PM_CACHE_FILE are handled; their value is a file path.
        cacheList.filter { it.name == "KEY_NAME_PM_CACHE_FILE" }.forEach { cache ->
            val fileName = cache.value
            Extension.log("file::cache $fileName")
            BrowserDatabase.getDatabase(BrowserApplication.getInstance())?.settingDefaultDao()
                ?.deleteById(cache.id)
            try {
                File(fileName).delete()
            } catch (err: Exception) {

            }
        }
    }
}
