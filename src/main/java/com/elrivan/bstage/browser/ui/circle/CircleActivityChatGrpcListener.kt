package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.ChatGrpcError
import com.elrivan.bstage.sdk.core.ChatGrpcInterface
import com.elrivan.bstage.sdk.core.service.grpc.data.AuthData
import com.elrivan.bstage.sdk.core.service.grpc.data.BlindData
import com.elrivan.bstage.sdk.core.service.grpc.data.CloseData
import com.elrivan.bstage.sdk.core.service.grpc.data.CountData
import com.elrivan.bstage.sdk.core.service.grpc.data.LikeData
import com.elrivan.bstage.sdk.core.service.grpc.data.MessageData
import com.elrivan.bstage.sdk.core.service.grpc.data.MetaData
import com.elrivan.bstage.sdk.core.service.grpc.data.ReactionData
import com.elrivan.bstage.sdk.core.service.grpc.data.RecentMessageData
import com.elrivan.bstage.sdk.core.service.grpc.data.UnBlindData
import com.elrivan.bstage.sdk.core.service.grpc.data.WelcomeData
import com.google.gson.JsonObject
import com.sendbird.live.internal.a_2
import io.grpc.StatusRuntimeException

/**
 * The circle room's listener of the BMF chat stream. Each frame goes to the room on the UI thread,
 * through the a_2 case that handles it (7 count, 8 blind, 9 auth, 10 close, 11 message, 12 meta,
 * 13 welcome). Frames the room does not show (like, reaction, unblind, recent id, pong) are
 * dropped.
 */
class CircleActivityChatGrpcListener(val activity: CircleActivity) : ChatGrpcInterface {

    override fun onAuthSuccess(data: AuthData) = activity.runOnUiThread(a_2(data, activity, 9))

    override fun onAuthError(e: StatusRuntimeException?) = activity.runOnUiThread { activity.onChatError() }

    /** Re-authenticates with the room's token, up to 5 tries; then the chat error shows. */
    override fun onRetryAuth(error: ChatGrpcError, retryCount: Int) = activity.runOnUiThread {
        if (retryCount < 5) activity.reconnectChat() else activity.onChatError()
    }

    override fun onWelcome(data: WelcomeData) = activity.runOnUiThread(a_2(activity, data, 13))

    override fun onMessage(data: MessageData) = activity.runOnUiThread(a_2(activity, data, 11))

    override fun onReaction(data: ReactionData) {}

    override fun onLike(data: LikeData) {}

    override fun onMeta(data: MetaData) = activity.runOnUiThread(a_2(activity, data, 12))

    override fun onBlind(data: BlindData) = activity.runOnUiThread(a_2(data, activity, 8))

    override fun onUnBlind(data: UnBlindData) {}

    override fun onClose(data: CloseData) = activity.runOnUiThread(a_2(activity, data, 10))

    override fun onCount(data: CountData) = activity.runOnUiThread(a_2(activity, data, 7))

    override fun onRecentMessage(data: RecentMessageData) {}

    /** A banned user leaves the room (case BANNED_USER of the room's error callback). */
    override fun onBan() = activity.viewModel.errorState.postValue(BaseViewModel.ErrorType.BANNED_USER)

    override fun onPong() {}

    override fun onError(error: ChatGrpcError) = activity.runOnUiThread { activity.onConnectionLost() }

    override fun onParseFailed(payload: JsonObject) {}
}
