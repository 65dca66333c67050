/*
 * Immutable record of a circle's id, mode, participant counts, status, title and optional
 * timestamps.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its fields.
 */
@Keep
data class CircleFinishResponseData(
    val id: String,
    val mode: String,
    val participantCount: Int,
    val peakParticipantCount: Int,
    val status: String,
    val title: String,
    val roomCreatedAt: String?,
    val roomFinishedAt: String?
)
