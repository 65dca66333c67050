package com.elrivan.bstage.browser.common

import android.content.Intent
import com.elrivan.bstage.sdk.core.common.AesUtil
import com.elrivan.bstage.sdk.core.common.ConstantsImp
import com.elrivan.bstage.sdk.core.common.ConstantsInterface

/**
 * App-side constants. Key hands out the SDK's keys (ConstantsInterface) under the names the app
 * reaches them by, with the log names the app adds; the other objects hold intent, ad and event
 * keys of single screens.
 */
object Constants {

    /**
     * The SDK keys. ConstantsImp holds no state, so this instance gives the same values as the one
     * BmfSdkManager holds. Names the SDK does not have are the app's own log keys, screens,
     * sections and types: their values are not in the tree, so each is its name in the style of
     * the keys beside it (camelCase keys and sections, upper-case types).
     */
    object Key : ConstantsInterface by ConstantsImp() {

        /** The same keys under the other names the app's code reaches them by. */
        @JvmField val sdkConstants: Key = this
        @JvmField val inject: Key = this
        @JvmField val keys: Key = this
        @JvmField val instance: Key = this
        @JvmField val delegate: Key = this
        @JvmField val shared: Key = this
        @JvmField val remoteConfig: Key = this

        /** Key functions read as properties (Kotlin) or through getX() (Java): same values. */
        val askCardBgGradientKey get() = askCardBgGradientKey()
        val audioMimePrefix get() = audioMimePrefix()
        val audioPathKey get() = audioPathKey()
        val audioType get() = audioType()
        val circleIdKey get() = circleIdKey()
        val circleType get() = circleType()
        val creatorIdKey get() = creatorIdKey()
        val creatorTypeKey get() = creatorTypeKey()
        val deviceLanguageKey get() = deviceLanguageKey()
        val finishTypeKey get() = finishTypeKey()
        val gradientImageKey get() = gradientImageKey()
        val horizontalOrientation get() = horizontalOrientation()
        val imageKey get() = imageKey()
        val imagePathKey get() = imagePathKey()
        val itemTypeKey get() = itemTypeKey()
        val maxValueKey get() = maxValueKey()
        val messageKey get() = messageKey()
        val networkKey get() = networkKey()
        val offlineRoomMessageType get() = offlineRoomMessageType()
        val offlineRoomThemeColorsKey get() = offlineRoomThemeColorsKey()
        val popModeTypeKey get() = popModeTypeKey()
        val popNmExpKey get() = popNmExpKey()
        val popPc01Event get() = popPc01Event()
        val popType get() = popType()
        val previousKey get() = previousKey()
        val privateMessageVideoTallType get() = privateMessageVideoTallType()
        val privateMessageVideoType get() = privateMessageVideoType()
        val privateMessageVideoWideType get() = privateMessageVideoWideType()
        val questionTimeInMinutesKey get() = questionTimeInMinutesKey()
        val replyToMessageIdKey get() = replyToMessageIdKey()
        val roomIdKey get() = roomIdKey()
        val spaceIdKey get() = spaceIdKey()
        val starNicknameKey get() = starNicknameKey()
        val starTypeKey get() = starTypeKey()
        val starUserIdKey get() = starUserIdKey()
        val stickerItemIdKey get() = stickerItemIdKey()
        val stickerType get() = stickerType()
        val threadRoomIdKey get() = threadRoomIdKey()
        val translationTargetLanguageCodesKey get() = translationTargetLanguageCodesKey()
        val verticalOrientation get() = verticalOrientation()
        val videoMimePrefix get() = videoMimePrefix()
        val videoPathKey get() = videoPathKey()
        val videoPresetKey get() = videoPresetKey()

