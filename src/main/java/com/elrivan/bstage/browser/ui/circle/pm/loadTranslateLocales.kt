/*
 * Fetches the translation locales a circle's offline rooms support and passes them to the
 * callback. The handler is invoked once in either outcome: with the response data on success, or
 * with null on any error. Callers must therefore treat null as a failure, because no error state
 * is posted here.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import app.callback.PrivateMessageActionHandler
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.RestApiService
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend fun loadTranslateLocales(item: BookMarkViewItem, circleId: String, handler: PrivateMessageActionHandler) {
    val itemUrl = item.url
    val localesUrl = Extension.buildRestUrl(itemUrl, "/svc/live-streaming/mapi/v2/circles/$circleId/offline-rooms/supported-translate-locales")
    val result = safeApiCall {
        RestApiService.getInstance().getPrivateMessageSupportLocales(localesUrl)
    }
    when (result) {
        is ApiResult.Success -> handler.invoke(result.data)
        is ApiResult.Error -> handler.invoke(null)
    }
}
