/*
 * Supplies the fixed strings and three Int limits that ConstantsInterface requires. These are key
 * names in camelCase or snake_case, upper-case type values, event identifiers with S_ or A_
 * prefixes, MIME prefixes, sort orders, timeouts, and environment, phase and action labels. Every
 * member is a getter or function that returns a literal or calls another member, and there is no
 * stored field. So an instance holds no state, and any two instances behave the same. A few
 * members delegate to others: changing devKey, qaKey or clickType also changes env_dev, env_uat or
 * action_click.
 */
package com.elrivan.bstage.sdk.core.common

/**
 * Changing any literal changes the exact text every caller receives, and nothing here maps an old
 * spelling to a new one.
 */
class ConstantsImp : ConstantsInterface {

    /**
     * The first block is properties whose custom getters have no backing field, so each read
     * returns the same literal. The rest are functions, and both kinds behave alike.
     */
    override val date: String
        get() = "date"

    override val action: String
        get() = "action"

    override val header: String
        get() = "header"

    override val name: String
        get() = "name"

    override val body: String
        get() = "body"

    override val title: String
        get() = "title"

    override val height: String
        get() = "height"

    override val id: String
        get() = "id"

    override val itemId: String
        get() = "itemId"

    override val filter: String
        get() = "filter"

    override val path: String
        get() = "path"

    override val messageId: String
        get() = "messageId"

    override val source: String
        get() = "source"

    override val width: String
        get() = "width"

    override val status: String
        get() = "status"

    override val text: String
        get() = "text"

    override val errorCode: String
        get() = "errorCode"

    override val url: String
        get() = "url"

    override val deviceInfo: String
        get() = "deviceInfo"

    override val index: String
        get() = "index"

    override val type: String
        get() = "type"

    /**
     * Most functions ending in Key return camelCase names. Members ending in Type, Event, Order,
     * Orientation or Color return other kinds of fixed text.
     */
    override fun previousKey(): String = "previous"

    override fun accessTokenKey(): String = "accessToken"

    override fun addNewKey(): String = "addNew"

    override fun adidKey(): String = "adid"

    override fun adKey(): String = "ad"

    /**
     * This one is snake_case, unlike most neighbouring keys, as are
     * translationTargetLanguageCodesKey, popThemeColorsKey and offlineRoomThemeColorsKey. The
     * underscores are part of the exact text returned.
     */
    override fun askCardBgGradientKey(): String = "ask_card_bg_gradient"

    override fun askMakingSectionKey(): String = "askMakingSection"

    override fun audioPathKey(): String = "audioPath"

    /**
     * Upper-case, like the other Type members further down such as videoType and stickerType.
     */
    override fun audioType(): String = "AUDIO"

    override fun backpressKey(): String = "backpress"

    override fun bottomKey(): String = "bottom"

    override fun bottomSheetKey(): String = "bottomSheet"

    override fun bnbKey(): String = "bnb"

    override fun checkKey(): String = "check"

    override fun circleIdKey(): String = "circleId"

    override fun closeForTodayKey(): String = "closeForToday"

    override fun closePopupKey(): String = "closePopup"

    override fun creatorIdKey(): String = "creatorId"

    override fun creatorTypeKey(): String = "creatorType"

    override fun currentAtKey(): String = "currentAt"

    override fun customKey(): String = "custom"

    override fun deviceCodeKey(): String = "deviceCode"

    override fun deviceLanguageKey(): String = "deviceLanguage"

    override fun dntShowPopupKey(): String = "dntShowPopup"

    override fun downEndKey(): String = "downEnd"

    override fun downloadedKey(): String = "downloaded"

    override fun downloadingKey(): String = "downloading"

    override fun downStartKey(): String = "downStart"

    override fun downStatusKey(): String = "downStatus"

    override fun emailKey(): String = "email"

    override fun emoticonTabKey(): String = "emoticonTab"

