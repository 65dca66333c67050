/*
 * Stores app-wide settings, tokens, counters and flags scoped by circle, stage, user or camera in
 * one private SharedPreferences file, which the companion's getPreferences opens on every call.
 * Each setter writes its key inside a core-ktx edit(commit = true) block. That block ends with
 * commit(), so the value is on disk before the method returns and the calling thread waits for the
 * write. Each getter reads the same key with its own default, so a getter and its setter must
 * build the key string identically. Scoped keys are a fixed prefix followed directly by the id
 * strings. The object holds no state of its own.
 */
package com.elrivan.bstage.sdk.core.common

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.TypedValue

import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity

import com.elrivan.bstage.browser.service.BmfFirebaseMessagingService
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.browser.ui.base.BasePollingTimerBindingActivity
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.main.MainActivity
import com.elrivan.bstage.browser.ui.main.my.MyActivity
import com.elrivan.bstage.sdk.core.BmfSdkManager

/**
 * Implements GlobalConfigPrefInterface without fields. Where a getter takes a particular activity
 * or the messaging service, that argument is only used as the Context for getPreferences.
 */
class GlobalConfigPrefImp : GlobalConfigPrefInterface {
    override fun getPmGroupNoticeLastShowId(context: Context, circleId: String): String {
        // Returns "" rather than null when no notice id is stored for the circle. The elvis is
        // there because getString returns a platform type and the declared return type is
        // non-null.
        return getPreferences(context).getString("KEY_PM_GROUP_NOTICE_LAST_SHOW_ID" + circleId, "") ?: ""
    }

    override fun disableMenuGuide(context: Context) {
        // Nothing in this class writes this key back to true, so after this call
        // shouldShowMenuGuide stays false.
        getPreferences(context).edit(commit = true) {
            putBoolean("KEY_SHOW_MENU_GUIDE", false)
        }
    }

    override fun getStickerHiddenData(activity: BaseActivity, stageId: String, userId: String): String {
        return getPreferences(activity).getString("KEY_STICKER_HIDDEN_DATA" + stageId + userId, "") ?: ""
    }

    override fun setMnetLoginEmail(context: Context, email: String?) {
        getPreferences(context).edit(commit = true) {
            // A null email removes the key, because SharedPreferences treats putString with null
            // like remove. clearMnetLoginData relies on this.
            putString("KEY_MNET_LOGIN_EMAIL", email)
        }
    }

    override fun setFcmToken(context: Context, token: String?) {
        getPreferences(context).edit(commit = true) {
            putString("KEY_FCM_TOKEN", token)
        }
    }

    override fun setCompleteReferrer(context: Context) {
        getPreferences(context).edit(commit = true) {
            putBoolean("KEY_IS_COMPLETE_REFERRER", true)
        }
    }

    override fun setLastDeclinePopId(activity: PrivateMessageActivity, circleId: String, userId: String, declineId: String) {
        getPreferences(activity).edit(commit = true) {
            // The key is the prefix followed directly by circleId and then userId.
            // getLastDeclinePopId must build it the same way to find the value.
            putString("KEY_LAST_DECLINE_POP_ID" + circleId + userId, declineId)
        }
    }

    override fun setUseTranslate(context: Context, translate: Boolean) {
        getPreferences(context).edit(commit = true) {
            putBoolean("KEY_USE_TRANSLATE", translate)
        }
    }

    override fun setPmConfirmDate(context: Context, circleId: String, date: Long) {
        getPreferences(context).edit(commit = true) {
            putLong("KEY_PM_CONFIRM_DATE-" + circleId, date)
        }
    }

    override fun clearMnetLoginData(context: Context) {
        // Each helper below commits its own edit, so clearing takes six separate synchronous
        // writes. If the process stops partway, the keys already cleared stay cleared and the rest
        // keep their old values.
        setMnetAccessToken(context, null)
        setMnetRefreshToken(context, null)
        setMnetLoginEmail(context, null)
        // This writes false rather than removing the key. isMnetMarketingAgree also defaults to
        // false, so the result reads the same either way.
        setMnetMarketingAgree(context, false)
        // The user id key has no setter in this class, so it is removed inline with a null put.
        getPreferences(context).edit(commit = true) {
            putString("KEY_MNET_LOGIN_USER_ID", null)
        }
        // Only the token recorded as sent is removed. The KEY_FCM_TOKEN value written by
        // setFcmToken is left as it is.
        setSendedFcmToken(context, null)
    }

