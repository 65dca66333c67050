/*
 * Stores group and feed channels in an SQLCipher table, one row per channel_url. Each row holds
 * indexed columns for filtering and sorting, plus the whole channel serialized into
 * serialized_data. Writes go through toContentValues and upsert, which tries an insert first and
 * falls back to an update by URL. Reads turn each cursor row back into a channel with
 * cursorToEntity, which restores the synced message range and row id. loadChannels builds a paged
 * SELECT from a GroupChannelListQuery, resuming after a given position by order column and rowid.
 * applyTo adds the query's filters. Multi-row work runs inside cipherTransaction.
 */
package com.sendbird.android.internal.channel

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.util.Log
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.MessageTypeFilter
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.channel.SuperChannelFilter
import com.sendbird.android.channel.eitherGroupOrFeed
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.channel.query.GroupChannelListQueryOrder
import com.sendbird.android.channel.query.MyMemberStateFilter
import com.sendbird.android.channel.query.PublicChannelFilter
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.caching.ChannelLoadFrom
import com.sendbird.android.internal.caching.cipherTransaction
import com.sendbird.android.internal.caching.getColumnName
import com.sendbird.android.internal.caching.getOrderBy
import com.sendbird.android.internal.caching.db.BaseChannelDao
import com.sendbird.android.internal.caching.db.SqlcipherContentProvider
import com.sendbird.android.internal.constant.DbSet
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.message.MessageChunk
import com.sendbird.android.message.AdminMessage
import com.sendbird.android.message.BaseFileMessage
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.MultipleFilesMessage
import com.sendbird.android.message.UserMessage
import com.sendbird.android.user.Member
import com.sendbird.android.user.MemberState
import com.sendbird.android.user.RestrictedUser
import com.sendbird.android.user.Sender
import com.sendbird.android.user.User
import kotlin.jvm.internal.Ref
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder

/**
 * Transactions that change rows run on writer, while those in fetchAll, loadChannelUrls and
 * loadChannels run on reader.
 */
