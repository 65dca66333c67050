/*
 * Gives the app one object for Context-based helpers. It implements the SDK's extension interface
 * by forwarding nearly every override to the implementation taken from BmfSdkManager when the
 * object is first loaded. It adds app-only code for display names, the battery-optimization
 * prompt, pinned home-screen shortcuts, update dialogs, launch-type parsing, chat message checks,
 * snackbars, permission requests and saving files to Downloads. Most of the remaining members are
 * extra names and holder fields that end in those same few calls. Shared state is the delegate,
 * fixed once, and the single pending shortcut receiver, and every log name ends in setScreenName.
 */
package com.elrivan.bstage.browser.common

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.provider.MediaStore
import android.provider.Settings
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.browser.ui.base.BaseBindingActivity
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import com.elrivan.bstage.browser.ui.dialog.Normal2Dialog
import com.elrivan.bstage.browser.ui.dialog.NormalDialog
import com.elrivan.bstage.browser.ui.main.MainActivity
import com.elrivan.bstage.sdk.core.BmfSdkManager
import com.elrivan.bstage.sdk.core.common.AesUtil
import com.elrivan.bstage.sdk.core.common.AnalyticsData
import com.elrivan.bstage.sdk.core.common.BmfLog
import com.elrivan.bstage.sdk.core.common.ExtensionImp
import com.elrivan.bstage.sdk.core.common.ExtensionInterface
import com.elrivan.bstage.sdk.core.network.data.AppVersionResponseData
import com.elrivan.bstage.sdk.core.network.data.AskAnythingUserResponse
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.elrivan.bstage.sdk.core.network.data.FirebaseConfigOfflineRoomThemeColorsResponseData
import com.elrivan.bstage.sdk.core.ui.model.AskMessageData
import com.elrivan.bstage.sdk.core.ui.model.EmoticonMessageData
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import com.elrivan.bstage.sdk.core.ui.model.MainLaunchType
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.Date
import java.util.Locale

/**
 * Extension - Delegation pattern
 *
 * Android Context가 필요한 함수들을 Context 기반 Extension으로 관리
 */
object Extension : ExtensionInterface {

    // SDK 구현체를 가져옴
    val delegate: ExtensionInterface = BmfSdkManager.getInstance().extension

    /** Other names callers reach this object and its SDK implementation by. */
    val instance get() = this
    val sdkExtension get() = delegate

    /**
     * Forwards to the SDK implementation. The with block only brings the interface's companion
     * members into scope; the call itself still goes to delegate.
     */
    fun getCurrentTimestamp(): String = with(ExtensionInterface) { delegate.getCurrentTimestamp() }

    // ============================================
    // App 고유 함수 (SDK delegate 없이 직접 구현)
    // ============================================

