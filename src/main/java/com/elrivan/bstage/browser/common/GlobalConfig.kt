/*
 * Exposes the SDK's global configuration and its preference store to the browser app through the
 * object GlobalConfig and its nested object Prefs. Most values and every Prefs override are
 * forwarded to objects taken from BmfSdkManager.getInstance(): globalConfig for the outer object
 * and globalConfigPrefs for Prefs. Nothing here caches a forwarded value. Kotlin creates each
 * object on first access, so the SDK manager must already hold a non-null globalConfig by then, or
 * the non-null assertions throw. The nested messageType builds type names from the SDK's enum,
 * identifiers asks the config for handler ids, and Prefs.setLong writes straight into the
 * preferences file from GlobalConfigPrefImp.
 */
package com.elrivan.bstage.browser.common

import android.content.Context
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
import com.elrivan.bstage.sdk.core.common.GlobalConfigInterface
import com.elrivan.bstage.sdk.core.common.GlobalConfigPrefImp
import com.elrivan.bstage.sdk.core.common.GlobalConfigPrefInterface

/**
 * Interface delegation evaluates BmfSdkManager.getInstance().globalConfig!! once, when the object
 * is initialized. Any interface member not overridden below goes to that captured instance.
 */
object GlobalConfig : GlobalConfigInterface by BmfSdkManager.getInstance().globalConfig!! {
    /**
     * This is a second read of the same SDK property, so the overrides and helpers below can name
     * it. Like the delegation, it is fixed at initialization, and a later change to the SDK's
     * globalConfig is not picked up.
     */
    val delegate: GlobalConfigInterface = BmfSdkManager.getInstance().globalConfig!!

    /** Other names callers reach this object, its SDK config and its values by. */
    @get:JvmName("instance")
    val instance: GlobalConfig get() = this
    /**
     * Without the JvmName on instance, that property's getter would also compile to getInstance()
     * and clash on the JVM with this function.
     */
    fun getInstance(): GlobalConfig = this
    /**
     * Returns the SDK object itself, so callers using it reach the SDK's members directly rather
     * than the overrides in this object.
     */
    val config: GlobalConfigInterface get() = delegate
    /**
     * This is a computed getter, so each access calls bookmarkChangedAction() on the SDK config
     * again instead of storing the result.
     */
    val bookMarkUpdateAction: String get() = delegate.bookmarkChangedAction()
    /**
     * Taken from the enum name through messageType, so it is "PRIVATE_MESSAGE_IMAGE" and not a
     * value from the SDK config. The emoticon type below works the same way.
     */
    val privateMessageImageType: String get() = messageType.image
    val privateMessageEmoticonType: String get() = messageType.emoticon
    /**
     * fileCustomType and emoticonCustomType call functions on the SDK config, while askCustomType
     * reads its property messageTypeAsk.
     */
    val fileCustomType: String get() = delegate.fileCustomType()
    val askCustomType: String get() = delegate.messageTypeAsk
    val emoticonCustomType: String get() = delegate.emoticonCustomType()
    /**
     * An Int read anew from the SDK config on every access.
     */
    val webpLoopCount: Int get() = delegate.webpLoopCount()

    /** A private message's customType, as the PM screens compare it ("PRIVATE_MESSAGE_AUDIO", ...). */
    object messageType {
        // Enum.name gives the constant's declared name, so text is "PRIVATE_MESSAGE_TEXT". Each
        // getter builds its string from the enum on every read.
        val text: String get() = com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem.Type.PRIVATE_MESSAGE_TEXT.name
        val emoticon: String get() = com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem.Type.PRIVATE_MESSAGE_EMOTICON.name
        val image: String get() = com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem.Type.PRIVATE_MESSAGE_IMAGE.name
    }

    /**
     * These are functions rather than properties, and each call asks the SDK config for the id
     * again.
     */
    object identifiers {
        fun channelHandlerId(): String = delegate.channelHandlerId()
        fun connectionHandlerId(): String = delegate.connectionHandlerId()
    }

