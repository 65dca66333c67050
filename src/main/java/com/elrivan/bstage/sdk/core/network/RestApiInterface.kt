/*
 * Contract for building, fetching and configuring logging on the SDK's Retrofit service.
 */
package com.elrivan.bstage.sdk.core.network

interface RestApiInterface {

    fun setLoggingEnabled(enabled: Boolean)

    fun getApi(): RestApiService

    fun getLoggingEnabled(): Boolean

    fun createApi(restricted: Boolean)
}
