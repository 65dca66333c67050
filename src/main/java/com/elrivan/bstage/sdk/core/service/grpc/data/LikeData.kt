/*
 * Carries an Int count, narrower than the Long like in CloseData.
 */
package com.elrivan.bstage.sdk.core.service.grpc.data

import androidx.annotation.Keep

@Keep
data class LikeData(
    val count: Int
)
