/*
 * Declares a Retrofit call that posts a JSON body to an address chosen per call and returns the
 * raw response with a String body.
 */
package com.elrivan.bstage.sdk.core.network.log

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface ActivityLog {
    @Headers(
        "Content-Type: application/json",
    )
    @POST
    suspend fun postLog(
        @Url url: String,
        @Body jsonObject: JsonObject,
    ): Response<String>
}
