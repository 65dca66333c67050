/*
 * Holds message template info as a single nullable token.
 */
package com.sendbird.android.template

public data class MessageTemplateInfo(val token: String?)
