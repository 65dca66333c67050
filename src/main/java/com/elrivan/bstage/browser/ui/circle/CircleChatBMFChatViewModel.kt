package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.sdk.core.ChatGrpcInterface
import com.elrivan.bstage.sdk.core.ChatGrpcType.MessageType

class CircleChatBMFChatViewModel : CircleChatViewModel() {

    /**
     * Both these overrides only delegate to super.
     */
    override fun authGrpc(activity: CircleActivity, roomId: String, token: String, chatGrpcInterface: ChatGrpcInterface) {
        super.authGrpc(activity, roomId, token, chatGrpcInterface)
    }

    override fun sendMessageEvent(messageId: String, messageType: MessageType, requestType: MessageType) {
        super.sendMessageEvent(messageId, messageType, requestType)
    }

    /**
     * Only before is invoked here. after and the chat setup are not.
     */
    override fun initChat(activity: CircleActivity, roomId: String, userId: String, token: String, before: () -> Unit, after: () -> Unit) {
        before.invoke()
    }

    /**
     * after runs at once, and callback is never invoked.
     */
    override fun connectChat(userId: String, token: String, after: () -> Unit, callback: () -> Unit) {
        after.invoke()
    }
}
