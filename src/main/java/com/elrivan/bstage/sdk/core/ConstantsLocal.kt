/*
 * Gives one shared set of named String and Int constants through the nested object Key, which
 * implements ConstantsInterface by forwarding every property read to a single private
 * ConstantsImp. Callers read values such as ConstantsLocal.Key.ASC. Each getter runs on every
 * access and returns whatever the matching ConstantsImp property yields at that moment. Key keeps
 * no copies of its own. The only order the code imposes is the one Kotlin gives objects: Key, and
 * with it its ConstantsImp, is initialized on first access to Key.
 */
package com.elrivan.bstage.sdk.core

import com.elrivan.bstage.sdk.core.common.ConstantsImp
import com.elrivan.bstage.sdk.core.common.ConstantsInterface

/**
 * The outer class declares no properties, functions or constructor logic, so instances of it carry
 * nothing. It serves only as a namespace, and Key is reached through the class name rather than
 * through an instance.
 */
class ConstantsLocal {

    /**
     * As a Kotlin object, Key is a single instance whose JVM class initialization runs once, on
     * first use. Every member here is marked override, so each must be declared in
     * ConstantsInterface. Renaming a property on one side without the other stops compilation.
     */
    object Key: ConstantsInterface {
        /**
         * This is created once, when Key initializes, and is private, so outside code reaches
         * these values only through Key's getters. Every getter below reads from this same
         * instance.
         */
        private val constants = ConstantsImp()
        /**
         * A custom get() is used instead of an initializer, so nothing is stored in Key. Each read
         * goes to constants again. If a ConstantsImp property were computed or mutable, later
         * reads would reflect that.
         */
        override val ASC: String
            get() = constants.ASC
        /**
         * The getters pair each name with the identically named ConstantsImp property. Nothing in
         * the compiler checks that pairing beyond the type. For example, DESC returning
         * constants.ASC would still compile, so name mismatches must be caught by reading.
         */
        override val DESC: String
            get() = constants.DESC
        override val ivsType: String
            get() = constants.ivsType
        override val stageType: String
            get() = constants.stageType
        /**
         * The order of these overrides has no effect on behavior. Grouping the event names
         * together only aids reading, and a new member can be placed anywhere inside Key.
         */
        override val spaSplEvent: String
            get() = constants.spaSplEvent
        override val epaMy01Event: String
            get() = constants.epaMy01Event
        override val stageHomeMoreEvent: String
            get() = constants.stageHomeMoreEvent
        override val srEvent: String
            get() = constants.srEvent
        override val epaLt01Event: String
            get() = constants.epaLt01Event
        override val homeMenuEvent: String
            get() = constants.homeMenuEvent
        override val stageShortcutEvent: String
            get() = constants.stageShortcutEvent
        override val stkEd01Event: String
            get() = constants.stkEd01Event
        /**
         * Names such as popType and the abbreviated event names that follow are used exactly as
         * ConstantsInterface declares them. Changing the spelling here alone would break the
         * override.
         */
        override val popType: String
            get() = constants.popType
        override val popPr01Event: String
            get() = constants.popPr01Event
        override val popPr02Event: String
            get() = constants.popPr02Event
        override val popPs01Event: String
            get() = constants.popPs01Event
        override val popPd01Event: String
            get() = constants.popPd01Event
        override val popPd02Event: String
            get() = constants.popPd02Event
        override val popPo01Event: String
            get() = constants.popPo01Event
        override val popPo02Event: String
            get() = constants.popPo02Event
        override val popPo03Event: String
            get() = constants.popPo03Event
        override val popPc01Event: String
            get() = constants.popPc01Event
        override val popPoNtEvent: String
            get() = constants.popPoNtEvent
        /**
         * These four keys are plain String members like the rest. Any meaning attached to enter,
         * end, mode or type lives in the code that reads them, not in Key.
         */
        override val popEnterTimeKey: String
            get() = constants.popEnterTimeKey
        override val popEndTimeKey: String
            get() = constants.popEndTimeKey
        override val popEnterModeKey: String
            get() = constants.popEnterModeKey
        override val popEndTypeKey: String
            get() = constants.popEndTypeKey
        /**
         * Each of these keys returns the ConstantsImp string unchanged. No trimming, formatting or
         * default value is applied on the way through.
         */
        override val currentAtKey: String
            get() = constants.currentAtKey
        override val downloadedKey: String
            get() = constants.downloadedKey
        override val downloadingKey: String
            get() = constants.downloadingKey
        override val downStatusKey: String
            get() = constants.downStatusKey
        override val popColorKey: String
            get() = constants.popColorKey
        override val popHistoryKey: String
            get() = constants.popHistoryKey
        override val popNmExpKey: String
            get() = constants.popNmExpKey
        override val showPopupKey: String
            get() = constants.showPopupKey
        override val homePopupKey: String
            get() = constants.homePopupKey
        override val popModeKey: String
            get() = constants.popModeKey
        override val popModeTypeKey: String
            get() = constants.popModeTypeKey
        override val popModeChgTypeKey: String
            get() = constants.popModeChgTypeKey
        override val popModeChgTimeKey: String
            get() = constants.popModeChgTimeKey
        override val closeForTodayKey: String
            get() = constants.closeForTodayKey
        override val popCreateTimeKey: String
            get() = constants.popCreateTimeKey
        override val popCreateModeKey: String
            get() = constants.popCreateModeKey
        /**
         * pipOnKey and pipOffKey are separate members, but they are distinct only if ConstantsImp
         * gives them different strings. Key does nothing to prevent two members from holding the
         * same value.
         */
        override val pipOnKey: String
            get() = constants.pipOnKey
        override val pipOffKey: String
            get() = constants.pipOffKey
        override val starNicknameKey: String
            get() = constants.starNicknameKey
        override val termsListKey: String
            get() = constants.termsListKey
        override val suggestListKey: String
            get() = constants.suggestListKey
        override val stageInfoKey: String
            get() = constants.stageInfoKey
        override val textListKey: String
            get() = constants.textListKey
        override val popEndInfoKey: String
            get() = constants.popEndInfoKey
        override val removeLanguagesKey: String
            get() = constants.removeLanguagesKey
        override val responseErrorTypeKey: String
            get() = constants.responseErrorTypeKey
        override val offlineRoomThemeColorsKey: String
            get() = constants.offlineRoomThemeColorsKey
        override val popThemeColorsKey: String
            get() = constants.popThemeColorsKey
        override val starUserIdKey: String
            get() = constants.starUserIdKey
        override val creatorIdKey: String
            get() = constants.creatorIdKey
        override val creatorTypeKey: String
            get() = constants.creatorTypeKey
        override val threadRoomIdKey: String
            get() = constants.threadRoomIdKey
        override val subscribeStartAtKey: String
            get() = constants.subscribeStartAtKey
        override val recurringKey: String
            get() = constants.recurringKey
        override val favoriteKey: String
            get() = constants.favoriteKey
        override val downStartKey: String
            get() = constants.downStartKey
        override val downEndKey: String
            get() = constants.downEndKey
        override val showSplashKey: String
            get() = constants.showSplashKey
        /**
         * The colors are typed String, so Key returns them as text. Any conversion to a numeric
         * color happens wherever the value is consumed.
         */
        override val whiteColor: String
            get() = constants.whiteColor
        override val blackColor: String
            get() = constants.blackColor
        override val supportedLanguagesKey: String
            get() = constants.supportedLanguagesKey
        override val iapProductIdKey: String
            get() = constants.iapProductIdKey
        override val customKey: String
            get() = constants.customKey
        override val bstageType: String
            get() = constants.bstageType
        override val deviceLanguageKey: String
            get() = constants.deviceLanguageKey
        override val pipKey: String
            get() = constants.pipKey
        override val timezoneKey: String
            get() = constants.timezoneKey
        override val orderNumberKey: String
            get() = constants.orderNumberKey
        override val adidKey: String
            get() = constants.adidKey
        override val deviceCodeKey: String
            get() = constants.deviceCodeKey
        /**
         * Key only returns the string held in ConstantsImp. This object itself reads or writes no
         * stored data, so no value passing through here is persisted or changed by Key.
         */
        override val accessTokenKey: String
            get() = constants.accessTokenKey
        override val refreshTokenKey: String
            get() = constants.refreshTokenKey
        override val idTokenKey: String
            get() = constants.idTokenKey
        override val emailKey: String
            get() = constants.emailKey
        override val languageKey: String
            get() = constants.languageKey
        override val pageIndexKey: String
            get() = constants.pageIndexKey
        override val itemTypeKey: String
            get() = constants.itemTypeKey
        override val stageKey: String
            get() = constants.stageKey
        override val uuidKey: String
            get() = constants.uuidKey
        override val providerKey: String
            get() = constants.providerKey
        override val devKey: String
            get() = constants.devKey
        override val redirectUrlKey: String
            get() = constants.redirectUrlKey
        override val universalLinkKey: String
            get() = constants.universalLinkKey
        override val useExternalBrowserKey: String
            get() = constants.useExternalBrowserKey
        override val stickerListKey: String
            get() = constants.stickerListKey
        override val itemId: String
            get() = constants.itemId
        override val stickerItemIdKey: String
            get() = constants.stickerItemIdKey
        override val tabKey: String
            get() = constants.tabKey
        override val inputKeywordKey: String
            get() = constants.inputKeywordKey
        override val recentKeywordListKey: String
            get() = constants.recentKeywordListKey
        override val popLiveKey: String
            get() = constants.popLiveKey
        override val settingsKey: String
            get() = constants.settingsKey
        /**
         * Several members, including name, type, text, url and height, carry no Key suffix. They
         * still follow the same forwarding rule. A Kotlin object inherits only equals, hashCode
         * and toString from Any, so none of these names clash with an inherited member.
         */
        override val name: String
            get() = constants.name
        override val type: String
            get() = constants.type
        override val text: String
            get() = constants.text
        override val url: String
            get() = constants.url
        override val height: String
            get() = constants.height
        override val imagePathKey: String
            get() = constants.imagePathKey
        override val imageKey: String
            get() = constants.imageKey
        override val targetUserIdKey: String
            get() = constants.targetUserIdKey
        override val backpressKey: String
            get() = constants.backpressKey
        override val clickPopupKey: String
            get() = constants.clickPopupKey
        override val closePopupKey: String
            get() = constants.closePopupKey
        /**
         * This is the first of exactly three members typed Int rather than String; the others are
         * shortTimeoutMillis and maxFileSize. The override type must match ConstantsInterface
         * exactly, so changing it to Long would need the interface and ConstantsImp changed as
         * well.
         */
        override val requestTimeoutMillis: Int
            get() = constants.requestTimeoutMillis
        /**
         * Nothing here relates the two timeouts. If ConstantsImp returned 30000 for
         * requestTimeoutMillis and 60000 for this one, Key would pass both through unchanged, so
         * any ordering between them depends on ConstantsImp alone.
         */
        override val shortTimeoutMillis: Int
            get() = constants.shortTimeoutMillis
        override val itemsKey: String
            get() = constants.itemsKey
        override val deviceInfo: String
            get() = constants.deviceInfo
        override val searchEntryKey: String
            get() = constants.searchEntryKey
        override val transListKey: String
            get() = constants.transListKey
        override val transTextKey: String
            get() = constants.transTextKey
        override val translateKey: String
            get() = constants.translateKey
        override val translationTargetLanguageCodesKey: String
            get() = constants.translationTargetLanguageCodesKey
        override val messageStatusKey: String
            get() = constants.messageStatusKey
        override val offlineRoomMessageType: String
            get() = constants.offlineRoomMessageType
        override val historyRoomType: String
            get() = constants.historyRoomType
        override val messageKey: String
            get() = constants.messageKey
        override val messageId: String
            get() = constants.messageId
        override val moreMenuKey: String
            get() = constants.moreMenuKey
        /**
         * The MIME-related strings are returned as given, with no check on their format. A missing
         * or extra slash in ConstantsImp would surface unaltered to every caller.
         */
        override val videoMimePrefix: String
            get() = constants.videoMimePrefix
        override val audioMimePrefix: String
            get() = constants.audioMimePrefix
        override val audioWaveMimeType: String
            get() = constants.audioWaveMimeType
        override val filter: String
            get() = constants.filter
        override val sendMessageType: String
            get() = constants.sendMessageType
        override val videoType: String
            get() = constants.videoType
        override val audioType: String
            get() = constants.audioType
        override val stickerType: String
            get() = constants.stickerType
        override val sendbirdOpenType: String
            get() = constants.sendbirdOpenType
        override val privateMessageVideoType: String
            get() = constants.privateMessageVideoType
        override val privateMessageVideoWideType: String
            get() = constants.privateMessageVideoWideType
        override val privateMessageVideoTallType: String
            get() = constants.privateMessageVideoTallType
        override val drmPopAbrType: String
            get() = constants.drmPopAbrType
        override val appBridgeCircleHistoryType: String
            get() = constants.appBridgeCircleHistoryType
        override val clickType: String
            get() = constants.clickType
        override val replyKey: String
            get() = constants.replyKey
        override val popEnterPe01Event: String
            get() = constants.popEnterPe01Event
        override val maxValueKey: String
            get() = constants.maxValueKey
        override val circleType: String
            get() = constants.circleType
        override val impressionKey: String
            get() = constants.impressionKey
        override val verticalOrientation: String
            get() = constants.verticalOrientation
        override val horizontalOrientation: String
            get() = constants.horizontalOrientation
        override val showKey: String
            get() = constants.showKey
        override val bottomKey: String
            get() = constants.bottomKey
        override val checkKey: String
            get() = constants.checkKey
        override val audioPathKey: String
            get() = constants.audioPathKey
        override val addNewKey: String
            get() = constants.addNewKey
        override val peakCountKey: String
            get() = constants.peakCountKey
        override val askCardBgGradientKey: String
            get() = constants.askCardBgGradientKey
        override val tabIdKey: String
            get() = constants.tabIdKey
        override val destinationKey: String
            get() = constants.destinationKey
        override val finishTypeKey: String
            get() = constants.finishTypeKey
        override val totalTimeKey: String
            get() = constants.totalTimeKey
        override val utilSectionKey: String
            get() = constants.utilSectionKey
        override val networkKey: String
            get() = constants.networkKey
        override val sectionItemKey: String
            get() = constants.sectionItemKey
        override val starTypeKey: String
            get() = constants.starTypeKey
        override val videoPathKey: String
            get() = constants.videoPathKey
        override val modeKey: String
            get() = constants.modeKey
        /**
         * unknownValue is forwarded like every other member. Key supplies no fallback of its own
         * when a lookup elsewhere fails.
         */
        override val unknownValue: String
            get() = constants.unknownValue
        override val menuKey: String
            get() = constants.menuKey
        override val suggestKeywordKey: String
            get() = constants.suggestKeywordKey
        override val popPoDeEvent: String
            get() = constants.popPoDeEvent
        override val adKey: String
            get() = constants.adKey
        override val circleIdKey: String
            get() = constants.circleIdKey
        override val gradientImageKey: String
            get() = constants.gradientImageKey
        override val clickBannerKey: String
            get() = constants.clickBannerKey
        override val qaKey: String
            get() = constants.qaKey
        override val endCountKey: String
            get() = constants.endCountKey
        override val endTimeKey: String
            get() = constants.endTimeKey
        override val showBannerKey: String
            get() = constants.showBannerKey
        override val messageMenuKey: String
            get() = constants.messageMenuKey
        override val offlineMoreKey: String
            get() = constants.offlineMoreKey
        override val replyToMessageIdKey: String
            get() = constants.replyToMessageIdKey
        /**
         * action, body, date, errorCode and the following short names are generic words. Their
         * purpose is set only by the callers and by ConstantsImp, and they are used here as they
         * stand.
         */
        override val action: String
            get() = constants.action
        override val body: String
            get() = constants.body
        override val date: String
            get() = constants.date
        override val errorCode: String
            get() = constants.errorCode
        override val header: String
            get() = constants.header
        /**
         * id is an ordinary String property on Key and does not conflict with any Kotlin or Any
         * member of the same name.
         */
        override val id: String
            get() = constants.id
        override val index: String
            get() = constants.index
        override val path: String
            get() = constants.path
        override val source: String
            get() = constants.source
        override val status: String
            get() = constants.status
        override val title: String
            get() = constants.title
        override val width: String
            get() = constants.width
        override val askMakingSectionKey: String
            get() = constants.askMakingSectionKey
        override val responseKey: String
            get() = constants.responseKey
        override val bnbKey: String
            get() = constants.bnbKey
        override val spaceIdKey: String
            get() = constants.spaceIdKey
        override val bottomSheetKey: String
            get() = constants.bottomSheetKey
        override val submitSectionKey: String
            get() = constants.submitSectionKey
        override val emoticonTabKey: String
            get() = constants.emoticonTabKey
        override val dontShowPopupKey: String
            get() = constants.dontShowPopupKey
        override val questionTimeInMinutesKey: String
            get() = constants.questionTimeInMinutesKey
        override val topKey: String
            get() = constants.topKey
        override val videoPresetKey: String
            get() = constants.videoPresetKey
        /**
         * maxFileSize is an Int, so its largest possible value is 2147483647. Any limit above that
         * cannot be expressed without changing the type across ConstantsInterface, ConstantsImp
         * and this override together.
         */
        override val maxFileSize: Int
            get() = constants.maxFileSize
        override val roomIdKey: String
            get() = constants.roomIdKey
        override val thumbnailKey: String
            get() = constants.thumbnailKey
        override val originTextKey: String
            get() = constants.originTextKey
        override val originCodeKey: String
            get() = constants.originCodeKey
        override val previousKey: String
            get() = constants.previousKey
        /**
         * This is the last forwarded member. Adding a constant takes three matching steps: declare
         * it in ConstantsInterface, give it a value in ConstantsImp, and add an override here
         * returning constants.<same name>.
         */
        override val sectionTypeKey: String
            get() = constants.sectionTypeKey
    }
}
