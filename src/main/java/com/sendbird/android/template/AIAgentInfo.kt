/*
 * Holds an AI agent's optional template list token, null by default.
 */
package com.sendbird.android.template

public data class AIAgentInfo(val templateListToken: String? = null)
