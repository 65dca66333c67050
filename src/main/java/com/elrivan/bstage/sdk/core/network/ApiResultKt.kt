/*
 * Runs a Retrofit call and turns every outcome into an ApiResult instead of throwing. Exceptions
 * and bodiless successes become message-only errors. Error bodies are parsed as JSON objects for
 * their code and message fields.
 */
package com.elrivan.bstage.sdk.core.network

import com.google.gson.JsonParser
import retrofit2.Response

suspend fun <T : Any> safeApiCall(function: suspend () -> Response<T>): ApiResult<T>{
    val response = try {
        function.invoke()
    } catch (t: Exception){
        return ApiResult.Error(t.message ?: "Internet error runs")
    }

    if (response.isSuccessful) {
        return try {
            // A successful response with a null body throws here and is returned below as an Error
            // with code -1.
            ApiResult.Success(response.body()!!)
        } catch (t: Exception) {
            ApiResult.Error(t.message ?: "Internet error runs")
        }
    }
    // when unsuccessful response
    val responseString = try {
        // A missing error body, or one that is not a JSON object, ends here with code -1.
        JsonParser.parseReader(response.errorBody()?.charStream()).asJsonObject
    } catch (f: Exception) {
        return ApiResult.Error(f.message ?: "Something goes wrong22")
    }
    val apiResult = try {
        // A missing "code" gives 0, so {"message":"x"} becomes Error(0, "x").
        val code = when(responseString.has("code")) {
            true -> responseString.get("code").asInt
            else -> 0
        }
        val message = when(responseString.has("message")) {
            true -> responseString.get("message").asString
            else -> null
        }

        ApiResult.Error(code, message ?: "Something goes wrong")
    } catch (g: Exception) {
        return ApiResult.Error(g.message ?: "Something goes wrong22")
    }
    return apiResult
}
