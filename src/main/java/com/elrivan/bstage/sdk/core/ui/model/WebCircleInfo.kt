/*
 * Gson model for web circle data. The id field is filled from the JSON key id, circleId or roomId.
 */
package com.elrivan.bstage.sdk.core.ui.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WebCircleInfo(
    @SerializedName(value = "id",
        alternate = ["circleId", "roomId"])
    val id: String? = null,
    val minimumVersion: String? = null,
    val stageInfo: StageInfo? = null,
) {

  @Keep
  data class StageInfo(
      val stageId: String
  )
}
