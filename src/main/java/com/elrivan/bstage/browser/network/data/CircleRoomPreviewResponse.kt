/*
 * Holds a preview transmission endpoint, its key and a live event id, which Gson reads from JSON.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Gson fills the first two fields from either their short or their longer JSON name.
 */
@Keep
data class CircleRoomPreviewResponse(
    @SerializedName(value = "endpoint", alternate = ["previewTransmissionEndpoint"])
    var endpoint: String?,
    @SerializedName(value = "key", alternate = ["previewTransmissionKey"])
    var key: String?,
    var liveEventId: String?,
    var enabledFenriroFilter: Boolean? = false
)