    override fun endCountKey(): String = "endCount"

    override fun endTimeKey(): String = "endTime"

    override fun favoriteKey(): String = "favorite"

    override fun gradientImageKey(): String = "gradientImage"

    /**
     * Paired with verticalOrientation, which returns "vertical"; both are lower-case words, unlike
     * the Type values.
     */
    override fun horizontalOrientation(): String = "horizontal"

    override fun idTokenKey(): String = "idToken"

    override fun inputKeywordKey(): String = "inputKeyword"

    override fun languageKey(): String = "language"

    override fun maxValueKey(): String = "maxxx"

    override fun modeKey(): String = "mode"

    override fun networkKey(): String = "network"

    override fun orderNumberKey(): String = "orderNumber"

    /**
     * The returned text is the short form rather than the method name, so a text search for this
     * key must look for pIndex.
     */
    override fun pageIndexKey(): String = "pIndex"

    override fun peakCountKey(): String = "peakCount"

    override fun pipKey(): String = "pip"

    /**
     * The pop-prefixed keys from here through popModeKey each return a distinct string, so none of
     * them collides with another when used together as keys.
     */
    override fun popCreateModeKey(): String = "popCreateMode"

    override fun popCreateTimeKey(): String = "popCreateTime"

    override fun popEnterTimeKey(): String = "popEnterTime"

    override fun popModeChgTimeKey(): String = "popModeChgTime"

    override fun popModeChgTypeKey(): String = "popModeChgType"

    override fun popModeTypeKey(): String = "popModeType"

    override fun popColorKey(): String = "popColor"

    override fun popEnterModeKey(): String = "popEnterMode"

    override fun popEndTypeKey(): String = "popEndType"

    override fun popNmExpKey(): String = "popNmExp"

    override fun popEndInfoKey(): String = "popEndInfo"

    override fun popLiveKey(): String = "popLive"

    override fun popEndTimeKey(): String = "popEndTime"

    override fun popHistoryKey(): String = "popHistory"

    override fun popModeKey(): String = "popMode"

    override fun providerKey(): String = "provider"

    override fun redirectUrlKey(): String = "redirectUrl"

    override fun refreshTokenKey(): String = "refreshToken"

    override fun responseKey(): String = "response"

    override fun responseErrorTypeKey(): String = "responseErrorType"

    override fun recurringKey(): String = "recurring"

    override fun replyToMessageIdKey(): String = "replyToMessageId"

    override fun roomIdKey(): String = "roomId"

    override fun searchEntryKey(): String = "searchEntry"

    override fun sectionItemKey(): String = "sectionItem"

    override fun sectionTypeKey(): String = "sectionType"

    override fun starTypeKey(): String = "starType"

    override fun showKey(): String = "show"

    override fun showBanrKey(): String = "showBanr"

    override fun showPopupKey(): String = "showPopup"

    override fun showSplashKey(): String = "showSplash"

    override fun submitSectionKey(): String = "submitSection"

    override fun supportedLanguagesKey(): String = "supportedLanguages"

    override fun tabKey(): String = "tab"

    override fun termsListKey(): String = "termsList"

    override fun textListKey(): String = "textList"

    override fun threadRoomIdKey(): String = "threadRoomId"

    override fun thumbnailKey(): String = "thumbnail"

    override fun timezoneKey(): String = "timezone"

    override fun topKey(): String = "top"

    override fun totalTimeKey(): String = "totalTime"

    override fun transTextKey(): String = "transText"

    override fun translateKey(): String = "translate"

    override fun translateListKey(): String = "translateList"

    override fun translationTargetLanguageCodesKey(): String = "translation_target_language_codes"

    override fun utilSectionKey(): String = "utilSection"

    override fun uuidKey(): String = "uuid"

    override fun videoPathKey(): String = "videoPath"

    override fun videoPresetKey(): String = "videoPreset"

    override fun imageKey(): String = "image"

