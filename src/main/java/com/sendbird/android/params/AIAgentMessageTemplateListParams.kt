package com.sendbird.android.params

/**
 * Defines the criteria for filtering and fetching a list of feature AI message templates.
 *
 * @property limit The number of results per page. The default value is `10`.
 * @property keys List of feature AI message template keys.
 */
public data class AIAgentMessageTemplateListParams @JvmOverloads constructor(
    val limit: Int = 10,
    val keys: List<String>? = null,
)
