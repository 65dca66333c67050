/*
 * Models circle info parsed by Gson. The id field is read from JSON keys "id", "circleId" or
 * "roomId".
 */
package com.elrivan.bstage.browser.ui.webview.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class WebCircleInfo(
    @SerializedName(value = "id", alternate = ["circleId", "roomId"]) val id: String? = null,
    val minimumVersion : String? = null,
    val stageInfo : StageInfo? = null
) {
    @Keep
    data class StageInfo(val stageId: String)
}
