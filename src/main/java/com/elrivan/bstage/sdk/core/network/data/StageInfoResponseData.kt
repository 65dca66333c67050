/*
 * Stage summary made of three required strings: stageId, thumbnail and title.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

/**
 * Keep stops shrinking tools from removing or renaming this class.
 */
@Keep
data class StageInfoResponseData(
    val stageId: String,
    val thumbnail: String,
    val title: String,
)
