/*
 * Stores, queries and deletes chat messages in an encrypted SQLite table through SQLCipher. Each
 * message is kept as a serialized blob next to plain columns such as channel_url, created_at,
 * sending_status and request_id, which the queries filter on. Writes go through the writer
 * database, mostly inside writer.cipherTransaction so several statements run together, while list
 * reads run on the reader. Queries start from createQueryBuilder, which fixes the sending status
 * and an optional channel, are extended through appendWhere with MessageListParams filters,
 * timestamps or flags, and are executed by the private loadMessages, which rebuilds each row
 * through cursorToEntity. Saving goes through upsert: it drops an unsent copy with the same
 * request id, inserts, and falls back to an update guarded by updated_at.
 */
package com.sendbird.android.internal.message

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.util.Log
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.MessageTypeFilter
import com.sendbird.android.channel.eitherGroupOrFeed
import com.sendbird.android.internal.caching.TIME_TO_KEEP_AUTO_RESEND
import com.sendbird.android.internal.caching.cipherTransaction
import com.sendbird.android.internal.caching.db.MessageDao
import com.sendbird.android.internal.caching.db.SqlcipherContentProvider
import com.sendbird.android.internal.caching.updateSenderFromUserTable
import com.sendbird.android.internal.constant.DbSet
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.message.AdminMessage
import com.sendbird.android.message.BaseFileMessage
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.MultipleFilesMessage
import com.sendbird.android.message.NotificationMessageStatus
import com.sendbird.android.message.ReplyType
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.MessageListParams
import com.sendbird.android.poll.Poll
import com.sendbird.android.poll.PollUpdateEvent
import com.sendbird.android.poll.PollVoteEvent
import com.sendbird.android.user.Member
import com.sendbird.android.user.RestrictedUser
import com.sendbird.android.user.Sender
import com.sendbird.android.user.User
import java.io.IOException
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder

/**
 * Takes two database handles: writes, deletes, transactions and VACUUM use writer, while the list
 * queries built with SQLiteQueryBuilder run against reader.
 */