        /** Other names of SDK keys: an extra set under one name is read under the SDK's. */
        val KEY_CIRCLE_ID get() = circleIdKey()
        val KEY_STAR_USER_ID get() = starUserIdKey()
        val KEY_STAR_USER_NICKNAME get() = starNicknameKey()
        val KEY_STAR_USER_TYPE get() = starTypeKey()
        fun requestLiveRoomId() = circleIdKey()
        fun requestStarId() = starUserIdKey()
        fun requestStarName() = starNicknameKey()
        fun requestCreatorType() = starTypeKey()
        val creatorId get() = creatorIdKey()
        fun creatorId() = creatorIdKey()
        val creatorType get() = creatorTypeKey()
        fun creatorType() = creatorTypeKey()
        val bCid get() = creatorIdKey()
        val bCType get() = creatorTypeKey()
        val bPop get() = popType()
        val ad get() = adKey()
        val adId get() = adidKey()
        val useExternalBrowser get() = useExternalBrowserKey()
        val mode get() = modeKey()
        val epaMy01 get() = epaMy01Event()
        val pop_pc01Event get() = popPc01Event()
        fun roomChgTimeKey() = popModeChgTimeKey()
        fun roomChgTypeKey() = popModeChgTypeKey()
        val askGradientKey get() = askCardBgGradientKey()
        fun askGradientKey() = askCardBgGradientKey()
        fun themeColors() = popThemeColorsKey()
        fun themeColorsKey() = popThemeColorsKey()
        fun addNewLabel() = addNewKey()
        fun stageLabel() = stageKey()
        fun sendbirdPlatformType() = sendbirdOpenType()
        fun circleTypeValue() = circleType()
        val circleRoomType get() = circleType()
        val typeValue get() = stageType()
        val drmPreset get() = drmPopAbrType()
        fun getPollingSortOrder() = ascOrder()
        /** The live platform the IVS host passes when it starts a live. */
        fun value() = ivsType()
        @Suppress("PropertyName")
        val SHORT_TIMEOUT_MILLIS get() = shortTimeoutMillis()

        /** The app's own keys. */
        const val folderName = "bstage"
        const val DOWNLOAD_FOLDER = folderName
        const val maxIntValue = Int.MAX_VALUE
        const val seekIntervalMs = 10_000L
        val userId get() = "userId"
        val roomKey get() = "room"
        val target get() = "target"
        val networkType get() = "networkType"
        val parentType get() = "parentType"
        val roomType get() = "roomType"
        val subIndex get() = "subIndex"
        fun valueKey() = "value"
        fun extraValueKey() = "extraValue"
        fun creatorNicknameKey() = "creatorNickname"
        fun endSummaryKey() = "endSummary"
        fun logPageKey() = "logPage"
        fun remoteConfigKey() = "remoteConfig"

        /** Types. */
        val roomTypeValue get() = "ROOM"
        val circleRoom get() = "CIRCLEROOM"
        val liveCircleRoom get() = "LIVECIRCLEROOM"
        val typeLiveRoom get() = "LIVEROOM"
        val typeRoomTheme get() = "ROOMTHEME"
        val bookmarkType get() = "BOOKMARK"
        val quickMode get() = "QUICK"
        val standardMode get() = "STANDARD"
        fun buttonType() = "BUTTON"

        /** Screens and pages. */
        val entryScreen get() = "entry"
        val homeScreenId get() = "home"
        val itemScreen get() = "item"
        val mainScreen get() = "main"
        val networkScreen get() = "network"
        val networkUnstableScreen get() = "networkUnstable"
        val searchScreenId get() = "search"
        val videoScreen get() = "video"
        val circleScreenId get() = "circle"
        fun circleScreenId() = circleScreenId
        val screenHistoryRoom get() = "historyRoom"
        val myTermsPage get() = "myTerms"
        fun getTargetName() = "dday"
        fun getPmThreadLogPage() = "pmThread"
        fun addScreenId() = "add"
        fun circleSubmitScreenId() = "circleSubmit"
        fun circleCreatePageName() = "circleCreate"
        fun homePage() = "home"
        fun imageScreenId() = "image"
        fun marketingScreenId() = "marketing"
        fun messageScreen() = "message"
        fun messageDetailEvent() = "messageDetail"
        fun previewScreenEvent() = "preview"
        fun roomScreenId() = "room"
        fun screenId() = "liveEnd"
        fun stageChangeScreenId() = "stageChange"
        fun stageScreenEvent() = "stage"
        fun stageScreenId() = "stage"
        fun stickerScreenId() = "sticker"

