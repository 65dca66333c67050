/*
 * Declares the preference accessors that GlobalConfigPrefImp backs with one SharedPreferences
 * file. They come as paired getters and setters, flags with one-way writers, and values scoped by
 * circle, stage, user or camera ids. The default members at the end each forward to one abstract
 * accessor, so an implementation only supplies the abstract ones and each alias shares that
 * accessor's key and default. Getters often take a specific activity or the messaging service
 * while setters take a plain Context, so a value can be written from anywhere but read only
 * through the narrower caller type.
 */
package com.elrivan.bstage.sdk.core.common

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.elrivan.bstage.browser.service.BmfFirebaseMessagingService
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.browser.ui.base.BasePollingTimerBindingActivity
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.main.MainActivity
import com.elrivan.bstage.browser.ui.main.my.MyActivity

/**
 * Nullability varies between members. getPmGroupNoticeLastShowId, getStickerHiddenData and
 * getStickerSortData return non-null strings, while most other string getters may return null.
 */
interface GlobalConfigPrefInterface {
    fun getLastPmTheme(activity: PrivateMessageActivity, circleId: String, userId: String): String?
    fun getPmGroupNoticeLastShowId(context: Context, circleId: String): String
    /**
     * This is one-way: no member here turns the menu guide back on.
     */
    fun disableMenuGuide(context: Context)
    fun getStickerHiddenData(activity: BaseActivity, stageId: String, userId: String): String
    fun setMnetLoginEmail(context: Context, email: String?)
    fun setFcmToken(context: Context, token: String?)
    /**
     * Takes no value and can only mark the referrer as done. isCompleteReferrer reads it back.
     */
    fun setCompleteReferrer(context: Context)
    fun setLastDeclinePopId(activity: PrivateMessageActivity, circleId: String, userId: String, declineId: String)
    fun setUseTranslate(context: Context, translate: Boolean)
    /**
     * getPmConfirmDate reads this back but takes a BasePollingTimerBindingActivity rather than a
     * Context.
     */
    fun setPmConfirmDate(context: Context, circleId: String, date: Long)
    fun clearMnetLoginData(context: Context)
    fun getPmDdayDate(activity: PrivateMessageActivity, circleId: String, dday: String): String?
    fun setStickerSortData(context: Context, stageId: String, userId: String, data: String)
    fun setPmGroupNoticeLastShowId(context: Context, circleId: String, noticeId: String)
    /**
     * Both notification counters are read and written only through BmfFirebaseMessagingService
     * parameters.
     */
    fun getLastNotificationId(service: BmfFirebaseMessagingService): Int
    fun setCameraMirror(activity: FragmentActivity, cameraId: String, mirror: Boolean)
    fun getKeyboardHeight(activity: BaseActivity): Int
    fun setLastCommunicationNotificationId(service: BmfFirebaseMessagingService, last: Int)
    fun getMinOfflineRoomVersion(activity: FragmentActivity): Int
    fun setShowHomeTutorialDate(context: Context, date: String?)
    fun setLastNotificationId(service: BmfFirebaseMessagingService, last: Int)
    fun setPmDdayDate(context: Context, circleId: String, dday: String, date: String)
    fun setMnetMarketingAgree(context: Context, agree: Boolean)
    fun isCompleteReferrer(activity: MainActivity): Boolean
    fun getMnetAccessToken(context: Context): String?
    fun getSendedFcmToken(context: Context): String?
    fun getMnetLoginEmail(activity: MyActivity): String?
    fun getSupportImageMaxSize(context: Context): Int
    /**
     * Three of the aliases below read or write this same landscape height.
     */
    fun getLandscapeKeyboardHeight(activity: CircleActivity): Int
    fun setMinCircleVersion(context: Context, version: Int)
    fun isCameraMirror(activity: FragmentActivity, cameraId: String): Boolean
    fun getStickerSortData(activity: BaseActivity, stageId: String, userId: String): String
    fun getLastCommunicationNotificationId(service: BmfFirebaseMessagingService): Int
    fun shouldShowPmGuide(activity: PrivateMessageActivity): Boolean
    fun setEmoticonApiUrl(context: Context, url: String?)
    fun getLastDeclinePopId(activity: PrivateMessageActivity, circleId: String, userId: String): String?
    fun setPmTheme(activity: PrivateMessageActivity, circleId: String, userId: String, theme: String)
    fun isNotificationPermissionComplete(activity: BaseActivity): Boolean
    fun isFirstBatteryCheck(context: Context): Boolean
    fun getPmConfirmDate(activity: BasePollingTimerBindingActivity<*>, circleId: String): Long
    /**
     * Declared nullable here, so callers going through the interface must handle null even though
     * GlobalConfigPrefImp declares a non-null return.
     */
    fun getBnbToken(context: Context): String?
    fun setChinaApk(context: Context, apk: String)
    fun setLandscapeKeyboardHeight(context: Context, height: Int)
    fun getErrorLogUuid(context: Context): String?
    fun getShowHomeTutorialIds(context: Context): String?
    fun setStickerHiddenData(context: Context, stageId: String, userId: String, data: String)
    fun getMnetRefreshToken(context: Context): String?
    fun getInteractionRecordType(activity: PrivateMessageActivity, circleId: String): Int
    fun setSupportImageMaxSize(activity: MainActivity, size: Int)
    fun isMnetMarketingAgree(activity: MyActivity): Boolean
    fun setShowHomeTutorialVersion(context: Context, version: Int)
    fun disablePopGuide(context: Context, stageId: String, userId: String)
    fun shouldShowMenuGuide(context: Context): Boolean
    fun isUseTranslate(context: Context): Boolean
    fun disablePmGuide(context: Context)
    fun getMinCircleVersion(activity: FragmentActivity): Int
    fun setErrorLogUuid(context: Context, uuid: String?)
    fun setMystageSortComplete(context: Context)
    fun getShowHomeTutorialVersion(context: Context): Int
    fun setMinOfflineRoomVersion(context: Context, version: Int)
    fun getFcmToken(context: Context): String?
    fun setLastShowUpdateTime(context: Context, time: Long)
    fun setCameraFilterName(activity: FragmentActivity, cameraId: String, name: String)
    fun getLastShowUpdateTime(context: Context): Long
    fun getCameraFilterName(activity: FragmentActivity, cameraId: String): String?
    fun setSendedFcmToken(context: Context, token: String?)
    fun shouldShowPopGuide(activity: CircleActivity, stageId: String, userId: String): Boolean
    /**
     * The arguments come as type, then circleId, in a different order from the getter's.
     */
    fun setInteractionRecordType(context: Context, type: Int, circleId: String)
    fun setWebShowCoachMark(context: Context, show: Boolean)
    fun setFirstBatteryCheck(context: Context)
    fun isMystageSortComplete(context: Context): Boolean
    fun setShowHomeTutorialIds(context: Context, ids: String)
    fun setKeyboardHeight(context: Context, height: Int)
    fun setCommunicationNotificationId(service: BmfFirebaseMessagingService, stageId: String, userId: String, id: Int)
    fun getCommunicationNotificationId(service: BmfFirebaseMessagingService, stageId: String, userId: String): Int
    fun getShowHomeTutorialDate(context: Context): String?
    fun setBnbToken(context: Context, token: String?)
    fun setNotificationPermissionComplete(context: Context, complete: Boolean)
    /**
     * A value stored per key and event name; null when nothing is stored.
     */
    fun getEventValue(activity: PrivateMessageActivity, key: String?, event: String): String?
    fun setEventValue(context: Context, key: String?, event: String, value: String)