    override fun offlineMoreKey(): String = "offlineMore"

    override fun messageStatusKey(): String = "messageStatus"

    override fun verticalOrientation(): String = "vertical"

    override fun messageMenuKey(): String = "messageMemu"

    override fun subscribeStartAtKey(): String = "subscribeStartAt"

    override fun iapProductIdKey(): String = "iapProductId"

    override fun useExternalBrowserKey(): String = "useExternalBrowser"

    /**
     * Plain lower-case colour names, not colour codes; blackColor follows the same form.
     */
    override fun whiteColor(): String = "white"

    override fun blackColor(): String = "black"

    override fun starUserIdKey(): String = "starUserId"

    override fun starNicknameKey(): String = "starNickname"

    override fun targetUserIdKey(): String = "targetUserId"

    override fun stickerListKey(): String = "stickerList"

    override fun stickerItemIdKey(): String = "stickerItemId"

    override fun removeLanguagesKey(): String = "removeLanguages"

    override fun tabIdKey(): String = "tabId"

    override fun destinationKey(): String = "destination"

    override fun finishTypeKey(): String = "finishType"

    override fun itemTypeKey(): String = "itemType"

    override fun suggestListKey(): String = "suggestList"

    override fun moreMenuKey(): String = "moreMenu"

    /**
     * Returns a value rather than a key name, in lower case like the colour members.
     */
    override fun unknownValue(): String = "unknown"

    override fun menuKey(): String = "menu"

    override fun suggestKeywordKey(): String = "suggestKeyword"

    override fun popType(): String = "POP"

    override fun messageKey(): String = "message"

    /**
     * env_dev below reads this function, and phase_dev holds the same text as a separate literal,
     * so three members return "dev".
     */
    override fun devKey(): String = "dev"

    override fun universalLinkKey(): String = "universalLink"

    override fun originTextKey(): String = "originText"

    override fun originCodeKey(): String = "originCode"

    override fun itemsKey(): String = "items"

    /**
     * Event identifiers are upper case with an S_ or A_ first segment and underscore-separated
     * parts, sometimes ending in a two-digit number as here.
     */
    override fun epaLt01Event() = "S_EPA_LT_01"

    override fun epaMy01Event() = "S_EPA_MY_01"

    override fun homeMenuEvent() = "A_HM"

    override fun homePopupKey() = "homePopup"

    override fun imagePathKey() = "imagePath"

    /**
     * Unlike the other Key functions, this returns an upper-case abbreviation.
     */
    override fun impressionKey() = "IMPR"

    /**
     * Returned with its trailing slash. The "audio/wave" from audioWaveMimeType starts with it,
     * just as videoMimePrefix's "video/" leads video types.
     */
    override fun audioMimePrefix() = "audio/"

    override fun audioWaveMimeType() = "audio/wave"

    /**
     * Computed as Int on each call: 80000 * 1000 = 80,000,000 bytes, about 76.3 MiB. That is well
     * under Int.MAX_VALUE of 2,147,483,647, so the product cannot overflow.
     */
    override fun maxBufferBytes() = 80000 * 1000

    override fun offlineRoomMessageType() = "OFFLINEROOM_MESSAGE"

    override fun popThemeColorsKey() = "pop_theme_colors"

    override fun offlineRoomThemeColorsKey() = "offlineroom_theme_colors"

    override fun pipOffKey() = "pipOff"

    override fun pipOnKey() = "pipOn"

    /**
     * The events from popPo01Event to popPs01Event share the S_POP_ prefix and differ only in the
     * two-letter code and the suffix after it.
     */
    override fun popPo01Event() = "S_POP_PO_01"

    override fun popPo02Event() = "S_POP_PO_02"

    override fun popPo03Event() = "S_POP_PO_03"

    override fun popPc01Event() = "S_POP_PC_01"

    override fun popPd01Event() = "S_POP_PD_01"

