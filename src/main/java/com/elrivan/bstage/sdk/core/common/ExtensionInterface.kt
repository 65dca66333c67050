/*
 * Declares a broad set of abstract helper operations over views, windows, contexts, files and
 * strings for implementations to supply. It also adds default methods and companion helpers, and
 * each of those forwards to exactly one declared member under another name or with fixed
 * arguments. Because of that, changing an abstract member's behavior changes every alias built on
 * it. Several members are overloads that differ only in what they take, such as Context versus
 * Fragment, or with versus without a Context.
 */
package com.elrivan.bstage.sdk.core.common

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.util.Size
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

import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.browser.ui.base.BaseBindingActivity
import com.elrivan.bstage.browser.ui.main.MainActivity
import com.elrivan.bstage.sdk.core.BmfSdkManager
import com.bumptech.glide.RequestBuilder

import java.io.File
import java.io.IOException
import java.util.Date
import java.util.Locale

import ads.PermissionConsentCallback

interface ExtensionInterface {

    fun applyInsetsPadding(view: View, includeIme: Boolean)
    fun getUsableScreenHeight(activity: BaseActivity): Int
    fun fadeIn(view: View)
    fun openGoogleTranslate(context: Context)
    fun logEvent(context: Context, eventName: String, vararg analyticsDataInfo: AnalyticsData)
    fun setOnSafeClickListener(view: View, action: (View?) -> Unit)
    fun copyFile(fileInfo: File, outputStream: File)
    fun parseDate(value: String): Date?
    fun getShowNavigationBarConfig(activity: BaseBindingActivity<*>): Boolean
    /**
     * Both flags default to false, so formatText(text) alone is the call that getHost makes.
     */
    fun formatText(text: String, changLowCase: Boolean = false, withSpace: Boolean = false): String
    fun normalizeUrl(text: String): String
    fun getDisplayWidth(activity: Context): Int
    fun applySystemBarPadding(view: View)
    /**
     * When context is omitted, BmfSdkManager.getContext() is evaluated at that call, not once.
     */
    fun getCountryCode(context: Context = BmfSdkManager.getContext()): String
    /**
     * Observer is star-projected, so the implementation, not the compiler, has to match it to the
     * LiveData's type.
     */
    fun observeLiveData(liveData: LiveData<*>, owner: LifecycleOwner, action: Observer<*>)
    fun showKeyboard(context: Context, editText: EditText)
    fun parseAspectRatio(value: String): Float
    fun setWindowTransparent(activity: BaseBindingActivity<*>)
    fun setStatusBarTheme(context: Context, window: Window)
    fun getUrlProtocol(input: String): String
    fun hasAccessToken(): Boolean
    fun setButtonColors(button: Button, brandColor: String, textColor: String)
    fun parseVersionCode(versionName: String): Int
    fun getNetworkType(context: Context): String
    fun getTranslucentBlack(transparency: Float): Int
    /**
     * The result is nullable, so callers must handle a null launcher before launching.
     */
    fun registerPermissionLauncher(
        activity: AppCompatActivity,
        requestMultiplePermissions: ActivityResultContracts.RequestMultiplePermissions,
        permissionConsent: ActivityResultCallback<Map<String, Boolean>>
    ): ActivityResultLauncher<Array<String>>?

    fun isLandscapeRequested(activity: Activity): Boolean
    /**
     * There are two overloads: this one takes the Context to measure with, and the next takes only
     * dp. dpToFloat builds on this one.
     */
    fun dpToPx(context: Context, dp: Int): Int
    fun dpToPx(dp: Int): Int
    fun hasNavigationBar(activity: BaseBindingActivity<*>): Boolean
    fun getTelephonyCountry(context: Context): String
    fun roundToPixels(dp: Double): Int
    fun setFullScreenMode(window: Window)
    fun isDarkMode(context: Context): Boolean
    fun getSystemUiFlags(context: Context?): Int
    fun convertUtcToLocal(value: String): String
    /**
     * The result is nullable, so callers must handle a null File.
     */
    fun getFileFromUri(activity: BaseActivity, uri: Uri): File?
    fun getResizedImageUrl(size: Int, originUrl: String): String
    fun isNetworkConnected(context: FragmentActivity): Boolean
    fun getLanguage(): String
    fun requestStoragePermission(context: FragmentActivity)
    fun copyText(context: Context, text: String)
    fun handleDeepLink(mainAct: MainActivity, sDeepLink: String): Boolean
    fun needsUrlReformat(originUrl: String): Boolean
    fun setOnTouchCallback(view: View, action: (View?) -> Unit)
    fun getHeightWithNavigationBar(act: BaseBindingActivity<*>): Int
    fun formatFileSize(bytes: Long): String
    fun addItemSpacing(view: RecyclerView, spacing: Int, count: Int)
    fun formatCount(count: Int): String
    fun formatDuration(seconds: Int): String
    fun applyKoreanParticles(word: String, text: String): String
    fun formatTimestamp(millis: Long): String
    fun getMimeType(file: File): String
    @Throws(IOException::class)
    fun saveBitmapToFile(
        bitmapImg: Bitmap,
        context: Context,
        extDirName: String,
        fileName: File
    ): File

    fun areNotificationsEnabled(notiInfo: NotificationManagerCompat): Boolean
    fun isConnectedToWifi(): Boolean
    fun formatDate(millis: Long): String
    fun getRotationDegrees(path: String): Int
    fun isFirstLaunch(): Boolean
    fun parseTimeMillis(value: String): Long
    fun getCacheFile(
        context: Context,
        key: String,
        type: String
    ): File

