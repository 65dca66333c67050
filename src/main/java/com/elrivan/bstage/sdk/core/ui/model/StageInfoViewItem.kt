/*
 * Serializable view model that copies a stage's id, thumbnail and title directly from
 * StageInfoResponseData, with each field nullable.
 */
package com.elrivan.bstage.sdk.core.ui.model

import androidx.annotation.Keep
import com.elrivan.bstage.sdk.core.network.data.StageInfoResponseData
import java.io.Serializable

@Keep
data class StageInfoViewItem(val stageId: String?,
                             val thumbnail: String?,
                             val title: String?
) : Serializable {
  constructor(item: StageInfoResponseData) : this(
      item.stageId,
      item.thumbnail,
      item.title
  ) {}
}
