/*
 * Carries a video id, which is null unless one is given.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class VideoCreateResponse(
        var videoId: String? = null
)
