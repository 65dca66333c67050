/*
 * Holds whether a new notification exists and the creation time of the latest one, as a string.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class AlarmRecentResponse (
    val hasNewNotification: Boolean,
    val recentCreatedAt: String
)
