package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.network.RestApi
import com.elrivan.bstage.sdk.core.network.RestApiService

/**
 * The circle calls' way to the one live service.
 */
object RestApiServiceFactory {
    fun build(): RestApiService = RestApi.getInstance().getApi()
}

/**
 * The one live service, as RestApiServiceFactory builds it.
 */
val REST_API_SERVICE: RestApiService
    get() = RestApiServiceFactory.build()