    /**
     * Each override below is a computed getter that reads the same-named member of delegate on
     * every access. Callers therefore see whatever the SDK object returns at that moment, and null
     * passes straight through.
     */
    override val stageServerUrl: String? get() = delegate.stageServerUrl
    override val apiUrl: String? get() = delegate.apiUrl
    override val token: String? get() = delegate.token
    override val userId: String? get() = delegate.userId
    override val deviceId: String? get() = delegate.deviceId
    override val appVersion: String? get() = delegate.appVersion
    override val language: String? get() = delegate.language
    override val country: String? get() = delegate.country
    override val channel: String? get() = delegate.channel
    override val osVersion: String? get() = delegate.osVersion
    override val platform: String? get() = delegate.platform
    /**
     * timestamp, expireTime and versionCode are the only non-null members in this block. They
     * return the primitive the SDK object holds.
     */
    override val timestamp: Long get() = delegate.timestamp
    override val nickname: String? get() = delegate.nickname
    override val avatarUrl: String? get() = delegate.avatarUrl
    override val expireTime: Long get() = delegate.expireTime
    override val email: String? get() = delegate.email
    override val phone: String? get() = delegate.phone
    override val region: String? get() = delegate.region
    override val sessionId: String? get() = delegate.sessionId
    override val locale: String? get() = delegate.locale
    override val versionCode: Int get() = delegate.versionCode
    override val cookie: String? get() = delegate.cookie
    override val referrer: String? get() = delegate.referrer
    override val theme: String? get() = delegate.theme
    override val deviceModel: String? get() = delegate.deviceModel
    override val brand: String? get() = delegate.brand
    override val systemName: String? get() = delegate.systemName

    /**
     * Same pattern as the outer object: delegation to globalConfigPrefs is fixed on first access
     * of Prefs, here without a non-null assertion.
     */
    object Prefs : GlobalConfigPrefInterface by BmfSdkManager.getInstance().globalConfigPrefs {
        /**
         * Read separately from the delegation above. The explicit overrides below forward through
         * this field.
         */
        val delegate: GlobalConfigPrefInterface =
            BmfSdkManager.getInstance().globalConfigPrefs
        val instance: Prefs get() = this
        /**
         * The function is renamed for the JVM because the instance property's getter already
         * compiles to getInstance(). Java callers use prefsInstance() for this one.
         */
        @JvmName("prefsInstance") fun getInstance(): Prefs = this

        /** A long under the caller's own key, in the same preferences file. */
        fun setLong(context: Context, key: String, value: Long) =
            GlobalConfigPrefImp.getPreferences(context).edit(commit = true) { putLong(key, value) }

        /**
         * Both the setter and the getter of the last declined pop id take a
         * PrivateMessageActivity, so only code holding that screen can call them. popKey, dialogId
         * and id are forwarded unchanged.
         */
        override fun setLastDeclinePopId(
            activity: PrivateMessageActivity,
            popKey: String,
            dialogId: String,
            id: String,
        ) = delegate.setLastDeclinePopId(activity, popKey, dialogId, id)

        override fun getLastDeclinePopId(
            activity: PrivateMessageActivity,
            popKey: String,
            dialogId: String,
        ): String? = delegate.getLastDeclinePopId(activity, popKey, dialogId)

        /**
         * uuid is nullable and passed on as is; this layer neither checks nor replaces null.
         */
        override fun setErrorLogUuid(context: Context, uuid: String?) =
            delegate.setErrorLogUuid(context, uuid)

        override fun getErrorLogUuid(context: Context): String? =
            delegate.getErrorLogUuid(context)

        override fun setPmGroupNoticeLastShowId(
            context: Context,
            pmGroupNoticeType: String,
            id: String,
        ) = delegate.setPmGroupNoticeLastShowId(context, pmGroupNoticeType, id)

        /**
         * Unlike most getters here, this one returns a non-null String, so callers need no null
         * check.
         */
        override fun getPmGroupNoticeLastShowId(context: Context, pmGroupNoticeType: String): String =
            delegate.getPmGroupNoticeLastShowId(context, pmGroupNoticeType)

