/*
 * Holds a stage's id, thumbnail and title.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class StageInfoResponseData(
   val stageId: String,
   val thumbnail: String,
   val title: String
)
