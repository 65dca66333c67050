/*
 * Pairs one message id with its reactions, each a type string and a count.
 */
package com.elrivan.bstage.sdk.core.service.grpc.data

import androidx.annotation.Keep

@Keep
data class ReactionData(
    val messageId: String,
    val reactions: List<Reaction>
) {

    @Keep
    data class Reaction(
        val count: Int,
        val type: String
    )
}