    /** Other names the app's callers use for the accessors above. */
    fun setKeyboardHeightWhenLandScape(context: Context, height: Int) = setLandscapeKeyboardHeight(context, height)
    /**
     * This alias and setPrefsLandscapeKeyboardHeight reach the landscape keyboard height
     * accessors.
     */
    fun getKeyboardHeightWhenLandScape(activity: CircleActivity): Int = getLandscapeKeyboardHeight(activity)
    fun setPrefsLandscapeKeyboardHeight(context: Context, height: Int) = setLandscapeKeyboardHeight(context, height)
    /**
     * These three names all use the stored minimum offline room version.
     */
    fun setMinGroqyOfflineVersion(context: Context, version: Int) = setMinOfflineRoomVersion(context, version)
    fun getMinGroqyOfflineVersion(activity: FragmentActivity): Int = getMinOfflineRoomVersion(activity)
    fun setOfflineRoomVersionCode(context: Context, version: Int) = setMinOfflineRoomVersion(context, version)
    /**
     * Writes the same value that getMinCircleVersion reads.
     */
    fun setCircleVersionCode(context: Context, version: Int) = setMinCircleVersion(context, version)
    fun setChinaApkUrl(context: Context, apk: String) = setChinaApk(context, apk)
    /**
     * The update-later time is the same value as getLastShowUpdateTime and setLastShowUpdateTime.
     */
    fun getUpdateLaterTime(context: Context): Long = getLastShowUpdateTime(context)
    fun setUpdateLaterTime(context: Context, time: Long) = setLastShowUpdateTime(context, time)
    /**
     * Records the token as sent, which getSendedFcmToken reads back.
     */
    fun setConnectedFcmToken(context: Context, token: String?) = setSendedFcmToken(context, token)
    /**
     * Does the same work as clearMnetLoginData, including removing the sent FCM token.
     */
    fun clearLoginData(context: Context) = clearMnetLoginData(context)
    fun setLoginEmail(context: Context, email: String?) = setMnetLoginEmail(context, email)
    fun getAccessToken(context: Context): String? = getMnetAccessToken(context)
    fun getRefreshToken(context: Context): String? = getMnetRefreshToken(context)
    /**
     * Returns the flag stored by setNotificationPermissionComplete.
     */
    fun isNotificationPermissionAsked(activity: BaseActivity): Boolean = isNotificationPermissionComplete(activity)
    /**
     * Reads and writes the same referrer flag as isCompleteReferrer and setCompleteReferrer.
     */
    fun isReferrerChecked(activity: MainActivity): Boolean = isCompleteReferrer(activity)
    fun setReferrerChecked(context: Context) = setCompleteReferrer(context)
    /**
     * These four names all return the single flag stored by setUseTranslate.
     */
    fun isTranslateEnabled(context: Context): Boolean = isUseTranslate(context)
    fun isTranslateOn(context: Context): Boolean = isUseTranslate(context)
    fun isAutoTranslate(context: Context): Boolean = isUseTranslate(context)
    fun isAutoTranslateEnabled(context: Context): Boolean = isUseTranslate(context)
    /**
     * Also returns the translate flag, using the PrivateMessageActivity as the Context.
     */
    fun isPmOptionEnabled(activity: PrivateMessageActivity): Boolean = isUseTranslate(activity)
    /**
     * Writes the image max size key that getSupportImageMaxSize reads, not a separate value.
     */
    fun setFloatingVideoSize(activity: MainActivity, size: Int) = setSupportImageMaxSize(activity, size)
    /**
     * Writes the per-camera filter name that getCameraFilterName reads.
     */
    fun setFilterEffect(activity: FragmentActivity, cameraId: String, name: String) = setCameraFilterName(activity, cameraId, name)
}
