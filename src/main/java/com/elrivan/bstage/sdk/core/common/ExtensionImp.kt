/*
 * Collects Android helpers behind ExtensionInterface: system bar and window styling, dp and pixel
 * conversion, URL and text formatting, Korean particle selection, copying content URIs and
 * downloads into the app cache, network and device queries, RecyclerView decoration resets and
 * touch wrappers. Many overrides only forward to a Context, View, Activity or String extension
 * function of the same name. Those extensions carry @JvmName because their JVM signature would
 * otherwise clash with the override. Files are written under cacheDir in "upload-image" (picked
 * media) and "media-cache" (downloads), and getMediaCacheFile and getCacheFile resolve the same
 * paths. Debug text goes through logScreenWithReset into setScreenName and BmfLog.logError, and
 * build flags come from BmfSdkManager, some decrypted with AesUtil.
 */
package com.elrivan.bstage.sdk.core.common

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.media.ExifInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.OpenableColumns
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Size
import android.util.TypedValue
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.doOnAttach
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import compat.disableNavigationBarContrast
import app.callback3.InsetsPaddingListener
import ads.PermissionConsentCallback

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.browser.ui.base.BaseBindingActivity
import com.elrivan.bstage.browser.ui.main.MainActivity
import com.elrivan.bstage.sdk.core.BmfSdkManager
import com.elrivan.bstage.sdk.core.common.touch.DoubleTabGestureListener
import com.elrivan.bstage.sdk.core.common.touch.SingleDoubleTabGestureListener
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.WindowInsetsController
import androidx.activity.result.ActivityResultCallback

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

import kotlin.math.abs

/**
 * Keeps no fields; each call reads only the context, window, view or build config it is passed, so
 * one instance can serve every caller.
 */
class ExtensionImp : ExtensionInterface {

    /**
     * Lays the decor view out with legacy system UI flags chosen by night mode, then makes the
     * status bar transparent; getSystemUiFlags returns the same two values.
     */
    override fun setWindowTransparent(context: Context, window: Window) {

        // The two values differ only in bit 0x2000, which is set only when the device is not in
        // night mode.
        var flags = if (context.isDarkMode()) {
            0x00000500
        } else {
            0x00002500
        }

        // Assigns the whole value, so any systemUiVisibility flags set earlier on this decor view
        // are dropped.
        window.decorView.systemUiVisibility = flags

        /** 상태바 색상 지정 (트랜스패런시) */
        window.attributes.also { attributes ->
            attributes.flags = attributes.flags and 0x04000000.inv()
            // Clears bit 0x04000000 in the window flags, and writing the params back is what makes
            // the window apply the change; editing the returned object alone is not enough.
            window.attributes = attributes
        }
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun isDarkMode(context: Context): Boolean = context.isDarkMode()

    @JvmName("isDarkModeOn") fun Context.isDarkMode(): Boolean {
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Creates dir if needed and writes the bitmap into dir/fileName, overwriting any file of that
     * name. The returned File may be empty or absent when opening or compressing failed, because
     * those errors are only printed.
     */
    override fun saveBitmapToFile(bitmap: Bitmap, context: Context, fileName: String, dir: File): File {
        if (!dir.exists()) {
            dir.mkdirs()
        }

        // filename에 해당하는 name으로 새로운 파일을 생성한다.
        val file = File(dir, fileName)

        var outputStream: OutputStream? = null

        try {
            outputStream = FileOutputStream(file)
            // Always JPEG at quality 80, whatever extension fileName carries.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
            outputStream.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing in finally releases the stream on both paths; a failure in close itself is
            // not caught and reaches the caller.
            outputStream?.close()
        }
        return file
    }

    override fun convertDpToPixels(activity: Context, value: Double): Int = activity.convertDpToPixels(value)

    @JvmName("convertDpToPixelsOn") fun Context.convertDpToPixels(dp: Double): Int {
        // Adding 0.5 before toInt rounds to the nearest pixel for positive values, e.g. 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        val pixels = dp * resources.displayMetrics.density + 0.5
        return pixels.toInt()
    }

    /**
     * Builds "#rrggbb" in lowercase hex and drops alpha, e.g. 0xFF0A0B0C gives "#0a0b0c". Each
     * channel below 16 gets a leading zero so the string is always seven characters.
     */
    override fun getColorHex(color: Int): String {
        var rednew: String = Integer.toHexString(Color.red(color))
        var greennew: String = Integer.toHexString(Color.green(color))
        var bluenew: String = Integer.toHexString(Color.blue(color))

        if (rednew.length == 1) {
            rednew = "0$rednew"
        }
        if (greennew.length == 1) {
            greennew = "0$greennew"
        }
        if (bluenew.length == 1) {
            bluenew = "0$bluenew"
        }

        return "#$rednew$greennew$bluenew"
    }

    override fun dpToPx(context: Context, dp: Int): Int {
        // Truncates instead of rounding, so 10 dp at density 2.75 gives 27 here but 28 from
        // convertDpToPixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
    }

    /**
     * Takes the country of the first configured locale and upper-cases it; a locale with no
     * country gives an empty string.
     */
    override fun getCountryCode(context: Context): String {
        val locales = context.resources.configuration.locales
        val country = if (locales.size() > 0) {
            locales.get(0).country
        } else {
            @Suppress("DEPRECATION")
            context.resources.configuration.locale.country
        }
        // Locale.ROOT keeps the case mapping independent of the device language.
        return country.uppercase(Locale.ROOT)
    }

    override fun getDisplayWidth(activity: Context): Int = activity.getDisplayWidth()

    @JvmName("getDisplayWidthOn") fun Context.getDisplayWidth(): Int {
        return resources.displayMetrics.widthPixels
    }

    override fun isFirstLaunch(): Boolean {
        // True for dev or qa builds, or when the decrypted buildType equals a second decrypted
        // constant; both decryptions run on every call.
        return isDevBuild() || AesUtil.getInstance().decrypt(BmfSdkManager.getBuildConfig().buildType) == AesUtil.getInstance().decrypt("yUJp13cCR1QJNu7KnEymFA==")
    }

    override fun isTablet(context: Context): Boolean {
        // True for LARGE and XLARGE screen layout sizes only; NORMAL, SMALL and UNDEFINED give
        // false.
        return ((context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_XLARGE) or (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_LARGE))
    }

    /**
     * Forces alpha to 1 first so the 300 ms fade always starts fully visible. The view ends at
     * alpha 0 but keeps its visibility and still takes touches.
     */
    override fun fadeOut(itemView: View) {
        itemView.alpha = 1f
        val alphaAnimation: ObjectAnimator = ObjectAnimator.ofFloat(itemView, "alpha", 1f, 0f)
        alphaAnimation.duration = 300
        val animation = AnimatorSet()
        animation.play(alphaAnimation)
        alphaAnimation.start()
    }

    override fun getLanguage(): String {
        // Returns only the language subtag of the default locale, so "ko-KR" gives "ko" and
        // "zh-Hant-TW" gives "zh". applyKoreanParticles compares this value with "ko".
        val sId = Locale.getDefault().toLanguageTag()
        val temp = sId.split("-")
        return if (temp.isNotEmpty())
            temp[0]
        else
            Locale.getDefault().language
    }

    /** The language subtag getLanguage gives, as a property. */
    @get:JvmName("languageValue")
    val language: String get() = getLanguage()

    /**
     * Mirror of fadeOut: alpha is reset to 0 and animated to 1 over 300 ms.
     */
    override fun fadeIn(itemView: View) {
        itemView.alpha = 0f
        val animation = AnimatorSet()
        ObjectAnimator.ofFloat(itemView, "alpha", 0f, 1f).apply {
            duration = 300
            animation.play(this)
            start()
        }
    }

    override fun applyInsetsPadding(view: View, includeIme: Boolean) {
        // Sets InsetsPaddingListener as the view's insets listener, replacing any listener already
        // set on it.
        ViewCompat.setOnApplyWindowInsetsListener(view, InsetsPaddingListener(includeIme))
    }

    override fun applySystemBarPadding(rootView: View) {
        // Replaces the view's padding with the system bar insets on every insets pass, so padding
        // set earlier in XML or code is lost.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
    }

    /**
     * Gives the screen height minus status and navigation bars, using window metrics on API 30 and
     * up and dimen resources below.
     */
    override fun getUsableScreenHeight(activity: BaseActivity): Int {
        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
            // getInsetsIgnoringVisibility subtracts the bars even while they are hidden, so the
            // value does not change when full screen mode is turned on.
            windowMetrics.bounds.height() - insets.bottom - insets.top
        } else {
            @Suppress("DEPRECATION") val size = DisplayMetrics().also { display -> windowManager.defaultDisplay.getRealMetrics(display) }
            // Before R, the status bar dimen (getStatusBarHeight) and the navigation bar dimen
            // (getNavigationBarHeight) are subtracted from the real display height.
            size.heightPixels - getStatusBarHeight(activity) - activity.getNavigationBarHeight()
        }
    }

    /**
     * Compares the app's usable display size with the real display size; whichever axis is short
     * is taken as the navigation bar.
     */
    override fun getNavigationBarSize(activity: BaseBindingActivity<*>): Point {
        @Suppress("DEPRECATION")
        val appDisplay = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val appUsableSize = Point()
        @Suppress("DEPRECATION")
        appDisplay.getSize(appUsableSize)

        @Suppress("DEPRECATION")
        val realDisplay = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val realScreenSize = Point()
        @Suppress("DEPRECATION")
        realDisplay.getRealSize(realScreenSize)

        // A narrower usable width means a side navigation bar, e.g. real 2400x1080 and usable
        // 2274x1080 gives Point(126, 1080).
        if (appUsableSize.x < realScreenSize.x) {
            return Point(realScreenSize.x - appUsableSize.x, appUsableSize.y)
        }
        // A shorter usable height means a bottom bar, e.g. real 1080x2400 and usable 1080x2274
        // gives Point(1080, 126).
        if (appUsableSize.y < realScreenSize.y) {
            return Point(appUsableSize.x, realScreenSize.y - appUsableSize.y)
        }
        // No difference on either axis gives Point(0, 0).
        return Point()
    }

    override fun dpToPx(dp: Int): Int {
        // Uses the system resources instead of a context, so any per-context density or
        // configuration override is ignored; the result is truncated.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()
    }

    /**
     * Turns on edge-to-edge drawing and paints the navigation area with R.color.mode_bg_base, then
     * picks status bar icon contrast from that color. On API 35 and up it paints through an
     * overlay view; below that it sets navigationBarColor.
     */
    override fun setStatusBarTheme(context: Context, window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and up, bars hidden later come back only transiently after a swipe.
            window.insetsController?.let { it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE }
        }

        // 테마 색상 (isDarkMode와 무관)
        val themeColor = window.context.getColor(R.color.mode_bg_base)

        // Edge-to-Edge 활성화
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // 시스템 바 배경 그리기 설정
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // Android 10 (API 29) 이상에서 네비게이션바 대비 비활성화
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.disableNavigationBarContrast()
        }

