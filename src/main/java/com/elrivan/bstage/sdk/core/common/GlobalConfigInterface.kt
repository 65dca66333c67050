package com.elrivan.bstage.sdk.core.common

/**
 * App-wide fixed values of the SDK (GlobalConfigImp): broadcast actions, retry timing, chat
 * message types, channel handler keys and sealed (encrypted) tokens.
 */
interface GlobalConfigInterface {
    val actionResentSearchRefresh: String
    val actionWebviewRefresh: String
    val actionFinishCircleCreate: String
    val actionCircleHostDisconnected: String
    val actionNotificationReceived: String
    val actionStickerUpdate: String
    val actionUseBottomsheetWebview: String
    val actionPipEndMaximize: String
    val actionPipActivityFinish: String

    val longDelayMillis: Long
    val shortDelayMillis: Long
    val maxAttempts: Int

    val messageTypeText: String
    val messageTypeEmoticon: String
    val messageTypeImage: String
    val messageTypeAsk: String

    val channelHandlerIdKey: String
    val connectionHandlerIdKey: String
    val starChannelHandlerIdKey: String
    val starConnectionHandlerIdKey: String

    val sealedTokenShort: String
    val sealedTokenMedium: String
    val sealedTokenLong: String
    val sealedIvShort: String
    val sealedTokenExtra: String
    val sealedTokenAlt: String
    val ownersPageUrl: String

    /**
     * The names the app's GlobalConfig facade reads these values by. The sealed triples are the
     * secondary Firebase app's project id, application id and API key (dev/qa, then release).
     * Nothing reads the eight that have no value here.
     */
    val stageServerUrl: String? get() = null
    val apiUrl: String? get() = sealedTokenShort
    val token: String? get() = null
    val userId: String? get() = actionNotificationReceived
    val deviceId: String? get() = null
    val appVersion: String? get() = actionFinishCircleCreate
    val language: String? get() = sealedTokenMedium
    val country: String? get() = actionWebviewRefresh
    val channel: String? get() = actionFinishCircleCreate
    val osVersion: String? get() = null
    val platform: String? get() = actionPipActivityFinish
    val timestamp: Long get() = shortDelayMillis
    val nickname: String? get() = sealedTokenLong
    val avatarUrl: String? get() = messageTypeEmoticon
    val expireTime: Long get() = longDelayMillis
    val email: String? get() = null
    val phone: String? get() = sealedTokenExtra
    val region: String? get() = sealedIvShort
    val sessionId: String? get() = messageTypeImage
    val locale: String? get() = ownersPageUrl
    val versionCode: Int get() = maxAttempts
    val cookie: String? get() = actionCircleHostDisconnected
    val referrer: String? get() = null
    val theme: String? get() = null
    val deviceModel: String? get() = messageTypeText
    val brand: String? get() = sealedTokenAlt
    val systemName: String? get() = null

    /** The names the screens read these values by: broadcast actions. */
    fun bookmarkChangedAction(): String = actionWebviewRefresh
    fun refreshAction(): String = actionResentSearchRefresh
    fun killPopAndPipAction(): String = actionPipActivityFinish

    /** Message custom types; a sticky note carries a file (image) payload. */
    fun leaveRoomMessageType(): String = messageTypeText
    fun emoticonMessageType(): String = messageTypeEmoticon
    fun stickyNoteMessageType(): String = messageTypeImage
    fun askMessageType(): String = messageTypeAsk
    fun getIconUrlType(): String = messageTypeAsk
    fun emoticonType(): String = messageTypeEmoticon
    fun fileType(): String = messageTypeImage
    fun askType(): String = messageTypeAsk
    fun emoticonCustomType(): String = messageTypeEmoticon
    fun askCustomType(): String = messageTypeAsk
    fun fileCustomType(): String = messageTypeImage

    /** Loop count of animated WebP emoticons. */
    fun webpLoopCount(): Int = maxAttempts

    /** Sendbird handler ids of the star chat. */
    fun channelHandlerId(): String = starChannelHandlerIdKey
    fun connectionHandlerId(): String = starConnectionHandlerIdKey
}
