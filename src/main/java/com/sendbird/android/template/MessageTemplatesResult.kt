/*
 * One page of message templates, with a nullable token and a hasMore flag.
 */
package com.sendbird.android.template

public data class MessageTemplatesResult(
    val hasMore: Boolean,
    val token: String?,
    val templates: List<MessageTemplate>,
)