        /**
         * Guide flags come in pairs. shouldShow… reads the flag, while disable… takes only a
         * Context, so a guide can be turned off from any screen, but the PM guide check needs a
         * PrivateMessageActivity.
         */
        override fun shouldShowPmGuide(activity: PrivateMessageActivity): Boolean =
            delegate.shouldShowPmGuide(activity)

        override fun disablePmGuide(context: Context) = delegate.disablePmGuide(context)

        override fun shouldShowMenuGuide(context: Context): Boolean =
            delegate.shouldShowMenuGuide(context)

        override fun disableMenuGuide(context: Context) = delegate.disableMenuGuide(context)

        /**
         * The check and its disable call both receive a currentUrl and popGuideUrless pair and
         * forward it untouched. The check can only be made with a CircleActivity.
         */
        override fun shouldShowPopGuide(
            activity: CircleActivity,
            currentUrl: String,
            popGuideUrless: String,
        ): Boolean = delegate.shouldShowPopGuide(activity, currentUrl, popGuideUrless)

        override fun disablePopGuide(context: Context, currentUrl: String, popGuideUrless: String) =
            delegate.disablePopGuide(context, currentUrl, popGuideUrless)

        /**
         * The setter takes any Context, so the confirm date per circleId can be written from
         * anywhere.
         */
        override fun setPmConfirmDate(context: Context, circleId: String, date: Long) =
            delegate.setPmConfirmDate(context, circleId, date)

        /**
         * The getter takes BasePollingTimerBindingActivity, while setPmConfirmDate takes any
         * Context.
         */
        override fun getPmConfirmDate(context: BasePollingTimerBindingActivity<*>, circleId: String): Long =
            delegate.getPmConfirmDate(context, circleId)

        override fun setMnetMarketingAgree(context: Context, agree: Boolean) =
            delegate.setMnetMarketingAgree(context, agree)

        /**
         * setMnetMarketingAgree accepts any Context, but this reader needs a MyActivity. The flag
         * can be written anywhere but read only where a MyActivity is at hand.
         */
        override fun isMnetMarketingAgree(context: MyActivity): Boolean =
            delegate.isMnetMarketingAgree(context)

        /**
         * Notification id calls take the BmfFirebaseMessagingService itself as their context, so
         * only that service can make them. key and kind are forwarded unchanged.
         */
        override fun setCommunicationNotificationId(
            service: BmfFirebaseMessagingService,
            key: String,
            kind: String,
            id: Int,
        ) = delegate.setCommunicationNotificationId(service, key, kind, id)

        override fun getCommunicationNotificationId(
            service: BmfFirebaseMessagingService,
            key: String,
            kind: String,
        ): Int = delegate.getCommunicationNotificationId(service, key, kind)

        /**
         * There are two token slots: the current FCM token and, through setSendedFcmToken, a
         * second one. Both setters accept null.
         */
        override fun setFcmToken(context: Context, token: String?) =
            delegate.setFcmToken(context, token)

        override fun getFcmToken(context: Context): String? =
            delegate.getFcmToken(context)

        override fun setSendedFcmToken(context: Context, token: String?) =
            delegate.setSendedFcmToken(context, token)

        override fun getSendedFcmToken(context: Context): String? =
            delegate.getSendedFcmToken(context)

        override fun isUseTranslate(context: Context): Boolean =
            delegate.isUseTranslate(context)

        override fun setUseTranslate(context: Context, use: Boolean) =
            delegate.setUseTranslate(context, use)

        /**
         * The email setter takes any Context, while its reader needs a MyActivity.
         */
        override fun setMnetLoginEmail(context: Context, email: String?) =
            delegate.setMnetLoginEmail(context, email)

        override fun getMnetLoginEmail(activity: MyActivity): String? =
            delegate.getMnetLoginEmail(activity)

        override fun clearMnetLoginData(context: Context) =
            delegate.clearMnetLoginData(context)

        override fun getMnetAccessToken(context: Context): String? =
            delegate.getMnetAccessToken(context)