internal class SqlcipherBaseChannelDaoImpl(
    writer: SQLiteDatabase,
    reader: SQLiteDatabase
) : SqlcipherContentProvider<BaseChannel>(writer, reader), BaseChannelDao {
    override val tableName: String = "sendbird_channel_table"

    /**
     * Deletes with no selection and no arguments, emptying the whole channel table.
     */
    override fun clear() {
        delete(tableName, null, null)
    }

    override fun count(): Int {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::count()")
        // Opens a cursor over every row just to read its size; a null cursor counts as 0.
        return query(tableName, null, null, null, null, null)?.use { cursor -> cursor.count } ?: 0
    }

    override fun delete(channelUrl: String): Int {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::delete(), channelUrl=$channelUrl}")
        return delete(tableName, "channel_url = ?", arrayOf(channelUrl))
    }

    override fun deleteAll(channelUrls: List<String>): Int {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::deleteAll(), size=${channelUrls.size}")
        // An empty list returns 0 without opening a transaction.
        if (channelUrls.isEmpty()) return 0

        // The IntRef lets the lambda add up rows removed per URL. For example, three URLs of which
        // two are stored give 2.
        val deletedRows: Ref.IntRef = Ref.IntRef()
        // All per-URL deletes share one writer transaction, and the block's total is what the
        // method returns.
        return cipherTransaction(writer) {
            channelUrls.forEach { channelUrl ->
                deletedRows.element += delete(tableName, "channel_url = ?", arrayOf(channelUrl))
            }
            deletedRows.element
        }
    }

    override fun fetchAll(): List<BaseChannel> {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::fetchAll()")

        val result = mutableListOf<BaseChannel>()
        return cipherTransaction(reader) {
            val cursor = query(
                tableName,
                DbSet.CHANNEL_COLUMNS_SERIALIZE,
                null,
                null,
                null
            )
            // A null or empty cursor is closed here and an empty list is returned early, so the
            // loop below only sees a cursor with rows.
            if ((cursor?.count ?: 0) == 0) {
                cursor?.close()
                return@cipherTransaction emptyList()
            }
            cursor?.use {
                // The loop walks every row from the first; rows for which cursorToEntity yields
                // null are skipped rather than ending the read.
                if (!it.isAfterLast) {
                    it.moveToFirst()
                }
                while (!it.isAfterLast) {
                    cursorToEntity(it)?.let { channel -> result.add(channel) }
                    it.moveToNext()
                }
            }
            result
        }
    }

    override fun get(channelUrl: String): BaseChannel? {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::get(), channelUrl=$channelUrl")

        val selection = "channel_url = ?"
        val selectionArgs = arrayOf(channelUrl)
        val cursor = query(
            tableName,
            DbSet.CHANNEL_COLUMNS_SERIALIZE,
            selection,
            selectionArgs,
            null
        )
        // Only the first matching row is used; no row or a null cursor gives null.
        return cursor?.use {
            if (it.moveToFirst()) {
                cursorToEntity(it)
            } else null
        }
    }

    override fun hasChannel(channelUrl: String): Boolean {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::hasChannel(), channelUrl=$channelUrl")

        val selection = "channel_url = ?"
        val selectionArgs = arrayOf(channelUrl)
        // Null projection reads all columns, but only the row count is used.
        val cursor = query(
            tableName,
            null,
            selection,
            selectionArgs,
            null
        )
        return cursor?.use {
            it.count > 0
        } ?: false
    }

    override fun loadChannelUrls(customTypes: List<String>): List<Pair<String, String>> {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::loadChannelUrls(), customTypes=$customTypes")
        // An empty list returns nothing without a query. A list containing "global" matches every
        // channel, as built by createCustomTypesQuery.
        if (customTypes.isEmpty()) return emptyList()

        return cipherTransaction(reader) {
            val resultList = mutableListOf<Pair<String, String>>()
            val query = createCustomTypesQuery(customTypes)
            // Columns are read by position: 0 is channel_url and 1 is custom_type, in the order
            // createCustomTypesQuery selects them.
            reader.rawQuery(query, null).use {
                while (it.moveToNext()) {
                    val channelUrl = it.getString(0)
                    val customType = it.getString(1)
                    resultList.add(channelUrl to customType)
                }
            }
            resultList
        }
    }

    override fun loadChannels(query: GroupChannelListQuery, base: ChannelLoadFrom): List<GroupChannel> {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::loadChannels(${query.order}), count: ${query.limit}, base: $base")

        val result = mutableListOf<GroupChannel>()
        return cipherTransaction(reader) {
            // The where clause starts with the channel_type condition. The position condition and
            // every filter from applyTo are then joined to it with " AND ".
            val queryBuilder = SQLiteQueryBuilder()
            queryBuilder.tables = tableName

            queryBuilder.appendWhere("channel_type = ")
            queryBuilder.appendWhereEscapeString(ChannelType.GROUP.value)

            val orderColumnName = query.order.getColumnName()
            // The comparison operator comes from the order's sort direction, so the same code
            // pages forward for either direction.
            val paginationOperator = query.order.channelSortOrder.paginationOperator
            when (query.order) {
                GroupChannelListQueryOrder.CHRONOLOGICAL, GroupChannelListQueryOrder.LATEST_LAST_MESSAGE, GroupChannelListQueryOrder.METADATA_VALUE_ALPHABETICAL -> {
                    // A timestamp base resumes after a known channel. With ts 1000 and rowId 5,
                    // this adds "(column op 1000 OR (column = 1000 AND rowid > 5))", so channels
                    // tied on 1000 continue by rowid. Without a rowId, only the first comparison
                    // is added.
                    if (base is ChannelLoadFrom.Timestamp) {
                        // (column op ts OR (column = ts AND rowid > base rowid))
                        queryBuilder.appendWhere(" AND ")
                        queryBuilder.appendWhere("(")
                        queryBuilder.appendWhere("$orderColumnName $paginationOperator ${base.ts}")
                        if (base.rowId != null) {
                            queryBuilder.appendWhere(" OR ")
                            queryBuilder.appendWhere("(")
                            queryBuilder.appendWhere("$orderColumnName = ${base.ts}")
                            queryBuilder.appendWhere(" AND ")
                            queryBuilder.appendWhere("rowid > " + base.rowId)
                            queryBuilder.appendWhere(")")
                        }
                        queryBuilder.appendWhere(")")
                    } else if (base is ChannelLoadFrom.ChannelName) {
                        Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::wrong base value for ${query.order} = $base")
                        return@cipherTransaction emptyList()
                    }
                }
                // Name order mirrors the timestamp case with the roles swapped. Here the name is
                // quoted through appendWhereEscapeString, while ts and rowId above are numbers
                // inserted directly.
                GroupChannelListQueryOrder.CHANNEL_NAME_ALPHABETICAL -> {
                    if (base is ChannelLoadFrom.Timestamp) {
                        Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::wrong base value for ${query.order} = $base")
                        return@cipherTransaction emptyList()
                    } else if (base is ChannelLoadFrom.ChannelName) {
                        queryBuilder.appendWhere(" AND ")
                        queryBuilder.appendWhere("(")
                        queryBuilder.appendWhere("$orderColumnName $paginationOperator ")
                        queryBuilder.appendWhereEscapeString(base.name)
                        if (base.rowId != null) {
                            queryBuilder.appendWhere(" OR ")
                            queryBuilder.appendWhere("(")
                            queryBuilder.appendWhere("$orderColumnName = ")
                            queryBuilder.appendWhereEscapeString(base.name)
                            queryBuilder.appendWhere(" AND ")
                            queryBuilder.appendWhere("rowid > " + base.rowId)
                            queryBuilder.appendWhere(")")
                        }
                        queryBuilder.appendWhere(")")
                    }
                }
            }

            // applyTo must run after the position condition because each filter it adds begins
            // with " AND ".
            query.applyTo(queryBuilder)
            // Sorting comes from the order's getOrderBy, and the page size is the query's limit
            // passed as text.
            val cursor = queryBuilder.query(
                reader,
                DbSet.CHANNEL_COLUMNS_SERIALIZE,
                null,
                null,
                null,
                null,
                query.order.getOrderBy(),
                query.limit.toString()
            )

            cursor?.use {
                Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::cursor count: ${it.count}")

                if (!it.isAfterLast) {
                    it.moveToFirst()
                }
                while (!it.isAfterLast) {
                    (cursorToEntity(it) as? GroupChannel)?.let { groupChannel ->
                        result.add(groupChannel)
                    }

                    it.moveToNext()
                }
            }

            Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::loadChannels. list count: ${result.size}")
            result
        }
    }

    override fun resetLastMessage(messagePurgeOffset: Map<String, Long>) {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::resetLastMessage(), messagePurgeOffset=$messagePurgeOffset")
        // An empty map returns before any SQL is built or run.
        if (messagePurgeOffset.isEmpty()) return

        cipherTransaction(writer) {
            val query = createResetLastMessageQuery(messagePurgeOffset)
            writer.execSQL(query)
        }
    }

    override fun upsert(channel: BaseChannel): Long {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::upsert() ${channel.url}")

        // Open channels are never stored; the call returns 0 and writes nothing.
        if (channel is OpenChannel) return 0

        val values = toContentValues(channel)
        try {
            // A successful insert returns the new row id and stores it on the channel. Any
            // SQLException from the insert is handled by updating the row with the same
            // channel_url instead.
            val rowId = insertOrThrow(tableName, values)
            channel._dbRowId = rowId
            return rowId
        } catch (e: SQLException) {
            update(tableName, values, "channel_url = ?", arrayOf(channel.url))
            // After an update, the result is whatever row id the channel already carries, or 0 if
            // it never had one.
            return channel._dbRowId ?: 0L
        }
    }

    override fun upsertAll(channels: Collection<BaseChannel>): Boolean {
        // An empty collection returns false. Otherwise the result is true after every channel has
        // been upserted in one writer transaction.
        if (channels.isEmpty()) return false
        Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::upsertAll(). channels: ${channels.size}")

        return cipherTransaction(writer) {
            channels.forEach { channel -> upsert(channel) }
            true
        }
    }

    override fun cursorToEntity(cursor: Cursor): BaseChannel? {
        // getColumnIndexOrThrow requires serialized_data, synced_range_oldest, synced_range_latest
        // and synced_range_prev_done in the projection. Callers therefore pass
        // DbSet.CHANNEL_COLUMNS_SERIALIZE.
        val serializedDataIndex = cursor.getColumnIndexOrThrow("serialized_data")
        val serializedData = cursor.getBlob(serializedDataIndex)
        when (BaseChannel::class) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                // If the blob cannot be turned into a channel, control falls through to the final
                // return and the row yields null.
                val channel = BaseChannel.createInstanceFromSerializedData(serializedData)
                if (channel != null) {

                    val oldestIndex = cursor.getColumnIndexOrThrow("synced_range_oldest")
                    val latestIndex = cursor.getColumnIndexOrThrow("synced_range_latest")
                    val oldest = cursor.getLong(oldestIndex)
                    val latest = cursor.getLong(latestIndex)
                    // A synced range is restored only when both ends are positive. For example,
                    // oldest 1700 with latest 0 clears messageChunk instead. The done flag is
                    // stored as an integer, where 1 means true.
                    if (oldest > 0 && latest > 0) {
                        val prevFlagIndex = cursor.getColumnIndexOrThrow("synced_range_prev_done")
                        val prevFlag = cursor.getInt(prevFlagIndex) == 1
                        channel.eitherGroupOrFeed { groupChannel ->
                            groupChannel.messageChunk = MessageChunk(oldest, latest, prevFlag)
                        }
                    } else {
                        channel.eitherGroupOrFeed { groupChannel ->
                            groupChannel.messageChunk = null
                        }
                    }
                    var rowId: Long? = null
                    // When a rowid is read, it overwrites the channel's _dbRowId. Upsert's update
                    // path returns that value.
                    try {
                        val rowIdIndex = cursor.getColumnIndexOrThrow("rowid")
                        rowId = cursor.getLong(rowIdIndex)
                    } catch (e: IllegalStateException) {
                        Logger.dev("Failed to get rowId from cursor: ${Log.getStackTraceString(e)}")
                    }
                    if (rowId != null) {
                        channel._dbRowId = rowId
                    }
                    return channel
                }
            }
            UserMessage::class, FileMessage::class, AdminMessage::class, BaseMessage::class -> {
                BaseMessage.buildFromSerializedData(serializedData)
                return null
            }
            User::class, Sender::class, Member::class, RestrictedUser::class -> {
                User.buildFromSerializedData(serializedData)
            }
        }
        return null
    }

    override fun toContentValues(content: BaseChannel): ContentValues {
        val values = ContentValues()
        when (BaseChannel::class) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                // Column values are set only through eitherGroupOrFeed, while serialized_data and
                // channel_type are set for any channel. Range columns are left out when there is
                // no messageChunk, so an update keeps the stored range.
                content.eitherGroupOrFeed { groupChannel ->
                    values.put("channel_url", groupChannel.url)
                    values.put("custom_type", groupChannel.customType)
                    values.put("created_at", groupChannel.createdAt)
                    val lastMessage = groupChannel.lastMessage
                    values.put("has_last_message", lastMessage != null)
                    // A channel without a last message stores 0 here. A positive purge offset in
                    // resetLastMessage therefore selects such rows, but its WHERE keeps only rows
                    // with has_last_message = 1.
                    values.put("last_message_ts", lastMessage?.createdAt ?: 0L)
                    groupChannel.messageChunk?.let { chunk ->
                        values.put("synced_range_oldest", chunk.oldestTs)
                        values.put("synced_range_latest", chunk.latestTs)
                        values.put("synced_range_prev_done", chunk.prevSyncDone)
                    }
                }
                values.put("serialized_data", content.serialize())
                values.put("channel_type", content.channelType.value)
            }
            UserMessage::class, FileMessage::class, MultipleFilesMessage::class, AdminMessage::class, BaseMessage::class -> {
                val message = content as BaseMessage
                values.put("channel_url", message.channelUrl)
                values.put("channel_type", message.channelType.value)
                values.put("message_id", message.messageId)
                values.put("request_id", message.requestId)
                values.put("created_at", message.createdAt)
                values.put("updated_at", message.updatedAt)
                values.put("sending_status", message.sendingStatus.value)
                values.put("notification_message_status", message.notificationMessageStatus.value)
                values.put("custom_type", message.customType)
                values.put("sender_user_id", message._sender?.userId ?: "")
                values.put("message_type", if (message is UserMessage) MessageTypeFilter.USER.value else (if (message is BaseFileMessage) MessageTypeFilter.FILE.value else (if (message is AdminMessage) MessageTypeFilter.ADMIN.value else "")))
                values.put("parent_message_id", message.parentMessageId)
                values.put("is_reply_to_channel", message.isReplyToChannel)
                values.put("poll_id", message.poll?.id ?: 0L)
                values.put("serialized_data", message.serialize())
                values.put("auto_resend_registered", message.isAutoResendRegistered)
            }
            User::class, Sender::class, Member::class, RestrictedUser::class -> {
                val user = content as User
                values.put("user_id", user.userId)
                values.put("user_nickname", user.nickname)
                values.put("user_plain_profile_url", user.plainProfileImageUrl)
                values.put("user_require_auth", user.requireAuth)
                values.put("user_updated_at", 0L)
                values.put("user_hash", user._dbHash)
                values.put("serialized_data", user.serialize())
            }
        }

        return values
    }

    /**
     * Builds one UPDATE with two CASE expressions keyed by custom type, where the key "global"
     * applies to any type. For example, {"news": 500} gives "WHEN custom_type = 'news' AND
     * last_message_ts <= 500 THEN 0" and ends "WHERE has_last_message = 1 AND custom_type IN
     * ('news');". Per-type WHENs come before the global one, so a row's own type is tested first.
     * Both CASEs read the row's old last_message_ts, so the order of the SET terms does not change
     * the result.
     */
    private fun createResetLastMessageQuery(messagePurgeOffset: Map<String, Long>): String = buildString {
        val includeGlobal = messagePurgeOffset.containsKey("global")
        val customTypes = messagePurgeOffset.keys.toMutableList().also {
            it.remove("global")
        }
        append("UPDATE $tableName SET has_last_message = CASE ")
        customTypes.forEach {
            val purgeOffset = messagePurgeOffset[it] ?: return@forEach
            // Single quotes in a custom type are doubled so the value stays one SQL string
            // literal.
            append("WHEN custom_type = '${it.replace("'", "''")}' AND last_message_ts <= $purgeOffset THEN 0 ")
        }
        messagePurgeOffset["global"]?.let { purgeOffset ->
            append("WHEN last_message_ts <= $purgeOffset THEN 0 ")
        }

        append("ELSE has_last_message END, last_message_ts = CASE ")
        customTypes.forEach {
            val purgeOffset = messagePurgeOffset[it] ?: return@forEach
            append("WHEN custom_type = '${it.replace("'", "''")}' AND last_message_ts <= $purgeOffset THEN created_at / 1000 ")
        }
        messagePurgeOffset["global"]?.let { purgeOffset ->
            append("WHEN last_message_ts <= $purgeOffset THEN created_at / 1000 ")
        }

        append("ELSE last_message_ts END WHERE has_last_message = 1 ")
        // Only when there is no global key is the update limited to the listed custom types; with
        // a global key, every row with a last message is considered.
        if (!includeGlobal) {
            append("AND custom_type IN (${customTypes.joinToString(separator = ", ", transform = { "'${it.replace("'", "''")}'" })});")
        }
    }

    /**
     * When "global" is present, no WHERE is added and every channel is returned. The same happens
     * when the list holds nothing besides "global". Otherwise the query is limited to the listed
     * types, with quotes doubled.
     */
    private fun createCustomTypesQuery(customTypes: List<String>): String = buildString {
        val includeGlobal = customTypes.contains("global")
        val trimmedCustomTypes = customTypes.toMutableList().also { it.remove("global") }

        append("SELECT channel_url, custom_type FROM $tableName ")
        if (!includeGlobal && trimmedCustomTypes.isNotEmpty()) {
            append("WHERE custom_type IN (${trimmedCustomTypes.joinToString(separator = ", ", transform = { "'${it.replace("'", "''")}'" })});")
        }
    }
}

