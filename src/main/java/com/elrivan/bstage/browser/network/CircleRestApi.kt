package com.elrivan.bstage.browser.network

import com.elrivan.bstage.sdk.core.network.RestApiService

/**
 * The service for the circle room calls: the same live service RestApi hands out.
 */
class CircleRestApi private constructor() {
    val api: RestApiService
        get() = RestApi.getInstance().getApi()

    companion object {
        private val instance = CircleRestApi()

        fun getInstance() = instance
    }
}
