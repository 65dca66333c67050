/*
 * Holds a sent chat message's id and text, plus an optional parent message reference.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class RoomChatSendMessageResponse(
    var messageId: String?,
    var message: String?,
    var parent: Parent? = null
) {
    @Keep
    data class Parent(var messageId: String?)
}