        /** Sections and items. */
        val bookmarkSection get() = "bookmarkSection"
        val bookmarkItem get() = "bookmarkItem"
        val recentSearchSection get() = "recentSearchSection"
        val tutorialSection get() = "tutorialSection"
        val tutorialItem get() = "tutorialItem"
        val tutorialLinkItem get() = "tutorialLinkItem"
        fun addSection() = "addSection"
        fun marketingSection() = "marketingSection"
        fun messageSection() = "messageSection"
        fun reportSection() = "reportSection"
        fun settingSection() = "settingSection"
        fun stickerSection() = "stickerSection"
        fun settingButton() = "settingBtn"
        fun backAction() = "backBtn"
        fun sectionRoot() = "home"
        fun sectionGroup() = "menu"
        fun sectionName() = "settings"

        object backButton {
            const val header = "backBtn"
        }

        object backgroundTypes {
            fun defaultType() = "DEFAULT"
        }

        object store {
            fun getEntryPoint() = "circle"
        }

        object RemoteConfigKeys {
            object ThemeConfigKeys {
                fun bottomSheetOffset() = 0
            }
        }

        /** The SDK keys as a Java singleton. */
        object SDK_Constants : ConstantsInterface by ConstantsImp()

        /** The SDK keys with the button-log screens. */
        object Tracking : ConstantsInterface by ConstantsImp() {
            fun roomScreenId() = Key.roomScreenId()
            fun stickerScreenId() = Key.stickerScreenId()
            fun stickerSection() = Key.stickerSection()
            fun settingSection() = Key.settingSection()
            fun voiceScreenId() = "voice"
        }

        /** Room click-log screens, sections and items. */
        object LogKeys {
            val header get() = Key.header
            val body get() = Key.body
            val roomScreenId get() = Key.roomScreenId()
            val liveRoomScreenId get() = "liveRoom"
            val offlineRoomScreenId get() = "offlineRoom"
            val multiSelectScreenId get() = "multiSelect"
            val askSection get() = "askSection"
            val askStartSection get() = "askStartSection"
            val controlSection get() = "controlSection"
            val photoSection get() = "photoSection"
            val plusSection get() = "plusSection"
            val stickerSection get() = Key.stickerSection()
            val toggleSection get() = "toggleSection"
            val toggleOnItem get() = "toggleOn"
            val toggleOffItem get() = "toggleOff"
        }
    }

    object Keys {
        /** MainActivity reads the link it opens under "url". */
        const val KEY_INTENT_URL = "url"
        const val KEY_LOAD_TYPE = "loadType"
        const val KEY_SCREEN_ACTION = "screenAction"
        const val TAG_CLOSE_POPUP = "closePopup"
        const val TAG_HOME_TOP = "homeTop"
    }

    /** Ad slots and the link actions of a house ad. */
    object Ads {
        const val INTRO_SLOT_ID = "INTRO"
        const val HOME_SLOT_ID = "HOME"
        const val CLOSE_POPUP = "CLOSE_POPUP"
        const val adKey = "SEARCH"
        const val TYPE_WEB_LINK = 1
        const val TYPE_HOME_INTERNAL_PAGE = 2
        const val TYPE_OPEN_LINK = 3
        const val TYPE_INTERNAL_NATIVE = 4
    }

    object Action {
        const val ACTION_VIEW = Intent.ACTION_VIEW
    }

    object GoogleMobileAds {
        const val KEY_CLOSE = "close"
    }

    object EventsName {
        const val EVENT_CREATE_SHORTCUT = "create_shortcut"
    }

    object SnsLogin {
        /** The Kakao app key is a hidden value whose ciphertext is not in the tree: it decrypts to "". */
        fun getSnsAppKey(): String = AesUtil.getInstance().decrypt("")
    }
}
