/*
 * Fetches live circles from a url and returns the service call's result directly, without
 * safeApiCall.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.sdk.core.network.BSRestCall

suspend fun CircleViewModel.getLiveCirclesResult(
    url: String
) = BSRestCall.circleApiService.getLiveCircles(url)
