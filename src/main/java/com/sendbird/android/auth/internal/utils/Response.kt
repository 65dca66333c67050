/*
 * Holds either a successful value or a SendbirdException; the success and failure accessors return
 * null for the other case.
 */
package com.sendbird.android.auth.internal.utils

import com.sendbird.android.exception.SendbirdException

internal sealed class Response<out A> {
    val success: A?
        get() = (this as? Success<A>)?.value

    val failure: SendbirdException?
        get() = (this as? Failure)?.e

    data class Success<out A>(val value: A) : Response<A>() {
        override fun toString(): String {
            return "Response.Success(value: ${value})"
        }
    }

    /**
     * Extends Response<Nothing>, so with the covariant out A it fits any Response<A>;
     * fromFallbackApi defaults to false.
     */
    data class Failure(val e: SendbirdException, val fromFallbackApi: Boolean = false) : Response<Nothing>() {
        override fun toString(): String {
            return "Response.Failure(e: $e, fromFallbackApi: $fromFallbackApi)"
        }
    }
}
