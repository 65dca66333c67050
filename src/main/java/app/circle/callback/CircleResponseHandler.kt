package app.circle.callback

import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.google.gson.JsonObject

/**
 * Value filler of the Ask Anything submit click (SubmitClickTracker). The tree does not show which
 * keys it wrote; it writes none.
 */
class CircleResponseHandler(
    private val roomInfo: CircleRoomInfoResponseData?,
    private val text: String?,
    private val firstFlag: Boolean,
    private val secondFlag: Boolean,
    private val kind: Int
) : (JsonObject) -> Unit {
    override fun invoke(value: JsonObject) { }
}
