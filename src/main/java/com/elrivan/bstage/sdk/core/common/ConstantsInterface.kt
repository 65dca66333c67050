/*
 * Declares the contract for fixed key names, type values, event identifiers, MIME prefixes, sort
 * orders, timeouts and log labels. Its members are abstract with no default bodies, so every
 * implementer must supply each one; ConstantsImp does so with literals. All members return String
 * except maxBufferBytes, requestTimeoutMillis and shortTimeoutMillis, which return Int.
 */
package com.elrivan.bstage.sdk.core.common

/**
 * Properties and functions are read alike, since both produce a value on each access. The
 * interface itself does not promise that values stay constant, although ConstantsImp's never
 * change.
 */
interface ConstantsInterface {
    /**
     * These 21 properties come first. An implementer may use custom getters, as ConstantsImp does,
     * or stored fields, because a val only needs a getter.
     */
    val date: String

    val action: String

    val header: String

    val name: String

    val body: String

    val title: String

    val height: String

    val id: String

    val itemId: String

    val filter: String

    val path: String

    val messageId: String

    val source: String

    val width: String

    val status: String

    val text: String

    val errorCode: String

    val url: String

    val deviceInfo: String

    val index: String

    val type: String

    /**
     * Functions start here. Adding one breaks compilation of every implementer until it overrides
     * it.
     */
    fun previousKey(): String

    fun accessTokenKey(): String

    fun addNewKey(): String

    fun adidKey(): String

    fun adKey(): String

    fun askCardBgGradientKey(): String

    fun askMakingSectionKey(): String

    fun audioPathKey(): String

    fun audioType(): String

    fun backpressKey(): String

    fun bottomKey(): String

    fun bottomSheetKey(): String

    fun bnbKey(): String

    fun checkKey(): String

    fun circleIdKey(): String

    fun closeForTodayKey(): String

    fun closePopupKey(): String

    fun creatorIdKey(): String

    fun creatorTypeKey(): String

    fun currentAtKey(): String

    fun customKey(): String

    fun deviceCodeKey(): String

    fun deviceLanguageKey(): String

    fun dntShowPopupKey(): String

    fun downEndKey(): String

    fun downloadedKey(): String

    fun downloadingKey(): String

    fun downStartKey(): String

    fun downStatusKey(): String

    fun emailKey(): String

    fun emoticonTabKey(): String

    fun endCountKey(): String

    fun endTimeKey(): String

    fun favoriteKey(): String

    fun gradientImageKey(): String

    fun horizontalOrientation(): String

    fun idTokenKey(): String

    fun inputKeywordKey(): String

    fun languageKey(): String

    fun maxValueKey(): String

    fun modeKey(): String

    fun networkKey(): String

    fun orderNumberKey(): String

    fun pageIndexKey(): String

    fun peakCountKey(): String

    fun pipKey(): String

    fun popCreateModeKey(): String

    fun popCreateTimeKey(): String

    fun popEnterTimeKey(): String

    fun popModeChgTimeKey(): String

    fun popModeChgTypeKey(): String

    fun popModeTypeKey(): String

    fun popColorKey(): String

    fun popEnterModeKey(): String

    fun popEndTypeKey(): String

    fun popNmExpKey(): String

    fun popEndInfoKey(): String

    fun popLiveKey(): String

    fun popEndTimeKey(): String

    fun popHistoryKey(): String

    fun popModeKey(): String

    fun providerKey(): String

    fun redirectUrlKey(): String

    fun refreshTokenKey(): String

    fun responseKey(): String

    fun responseErrorTypeKey(): String

    fun recurringKey(): String

    fun replyToMessageIdKey(): String

    fun roomIdKey(): String

    fun searchEntryKey(): String

    fun sectionItemKey(): String

    fun sectionTypeKey(): String

    fun starTypeKey(): String

    fun showKey(): String

    fun showBanrKey(): String

    fun showPopupKey(): String

    fun showSplashKey(): String

    fun submitSectionKey(): String

    fun supportedLanguagesKey(): String

    fun tabKey(): String

    fun termsListKey(): String

    fun textListKey(): String

    fun threadRoomIdKey(): String

    fun thumbnailKey(): String

    fun timezoneKey(): String

    fun topKey(): String

    fun totalTimeKey(): String

    fun transTextKey(): String

    fun translateKey(): String

    fun translateListKey(): String

    fun translationTargetLanguageCodesKey(): String

    fun utilSectionKey(): String

    fun uuidKey(): String

    fun videoPathKey(): String

    fun videoPresetKey(): String

