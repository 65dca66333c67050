/*
 * Represents an API call outcome as either a success holding data or an error with a code and
 * message.
 */
package com.elrivan.bstage.sdk.core.network

sealed class ApiResult<out T : Any> {
    data class Success<out T : Any>(val data: T) : ApiResult<T>()
    data class Error(val code: Int, val message: String) : ApiResult<Nothing>() {
        /**
         * Code -1 marks errors that carry no server-supplied code.
         */
        constructor(message: String) : this(-1, message)
    }
}
