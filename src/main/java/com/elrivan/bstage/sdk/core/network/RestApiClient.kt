package com.elrivan.bstage.sdk.core.network

import com.elrivan.bstage.browser.network.RestApi

/**
 * The one live service, as RestApi hands it out.
 */
object RestApiClient {
    val service: RestApiService
        get() = RestApi.getInstance().getApi()
}
