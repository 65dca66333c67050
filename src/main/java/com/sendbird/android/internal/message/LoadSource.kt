/*
 * Tags where loaded messages came from; API and chunk-backed cache loads count as continuous.
 */
package com.sendbird.android.internal.message

internal sealed class LoadSource {
    data class Cache(val fromChunk: Boolean) : LoadSource()
    object Api : LoadSource()

    val isContinuous: Boolean
        get() = this is Api || (this is Cache && fromChunk)
}
