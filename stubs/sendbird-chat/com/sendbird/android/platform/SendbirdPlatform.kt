// Stand-in for the Sendbird Chat service (the servers behind com.sendbird.sdk:sendbird-chat and the Platform
// API a backend calls), which cannot be had: users with their session tokens, open channels with their
// operators, participants, muted users, messages and change log, in memory, one service per process. The
// backend (the REST stand-in) issues the tokens, makes the channels and posts as other users; the SDK
// stand-in (SendbirdChat, OpenChannel) connects and works on the channels here.
package com.sendbird.android.platform

import com.sendbird.android.SendbirdChat
import com.sendbird.android.message.UserMessage
import com.sendbird.android.user.Sender
import com.sendbird.android.user.User
import java.util.UUID

/** The service's state; every member is safe to call from any thread. */
object SendbirdPlatform {
    /** The application id of the service, which the backend hands to the app. */
    const val APP_ID = "standin-chat"

    /** An entry of a channel's change log: the message [deletedId] was deleted [at] (edits are told live, not logged). */
    class Change(val seq: Int, val at: Long, val deletedId: Long)

    /** An open channel; read and written under the platform's lock. */
    class Channel(val url: String, val name: String, val operatorIds: List<String>) {
        val messages = mutableListOf<UserMessage>()
        val changes = mutableListOf<Change>()
        val participants = mutableSetOf<String>()
        val muted = mutableSetOf<String>()
    }

    private val users = HashMap<String, User>()
    private val sessions = HashMap<String, String>()
    private val channels = HashMap<String, Channel>()
    private var lastId = 0L
    private var lastAt = 0L

    /** Makes or updates the user and issues a session token for it (Platform API). */
    @Synchronized
    fun issueSessionToken(userId: String, nickname: String, profileUrl: String, metaData: Map<String, String>): String {
        users[userId] = User(userId, nickname, profileUrl, metaData)
        return UUID.randomUUID().toString().also { sessions[it] = userId }
    }

    /** Makes the open channel at [url] with its operators; a channel there before is replaced (Platform API). */
    @Synchronized
    fun createOpenChannel(url: String, name: String, operatorIds: List<String>) {
        channels[url] = Channel(url, name, operatorIds)
    }

    /** Mutes or unmutes [userId] in the channel (Platform API). */
    @Synchronized
    fun muteUser(url: String, userId: String, muted: Boolean) {
        channels[url]?.muted?.let { if (muted) it += userId else it -= userId }
    }

    /** Sends [text] into the channel as [userId] (Platform API); the app hears it if it has entered. */
    fun sendMessage(url: String, userId: String, text: String): UserMessage? {
        val (message, told) = synchronized(this) {
            val channel = channels[url] ?: return null
            val m = store(channel, users[userId] ?: return null, text, null)
            m to (SendbirdChat.currentUser?.userId in channel.participants)
        }
        if (told) SendbirdChat.messageReceived(url, message)
        return message
    }

    /** Deletes the message [id] of the channel at [url] as [userId] (another phone's delete); the app hears it if it has entered. */
    @Synchronized
    fun deleteMessage(url: String, userId: String, id: Long): Boolean = channels[url]?.let { delete(it, userId, id) } ?: false

    /** Edits the message [id] of the channel at [url] to [text] as its sender [userId] (another phone's edit); the app hears it if it has entered. */
    fun updateMessage(url: String, userId: String, id: Long, text: String): UserMessage? {
        val (message, told) = synchronized(this) {
            val channel = channels[url] ?: return null
            val i = channel.messages.indexOfFirst { it.messageId == id && it.sender?.userId == userId }
            if (i == -1) return null
            val old = channel.messages[i]
            lastAt = maxOf(System.currentTimeMillis(), lastAt + 1)
            val m = UserMessage(id, old.requestId, old.customType, text, old.createdAt, lastAt, old.sender, old.parentMessage)
            channel.messages[i] = m
            m to (SendbirdChat.currentUser?.userId in channel.participants)
        }
        if (told) SendbirdChat.messageUpdated(url, message)
        return message
    }

    /** The user whose session [token] is, if it is [userId]. */
    @Synchronized
    fun authenticate(userId: String, token: String?): User? = users[userId]?.takeIf { sessions[token] == userId }

    @Synchronized
    fun user(userId: String): User? = users[userId]

    /** Runs [block] on the channel at [url] under the lock; null when there is none. */
    @Synchronized
    fun <T> withChannel(url: String, block: (Channel) -> T): T? = channels[url]?.let(block)

    /** Stores a message of [user] in [channel] (call under the lock); ids and times only grow. */
    fun store(channel: Channel, user: User, text: String, customType: String?): UserMessage {
        lastAt = maxOf(System.currentTimeMillis(), lastAt + 1)
        val m = UserMessage(++lastId, UUID.randomUUID().toString(), customType ?: "", text, lastAt, 0L,
            Sender(user.userId, user.nickname, user.profileUrl, user.metaData), null)
        channel.messages += m
        return m
    }

    /**
     * Deletes the message [id] of [channel] as [userId], its sender or an operator (call under the lock), and logs
     * the deletion; the app's handlers hear it if the app has entered, whoever deleted it (as on every device).
     */
    fun delete(channel: Channel, userId: String, id: Long): Boolean {
        val m = channel.messages.firstOrNull { it.messageId == id }
        if (m == null || (m.sender?.userId != userId && userId !in channel.operatorIds)) return false
        channel.messages -= m
        lastAt = maxOf(System.currentTimeMillis(), lastAt + 1)
        channel.changes += Change(channel.changes.size + 1, lastAt, id)
        if (SendbirdChat.currentUser?.userId in channel.participants) SendbirdChat.messageDeleted(channel.url, id)
        return true
    }
}
