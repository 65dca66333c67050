/*
 * Holds a nullable download URL and offline-room message id, both reassignable.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class OfflineRoomMediaMessageDownloadResponse(
    var downloadUrl: String?,
    var offlineRoomMessageId: String?
)
