/*
 * Models a session record with app and channel ids, mode, status, theme, participant counts, mute
 * list and timestamps; defaults on every property give a no-argument constructor.
 */
package com.elrivan.bstage.browser.ui.circle.data

import androidx.annotation.Keep
import java.util.Date

/**
 * createdAt and updatedAt default to the moment of construction rather than null, so a record
 * built without them reads as current.
 */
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
    val participantCount: Long = 0L,
    val peakParticipantCount: Long = 0L,
    val theme: String = "",
    val showParticipantCount: Boolean = false,
    val liveMute: List<String>? = null,
    val liveScreenOrientationType: String? = null
)
