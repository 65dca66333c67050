/*
 * Builds the screen where a user sets up a new circle: they pick chat or live mode, a video
 * orientation for live, a title, a theme color and a user-count switch, and then start it. Taps go
 * through onClick, which updates modeType and rotationType, restyles the cards, and calls
 * updateStartButtonState to enable or disable the start button. A start tap requests permissions
 * for live mode or shows a confirmation dialog for chat mode, and startCircle then creates the
 * room, launches CircleActivity, or runs circleSendbirdInit. The companion start must fill
 * CircleActivity's shared static bookmark and stage info before launch, because onCreateBase and
 * the handlers read them. The screen closes on a matching local broadcast or after CircleActivity
 * returns a result.
 */
package com.elrivan.bstage.browser.ui.circle

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.AppRemoteConfig
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.databinding.ActivityCircleCreateBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.browser.ui.bottomsheet.circlesetting.PopThemeSettingBottomSheet
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.sdk.core.common.view.SwitchButton
import com.elrivan.bstage.sdk.core.network.data.FirebaseConfigThemeColorsResponseData
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.google.gson.Gson
import com.google.protobuf.AppHelpers

import app.circle.callback.CircleCreateCallback
import app.circle.callback.CreateFocusListener
import app.circle.callback.EnterKeyListener
import lambdas.ExpoClickProps
import props.PageViewProps

class CircleCreateActivity : BaseActivity(), View.OnClickListener {

    // DataBinding
    lateinit var binding: ActivityCircleCreateBinding

    // ViewModel
    val viewModelDelegate: CircleViewModel by viewModels()

    // 状態
    var modeType: CircleActivity.ModeType = CircleActivity.ModeType.None
    /**
     * Stays None until a portrait or landscape card is tapped. In live-host mode the start button
     * stays disabled while this is None.
     */
    var rotationType: CircleActivity.RotationType = CircleActivity.RotationType.None
    var pendingIndex: Int = -1
    /**
     * Nothing in this class assigns it. startCircle compares it with ivsType to choose its path,
     * so while it is null a live start goes to circleSendbirdInit.
     */
    var circleType: String? = null
    var privateMessage: Boolean = false
    /**
     * Starts as white and is replaced by applyThemeColor. Its value goes into room creation, into
     * CircleActivity.start and into the theme bottom sheet as the preselected color.
     */
    var themeColor: String = "#ffffff"

