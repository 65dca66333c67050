/*
 * Carries a list of channel URLs, a continuation token and a hasNext flag.
 */
package com.sendbird.android.internal.caching.sync

internal data class ChannelSyncResult(val urlList: List<String>, val token: String, val hasNext: Boolean)
