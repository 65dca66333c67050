/*
 * Specialises CircleChatViewModel: gRPC auth and message events go to the parent unchanged, while
 * Sendbird setup and chat connection reduce to invoking a callback.
 */
package com.elrivan.bstage.browser.ui.circle

import app.circle.callback.ActivityTask
import app.circle.callback.CircleActivityCallback
import app.ui.callbacks.DispatchAction
import com.elrivan.bstage.sdk.core.ChatGrpcInterface
import com.elrivan.bstage.sdk.core.ChatGrpcType.MessageType

class CircleChatBMFChatViewModel : CircleChatViewModel() {

    override fun authGrpc(activity: CircleActivity, roomId: String, token: String, chatGrpcInterface: ChatGrpcInterface) {
        super.authGrpc(activity, roomId, token, chatGrpcInterface)
    }

    override fun sendMessageEvent(messageId: String?, messageType: MessageType, requestType: MessageType?) {
        super.sendMessageEvent(messageId, messageType, requestType)
    }

    override fun sendbirdChatInit(activity: CircleActivity, roomId: String, userId: String, token: String, before: ActivityTask, after: DispatchAction) {
        // Only before runs; after and the other arguments are ignored.
        before.invoke()
    }

    override fun connectChat(userId: String, token: String, after: ActivityTask, callback: CircleActivityCallback) {
        // Calls after at once; callback is not used.
        after.invoke()
    }
}
