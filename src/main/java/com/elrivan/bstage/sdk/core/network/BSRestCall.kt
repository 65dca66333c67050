package com.elrivan.bstage.sdk.core.network

import com.elrivan.bstage.browser.network.RestApi

/**
 * The service for the circle calls: the one live service.
 */
object BSRestCall {
    val circleApiService: RestApiService
        get() = RestApi.getInstance().getApi()
}
