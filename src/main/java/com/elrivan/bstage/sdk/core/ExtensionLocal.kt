/*
 * Gives the app one object through which it reaches the ExtensionInterface helpers for views,
 * windows, URLs, dates, files, permissions and formatting. Nearly every member passes its
 * arguments unchanged to one ExtensionImp held in impl and returns impl's result. Behavior, null
 * handling and any state therefore live in that single instance and are shared by all callers.
 * Extension members reach impl's matching member extensions through with(impl). The few members
 * that do more than forward carry their own comments.
 */
package com.elrivan.bstage.sdk.core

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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.callback3.InsetsPaddingListener
import ads.PermissionConsentCallback
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.browser.ui.base.BaseBindingActivity
import com.elrivan.bstage.browser.ui.main.MainActivity
import com.elrivan.bstage.sdk.core.common.AnalyticsData
import com.elrivan.bstage.sdk.core.common.BmfLog
import com.elrivan.bstage.sdk.core.common.ExtensionImp
import com.elrivan.bstage.sdk.core.common.ExtensionInterface
import com.bumptech.glide.RequestBuilder
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ExtensionLocal : ExtensionInterface {
    /**
     * Built once, when the object is first accessed. Every forwarding member below uses this same
     * instance, so anything ExtensionImp keeps between calls is seen by all callers.
     */
    private val impl = ExtensionImp()

    /**
     * Does not go through impl: it attaches a new InsetsPaddingListener built with enabled
     * directly to the view. A view holds one such listener at a time, so this call replaces any
     * listener set on the view before.
     */
    override fun applyWindowInsets(view: View, enabled: Boolean) {
        ViewCompat.setOnApplyWindowInsetsListener(view, InsetsPaddingListener(enabled))
    }

    override fun getHeightWithNavigationBar(activity: BaseActivity?): Int {
        return impl.getHeightWithNavigationBar(activity)
    }

    override fun fadeIn(itemView: View) {
        impl.fadeIn(itemView)
    }

    override fun initialize(context: Context?) {
        impl.initialize(context)
    }

    /**
     * with(impl) brings impl's member extensions into scope, and this@logAnalyticsEvent names the
     * Context receiver, because inside with the bare this is impl. Without with(impl), the call
     * would resolve to this same override and recurse without end. The spread *datas hands the
     * array's elements on as the vararg. Every other extension override below uses the same
     * pattern.
     */
    override fun Context.logAnalyticsEvent(eventName: String?, vararg datas: AnalyticsData) {
        with(impl) { this@logAnalyticsEvent.logAnalyticsEvent(eventName, *datas) }
    }

    override fun View.setOnSafeClickListener(action: (View) -> Unit) {
        with(impl) { this@setOnSafeClickListener.setOnSafeClickListener(action) }
    }

    override fun copyFile(sourceFile: File?, destFile: File?) {
        impl.copyFile(sourceFile, destFile)
    }

    override fun String.toDate(): Date? {
        return with(impl) { this@toDate.toDate() }
    }

    override fun getShowNavigationBarConfig(activity: BaseBindingActivity?): Boolean {
        return impl.getShowNavigationBarConfig(activity)
    }

    /**
     * appendQuery and encode are both Boolean and are forwarded in this order. A call site that
     * swaps them still compiles, so named arguments are the way to keep them apart.
     */
    override fun convertUrl(originUrl: String, appendQuery: Boolean, encode: Boolean): String {
        return impl.convertUrl(originUrl, appendQuery, encode)
    }

    override fun convertText(text: String?): String {
        return impl.convertText(text)
    }

    override fun Context.getScreenWidth(): Int {
        return with(impl) { this@getScreenWidth.getScreenWidth() }
    }

    override fun adjustForKeyboard(rootView: View) {
        impl.adjustForKeyboard(rootView)
    }

    override fun getCountryCode(context: Context?): String {
        return impl.getCountryCode(context)
    }

    /**
     * The type T and the nullable observer pass through as they are; what a null observer does is
     * decided by impl.
     */
    override fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>?) {
        with(impl) { this@observeOnce.observeOnce(lifecycleOwner, observer) }
    }

    override fun setupEditText(
        context: Context?,
        editText: EditText
    ) {
        impl.setupEditText(context, editText)
    }

    override fun parseFloat(value: String?): Float {
        return impl.parseFloat(value)
    }

    override fun setWindowTransparent(activity: BaseBindingActivity?) {
        impl.setWindowTransparent(activity)
    }

    override fun setupStatusBarHeader(
        context: Context?,
        window: Window?
    ) {
        impl.setupStatusBarHeader(context, window)
    }

    override fun normalizeUrl(originUrl: String): String {
        return impl.normalizeUrl(originUrl)
    }

    override fun isFirstInstall(): Boolean {
        return impl.isFirstInstall()
    }

    /**
     * setupButton and styleButton take the same parameters but forward to different impl methods,
     * so they are not interchangeable.
     */
    override fun setupButton(
        button: Button,
        brandColor: String,
        textColor: String
    ) {
        impl.setupButton(button, brandColor, textColor)
    }

    override fun parseColor(color: String?): Int {
        return impl.parseColor(color)
    }

    override fun getSystemLocale(context: Context?): String {
        return impl.getSystemLocale(context)
    }

    override fun getTranslucentBlack(transparency: Float): Int {
        return impl.getTranslucentBlack(transparency)
    }

    override fun registerPermissionLauncher(
        activity: AppCompatActivity?,
        permissions: RequestMultiplePermissions?,
        callback: PermissionConsentCallback?
    ): ActivityResultLauncher<Array<String>> {
        return impl.registerPermissionLauncher(activity, permissions, callback)
    }

    override fun Activity.isFinishingOrDestroyed(): Boolean {
        return with(impl) { this@isFinishingOrDestroyed.isFinishingOrDestroyed() }
    }

    override fun getColorCompat(context: Context?, colorRes: Int): Int {
        return impl.getColorCompat(context, colorRes)
    }

    override fun dpToPx(dp: Int): Int {
        return impl.dpToPx(dp)
    }

    override fun isLandscapeRequested(activity: BaseBindingActivity?): Boolean {
        return impl.isLandscapeRequested(activity)
    }

    override fun getDeviceId(context: Context?): String {
        return impl.getDeviceId(context)
    }

    /**
     * There are three dp conversions. dpToPx takes an Int with no Context, convertToPx takes a
     * Double with no Context, and convertDpToPx takes a Double on a Context receiver. Each one
     * forwards to its own impl method.
     */
    override fun convertToPx(value: Double): Int {
        return impl.convertToPx(value)
    }

    override fun setFullScreen(window: Window?) {
        impl.setFullScreen(window)
    }

    override fun Context.isDarkModeEnabled(): Boolean {
        return with(impl) { this@isDarkModeEnabled.isDarkModeEnabled() }
    }

    override fun getStatusBarHeight(context: Context?): Int {
        return impl.getStatusBarHeight(context)
    }

    override fun convertUtcToLocal(utcTime: String): String {
        return impl.convertUtcToLocal(utcTime)
    }

    /**
     * A null File from impl reaches the caller unchanged, so callers must handle a missing result.
     */
    override fun getFileFromUri(
        activity: BaseActivity?,
        uri: Uri?
    ): File? {
        return impl.getFileFromUri(activity, uri)
    }

    override fun formatWithSuffix(count: Int, suffix: String?): String {
        return impl.formatWithSuffix(count, suffix)
    }

    override fun isNetworkConnected(activity: FragmentActivity?): Boolean {
        return impl.isNetworkConnected(activity)
    }

    override fun getCurrentDate(): String {
        return impl.getCurrentDate()
    }

    override fun requestStoragePermission(activity: FragmentActivity?) {
        impl.requestStoragePermission(activity)
    }

    /**
     * Not part of ExtensionInterface and not forwarded to impl. Each call builds a new
     * SimpleDateFormat, so no formatter instance is shared between threads. It uses the default
     * locale and time zone. The output is a four-digit year, two-digit month and day, and a
     * 24-hour time with seconds. A null timestamp makes format throw; that, like any other
     * exception, is caught, and the method then returns null.
     */
    fun formatLastUpdateTime(timestamp: Date?): String? {
        var formatted: String? = null
        try {
            formatted = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timestamp)
        } catch (e: Exception) {
        }
        return formatted
    }

    override fun copyToClipboard(context: Context?, text: String) {
        impl.copyToClipboard(context, text)
    }

    override fun handleDeepLink(
        mainActivity: MainActivity?,
        link: String?
    ): Boolean {
        return impl.handleDeepLink(mainActivity, link)
    }

    override fun isInternalUrl(originUrl: String): Boolean {
        return impl.isInternalUrl(originUrl)
    }

    override fun View.setOnSingleClickListener(action: (View) -> Unit) {
        with(impl) { this@setOnSingleClickListener.setOnSingleClickListener(action) }
    }

    override fun getUsableScreenHeight(activity: BaseBindingActivity?): Int {
        return impl.getUsableScreenHeight(activity)
    }

    override fun formatFileSize(sizeInBytes: Long): String {
        return impl.formatFileSize(sizeInBytes)
    }

    override fun addItemSpacing(view: RecyclerView, horizontal: Int, vertical: Int) {
        impl.addItemSpacing(view, horizontal, vertical)
    }

    override fun formatNumber(number: Int): String {
        return impl.formatNumber(number)
    }

    override fun formatTime(seconds: Int): String {
        return impl.formatTime(seconds)
    }

    override fun joinPaths(first: String?, second: String?): String {
        return impl.joinPaths(first, second)
    }

    override fun formatDuration(duration: Long): String {
        return impl.formatDuration(duration)
    }

    override fun File.getMimeType(): String {
        return with(impl) { this@getMimeType.getMimeType() }
    }

    /**
     * Kotlin has no checked exceptions. This annotation declares IOException so that Java callers
     * must catch or declare it.
     */
    @Throws(IOException::class)
    override fun saveBitmap(bitmap: Bitmap?, context: Context?, fileName: String?, directory: File?): File? {
        return impl.saveBitmap(bitmap, context, fileName, directory)
    }

    override fun areNotificationsEnabled(notificationManager: NotificationManagerCompat?): Boolean {
        return impl.areNotificationsEnabled(notificationManager)
    }

    override fun isConnectedToWifi(): Boolean {
        return impl.isConnectedToWifi()
    }

    override fun formatTimestamp(timestamp: Long): String {
        return impl.formatTimestamp(timestamp)
    }

    override fun getDeviceInfo(): String {
        return impl.getDeviceInfo()
    }

    override fun getResourceId(name: String?): Int {
        return impl.getResourceId(name)
    }

    override fun isDebugBuild(): Boolean {
        return impl.isDebugBuild()
    }

    override fun dateToMillis(date: String): Long {
        return impl.dateToMillis(date)
    }

    override fun getCacheFile(
        context: Context?,
        storageDirectory: String?,
        fileName: String
    ): File? {
        return impl.getCacheFile(context, storageDirectory, fileName)
    }

    override fun styleButton(
        button: Button,
        brandColor: String,
        textColor: String
    ) {
        impl.styleButton(button, brandColor, textColor)
    }

    override fun getStoragePermissions(): Array<String> {
        return impl.getStoragePermissions()
    }

    /**
     * All twelve values are Int and are passed by position in the declared order. Swapping two of
     * them still compiles, so the order here must stay matched to impl's parameters.
     */
    override fun setItemPadding(
        view: RecyclerView,
        position: Int,
        count: Int,
        columns: Int,
        start: Int,
        top: Int,
        end: Int,
        bottom: Int,
        firstStart: Int,
        firstTop: Int,
        lastEnd: Int,
        lastBottom: Int
    ) {
        impl.setItemPadding(
            view, position, count, columns, start, top, end, bottom, firstStart, firstTop, lastEnd, lastBottom
        )
    }

    override fun applySystemBarPadding(itemView: View) {
        impl.applySystemBarPadding(itemView)
    }

    override fun setupTransparentSystemBars(
        context: Context?,
        window: Window?
    ) {
        impl.setupTransparentSystemBars(context, window)
    }

    override fun copyUriToFile(context: Context?, uri: Uri, file: File?) {
        impl.copyUriToFile(context, uri, file)
    }

    // Opens Google Translate in the given fragment.
    override fun openTranslate(fragment: Fragment?) {
        // Sends a fixed URL through the same impl path as openUrl, so a null fragment
        // is handled the same way in both.
        impl.openUrl(fragment, "https://translate.google.com/")
    }

    override fun Context.convertDpToPx(dp: Double): Int {
        return with(impl) { this@convertDpToPx.convertDpToPx(dp) }
    }

    override fun getDisplaySize(activity: FragmentActivity?): Pair<Int, Int> {
        return impl.getDisplaySize(activity)
    }

    override fun decodeUri(uri: String): String {
        return impl.decodeUri(uri)
    }

    override fun getDomain(originUrl: String): String {
        return impl.getDomain(originUrl)
    }

    override fun Context.navigateToUrl(url: String) {
        with(impl) { this@navigateToUrl.navigateToUrl(url) }
    }

    override fun getWindowSize(activity: BaseBindingActivity?): Point {
        return impl.getWindowSize(activity)
    }

    override fun scrollToPosition(position: Int, view: RecyclerView) {
        impl.scrollToPosition(position, view)
    }

    override fun focusOnly(
        context: Context?,
        editText: EditText
    ) {
        impl.focusOnly(context, editText)
    }

    override fun hideKeyboard(activity: AppCompatActivity?) {
        impl.hideKeyboard(activity)
    }

    override fun Context.getScreenHeight(): Int {
        return with(impl) { this@getScreenHeight.getScreenHeight() }
    }

    override fun formatCountShort(count: Int): String {
        return impl.formatCountShort(count)
    }

    override fun Context.restartApp() {
        with(impl) { this@restartApp.restartApp() }
    }

    override fun getLanguageCode(configuration: Configuration?): String {
        return impl.getLanguageCode(configuration)
    }

    override fun getImageSize(context: Context?, fileName: String): Pair<Int, Int> {
        return impl.getImageSize(context, fileName)
    }

    override fun getTimeZoneId(): String {
        return impl.getTimeZoneId()
    }

    override fun getCameraPermissions(): Array<String> {
        return impl.getCameraPermissions()
    }

    override fun getSystemUiFlags(context: Context?): Int {
        return impl.getSystemUiFlags(context)
    }

    /**
     * This overload and the Context one below both take a nullable first parameter. A bare null
     * argument is therefore ambiguous and must be cast to Fragment? or Context?.
     */
    override fun openUrl(
        fragment: Fragment?,
        url: String
    ) {
        impl.openUrl(fragment, url)
    }

    /**
     * Writes straight to BmfLog without going through impl. Kotlin's toString on a null tag yields
     * the text "null", so BmfLog always receives a non-null tag; message is passed on as it is.
     */
    override fun log(tag: String?, message: String?) {
        BmfLog.log(tag.toString(), message)
    }

    override fun getNetworkType(context: Context?): String {
        return impl.getNetworkType(context)
    }

    override fun getImageDimensions(
        width: Int,
        height: Int
    ): Size {
        return impl.getImageDimensions(width, height)
    }

    override fun openUrl(context: Context?, url: String) {
        impl.openUrl(context, url)
    }

    override fun formatDateString(dateStr: String?, locale: Locale?): String {
        return impl.formatDateString(dateStr, locale)
    }

    /**
     * Any value impl returns is not used. The caller gets back the same builder reference it
     * passed in, null included, so the result shows only the changes impl makes on that instance.
     */
    override fun applyTransform(builder: RequestBuilder<*>?, value: Int): RequestBuilder<*>? {
        impl.applyTransform(builder, value)
        return builder
    }

    override fun isTablet(context: Context?): Boolean {
        return impl.isTablet(context)
    }

    override fun getTimeDifference(
        finalUTCDate: String,
        currentUTCDate: String
    ): Long {
        return impl.getTimeDifference(finalUTCDate, currentUTCDate)
    }

    override fun toTitleCase(input: String?, lowerRest: Boolean): String {
        return impl.toTitleCase(input, lowerRest)
    }
}