internal class SqlcipherMessageDaoImpl(
    writer: SQLiteDatabase,
    reader: SQLiteDatabase,
) : SqlcipherContentProvider<BaseMessage>(writer, reader), MessageDao {
    override fun clear() {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::clear()")
        // A null selection deletes every row of the message table, across all channels.
        delete("sendbird_message_table", null, null)
    }

    override fun count(): Int {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::count()")
        return count("sendbird_message_table", null, null)
    }

    override fun countIn(channelUrl: String, sendingStatus: SendingStatus?): Int {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::count(). channelUrl: $channelUrl, sendingStatus: $sendingStatus")

        // With a null sendingStatus only the channel filter applies, so messages of every status
        // are counted; otherwise the URL and the status value are both bound as arguments.
        val (whereClause, whereArgs) = if (sendingStatus == null) {
            "channel_url = ?" to arrayOf(channelUrl)
        } else {
            "channel_url = ? AND sending_status = ?" to arrayOf(channelUrl, sendingStatus.value)
        }

        return count("sendbird_message_table", whereClause, whereArgs).also {
            Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::count(). count: $it")
        }
    }

    override fun deleteAllByIds(channelUrl: String, messageIds: List<Long>): Int {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::deleteAllByIds(), url: $channelUrl, size=$messageIds")
        // An empty list returns 0 before any transaction is opened.
        if (messageIds.isEmpty()) return 0

        var affectedRows = 0
        // Issues one delete per id inside a single writer transaction and sums the affected
        // counts. Ids with no stored row add 0, and a repeated id adds 0 the second time because
        // its row is already gone.
        return writer.cipherTransaction {
            messageIds.forEach { messageId ->
                affectedRows += delete(
                    "sendbird_message_table",
                    "channel_url = ? AND message_id = ?",
                    arrayOf(channelUrl, messageId.toString())
                )
            }
            affectedRows
        }
    }

    override fun get(channelUrl: String, messageId: Long, shouldJoinUserTable: Boolean): BaseMessage? {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::getMessage()")

        val bindArgs = arrayOf(channelUrl, messageId.toString())
        // With shouldJoinUserTable the user table is left-joined on sender_user_id, so a message
        // still comes back when no matching user row exists.
        val tableName = if (shouldJoinUserTable)
            "sendbird_message_table LEFT OUTER JOIN sendbird_user_table ON sendbird_message_table.sender_user_id = sendbird_user_table.user_id"
        else "sendbird_message_table"

        val columns = if (shouldJoinUserTable) DbSet.MESSAGE_JOIN_USER_COLUMNS_SERIALIZE else DbSet.MESSAGE_COLUMNS_SERIALIZE

        return query(
            tableName,
            columns,
            "channel_url = ? AND message_id = ?",
            bindArgs,
            null
        )?.use {
            // A cursor with no rows reports isAfterLast before any move and gives null; otherwise
            // only the first row is decoded.
            if (it.isAfterLast) {
                null
            } else {
                it.moveToFirst()
                cursorToEntity(it, shouldJoinUserTable)
            }
        }
    }

    /**
     * Builds a window around ts from up to three queries, each limited to SUCCEEDED messages of
     * the channel plus the params filters, and joins them in ascending created_at order. For
     * example, with rows at 90, 95, 100, 105 and 110, ts=100, previousResultSize=2 and
     * nextResultSize=2: the next query gives [105, 110], the equal query prepends [100], and the
     * previous query gives [95, 90], which is reversed and prepended, ending with [90, 95, 100,
     * 105, 110].
     */
    override fun loadMessages(ts: Long, channel: BaseChannel, params: MessageListParams, shouldJoinUserTable: Boolean): List<BaseMessage> {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::loadMessages(), ts=$ts, channel: ${channel.url}, params: $params")
        val messages = arrayListOf<BaseMessage>()

        // Messages strictly newer than ts, oldest first, capped at nextResultSize.
        if (params.nextResultSize > 0) {
            val qb = createQueryBuilderForSucceeded(channel, params, shouldJoinUserTable = shouldJoinUserTable)
            qb.appendWhere(" AND ")
            qb.appendWhere("created_at > $ts")
            val nextResultList = loadMessages(qb, "created_at ASC", params.nextResultSize, shouldJoinUserTable = shouldJoinUserTable)
            Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::loadMessages(). nextResultSize: ${params.nextResultSize}, listSize: $nextResultList")
            messages.addAll(nextResultList)
        }

        // Messages exactly at ts are included when the window spans both directions or
        // params.inclusive is set. This query has no limit, so every message sharing that
        // timestamp is returned, and they are placed at index 0, ahead of the newer ones.
        if ((params.previousResultSize > 0 && params.nextResultSize > 0) || params.inclusive) {
            val qb = createQueryBuilderForSucceeded(channel, params, shouldJoinUserTable = shouldJoinUserTable)
            qb.appendWhere(" AND ")
            qb.appendWhere("created_at = $ts")
            val equalsList = loadMessages(qb, "created_at ASC", -1, shouldJoinUserTable = shouldJoinUserTable)
            Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::loadMessages(). equals listSize: $equalsList")
            messages.addAll(0, equalsList)
        }

        // Fetched newest first so the limit keeps the previousResultSize messages closest to ts,
        // then reversed back to ascending order and placed at the front.
        if (params.previousResultSize > 0) {
            val qb = createQueryBuilderForSucceeded(channel, params, shouldJoinUserTable = shouldJoinUserTable)
            qb.appendWhere(" AND ")
            qb.appendWhere("created_at < $ts")

            // A positive messageOffsetTimestamp excludes messages created at or before it. A
            // channel that is neither group nor feed yields null, which becomes 0, so no lower
            // bound is added.
            val offset = channel.eitherGroupOrFeed { it.messageOffsetTimestamp } ?: 0L

            if (offset > 0) {
                qb.appendWhere(" AND ")
                qb.appendWhere("created_at > $offset")
            }
            val prevResultList = loadMessages(qb, "created_at DESC", params.previousResultSize, shouldJoinUserTable = shouldJoinUserTable)
                .reversed()
            Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::loadMessages(). prevResultSize: ${params.previousResultSize}, listSize: $prevResultList")
            messages.addAll(0, prevResultList)
        }

        Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::loadMessages(). total size: ${messages.size}")
        // The list is ascending by created_at up to here; params.reverse flips it to newest first.
        return if (params.reverse.not()) messages else messages.reversed()
    }

    override fun loadPendingMessages(channel: BaseChannel): List<BaseMessage> {
        Logger.devt(PredefinedTag.DB, "loadPendingMessages in channel: ${channel.url}")
        // Pending and failed lists are read without a limit, oldest first, restricted to the
        // channel URL.
        return loadMessages(
            createQueryBuilder(channel.url, SendingStatus.PENDING),
            "created_at ASC"
        )
    }

    override fun loadFailedMessages(channel: BaseChannel): List<BaseMessage> {
        Logger.devt(PredefinedTag.DB, "loadFailedMessages for channel: ${channel.url}")
        return loadMessages(
            createQueryBuilder(channel.url, SendingStatus.FAILED),
            "created_at ASC"
        )
    }

    override fun loadAutoResendRegisteredMessages(): List<BaseMessage> {
        Logger.devt(PredefinedTag.DB, "loadAutoResendRegisteredMessages")
        // Spans all channels and keeps only PENDING rows whose auto_resend_registered flag is 1.
        val qb = createQueryBuilder(null, SendingStatus.PENDING)
        qb.appendWhere(" AND ")
        qb.appendWhere("auto_resend_registered = 1")
        return loadMessages(
            qb,
            "created_at ASC"
        )
    }

    override fun loadAllPendingMessages(): List<BaseMessage> {
        Logger.devt(PredefinedTag.DB, "loadAllPendingMessages")
        // A null channel URL leaves only the sending status filter, so this and
        // loadAllFailedMessages read across every channel.
        return loadMessages(createQueryBuilder(null, SendingStatus.PENDING), "created_at ASC")
    }

    override fun loadAllFailedMessages(): List<BaseMessage> {
        Logger.devt(PredefinedTag.DB, "loadAllFailedMessages")
        return loadMessages(createQueryBuilder(null, SendingStatus.FAILED), "created_at ASC")
    }

    override fun deleteFailedMessages(channel: BaseChannel, messages: List<BaseMessage>): List<String> {
        Logger.devt(PredefinedTag.DB, "deleteFailedMessages in channel: ${channel.url}, messages: ${messages.size}")
        // Returns the request ids of the messages whose rows were actually removed. Messages that
        // are not FAILED, or that have no matching stored row, are left out.
        return writer.cipherTransaction { messages.filter { deleteFailedMessage(channel, it) }.map { it.requestId } }
    }

    override fun deleteLocalMessages(channelUrl: String, messages: List<BaseMessage>): List<Boolean> {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::deleteLocalMessages()")
        // The result lines up with the input list: one Boolean per message, telling whether a
        // non-succeeded row with its request id was deleted.
        return writer.cipherTransaction { messages.map { deleteLocalMessage(channelUrl, it) } }
    }

    fun deleteFailedMessage(channel: BaseChannel, message: BaseMessage): Boolean {
        Logger.devt(PredefinedTag.DB, "deleteFailedMessage in channel: ${channel.url}, messageId: ${message.messageId}, requestId: ${message.requestId}")
        // The in-memory status check short-circuits, so a message that is not FAILED triggers no
        // delete; the SQL also requires the stored row to be FAILED.
        return message.sendingStatus == SendingStatus.FAILED && delete(
            "sendbird_message_table",
            "channel_url = ? AND request_id = ? AND sending_status = ?",
            arrayOf(channel.url, message.requestId, SendingStatus.FAILED.value)
        ) >= 1
    }

    override fun deleteAllFailedMessages(channel: BaseChannel): Boolean {
        Logger.devt(PredefinedTag.DB, "deleteAllFailedMessages in channel: ${channel.url}")
        // True when at least one failed row of the channel was deleted, false when there were
        // none.
        return delete(
            "sendbird_message_table",
            "channel_url = ? AND sending_status = ?",
            arrayOf(channel.url, SendingStatus.FAILED.value)
        ) >= 1
    }

    override fun deleteInvalidAndLoadAllPendingMessages(autoResendEnabled: Boolean): List<BaseMessage> {
        Logger.devt(PredefinedTag.DB, "deleteInvalidAndLoadAllPendingMessages. autoResendEnabled=$autoResendEnabled")
        // Within one transaction, marks pending messages that can no longer be resent as FAILED,
        // then returns what is still pending. Unregistered messages become FAILED with error code
        // 800180. Registered ones become FAILED and unregistered when auto resend is off or
        // createdAt is older than now minus TIME_TO_KEEP_AUTO_RESEND. Each change is made on a
        // clone and written with upsert, whose first step deletes the pending row with the same
        // request id, so every rewritten message drops out of the final reload.
        return writer.cipherTransaction {
            val pendingMessagesList = loadAllPendingMessages()
            val validTimeRange = System.currentTimeMillis() - TIME_TO_KEEP_AUTO_RESEND

            pendingMessagesList.forEach {
                if (!it.isAutoResendRegistered) {
                    BaseMessage.clone(it)?.let { message ->
                        message.sendingStatus = SendingStatus.FAILED
                        message._errorCode = 800180
                        upsert(it.channelUrl, message)
                    }
                } else if (!autoResendEnabled || it.createdAt < validTimeRange) {
                    BaseMessage.clone(it)?.let { message ->
                        message.sendingStatus = SendingStatus.FAILED
                        message.isAutoResendRegistered = false
                        upsert(it.channelUrl, message)
                    }
                }
            }

            loadAllPendingMessages()
        }
    }

    fun deleteLocalMessage(channelUrl: String, message: BaseMessage): Boolean {
        // Removes the row with the message's request id unless it is SUCCEEDED. upsert calls this
        // before inserting, which lets a sent message replace its unsent local copy.
        return delete(
            "sendbird_message_table",
            "channel_url = ? AND request_id = ? AND NOT sending_status = ?",
            arrayOf(channelUrl, message.requestId, SendingStatus.SUCCEEDED.value)
        ) >= 1
    }

    override fun updatePollToMessages(channelUrl: String, polls: List<Poll>) {
        // Each poll is matched to its stored message by messageId. Messages not found in the
        // channel are skipped, and found ones are rewritten through upsert with the new poll, all
        // inside one writer transaction.
        writer.cipherTransaction {
            polls.forEach {
                get(channelUrl, it.messageId)?.apply {
                    this.poll = it
                    upsert(channelUrl, this)
                }
            }
        }
    }

    override fun updatePollUpdateEventToMessage(channelUrl: String, pollUpdateEvent: PollUpdateEvent) {
        // Reads, changes and writes back the stored message inside a writer transaction. When the
        // message has no poll, the event is not applied, but the message is still upserted.
        writer.cipherTransaction {
            get(channelUrl, pollUpdateEvent.messageId)?.apply {
                poll?.applyPollUpdateEvent(pollUpdateEvent)
                upsert(channelUrl, this)
            }
        }
    }

    override fun updatePollVoteEventToMessage(channelUrl: String, pollVoteEvent: PollVoteEvent) {
        // Follows the same read, apply and upsert sequence as the update event, keyed by the vote
        // event's messageId.
        writer.cipherTransaction {
            get(channelUrl, pollVoteEvent.messageId)?.apply {
                poll?.applyPollVoteEvent(pollVoteEvent)
                upsert(channelUrl, this)
            }
        }
    }

    /**
     * Counts the channel's stored rows whose created_at falls inside the message chunk, both ends
     * included, whatever their sending status. The result is 0 when there is no chunk or when
     * query returns null.
     */
    @Throws(IOException::class)
    override fun getCountInChunk(channel: BaseChannel): Int {
        val chunk = channel.eitherGroupOrFeed { it.messageChunk }
        Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::getChunkMessageCount(${channel.url}). chunk=$chunk")
        if (chunk == null) return 0

        return query(
            "sendbird_message_table",
            null,
            "channel_url = ? AND created_at >= ? AND created_at <= ?",
            arrayOf(channel.url, chunk.oldestTs.toString(), chunk.latestTs.toString()),
            null,
            null
        )?.use {
            val count = it.count
            Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::getChunkMessageCount(). count: $count")
            return count
        } ?: 0
    }

    override fun deleteAll(channelUrls: List<String>, sendingStatus: SendingStatus?): Pair<Int, Long> {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::deleteAll(), channelUrl size=${channelUrls.size}, sendingStatus=$sendingStatus")
        var totalDeleteCount = 0
        var totalDeletedMessageDiskSize = 0L
        // Deletes channel by channel inside one transaction, adding up both the row counts and the
        // serialized byte sizes reported by the private overload.
        return writer.cipherTransaction {
            channelUrls.forEach {
                val (deletedCount, deletedSize) = deleteAll(it, sendingStatus)
                totalDeleteCount += deletedCount
                totalDeletedMessageDiskSize += deletedSize
            }
            totalDeleteCount to totalDeletedMessageDiskSize
        }
    }

    // [int: deleteCount, long: size of the deleted serialized data]
    private fun deleteAll(channelUrl: String, sendingStatus: SendingStatus?): Pair<Int, Long> {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::deleteAll(), channelUrl=$channelUrl, sendingStatus: $sendingStatus")
        // A null sendingStatus deletes every row of the channel.
        val (whereClause, whereArgs) = if (sendingStatus != null) {
            "channel_url = ? AND sending_status = ?" to arrayOf(
                channelUrl,
                sendingStatus.value
            )
        } else {
            "channel_url = ?" to arrayOf(channelUrl)
        }

        var sumSize = 0L
        // The byte size is gathered only when a status is given, by reading each matching row's
        // serialized_data before the delete; with a null status the size returned is 0L. For
        // example, two failed rows of 300 and 500 bytes return 2 to 800L.
        if (sendingStatus != null) {
            val builder = createQueryBuilder(channelUrl, sendingStatus)
            builder.query(
                reader,
                DbSet.MESSAGE_COLUMNS_SERIALIZE,
                null,
                null,
                null,
                null,
                null
            )?.use {
                // Moving to the first row only when the cursor is non-empty keeps the loop from
                // reading an empty result.
                if (it.isAfterLast.not()) it.moveToFirst()
                while (!it.isAfterLast) {
                    val serializedData = it.getBlob(it.getColumnIndexOrThrow("serialized_data"))
                    sumSize += serializedData.size
                    it.moveToNext()
                }
            }
        }

        return delete("sendbird_message_table", whereClause, whereArgs) to sumSize
    }

    override fun deleteAllBefore(channelUrlsToOffset: List<Pair<String, Long>>): Int {
        Logger.devt(PredefinedTag.DB, "deleteAllBefore in channelUrlsToOffset: $channelUrlsToOffset")
        // An empty list returns 0 without touching the database.
        if (channelUrlsToOffset.isEmpty()) return 0

        // quotes in the channel URL are doubled to keep the SQL literal intact
        val selection = channelUrlsToOffset.joinToString(" OR ") { (channelUrl, offset) ->
            "(channel_url = '${channelUrl.replace("'", "''")}' AND created_at <= $offset)"
        }

        return writer.cipherTransaction {
            val affectedRows = delete("sendbird_message_table", selection, null)
            Logger.devt(PredefinedTag.DB, "deleteAllBefore(). affectedRows: $affectedRows")
            affectedRows
        }.toInt()
    }

    override fun update(channelUrl: String, message: BaseMessage): Long {
        // Overwrites the row only when the stored updated_at is not newer than the message's
        // updatedAt, so an older copy cannot replace a newer one; the provider's update result is
        // returned as is.
        return update(
            "sendbird_message_table",
            toContentValues(message),
            "channel_url = ? AND updated_at <= ? AND message_id = ?",
            arrayOf(channelUrl, message.updatedAt.toString(), message.messageId.toString())
        )
    }

    override fun updateAllNotificationStatusBefore(channelUrl: String, ts: Long, messageStatus: NotificationMessageStatus): Boolean {
        Logger.devt(
            PredefinedTag.DB,
            "updateAllNotificationStatusBefore in channel: $channelUrl, ts: $ts, messageStatus: $messageStatus"
        )

        // Loads succeeded messages created before ts whose notification status differs, sets the
        // new status on each, and writes it back with update. updatedAt is left unchanged, so the
        // updated_at guard in update still matches. Returns true once the block finishes.
        return writer.cipherTransaction {
            loadNotMatchedStatusMessagesBeforeTs(channelUrl, ts, messageStatus).forEach { message ->
                message.notificationMessageStatus = messageStatus
                update(channelUrl, message)
            }
            true
        }
    }

    override fun vacuum() {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::vacuum()")
        // VACUUM rebuilds the database file to reclaim space freed by deletes; here it is issued
        // on the writer outside any transaction.
        writer.execSQL("VACUUM")
    }

    override fun upsert(channelUrl: String, message: BaseMessage): Long {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::upsert() messageId:[${message.messageId}], requestId: [${message.requestId}]")
        // Content values are built before the transaction starts.
        val contentValues = toContentValues(message)
        return writer.cipherTransaction {
            // Deleting the non-succeeded row with the same request id first lets a sent message
            // replace its pending or failed copy. If the insert then throws SQLException, the row
            // is written through update instead, subject to its updated_at guard. The block
            // returns either the insert result or the update result.
            deleteLocalMessage(channelUrl, message)
            try {
                insertOrThrow("sendbird_message_table", contentValues)
            } catch (e: SQLException) {
                update(channelUrl, message)
            }
        }
    }

    override fun upsertAll(channelUrl: String, messages: List<BaseMessage>): Boolean {
        // An empty list returns false without opening a transaction.
        if (messages.isEmpty()) return false
        Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::upsertAll() count: ${messages.size}")
        return writer.cipherTransaction {
            // upsert sits before the || so every message is written even after one has already
            // succeeded; swapping the operands would short-circuit and skip the rest. The result
            // is true if any upsert returned a positive value.
            messages.fold(false) { upserted, message ->
                upsert(channelUrl, message) > 0 || upserted
            }
        }
    }

    override fun getTableName(): String {
        return "sendbird_message_table"
    }

    private fun loadNotMatchedStatusMessagesBeforeTs(
        channelUrl: String,
        ts: Long,
        status: NotificationMessageStatus
    ): List<BaseMessage> {
        // Selects SUCCEEDED messages of the channel created strictly before ts whose
        // notification_message_status differs from status, with no order or limit. The status
        // value is escaped as a string literal.
        val qb = createQueryBuilder(channelUrl, SendingStatus.SUCCEEDED)
        qb.appendWhere(" AND ")
        qb.appendWhere("created_at < $ts")
        qb.appendWhere(" AND ")
        qb.appendWhere("notification_message_status != ")
        qb.appendWhereEscapeString(status.value)

        return loadMessages(qb)
    }

    private fun createQueryBuilderForSucceeded(
        channel: BaseChannel,
        params: MessageListParams,
        shouldJoinUserTable: Boolean
    ): SQLiteQueryBuilder {
        // Every list query starts from the channel's SUCCEEDED messages, then the params filters
        // are appended.
        return params.applyTo(createQueryBuilder(channel.url, SendingStatus.SUCCEEDED, shouldJoinUserTable))
    }

    /**
     * Each filter appends " AND " before its condition. This relies on createQueryBuilder having
     * already opened the WHERE clause with the sending status.
     */
    private fun MessageListParams.applyTo(builder: SQLiteQueryBuilder): SQLiteQueryBuilder {
        // message type filter
        messageTypeFilter.also {
            // MessageTypeFilter.ALL adds no condition.
            if (it != MessageTypeFilter.ALL) {
                builder.appendWhere(" AND ")
                builder.appendWhere("message_type = ")
                builder.appendWhereEscapeString(it.value)
            }
        }

        // userId filter
        senderUserIds?.also {
            // A null senderUserIds applies no sender filter; a non-null list keeps only messages
            // from those sender ids.
            builder.appendWhere(" AND ")
            builder.appendWhere("sender_user_id IS NOT NULL AND sender_user_id IN ${it.toQueryString()}")
        }

        // customType filter
        refinedCustomTypes.also {
            // An empty list, or one containing "*", leaves custom types unfiltered.
            if (it.isNotEmpty() && !it.contains("*")) {
                builder.appendWhere(" AND ")
                builder.appendWhere("custom_type IS NOT NULL AND custom_type IN ${it.toList().toQueryString()}")
            }
        }

        // ReplyType
        when (replyType) {
            // NONE keeps only top-level messages, those with parent_message_id at or below 0.
            // ONLY_REPLY_TO_CHANNEL also keeps replies flagged as sent to the channel, and the
            // parentheses stop the OR from escaping the surrounding ANDs. Any other reply type
            // adds nothing.
            ReplyType.NONE -> {
                builder.appendWhere(" AND ")
                builder.appendWhere("parent_message_id <= 0")
            }
            ReplyType.ONLY_REPLY_TO_CHANNEL -> {
                builder.appendWhere(" AND ")
                builder.appendWhere("(")
                builder.appendWhere("parent_message_id <= 0")
                builder.appendWhere(" OR ")
                builder.appendWhere("is_reply_to_channel = 1")
                builder.appendWhere(")")
            }
            else -> Unit
        }

        return builder
    }

    private fun createQueryBuilder(
        channelUrl: String?,
        sendingStatus: SendingStatus,
        shouldJoinUserTable: Boolean = false
    ): SQLiteQueryBuilder {
        // Opens the WHERE clause with the escaped sending status and adds the channel URL only
        // when one is given, so a null URL matches every channel. The user table is joined only on
        // request, which must agree with the joined column set chosen in loadMessages.
        return SQLiteQueryBuilder().apply {
            tables = if (shouldJoinUserTable)
                "sendbird_message_table LEFT OUTER JOIN sendbird_user_table ON sendbird_message_table.sender_user_id = sendbird_user_table.user_id"
            else "sendbird_message_table"
            appendWhere("sending_status = ")
            appendWhereEscapeString(sendingStatus.value)
            if (channelUrl != null) {
                appendWhere(" AND ")
                appendWhere("channel_url = ")
                appendWhereEscapeString(channelUrl)
            }
        }
    }

    override fun cursorToEntity(cursor: Cursor): BaseMessage? {
        // With BaseMessage::class as the when subject, the branch listing BaseMessage::class is
        // the one that matches, so the row is rebuilt from its serialized_data blob without
        // reading the user table.
        val byteArray = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data"))
        return when (BaseMessage::class) {
            UserMessage::class,
            FileMessage::class,
            AdminMessage::class,
            BaseMessage::class,
            -> BaseMessage.buildFromSerializedData(byteArray)
            GroupChannel::class,
            FeedChannel::class,
            BaseChannel::class,
            -> {
                with(cursor) {
                    BaseChannel.createInstanceFromSerializedData(byteArray)?.apply {
                        val oldestSeq = getLong(getColumnIndexOrThrow("synced_range_oldest"))
                        val latestSeq = getLong(getColumnIndexOrThrow("synced_range_latest"))
                        if (oldestSeq > 0L && latestSeq > 0L) {
                            val isPrevSyncCompleted = getInt(getColumnIndexOrThrow("synced_range_prev_done")) == 1
                            eitherGroupOrFeed { it.messageChunk = MessageChunk(oldestSeq, latestSeq, isPrevSyncCompleted) }
                        } else eitherGroupOrFeed { it.messageChunk = null }
                        val rowId = try {
                            getLong(getColumnIndexOrThrow("rowid"))
                        } catch (e: IllegalStateException) {
                            Logger.dev("Failed to get rowId from cursor: ${Log.getStackTraceString(e)}")
                            null
                        }
                        if (rowId != null) {
                            _dbRowId = rowId
                        }
                    }
                }
                null
            }
            User::class,
            Sender::class,
            Member::class,
            RestrictedUser::class,
            -> {
                User.buildFromSerializedData(byteArray)
                null
            }
            else -> null
        }
    }

    private fun cursorToEntity(cursor: Cursor, shouldJoinUserTable: Boolean): BaseMessage? {
        // Decodes the same way as the one-argument overload. When the user table was joined and
        // decoding gave a message, that message is also passed to updateSenderFromUserTable on the
        // cursor.
        val byteArray = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data"))
        return when (BaseMessage::class) {
            UserMessage::class,
            FileMessage::class,
            AdminMessage::class,
            BaseMessage::class,
            -> {
                BaseMessage.buildFromSerializedData(byteArray).also {
                    if (shouldJoinUserTable && it != null) {
                        cursor.updateSenderFromUserTable(it)
                    }
                }
            }
            GroupChannel::class,
            FeedChannel::class,
            BaseChannel::class,
            -> {
                with(cursor) {
                    BaseChannel.createInstanceFromSerializedData(byteArray)?.apply {
                        val oldestSeq = getLong(getColumnIndexOrThrow("synced_range_oldest"))
                        val latestSeq = getLong(getColumnIndexOrThrow("synced_range_latest"))
                        if (oldestSeq > 0L && latestSeq > 0L) {
                            val isPrevSyncCompleted = getInt(getColumnIndexOrThrow("synced_range_prev_done")) == 1
                            eitherGroupOrFeed { it.messageChunk = MessageChunk(oldestSeq, latestSeq, isPrevSyncCompleted) }
                        } else eitherGroupOrFeed { it.messageChunk = null }
                        val rowId = try {
                            getLong(getColumnIndexOrThrow("rowid"))
                        } catch (e: IllegalStateException) {
                            Logger.dev("Failed to get rowId from cursor: ${Log.getStackTraceString(e)}")
                            null
                        }
                        if (rowId != null) {
                            _dbRowId = rowId
                        }
                    }
                    null
                }
            }
            User::class,
            Sender::class,
            Member::class,
            RestrictedUser::class,
            -> {
                User.buildFromSerializedData(byteArray)
                null
            }
            else -> null
        }
    }

    override fun toContentValues(content: BaseMessage): ContentValues {
        val cv = ContentValues()
        // As in cursorToEntity, the subject BaseMessage::class matches the message branch, which
        // fills the columns the queries here filter on, alongside the serialized blob.
        when (BaseMessage::class) {
            GroupChannel::class,
            FeedChannel::class,
            BaseChannel::class,
            -> {
                val groupChannel = content as BaseChannel
                groupChannel.eitherGroupOrFeed { channel ->
                    val chunk = channel.messageChunk
                    cv.put("synced_range_oldest", chunk?.oldestTs ?: 0L)
                    cv.put("synced_range_latest", chunk?.latestTs ?: 0L)
                    cv.put("synced_range_prev_done", chunk?.prevSyncDone ?: false)
                }
                cv.put("serialized_data", groupChannel.serialize())
                cv.put("channel_type", groupChannel.channelType.value)
            }
            UserMessage::class,
            FileMessage::class,
            MultipleFilesMessage::class,
            AdminMessage::class,
            BaseMessage::class,
            -> {
                cv.put("channel_url", content.channelUrl)
                cv.put("channel_type", content.channelType.value)
                cv.put("message_id", content.messageId)
                cv.put("request_id", content.requestId)
                cv.put("created_at", content.createdAt)
                cv.put("updated_at", content.updatedAt)
                cv.put("sending_status", content.sendingStatus.value)
                cv.put("notification_message_status", content.notificationMessageStatus.value)
                cv.put("custom_type", content.customType)
                // A message without a sender stores an empty string rather than null.
                cv.put("sender_user_id", content._sender?.userId ?: "")
                // message_type holds the MessageTypeFilter value that applyTo filters on. A
                // BaseFileMessage maps to FILE, and any type not listed gets an empty string.
                cv.put(
                    "message_type",
                    when (content) {
                        is UserMessage -> MessageTypeFilter.USER.value
                        is BaseFileMessage -> MessageTypeFilter.FILE.value
                        is AdminMessage -> MessageTypeFilter.ADMIN.value
                        else -> ""
                    }
                )
                cv.put("parent_message_id", content.parentMessageId)
                cv.put("is_reply_to_channel", content.isReplyToChannel)
                // A message without a poll stores 0.
                cv.put("poll_id", content.poll?.id ?: 0L)
                cv.put("serialized_data", content.serialize())
                cv.put("auto_resend_registered", content.isAutoResendRegistered)
            }
            User::class,
            Sender::class,
            Member::class,
            RestrictedUser::class,
            -> {
                val user = content as User
                cv.put("user_id", user.userId)
                cv.put("user_nickname", user.nickname)
                cv.put("user_plain_profile_url", user.plainProfileImageUrl)
                cv.put("user_require_auth", user.requireAuth)
                cv.put("user_updated_at", 0L) // no updatedAt
                cv.put("user_hash", user._dbHash)
                cv.put("serialized_data", user.serialize())
            }
        }
        return cv
    }

    /**
     * Runs the builder on reader, choosing the joined column set when shouldJoinUserTable is set;
     * a negative limit, the default, sends no LIMIT. Rows that decode to null are skipped, and a
     * null cursor yields an empty list.
     */
    private fun loadMessages(builder: SQLiteQueryBuilder, order: String? = null, limit: Int = -1, shouldJoinUserTable: Boolean = false): MutableList<BaseMessage> {
        Logger.devt(PredefinedTag.DB, "loadMessage(), query builder: $builder, order: $order, limit: $limit")
        val list = arrayListOf<BaseMessage>()
        builder.query(
            reader,
            if (shouldJoinUserTable) DbSet.MESSAGE_JOIN_USER_COLUMNS_SERIALIZE else DbSet.MESSAGE_COLUMNS_SERIALIZE,
            null,
            null,
            null,
            null,
            order,
            if (limit >= 0) limit.toString() else null
        )?.use {
            if (it.isAfterLast.not()) it.moveToFirst()
            while (!it.isAfterLast) {
                val message = cursorToEntity(it, shouldJoinUserTable)
                if (message != null) {
                    list.add(message)
                }
                it.moveToNext()
            }
        }
        Logger.devt(PredefinedTag.DB, "++ total fetched message size=${list.size}")
        return list
    }
}