/**
 * Adds one " AND ..." term to the builder for each option set on the query, so the builder must
 * already hold a where term. String values are quoted with appendWhereEscapeString, and URL or
 * type lists go through toQueryString. Created-at bounds are both inclusive. If createdBefore is
 * at or below createdAfter, for example both 100, SendbirdException 400111 is thrown before either
 * bound is added.
 */
internal fun GroupChannelListQuery.applyTo(builder: SQLiteQueryBuilder): SQLiteQueryBuilder = builder.apply {
    if (!includeEmpty) {
        appendWhere(" AND ")
        appendWhere("has_last_message = 1")
    }
    if (!includeFrozen) {
        appendWhere(" AND ")
        appendWhere("is_frozen = 0")
    }
    if (includeChatNotification) {
    }
    when (superChannelFilter) {
        SuperChannelFilter.SUPER_CHANNEL_ONLY -> {
            appendWhere(" AND ")
            appendWhere("is_super = 1")
        }

        SuperChannelFilter.BROADCAST_CHANNEL_ONLY -> {
            appendWhere(" AND ")
            appendWhere("is_broadcast = 1")
        }

        SuperChannelFilter.EXCLUSIVE_CHANNEL_ONLY -> {
            appendWhere(" AND ")
            appendWhere("is_exclusive = 1")
        }

        SuperChannelFilter.NONSUPER_CHANNEL_ONLY -> {
            appendWhere(" AND ")
            appendWhere("is_super = 0")
        }

        else -> Unit
    }
    when (publicChannelFilter) {
        PublicChannelFilter.PUBLIC -> {
            appendWhere(" AND ")
            appendWhere("is_public = 1")
        }

        PublicChannelFilter.PRIVATE -> {
            appendWhere(" AND ")
            appendWhere("is_public = 0")
        }

        else -> Unit
    }
    channelUrlsFilter?.let { channelUrls ->
        if (channelUrls.isNotEmpty()) {
            appendWhere(" AND ")
            appendWhere("channel_url IN ${SqlcipherContentProvider.toQueryString(channelUrls)}")
        }
    }
    customTypeStartsWithFilter?.let { typeStartsWith ->
        if (typeStartsWith.isNotEmpty()) {
            appendWhere(" AND ")
            appendWhere("custom_type GLOB ")
            // GLOB with a trailing "*" is a case-sensitive prefix match in SQLite, so "ab" becomes
            // custom_type GLOB 'ab*'.
            appendWhereEscapeString("$typeStartsWith*")
        }
    }
    createdBefore?.let { before ->
        createdAfter?.let { after ->
            if (before.toLong() <= after.toLong()) {
                throw SendbirdException(
                    "Invalid value: created_before is less than or equal to created_after.",
                    400111,
                )
            }
        }
        appendWhere(" AND ")
        appendWhere("created_at <= " + before.toLong())
    }
    createdAfter?.let { after ->
        appendWhere(" AND ")
        appendWhere("created_at >= " + after.toLong())
    }
    customTypesFilter?.let { types ->
        if (types.isNotEmpty()) {
            appendWhere(" AND ")
            // Rows with a null custom_type are excluded even before the IN test.
            appendWhere("custom_type IS NOT NULL AND custom_type IN ${SqlcipherContentProvider.toQueryString(types)}")
        }
    }
    channelNameContainsFilter?.let { nameContains ->
        appendWhere(" AND ")
        appendWhere("channel_name LIKE ")
        // LIKE with % on both sides is a substring match, and SQLite's LIKE ignores ASCII case by
        // default.
        appendWhereEscapeString("%$nameContains%")
    }
    when (myMemberStateFilter) {
        MyMemberStateFilter.JOINED -> {
            appendWhere(" AND ")
            appendWhere("member_state = ")
            appendWhereEscapeString(MemberState.JOINED.value)
        }

        // All three invited filters map to the same stored member_state, so the friend distinction
        // is not applied to cached rows.
        MyMemberStateFilter.INVITED,
        MyMemberStateFilter.INVITED_BY_FRIEND,
        MyMemberStateFilter.INVITED_BY_NON_FRIEND,
        -> {
            appendWhere(" AND ")
            appendWhere("member_state = ")
            appendWhereEscapeString(MemberState.INVITED.value)
        }

        else -> Unit
    }
}
