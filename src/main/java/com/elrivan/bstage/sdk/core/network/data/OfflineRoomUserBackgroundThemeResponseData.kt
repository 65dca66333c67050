/*
 * Holds a user's offline-room appearance and subscription settings in mutable, mostly nullable
 * fields with defaults, nesting theme, subscription-day and tier records, while theme type and
 * host absence status stay plain strings beside enums of named values.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class OfflineRoomUserBackgroundThemeResponseData(
    var offlineRoomUserNickname: String?,
    var offlineRoomUserNicknameEnabled: Boolean = false,
    var offlineRoomUserTheme: OfflineRoomUserThemeParent?,
    var offlineRoomStarMsgSendConfirmEnabled: Boolean? = false,
    var offlineRoomSubscriptionDaysExposed: Boolean? = true,
    var offlineRoomSubscriptionDays: OfflineRoomSubscriptionDays? = null,
    var offlineRoomTierCelebrationExposed: Boolean? = true,
    var offlineRoomSubscriptionDaysTiers: ArrayList<OfflineRoomSubscriptionDaysTier>? = null,
    var isSubscribing: Boolean? = false,
    var offlineRoomHostAbsenceStatus: String? = null
) {
    /**
     * Every tier field is nullable, so callers must handle a missing threshold or limit.
     */
    @Keep
    data class OfflineRoomSubscriptionDaysTier(
        val tier: Int?,
        val threshold: Int?,
        val maxMessageLength: Int?,
        val maxWritableCount: Int?,
        val lottieFilePath: String?
    )

    @Keep
    data class OfflineRoomSubscriptionDays(
        val now: String?,
        val startedAt: String?,
    )

    @Keep
    data class OfflineRoomUserTheme(
        val type: String,
        val backgroundColor: String?,
        val backgroundImageId: String?,
        var backgroundImage: String?,
        var textInversionEnabled: Boolean = false,
    ) {
        /**
         * Declared in the body, backgroundColorHex is left out of the generated equals, hashCode,
         * copy and toString.
         */
        var backgroundColorHex: String? = null
    }

    /**
     * Only followHostBackgroundSettingEnabled has a default, so backgroundTheme must always be
     * passed, even as null.
     */
    @Keep
    data class OfflineRoomUserThemeParent(
        val followHostBackgroundSettingEnabled: Boolean = true,
        var backgroundTheme: OfflineRoomUserTheme?,
    )

    /**
     * Nothing here converts OfflineRoomUserTheme.type to this enum.
     */
    @Keep
    enum class OffLineRoomUserThemeType { USER_IMAGE, PRESET_IMAGE, COLOR, HOST }

    /**
     * offlineRoomHostAbsenceStatus stays a String and is not mapped to this enum here.
     */
    @Keep
    enum class OffLineRoomUserAbsenceStatusType { MILITARY_ENLISTMENT, OFFICIAL_INACTIVE, NONE }
}
