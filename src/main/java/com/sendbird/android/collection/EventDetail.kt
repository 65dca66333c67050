/*
 * Names a closed set of event kinds: kinds with no data are singleton objects, and kinds with data
 * are data classes holding what changed, such as user IDs, a message, a user, metadata entries or
 * deleted keys.
 */
package com.sendbird.android.collection

import com.sendbird.android.message.BaseMessage
import com.sendbird.android.user.RestrictedUser
import com.sendbird.android.user.User

/**
 * Because the class is sealed, every subclass is declared here, so a `when` over an EventDetail
 * can be exhaustive without an else branch, and adding a subclass stops such `when` expressions
 * from compiling until they handle it.
 */
internal sealed class EventDetail {
    object None : EventDetail()
    object ChannelChangelogs : EventDetail()
    object ChannelRefresh : EventDetail()
    object OnChannelChanged : EventDetail()
    object OnChannelMemberCountChanged : EventDetail()
    object OnChannelFrozen : EventDetail()
    object OnChannelUnfrozen : EventDetail()
    object OnChannelHidden : EventDetail()
    object OnChannelDeleted : EventDetail()
    object OnOperatorUpdated : EventDetail()
    object OnTypingStatusUpdated : EventDetail()
    object OnDeliveryStatusUpdated : EventDetail()
    object OnPinnedMessageUpdated : EventDetail()
    object OnReadStatusUpdated : EventDetail()
    /**
     * Data classes compare by their fields, so two OnUserMarkedRead values with equal ID lists are
     * equal, while the objects above compare by identity.
     */
    data class OnUserMarkedRead(val userIds: List<String>) : EventDetail()
    data class OnUserMarkedUnread(val userIds: List<String>) : EventDetail()
    data class OnMentionReceived(val message: BaseMessage) : EventDetail()
    data class OnUserMuted(val restrictedUser: RestrictedUser) : EventDetail()
    data class OnUserUnmuted(val user: User) : EventDetail()
    data class OnUserBanned(val restrictedUser: RestrictedUser) : EventDetail()
    data class OnUserUnbanned(val user: User) : EventDetail()
    data class OnMetaDataCreated(val metaDataMap: Map<String, String>) : EventDetail()
    data class OnMetaDataUpdated(val metaDataMap: Map<String, String>) : EventDetail()
    /**
     * Deletions carry only the removed keys, while creations and updates carry the full
     * key-to-value map.
     */
    data class OnMetaDataDeleted(val keys: List<String>) : EventDetail()
    data class OnMetaCountersCreated(val metaCounterMap: Map<String, Int>) : EventDetail()
    data class OnMetaCountersUpdated(val metaCounterMap: Map<String, Int>) : EventDetail()
    data class OnMetaCountersDeleted(val keys: List<String>) : EventDetail()
    /**
     * The inviter may be null. An invitation names a list of invitees, while a decline names one
     * invitee.
     */
    data class OnUserReceivedInvitation(val inviter: User?, val invitees: List<User>) : EventDetail()
    data class OnUserDeclinedInvitation(val inviter: User?, val invitee: User) : EventDetail()
    data class OnUserJoined(val user: User) : EventDetail()
    data class OnUserLeft(val user: User) : EventDetail()
    object OnCsatSubmitted : EventDetail()
    object OnConversationHandedOff : EventDetail()
}