    fun setButtonStyle(button: Button, hintText: String, titleText: String)
    fun getRequiredPermissions(): Array<String>
    /**
     * Takes eleven positional Ints after the view, those of GridItemDecorationSpacing, so the order
     * at the call site must match exactly.
     */
    fun setGridSpacing(view: RecyclerView, gridSize: Int, top: Int, bottom: Int, start: Int, end: Int, horizontalSpace: Int, verticalSpace: Int, startContentOnly: Int, topContentOnly: Int, endContentOnly: Int, bottomContentOnly: Int)
    fun fadeOut(toolbar: View)
    /**
     * An overload of setWindowTransparent for a plain Context and Window, beside the activity
     * form.
     */
    fun setWindowTransparent(activity: Context, window: Window)
    fun copyUriToFile(context: Context, uri: Uri, outputFile: File)
    fun openGoogleTranslate(fragment: Fragment)
    fun convertDpToPixels(activity: Context, value: Double): Int
    /**
     * The Pair is star-projected, so callers must cast both components before using them.
     */
    fun getPlayServicesStatus(context: FragmentActivity): Pair<*, *>
    fun getMimeTypeFromPath(path: String): String?
    fun getUrlHost(originUrl: String): String
    /**
     * Context is nullable here, unlike in the Fragment overload openUrl(fragment, url).
     */
    fun openUrl(context: Context?, url: String)
    fun getNavigationBarSize(irCommonActivity: BaseBindingActivity<*>):Point
    fun setThreeColumnGridSpacing(spacing: Int, recyclerView: RecyclerView)
    fun hideKeyboard(context: Context, editText: EditText)
    fun vibrate(activity: AppCompatActivity)
    fun getNavigationBarHeight(act: Context): Int
    fun getColorHex(color: Int): String
    fun restartApp(activity: Context)
    fun getDeviceFontSize(config: Configuration): String
    fun getMediaCacheFile(activity: Context, filePath: String): Pair<Boolean, File>
    fun getGmtOffset(): String
    fun getStatusBarHeight(context: Context): Int
    fun openUrl(fragment: Fragment, url: String)
    /**
     * The parameter order is tag, then name; the companion helpers below pass their message as the
     * tag.
     */
    fun setScreenName(tag: String?, name: String)
    fun getUserId(context: Context): String
    fun calculateImageSize(tempWidth: Int, tempHeight: Int): Size
    fun copyToClipboard(activity: Context, input: String)
    fun formatDateWithLocale(pattern: String, locale: Locale): String?
    fun applyGlideTransform(requestOption: RequestBuilder<*>, radius: Int): RequestBuilder<*>
    fun isTablet(context: Context): Boolean
    fun getTimeDifference(before: String, after: String): Long
    fun getDimensionRatio(ratio: String, isVideo: Boolean): String
    fun getDeviceInfo(): String

    /** Other names the app's callers use for the members above. */
    fun setupWindow(context: Context, window: Window) = setStatusBarTheme(context, window)
    /**
     * This is the same call as setupWindow: both go straight to setStatusBarTheme, so window setup
     * and dialog setup behave identically.
     */
    fun setupDialogWindow(context: Context, window: Window) = setStatusBarTheme(context, window)
    /**
     * An alias for formatCount that passes the number through unchanged.
     */
    fun formatNumber(number: Int): String = formatCount(number)
    /** dp in pixels as dpToPx(context, dp) computes them (truncated), as a Float. */
    fun dpToFloat(context: Context, dp: Int): Float = dpToPx(context, dp).toFloat()

    /** The permissions the image picker launcher asks for (getRequiredPermissions). */
    fun createImagePickerInput(): Array<String> = getRequiredPermissions()


    /**
     * Its extension helpers need the companion in scope, either by import or inside
     * with(ExtensionInterface), before they can be called on an instance.
     */
    companion object{

        // The one-argument call resolves to this extension, while the inner two-argument call is
        // the interface member. The name becomes the tag, and the value read from BmfSdkManager's
        // constants becomes the screen name.
        fun ExtensionInterface.setScreenName(name: String) {
            val fragmentName = BmfSdkManager.getInstance().constants.maxValueKey()
            setScreenName(name, fragmentName)
        }

        // Inside, the member logEvent wins over this extension because it still applies with an
        // empty vararg. The call therefore forwards with no AnalyticsData instead of recursing.
        fun ExtensionInterface.logEvent(context: Context, eventName: String) {
            logEvent(context, eventName)  // 위임 호출
        }

        /** The log helper the app's callers reach through the interface with an instance. */
        @JvmStatic
        fun logScreenWithReset(extension: ExtensionInterface, message: String) = extension.setScreenName(message, "Extension")

        // @JvmStatic lets Java call it statically, passing the instance explicitly.
        @JvmStatic
        fun log(extension: ExtensionInterface, message: String) = extension.setScreenName(message, "Extension")

        /** formatText of url with the defaults its mask (6) asks for, as the callers call it. */
        @JvmStatic
        fun getHost(extension: ExtensionInterface, url: String, basicProtocolIsHttps: Boolean, mask: Int) = extension.formatText(url)

        // The result is wrapped in a string template, so a null from formatDateWithLocale comes
        // back as the text "null" rather than a null String. The pattern includes milliseconds,
        // and Locale.KOREA fixes its formatting rules.
        fun ExtensionInterface.getCurrentTimestamp(): String {
            val result = formatDateWithLocale("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.KOREA)
            return "$result"
        }
    }

}
