/*
 * Turns Sendbird open-channel events into changes to the chat screen that fragment holds. Message
 * events are applied only when the fragment is added and the event's channel URL matches
 * fragment.currentChannel. They then delete, update or append rows in circleChatAdapter and are
 * submitted with a CircleChatUpdateRunnable. Moderation events about the signed-in user
 * (SendbirdChat.currentUser) close the chat on a ban, and on mute or unmute they toggle the
 * fragment's muted state and show a dialog. User entry and exit push the channel's participant
 * count to the hosting CircleActivity, while channel changes, participant-count batches and unbans
 * are only logged.
 */
package com.elrivan.bstage.browser.ui.circle

import androidx.recyclerview.widget.LinearLayoutManager
import app.circle.callback.CircleChatUpdateRunnable
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.handler.OpenChannelHandler
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.user.RestrictedUser
import com.sendbird.android.user.User
import kotlin.math.abs

class CircleChatChannelHandler(private val fragment: CircleChatFragment): OpenChannelHandler() {
    override fun onChannelChanged(channel: BaseChannel) {
        Extension.logScreenWithReset("sendbird>>onChannelChanged $channel")
    }

    override fun onChannelDeleted(channelUrl: String, channelType: ChannelType) {
        Extension.logScreenWithReset("sendbird>>onChannelDeleted $channelUrl")
        // Only deletion of the channel now shown closes the screen; other channels are just
        // logged, and a null currentChannel never matches because a non-null URL is compared.
        if (channelUrl != fragment.currentChannel?.url) return

        try {
            // The snackbar is shown before finish(). If the fragment is detached, requireActivity
            // throws and the empty catch absorbs it, so nothing closes.
            Extension.showSnackBar(fragment.requireActivity(), "This channel has been deleted.", fragment.binding.root)
            fragment.requireActivity().finish()
        } catch (e: Exception) {}

    }
    override fun onChannelParticipantCountChanged(channels: List<OpenChannel>) {
        super.onChannelParticipantCountChanged(channels)

        try {
            // The total is built only for the log line and is not stored or shown; for example,
            // counts 3 and 5 in one batch log a total of 8.
            var count = 0
            Extension.logScreenWithReset("CircleChatFragment.onChannelParticipantCountChanged ${channels.size} ==============================")
            channels.forEach {
                count += it.participantCount
                Extension.logScreenWithReset("CircleChatFragment.onChannelParticipantCountChanged ${it.participantCount}")
            }
            Extension.logScreenWithReset("CircleChatFragment.onChannelParticipantCountChanged total => $count")
        } catch (e: Exception) {}
    }

    override fun onMessageDeleted(channel: BaseChannel, msgId: Long) {
        Extension.logScreenWithReset("onMessageDeleted $channel")
        Extension.logScreenWithReset("onMessageDeleted $msgId")

        // Events can arrive after the fragment has left its host, so binding and adapter are not
        // touched then.
        if (!fragment.isAdded) return

        if (channel.url == fragment.currentChannel?.url) {
            fragment.circleChatAdapter.deleteMessages(
                listOf(msgId),
                CircleChatUpdateRunnable(fragment, 8)
            )
        }
    }

