/*
 * Pairs a media message id with its download URL; both may be null.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class OfflineRoomMediaMessageDownloadResponse(
    var downloadUrl: String?,
    var offlineRoomMessageId: String?
)
