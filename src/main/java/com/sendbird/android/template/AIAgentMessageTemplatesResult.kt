/*
 * Pairs a nullable token with a list of AI agent message templates.
 */
package com.sendbird.android.template

public data class AIAgentMessageTemplatesResult(
    val token: String?,
    val templates: List<MessageTemplate>,
)