    override fun getPmDdayDate(activity: PrivateMessageActivity, circleId: String, dday: String): String? {
        // The key is prefix, circleId, "-", dday; for example, circle "c1" and dday "100" read
        // KEY_PM_DDAY_DATE-c1-100. The result is "" rather than null when nothing is stored, even
        // though the return type allows null.
        return getPreferences(activity).getString("KEY_PM_DDAY_DATE-" + circleId + "-" + dday, "")
    }

    override fun setStickerSortData(context: Context, stageId: String, userId: String, data: String) {
        getPreferences(context).edit(commit = true) {
            putString("KEY_STICKER_SORT_DATA" + stageId + userId, data)
        }
    }

    override fun setPmGroupNoticeLastShowId(context: Context, circleId: String, noticeId: String) {
        getPreferences(context).edit(commit = true) {
            putString("KEY_PM_GROUP_NOTICE_LAST_SHOW_ID" + circleId, noticeId)
        }
    }

    override fun getLastNotificationId(service: BmfFirebaseMessagingService): Int {
        // The key is spelled KET_LAST_NOTIFICATION_ID here and in setLastNotificationId. Both must
        // keep that exact string, or reads fall back to the default 0.
        return getPreferences(service).getInt("KET_LAST_NOTIFICATION_ID", 0)
    }

    override fun setCameraMirror(activity: FragmentActivity, cameraId: String, mirror: Boolean) {
        getPreferences(activity).edit(commit = true) {
            putBoolean("KEY_LAST_CAMERA_MIRROR_" + cameraId, mirror)
        }
    }

    override fun getKeyboardHeight(activity: BaseActivity): Int {
        // Returns 800 until setKeyboardHeight has stored a value.
        return getPreferences(activity).getInt("KEY_KEYBOARD_HEIGHT", 800)
    }

    override fun setLastCommunicationNotificationId(service: BmfFirebaseMessagingService, last: Int) {
        getPreferences(service).edit(commit = true) {
            putInt("KEY_LAST_COMMUNICATION_NOTIFICATION_ID", last)
        }
    }

    override fun getMinOfflineRoomVersion(activity: FragmentActivity): Int {
        // Returns 100000 until setMinOfflineRoomVersion has stored a value.
        return getPreferences(activity).getInt("KEY_MIN_OFFLINE_ROOM_VERSION", 100000)
    }

    override fun setShowHomeTutorialDate(context: Context, date: String?) {
        getPreferences(context).edit(commit = true) {
            putString("KEY_SHOW_HOME_TUTORIAL_DATE", date)
        }
    }

    override fun setLastNotificationId(service: BmfFirebaseMessagingService, last: Int) {
        getPreferences(service).edit(commit = true) {
            // Shares the KET_ spelling with getLastNotificationId. This counter is separate from
            // KEY_LAST_COMMUNICATION_NOTIFICATION_ID.
            putInt("KET_LAST_NOTIFICATION_ID", last)
        }
    }

    override fun setPmDdayDate(context: Context, circleId: String, dday: String, date: String) {
        getPreferences(context).edit(commit = true) {
            putString("KEY_PM_DDAY_DATE-" + circleId + "-" + dday, date)
        }
    }

    override fun setMnetMarketingAgree(context: Context, agree: Boolean) {
        getPreferences(context).edit(commit = true) {
            putBoolean("KEY_MNET_MARKETING_AGREE", agree)
        }
    }

    override fun isCompleteReferrer(activity: MainActivity): Boolean {
        return getPreferences(activity).getBoolean("KEY_IS_COMPLETE_REFERRER", false)
    }

    override fun getMnetAccessToken(context: Context): String? {
        return getPreferences(context).getString("KEY_MNET_ACCESS_TOKEN", null)
    }

    override fun getSendedFcmToken(context: Context): String? {
        return getPreferences(context).getString("KEY_SENDED_FCM_TOKEN", null)
    }

    override fun getMnetLoginEmail(activity: MyActivity): String? {
        return getPreferences(activity).getString("KEY_MNET_LOGIN_EMAIL", null)
    }

    override fun getSupportImageMaxSize(context: Context): Int {
        // Returns 0 when setSupportImageMaxSize has never run.
        return getPreferences(context).getInt("KEY_SUPPORT_IMAGE_MAXSIZE", 0)
    }