        override fun getMnetRefreshToken(context: Context): String? =
            delegate.getMnetRefreshToken(context)

        override fun setBnbToken(context: Context, token: String?) =
            delegate.setBnbToken(context, token)

        override fun getBnbToken(context: Context): String? =
            delegate.getBnbToken(context)

        /**
         * Home tutorial state is three separate values: an Int version, a String of ids and a
         * String date. The ids setter takes a non-null String, while its getter may return null.
         */
        override fun setShowHomeTutorialVersion(context: Context, version: Int) =
            delegate.setShowHomeTutorialVersion(context, version)

        override fun getShowHomeTutorialVersion(context: Context): Int =
            delegate.getShowHomeTutorialVersion(context)

        override fun setShowHomeTutorialIds(context: Context, id: String) =
            delegate.setShowHomeTutorialIds(context, id)

        override fun getShowHomeTutorialIds(context: Context): String? =
            delegate.getShowHomeTutorialIds(context)

        override fun setShowHomeTutorialDate(context: Context, date: String?) =
            delegate.setShowHomeTutorialDate(context, date)

        override fun getShowHomeTutorialDate(context: Context): String? =
            delegate.getShowHomeTutorialDate(context)

        override fun setInteractionRecordType(context: Context, type: Int, circleId: String) =
            delegate.setInteractionRecordType(context, type, circleId)

        /**
         * setInteractionRecordType takes any Context, but reading the type needs a
         * PrivateMessageActivity. Both take the circleId they are given.
         */
        override fun getInteractionRecordType(context: PrivateMessageActivity, circleId: String): Int =
            delegate.getInteractionRecordType(context, circleId)

        /**
         * The D-day date is passed as a String per circleId and dialogId. No date parsing or
         * format check happens in this layer.
         */
        override fun setPmDdayDate(
            context: Context,
            circleId: String,
            dialogId: String,
            date: String,
        ) = delegate.setPmDdayDate(context, circleId, dialogId, date)

        override fun getPmDdayDate(context: PrivateMessageActivity, circleId: String, dialogId: String): String? =
            delegate.getPmDdayDate(context, circleId, dialogId)

        /**
         * key may be null for both event calls and is forwarded as null. The getter needs a
         * PrivateMessageActivity, while the setter takes any Context.
         */
        override fun getEventValue(activity: PrivateMessageActivity, key: String?, event: String): String? =
            delegate.getEventValue(activity, key, event)

        override fun setEventValue(context: Context, key: String?, event: String, value: String) =
            delegate.setEventValue(context, key, event, value)

        override fun setKeyboardHeight(context: Context, height: Int) =
            delegate.setKeyboardHeight(context, height)

        /**
         * Keyboard height is written from any Context but read only with a BaseActivity. The
         * landscape height further down is read only with a CircleActivity.
         */
        override fun getKeyboardHeight(context: BaseActivity): Int =
            delegate.getKeyboardHeight(context)

        /**
         * Here the restriction is reversed: only a MainActivity can write the max image size,
         * while any Context can read it.
         */
        override fun setSupportImageMaxSize(context: MainActivity, size: Int) =
            delegate.setSupportImageMaxSize(context, size)

        override fun getSupportImageMaxSize(context: Context): Int =
            delegate.getSupportImageMaxSize(context)

        override fun isMystageSortComplete(context: Context): Boolean =
            delegate.isMystageSortComplete(context)

        /**
         * setMystageSortComplete, setCompleteReferrer and setFirstBatteryCheck take no value, so
         * callers can mark these flags but cannot pass false through this object.
         */
        override fun setMystageSortComplete(context: Context) =
            delegate.setMystageSortComplete(context)

        override fun setCompleteReferrer(context: Context) =
            delegate.setCompleteReferrer(context)

        override fun isCompleteReferrer(context: MainActivity): Boolean =
            delegate.isCompleteReferrer(context)

        /**
         * Sticker sort and hidden data are opaque Strings per partnerId and userId. Their getters
         * need a BaseActivity and return non-null Strings.
         */
        override fun getStickerSortData(context: BaseActivity, partnerId: String, userId: String): String =
            delegate.getStickerSortData(context, partnerId, userId)

