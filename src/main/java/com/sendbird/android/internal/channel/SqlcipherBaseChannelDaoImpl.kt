package com.sendbird.android.internal.channel

import com.sendbird.android.channel.SuperChannelFilter
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.channel.query.MyMemberStateFilter
import com.sendbird.android.channel.query.PublicChannelFilter
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.caching.db.SqlcipherContentProvider
import com.sendbird.android.user.MemberState
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder

/**
 * Every clause starts with " AND ", so the builder must already hold a WHERE condition before this
 * runs, or the SQL starts with AND.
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
    // An empty list adds no clause, so it matches all channels rather than none.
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
            // GLOB is case-sensitive: prefix "sup" becomes 'sup*', which matches "support" but not
            // "Support".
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
        // Both created_at bounds are inclusive.
        appendWhere("created_at <= " + before.toLong())
    }
    createdAfter?.let { after ->
        appendWhere(" AND ")
        appendWhere("created_at >= " + after.toLong())
    }
    customTypesFilter?.let { types ->
        if (types.isNotEmpty()) {
            appendWhere(" AND ")
            appendWhere("custom_type IS NOT NULL AND custom_type IN ${SqlcipherContentProvider.toQueryString(types)}")
        }
    }
    // Unlike the other filters, an empty string is not skipped: it gives '%%', which matches every
    // non-null channel_name.
    channelNameContainsFilter?.let { nameContains ->
        appendWhere(" AND ")
        appendWhere("channel_name LIKE ")
        appendWhereEscapeString("%$nameContains%")
    }
    when (myMemberStateFilter) {
        MyMemberStateFilter.JOINED -> {
            appendWhere(" AND ")
            appendWhere("member_state = ")
            appendWhereEscapeString(MemberState.JOINED.value)
        }

        // All three invite filters map to the same stored INVITED state, so friend and non-friend
        // invites are not told apart here.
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