    override fun popPd02Event() = "S_POP_PD_02"

    override fun popPoDeEvent() = "S_POP_PO_DE"

    override fun popPoNtEvent() = "S_POP_PO_NT"

    override fun popPr01Event() = "S_POP_PR_01"

    override fun popPr02Event() = "S_POP_PR_02"

    override fun popPs01Event() = "S_POP_PS_01"

    override fun qaKey() = "qa"

    override fun questionTimeInMinutesKey() = "questionTimeInMinutes"

    override fun recentKeywordListKey() = "recentKeywordList"

    override fun replyKey() = "reply"

    /**
     * 13000 ms is 13 seconds, returned as Int and 3 seconds longer than shortTimeoutMillis.
     */
    override fun requestTimeoutMillis() = 13000

    override fun settingsKey() = "settings"

    override fun spaceIdKey() = "spaceId"

    override fun spaSplEvent() = "S_SPA_SPL"

    override fun srEvent() = "A_SR"

    override fun stageInfoKey() = "stageInfo"

    override fun stageHomeMoreEvent() = "A_STG_HM_MOR"

    override fun stageShortcutEvent() = "A_STG_SHORTCUT"

    override fun stkEd01Event() = "S_STK_ED_01"

    override fun stageKey() = "stage"

    /**
     * 10000 ms is 10 seconds, the smaller of the two timeouts here.
     */
    override fun shortTimeoutMillis() = 10000

    /**
     * Same S_POP_ pattern as the popPo events, but the method name puts the number last; the code
     * here is PE.
     */
    override fun popEnterEvent01() = "S_POP_PE_01"

    /**
     * Upper-case sort direction words; ascOrder below returns the opposite.
     */
    override fun descOrder() = "DESC"

    override fun ascOrder() = "ASC"

    override fun clickPopupKey() = "clickPopup"

    override fun drmPopAbrType() = "DRM_POP_ABR"

    override fun bstageType() = "BSTAGE"

    override fun clickBanrKey() = "clickBanr"

    override fun appBridgeCircleHistoryType() = "APP_BRIDGE_CIRCLE_HISTORY"

    override fun privateMessageVideoTallType() = "PRIVATE_MESSAGE_VIDEO_TALL"

    override fun ivsType() = "IVS"

    override fun privateMessageVideoWideType() = "PRIVATE_MESSAGE_VIDEO_WIDE"

    override fun privateMessageVideoType() = "PRIVATE_MESSAGE_VIDEO"

    override fun videoMimePrefix() = "video/"

    override fun historyRoomType() = "HISTORYROOM"

    override fun sendbirdOpenType() = "SENDBIRD_OPEN"

    override fun circleType() = "CIRCLE"

    override fun sendMessageType() = "SEND_MESSAGE"

    override fun videoType() = "VIDEO"

    override fun stageType() = "STAGE"

    override fun clickType() = "CLICK"

    override fun stickerType() = "STICKER"

    /**
     * Delegates to devKey, so it returns "dev" and follows any change made to devKey.
     */
    override val env_dev: String get() = devKey()
    /**
     * Delegates to qaKey and so returns "qa", which means env_uat and phase_uat return different
     * text.
     */
    override val env_uat: String get() = qaKey()
    /**
     * A separate literal, equal to env_dev only while devKey still returns "dev"; changing devKey
     * does not change this.
     */
    override val phase_dev: String get() = "dev"
    override val phase_uat: String get() = "uat"
    override val phase_prod: String get() = "prod"
    /**
     * Action labels are upper case with underscores, matching the style of the Type values.
     */
    override val action_page_view: String get() = "PAGE_VIEW"
    override val action_add_stage: String get() = "ADD_STAGE"
    override val action_load: String get() = "LOAD"
    /**
     * Delegates to clickType, so it returns "CLICK" and follows any change made there.
     */
    override val action_click: String get() = clickType()
}
