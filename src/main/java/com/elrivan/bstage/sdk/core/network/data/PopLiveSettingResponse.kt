/*
 * Two boolean settings flags, kept from code shrinking by the annotation.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class PopLiveSettingResponse(
    val enabledParticipantCount: Boolean,
    val enabledFenriroFilter: Boolean
)
