/*
 * Channel load positions, keyed by name or timestamp, each carrying an optional rowId.
 */
package com.sendbird.android.internal.caching

internal sealed class ChannelLoadFrom {
    abstract val rowId: Long?

    data class ChannelName(override val rowId: Long?, val name: String) : ChannelLoadFrom()

    data class Timestamp(override val rowId: Long?, val ts: Long) : ChannelLoadFrom()
}
