/*
 * Holds a live channel session record as read-only values; every property has a default, so the
 * class also gets a constructor that takes no arguments.
 */
package com.elrivan.bstage.sdk.core.ui.model

import androidx.annotation.Keep
import java.util.Date

@Keep
data class FirestoreData(
    val appId: String = "",
    val channelId: String = "",
    val createdAt: Date = Date(),
    val finishedAt: Date? = null,
    val lastModeChangedAt: Date? = null,
    val updatedAt: Date = Date(),
    val id: String = "",
    val liveEventId: String? = null,
    val mode: String = "",
    val status: String = "",
    val title: String = "",
    val finishedReason: String = "",
    val participantCount: Long = 0,
    val peakParticipantCount: Long = 0,
    val theme: String = "",
    val showParticipantCount: Boolean = false,
    val liveMute: List<String>? = null,
    val liveScreenOrientationType: String? = null
)
