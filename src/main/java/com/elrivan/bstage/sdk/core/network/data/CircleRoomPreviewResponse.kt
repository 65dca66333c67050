/*
 * Carries a preview stream endpoint and key with a live event id; Gson reads endpoint and key
 * under either their short or previewTransmission-prefixed JSON names.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CircleRoomPreviewResponse(
    @SerializedName(value = "endpoint", alternate = ["previewTransmissionEndpoint"]) var endpoint: String?,
    @SerializedName(value = "key", alternate = ["previewTransmissionKey"]) var key: String?,
    var liveEventId: String?,
    var enabledFenriroFilter: Boolean? = false
)
