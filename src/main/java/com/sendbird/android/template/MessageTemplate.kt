/*
 * Wraps a single message template held as one string.
 */
package com.sendbird.android.template

public data class MessageTemplate(val template: String)
