/*
 * Fetches the pop-live settings from the bookmark's host and passes them to the
 * CircleCreateCallback. On error it first posts a message built from the error code to the view
 * model's errorState, then calls back with null. Observers of errorState therefore learn of the
 * failure even if the callback ignores the null.
 */
package com.elrivan.bstage.browser.ui.circle

import app.circle.callback.CircleCreateCallback
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

internal suspend fun loadPopLiveSetting(
        bookMarkItem: BookMarkViewItem,
        viewModel: CircleViewModel,
        callback: CircleCreateCallback
) {
    val circlePopLiveSettingUrl =
            Extension.buildRestUrl(
                    bookMarkItem.url,
                    "/svc/live-streaming/mapi/v2/circle/rooms/live-settings"
            )

    when (val result = safeApiCall {
        REST_API_SERVICE.getPopLiveSetting(circlePopLiveSettingUrl)
    }) {
        is ApiResult.Success ->
                callback.invoke(result.data)

        is ApiResult.Error -> {
            viewModel.errorState.postValue(BaseViewModel.toErrorMessage(result.code))
            callback.invoke(null)
        }
    }
}
