// Stand-in for the Kakao SDK (com.kakao.sdk:v2-common): the error a sign-in reports on the device side.
package com.kakao.sdk.common.model

/** Why a sign-in failed on the device side. */
enum class ClientErrorCause {
    /** The user closed the sign-in. */
    Cancelled
}

/**
 * A device-side sign-in failure, with its [reason].
 */
class ClientError(val reason: ClientErrorCause, msg: String = reason.name) : RuntimeException(msg)