    // クローズ用BroadcastReceiver
    val closeReceiver = object : BroadcastReceiver() {
        // Finishes only when the action equals the configured channel. The receiver is registered
        // with that same channel in onCreateBase and unregistered in onDestroy.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (GlobalConfig.instance.delegate.channel == intent?.action) {
                finish()
            }
        }
    }

    /**
     * Swiping cannot dismiss this screen, so it closes only through buttonClose, finish calls or
     * the close broadcast.
     */
    override fun isSwipeEnabled(): Boolean = false

    /**
     * Enabled only when a mode is chosen and the title is not empty, and in live-host mode an
     * orientation must also be chosen. For example, live host with a "Hi" title and rotation None
     * gives false, and choosing Portrait then gives true. It runs after every mode or orientation
     * tap and after every title edit.
     */
    fun updateStartButtonState() {
        binding.buttonCircleStart.isEnabled = when (modeType) {
            CircleActivity.ModeType.TypeLiveHost -> {
                rotationType != CircleActivity.RotationType.None && binding.editTitle.text.toString().isNotEmpty()
            }
            CircleActivity.ModeType.None -> {
                false
            }
            else -> {
                binding.editTitle.text.toString().isNotEmpty()
            }
        }
    }

    /**
     * Returns the same lazily created viewModels() instance as viewModel and viewModelDelegate.
     */
    fun getViewModel(): CircleViewModel {
        return viewModelDelegate
    }

    /**
     * Without the JvmName, this property's getter would compile to getViewModel and clash with the
     * function above.
     */
    @get:JvmName("viewModelValue")
    val viewModel: CircleViewModel get() = viewModelDelegate

    /**
     * Holds the time of the last allowed click for each view id, with a null key when no view is
     * given. The 500 ms and 2000 ms checks share the same entries.
     */
    private val lastClickTimes = HashMap<Int?, Long>()

    /** False when the view's last allowed click came less than intervalMillis ago. */
    private fun isClickAllowed(v: View?, intervalMillis: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        // A missing entry counts as 0, so the first click passes. With a 500 ms interval, a last
        // allowed click at 1000 and now at 1400, the gap is 400, so the click is refused. A
        // refused click does not update the map, so the window is measured from the last allowed
        // click.
        if (now - (lastClickTimes[v?.id] ?: 0L) < intervalMillis) return false
        lastClickTimes[v?.id] = now
        return true
    }

    /**
     * Parses the remote-config JSON into the list of allowed theme colors. The requested color is
     * used only if it is in that list, and otherwise the first entry is used. For example, with a
     * list of "#112233" and "#445566", a request for "#778899" or null gives "#112233". If the
     * list is empty, themeColor and the profile background stay as they were.
     */
    fun applyThemeColor(color: String?) {
        val themeColors = Gson().fromJson(
            AppRemoteConfig.getInstance().getString(Constants.Key.sdkConstants.popThemeColorsKey()),
            FirebaseConfigThemeColorsResponseData::class.java,
        )
        if (themeColors.size > 0) {
            val defaultColor = themeColors[0]
            themeColor = if (color == null || !themeColors.contains(color))
                defaultColor else color
            binding.imageStarProfile.setBackgroundColor(Color.parseColor(themeColor))
        }
    }

    fun startCircle() {
        // Only the chat branch below uses this value, and there modeType is TypeChat, so it is
        // always "CHAT" when passed.
        val mode = if (modeType == CircleActivity.ModeType.TypeLiveHost) "LIVE" else "CHAT"
        if (modeType == CircleActivity.ModeType.TypeChat) {
            // Chat mode creates the room through the view model with the title, theme color and
            // user-count switch state. The outcome is delivered to CircleCreateAction with code 1.
            getViewModel().circleCreateRoom(
                svc = CircleActivity.bookMarkViewItem,
                name = binding.editTitle.text.toString(),
                mode = mode,
                themeColor = themeColor,
                showAsTrue = binding.switchUserCount.checked,
                moderatorId = null,
                receiverId = null,
                type = circleType,
                isSimple = null,
                adminMsg = null,
                result = CircleCreateAction(this, 1),
            )
        } else {
            // For the ivs circle type, CircleActivity is opened directly with the settings chosen
            // here, and web, uuid and id are passed as null.
            if (circleType == Constants.Key.sdkConstants.ivsType()) {
                CircleActivity.start(
                    context = this,
                    modeType = modeType,
                    web = null,
                    uuid = null,
                    id = null,
                    title = binding.editTitle.text.toString(),
                    themeColor = themeColor,
                    showAsTrue = binding.switchUserCount.checked,
                    privateMessage = privateMessage,
                    type = circleType,
                    rotationType = rotationType,
                )
            } else {
                // Any other live type only passes the bookmark item to circleSendbirdInit, and the
                // result goes to CircleCreateCallback with code 3.
                getViewModel().circleSendbirdInit(
                    svc = CircleActivity.bookMarkViewItem,
                    result = CircleCreateCallback(this, 3),
                )
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The companion start launches this screen with the same REQUEST_CODE, so a result coming
        // back from CircleActivity is handled here and the screen always closes.
        if (CircleActivity.REQUEST_CODE == requestCode) {
            // Set before finish so that the screen closes without its transition animation.
            transitionMode = BaseActivity.TransitionMode.NONE
            // An OK result that carries data is passed on to this screen's caller. Otherwise
            // nothing is set, so the caller gets the default cancelled result.
            if (resultCode == Activity.RESULT_OK && data != null) {
                setResult(Activity.RESULT_OK, data)
            }
            finish()
        }
    }

    override fun onClick(v: View?) {
        // Every view except the start button is limited to one click per 500 ms. For example, a
        // second close tap within 300 ms is ignored. The start button has its own 2000 ms check
        // further down.
        if (v?.id != R.id.buttonCircleStart && !isClickAllowed(
            v,
            500L,
        )
        ) return
        when (v?.id) {
            R.id.buttonClose -> {
                finish()
            }
            R.id.buttonCircleStart -> {
                // The connection is checked before the 2000 ms window. A tap without
                // a connection shows the snackbar and does not use up that window.
                if (!Extension.delegate.isNetworkConnected(this)) {
                    Extension.showSnackBar(
                        this,
                        getString(R.string.p00318),
                        binding.root,
                    )
                } else if (isClickAllowed(
                        v,
                        2000L,
                    )
                ) {
                    // Live mode asks for permissions first, and PermissionResultHandler handles
                    // the result. On Android 12 (API 31) and later the longer list is used,
                    // because BLUETOOTH_SCAN and BLUETOOTH_CONNECT only exist from that level.
                    if (modeType == CircleActivity.ModeType.TypeLiveHost) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            permissionLauncher.launch(livePermissions)
                        } else {
                            permissionLauncher.launch(basicPermissions)
                        }
                    } else {
                        // Chat mode asks for confirmation first. The dialog is built with
                        // CircleCreateAction code 0 as its action.
                        CircleDialog
                            .newDialogWithMessage(
                                getString(R.string.p00079),
                                getString(R.string.p00080),
                                false,
                                CircleCreateAction(this, 0),
                            )
                            .show(supportFragmentManager, "circle_dialog")
                    }
                }
            }
            R.id.cardviewNormalChat -> {
                // Tapping the chat card while chat is already selected clears the mode to None.
                // Selecting chat marks its card with a 2 dp stroke and shows the theme row. The
                // video orientation row is hidden in both cases.
                if (modeType != CircleActivity.ModeType.TypeChat) {
                    modeType = CircleActivity.ModeType.TypeChat
                    binding.cardviewNormalChat.setStrokeColor(ColorStateList.valueOf(getColor(R.color.mode_text_blue)))
                    binding.cardviewNormalChat.strokeWidth = Extension.convertDpToPixels(this, 2.0).toInt()
                    binding.cardviewLive.setStrokeColor(ColorStateList.valueOf(getColor(R.color.mode_border_default_a)))
                    binding.cardviewLive.strokeWidth = Extension.convertDpToPixels(this, 1.0).toInt()
                    binding.themeLayout.visibility = View.VISIBLE
                    binding.buttonCircleStart.setText(R.string.p00078)
                    binding.videoModeLayout.visibility = View.GONE
                } else {
                    modeType = CircleActivity.ModeType.None
                    binding.cardviewNormalChat.setStrokeColor(ColorStateList.valueOf(getColor(R.color.mode_border_default_a)))
                    binding.cardviewNormalChat.strokeWidth = Extension.convertDpToPixels(this, 1.0).toInt()
                    binding.cardviewLive.setStrokeColor(ColorStateList.valueOf(getColor(R.color.mode_border_default_a)))
                    binding.cardviewLive.strokeWidth = Extension.convertDpToPixels(this, 1.0).toInt()
                    binding.themeLayout.visibility = View.GONE
                    binding.buttonCircleStart.setText(R.string.p00077)
                    binding.videoModeLayout.visibility = View.GONE
                }
                // rotationType is left as it is when the mode changes, so an earlier orientation
                // choice still counts if live is selected again.
                updateStartButtonState()
            }
            R.id.cardviewLive -> {
                // Selecting live marks its card and shows the orientation cards. Tapping it again
                // clears the mode to None and hides them.
                if (modeType != CircleActivity.ModeType.TypeLiveHost) {
                    modeType = CircleActivity.ModeType.TypeLiveHost
                    binding.cardviewNormalChat.setStrokeColor(ColorStateList.valueOf(getColor(R.color.mode_border_default_a)))
                    binding.cardviewNormalChat.strokeWidth = Extension.convertDpToPixels(this, 1.0).toInt()
                    binding.cardviewLive.setStrokeColor(ColorStateList.valueOf(getColor(R.color.mode_text_blue)))
                    binding.cardviewLive.strokeWidth = Extension.convertDpToPixels(this, 2.0).toInt()
                    binding.buttonCircleStart.setText(R.string.p00081)
                    binding.videoModeLayout.visibility = View.VISIBLE
                } else {
                    modeType = CircleActivity.ModeType.None
                    binding.cardviewNormalChat.setStrokeColor(ColorStateList.valueOf(getColor(R.color.mode_border_default_a)))
                    binding.cardviewNormalChat.strokeWidth = Extension.convertDpToPixels(this, 1.0).toInt()
                    binding.cardviewLive.setStrokeColor(ColorStateList.valueOf(getColor(R.color.mode_border_default_a)))
                    binding.cardviewLive.strokeWidth = Extension.convertDpToPixels(this, 1.0).toInt()
                    binding.buttonCircleStart.setText(R.string.p00077)
                    binding.videoModeLayout.visibility = View.GONE
                }
                // The theme row is hidden whether live is turned on or off.
                binding.themeLayout.visibility = View.GONE
                updateStartButtonState()
            }
            R.id.cardviewVideoPortrait -> {
                // Portrait toggles between selected and None, and selecting it clears the
                // landscape highlight.
                if (rotationType != CircleActivity.RotationType.Portrait) {
                    rotationType = CircleActivity.RotationType.Portrait
                    binding.cardviewVideoLandscape.setStrokeColor(ColorStateList.valueOf(getColor(R.color.mode_border_default_a)))
                    binding.cardviewVideoLandscape.strokeWidth = Extension.convertDpToPixels(this, 1.0).toInt()
                    binding.cardviewVideoPortrait.setStrokeColor(ColorStateList.valueOf(getColor(R.color.mode_text_blue)))
                    binding.cardviewVideoPortrait.strokeWidth = Extension.convertDpToPixels(this, 2.0).toInt()
                } else {
                    rotationType = CircleActivity.RotationType.None
                    binding.cardviewVideoLandscape.setStrokeColor(ColorStateList.valueOf(getColor(R.color.mode_border_default_a)))
                    binding.cardviewVideoLandscape.strokeWidth = Extension.convertDpToPixels(this, 1.0).toInt()
                    binding.cardviewVideoPortrait.setStrokeColor(ColorStateList.valueOf(getColor(R.color.mode_border_default_a)))
                    binding.cardviewVideoPortrait.strokeWidth = Extension.convertDpToPixels(this, 1.0).toInt()
                }
                // A toggle click log is sent on every tap, whether it selects or clears. The last
                // argument is false for portrait and true for landscape.
                ActivityLogManager.getInstance().logToggleClick(
                    Extension.getOriginFromUrl(
                        CircleActivity.bookMarkViewItem?.url ?: "",
                    ),
                    CircleActivity.webStageInfo,
                    false,
                )
                updateStartButtonState()
            }
            R.id.cardviewVideoLandscape -> {
                // Mirrors the portrait branch with the roles swapped.
                if (rotationType != CircleActivity.RotationType.Landscape) {
                    rotationType = CircleActivity.RotationType.Landscape
                    binding.cardviewVideoPortrait.setStrokeColor(ColorStateList.valueOf(getColor(R.color.mode_border_default_a)))
                    binding.cardviewVideoPortrait.strokeWidth = Extension.convertDpToPixels(this, 1.0).toInt()
                    binding.cardviewVideoLandscape.setStrokeColor(ColorStateList.valueOf(getColor(R.color.mode_text_blue)))
                    binding.cardviewVideoLandscape.strokeWidth = Extension.convertDpToPixels(this, 2.0).toInt()
                } else {
                    rotationType = CircleActivity.RotationType.None
                    binding.cardviewVideoLandscape.setStrokeColor(ColorStateList.valueOf(getColor(R.color.mode_border_default_a)))
                    binding.cardviewVideoLandscape.strokeWidth = Extension.convertDpToPixels(this, 1.0).toInt()
                    binding.cardviewVideoPortrait.setStrokeColor(ColorStateList.valueOf(getColor(R.color.mode_border_default_a)))
                    binding.cardviewVideoPortrait.strokeWidth = Extension.convertDpToPixels(this, 1.0).toInt()
                }
                ActivityLogManager.getInstance().logToggleClick(
                    Extension.getOriginFromUrl(
                        CircleActivity.bookMarkViewItem?.url ?: "",
                    ),
                    CircleActivity.webStageInfo,
                    true,
                )
                updateStartButtonState()
            }
            R.id.llTheme -> {
                // Opens the theme picker with the current color preselected, and then logs the
                // theme-change click.
                PopThemeSettingBottomSheet().apply {
                    selectedColor = themeColor
                    webStageInfo = CircleActivity.webStageInfo
                    show(supportFragmentManager, "theme")
                }
                ActivityLogManager.getInstance().logPopThemeChangeClick(
                    null,
                    CircleActivity.webStageInfo,
                    Extension.getOriginFromUrl(CircleActivity.bookMarkViewItem?.url ?: ""),
                )
            }
        }
    }

    override fun onCreateBase(savedInstanceState: Bundle?) {
        try {
            // Pads the first child of the content root, or the root itself when it has no
            // children, by the system bar insets without the IME. Failures are ignored so that
            // they cannot stop the screen from being built.
            if (findViewById<ViewGroup>(android.R.id.content).childCount > 0) {
                Extension.delegate.applyInsetsPadding(
                    findViewById<ViewGroup>(android.R.id.content).getChildAt(0),
                    false,
                )
            } else {
                Extension.delegate.applyInsetsPadding(
                    findViewById<View>(android.R.id.content),
                    false,
                )
            }
        } catch (_: Exception) {
        }

        // DataBinding
        binding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.activity_circle_create,
                null,
                false,
            )
        // binding must be set before the text watcher and click listeners below are attached,
        // because they use it.
        setContentView(binding.root)

        intent?.getStringExtra("circleId")
        // A private-message launch switches the transition mode to VERTICAL.
        privateMessage = intent?.getBooleanExtra("isPrivateMessage", false) ?: false
        if (privateMessage) {
            transitionMode = BaseActivity.TransitionMode.VERTICAL
        }

        // The button and switch take their colors from CircleActivity's shared colors, which are
        // read when the screen is built.
        Extension.setButtonColors(
            binding.buttonCircleStart,
            CircleActivity.primaryColor,
            CircleActivity.secondaryColor,
        )
        SwitchButton.applyColor(
            binding.switchUserCount,
            Color.parseColor(CircleActivity.primaryColor),
        )
        binding.switchUserCount.onCheckedChangeListener =
            object : SwitchButton.OnCheckedChangeListener {
                override fun onCheckedChanged(isChecked: Boolean) {
                    val clickLogManager = ActivityLogManager.getInstance()
                    val host = Extension.getOriginFromUrl(
                        CircleActivity.bookMarkViewItem?.url ?: "",
                    )
                    val webStageInfo = CircleActivity.webStageInfo
                    // The mode is reported as OFF when no mode is selected.
                    val mode = when (modeType) {
                        CircleActivity.ModeType.TypeLiveHost -> "LIVE"
                        CircleActivity.ModeType.TypeChat -> "CHAT"
                        else -> "OFF"
                    }
                    // The stage origin and corporation id are added only when stage info exists.
                    // Null values inside it become empty strings.
                    val sendData = SendData()
                        .setTypeClick()
                        .withTo("popNmExpoBtn")
                        .addProps(ExpoClickProps(webStageInfo, mode, isChecked, 8))
                    if (webStageInfo != null) {
                        val stageId = webStageInfo.stageInfo.stageId
                        val from = AppHelpers.stageLogFrom(sendData, stageId ?: "", webStageInfo)
                        sendData.withFrom(from ?: "")
                        sendData.withCorporationId(webStageInfo.corporationId ?: "")
                    }
                    AppHelpers.sendUserLog(host, "/", clickLogManager.logQueue, ActivityLogManager.getInstance(), sendData)
                }
            }

        binding.themeLayout.setOnClickListener(this)
        binding.cardviewNormalChat.setOnClickListener(this)
        binding.cardviewLive.setOnClickListener(this)
        binding.cardviewVideoPortrait.setOnClickListener(this)
        binding.cardviewVideoLandscape.setOnClickListener(this)

        binding.editTitle.onFocusChangeListener =
            CreateFocusListener(
                0,
            )
        // Updates the "n/200" counter and re-evaluates the start button on every edit. For
        // example, typing a fifth character shows "5/200" and can enable the button.
        binding.editTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.inputLengthText.text = "${s?.length ?: 0}/200"
                updateStartButtonState()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.editTitle.setOnKeyListener(
            EnterKeyListener(
                0,
            ),
        )

        // Each view-model stream is observed for this activity's lifecycle, through
        // CircleCreateCallback with a different code. Observers are not called after the activity
        // is destroyed.
        getViewModel().circleJoinState.observe(
            this,
            Observer(
                CircleCreateCallback(
                    this,
                    6,
                ),
            ),
        )
        getViewModel().circleDetail.observe(
            this,
            Observer(
                CircleCreateCallback(
                    this,
                    7,
                ),
            ),
        )
        getViewModel().circleAskState.observe(
            this,
            Observer(
                CircleCreateCallback(
                    this,
                    8,
                ),
            ),
        )
        getViewModel().circleHistoryState.observe(
            this,
            Observer(
                CircleCreateCallback(
                    this,
                    9,
                ),
            ),
        )
        getViewModel().circleRoomInfoState.observe(
            this,
            Observer(
                CircleCreateCallback(
                    this,
                    0,
                ),
            ),
        )
        getViewModel().receptionEvent.observe(
            this,
            Observer(
                CircleCreateCallback(
                    this,
                    1,
                ),
            ),
        )
        // The default theme color is requested from the server only when both the stage id and the
        // user id are known. Otherwise the first remote-config color is applied right away.
        val uuid = CircleActivity.bookMarkViewItem.stageId
        val receptionist = CircleActivity.webStageInfo?.user?.id
        if (uuid != null && receptionist != null) {
            getViewModel().getSettingDefaultThemeColor(uuid, receptionist)
        } else {
            applyThemeColor(null)
        }

        // Loads the live settings for the current bookmark, and the result goes to
        // CircleCreateCallback with code 2.
        getViewModel().getPopLiveSetting(
            CircleActivity.bookMarkViewItem,
            CircleCreateCallback(this, 2),
        )

        // クローズ通知を受け取るようにする
        LocalBroadcastManager.getInstance(this).registerReceiver(
            closeReceiver,
            IntentFilter(
                GlobalConfig.instance.delegate.channel,
            ),
        )

        // 「ポップ」画面のビュー送信を行う
        val pageLogManager = ActivityLogManager.getInstance()
        // Unlike the click logs, this page-view log builds the origin with the extra false and
        // true arguments.
        val host = Extension.getOriginFromUrl(CircleActivity.bookMarkViewItem?.url ?: "", false, true)
        val webStageInfo = CircleActivity.webStageInfo
        val sendData = SendData()
            .setTypePageView()
            .withTo(Constants.Key.sdkConstants.circleCreatePageName())
            .withService("SPACE")
            .addProps(PageViewProps(webStageInfo, 0))
        // As in the switch log, the stage origin and corporation id are added only when stage info
        // exists.
        if (webStageInfo != null) {
            val stageId = webStageInfo.stageInfo.stageId
            val from = AppHelpers.stageLogFrom(sendData, stageId ?: "", webStageInfo)
            sendData.withFrom(from ?: "")
            sendData.withCorporationId(webStageInfo.corporationId ?: "")
        }
        // Sends the page-view log once for each time onCreateBase runs.
        AppHelpers.sendUserLog(host, "/", pageLogManager.logQueue, ActivityLogManager.getInstance(), sendData)
    }

    override fun onDestroy() {
        // Unregistering the receiver matches the registration in onCreateBase.
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
            closeReceiver,
        )
    }

    /**
     * This is the permission list requested below Android 12.
     */
    val basicPermissions: Array<String> =
        arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
    /**
     * This is the permission list requested on Android 12 and later, and it adds the Bluetooth
     * permissions.
     */
    val livePermissions: Array<String> =
        arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH_CONNECT,
        )

    /**
     * It is registered as a field initializer, so registration happens during construction, before
     * the activity is started, which registerForActivityResult requires.
     */
    val permissionLauncher =
        registerForActivityResult(
            RequestMultiplePermissions(),
            PermissionResultHandler(this),
        )

    companion object {
        // Sets the shared CircleActivity bookmark, stage info and colors before building the
        // intent, because the new screen reads them instead of intent extras. The circle id and
        // private-message flag travel as extras. The screen is started for a result with
        // CircleActivity.REQUEST_CODE, which onActivityResult also uses to pass results back.
        fun start(
            context: Activity,
            svc: BookMarkViewItem,
            web: WebStageInfo,
            circleId: String?,
            isPrivateMessage: Boolean,
        ) {
            CircleActivity.setBookMarkItem(svc)
            CircleActivity.webStageInfo = web
            Extension.applyWebStageColors(context, web)

            val intent = Intent(context, CircleCreateActivity::class.java)
            intent.putExtra("circleId", circleId)
            intent.putExtra("isPrivateMessage", isPrivateMessage)
            context.startActivityForResult(intent, CircleActivity.REQUEST_CODE)
        }
    }
}
