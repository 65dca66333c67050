/*
 * Holds a finished room's summary: id, mode, status, title and current and peak participant
 * counts.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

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