        // API 35 (Android 15) 이상에서는 디바이스 네비게이션 바 색상을 수동 적용
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {

            // 1. DecorView와 content 뷰 (없으면 DecorView)
            val decorView = window.decorView as ViewGroup
            // Falls back to the decor view when no content view exists yet; the insets listener
            // then goes on the decor view itself.
            val contentView = decorView.findViewById<ViewGroup>(android.R.id.content) ?: decorView

            // 2. 하단에 직접 오버레이 시킬 Bar 뷰 생성
            val navBarOverlay = View(decorView.context).apply {
                // Zero size keeps the overlay invisible until the first insets pass gives it a
                // height.
                layoutParams = ViewGroup.LayoutParams(0, 0)
                setBackgroundColor(themeColor)
            }

            // 3. 생성된 뷰를 DecorView에 붙입니다.
            decorView.addView(navBarOverlay)

            // Replaces any insets listener already on the content view. Each call to
            // setStatusBarTheme also adds a further overlay view to the decor view.
            ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets ->
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

                // 오버레이 영역의 높이를 시스템 하단 여백 크기에 동기화
                navBarOverlay.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    systemInsets.bottom, Gravity.BOTTOM
                )
                // Insets are passed on unconsumed so the content views still get them.
                insets
            }

            // 4. 뷰가 윈도우에 붙은 뒤 insets 재적용 요청
            if (decorView.isAttachedToWindow) {
                // Insets are only dispatched to attached views, so the request is sent now or
                // deferred until the content view attaches.
                ViewCompat.requestApplyInsets(contentView)
            } else {
                contentView.doOnAttach { ViewCompat.requestApplyInsets(it) }
            }
        } else {
            // API 35 미만 버전에서의 네비게이션 바 색상 설정
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // Same two steps as above the version check; repeating them has no extra effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            @Suppress("DEPRECATION")
            window.navigationBarColor = themeColor
        }

        // 상태바/네비게이션바 아이콘 색상 설정 (밝기에 따라)
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        // Only status bar icons are switched, to dark icons when isLightColor reports the theme
        // color as light; navigation bar icon appearance is left as it was.
        val isLightBackground = EdgeToEdgeExtension.isLightColor(themeColor)
        insetsController.isAppearanceLightStatusBars = isLightBackground
    }

    /**
     * Hides both status and navigation bars; on API 30 and up a swipe brings them back for a
     * moment.
     */
    override fun setFullScreenMode(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
            // Returns early so the legacy flags below are not also applied on newer devices.
            return
        }
        // Below API 30 the whole systemUiVisibility value is replaced by this fixed set of flags.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = 5894
    }

    override fun getSystemUiFlags(context: Context?): Int {

        // The !! throws a NullPointerException for a null context, even though the parameter type
        // accepts null.
        return if (context!!.isDarkMode()) {
            (0x00000500)
        } else {
            (0x00002500)
        }
    }

    override fun getNavigationBarHeight(act: Context): Int = act.getNavigationBarHeight()

    @JvmName("getNavigationBarHeightOn") fun Context.getNavigationBarHeight(): Int {
        // Reads the platform dimen for the bar height, which does not depend on whether the bar is
        // shown right now; 0 when the resource is missing.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    override fun setWindowTransparent(activity: BaseBindingActivity<*>) {
        setWindowTransparent(activity, activity.window)
    }

    /**
     * Uses the platform config_showNavigationBar flag when it exists; otherwise a device missing
     * either a hardware back or home key is taken to have an on-screen bar.
     */
    override fun hasNavigationBar(activity: BaseBindingActivity<*>): Boolean {
        val id = activity.resources.getIdentifier("config_showNavigationBar", "bool", "android")
        return if (id > 0) {
            activity.resources.getBoolean(id)
        } else {    // Check for keys
            val hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
            val hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME)
            !hasBackKey || !hasHomeKey
        }
    }

    override fun getShowNavigationBarConfig(activity: BaseBindingActivity<*>): Boolean {
        val id = activity.resources.getIdentifier("config_showNavigationBar", "bool", "android")
        // No fallback here: when the resource is missing, id is 0 and getBoolean throws
        // Resources.NotFoundException.
        return activity.resources.getBoolean(id)
    }

    override fun isLandscapeRequested(activity: Activity): Boolean = activity.isLandscapeRequested()

    @JvmName("isLandscapeRequestedOn") fun Activity.isLandscapeRequested(): Boolean {
        // Matches only the exact SCREEN_ORIENTATION_LANDSCAPE value, so sensor or reverse
        // landscape requests return false.
        return requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun getHeightWithNavigationBar(activity: BaseBindingActivity<*>): Int {
        // Adds the navigation bar dimen to the display height of the current configuration,
        // whether or not that height already includes the bar.
        return activity.resources.displayMetrics.heightPixels + activity.getNavigationBarHeight()
    }

    /**
     * Returns the platform status bar dimen in pixels, or 0 when that resource does not exist.
     */
    override fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    override fun logEvent(context: Context, eventName: String, vararg analyticsDataInfo: AnalyticsData) =
        context.logEvent(eventName, *analyticsDataInfo)

    /**
     * Builds a Bundle from the given pairs, choosing the put method from the runtime type of each
     * value.
     */
    @JvmName("logEventOn") fun Context.logEvent(event: String, vararg value: AnalyticsData?) {
        if (value.isNotEmpty()) {
            Bundle().apply {
                value.forEach bundle@{
                    // Null entries are skipped without ending the loop.
                    val data = it ?: return@bundle
                    when (data.value) {
                        is Boolean -> putBoolean(data.key, data.value as Boolean)
                        is Int -> putInt(data.key, data.value as Int)
                        is Long -> putLong(data.key, data.value as Long)
                        is Float -> putFloat(data.key, data.value as Float)
                        is Double -> putDouble(data.key, data.value as Double)
                        else -> putString(data.key, data.value.toString())
                    }
                }
            }
        }
    }

    override fun getTranslucentBlack(transparency: Float): Int {
        // Maps transparency 0..1 to alpha 255..0, e.g. 0.5 gives 255 - 127 = 128.
        val alpha = 255 - (transparency * 255).toInt()
        // Alpha is floored at 1, so transparency 1 or above still gives a nearly invisible black
        // instead of alpha 0 or a negative value.
        return Color.argb(if (alpha < 1) 1 else alpha, 0, 0, 0)
    }

    /**
     * Converts dp with the system display metrics and truncates toward zero, e.g. 10.9 dp at
     * density 1.0 gives 10.
     */
    override fun roundToPixels(value: Double): Int {
        val resources = Resources.getSystem()
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value.toFloat(),
            resources.displayMetrics
        )
        return px.toInt()
    }

    override fun getUserId(context: Context): String {
        // Reads the Settings.Secure ANDROID_ID for this app and device; getAndroidId below reads
        // the same value.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Returns true at the first sign of a rooted device: test-keys in the build tags, a known su
     * or superuser file, or a runnable su command. It reports false only when all checks fail.
     */
    override fun isConnectedToWifi(): Boolean {
        // Build.TAGS holds the build signing tags; a test-keys tag is taken as a sign of a
        // non-release build.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true
        }

        /** 일반적으로 확인하는 루팅 파일 */
        try {
            if (File("/system/app/Superuser.apk").exists()) {
                return true
            }
        } catch (e: Exception) {
        }

        /** 루팅과 관련된 실행 파일 */
        val rootingFiles = arrayOf(
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/system/xbin/.ext",
            "/system/bin/.ext",
            "/system/app/su.apk",
            "/system/app/Superuser.apk",
            "/data/data/com.noshufou.android.su",
            "/system/usr/su-backup",
            "/system/bin/.ext/.su",
            "/system/xbin/mu",
            "/system/sbin/su",
            "/system/su")

        // Each path is tested on its own, so an error on one path does not stop the remaining
        // checks.
        for (i in rootingFiles.indices) {
            try {
                if (File(rootingFiles[i]).exists()) {
                    return true
                }
            } catch (e: java.lang.Exception) {
                // skip
            }
        }

        /** su 명령 실행 가능 여부 */
        try {
            // Launching su at all counts as root; the process is destroyed right away, and an
            // exception, typically because no su binary exists, gives false.
            Runtime.getRuntime().exec("su").destroy()
        } catch (e: java.lang.Exception) {
            return false
        }
        return true
    }

    /**
     * True only when apiConstants is set, originUrl contains its base URL as a substring and URL
     * reformatting is enabled in the build config.
     */
    override fun needsUrlReformat(originUrl: String): Boolean {
        var isNeedUrlReformat = false
        BmfSdkManager.getInstance().apiConstants?.apply {
            if (originUrl.contains(getBaseUrl()) && BmfSdkManager.getBuildConfig().isUrlReformatEnabled) {
                isNeedUrlReformat = true
            }
        }
        return isNeedUrlReformat
    }

    override fun formatText(originUrl: String, isNeedIncludeLs: Boolean, isNeedParseEnable: Boolean): String {
        return try {
            val url = URL(originUrl)

            var baseUrl = "${url.protocol}://${url.authority}"

            // When isNeedIncludeLs is true, or reformatting does not apply, the result is just
            // protocol and authority.
            if (isNeedIncludeLs != true && BmfSdkManager.getBuildConfig().isUrlReformatEnabled && needsUrlReformat(originUrl)) {
                url.path?.let { path ->
                    val normalizedPath = if (path.startsWith("/")) path.substring(1) else path
                    val pathSegments = normalizedPath.split("/")
                    // Paths with fewer than three segments add nothing. For a path /x/y/z/w,
                    // isNeedParseEnable gives "/svc/y/z", which replaces the first segment, and
                    // otherwise gives "/x/y/z".
                    if (pathSegments.size >= 3) {
                        val basePath = if (isNeedParseEnable) {
                            "/svc/${pathSegments[1]}/${pathSegments[2]}"
                        } else {
                            "/${pathSegments[0]}/${pathSegments[1]}/${pathSegments[2]}"
                        }
                        baseUrl = "$baseUrl$basePath"
                    }
                }
            }
            baseUrl
        } catch (e: Exception) {
            ""
        }
    }

    override fun normalizeUrl(s: String): String {
        return try {
            val url = URL(s)
            var baseUrl = "${url.protocol}://${url.authority}"
            url.path?.let { path ->
                val normalizedPath = if (path.startsWith("/")) path.substring(1) else path
                baseUrl = "$baseUrl/$normalizedPath"
            }
            baseUrl
        } catch (e: Exception) {
            // Input that URL cannot parse is returned unchanged rather than as an empty string.
            s
        }
    }

    override fun getUrlProtocol(originUrl: String): String {
        return try {
            val url = URL(originUrl)
            url.protocol
        } catch (e: Exception) {
            ""
        }
    }

    override fun getUrlHost(originUrl: String): String {
        return try {
            val url = URL(originUrl)
            url.host
        } catch (e: Exception) {
            ""
        }
    }

    override fun formatFileSize(bytes: Long): String {
        // Groups thousands using the default locale's separators, e.g. 1234567 gives "1,234,567"
        // in an English locale.
        return DecimalFormat("#,###").format(bytes).toString()
    }

    /**
     * Only devices below API 33 need READ_EXTERNAL_STORAGE; from API 33 up an empty array is
     * returned, so there is nothing to request.
     */
    override fun getRequiredPermissions(): Array<String> {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                arrayOf()
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arrayOf()
            }
            else -> arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Registers a multi-permission launcher that removes itself after delivering its first result,
     * so each returned launcher is good for one launch.
     */
    override fun registerPermissionLauncher(
        activity: AppCompatActivity,
        permissionContracts: ActivityResultContracts.RequestMultiplePermissions,
        callback: ActivityResultCallback<Map<String, Boolean>>
    ): ActivityResultLauncher<Array<String>>? {
        // 결과 콜백 안에서 등록된 launcher를 해제하기 위해 참조를 보관
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // A random key gives every registration its own entry in the registry. Registering without
        // a lifecycle owner means nothing removes it automatically, which is why the callback
        // unregisters it.
        val registered = activity.activityResultRegistry.register(/* key = */ UUID.randomUUID().toString(),
            /* contract = */ permissionContracts) { result ->
            callback.onActivityResult(result)
            launcher?.unregister()
        }
        // Assigned after register returns; the callback only runs after a launch, by which time
        // launcher is set.
        launcher = registered
        return registered
    }

    /**
     * True when the active network uses Wi-Fi, cellular, Ethernet or Bluetooth transport. A
     * network with only another transport, such as VPN alone, gives false, and internet
     * reachability is not checked.
     */
    override fun isNetworkConnected(activity: FragmentActivity): Boolean {
        val connectivityManager =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
            else -> false
        }
    }

    /**
     * Only shows the R.string.p00030 message as a short toast; no permission request is made here.
     */
    override fun requestStoragePermission(activity: FragmentActivity) {
        Toast.makeText(
            activity, activity.getString(R.string.p00030), Toast.LENGTH_SHORT
        ).show()
    }

    override fun hasAccessToken(): Boolean {
        return BmfSdkManager.getBuildConfig().accessToken.let {
            // True only when the build config access token is non-null and non-empty.
            !(it?.isNullOrEmpty() ?: true)
        }
    }

    /**
     * False when notifications are off for the app, and also when any single channel has
     * importance NONE. With no channels at all, the app-level setting decides.
     */
    override fun areNotificationsEnabled(notificationManager: NotificationManagerCompat) : Boolean {
        with(notificationManager) {
            if (areNotificationsEnabled()) {
                val blockedChannel = notificationChannels.firstOrNull { it.importance == NotificationManager.IMPORTANCE_NONE }
                return blockedChannel == null
            }
            return false
        }
    }

    override fun setButtonColors(
        button: Button,
        brandColor: String,
        textColor: String
    ) {

        // 1. 버튼 색상 (ColorStateList 사용)
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_pressed))
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // color without its leading "#".
        val colors = intArrayOf(ColorUtils.setAlphaComponent(Color.parseColor(brandColor), 255), ColorUtils.setAlphaComponent(Color.parseColor(brandColor), 64), ColorUtils.setAlphaComponent(Color.parseColor(brandColor), 208))
        button.backgroundTintList = ColorStateList(states, colors)

        // 2. 버튼 텍스트
        button.setTextColor(Color.parseColor(textColor))
    }

    /**
     * The Boolean from the gesture detector is dropped; action always receives the view itself.
     */
    override fun setOnTouchCallback(view: View, action: (View?) -> Unit) = view.setOnTouchCallback { action(view) }

    @JvmName("setOnTouchCallbackOn") fun View.setOnTouchCallback(mTouchCallback: (Boolean) -> Unit) {
        val gestureDetector = GestureDetectorCompat(context, DoubleTabGestureListener())
        // Replaces any existing touch listener and returns true for every event, so the view's own
        // click and long-click handling no longer runs.
        setOnTouchListener { _, event ->
            mTouchCallback(gestureDetector.onTouchEvent(event))
            true
        }
    }

    /**
     * Turns "major.middle.minor[_suffix]" into an Int with the middle and minor parts padded to
     * two digits, e.g. "1.2.3_beta" gives "1" + "02" + "03" = 10203. Any parse error, including
     * fewer than three parts, gives -1.
     */
    override fun parseVersionCode(versionName: String): Int {

        var result = -1
        try {

            logScreenWithReset("versionName = $versionName")

            val split_1 = (versionName ?: "").split("_")

            val version = split_1[0]

            logScreenWithReset("version = $version")

            val split_2 = version.split(".")

            val split_major = split_2[0]
            // Parts above 99 are not clipped, so "1.100.3" gives 110003, which sorts above "2.0.0"
            // (20000).
            val split_middle = String.format("%02d", split_2[1].toInt())
            val split_minor = String.format("%02d", split_2[2].toInt())

            result = Integer.parseInt("$split_major$split_middle$split_minor")

            logScreenWithReset("versionInt = $result")
        } catch (e: Exception) {
        }

        return result
    }

    /**
     * Adds ",width=size,height=size" to each path segment containing "metadata=", only for URLs
     * containing "/cdn-cgi/image/". An empty input gives "", and any other URL is returned
     * unchanged.
     */
    override fun getResizedImageUrl(size: Int, originUrl: String): String {

        if (originUrl.isNullOrEmpty()) {
            return ""
        }

        if (!originUrl.contains("/cdn-cgi/image/")) {
            return originUrl
        }

        return try {

            // Splitting on "/" keeps empty segments, so "//" after the scheme survives the rejoin.
            val split = originUrl.split("/")

            var finalImageUrl: String = ""

            for (i in split.indices) {
                if (i > 0) {
                    finalImageUrl += "/"
                }
                // A segment "metadata=keep" with size 300 becomes
                // "metadata=keep,width=300,height=300".
                finalImageUrl += if (split[i].contains("metadata=")) {
                    "${split[i]},width=${size},height=${size}"
                } else {
                    split[i]
                }
            }

            logScreenWithReset("original Url = $originUrl")
            logScreenWithReset("final    Url = $finalImageUrl")
            return finalImageUrl
        } catch (e: Exception) {
            originUrl
        }
    }

    /**
     * For each occurrence of other in imageUrl that is directly followed by a dual particle marker
     * such as "을/를", replaces the marker with the form chosen by appendKoreanParticle. Only a "ko"
     * language changes the text.
     */
    override fun applyKoreanParticles(other: String, imageUrl: String): String {

        val sufList = arrayOf("을/를", "은/는", "이/가", "와/과", "으로/로")

        return try {

            // Non-Korean languages return the text untouched, markers included.
            if (getLanguage() != "ko") {
                return imageUrl
            }

            var index = imageUrl.indexOf(other, 0)
            var returnString = imageUrl
            while (index != -1) {
                logScreenWithReset("index = $index")

                for (suf in sufList) {

                    // minOf keeps the slice inside the string when the match sits near the end, so
                    // a short tail just fails the comparison instead of throwing.
                    val removedSubString = returnString.substring(index + other.length, minOf(returnString.length, index + other.length + suf.length))
                    logScreenWithReset(removedSubString)

                    if (removedSubString == suf) {

                        val newSuf = appendKoreanParticle(other, removedSubString)

                        var firstPart = if (index == 0) {
                            ""
                        } else {
                            returnString.substring(0, index)
                        }

                        val subString = returnString.substring(index + other.length + removedSubString.length)
                        // e.g. other "사과" in "사과을/를 먹다" becomes "사과를 먹다", because 사과 ends without
                        // a final consonant.
                        returnString = "${firstPart}$newSuf$subString"

                        logScreenWithReset("result = $returnString / index = $index")
                        break
                    }
                }
                // Searching again from index + 1 of the rewritten string finds the next
                // occurrence; text after a replacement has shifted, but the replaced marker is
                // gone, so it is not matched twice.
                index = returnString.indexOf(other, index + 1)
            }

            returnString
        } catch (e: Exception) {
            imageUrl
        }
    }

    /**
     * Reads utcTime as UTC and prints the same pattern in the device time zone, e.g. 00:00:00.000
     * UTC becomes 09:00:00.000 in a UTC+9 zone. Input must include milliseconds.
     */
    override fun convertUtcToLocal(utcTime: String): String {
        val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
        fmt.timeZone = TimeZone.getTimeZone("UTC")
        var date: Date? = null

        try {
            date = fmt.parse(utcTime)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val outputFmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
        outputFmt.timeZone = TimeZone.getDefault()
        // A failed parse leaves date null, so the !! throws here; callers such as
        // getTimeDifference catch that.
        return outputFmt.format(date!!.time)
    }

    override fun parseDate(value: String): Date? = value.parseDate()

    @JvmName("parseDateOn") fun String.parseDate(): Date? {
        // No time zone is set, so the text is read in the device time zone, unlike
        // convertUtcToLocal.
        val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
        return try {
            fmt.parse(this)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun parseTimeMillis(date: String): Long {
        return try {
            // ISO_INSTANT needs a zone designator such as a trailing "Z"; text without one, or any
            // other parse error, gives -1.
            Date.from(Instant.from(DateTimeFormatter.ISO_INSTANT.withLocale(Locale.getDefault()).parse(date))).time
        } catch (e: Exception) {
            -1L
        }
    }

    /**
     * Counts calendar days in the device zone between the two UTC stamps, inclusive, so the same
     * day gives 1 and consecutive days give 2.
     */
    override fun getTimeDifference(finalUTCDate: String, currentUTCDate: String): Long {
        try {
            val final = convertUtcToLocal(finalUTCDate)
            val current = convertUtcToLocal(currentUTCDate)

            logScreenWithReset("getDateDiffDay>> $final | $current ||||| $finalUTCDate")
            // This pattern reads only the date prefix of the converted text and ignores the time
            // after it.
            val format = SimpleDateFormat("yyyy-MM-dd")
            val date1: Date = format.parse(current)
            val date2: Date = format.parse(final)

            // 86400000 is the number of milliseconds in a day; abs makes the argument order
            // irrelevant.
            val diffDay = abs(date1.time - date2.time) / (86400000) + 1
            logScreenWithReset("getDateDiffDay>> $diffDay")
            return diffDay
        } catch (e: Throwable) {
            return 0L
        }
    }

    /**
     * Formats a millisecond duration, e.g. 3725000 gives "1:02:05" and 65000 gives "01:05". Hours
     * are not padded and appear only when non-zero.
     */
    override fun formatDate(duration: Long): String {
        val seconds = (duration / 1000) % 60
        val minutes = ((duration / 1000) / 60) % 60
        val h = ((duration / 1000) / 60) / 60

        val str1 = String.format("%02d", minutes)
        val str2 = String.format("%02d", seconds)

        return if (h > 0) {
            "$h:$str1:$str2"
        } else {
            str1 + ":" + str2
        }
    }

    /**
     * Writes screenName with activityName as its tag through BmfLog.logError; a null activityName
     * becomes the string "null".
     */
    override fun setScreenName(activityName: String?, screenName: String) {
        BmfLog.logError(activityName.toString(), screenName)
    }

    override fun setThreeColumnGridSpacing(spacing: Int, view: RecyclerView) {

        // Passes 3 to the constructor and then also assigns spanCount 3 and the spacing.
        val deco = GridSpacingItemDecoration(3)
        deco.also {
            it.spanCount = 3
            it.spacing = spacing
        }
        val cnt = view.itemDecorationCount
        // Removing from the last index down keeps every remaining index valid; all existing
        // decorations are dropped, not only spacing ones.
        for (i in cnt - 1 downTo 0) {
            view.removeItemDecorationAt(i)
        }
        view.addItemDecoration(deco)
    }

    /**
     * Replaces every decoration on the RecyclerView with one ItemDecorationSpacing built from
     * spacing and count.
     */
    override fun addItemSpacing(view: RecyclerView, spacing: Int, count: Int) {

        val deco = ItemDecorationSpacing(spacing, count)
        val cnt = view.itemDecorationCount
        for (i in cnt - 1 downTo 0) {
            view.removeItemDecorationAt(i)
        }
        view.addItemDecoration(deco)
    }

    /**
     * Replaces every decoration on the RecyclerView with one GridItemDecorationSpacing built from
     * the given grid size, margins, gaps and content-only values.
     */
    override fun setGridSpacing(view: RecyclerView, gridSize: Int, top: Int, bottom: Int, start: Int, end: Int, horizontalSpace: Int, verticalSpace: Int, startContentOnly: Int, topContentOnly: Int, endContentOnly: Int, bottomContentOnly: Int) {
        val deco = GridItemDecorationSpacing(
            gridSize,
            top,
            bottom,
            start,
            end,
            horizontalSpace,
            verticalSpace,
            startContentOnly,
            topContentOnly,
            endContentOnly,
            bottomContentOnly
        )
        val cnt = view.itemDecorationCount
        for (i in cnt - 1 downTo 0) {
            view.removeItemDecorationAt(i)
        }
        view.addItemDecoration(deco)
    }

    /**
     * Parses "WIDTHxHEIGHT" (case-insensitive) into height / width, e.g. "1920x1080" gives 0.5625.
     * Empty or malformed text gives the fixed fallback value.
     */
    override fun parseAspectRatio(string: String): Float {
        return if (string.isNullOrEmpty()) {
            0.22157435f
        } else {
            val temp = string.lowercase().split("x")
            var check = false
            if (temp.size == 2) {
                for (s in temp) {
                    // isDigitsOnly returns true for an empty string, so the explicit isNotEmpty
                    // check is what rejects inputs such as "x1080".
                    if (s.isNotEmpty() && TextUtils.isDigitsOnly(s)) {
                        check = true
                    } else {
                        check = false
                        break
                    }
                }
            }

            if (check) {
                // A zero width still passes, giving Float.POSITIVE_INFINITY, or NaN for "0x0".
                temp[1].toFloat() / temp[0].toFloat()
            } else {
                0.22157435f
            }
        }
    }

    /**
     * Builds a ConstraintLayout-style ratio string, "h" for video and "w" otherwise, e.g.
     * "1920X1080" with isVideo false gives "w, 1920:1080". Empty or malformed input gives the 16:9
     * default.
     */
    override fun getDimensionRatio(string: String, isVideo: Boolean): String {
        val defaultCategoryString = if (isVideo) {
            "h"
        } else {
            "w"
        }
        val prefix = "$defaultCategoryString, 16:9"
        return if (string.isNullOrEmpty()) {
            prefix
        } else {
            val temp = string.lowercase().split("x")
            var check = false
            if (temp.size == 2) {
                for (s in temp) {
                    if (TextUtils.isDigitsOnly(s)) {
                        check = true
                    } else {
                        check = false
                        break
                    }
                }
            }

            if (check) {
                val category = if (isVideo) {
                    "h"
                } else {
                    "w"
                }
                return "$category, ${temp[0]}:${temp[1]}"
            } else {
                prefix
            }
        }
    }

    override fun calculateImageSize(imageWidth: Int, imageHeight: Int): Size {
        val widthFromHeight169: Float = imageHeight.toFloat() / 9.0f * 16.0f
        val heightFromWidth169: Float = imageWidth.toFloat() / 9.0f * 16.0f
        val widthFromHeight43: Float = imageHeight.toFloat() / 3.0f * 4.0f
        val heightFromWidth43: Float = imageWidth.toFloat() / 3.0f * 4.0f

        // Buckets are tested from the most extreme ratio down. 1920x1080 meets 16:9 and gets
        // 220x120, 1200x900 meets 4:3 and gets 220x165, and 1000x800 matches none and gets
        // 220x220. All sizes go through dpToPx.
        return if (imageWidth == imageHeight) {
            Size(
                dpToPx(220),
                dpToPx(220)
            )
        } else if (widthFromHeight169 <= imageWidth) {
            Size(
                dpToPx(220),
                dpToPx(120)
            )
        } else if (heightFromWidth169 <= imageHeight) {
            // A portrait image at least as tall as 9:16 lands here, e.g. 1080x1920 gives 120x220.
            Size(
                dpToPx(120),
                dpToPx(220)
            )
        } else if (widthFromHeight43 <= imageWidth) {
            Size(
                dpToPx(220),
                dpToPx(165)
            )
        } else if (heightFromWidth43 <= imageHeight) {
            Size(
                dpToPx(165),
                dpToPx(220)
            )
        } else {
            Size(
                dpToPx(220),
                dpToPx(220)
            )
        }
    }

    /**
     * Success gives (true, null). Any other status code gives (false, null) with no reason; only a
     * thrown error puts its message in the second value.
     */
    override fun getPlayServicesStatus(activity: FragmentActivity): Pair<Boolean, String?> {
        try {
            val googleApiAvailability : GoogleApiAvailability = GoogleApiAvailability.getInstance()
            val resultCode: Int = googleApiAvailability.isGooglePlayServicesAvailable(activity)
            return when(resultCode) {
                ConnectionResult.SUCCESS -> Pair(true, null)
                else -> Pair(false, null)
            }
        } catch(error: Throwable) {
            return Pair(false, error.message)
        }
    }

    /**
     * Decrypts the environment field from the build config and matches "dev" or "qa" exactly; it
     * is decrypted up to twice per call.
     */
    fun isDevBuild(): Boolean {
        return (AesUtil.getInstance()
            .decrypt(BmfSdkManager.getBuildConfig().environment) == "dev"
                || AesUtil.getInstance()
            .decrypt(BmfSdkManager.getBuildConfig().environment) == "qa")
    }

    /**
     * Starts an ACTION_VIEW intent from the fragment; the fragment must be attached, and a URL no
     * app can handle throws ActivityNotFoundException.
     */
    override fun openUrl(fragment: Fragment, url: String) {
        val httpIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        fragment.startActivity(httpIntent)
    }

    override fun openGoogleTranslate(fragment: Fragment) {
        openUrl(fragment, "https://translate.google.com/")
    }

    override fun openGoogleTranslate(activity: Context) = activity.openGoogleTranslate()

    @JvmName("openGoogleTranslateOn") fun Context.openGoogleTranslate() {
        // Goes through openUrl, which opens the URL in a new task.
        openUrl("https://translate.google.com/")
    }

    /**
     * Puts text on the clipboard as plain text with the label "message", replacing the current
     * primary clip.
     */
    override fun copyText(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("message", text)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Copies the HEIC stream to a temporary file, reads its EXIF orientation, decodes and rotates
     * the bitmap upright, writes a quality-90 JPEG to the "upload-image" cache folder and removes
     * the temporary copy.
     */
    fun saveHeicAsJpeg(activity: BaseActivity, uri: Uri): File? {
        val inputStream = activity.contentResolver.openInputStream(uri) ?: return null

        val uploadDir = File(activity.cacheDir, "upload-image")
        // mkdir creates only the last folder, which is enough because cacheDir already exists.
        if (!uploadDir.exists()) uploadDir.mkdir()

        // HEIC 원본 임시 저장
        val heicFile = File(uploadDir, "temp_heic_${System.currentTimeMillis()}.heic")
        // EXIF is read from a real file path, so the stream is saved to disk first; use closes
        // both streams.
        inputStream.use { input -> FileOutputStream(heicFile).use { out -> input.copyTo(out) } }

        val exif = ExifInterface(heicFile.absolutePath)
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        // Mirrored orientations fall to 0 and are not flipped.
        val rotationDegrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }

        // Decoding HEIC through BitmapFactory depends on platform support; a null result ends the
        // method with null.
        var bitmap = BitmapFactory.decodeFile(heicFile.absolutePath) ?: return null
        if (rotationDegrees != 0) {
            val matrix = Matrix().apply { postRotate(rotationDegrees.toFloat()) }
            // The last argument requests filtering, which smooths the rotated image.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }

        // JPEG로 저장
        val jpegFile = File(uploadDir, "heic_${System.currentTimeMillis()}.jpg")
        FileOutputStream(jpegFile).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        }
        // Runs only once the JPEG is written; an exception before this line propagates to
        // getFileFromUri, which turns it into null.
        heicFile.delete()
        return jpegFile
    }

    /**
     * Detects HEIC or HEIF by MIME type, then by display name extension, and sends it through JPEG
     * conversion; any other content is copied as-is into the cache. Every failure gives null.
     */
    override fun getFileFromUri(activity: BaseActivity, uri: Uri): File? {
        val isHeic = try {
            val mimeType = activity.contentResolver.getType(uri)
            when {
                // Comparisons ignore case, so "image/HEIC" also matches.
                mimeType?.equals("image/heic", ignoreCase = true) == true -> true
                mimeType?.equals("image/heif", ignoreCase = true) == true -> true
                else -> {
                    // MIME type으로 판단되지 않으면 파일 확장자로 판단
                    val fileName = queryDisplayName(activity, uri)
                    fileName != null && (fileName.endsWith(".heic", ignoreCase = true) || fileName.endsWith(".heif", ignoreCase = true))
                }
            }
        } catch (_: Exception) {
            false
        }

        return try {
            if (isHeic) saveHeicAsJpeg(activity, uri) else copyUriToCacheFile(activity, uri)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Copies the content into the "upload-image" cache folder under a name derived from its
     * display name, overwriting a file of the same name; returns null on any failure.
     */
    fun copyUriToCacheFile(activity: BaseActivity, uri: Uri): File? {
        return try {
            val uploadDir = File(activity.cacheDir, "upload-image")
            if (!uploadDir.exists()) uploadDir.mkdir()

            // Keeps only the text after the last "/" and rejects blank, "." and ".." names;
            // otherwise a timestamped temp name is used.
            var fileName = queryDisplayName(activity, uri)
                ?.substringAfterLast('/')
                ?.takeIf { it.isNotBlank() && it != "." && it != ".." }
                ?: "temp_${System.currentTimeMillis()}"
            val hasExtension = try {
                // A dot at index 0 or as the last character does not count, so ".hidden" and
                // "photo." are treated as having no extension.
                val dotIndex = fileName.lastIndexOf('.')
                dotIndex > 0 && dotIndex < fileName.length - 1
            } catch (_: Exception) {
                false
            }
            // 확장자가 없으면 MIME type 기준 확장자 (없으면 jpg)를 붙인다
            if (!hasExtension) {
                val extension = try {
                    activity.contentResolver.getType(uri)?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
                } catch (_: Exception) {
                    null
                }
                // e.g. "photo" with MIME type image/png becomes "photo.png"; an unknown type gives
                // "photo.jpg".
                fileName = "$fileName.${extension ?: "jpg"}"
            }

            val tempFile = File(uploadDir, fileName)
            // Refuses any name whose canonical path does not sit directly inside the upload
            // folder.
            if (tempFile.canonicalFile.parentFile != uploadDir.canonicalFile) return null
            val inputStream = activity.contentResolver.openInputStream(uri) ?: return null
            inputStream.use { input -> FileOutputStream(tempFile).use { input.copyTo(it) } }
            tempFile
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Reads OpenableColumns.DISPLAY_NAME from the first row; a null cursor or empty result gives
     * null, and a missing column throws IllegalArgumentException.
     */
    fun queryDisplayName(activity: BaseActivity, uri: Uri): String? {
        val projection = arrayOf(OpenableColumns.DISPLAY_NAME)
        val cursor = activity.contentResolver.query(uri, projection, null, null, null) ?: return null
        return cursor.use { c ->
            if (!c.moveToFirst()) null
            else c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
        }
    }

    fun hasFinalConsonant(word: String): Boolean {
        if (word.isEmpty()) return false
        val code = word[word.length - 1].code
        // Hangul syllables are laid out so the offset from 0xAC00 mod 28 is the final consonant
        // index, 0 meaning none: 책 (0xCC45) gives 8261 % 28 = 1, true, and 과 (0xACFC) gives 252 %
        // 28 = 0, false. Characters below 0xAC00 give a remainder of zero or less, so false.
        return (code - 0xAC00) % 28 > 0
    }

    /**
     * Returns particle followed by the form of the sufList marker that fits its last syllable,
     * e.g. "책" with "을/를" gives "책을"; an unknown marker adds nothing.
     */
    fun appendKoreanParticle(particle: String, sufList: String): String {
        return particle + when (sufList) {
            "을/를" -> if (hasFinalConsonant(particle)) "을" else "를"
            "은/는" -> if (hasFinalConsonant(particle)) "은" else "는"
            "이/가" -> if (hasFinalConsonant(particle)) "이" else "가"
            "와/과" -> if (hasFinalConsonant(particle)) "과" else "와"
            "으로/로" -> if (hasFinalConsonant(particle)) "으로" else "로"
            else -> ""
        }
    }

    /**
     * Returns true only when the recorded installer of packageName is com.android.vending; a
     * lookup failure or unknown installer gives false.
     */
    override fun handleDeepLink(activity: MainActivity, packageName: String): Boolean {
        val installerPackageName = runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.packageManager.getInstallSourceInfo(packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                activity.packageManager.getInstallerPackageName(packageName)
            }
        }.getOrNull()
        return installerPackageName == "com.android.vending"
    }

    override fun restartApp(context: Context) {
        val manager = context.packageManager
        val intent = manager.getLaunchIntentForPackage(context.packageName)
        // makeRestartActivityTask clears any existing task and starts the launcher activity in a
        // new one, so this works from a non-activity context.
        context.startActivity(Intent.makeRestartActivityTask(intent?.component))
        // Ends the process right after queuing the start, so nothing after this call runs.
        Runtime.getRuntime().exit(0)
    }

    override fun hideKeyboard(context: Context, editText: EditText) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The editText must be attached; its window token identifies which window's keyboard to
        // hide.
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    override fun showKeyboard(context: Context, editText: EditText) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags 0 make a plain show request; the editText usually needs focus for the keyboard to
        // appear.
        imm.showSoftInput(editText, 0)
    }

    override fun setButtonStyle(button: Button, brandColor: String, textColor: String) {

        // 1. 버튼 색상 (ColorStateList 사용)
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_pressed))
        // Same as setButtonColors, except the enabled and disabled entries get the same value.
        val colors = intArrayOf(ColorUtils.setAlphaComponent(Color.parseColor(brandColor), 255), ColorUtils.setAlphaComponent(Color.parseColor(brandColor), 255), ColorUtils.setAlphaComponent(Color.parseColor(brandColor), 208))
        button.backgroundTintList = ColorStateList(states, colors)

        // 2. 버튼 텍스트
        button.setTextColor(Color.parseColor(textColor))
    }

    override fun getGmtOffset(): String {
        // rawOffset ignores daylight saving, and integer division drops half hours, e.g. +5:30
        // gives "GMT+5" and -3:30 gives "GMT-3".
        val offset = TimeZone.getDefault().rawOffset.toLong() / 60000 / 60
        return if (offset >= 0) {
            "GMT+$offset"
        } else {
            "GMT$offset"
        }
    }

    override fun getDeviceInfo(): String {
        val manufacturer = try { Build.MANUFACTURER } catch (_: Exception) { "" }
        val brand = try { Build.BRAND } catch (_: Exception) { "" }
        val model = try { Build.MODEL } catch (_: Exception) { "" }
        val release = try { Build.VERSION.RELEASE } catch (_: Exception) { "" }
        // Declared as Any so the fallback can be a String while the normal value is an Int.
        val sdk: Any = try { Build.VERSION.SDK_INT } catch (_: Exception) { "" }

        // e.g. "MA: x| B: y| MO: z| OS: 14| SDK: 34", also written to the debug log.
        val deviceInfo = "MA: $manufacturer| B: $brand| MO: $model| OS: $release| SDK: $sdk"
        logScreenWithReset("getDeviceInfo = $deviceInfo")
        return deviceInfo
    }

    /**
     * Joins the network and SIM country codes, e.g. "|net:KR||sim:KR|". Codes shorter than two
     * characters are skipped, no code gives "NotFound", and a failure obtaining the manager gives
     * "Exception".
     */
    override fun getTelephonyCountry(context: Context): String {
        return try {
            var result = ""
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            try {
                // CDMA 망에서는 네트워크 국가 코드를 신뢰하지 않음
                if (manager.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                    val networkCountryIso = manager.networkCountryIso
                    if (networkCountryIso != null && networkCountryIso.length > 1) {
                        result = "|net:${networkCountryIso.uppercase(Locale.ROOT)}|"
                    }
                }
            } catch (_: Exception) {
            }
            try {
                val simCountryIso = manager.simCountryIso
                if (simCountryIso != null && simCountryIso.length > 1) {
                    // Appends to any network part, so a SIM-only result is "|sim:KR|".
                    result = "$result|sim:${simCountryIso.uppercase(Locale.ROOT)}|"
                }
            } catch (_: Exception) {
            }
            if (result.isNotEmpty()) result else "NotFound"
        } catch (_: Exception) {
            "Exception"
        }
    }

    /**
     * Same ANDROID_ID lookup as getUserId.
     */
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    override fun formatTimestamp(timeMillis: Long): String {
        return try {
            val date = Date()
            date.time = timeMillis
            // Formats in the device time zone, so the same timeMillis can give a different day on
            // another device.
            val outputFmt = SimpleDateFormat("yyyy-MM-dd")
            outputFmt.format(date)
        } catch (_: Exception) {
            ""
        }
    }

    /**
     * Formats the current time with the given pattern and locale; an invalid pattern throws
     * IllegalArgumentException, which gives null.
     */
    override fun formatDateWithLocale(pattern: String, locale: Locale): String? {
        return try {
            // 현재 Date 객체 생성
            val date = Date()
            date.time = System.currentTimeMillis()

            // 지정된 Pattern으로 SimpleDateFormat 생성 후 변환
            SimpleDateFormat(pattern, locale).format(date)
        } catch (error: Exception) {
            null
        }
    }

    /**
     * Names the first transport found in this order, so a VPN running over Wi-Fi, which carries
     * both transports, reports "WIFI". No active network gives "UnConnect", missing capabilities
     * "UnCapability" and an exception "Exception".
     */
    override fun getNetworkType(context: Context): String {
        var networkType = "NotFound"
        try {
            val manager = context.getSystemService(ConnectivityManager::class.java)
            val activeNetwork = manager.activeNetwork ?: return "UnConnect"
            val capabilities = manager.getNetworkCapabilities(activeNetwork) ?: return "UnCapability"
            networkType = when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "CELLULAR"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "VPN"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) -> "WIFI_AWARE"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_USB) -> "USB"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> "BLUETOOTH"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN) -> "LOWPAN"
                else -> "NotFound"
            }
            return networkType
        } catch (_: Exception) {
            networkType = "Exception"
        }
        return networkType
    }

    /**
     * The casts only adapt the star-projected types; the observer must accept whatever type the
     * LiveData emits, or the call fails at delivery time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun observeLiveData(liveData: LiveData<*>, owner: LifecycleOwner, action: Observer<*>) =
        (liveData as LiveData<Any?>).observeOnce(owner, action as Observer<Any?>)

    /**
     * Delivers the first non-null value to observer and then detaches; null emissions are skipped
     * and keep the wrapper attached.
     */
    fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
        observe(lifecycleOwner, object : Observer<T> {
            override fun onChanged(value: T) {
                if (value == null) return
                observer.onChanged(value)
                // Removing this wrapper, not observer, is what ends the subscription, because only
                // the wrapper was registered.
                removeObserver(this)
            }
        })
    }

    override fun copyFile(sourcePath: File, targetPath: File) {
        try {
            // Creates or overwrites targetPath with a single channel transfer; errors are only
            // logged.
            FileInputStream(sourcePath).use { inputStream ->
                FileOutputStream(targetPath).use { outputStream ->
                    inputStream.channel.transferTo(0L, inputStream.channel.size(), outputStream.channel)
                }
            }
        } catch (e: Exception) {
            logScreenWithReset("copy_exception=$e")
        }
    }

    /**
     * Does nothing when the resolver returns no stream; otherwise overwrites file, and errors are
     * only printed.
     */
    override fun copyUriToFile(context: Context, uri: Uri, file: File) {
        try {
            val inputStream = context.contentResolver.openInputStream(uri) ?: return
            inputStream.use { input -> FileOutputStream(file).use { input.copyTo(it) } }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Streams the file in 8 KB chunks and returns the MD5 as Base64, not hex; an empty file still
     * yields the digest of empty input.
     */
    fun File.getMd5Hash(): String {
        val digest = MessageDigest.getInstance("MD5")
        return FileInputStream(this).use { input ->
            val buffer = ByteArray(8192)
            generateSequence { input.read(buffer).takeIf { it != -1 } }
                .forEach { digest.update(buffer, 0, it) }
            Base64.getEncoder().encodeToString(digest.digest())
        }
    }

    override fun formatCount(count: Int): String {
        // Same grouping as formatFileSize, e.g. 12345 gives "12,345" in an English locale.
        return DecimalFormat("#,###").format(count)
    }

    /**
     * The Boolean from the gesture listener is dropped; action receives only the view.
     */
    override fun setOnSafeClickListener(view: View, action: (View?) -> Unit) = view.setOnSafeClickListener { action(view) }

    @JvmName("setOnSafeClickListenerOn") fun View.setOnSafeClickListener(mTouchCallback: (Boolean) -> Unit) {
        // The first lambda reports false and the second reports true.
        val gestureDetector = GestureDetectorCompat(context,
            SingleDoubleTabGestureListener(
                { mTouchCallback(false) },
                { mTouchCallback(true) })
        )
        // Replaces any existing touch listener, and the view's click handling runs only for events
        // the detector does not consume.
        setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
    }

    /**
     * Formats whole seconds with two-digit hours when non-zero, e.g. 3725 gives "01:02:05" and 65
     * gives "01:05"; formatDate leaves hours unpadded.
     */
    override fun formatDuration(seconds: Int): String {

        val d = seconds % 60
        val m = (seconds / 60) % 60
        val h = (seconds / 60) / 60

        val str1 = String.format("%02d", d)
        val str2 = String.format("%02d", m)

        return if (h > 0) {
            "${String.format("%02d", h)}:$str2:$str1"
        } else {
            "$str2:$str1"
        }
    }

    /**
     * Returns -1 when EXIF cannot be read at all; a missing or unlisted orientation, mirrored ones
     * included, gives 0.
     */
    override fun getRotationDegrees(filePath: String): Int {
        val imageOrientation: Int

        val exifInterface: ExifInterface = try {
            ExifInterface(filePath)
        } catch (e: IOException) {
            e.printStackTrace()
            return -1
        }

        imageOrientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)

        // We only recognize a subset of orientation tag values
        when (imageOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> return 90
            ExifInterface.ORIENTATION_ROTATE_180 -> return 180
            ExifInterface.ORIENTATION_ROTATE_270 -> return 270
            else -> return 0
        }
    }

    /**
     * Downloads imageUrl into media-cache/fileName and returns that file. A malformed URL throws
     * from the URL constructor, which sits outside the try, and the blocking network call must not
     * run on the main thread.
     */
    override fun getCacheFile(activity: Context, imageUrl: String, fileName: String): File {
        val url: URL = URL(imageUrl)
        val dirDestination = File(activity!!.cacheDir, "media-cache")
        if (!dirDestination.exists()) {
            dirDestination.mkdirs()
        }
        val cacheFile = File(dirDestination, fileName)
        try {
            // Any failure while connecting or opening the stream is ignored, leaving any earlier
            // file at that path in place.
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val input = connection.inputStream
            var output: FileOutputStream? = null

            try {
                output = FileOutputStream(cacheFile)
                val buffer = ByteArray(1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
            } catch (e: Exception) {
                // A failed copy deletes the partly written file.
                cacheFile.delete()
            }

            output?.close()
            input?.close()

        } catch (e: Exception) {
        }

        // Returned even when the download failed, so the file may be missing. An
        // existing file is overwritten.
        return cacheFile
    }

    /**
     * Returns an empty string when no MIME type is found.
     */
    override fun getMimeType(file: File): String = getMimeTypeFromPath(file.path) ?: ""

    private fun logScreenWithReset(message: String) = setScreenName(message, "ExtensionImp")

    override fun getMimeTypeFromPath(uri: String): String? {
        // getFileExtensionFromUrl returns an empty string rather than null for a path without an
        // extension, and getMimeTypeFromExtension then returns null.
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri)
        if (extension != null) {
            val mimeType = MimeTypeMap.getSingleton()
            val type = mimeType.getMimeTypeFromExtension(extension)
            return type
        }
        return null
    }

    /**
     * Points to the same media-cache path as getCacheFile. The flag tells the caller whether that
     * file already exists, so the download can be skipped.
     */
    override fun getMediaCacheFile(activity: Context, fileName: String): Pair<Boolean, File> {
        val dirDestination = File(activity!!.cacheDir, "media-cache")
        if (!dirDestination.exists()) {
            dirDestination.mkdirs()
        }
        val cacheFile = File(dirDestination, fileName)

        return if (cacheFile.exists()) {
            // 이미 존재하는 경우 - useCache = true
            Pair(true, cacheFile)
        } else {
            // 존재하지 않는 경우 - useCache = false
            Pair(false, cacheFile)
        }
    }

    override fun openUrl(context: Context?, input: String) {
        // A null context makes this a no-op.
        context?.openUrl(input)
    }

    @JvmName("openUrlOn") fun Context.openUrl(url: String) {
        val customIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK lets a non-activity context start the viewer; without a handling app,
        // startActivity throws ActivityNotFoundException.
        customIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(customIntent)
    }

    override fun copyToClipboard(context: Context, msg: String) {
        // Shows msg as a short toast; the clipboard is not touched here, and copyText does that.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Maps the font scale to a size label, e.g. 1.15 gives "L". Scales between 0.9 and 1.0 match
     * no range and fall to "M".
     */
    override fun getDeviceFontSize(configuration: Configuration): String {
        val fontScale = configuration.fontScale
        logScreenWithReset("getDeviceFontSize=$fontScale")
        return when {
            fontScale <= 0.8f -> "XS"
            fontScale <= 0.9f -> "S"
            fontScale >= 1.0f && fontScale < 1.1f -> "M"
            fontScale >= 1.1f && fontScale < 1.3f -> "L"
            fontScale >= 1.3f && fontScale < 1.5f -> "XL"
            fontScale >= 1.5f && fontScale < 1.7f -> "XXL"
            fontScale >= 1.7f && fontScale < 2.0f -> "XXXL"
            fontScale >= 2.0f -> "XXXXL"
            else -> "M"
        }
    }

    /**
     * Limits the request to size by size pixels and downsamples with FIT_CENTER so the image fits
     * inside that box.
     */
    override fun applyGlideTransform(builder: RequestBuilder<*>, size: Int): RequestBuilder<*> {
        builder.override(size, size)
        builder.downsample(DownsampleStrategy.FIT_CENTER)
        return builder
    }

    override fun vibrate(activity: AppCompatActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            val vibrator = vibratorManager.defaultVibrator
            // Both branches play the same 50 ms one-shot at default amplitude; only the way the
            // vibrator is obtained differs from API 31 on.
            vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }
}