    /**
     * The message takes one of two paths. If the user is far up a large list, old rows are trimmed
     * and the message is appended in one submit and the method returns. Otherwise, or after any
     * exception in that path, the message goes through the default append further down.
     */
    override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {
        Extension.logScreenWithReset("onMessageReceived $channel")
        Extension.logScreenWithReset("onMessageReceived $message")

        if (!fragment.isAdded) return

        if (channel.url == fragment.currentChannel?.url) {
            Extension.logScreenWithReset("onMessageReceived channel.url == currentOpenChannel?.url")

            if (!fragment.isAdded) return
            try {
                // This holds an adapter position, the index of the first visible row, not a pixel
                // distance. It is null when the layout manager is not a LinearLayoutManager, and
                // that case skips to the default append.
                val firstScrollDistance: Int? =
                    (fragment.binding.list.getLayoutManager() as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                if (firstScrollDistance != null) {
                    val totalItems = fragment.circleChatAdapter.itemCount
                    Extension.logScreenWithReset("checkmax>> $firstScrollDistance / $totalItems")
                    // Far from the bottom of a large list: trim old items before adding
                    if (firstScrollDistance > 300 && totalItems > 1000) {
                        val totalAdapterItems = fragment.circleChatAdapter.items.size
                        Extension.logScreenWithReset("checkmax>> $totalAdapterItems == $totalItems")
                        // The adapter's itemCount and its backing items list can drift apart. A
                        // gap over 5 (say 1210 items against 1200 shown) clears the displayed list
                        // first, so the next submit rebuilds it from items.
                        if (abs(totalAdapterItems - totalItems) > 5) {
                            Extension.logScreenWithReset("checkmax>> mergeListReplace")
                            fragment.circleChatAdapter.submitList(null) {}
                        }
                        Extension.logScreenWithReset("checkmax>> remove 200")
                        // Trimming runs before the new message is appended, and the single
                        // submitItems call below publishes both changes together.
                        fragment.circleChatAdapter.trimOldestItems()
                        val item = ChatMessageViewItem(message)
                        // A message that fails isValidCustomMessage is dropped, but submitItems
                        // still runs so the trim is shown.
                        if (Extension.isValidCustomMessage(item)) {
                            fragment.circleChatAdapter.items.add(CircleChatAdapter.toChatData(item))
                        }
                        fragment.circleChatAdapter.submitItems(CircleChatUpdateRunnable(fragment, 9))
                        // Returning here keeps the default path below from appending the same
                        // message a second time.
                        return
                    }
                }
            } catch (e: Exception) {
                // Any failure in the trim path is logged and then falls through to the default
                // append.
                Extension.logScreenWithReset("checkmax>> $e")
            }

            // 直接添加
            Extension.logScreenWithReset("checkmax>> defaultAdd")
            val beforeItemCount = fragment.circleChatAdapter.itemCount
            val beforeAdapterItems = fragment.circleChatAdapter.items.size
            // The same drift check as above: a gap over 5 between the backing items and itemCount
            // clears the displayed list before the append.
            if (abs(beforeAdapterItems - beforeItemCount) > 5) {
                Extension.logScreenWithReset("checkmax>> mergeListReplace")
                fragment.circleChatAdapter.submitList(null) {}
            }
            val item = ChatMessageViewItem(message)
            if (Extension.isValidCustomMessage(item)) {
                fragment.circleChatAdapter.items.add(CircleChatAdapter.toChatData(item))
                // Unlike the trim path, submitItems runs only when the message was valid, so an
                // invalid message causes no resubmit.
                fragment.circleChatAdapter.submitItems(CircleChatUpdateRunnable(fragment, 10))
            }
        }
    }

    override fun onMessageUpdated(channel: BaseChannel, message: BaseMessage) {
        Extension.logScreenWithReset("onMessageUpdated $channel")
        Extension.logScreenWithReset("onMessageUpdated $message")

        if (!fragment.isAdded) return

        if (channel.url == fragment.currentChannel?.url) {
            // The updated message is wrapped as a view item without the isValidCustomMessage check
            // used when appending.
            fragment.circleChatAdapter.updateItems(
                listOf(ChatMessageViewItem(message)),
                CircleChatUpdateRunnable(fragment, 7)
            )
        }
    }

    override fun onUserBanned(channel: BaseChannel, user: RestrictedUser) {
        super.onUserBanned(channel, user)
        Extension.logScreenWithReset("onUserBanned $channel")
        Extension.logScreenWithReset("onUserBanned $user")
        // The current user was banned
        if (user.userId == SendbirdChat.currentUser?.userId) {
            try {
                // finishChat is called only when the host is a CircleActivity; any other host
                // leaves the screen open.
                if (fragment.requireActivity() is CircleActivity) {
                    (fragment.requireActivity() as CircleActivity).finishChat()
                }
            } catch (e: Exception) {}
        }
    }

    override fun onUserEntered(channel: OpenChannel, user: User) {
        super.onUserEntered(channel, user)
        Extension.logScreenWithReset("onUserEntered $channel")
        Extension.logScreenWithReset("onUserEntered ${user.userId}")

        // This guard comes before requireActivity so a detached fragment does not reach the count
        // update.
        if (!fragment.isAdded) return

        try {
            if (fragment.requireActivity() is CircleActivity) {
                // The count is read from the channel as delivered with the event, not counted up
                // locally.
                CircleActivity.updateParticipantCount(channel.participantCount, fragment.requireActivity() as CircleActivity)
            }
        } catch (e: Exception) {}
    }

    override fun onUserExited(channel: OpenChannel, user: User) {
        super.onUserExited(channel, user)
        Extension.logScreenWithReset("onUserExited $channel")
        Extension.logScreenWithReset("onUserExited ${user.userId}")
        // There is no isAdded check here; when the fragment is detached, requireActivity throws
        // and the catch skips the update.
        try {
            if (fragment.requireActivity() is CircleActivity) {
                CircleActivity.updateParticipantCount(channel.participantCount, fragment.requireActivity() as CircleActivity)
            }
        } catch (e: Exception) {}
    }

    override fun onUserMuted(channel: BaseChannel, user: RestrictedUser) {
        super.onUserMuted(channel, user)
        Extension.logScreenWithReset("onUserMuted $channel")
        Extension.logScreenWithReset("onUserMuted ${user.userId}")
        if (user.userId == SendbirdChat.currentUser?.userId) {
            try {
                // The muted state is set before the dialog is built, so a failure while building
                // or showing the dialog still leaves the fragment muted.
                CircleChatFragment.setMuted(fragment, true)
                CircleDialog.newDialogWithMessage(fragment.getString(R.string.p00140),
                    fragment.getString(R.string.p00141), true) {
                }.apply {
                    useSurfaceButton = true
                    // The unmute dialog uses the same "dialog_circle" tag.
                    show(fragment.childFragmentManager, "dialog_circle")
                }
            } catch (e: Exception) {}
        }
    }

    override fun onUserUnbanned(channel: BaseChannel, user: User) {
        super.onUserUnbanned(channel, user)
        Extension.logScreenWithReset("onMessageUpdated $channel")
        Extension.logScreenWithReset("onMessageUpdated $user")
    }

    override fun onUserUnmuted(channel: BaseChannel, user: User) {
        super.onUserUnmuted(channel, user)
        Extension.logScreenWithReset("onUserUnmuted $channel")
        Extension.logScreenWithReset("onUserUnmuted ${user.userId}")
        if (user.userId == SendbirdChat.currentUser?.userId) {
            try {
                // This mirrors onUserMuted: the state is cleared first, then the notice dialog is
                // shown, and only for the signed-in user.
                CircleChatFragment.setMuted(fragment, false)
                CircleDialog.newDialogWithMessage(fragment.getString(R.string.p00138), fragment.getString(R.string.p00139), true) {
                    // Do nothing
                }.apply {
                    useSurfaceButton = true
                    show(fragment.childFragmentManager, "dialog_circle")
                }
            } catch (e: Exception) {}
        }
    }
}