    var shortCutReceiver: ShortCutReceiver? = null
    /**
     * Broadcast receiver that ignores the intent's contents and passes itself to the callback, so
     * the callback can unregister this exact instance. With a null callback a broadcast does
     * nothing. createShortcut builds one per pin request and keeps it in shortCutReceiver.
     */
    class ShortCutReceiver(private val callback: ((BroadcastReceiver) -> Unit)?) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            callback?.invoke(this)
        }
    }

    /**
     * A null response passes two nulls, which resolve to the fallback name string.
     */
    fun Context.getAskUserDisplayName(response: AskAnythingUserResponse?): String {
        return resolveDisplayName(response?.nickname, response?.status)
    }

    /**
     * Same rule as getAskUserDisplayName, for a circle room's creator; a null creator gets the
     * fallback name.
     */
    fun Context.getCreatorDisplayName(creator: CircleRoomInfoResponseData.Creator?): String {
        return resolveDisplayName(creator?.nickname, creator?.status)
    }

    /**
     * Returns the nickname only when it is non-empty and the status is not exactly "DEACTIVATED",
     * and the match is case-sensitive; every other case gets the R.string.p00302 text. For example
     * ("abc", null) gives "abc", while ("abc", "DEACTIVATED") and ("", "ACTIVE") both give the
     * fallback.
     */
    fun Context.resolveDisplayName(nickname: String?, status: String?): String {
        if (!nickname.isNullOrEmpty()) {
            BmfSdkManager.getInstance().constants
            if (status != "DEACTIVATED") {
                return nickname
            }
        }
        return getString(R.string.p00302)
    }

    /**
     * Shows the exemption prompt only when isFirstBatteryCheck reads false and the system does not
     * already exempt this package; otherwise it does nothing. The suppressed lint check covers the
     * direct ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS request below.
     */
    @SuppressLint("BatteryLife")
    fun AppCompatActivity.requestIgnoreBatteryOptimization() {
        if (GlobalConfig.Prefs.isFirstBatteryCheck(this).not()) {
            val powerManager = getSystemService(Context.POWER_SERVICE)
            // getSystemService returns a nullable Any, so the is-check both rules out null and
            // casts to PowerManager before isIgnoringBatteryOptimizations is called.
            if (powerManager is PowerManager
                && powerManager.isIgnoringBatteryOptimizations(packageName).not()
            ) {
                val batteryDialog = Normal2Dialog()
                batteryDialog.title = getString(R.string.p00409)
                batteryDialog.description = getString(R.string.p00410)
                batteryDialog.okButtonText = getString(R.string.p00411)
                batteryDialog.cancelButtonText = getString(R.string.p00060)
                batteryDialog.useCancelButton = true   // 닫기 버튼을 사용함
                // Confirm sends the user to the system screen that asks to exempt this package,
                // named by its package: URI; cancel only closes the dialog.
                batteryDialog.listener = object : NormalDialog.NormalDialogListener {
                    override fun onConfirm() {
                        startActivity(
                            Intent(
                                Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                                Uri.parse("package:$packageName")
                            )
                        )
                    }

                    override fun onCancel() {
                    }
                }
                batteryDialog.show(supportFragmentManager, "dialog_stage_delete")

                // Written right after the dialog is shown, before the user answers, so the flag is
                // set whether the user confirms, cancels or dismisses. Whether the prompt can
                // return depends only on what isFirstBatteryCheck reads back.
                GlobalConfig.Prefs.setFirstBatteryCheck(this)
            }
        }
    }

    /**
     * Pins, or refreshes, a home-screen shortcut for a stage. Nothing happens when the launcher
     * can't pin shortcuts. All work runs in Glide's onResourceReady, after the icon bitmap loads
     * asynchronously, so a failed image load creates no shortcut and the caller gets no signal.
     * showSnackbar runs only after the launcher confirms a new pin, never on the update path.
     */
    fun createShortcut(
        context: Context,
        shortCutTitle: String,
        longLabel: String,
        stageId: String,
        domain: String,
        imageUrl: String,
        showSnackbar: () -> Unit
    ) {
        // Same id rule as isShortcutPinned: stageId "42" gives "bmf_42", so both functions must
        // keep this format in step.
        val shortcutId = "bmf_$stageId"
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        if (shortcutManager.isRequestPinShortcutSupported) {
            val requestBuilder: RequestBuilder<Bitmap> = Glide.with(context).asBitmap().load(imageUrl)
            requestBuilder.into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val shortcutBuilder = ShortcutInfo.Builder(context, shortcutId)
                        .setShortLabel(shortCutTitle) // 홈화면, 추천앱 목록에 보여질 라벨(이미지 아래 써지는 글씨)
                        .setLongLabel(longLabel) // 팝업에 노출될 긴 설명
                        .setIcon(Icon.createWithBitmap(resource)) // 팝업 이미지
                    // The launch intent is a deep link in the app's own scheme. With stageId "42"
                    // and domain "stage.example" it reads
                    // <scheme>://browser?stageId=42&isShortCut=true&url=stage.example, with the
                    // domain inserted as given.
                    val uri = Uri.parse(
                        context.getString(R.string.scheme_name) +
                                "://browser?stageId=$stageId&isShortCut=true&url=$domain"
                    )
                    val shortcut = shortcutBuilder
                        .setIntent(Intent(Intent.ACTION_VIEW, uri))
                        .build()

                    // 기존 shortcut 업데이트
                    val shortcuts = shortcutManager.pinnedShortcuts

                    // 동일한 ID가 있다면 shortcut을 생성하지 않음
                    for (s in shortcuts) {
                        // A shortcut already pinned with this id is re-enabled if needed and
                        // updated with the new label, icon and intent. The function then returns
                        // without a pin request, without a receiver and without calling
                        // showSnackbar.
                        if (s.id == shortcutId) {
                            // 비활성화된 경우 활성화하고 update함
                            if (!s.isEnabled) {
                                shortcutManager.enableShortcuts(listOf(shortcutId))
                            }

                            shortcutManager.updateShortcuts(listOf(shortcut))
                            return
                        }
                    }
                    // shortcut을 추가함
                    try {
                        // The launcher shows its own pin confirmation. When the user accepts, it
                        // fires the PendingIntent, which broadcasts ACTION_CREATE_SHORTCUT back to
                        // the receiver registered below. Request code 0 with the same intent means
                        // every call gets the same PendingIntent.
                        shortcutManager.requestPinShortcut(
                            shortcut,
                            PendingIntent.getBroadcast(
                                context,
                                0,
                                Intent(Intent.ACTION_CREATE_SHORTCUT),
                                PendingIntent.FLAG_IMMUTABLE
                            ).intentSender
                        )

                        // 이미 저장된 동일한 shortcutReceiver가 있다면 삭제
                        shortCutReceiver?.let {
                            // Drops a receiver left over from an earlier pin request before the
                            // new one replaces it. Unregistering a receiver that is no longer
                            // registered throws, and here that is only logged.
                            try {
                                context.unregisterReceiver(it)
                            } catch (e: Exception) {
                                Extension.logScreenWithReset("shortcutReceiver3-$e")
                            }
                            shortCutReceiver = null
                        }

                        // The new receiver unregisters itself on its first broadcast and then
                        // shows the snackbar, so one confirmation gives one snackbar.
                        shortCutReceiver = ShortCutReceiver { receiver ->
                            try {
                                context.unregisterReceiver(receiver)
                            } catch (e: Exception) {
                                Extension.logScreenWithReset("shortcutReceiver4-$e")
                            }
                            // Clears the field only if it still holds this receiver, so a newer
                            // receiver from a later createShortcut call is not lost when an older
                            // one fires.
                            if (shortCutReceiver === receiver) shortCutReceiver = null
                            showSnackbar()
                        }

                        // The registerReceiver overload that takes an export flag exists from
                        // TIRAMISU on, and RECEIVER_EXPORTED is the flag passed here.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            context.registerReceiver(
                                shortCutReceiver,
                                IntentFilter(Intent.ACTION_CREATE_SHORTCUT),
                                Context.RECEIVER_EXPORTED
                            )
                        } else {
                            // Before TIRAMISU the two-argument form is used. Any exception from
                            // the pin request or the registration falls into the empty catch
                            // below, so no snackbar appears.
                            context.registerReceiver(
                                shortCutReceiver,
                                IntentFilter(Intent.ACTION_CREATE_SHORTCUT)
                            )
                        }
                    } catch (ignored: Exception) {
                    }
                }

                // Nothing to release here, because the bitmap is only handed to
                // Icon.createWithBitmap.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        }
    }

    /**
     * Applies a version response. It stores the alternate APK URL and the circle and offline-room
     * version codes, then compares the fixed code 161000 with the server's minimum and latest
     * codes. A higher minimum shows a forced-update dialog that closes the task either way.
     * Otherwise, a higher latest version logs a LOAD_ALERT event and may show an optional update
     * dialog. Both comparisons are strict, so a server code equal to 161000 triggers nothing.
     */
    fun doCheckAppVersion(activity: AppCompatActivity, it: AppVersionResponseData) {
        try {
            // The !! throws when chinaApk is null. The catch swallows it, so the stored URL keeps
            // its previous value.
            GlobalConfig.Prefs.setChinaApkUrl(activity, it.android.chinaApk!!)
        } catch (ignored: Exception) {
        }
        // Both codes are stored before the update checks, so they are saved even when the forced
        // dialog then finishes the task.
        GlobalConfig.Prefs.setCircleVersionCode(activity, delegate.parseVersionCode(it.android.native.circle))
        GlobalConfig.Prefs.setOfflineRoomVersionCode(activity, delegate.parseVersionCode(it.android.native.offlineRoom))

        // 161000: 현재 앱 버전 코드
        if (161000 < delegate.parseVersionCode(it.android.native.minVersion)) {
            // This is the forced update. With minVersion parsing to 162000, 161000 < 162000 holds
            // and this dialog appears. No cancel-button flag is set here, and both listener paths
            // end in finishAffinity.
            val dialog = NormalDialog().createInstance(
                activity.getString(R.string.p00057),
                activity.getString(R.string.p00058),
                activity.getString(R.string.p00059),
                activity.getString(R.string.p00060)
            )
            dialog.listener = object : NormalDialog.NormalDialogListener {
                override fun onConfirm() {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = getStoreUri(activity)
                    activity.startActivity(intent)
                    // Called after startActivity, so the store opens and this app's task is
                    // finished behind it.
                    activity.finishAffinity()
                }

                override fun onCancel() {
                    activity.finishAffinity()
                }
            }
            dialog.show(activity.supportFragmentManager, "dialog_normal")
            // Returning here keeps the optional update dialog from stacking on top of the forced
            // one.
            return
        }

        if (161000 < delegate.parseVersionCode(it.android.native.version)) {
            try {
                val jsonObject = JsonObject()
                // The event payload looks like {"appVersion":161000,"serverVersion":162000}. A
                // failure to send is swallowed, so it never blocks the dialog below.
                jsonObject.addProperty("appVersion", 161000)
                jsonObject.addProperty("serverVersion", delegate.parseVersionCode(it.android.native.version))
                ActivityLogManager.getInstance().sendLog("LOAD_ALERT", jsonObject)
            } catch (ignored: Exception) {
            }
            // 하루에 한 번만 업데이트 안내를 표시함
            if (GlobalConfig.Prefs.getUpdateLaterTime(activity) + 86400000L < System.currentTimeMillis()) {
                // Shown at most once per 86400000 ms (24 hours) after the last "later". A later
                // tap at time T hides it until T + 86400000. Only cancel records the time, so
                // after confirm the dialog can show again on the next check.
                val dialog = NormalDialog().createInstance(
                    activity.getString(R.string.p00061),
                    activity.getString(R.string.p00062),
                    activity.getString(R.string.p00063),
                    activity.getString(R.string.p00064)
                )
                // Unlike the forced dialog above, this one turns on its cancel button.
                dialog.useCancelButton = true
                dialog.listener = object : NormalDialog.NormalDialogListener {
                    override fun onConfirm() {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = getStoreUri(activity)
                        activity.startActivity(intent)
                    }

                    override fun onCancel() {
                        // Stores now as the last-declined time, which the 24-hour check above
                        // reads.
                        GlobalConfig.Prefs.setUpdateLaterTime(activity, System.currentTimeMillis())
                    }
                }
                dialog.show(activity.supportFragmentManager, "dialog_normal")
            }
        }
    }

    /**
     * Maps a launch-type string to MainLaunchType by exact, case-sensitive match. "circle-list"
     * gives CircleList, while "Home", an unknown value or null give None.
     */
    fun parseLaunchType(type: String?): MainLaunchType {
        val launchType = when {
            type == "home" -> MainLaunchType.Home
            type == "browser" -> MainLaunchType.Browser
            type == "circle-list" -> MainLaunchType.CircleList
            type == "circle-create" -> MainLaunchType.CircleCreate
            type == "circle" -> MainLaunchType.Circle
            type == "circle-history" -> MainLaunchType.CircleHistory
            type == "search" -> MainLaunchType.Search
            type == "my" -> MainLaunchType.My
            else -> MainLaunchType.None
        }

        return launchType
    }


    // ============================================
    // App 고유 함수 (SDK delegate 없이 직접 구현)
    // ============================================

    fun getStoreUri(context: Context): Uri {
        val marketUri =
            Uri.parse("market://details?id=" + context.packageName)
        val marketIntent = Intent(Intent.ACTION_VIEW).setData(marketUri)
        // resolveActivity returns null when no installed app handles the market: scheme. In that
        // case the same page is returned as an https store URL for a browser.
        return if (marketIntent.resolveActivity(context.packageManager) != null) {
            marketUri
        } else {
            Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
        }
    }

    /**
     * Takes the first entry's value from the stage's buttonColor list. A missing colour object, an
     * empty list or any other exception yields null, which applyWebStageColors skips.
     */
    fun getButtonColor2(webStageInfo: WebStageInfo): String? {
        var result: String? = null
        try {
            result = webStageInfo.color.buttonColor[0].value
        } catch (ignored: Exception) {
        }
        return result
    }

    /**
     * Reads the first buttonTextColor entry like getButtonColor2, then widens two short hex forms.
     * "#FFF" and "#fff" become "#ffffff", and "#000" becomes "#000000". Any other value is
     * returned as it is, including other three-digit codes such as "#abc" and null.
     */
    fun getButtonTextColor2(webStageInfo: WebStageInfo): String? {
        var result: String? = null
        try {
            result = webStageInfo.color.buttonTextColor[0].value
        } catch (ignored: Exception) {
        }

        result = when (result) {
            "#FFF", "#fff" -> "#ffffff"
            "#000" -> "#000000"
            else -> result
        }

        return result
    }

    fun getOriginFromUrl(originUrl: String): String {
        return try {
            val urlObj = URL(originUrl)
            "${urlObj.protocol}://${urlObj.host}" + if (urlObj.port != -1) ":${urlObj.port}" else ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Copies the stage's button and text colours into CircleActivity's shared static fields. A
     * null colour leaves the field unchanged, so a stage without one keeps the previous stage's
     * colour.
     */
    fun Activity.applyWebStageColors(webStageInfo: WebStageInfo) {
        isDarkMode(this)
        getButtonColor2(webStageInfo)?.let {
            CircleActivity.buttonColor = it
        }
        getButtonTextColor2(webStageInfo)?.let {
            CircleActivity.buttonTextColor = it
        }
    }

    /**
     * Goes by login state, not connectivity: true whenever the SDK holds no access token.
     * isOffline and isIntroMode return this same value; isOnline is the member here that queries
     * ConnectivityManager.
     */
    fun isNetworkUnavailable(): Boolean {
        return !delegate.hasAccessToken()
    }

    /**
     * True exactly when the SDK holds an access token.
     */
    fun isNetworkReady(): Boolean {
        return !isNetworkUnavailable()
    }

    /**
     * Decrypts one fixed encrypted build value through AesUtil and compares it with "dev" and then
     * "qa". The value is decrypted a second time when it is not "dev". isDevBuild checks "dev"
     * only, and setScreenName's logging depends on this result.
     */
    fun isDevOrQaBuild(): Boolean {
        return AesUtil.getInstance().decrypt("nJPHOUpdU8p+HF3L6X+jWw==") == "dev"
                || AesUtil.getInstance().decrypt("nJPHOUpdU8p+HF3L6X+jWw==") == "qa"
    }

    /**
     * Looks only at the launcher's pinned shortcuts, matching the id rule of createShortcut:
     * stageId "42" counts as pinned only if "bmf_42" is in that list.
     */
    fun isShortcutPinned(context: Context, stageId: String): Boolean {
        // 1. 우리가 설정한 Shortcut ID 규칙
        val shortcutId = "bmf_$stageId"

        // 2. 시스템에서 핀 고정된 목록 가져오기
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        val pinnedShortcuts = shortcutManager.pinnedShortcuts

        // 3. 목록 중에 내 ID와 일치하는게 있는지 확인
        return pinnedShortcuts.any { it.id == shortcutId }
    }

    /**
     * Same decrypted value as isDevOrQaBuild, but true for "dev" only.
     */
    fun isDevBuild(): Boolean {
        return AesUtil.getInstance().decrypt("nJPHOUpdU8p+HF3L6X+jWw==") == "dev"
    }

    /**
     * Reads the offline-room theme list from remote config with Gson and casts it to ArrayList<*>.
     * A parse error, a failed cast or a null result falls back to the built-in list of ten entries
     * with ids "1" to "10", each carrying a bgColor and a bubbleColor.
     */
    fun getOfflineRoomThemeColors(): ArrayList<*> {
        var colorData: ArrayList<*>? = null
        try {
            colorData = Gson().fromJson(
                AppRemoteConfig.getInstance()
                    .getString(Constants.Key.sdkConstants.offlineRoomThemeColorsKey),
                FirebaseConfigOfflineRoomThemeColorsResponseData::class.java
            ) as ArrayList<*>
        } catch (ignored: Exception) {
        }
        if (colorData == null) {
            colorData = Gson().fromJson(
                "[\n{\"id\":\"1\", \"bgColor\":\"#C9D0EA\", \"bubbleColor\":\"#7984B1\"},\n{\"id\":\"2\", \"bgColor\":\"#F2DE6F\", \"bubbleColor\":\"#D5AD0C\"},\n{\"id\":\"3\", \"bgColor\":\"#FCA783\", \"bubbleColor\":\"#E3703F\"},\n{\"id\":\"4\", \"bgColor\":\"#A0DDA6\", \"bubbleColor\":\"#5FAC70\"},\n{\"id\":\"5\", \"bgColor\":\"#A2BCE3\", \"bubbleColor\":\"#587AB1\"},\n{\"id\":\"6\", \"bgColor\":\"#F7B3CF\", \"bubbleColor\":\"#CA7094\"},\n{\"id\":\"7\", \"bgColor\":\"#BFA2E3\", \"bubbleColor\":\"#8067B5\"},\n{\"id\":\"8\", \"bgColor\":\"#FB8686\", \"bubbleColor\":\"#CB4E4E\"},\n{\"id\":\"9\", \"bgColor\":\"#EEC2C2\", \"bubbleColor\":\"#CB8181\"},\n{\"id\":\"10\", \"bgColor\":\"#E2D1B0\", \"bubbleColor\":\"#A79272\"}\n]",
                FirebaseConfigOfflineRoomThemeColorsResponseData::class.java
            ) as ArrayList<*>
        }
        // The !! relies on the built-in literal parsing to a non-null list whenever the remote
        // value did not.
        return colorData!!
    }

    /**
     * Gets the origin from formatText in REST mode without forcing https, then appends restPath
     * exactly as given, with no separator added or removed.
     */
    fun buildRestUrl(originUrl: String, restPath: String): String {
        return formatText(originUrl, basicProtocolIsHttps = false, isRestApi = true) + restPath
    }

    //
    // 지금 이 앱의 constants가 처리 할 수 있는 메시지인지 체크함
    //
    fun ChatMessageViewItem?.isValidCustomMessage(): Boolean {
        // A null item or a null customType counts as valid through the final return true. A known
        // custom type, or an empty one, starts as valid; any other type is rejected. Emoticon,
        // sticky-note and ask messages must also parse with Gson into their data classes, so an
        // emoticon item whose message is not JSON is rejected. Leave-room and empty types are
        // accepted without parsing.
        this?.customType?.let { customType ->
            var result = false
            if (customType == GlobalConfig.leaveRoomMessageType()
                || customType == GlobalConfig.emoticonMessageType()
                || customType == GlobalConfig.stickyNoteMessageType()
                || customType == GlobalConfig.askMessageType()
                || customType.isEmpty()
            ) {
                result = true
            }

            if (result) {
                when (customType) {
                    GlobalConfig.emoticonMessageType() -> {
                        try {
                            // The parsed object is discarded; only whether Gson throws decides the
                            // result.
                            Gson().fromJson(this.message, EmoticonMessageData::class.java)
                        } catch (ignored: Exception) {
                            result = false
                        }
                    }

                    GlobalConfig.stickyNoteMessageType() -> {
                        try {
                            Gson().fromJson(this.message, FileMessageData::class.java)
                        } catch (ignored: Exception) {
                            result = false
                        }
                    }

                    GlobalConfig.askMessageType() -> {
                        try {
                            Gson().fromJson(this.message, AskMessageData::class.java)
                        } catch (ignored: Exception) {
                            result = false
                        }
                    }
                }
            }

            return result
        }
        return true
    }


    // ============================================
    // Snackbar 함수
    // ============================================

    fun Context.showSnackBar(msg: String, view: View) {
        // Skips the snackbar while a CircleActivity is in picture-in-picture; any other context
        // always shows it.
        if (this is CircleActivity && this.isInPictureInPictureMode) {
            // PIP 모드에서는 표시 안함
            return
        }
        BmfSnackBar.showSnackBar(view, msg).apply { show() }
    }

    /**
     * Same PiP rule as showSnackBar, but uses the circle screen's own CircleSnackBar; msg may be
     * null.
     */
    fun Context.showCircleSnackBar(msg: String?, view: View) {
        if (this is CircleActivity && this.isInPictureInPictureMode) {
            // PIP 모드에서는 표시 안함
            return
        }
        CircleSnackBar(view, msg).snackbar.show()
    }


    // ============================================
    // 기존 SDK 함수들 (delegate 위임)
    // ============================================

    override fun getLanguage(): String {
        return delegate.getLanguage()
    }

    /**
     * Also reached through getDeviceId.
     */
    override fun getUserId(context: Context): String {
        return delegate.getUserId(context)
    }

    override fun logEvent(
        context: Context,
        eventName: String,
        vararg analyticsData: AnalyticsData
    ) {
        // The vararg is re-spread with * so the SDK receives the same items. trackEvent,
        // trackClickLog and Context.logEvent call this with none.
        delegate.logEvent(context, eventName, *analyticsData)
    }

    override fun getTranslucentBlack(transparency: Float): Int {
        return delegate.getTranslucentBlack(transparency)
    }

    /**
     * Target of dpToPx(Double).
     */
    override fun roundToPixels(value: Double): Int {
        return delegate.roundToPixels(value)
    }

    /**
     * The context-free dp conversion. dpToPixel, convertDpToPx, Int.dpToPx and Converter.dpToPx
     * all end here, while the overload that takes a Context is a separate SDK call.
     */
    override fun dpToPx(dp: Int): Int {
        return delegate.dpToPx(dp)
    }

    override fun getNavigationBarHeight(act: Context): Int {
        return delegate.getNavigationBarHeight(act)
    }

    /**
     * isTabletDevice calls the SDK the same way.
     */
    override fun isTablet(context: Context): Boolean {
        return delegate.isTablet(context)
    }

    override fun hasNavigationBar(activity: BaseBindingActivity<*>): Boolean {
        return delegate.hasNavigationBar(activity)
    }

    override fun getSystemUiFlags(context: Context?): Int {
        return delegate.getSystemUiFlags(context)
    }

    /**
     * Also the whole body of bindContext and setContext, and it is read first in
     * applyWebStageColors.
     */
    override fun isDarkMode(context: Context): Boolean {
        return delegate.isDarkMode(context)
    }

    /**
     * getScreenWidth forwards here.
     */
    override fun getDisplayWidth(context: Context): Int {
        return delegate.getDisplayWidth(context)
    }

    override fun getNavigationBarSize(activity: BaseBindingActivity<*>): Point {
        return delegate.getNavigationBarSize(activity)
    }

    override fun getHeightWithNavigationBar(activity: BaseBindingActivity<*>): Int {
        return delegate.getHeightWithNavigationBar(activity)
    }

    /**
     * Despite its name, this is the log sink that every log name ends in. It writes only when
     * isDevOrQaBuild is true or two other fixed encrypted values decrypt to the same text;
     * otherwise every call does nothing. A null message is logged as the text "null".
     */
    override fun setScreenName(screenName: String?, tag: String) {
        if (isDevOrQaBuild() || AesUtil.getInstance().decrypt("p6LoBp26neBHVAgYDlsqZA==") == AesUtil.getInstance()
                .decrypt("yUJp13cCR1QJNu7KnEymFA==")
        ) {
            BmfLog.logError(screenName.toString(), tag)

            // ========== GrpcLog2Buffer 저장 로직 ==========
            // ChatGrpcClient에서 출력되는 로그만 저장
            if (screenName != null && tag == "ChatGrpcClient") {
                // 시간 추가
                val timestamp = java.text.SimpleDateFormat("HH:mm:ss", java.util.Locale.getDefault())
                    .format(java.util.Date())
                // For example, a line "connected" at 14:03:07 is stored as "[14:03:07] connected",
                // with the clock formatted in the device's default locale.
                val timestampedMessage = "[$timestamp] $screenName"

                // Only non-null messages with the tag ChatGrpcClient reach this shared buffer.
                com.elrivan.bstage.sdk.core.GrpcLog2Buffer.logBuffer.run {
                    // Keeps at most 1000 lines. At size 1000 the oldest is removed before the new
                    // one is appended, so the size stays 1000 and the order runs oldest to newest.
                    if (size >= 1000) removeAt(0)
                    addLast(timestampedMessage)
                }
            }
        }
    }

    override fun hasAccessToken(): Boolean {
        return delegate.hasAccessToken()
    }

    /** Debug log lines, written as setScreenName writes them. */
    fun log(message: String?, tag: String = "Extension") = setScreenName(message, tag)

    /**
     * Same as log, with the same default tag "Extension".
     */
    fun logDebug(message: String?, tag: String = "Extension") = setScreenName(message, tag)

    /**
     * Despite the name nothing is reset; it is the same setScreenName call.
     */
    fun logScreenWithReset(message: String?, tag: String = "Extension") = setScreenName(message, tag)

    /** Whether the device has a network now (its callers' comments: an online/offline check). */
    fun isOnline() = BmfSdkManager.getContext().getSystemService(android.net.ConnectivityManager::class.java).activeNetwork != null

    /**
     * Token-based like isNetworkUnavailable; unlike isOnline above, it never queries
     * ConnectivityManager.
     */
    fun isOffline() = isNetworkUnavailable()

    /**
     * Returns the SDK's user id for this context.
     */
    fun getDeviceId(context: Context): String = getUserId(context)

    /**
     * Logs the named event with no analytics data items.
     */
    fun Context.trackEvent(eventName: String) = logEvent(this, eventName)

    /** Other names and call forms callers use for the members above. */
    fun parseDateToMillis(value: String): Long = parseTimeMillis(value)
    /**
     * Wraps the millisecond value from parseTimeMillis in a Date, so parsing, including on bad
     * input, follows parseTimeMillis.
     */
    fun toDate(value: String): Date = Date(parseTimeMillis(value))
    fun convertDpToPixelsFloat(context: Context, dp: Int): Float = dpToFloat(context, dp)
    fun timezone(): String = getGmtOffset()
    /**
     * Applies the status bar theme to the activity's own window.
     */
    fun setupWindow(activity: Activity) = setStatusBarTheme(activity, activity.window)
    /**
     * Lets a String log itself. Inside, logScreenWithReset(this) resolves to the message-taking
     * function above.
     */
    fun String.logScreenWithReset() = logScreenWithReset(this)
    @JvmName("showSnackBarOf") fun showSnackBar(context: Context, msg: String, view: View) = context.showSnackBar(msg, view)
    @JvmName("showCircleSnackBarOf") fun showCircleSnackBar(context: Context, msg: String?, view: View) = context.showCircleSnackBar(msg, view)
    @JvmName("getCreatorDisplayNameOf") fun getCreatorDisplayName(context: Context, creator: CircleRoomInfoResponseData.Creator?) = context.getCreatorDisplayName(creator)
    @JvmName("getAskUserDisplayNameOf") fun getAskUserDisplayName(context: Context, response: AskAnythingUserResponse?) = context.getAskUserDisplayName(response)
    @JvmName("resolveDisplayNameOf") fun resolveDisplayName(context: Context, nickname: String?, status: String?) = context.resolveDisplayName(nickname, status)
    @JvmName("requestIgnoreBatteryOptimizationOf") fun requestIgnoreBatteryOptimization(activity: AppCompatActivity) = activity.requestIgnoreBatteryOptimization()
    @JvmName("applyWebStageColorsOf") fun applyWebStageColors(activity: Activity, webStageInfo: WebStageInfo) = activity.applyWebStageColors(webStageInfo)
    @JvmName("isValidCustomMessageOf") fun isValidCustomMessage(item: ChatMessageViewItem?) = item.isValidCustomMessage()
    @JvmName("trackEventOf") fun trackEvent(context: Context, eventName: String) = context.trackEvent(eventName)

    /** Names the home screens use (MainActivity, its callbacks, IntroActivity). */
    fun trackClickLog(context: Context, eventName: String) = context.trackEvent(eventName)
    /** Home-mode builds open the intro (its house-ad splash) on launch. */
    fun isIntroMode() = isOffline()
    /** Enterprise builds show their icon on the splash. */
    fun isIconSplash() = BmfSdkManager.getBuildConfig().isEnterprise

    /** Log lines by the names callers use. */
    fun debugLog(message: String?, tag: String = "Extension") = log(message, tag)
    /**
     * This family all calls log, so each one is gated by setScreenName's build check and defaults
     * to the tag "Extension".
     */
    fun sendExtensionMessage(message: String?, tag: String = "Extension") = log(message, tag)
    fun printLog(message: String?, tag: String = "Extension") = log(message, tag)
    fun logScreen(message: String?, tag: String = "Extension") = log(message, tag)
    fun forceLog(message: String?, tag: String = "Extension") = log(message, tag)
    fun logD(message: String?, tag: String = "Extension") = log(message, tag)
    fun logV(message: String?, tag: String = "Extension") = log(message, tag)
    fun logWithTag(message: String?, tag: String = "Extension") = log(message, tag)
    fun dbg(message: String?, tag: String = "Extension") = log(message, tag)
    fun logScreenApi(message: String?, tag: String = "Extension") = log(message, tag)
    fun setScreenLogWithReset(message: String?, tag: String = "Extension") = log(message, tag)
    /**
     * Appends the error's toString with no separator and always uses the default tag. ("fail",
     * IOException("x")) logs "failjava.io.IOException: x", a null error logs "fail", and a null
     * message logs as "null".
     */
    fun logError(message: String?, error: Throwable? = null) = log("$message${error ?: ""}")

    /** A stage URL's base as formatText gives it (the log host, or the API origin with true). */
    fun getHost(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    /**
     * Every name from here to extractBaseUrl does exactly what getHost does: formatText, with
     * https and REST mode both off unless passed, whatever the name suggests.
     */
    fun extractHost(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    fun resolveHost(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    fun getHostFromUrl(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    fun removeParamsInUrl(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    fun formatUrl(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    fun sanitizeUrl(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    fun toLogUrl(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    fun toHost(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    fun getLogId(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    fun formatHost(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    fun getTrackUrl(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    fun getFormattedUrl(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    fun getURLHost(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    fun resolveOrigin(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    fun generateAppLogFrom(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    fun formatLogUrl(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    fun safeStageUrl(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    fun extractMainUrlHost(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    fun fromBaseUrlFor(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    fun buildApiUrl(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    fun urlEncode(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    fun getApiHost(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    fun resolveUrl(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    fun buildServerUrl(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    fun getBaseUrl(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    fun extractBaseUrl(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    /**
     * Same order as buildRestUrl: origin first, then path.
     */
    fun buildUrl(originUrl: String, restPath: String) = buildRestUrl(originUrl, restPath)
    /**
     * Parameters arrive in the opposite order, path first, and are swapped back for the call;
     * getApiUrl("/v1/x", origin) equals buildRestUrl(origin, "/v1/x").
     */
    fun getApiUrl(restPath: String, originUrl: String) = buildRestUrl(originUrl, restPath)

    /** Sizes, display names and colours by the names callers use. */
    fun dpToPixel(dp: Int): Int = dpToPx(dp)
    fun convertDpToPx(dp: Int): Int = dpToPx(dp)
    /**
     * A Double dp goes through roundToPixels without a Context, while dpToPx(context, Double)
     * below uses convertDpToPixels.
     */
    fun dpToPx(dp: Double): Int = roundToPixels(dp)
    fun dpToPx(context: Context, dp: Double): Int = convertDpToPixels(context, dp)
    fun spToPx(context: Context, sp: Int): Float = dpToFloat(context, sp)
    fun getScreenWidth(context: Context): Int = getDisplayWidth(context)
    /**
     * Returns the SDK's calculateImageSize for the given width and height.
     */
    fun getImageViewSize(width: Int, height: Int): Size = calculateImageSize(width, height)
    fun getCreatorName(context: Context, creator: CircleRoomInfoResponseData.Creator?) = context.getCreatorDisplayName(creator)
    fun getUserName(context: Context, response: AskAnythingUserResponse?) = context.getAskUserDisplayName(response)
    fun getUserDisplayName(context: Context, nickname: String?, status: String?) = context.resolveDisplayName(nickname, status)
    /**
     * getButtonColor and getThemeColor both return the first button colour, with getButtonColor2's
     * null rule.
     */
    fun getButtonColor(webStageInfo: WebStageInfo) = getButtonColor2(webStageInfo)
    fun getThemeColor(webStageInfo: WebStageInfo) = getButtonColor2(webStageInfo)
    /**
     * Same as isDevOrQaBuild, so it is true in qa builds too.
     */
    fun isDevMode() = isDevOrQaBuild()

    /** Holders callers reach these members through. */
    @JvmField val session: Extension = this
    @JvmField val settings: Extension = this
    @JvmField val device: Extension = this
    @JvmField val deviceUtil: Extension = this
    @JvmField val deviceInfo: Extension = this
    @JvmField val utils: Extension = this
    @JvmField val metrics: Extension = this
    @JvmField val dimensionConverter: Extension = this
    @JvmField val imageHelper: Extension = this

    /** The Glide request itself after applyGlideTransform (a square of size). */
    fun <T> resizeRequest(builder: RequestBuilder<T>, size: Int): RequestBuilder<T> = builder.also { applyGlideTransform(it, size) }
    /**
     * Each of these only calls applyGlideTransform with size as its second argument. Each returns
     * the builder passed in, not whatever the transform call returns, and none does anything
     * specific to its name.
     */
    fun <T> applyEmoticonSize(builder: RequestBuilder<T>, size: Int): RequestBuilder<T> = builder.also { applyGlideTransform(it, size) }
    fun <T> applyRetryTransform(builder: RequestBuilder<T>, size: Int): RequestBuilder<T> = builder.also { applyGlideTransform(it, size) }
    fun <T> applyImageSize(builder: RequestBuilder<T>, size: Int): RequestBuilder<T> = builder.also { applyGlideTransform(it, size) }
    fun <T> applyBlurHash(builder: RequestBuilder<T>, size: Int): RequestBuilder<T> = builder.also { applyGlideTransform(it, size) }

    /** The unit a VOD time text is shown in; level counts the fields above seconds. */
    enum class TimeConvertType { SECONDS, MINUTES, HOURS;
        /**
         * SECONDS gives 0, MINUTES 1 and HOURS 2, taken from declaration order, so reordering the
         * constants changes every level.
         */
        val level: Int get() = ordinal
    }

    /** More holders and names callers use for the members above. */
    @JvmField val dimens: Extension = this
    @JvmField val glideHelper: Extension = this
    @JvmField val permissionHelper: Extension = this
    @JvmField val textFormatter: Extension = this
    @JvmField val timeFormatter: Extension = this
    @JvmField val localeInfo: Extension = this
    /**
     * A property named language would compile to a getLanguage() getter that clashes with the
     * getLanguage() override; the JvmName gives the getter a distinct JVM name.
     */
    @get:JvmName("languageValue")
    val language: String get() = getLanguage()
    fun defaultLanguage(): String = getLanguage()
    /**
     * Forwards to addItemSpacing with the same (view, spacing, count) order.
     */
    fun setItemSpacing(view: RecyclerView, spacing: Int, count: Int) = addItemSpacing(view, spacing, count)
    fun <T> applyOptions(builder: RequestBuilder<T>, size: Int): RequestBuilder<T> = builder.also { applyGlideTransform(it, size) }
    /**
     * Passes currentUTCDate as getTimeDifference's finalUTCDate and startUTCDate as its
     * currentUTCDate, the reverse of this function's parameter order. The unit is whatever
     * getTimeDifference returns.
     */
    fun daysBetween(startUTCDate: String, currentUTCDate: String): Long = getTimeDifference(currentUTCDate, startUTCDate)
    /**
     * The pattern is passed as formatDateWithLocale's timeStr argument.
     */
    fun getToday(pattern: String, locale: Locale): String? = formatDateWithLocale(pattern, locale)
    /**
     * A Long goes to formatDate, not to the Int formatDuration override, which takes seconds.
     * formatDuration(90) reaches the override, while formatDuration(90L) reaches formatDate.
     */
    fun formatDuration(durationMillis: Long): String = formatDate(durationMillis)
    /**
     * Uses formatTimestamp on the date's epoch milliseconds, not formatDate(Long).
     */
    fun formatDate(date: Date): String = formatTimestamp(date.time)
    fun setOnViewClickListener(view: View, action: (View?) -> Unit) = setOnSafeClickListener(view, action)
    /**
     * Only sets the safe click listener; nothing is scaled.
     */
    fun View.oblAutoScale(action: (View?) -> Unit) = setOnSafeClickListener(this, action)
    fun observeResult(liveData: LiveData<*>, owner: LifecycleOwner, observer: Observer<*>) = observeLiveData(liveData, owner, observer)
    /**
     * Logs the event with no analytics data, like trackEvent.
     */
    fun Context.logEvent(eventName: String) = logEvent(this, eventName)
    /**
     * Returns the colour int for colorRes through Context.getColor; nothing is set.
     */
    fun Context.setColor(colorRes: Int): Int = getColor(colorRes)
    @JvmName("isShortcutPinnedOn") fun Context.isShortcutPinned(stageId: String) = isShortcutPinned(this, stageId)
    @JvmName("convertDpToPixelsOn") fun Context.convertDpToPixels(dp: Double): Int = convertDpToPixels(this, dp)
    @JvmName("setWindowTransparentOn") fun Context.setWindowTransparent(window: Window) = setWindowTransparent(this, window)
    @JvmName("setFullScreenModeOn") fun Window.setFullScreenMode() = setFullScreenMode(this)
    @JvmName("fadeOutOn") fun View.fadeOut() = fadeOut(this)
    @JvmName("setButtonColorsOn") fun Button.setButtonColors(brandColor: String, textColor: String) = setButtonColors(this, brandColor, textColor)
    /**
     * The receiver Int is the dp value, and the call resolves to the one-argument dpToPx(Int).
     */
    @JvmName("dpToPxOn") fun Int.dpToPx(): Int = dpToPx(this)

    /** The Korean particle after name in text set right (applyKoreanParticles), e.g. for a snackbar. */
    fun highlight(name: String, text: String): String = applyKoreanParticles(name, text)
    /**
     * Same result as highlight: the SDK's Korean particle rule applied to name and text.
     */
    fun createOpenAppStoreString(name: String, text: String): String = applyKoreanParticles(name, text)

    /** Whether the activity asked for landscape (isLandscapeRequested), as the logs record it. */
    fun checkContext(activity: Activity): Boolean = isLandscapeRequested(activity)
    /**
     * These names all return isLandscapeRequested for the activity and do nothing else.
     */
    fun activityRunning(activity: Activity): Boolean = isLandscapeRequested(activity)
    fun getLogExtra(activity: Activity): Boolean = isLandscapeRequested(activity)
    fun isLandscapeAllowed(activity: Activity): Boolean = isLandscapeRequested(activity)

    /** The isDarkMode read the stage colour lookups make first (see applyWebStageColors). */
    fun bindContext(context: Context) = isDarkMode(context)
    /**
     * Returns isDarkMode for the context; no context is stored.
     */
    fun setContext(context: Context) = isDarkMode(context)

    /** A network check on an activity: whether it has an active network (isNetworkConnected). */
    fun isNetworkAvailable(activity: FragmentActivity): Boolean = isNetworkConnected(activity)

    /** The EXIF rotation of an image file in degrees (getRotationDegrees). */
    fun parseExifData(path: String): Int = getRotationDegrees(path)

    /** Whether this app shows a chat message (isValidCustomMessage). */
    fun isValidChatItem(item: ChatMessageViewItem?) = item.isValidCustomMessage()
    /**
     * Both return isValidCustomMessage, so a null item counts as valid.
     */
    fun isValidMessage(item: ChatMessageViewItem?) = item.isValidCustomMessage()
    fun isVisibleMessage(item: ChatMessageViewItem?) = item.isValidCustomMessage()

    /** More log line names. */
    fun Log(message: String?, tag: String = "Extension") = log(message, tag)
    fun d(message: String?, tag: String = "Extension") = log(message, tag)
    /**
     * Only writes a log line.
     */
    fun resetReferer(message: String?, tag: String = "Extension") = log(message, tag)
    /**
     * The JvmName keeps String.setScreenName(tag) from clashing on the JVM with
     * setScreenName(String?, String), since both compile to two String parameters.
     */
    @JvmName("setScreenNameOn") fun String.setScreenName(tag: String) = setScreenName(this, tag)
    fun String.bmfLog() = log(this)
    /**
     * Same call as String.bmfLog above, since logScreenWithReset is also plain setScreenName.
     */
    fun String.bmfLogWithReset() = logScreenWithReset(this)

    /** A URL's base as formatText gives it, in more call forms. */
    fun convertUrl(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    /**
     * Reads no clipboard; it is formatText with the defaults.
     */
    fun getClipboardData(url: String, basicProtocolIsHttps: Boolean = false, isRestApi: Boolean = false) = formatText(url, basicProtocolIsHttps, isRestApi)
    /**
     * These String forms call formatText with only the URL, so https and REST mode take their
     * defaults.
     */
    @JvmName("getHostFromUrlOf") fun String.getHostFromUrl() = formatText(this)
    @JvmName("getHostNameOf") fun String.getHostName() = formatText(this)
    @JvmName("shortenUrlOf") fun String.shortenUrl() = formatText(this)
    /**
     * Extension is a single object, so passing it in gives the same result as
     * buildRestUrl(originUrl, restPath).
     */
    fun buildRestUrl(extension: Extension, originUrl: String, restPath: String) = extension.buildRestUrl(originUrl, restPath)
    /**
     * The receiver string is the origin URL.
     */
    @JvmName("buildRestUrlOn") fun String.buildRestUrl(restPath: String) = buildRestUrl(this, restPath)

    /** A number in a log value; null when text is not one. */
    fun parseNumber(text: String?): Long? = text?.toLongOrNull()

    /** The SDK's implementation with its own members (language). */
    @JvmName("delegateImp") fun getDelegate(): ExtensionImp = delegate as ExtensionImp

    /** Opens this app's page in the system settings. */
    fun openSystemSettings(context: Context) =
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName)))

    /** Whether the app runs on ChromeOS (the ARC system feature). */
    fun isChromeos(): Boolean = BmfSdkManager.getContext().packageManager.hasSystemFeature("org.chromium.arc")

    /** The converter the data binding code calls for dp sizes. */
    object Converter {
        // Qualified with Extension so the call reaches the outer dpToPx(Int); unqualified, it
        // would resolve to this function and call itself.
        fun dpToPx(dp: Int): Int = Extension.dpToPx(dp)
    }

    /** Call forms of the circle screens (circle3). */
    fun getImageRotation(filePath: String): Int = delegate.getRotationDegrees(filePath)
    /**
     * REST mode is always off in this form.
     */
    @JvmName("toBaseUrlOf") fun String.toBaseUrl(basicProtocolIsHttps: Boolean = false) = formatText(this, basicProtocolIsHttps, false)
    /**
     * Same name as the one-argument getOriginFromUrl, but this one returns formatText's result,
     * which need not match the URL-based origin.
     */
    fun getOriginFromUrl(url: String, basicProtocolIsHttps: Boolean, isRestApi: Boolean) = formatText(url, basicProtocolIsHttps, isRestApi)
    /**
     * Inside also, the value returned by the two-argument applyGlideTransform is discarded, and
     * the receiver itself is returned.
     */
    @JvmName("applyGlideTransformTo") fun <T> RequestBuilder<T>.applyGlideTransform(size: Int): RequestBuilder<T> = also { applyGlideTransform(it, size) }
    /**
     * The SDK returns RequestBuilder<*>; returning the original builder through also keeps the
     * caller's type parameter T.
     */
    @JvmName("applyGlideTransformOf") fun <T> applyGlideTransform(builder: RequestBuilder<T>, size: Int): RequestBuilder<T> = builder.also { delegate.applyGlideTransform(it, size) }
    /** A tap listener told false for a single tap and true for a double tap. */
    @JvmName("setOnSafeClickListenerOn") fun View.setOnSafeClickListener(mTouchCallback: (Boolean) -> Unit) = with(delegate as com.elrivan.bstage.sdk.core.common.ExtensionImp) { this@setOnSafeClickListener.setOnSafeClickListener(mTouchCallback) }

    override fun isConnectedToWifi(): Boolean {
        return delegate.isConnectedToWifi()
    }

    override fun formatDateWithLocale(timeStr: String, locale: Locale): String? {
        return delegate.formatDateWithLocale(timeStr, locale)
    }

    override fun getUrlProtocol(input: String): String {
        return delegate.getUrlProtocol(input)
    }

    /**
     * The URL formatting that dozens of names above end in; what it returns is decided entirely by
     * the SDK implementation.
     */
    override fun formatText(originUrl: String, basicProtocolIsHttps: Boolean, isRestApi: Boolean): String {
        return delegate.formatText(originUrl, basicProtocolIsHttps, isRestApi)
    }

    override fun normalizeUrl(text: String): String {
        return delegate.normalizeUrl(text)
    }

    override fun handleDeepLink(activity: MainActivity, text: String): Boolean {
        return delegate.handleDeepLink(activity, text)
    }

    override fun openUrl(fragment: Fragment, url: String) {
        delegate.openUrl(fragment, url)
    }

    override fun needsUrlReformat(originUrl: String): Boolean {
        return delegate.needsUrlReformat(originUrl)
    }

    /**
     * Target of formatDuration(Long).
     */
    override fun formatDate(date: Long): String {
        return delegate.formatDate(date)
    }

    override fun getUrlHost(originUrl: String): String {
        return delegate.getUrlHost(originUrl)
    }

    override fun getColorHex(color: Int): String {
        return delegate.getColorHex(color)
    }

    override fun setStatusBarTheme(context: Context, window: Window) {
        delegate.setStatusBarTheme(context, window)
    }

    override fun showKeyboard(context: Context, editText: EditText) {
        delegate.showKeyboard(context, editText)
    }

    /**
     * Four differently named functions above return this value.
     */
    override fun isLandscapeRequested(activity: Activity): Boolean {
        return delegate.isLandscapeRequested(activity)
    }

    override fun formatFileSize(size: Long): String {
        return delegate.formatFileSize(size)
    }

    override fun getFileFromUri(activity: BaseActivity, uri: Uri): File? {
        return delegate.getFileFromUri(activity, uri)
    }

    override fun openUrl(context: Context?, url: String) {
        delegate.openUrl(context, url)
    }

    override fun getMimeTypeFromPath(uri: String): String? {
        return delegate.getMimeTypeFromPath(uri)
    }

    override fun fadeOut(rootView: View) {
        delegate.fadeOut(rootView)
    }

    /**
     * formatDate(Date) ends here with the date's milliseconds.
     */
    override fun formatTimestamp(timestamp: Long): String {
        return delegate.formatTimestamp(timestamp)
    }

    override fun getMimeType(file: File): String {
        return delegate.getMimeType(file)
    }

    /** MD5 of the file's bytes (the upload requests send it as contentMd5). */
    fun getFileMd5(file: File): String = with(delegate as com.elrivan.bstage.sdk.core.common.ExtensionImp) { file.getMd5Hash() }

    override fun getDeviceInfo(): String {
        return delegate.getDeviceInfo()
    }

    override fun setGridSpacing(
        view: RecyclerView,
        toolbarId: Int,
        bottomInputId: Int,
        topOffsetDp: Int,
        bottomOffsetDp: Int,
        baseTopPadding: Int,
        basePaddingLeft: Int,
        basePaddingRight: Int,
        basePaddingBottom: Int,
        keyboardBottomOffsetDp: Int,
        floatingButtonId: Int,
        floatingButtonOffsetDp: Int
    ) {
        delegate.setGridSpacing(
            view,
            toolbarId,
            bottomInputId,
            topOffsetDp,
            bottomOffsetDp,
            baseTopPadding,
            basePaddingLeft,
            basePaddingRight,
            basePaddingBottom,
            keyboardBottomOffsetDp,
            floatingButtonId,
            floatingButtonOffsetDp
        )
    }

    /**
     * Target of setOnViewClickListener and View.oblAutoScale.
     */
    override fun setOnSafeClickListener(view: View, action: (View?) -> Unit) {
        delegate.setOnSafeClickListener(view, action)
    }

    override fun applySystemBarPadding(itemView: View) {
        delegate.applySystemBarPadding(itemView)
    }

    override fun fadeIn(itemView: View) {
        delegate.fadeIn(itemView)
    }


    override fun setFullScreenMode(window: Window) {
        delegate.setFullScreenMode(window)
    }

    override fun applyInsetsPadding(view: View, includeIme: Boolean) {
        delegate.applyInsetsPadding(view, includeIme)
    }

    /**
     * Takes whole seconds as an Int; the Long formatDuration above goes to formatDate instead.
     */
    override fun formatDuration(durationSeconds: Int): String {
        return delegate.formatDuration(durationSeconds)
    }

    override fun getTimeDifference(finalUTCDate: String, currentUTCDate: String): Long {
        return delegate.getTimeDifference(finalUTCDate, currentUTCDate)
    }

    override fun convertDpToPixels(activity: Context, value: Double): Int {
        return delegate.convertDpToPixels(activity, value)
    }

    /**
     * The Context-taking Int form; dpToPx(dp) without a context is a separate SDK call.
     */
    override fun dpToPx(context: Context, dp: Int): Int {
        return delegate.dpToPx(context, dp)
    }

    override fun openGoogleTranslate(context: Context) {
        delegate.openGoogleTranslate(context)
    }

    override fun restartApp(activity: Context) {
        delegate.restartApp(activity)
    }

    override fun getCacheFile(context: Context, parentFile: String, fileName: String): File {
        return delegate.getCacheFile(context, parentFile, fileName)
    }

    override fun setWindowTransparent(context: Context, window: Window) {
        delegate.setWindowTransparent(context, window)
    }

    /**
     * Returned by timezone().
     */
    override fun getGmtOffset(): String {
        return delegate.getGmtOffset()
    }

    override fun getCountryCode(context: Context): String {
        return delegate.getCountryCode(context)
    }

    override fun getStatusBarHeight(context: Context): Int {
        return delegate.getStatusBarHeight(context)
    }

    /**
     * parseExifData calls this, and getImageRotation asks delegate directly; both reach the same
     * SDK function.
     */
    override fun getRotationDegrees(path: String): Int {
        return delegate.getRotationDegrees(path)
    }

    override fun getShowNavigationBarConfig(activity: BaseBindingActivity<*>): Boolean {
        return delegate.getShowNavigationBarConfig(activity)
    }

    override fun vibrate(activity: AppCompatActivity) {
        delegate.vibrate(activity)
    }

    override fun areNotificationsEnabled(notificationManager: NotificationManagerCompat): Boolean {
        return delegate.areNotificationsEnabled(notificationManager)
    }

    override fun getTelephonyCountry(context: Context): String {
        return delegate.getTelephonyCountry(context)
    }

    override fun requestStoragePermission(activity: FragmentActivity) {
        delegate.requestStoragePermission(activity)
    }

    /**
     * isNetworkAvailable forwards here; unlike isNetworkUnavailable, this is not the access-token
     * check.
     */
    override fun isNetworkConnected(activity: FragmentActivity): Boolean {
        return delegate.isNetworkConnected(activity)
    }

    override fun getRequiredPermissions(): Array<String> {
        return delegate.getRequiredPermissions()
    }

    override fun getPlayServicesStatus(activity: FragmentActivity): Pair<*, *> {
        return delegate.getPlayServicesStatus(activity)
    }

    override fun registerPermissionLauncher(
        activity: AppCompatActivity,
        requestMultiplePermissions: ActivityResultContracts.RequestMultiplePermissions,
        callback: ActivityResultCallback<Map<String, Boolean>>
    ): ActivityResultLauncher<Array<String>>? {
        return delegate.registerPermissionLauncher(activity, requestMultiplePermissions, callback)
    }

    /**
     * Requests permissions and reports the outcome. An AppCompatActivity uses an activity-result
     * launcher from the SDK; any other context uses Dexter. function runs when all are granted.
     * function2 gets null from the launcher path when any is denied, and gets Dexter's token on
     * the rationale path.
     */
    fun checkPermission(
        context: Context,
        permissions: Array<String>,
        function: () -> Unit,
        function2: (PermissionToken?) -> Unit
    ) {
        if (context is AppCompatActivity) {
            // Activity용 로직
            val activity = context as AppCompatActivity

            val requestMultiplePermissions = ActivityResultContracts.RequestMultiplePermissions()
            val callback =
                ActivityResultCallback<Map<String, Boolean>> { result ->
                    if (result.values.all { it }) {
                        function.invoke()
                    } else {
                        function2.invoke(null)
                    }
                }
            // A new launcher is registered on every call.
            val launcher =
                delegate.registerPermissionLauncher(
                    activity,
                    requestMultiplePermissions,
                    callback
                )
            // When the SDK returns null, no request is made and neither callback runs.
            launcher?.apply {
                this.launch(permissions)
            }
        } else {
            Dexter.withContext(context).withPermissions(permissions.toList())
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                        // A partly denied report with no rationale calls neither function nor
                        // function2.
                        if (report?.areAllPermissionsGranted() == true) {
                            function.invoke()
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        requests: MutableList<PermissionRequest>?,
                        token: PermissionToken?
                    ) {
                        // The PermissionToken is passed on so the caller can continue or cancel
                        // the pending Dexter request.
                        function2.invoke(token)
                    }
                }).check()
        }
    }

    /**
     * Copies file into the public Downloads folder under Constants.Key.folderName, named msgid,
     * and returns the resulting File. From Android Q it inserts a MediaStore entry and streams the
     * bytes into it. If that insert returns null, or on older versions, it writes the file
     * directly and asks the media scanner to index it. Copy failures on the MediaStore path are
     * only logged, so a File is still returned.
     */
    fun saveFileToDownloads(
        context: Context,
        file: File,
        msgid: String
    ): File {
        //파일명으로 mimetype 가져오기
        val mime = getMimeTypeFromPath(msgid) ?: ""
        Extension.logScreenWithReset("save createFileFromFile = $mime | ${file.absolutePath}")

        var fnew: File? = null
        if (Build.VERSION.SDK_INT
            >= Build.VERSION_CODES.Q) {
            val resolver = context.contentResolver
            val collection = MediaStore.Files.getContentUri("external")

            val target = ContentValues()
            target.put(MediaStore.MediaColumns.DISPLAY_NAME, msgid)
            target.put(MediaStore.MediaColumns.MIME_TYPE, mime)
            // The path is relative to the volume root: the standard Download folder plus
            // folderName.
            target.put(
                MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + Constants.Key.folderName
            )
            // A null Uri skips the whole block, leaves fnew null and sends the save to the
            // direct-file fallback below.
            val fileUri = resolver.insert(collection, target)

            fileUri?.apply {
                var stream: java.io.InputStream? = null
                try {
                    stream = file.inputStream()
                    val localStream = resolver.openOutputStream(fileUri)
                    // Copies in 4096-byte chunks. A 10000-byte file is read as 4096, 4096 and 1808
                    // bytes, then read returns -1 and the loop ends.
                    val buffer = ByteArray(4 * 1024)
                    var read: Int
                    if (localStream != null) {
                        try {
                            while (true) {
                                read = stream.read(buffer)
                                if (read != -1) {
                                    localStream.write(buffer, 0, read)
                                } else {
                                    break
                                }
                            }
                            localStream.flush()
                        } catch (e: Exception) {
                            logScreenWithReset("save exception. = $e")
                        }
                    }
                    localStream?.close()
                } catch (e: Exception) {
                    logScreenWithReset("save exception = $e")
                } finally {
                    // The input stream is closed in finally, whether the copy succeeded or not.
                    stream?.close()
                }

                val filePath =
                    Environment.DIRECTORY_DOWNLOADS + File.separator + Constants.Key.folderName + File.separator + msgid
                // A default path relative to the volume, Download/<folderName>/<msgid>. It stays
                // the result if the query below returns no row.
                fnew = File(filePath)
                //download 폴더로 부터 path를 가져오려면
                val cursor: Cursor? = resolver.query(fileUri, null, null, null, null)
                if (cursor != null) {
                    // The DATA column holds the absolute path of the new entry; when a row comes
                    // back, fnew is replaced with that path.
                    val nameIndex: Int = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (cursor.moveToFirst()) {
                        val temp = cursor.getString(nameIndex)
                        fnew = File(temp)
                    }
                    cursor.close()
                }
                logScreenWithReset("save ok? = ${fnew?.absolutePath}")
                logScreenWithReset("save ok? = ${fnew?.exists()}")
            }
        }

        //처리하지 못한 파일들 예외처리
        if (fnew != null) {
            // Reached on the MediaStore path whenever the insert returned a Uri, even if copying
            // failed.
            return fnew
        } else {
            // Fallback for devices before Q, or after a failed insert: a direct path under the
            // public Downloads directory.
            val publicDownloadDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            )
            val downloadDir = File(publicDownloadDir, Constants.Key.folderName)
            val downloadFile = File(downloadDir, msgid)
            logScreenWithReset("downloadFile = ${downloadFile.absolutePath}")

            // Creates the folder and an empty target file first, then copyFile fills it.
            if (!downloadDir.exists()) downloadDir.mkdirs()
            if (!downloadFile.exists()) downloadFile.createNewFile()

            Extension.copyFile(file, downloadFile)

            //파일저장후 MediaScanner에 파일 저장되었다고 알림
            try {
                // Setting the modified time and scanning are best effort: an exception is only
                // logged, and downloadFile is still returned.
                downloadFile.setLastModified(System.currentTimeMillis())
                MediaScannerConnection.scanFile(
                    context, arrayOf(downloadFile.toString()), null, null
                )
            } catch (e: Exception) {
                logScreenWithReset("MediaScannerConnection exception = $e")
            }
            return downloadFile
        }
    }

    override fun getMediaCacheFile(
        context: Context,
        fileName: String
    ): Pair<Boolean, File> {
        return delegate.getMediaCacheFile(context, fileName)
    }

    override fun copyFile(src: File, dest: File) {
        // Used by the direct-file fallback of saveFileToDownloads.
        delegate.copyFile(src, dest)
    }

    override fun copyUriToFile(context: Context, uri: Uri, destFile: File) {
        delegate.copyUriToFile(context, uri, destFile)
    }

    override fun convertUtcToLocal(utcTime: String): String {
        return delegate.convertUtcToLocal(utcTime)
    }

    override fun parseDate(value: String): Date? {
        return delegate.parseDate(value)
    }

    /**
     * parseDateToMillis and toDate both end here.
     */
    override fun parseTimeMillis(date: String): Long {
        return delegate.parseTimeMillis(date)
    }

    override fun getUsableScreenHeight(activity: BaseActivity): Int {
        return delegate.getUsableScreenHeight(activity)
    }

    override fun openGoogleTranslate(fragment: Fragment) {
        delegate.openGoogleTranslate(fragment)
    }

    override fun calculateImageSize(imageWidth: Int, imageHeight: Int): Size {
        return delegate.calculateImageSize(imageWidth, imageHeight)
    }

    override fun hideKeyboard(context: Context, editText: EditText) {
        delegate.hideKeyboard(context, editText)
    }

    override fun applyGlideTransform(
        requestBuilder: RequestBuilder<*>,
        cornerRadius: Int
    ): RequestBuilder<*> {
        // The Glide helpers above all end in the SDK's applyGlideTransform, whether through this
        // override or the generic form, with their size passed as cornerRadius.
        return delegate.applyGlideTransform(requestBuilder, cornerRadius)
    }

    override fun observeLiveData(
        liveData: LiveData<*>,
        lifecycleOwner: LifecycleOwner,
        observer: Observer<*>
    ) {
        delegate.observeLiveData(liveData, lifecycleOwner, observer)
    }

    override fun setThreeColumnGridSpacing(spacing: Int, view: RecyclerView) {
        delegate.setThreeColumnGridSpacing(spacing, view)
    }

    override fun addItemSpacing(
        view: RecyclerView,
        spacing: Int,
        count: Int
    ) {
        delegate.addItemSpacing(view, spacing, count)
    }

    override fun setWindowTransparent(activity: BaseBindingActivity<*>) {
        delegate.setWindowTransparent(activity)
    }

    override fun copyToClipboard(context: Context, text: String) {
        delegate.copyToClipboard(context, text)
    }

    override fun getResizedImageUrl(size: Int, originUrl: String): String {
        return delegate.getResizedImageUrl(size, originUrl)
    }

    override fun getDimensionRatio(ratio: String, isVideo: Boolean): String {
        return delegate.getDimensionRatio(ratio, isVideo)
    }

    override fun isFirstLaunch(): Boolean {
        return delegate.isFirstLaunch()
    }

    override fun copyText(context: Context, text: String) {
        delegate.copyText(context, text)
    }

    override fun parseAspectRatio(text: String): Float {
        return delegate.parseAspectRatio(text)
    }

    /**
     * doCheckAppVersion compares these results with 161000.
     */
    override fun parseVersionCode(name: String): Int {
        return delegate.parseVersionCode(name)
    }

    /**
     * Target of highlight and createOpenAppStoreString.
     */
    override fun applyKoreanParticles(word: String, text: String): String {
        return delegate.applyKoreanParticles(word, text)
    }

    override fun setButtonStyle(button: Button, brandColor: String, textColor: String) {
        delegate.setButtonStyle(button, brandColor, textColor)
    }

    override fun getNetworkType(context: Context): String {
        return delegate.getNetworkType(context)
    }

    /**
     * Button.setButtonColors forwards here.
     */
    override fun setButtonColors(button: Button, brandColor: String, textColor: String) {
        delegate.setButtonColors(button, brandColor, textColor)
    }

    override fun getDeviceFontSize(configuration: Configuration): String {
        return delegate.getDeviceFontSize(configuration)
    }

    override fun formatCount(count: Int): String {
        return delegate.formatCount(count)
    }

    override fun setOnTouchCallback(view: View, action: (View?) -> Unit) {
        delegate.setOnTouchCallback(view, action)
    }

    @Throws(IOException::class)
    override fun saveBitmapToFile(
        bitmap: Bitmap,
        context: Context,
        mimeType: String,
        file: File
    ): File {
        return delegate.saveBitmapToFile(bitmap, context, mimeType, file)
    }

    /**
     * Same SDK call as isTablet, made directly rather than through the override.
     */
    fun isTabletDevice(context: Context): Boolean {
        return delegate.isTablet(context)
    }
}
