/*
 * Fills a Gson JsonObject with tracking fields for a circle room, chosen by an integer variant
 * fixed at construction. The class is a Function1, so an instance can be passed wherever a
 * (JsonObject?) -> Unit lambda is expected, and it is run by calling it with the payload. Each
 * call reads the two nullable source objects and writes the id, the creator fields and a type key
 * into the given object. Every branch writes the type key, but only some of them need a room.
 */
package app.tracking

import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem
import com.google.gson.JsonObject

// Writes the room id, creator and event type of a circle room into a tracking payload; variant picks the event.
class CircleRoomJsonFiller(val privateMessage: CirclePrivateMessageItem?,
                           val roomItem: LiveCirclesRoomDataItem?,
                           val variant: Int) : Function1<JsonObject?, Unit> {
    /**
     * Takes the same three values with the room first and forwards them to the primary
     * constructor, so callers may give the two sources in either order.
     */
    constructor(roomItem: LiveCirclesRoomDataItem?,
                privateMessage: CirclePrivateMessageItem?,
                variant: Int): this(privateMessage, roomItem, variant)
    /**
     * Every write uses a safe call, so a null json makes the whole call a no-op. For a non-null
     * json, Gson's addProperty stores a null value as JSON null and replaces any earlier value
     * under the same key.
     */
    override fun invoke(json: JsonObject?) {
        when (variant) {
            // Variants 0 to 2 write all four keys even when roomItem is null, so with no room and
            // no message the id and creator fields come out as JSON null. The room id from the
            // private message wins over the room's own id whenever it is non-null.
            0 -> {
                json?.addProperty(
                        Constants.Key.sdkConstants.id,
                        privateMessage?.roomId ?: roomItem?.id
                )
                json?.addProperty(
                        Constants.Key.sdkConstants.creatorIdKey(),
                        roomItem?.creator?.id
                )
                json?.addProperty(
                        Constants.Key.sdkConstants.creatorTypeKey(),
                        roomItem?.creator?.creatorType
                )
                json?.addProperty(
                        Constants.Key.sdkConstants.type,
                        Constants.Key.sdkConstants.popType()
                )
            }
            1 -> {
                json?.addProperty(
                        Constants.Key.sdkConstants.id,
                        privateMessage?.roomId ?: roomItem?.id
                )
                json?.addProperty(
                        Constants.Key.sdkConstants.creatorIdKey(),
                        roomItem?.creator?.id
                )
                json?.addProperty(
                        Constants.Key.sdkConstants.creatorTypeKey(),
                        roomItem?.creator?.creatorType
                )
                // Writing these keys again replaces the values just written with the same values,
                // so variant 1 leaves the same properties as variants 0 and 2.
                json?.addProperty(
                        Constants.Key.sdkConstants.creatorIdKey(),
                        roomItem?.creator?.id
                )
                json?.addProperty(
                        Constants.Key.sdkConstants.creatorTypeKey(),
                        roomItem?.creator?.creatorType
                )
                json?.addProperty(
                        Constants.Key.sdkConstants.type,
                        Constants.Key.sdkConstants.popType()
                )
            }
            2 -> {
                json?.addProperty(
                        Constants.Key.sdkConstants.id,
                        privateMessage?.roomId ?: roomItem?.id
                )
                json?.addProperty(
                        Constants.Key.sdkConstants.creatorIdKey(),
                        roomItem?.creator?.id
                )
                json?.addProperty(
                        Constants.Key.sdkConstants.creatorTypeKey(),
                        roomItem?.creator?.creatorType
                )
                json?.addProperty(
                        Constants.Key.sdkConstants.type,
                        Constants.Key.sdkConstants.popType()
                )
            }
            // Here the id, creator and status are written only when roomItem is non-null. With no
            // room, a roomId on the private message is not written, and only the type is set.
            3 -> {
                roomItem?.let { room ->
                    json?.addProperty(
                            Constants.Key.sdkConstants.id,
                            privateMessage?.roomId ?: room.id
                    )
                    json?.addProperty(
                            Constants.Key.sdkConstants.creatorIdKey(),
                            room.creator?.id
                    )
                    json?.addProperty(
                            Constants.Key.sdkConstants.creatorTypeKey(),
                            room.creator?.creatorType
                    )
                    // The status is upper-cased before it is stored, so a room status of "live" is
                    // sent as "LIVE".
                    json?.addProperty(
                            Constants.Key.sdkConstants.status,
                            room.status.uppercase()
                    )
                }
                // This is the only branch that sends circleType() as the type. Every other branch
                // sends popType().
                json?.addProperty(
                        Constants.Key.sdkConstants.type,
                        Constants.Key.sdkConstants.circleType()
                )
            }
            // Unlike the other branches, the creator id and type are read straight from the room
            // through getCreatorId() and creatorType, not from its creator object.
            4, 5 -> {
                roomItem?.let { room ->
                    json?.addProperty(
                            Constants.Key.sdkConstants.id,
                            privateMessage?.roomId ?: room.id
                    )
                    json?.addProperty(
                            Constants.Key.sdkConstants.creatorIdKey(),
                            room.getCreatorId()
                    )
                    json?.addProperty(
                            Constants.Key.sdkConstants.creatorTypeKey(),
                            room.creatorType
                    )
                }
                json?.addProperty(
                        Constants.Key.sdkConstants.type,
                        Constants.Key.sdkConstants.popType()
                )
            }
            else -> {
                // Any variant other than 0 to 5 lands here, including negative numbers. It behaves
                // like variant 3 but writes no status and sends popType().
                roomItem?.let { room ->
                    json?.addProperty(
                            Constants.Key.sdkConstants.id,
                            privateMessage?.roomId ?: room.id
                    )
                    json?.addProperty(
                            Constants.Key.sdkConstants.creatorIdKey(),
                            room.creator?.id
                    )
                    json?.addProperty(
                            Constants.Key.sdkConstants.creatorTypeKey(),
                            room.creator?.creatorType
                    )
                }
                json?.addProperty(
                        Constants.Key.sdkConstants.type,
                        Constants.Key.sdkConstants.popType()
                )
            }
        }

    }
}
