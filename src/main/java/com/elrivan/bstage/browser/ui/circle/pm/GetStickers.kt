package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

/**
 * 스티커 목록을 조회한다.
 *
 * @param bookmark 스티커 정보 조회를 위한 bookmark
 * @param sentDatetime 스티커 목록 요청에 함께 전달되는 값
 */
suspend fun PrivateMessageViewModel.getStickers(
    bookmark: BookMarkViewItem,
    sentDatetime: String
) {
    // Only bookmark.url varies per host; the stickers path is fixed.
    val baseUrl = Extension.buildRestUrl(bookmark.url, "/svc/sticker/api/v1/stickers")

    when (val response = safeApiCall { fetchStickerList(baseUrl, sentDatetime) }) {
        is ApiResult.Success -> {
            messageList.value = response.data
            stickersLoading.value = false
        }
        is ApiResult.Error -> {
            // Failure only clears the loading flag; no error is posted and messageList keeps its
            // previous value.
            stickersLoading.value = false
        }
    }
}