    override fun getLandscapeKeyboardHeight(activity: CircleActivity): Int {
        // The default is 180 dp converted to pixels with the system display metrics, then
        // truncated; at density 2.75 that gives 495. The conversion runs on every call, even when
        // a stored height exists, because the default argument is evaluated before getString.
        return getPreferences(activity).getInt("KEY_LANDSCAPE_KEYBOARD_HEIGHT", TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180f, Resources.getSystem().displayMetrics).toInt())
    }

    override fun setMinCircleVersion(context: Context, version: Int) {
        getPreferences(context).edit(commit = true) {
            putInt("KEY_MIN_CIRCLE_VERSION", version)
        }
    }

    override fun isCameraMirror(activity: FragmentActivity, cameraId: String): Boolean {
        // A camera with no stored value counts as mirrored (true).
        return getPreferences(activity).getBoolean("KEY_LAST_CAMERA_MIRROR_" + cameraId, true)
    }

    override fun getStickerSortData(activity: BaseActivity, stageId: String, userId: String): String {
        return getPreferences(activity).getString("KEY_STICKER_SORT_DATA" + stageId + userId, "") ?: ""
    }

    override fun getLastCommunicationNotificationId(service: BmfFirebaseMessagingService): Int {
        val preferences = getPreferences(service)
        BmfSdkManager.getInstance().constants.maxBufferBytes()
        // When nothing is stored this counter starts at 80000000. The separate
        // getLastNotificationId counter starts at 0.
        return preferences.getInt("KEY_LAST_COMMUNICATION_NOTIFICATION_ID", 80000000)
    }

    override fun shouldShowPmGuide(activity: PrivateMessageActivity): Boolean {
        // Returns true until disablePmGuide writes false.
        return getPreferences(activity).getBoolean("KEY_SHOW_PM_GUIDE", true)
    }

    override fun setEmoticonApiUrl(context: Context, url: String?) {
        getPreferences(context).edit(commit = true) {
            putString("KEY_EMOTICON_API_URL", url)
        }
    }

    override fun getLastDeclinePopId(activity: PrivateMessageActivity, circleId: String, userId: String): String? {
        // Returns null when no pop id is stored for this circle and user pair.
        return getPreferences(activity).getString("KEY_LAST_DECLINE_POP_ID" + circleId + userId, null)
    }

    override fun setPmTheme(activity: PrivateMessageActivity, circleId: String, userId: String, theme: String) {
        getPreferences(activity).edit(commit = true) {
            putString("KEY_LAST_PM_THEME" + circleId + userId, theme)
        }
    }

    override fun getLastPmTheme(activity: PrivateMessageActivity, circleId: String, userId: String): String? {
        // Reads the key that setPmTheme writes: prefix, circleId, userId.
        return getPreferences(activity).getString("KEY_LAST_PM_THEME" + circleId + userId, null)
    }

    override fun isNotificationPermissionComplete(activity: BaseActivity): Boolean {
        return getPreferences(activity).getBoolean("KEY_IS_COMPLETE_NOTIFICATION_PERMISSION", false)
    }

    override fun isFirstBatteryCheck(context: Context): Boolean {
        // Returns false until setFirstBatteryCheck writes true. No method here clears that flag.
        return getPreferences(context).getBoolean("KEY_IS_FIRST_BATTERY_CHECK", false)
    }

    override fun getPmConfirmDate(activity: BasePollingTimerBindingActivity<*>, circleId: String): Long {
        // Returns 0 when no confirm date is stored for the circle.
        return getPreferences(activity).getLong("KEY_PM_CONFIRM_DATE-" + circleId, 0)
    }

    override fun getBnbToken(context: Context): String {
        // If no token is stored, this returns the decryption of the default token, a hidden value
        // whose ciphertext is not in the tree. Kotlin evaluates the default argument before
        // getString runs, so that decryption happens on every call, even when a token exists.
        return getPreferences(context).getString("KEY_BNB_TOKEN", AesUtil.getInstance().decrypt("")) ?: AesUtil.getInstance().decrypt("")
    }

    override fun setChinaApk(context: Context, apk: String) {
        getPreferences(context).edit(commit = true) {
            putString("KEY_CHINA_APK", apk)
        }
    }

    override fun setLandscapeKeyboardHeight(context: Context, height: Int) {
        getPreferences(context).edit(commit = true) {
            putInt("KEY_LANDSCAPE_KEYBOARD_HEIGHT", height)
        }
    }

    override fun getErrorLogUuid(context: Context): String? {
        return getPreferences(context).getString("KEY_ERROR_LOG_UUID", null)
    }

    override fun getShowHomeTutorialIds(context: Context): String? {
        return getPreferences(context).getString("KEY_SHOW_HOME_TUTORIAL_IDS", null)
    }

    override fun setStickerHiddenData(context: Context, stageId: String, userId: String, data: String) {
        getPreferences(context).edit(commit = true) {
            putString("KEY_STICKER_HIDDEN_DATA" + stageId + userId, data)
        }
    }

    override fun getMnetRefreshToken(context: Context): String? {
        return getPreferences(context).getString("KEY_MNET_REFRESH_TOKEN", null)
    }

    override fun getInteractionRecordType(activity: PrivateMessageActivity, circleId: String): Int {
        // Returns -1 when no record type is stored for the circle.
        return getPreferences(activity).getInt("INTERACTION_RECORD_TYPE_" + circleId, -1)
    }

    override fun setSupportImageMaxSize(activity: MainActivity, size: Int) {
        getPreferences(activity).edit(commit = true) {
            putInt("KEY_SUPPORT_IMAGE_MAXSIZE", size)
        }
    }

    override fun isMnetMarketingAgree(activity: MyActivity): Boolean {
        return getPreferences(activity).getBoolean("KEY_MNET_MARKETING_AGREE", false)
    }

    override fun setShowHomeTutorialVersion(context: Context, version: Int) {
        getPreferences(context).edit(commit = true) {
            putInt("KEY_SHOW_HOME_TUTORIAL_VERSION", version)
        }
    }

    override fun disablePopGuide(context: Context, stageId: String, userId: String) {
        getPreferences(context).edit(commit = true) {
            // Stores false under prefix + stageId + userId. shouldShowPopGuide reads the same key
            // with a default of true.
            putBoolean("KEY_LAST_SHOW_POP_GUIDE" + stageId + userId, false)
        }
    }

    override fun shouldShowMenuGuide(context: Context): Boolean {
        return getPreferences(context).getBoolean("KEY_SHOW_MENU_GUIDE", true)
    }

    override fun isUseTranslate(context: Context): Boolean {
        return getPreferences(context).getBoolean("KEY_USE_TRANSLATE", false)
    }

    override fun disablePmGuide(context: Context) {
        getPreferences(context).edit(commit = true) {
            putBoolean("KEY_SHOW_PM_GUIDE", false)
        }
    }

    override fun getMinCircleVersion(activity: FragmentActivity): Int {
        // Returns 50000 until setMinCircleVersion has stored a value.
        return getPreferences(activity).getInt("KEY_MIN_CIRCLE_VERSION", 50000)
    }

    override fun setErrorLogUuid(context: Context, uuid: String?) {
        getPreferences(context).edit(commit = true) {
            putString("KEY_ERROR_LOG_UUID", uuid)
        }
    }

    override fun setMystageSortComplete(context: Context) {
        getPreferences(context).edit(commit = true) {
            putBoolean("KEY_IS_MYSTAGE_SORT_COMPLETE", true)
        }
    }

    override fun getShowHomeTutorialVersion(context: Context): Int {
        // Returns -1 when no tutorial version has been recorded.
        return getPreferences(context).getInt("KEY_SHOW_HOME_TUTORIAL_VERSION", -1)
    }

    override fun setMinOfflineRoomVersion(context: Context, version: Int) {
        getPreferences(context).edit(commit = true) {
            putInt("KEY_MIN_OFFLINE_ROOM_VERSION", version)
        }
    }

    override fun getFcmToken(context: Context): String? {
        return getPreferences(context).getString("KEY_FCM_TOKEN", null)
    }

    override fun setLastShowUpdateTime(context: Context, time: Long) {
        getPreferences(context).edit(commit = true) {
            putLong("KEY_LAST_SHOW_UPDATE_TIME", time)
        }
    }

    override fun setCameraFilterName(activity: FragmentActivity, cameraId: String, name: String) {
        getPreferences(activity).edit(commit = true) {
            putString("KEY_LAST_CAMERA_FILTER_NAME_" + cameraId, name)
        }
    }

    override fun getLastShowUpdateTime(context: Context): Long {
        // Returns -1 when setLastShowUpdateTime has never stored a time.
        return getPreferences(context).getLong("KEY_LAST_SHOW_UPDATE_TIME", -1)
    }

    override fun getCameraFilterName(activity: FragmentActivity, cameraId: String): String? {
        return getPreferences(activity).getString("KEY_LAST_CAMERA_FILTER_NAME_" + cameraId, null)
    }

    override fun setSendedFcmToken(context: Context, token: String?) {
        getPreferences(context).edit(commit = true) {
            putString("KEY_SENDED_FCM_TOKEN", token)
        }
    }

    override fun shouldShowPopGuide(activity: CircleActivity, stageId: String, userId: String): Boolean {
        // Returns true until disablePopGuide has written false for this stage and user.
        return getPreferences(activity).getBoolean("KEY_LAST_SHOW_POP_GUIDE" + stageId + userId, true)
    }

    /**
     * The arguments come as type, then circleId. This is a different order from
     * getInteractionRecordType, which takes circleId alone.
     */
    override fun setInteractionRecordType(context: Context, type: Int, circleId: String) {
        getPreferences(context).edit(commit = true) {
            putInt("INTERACTION_RECORD_TYPE_" + circleId, type)
        }
    }

    override fun setWebShowCoachMark(context: Context, show: Boolean) {
        getPreferences(context).edit(commit = true) {
            putBoolean("KEY_WEB_SHOW_COACH_MARK", show)
        }
    }

    override fun setFirstBatteryCheck(context: Context) {
        getPreferences(context).edit(commit = true) {
            putBoolean("KEY_IS_FIRST_BATTERY_CHECK", true)
        }
    }

    override fun isMystageSortComplete(context: Context): Boolean {
        return getPreferences(context).getBoolean("KEY_IS_MYSTAGE_SORT_COMPLETE", false)
    }

    override fun setShowHomeTutorialIds(context: Context, ids: String) {
        getPreferences(context).edit(commit = true) {
            putString("KEY_SHOW_HOME_TUTORIAL_IDS", ids)
        }
    }

    override fun setKeyboardHeight(context: Context, height: Int) {
        getPreferences(context).edit(commit = true) {
            putInt("KEY_KEYBOARD_HEIGHT", height)
        }
    }

    override fun setCommunicationNotificationId(service: BmfFirebaseMessagingService, stageId: String, userId: String, id: Int) {
        getPreferences(service).edit(commit = true) {
            // The id is kept per stage and user pair, apart from the two global counters.
            // getCommunicationNotificationId returns -1 when no id is stored for the pair.
            putInt("KEY_COMMUNICATION_NOTIFICATION_ID_" + stageId + userId, id)
        }
    }

    override fun getCommunicationNotificationId(service: BmfFirebaseMessagingService, stageId: String, userId: String): Int {
        return getPreferences(service).getInt("KEY_COMMUNICATION_NOTIFICATION_ID_" + stageId + userId, -1)
    }

    override fun getShowHomeTutorialDate(context: Context): String? {
        return getPreferences(context).getString("KEY_SHOW_HOME_TUTORIAL_DATE", null)
    }

    override fun setBnbToken(context: Context, token: String?) {
        getPreferences(context).edit(commit = true) {
            putString("KEY_BNB_TOKEN", token)
        }
    }

    override fun setNotificationPermissionComplete(context: Context, complete: Boolean) {
        getPreferences(context).edit(commit = true) {
            putBoolean("KEY_IS_COMPLETE_NOTIFICATION_PERMISSION", complete)
        }
    }

    override fun getEventValue(activity: PrivateMessageActivity, key: String?, event: String): String? {
        // A null key is concatenated as the text "null", so a null key and the string "null" read
        // and write the same entry.
        return getPreferences(activity).getString("KEY_EVENT_VALUE" + key + event, null)
    }

    override fun setEventValue(context: Context, key: String?, event: String, value: String) {
        getPreferences(context).edit(commit = true) {
            putString("KEY_EVENT_VALUE" + key + event, value)
        }
    }

    /**
     * Declared only here, not in GlobalConfigPrefInterface, so it is reachable only through a
     * GlobalConfigPrefImp reference. clearMnetLoginData passes null to remove the token.
     */
    fun setMnetAccessToken(context: Context, token: String?) {
        getPreferences(context).edit(commit = true) {
            putString("KEY_MNET_ACCESS_TOKEN", token)
        }
    }

    fun setMnetRefreshToken(context: Context, token: String?) {
        getPreferences(context).edit(commit = true) {
            putString("KEY_MNET_REFRESH_TOKEN", token)
        }
    }

    companion object {
        @JvmStatic
        fun getPreferences(context: Context): SharedPreferences {
            // The file is named after the package, so any code opening that name sees the same
            // entries. Android caches the SharedPreferences object per name within the process, so
            // repeated calls share one in-memory map. MODE_PRIVATE limits the file to the app's
            // own uid.
            return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        }
    }
}
