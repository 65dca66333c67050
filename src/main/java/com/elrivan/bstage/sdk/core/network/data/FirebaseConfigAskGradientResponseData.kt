/*
 * Is itself an ArrayList of AskGradient entries, each giving an id with start and end strings.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
class FirebaseConfigAskGradientResponseData : ArrayList<FirebaseConfigAskGradientResponseData.AskGradient>() {

    @Keep
    data class AskGradient(
        val id: String,
        val start: String,
        val end: String
    )

}
