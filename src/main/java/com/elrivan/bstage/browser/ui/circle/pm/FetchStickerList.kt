/*
 * Requests the sticker list for a category plus a second caller-supplied string, and returns the
 * unwrapped Retrofit Response to the caller.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.sdk.core.network.data.StickerListResponse
import retrofit2.Response

internal suspend fun fetchStickerList(
    category: String,
    param2: String
): Response<StickerListResponse> {
    // Obtains the shared RestApiService
    return com.google.protobuf.AppHelpers.restService(Unit).getStickerList(category, param2)
}
