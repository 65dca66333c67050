package com.elrivan.bstage.browser.network.log

import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The older activity log API that ActivityLogUseCase posts through; each call names its full url.
 */
interface ActivityLogImp {
    @Headers("Content-Type: application/json")
    @POST
    suspend fun postActivityLog(@Url url: String, @Body body: JsonObject): Any
}
