/*
 * Swaps the bookmark's current token pair for a new one. It posts both tokens to the delegate's
 * refresh path on the bookmark's base URL. On success the returned tokens are written back to the
 * bookmark through the view model, and the whole response is then posted to circleLeaveState. On
 * failure the HTTP code is mapped through errorForCode and passed to the optional callback.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.ApiConstants
import com.elrivan.bstage.browser.network.RestApi
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

/**
 * Refreshes the circle access token and updates authentication state.
 * Also updates bookmark with new tokens.
 *
 * @param item The bookmark view item
 * @param err Optional error callback
 * @param circleViewModel The circle view model instance
 */
suspend fun sendRefreshToken(
    item: BookMarkViewItem,
    err: ErrorHandler?,
    circleViewModel: CircleViewModel
) {
    with(Extension) {
        // The refresh path is added to the base form of the bookmark URL, not to the full URL.
        val newUrl = "${item.url.toBaseUrl(true)}${ApiConstants.Url.delegate.authRefreshPath()}"
        val body = HashMap<String, String?>()
        // Both keys are always put; a missing token goes in as a null value rather than being left
        // out.
        body["accessToken"] = item.accessToken
        body["refreshToken"] = item.refreshToken

        val response = safeApiCall {
            RestApi.getInstance().delegate.getApi().postAuthRefresh(newUrl, body)
        }
        when (response) {
            is ApiResult.Success -> {
                response.data.let { response ->
                    "sendRefreshToken = $response".logScreenWithReset()
                    val id = item.id
                    val token = response.accessToken
                    val rToken = response.refreshToken
                    // The bookmark update is called before circleLeaveState receives the response.
                    circleViewModel.updateBookMarkAuthTokens(id, token, rToken)
                    circleViewModel.circleLeaveState.postValue(
                        response
                    )
                }
            }
            is ApiResult.Error -> {
                // With no err callback, a failure is dropped: nothing is logged and no state is
                // posted.
                err?.invoke(BaseViewModel.errorForCode(response.code))
            }
        }
    }
}
