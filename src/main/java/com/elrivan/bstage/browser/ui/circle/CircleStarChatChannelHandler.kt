/*
 * Reacts to Sendbird open-channel events for the star chat, acting only on events whose channel
 * URL matches the fragment's openChannel. Received and updated messages pass only when the sender
 * is in starUserIds or has metadata type "STAR". Passing messages are then added to or updated in
 * the adapter. A message deletion removes the pending message and shows the empty layout when the
 * list gets short. A channel deletion closes the activity, and an operator change empties
 * starUserIds and queries the operators again.
 */
package com.elrivan.bstage.browser.ui.circle

import android.view.View
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.handler.OpenChannelHandler
import com.sendbird.android.message.BaseMessage

class CircleStarChatChannelHandler(private val fragment: CircleStarChatFragment) :
    OpenChannelHandler() {
    override fun onChannelChanged(channel: BaseChannel) {
        Extension.logScreenWithReset("sendbird>star>onChannelChanged $channel")
    }

    override fun onChannelDeleted(channelUrl: String, channelType: ChannelType) {
        Extension.logScreenWithReset("sendbird>star>onChannelDeleted")
        // If openChannel is still null, no URL matches, so the deletion is ignored and the
        // activity stays open.
        if (channelUrl != fragment.openChannel?.url) return
        Extension.showSnackBar(
            fragment.requireActivity(),
            "This channel has been deleted.",
            fragment.binding.root
        )
        // The snackbar is requested before finish(), so it is tied to an activity that is already
        // closing.
        fragment.requireActivity().finish()
    }

    override fun onChannelParticipantCountChanged(openChannels: List<OpenChannel>) {
        super.onChannelParticipantCountChanged(openChannels)
        try {
            Extension.logScreenWithReset(
                "CircleStarChatFragment.onChannelParticipantCountChanged ${openChannels.size} =============================="
            )
            // Counts are summed over every channel in the event only for logging, and nothing in
            // the fragment changes. For example, counts 3 and 4 log a total of 7.
            var totalCount = 0
            openChannels.forEach {
                totalCount += it.participantCount
                Extension.logScreenWithReset(
                    "CircleStarChatFragment.onChannelParticipantCountChanged ${it.participantCount}"
                )
            }
            Extension.logScreenWithReset(
                "CircleStarChatFragment.onChannelParticipantCountChanged total => $totalCount"
            )
        } catch (e: Exception) {
            //ignore
        }
    }

    override fun onMessageDeleted(channel: BaseChannel, messageId: Long) {
        Extension.logScreenWithReset("onMessageDeleted $channel")
        Extension.logScreenWithReset("onMessageDeleted $messageId")
        if (channel.url == fragment.openChannel?.url) {
            try {
                fragment.adapter.apply {
                    this.removePendingMessage(messageId)
                    // The empty state is shown when at most one item remains. For example,
                    // deleting from a two-item list leaves one item and reveals layoutEmpty.
                    if (itemCount <= 1) {
                        fragment.binding.layoutEmpty.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                //ignore
            }
        }
    }

    override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {
        Extension.logScreenWithReset("star onMessageReceived $channel")
        Extension.logScreenWithReset("star onMessageReceived $message")
        val starUserIds = fragment.starUserIds
        Extension.logScreenWithReset("star starUserIds $starUserIds")
        Extension.logScreenWithReset(
            "star message.sender?.userId ${message.sender?.userId}"
        )
        // When a message has no sender, both checks compare against null and fail, so the message
        // is not added.
        if (channel.url == fragment.openChannel?.url
            && (starUserIds.contains(message.sender?.userId)
                    || message.sender?.metaData?.get("type") == "STAR")
        ) {
            fragment.addMessage(ChatMessageViewItem(message))
        }
    }

    override fun onMessageUpdated(channel: BaseChannel, message: BaseMessage) {
        Extension.logScreenWithReset("onMessageUpdated $channel")
        Extension.logScreenWithReset("onMessageUpdated $message")
        // Updates go through the same star filter but use updateMessages instead of addMessage, so
        // the empty layout is left as it is.
        if (channel.url != fragment.openChannel?.url) return

        if (fragment.starUserIds.contains(message.sender?.userId) || (message.sender?.metaData?.get("type") == "STAR")) {
            fragment.adapter.updateMessages(listOf(ChatMessageViewItem(message)))
        }
    }

    override fun onOperatorUpdated(channel: BaseChannel) {
        super.onOperatorUpdated(channel)
        Extension.logScreenWithReset("onOperatorUpdated")
        // The operator query fetches pages of 100. starUserIds is emptied before loadOperators
        // runs, and no follow-up action is passed.
        val operatorListQuery = channel.createOperatorListQuery(100)
        fragment.apply {
            starUserIds.clear()
            loadOperators(operatorListQuery, null)
        }
    }
}

/** The name ActionTask registers this handler under. */
typealias CircleStarChatFragmentAddHandler2 = CircleStarChatChannelHandler
