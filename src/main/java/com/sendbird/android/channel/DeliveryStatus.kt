/*
 * Pairs a channel member with a timestamp, and toString prints both fields.
 */
package com.sendbird.android.channel

import com.sendbird.android.user.Member

internal data class DeliveryStatus(val member: Member, val timestamp: Long) {

    override fun toString(): String {
        return "DeliveryStatus(member=$member, timestamp=$timestamp)"
    }
}