    fun imageKey(): String

    fun offlineMoreKey(): String

    fun messageStatusKey(): String

    fun verticalOrientation(): String

    fun messageMenuKey(): String

    fun subscribeStartAtKey(): String

    fun iapProductIdKey(): String

    fun useExternalBrowserKey(): String

    fun whiteColor(): String

    fun blackColor(): String

    fun starUserIdKey(): String

    fun starNicknameKey(): String

    fun targetUserIdKey(): String

    fun stickerListKey(): String

    fun stickerItemIdKey(): String

    fun removeLanguagesKey(): String

    fun tabIdKey(): String

    fun destinationKey(): String

    fun finishTypeKey(): String

    fun itemTypeKey(): String

    fun suggestListKey(): String

    fun moreMenuKey(): String

    fun unknownValue(): String

    fun menuKey(): String

    fun suggestKeywordKey(): String

    fun popType(): String

    fun messageKey(): String

    /**
     * ConstantsImp's env_dev reads this function, so its value also decides that property there.
     */
    fun devKey(): String

    fun universalLinkKey(): String

    fun originTextKey(): String

    fun originCodeKey(): String

    fun itemsKey(): String

    fun epaLt01Event(): String

    fun epaMy01Event(): String

    fun homeMenuEvent(): String

    fun homePopupKey(): String

    fun imagePathKey(): String

    fun impressionKey(): String

    fun audioMimePrefix(): String

    fun audioWaveMimeType(): String

    /**
     * In ConstantsImp this is a byte count of 80,000,000. Any implementation must fit Int, whose
     * maximum is 2,147,483,647.
     */
    fun maxBufferBytes(): Int

    fun offlineRoomMessageType(): String

    fun popThemeColorsKey(): String

    fun offlineRoomThemeColorsKey(): String

    fun pipOffKey(): String

    fun pipOnKey(): String

    fun popPo01Event(): String

    fun popPo02Event(): String

    fun popPo03Event(): String

    fun popPc01Event(): String

    fun popPd01Event(): String

    fun popPd02Event(): String

    fun popPoDeEvent(): String

    fun popPoNtEvent(): String

    fun popPr01Event(): String

    fun popPr02Event(): String

    fun popPs01Event(): String

    /**
     * ConstantsImp's env_uat returns this value.
     */
    fun qaKey(): String

    fun questionTimeInMinutesKey(): String

    fun recentKeywordListKey(): String

    fun replyKey(): String

    /**
     * Int milliseconds, 13000 in ConstantsImp; an Int value caps the timeout at about 24.8 days.
     */
    fun requestTimeoutMillis(): Int

    fun settingsKey(): String

    fun spaceIdKey(): String

    fun spaSplEvent(): String

    fun srEvent(): String

    fun stageInfoKey(): String

    fun stageHomeMoreEvent(): String

    fun stageShortcutEvent(): String

    fun stkEd01Event(): String

    fun stageKey(): String

    /**
     * Also Int milliseconds, 10000 in ConstantsImp, shorter than requestTimeoutMillis.
     */
    fun shortTimeoutMillis(): Int

    fun popEnterEvent01(): String

    fun descOrder(): String

    fun ascOrder(): String

    fun clickPopupKey(): String

    fun drmPopAbrType(): String

    fun bstageType(): String

    fun clickBanrKey(): String

    fun appBridgeCircleHistoryType(): String

    fun privateMessageVideoTallType(): String

    fun ivsType(): String

    fun privateMessageVideoWideType(): String

    fun privateMessageVideoType(): String

    fun videoMimePrefix(): String

    fun historyRoomType(): String

    fun sendbirdOpenType(): String

    fun circleType(): String

    fun sendMessageType(): String

    fun videoType(): String

    fun stageType(): String

    /**
     * ConstantsImp's action_click returns this, so both give the same text there.
     */
    fun clickType(): String

    fun stickerType(): String

    /** Environments, phases and action types of the activity log (SendData). */
    val env_dev: String
    /**
     * Its text may differ from phase_uat's; ConstantsImp returns "qa" for this one and "uat" for
     * the other.
     */
    val env_uat: String
    /**
     * This is the dev, uat and prod phase trio. ConstantsImp gives each its own literal rather
     * than reusing the env values.
     */
    val phase_dev: String
    val phase_uat: String
    val phase_prod: String
    /**
     * In ConstantsImp these are upper-case words, with action_click reusing clickType.
     */
    val action_page_view: String
    val action_add_stage: String
    val action_load: String
    val action_click: String
}
