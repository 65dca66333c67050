package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class OfflineRoomUserBackgroundThemeResponseData(
    var offlineRoomUserNickname: String?,
    var offlineRoomUserNicknameEnabled: Boolean = false,
    var offlineRoomUserTheme: OfflineRoomUserThemeParent?,
    var offlineRoomStarMsgSendConfirmEnabled: Boolean? = false,
    var offlineRoomSubscriptionDaysExposed: Boolean? = true, // 구독자 누적 일자
    var offlineRoomSubscriptionDays: OfflineRoomSubscriptionDays? = null,
    var offlineRoomTierCelebrationExposed: Boolean? = true, // 구독자 달성 연출
    var offlineRoomSubscriptionDaysTiers: ArrayList<OfflineRoomSubscriptionDaysTier>? = null,
    var isSubscribing: Boolean? = false, // 구독 회원 여부
    var offlineRoomHostAbsenceStatus: String? = null
) {

    @Keep
    enum class OffLineRoomUserThemeType {
        USER_IMAGE, // 사용자 이미지
        PRESET_IMAGE, // 프리셋 이미지
        COLOR, // 컬러
        HOST // 호스트 따라하기
    }

    /**
     * 사용자 편집에 사용하는 설정 영역
     *
     * @property backgroundColor     사용자 백그라운드 컬러
     */
    @Keep
    data class OfflineRoomUserTheme(
        val type: String, // 배경 설정 값
        val backgroundColor: String?, // 사용자 선택 컬러
        val backgroundImageId: String?, // 사용자 선택 이미지 고유번호
        var backgroundImage: String?,
        var textInversionEnabled: Boolean = false
    ) {
        /**
         * Declared in the body rather than the constructor, so the data-class equals, hashCode,
         * copy and toString ignore it, and every new instance or copy starts with null.
         */
        var backgroundColorHex : String? = null

    }

    /**
     * Following the host's background is on by default when the argument is omitted.
     */
    @Keep
    data class OfflineRoomUserThemeParent(
        val followHostBackgroundSettingEnabled : Boolean = true,
        var backgroundTheme : OfflineRoomUserTheme?
    ){}

    @Keep
    data class OfflineRoomSubscriptionDays(
        val now: String?, // 현재 날짜
        val startedAt: String?, // 구독 시작
    ) {}

    @Keep
    data class OfflineRoomSubscriptionDaysTier(
        val tier: Int?,
        val threshold: Int?,
        val maxMessageLength: Int?,
        val maxWritableCount: Int?,
        val lottieFilePath: String?,
    ) {}

    @Keep
    enum class OffLineRoomUserAbsenceStatusType {
        MILITARY_ENLISTMENT, // 군입대
        NONE, //노데이터
    }

}