        override fun setStickerSortData(context: Context, partnerId: String, userId: String, sortData: String) =
            delegate.setStickerSortData(context, partnerId, userId, sortData)

        override fun getStickerHiddenData(context: BaseActivity, partnerId: String, userId: String): String =
            delegate.getStickerHiddenData(context, partnerId, userId)

        override fun setStickerHiddenData(
            context: Context,
            partnerId: String,
            userId: String,
            hiddenData: String,
        ) = delegate.setStickerHiddenData(context, partnerId, userId, hiddenData)

        override fun setEmoticonApiUrl(context: Context, emoticonUrl: String?) =
            delegate.setEmoticonApiUrl(context, emoticonUrl)

        override fun setLastShowUpdateTime(context: Context, time: Long) =
            delegate.setLastShowUpdateTime(context, time)

        override fun getLastShowUpdateTime(context: Context): Long =
            delegate.getLastShowUpdateTime(context)

        /**
         * Camera filter name and mirror setting take a FragmentActivity and a partnerId on both
         * read and write. The filter name is given as key.
         */
        override fun setCameraFilterName(activity: FragmentActivity, partnerId: String, key: String) =
            delegate.setCameraFilterName(activity, partnerId, key)

        override fun getCameraFilterName(activity: FragmentActivity, partnerId: String): String? =
            delegate.getCameraFilterName(activity, partnerId)

        /**
         * The minimum circle and Groqy offline versions are Ints written from any Context and read
         * with a FragmentActivity.
         */
        override fun setMinCircleVersion(context: Context, version: Int) =
            delegate.setMinCircleVersion(context, version)

        override fun getMinCircleVersion(context: FragmentActivity): Int =
            delegate.getMinCircleVersion(context)

        override fun setCameraMirror(context: FragmentActivity, partnerId: String, isMirror: Boolean) =
            delegate.setCameraMirror(context, partnerId, isMirror)

        override fun isCameraMirror(context: FragmentActivity, partnerId: String): Boolean =
            delegate.isCameraMirror(context, partnerId)

        /**
         * Two separate last-notification ids exist, the plain one and the communication one. Each
         * is read and written only with the messaging service.
         */
        override fun setLastNotificationId(service: BmfFirebaseMessagingService, id: Int) =
            delegate.setLastNotificationId(service, id)

        override fun getLastNotificationId(service: BmfFirebaseMessagingService): Int =
            delegate.getLastNotificationId(service)

        override fun setLastCommunicationNotificationId(
            service: BmfFirebaseMessagingService,
            id: Int,
        ) = delegate.setLastCommunicationNotificationId(service, id)

        override fun getLastCommunicationNotificationId(service: BmfFirebaseMessagingService): Int =
            delegate.getLastCommunicationNotificationId(service)

        override fun setKeyboardHeightWhenLandScape(context: Context, height: Int) =
            delegate.setKeyboardHeightWhenLandScape(context, height)

        override fun getKeyboardHeightWhenLandScape(context: CircleActivity): Int =
            delegate.getKeyboardHeightWhenLandScape(context)

        override fun setMinGroqyOfflineVersion(context: Context, version: Int) =
            delegate.setMinGroqyOfflineVersion(context, version)

        override fun getMinGroqyOfflineVersion(context: FragmentActivity): Int =
            delegate.getMinGroqyOfflineVersion(context)

        /**
         * Unlike the value-less flags, this one is written with an explicit Boolean; it is read
         * with a BaseActivity.
         */
        override fun setNotificationPermissionComplete(context: Context, complete: Boolean) =
            delegate.setNotificationPermissionComplete(context, complete)

        override fun isNotificationPermissionComplete(context: BaseActivity): Boolean =
            delegate.isNotificationPermissionComplete(context)

        override fun setFirstBatteryCheck(context: Context) =
            delegate.setFirstBatteryCheck(context)

        override fun isFirstBatteryCheck(context: Context): Boolean =
            delegate.isFirstBatteryCheck(context)
    }
}
