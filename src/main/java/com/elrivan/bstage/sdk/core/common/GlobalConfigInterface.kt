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
}
