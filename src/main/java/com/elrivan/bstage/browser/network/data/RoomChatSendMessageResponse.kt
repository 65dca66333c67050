/*
 * Holds a message id and text, both nullable. The nested Parent defaults to null and carries only
 * another message id.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class RoomChatSendMessageResponse(
    var messageId: String?,
    var message: String?,
    var parent: Parent? = null
) {
    @Keep
    data class Parent(
        var messageId: String?
    )
}
