/*
 * Writes the identity of one room plus a chat-or-live indicator into a Gson event object supplied
 * by the caller, and an integer mode selects the field layout. Like RoomInfoFieldFiller, it is a
 * function type on JsonObject?, changes that object in place, and keeps only its three constructor
 * values. Room fields always sit inside roomInfo?.run, so a null room leaves them out rather than
 * writing nulls. type is always written: as popType for modes 0 to 5, 7 and 8, and as circleType
 * for mode 6 and for any other value. isChat chooses between CHAT and LIVE text, between
 * horizontal and vertical mode values, or, in mode 4, whether the device language is written.
 */
package app.tracking

import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.google.gson.JsonObject
import java.util.Locale

/** Fills tracking event data with the room info and its chat/live state; the fields written depend on [mode]. */
class RoomInfoStatusFiller(
    private val mode: Int,
    private val roomInfo: CircleRoomInfoResponseData?,
    private val isChat: Boolean
): Function1<JsonObject?, Unit>{

    /**
     * The first matching branch wins, and any mode outside 0 to 8 falls to the final else.
     */
    override fun invoke(eventDataJson: JsonObject?) {
        // Modes 0, 2 and 5 write the same fields. status is CHAT when isChat is true and LIVE
        // otherwise, and it is written only when roomInfo exists: a null room with isChat true
        // gives just type.
        if (mode == 0) {
            roomInfo?.run {
                eventDataJson?.addProperty(Constants.Key.sdkConstants.id, id)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), creatorId)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), creatorType)
                // In these modes status holds CHAT or LIVE, while mode 4 puts the device language
                // under the same key, so the kind of value in status depends on the mode.
                eventDataJson?.addProperty(Constants.Key.sdkConstants.status, if (isChat) "CHAT" else "LIVE")
            }
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
        } else  if (mode == 1) {
            // Modes 1, 3, 7 and 8 write the same fields: the room fields when present, then type
            // and a mode value.
            roomInfo?.run {
                eventDataJson?.addProperty(Constants.Key.sdkConstants.id, id)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), creatorId)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), creatorType)
            }
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
            // This is outside run, so the mode value is written even without a room. isChat true
            // gives the horizontal orientation value and false gives the vertical one, so a null
            // room with isChat false yields type plus vertical.
            eventDataJson?.addProperty(
                Constants.Key.sdkConstants.modeKey(),
                if (isChat) {
                    Constants.Key.sdkConstants.horizontalOrientation()
                } else {
                    Constants.Key.sdkConstants.verticalOrientation()
                }
            )
        } else if (mode == 2) {
            // Same as mode 0.
            roomInfo?.run {
                eventDataJson?.addProperty(Constants.Key.sdkConstants.id, id)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), creatorId)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), creatorType)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.status, if(isChat) "CHAT" else "LIVE")
            }
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
        } else if (mode == 3) {
            // Same as mode 1.
            roomInfo?.run {
                eventDataJson?.addProperty(Constants.Key.sdkConstants.id, id)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), creatorId)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), creatorType)
            }
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
            eventDataJson?.addProperty(
                Constants.Key.sdkConstants.modeKey(),
                if (isChat) {
                    Constants.Key.sdkConstants.horizontalOrientation()
                } else {
                    Constants.Key.sdkConstants.verticalOrientation()
                }
            )
        } else if (mode == 4) {
            roomInfo?.run {
                eventDataJson?.addProperty(Constants.Key.sdkConstants.id, id)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), creatorId)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), creatorType)
                // When isChat is false, mode 4 writes no status key at all.
                if(isChat) {
                    // Locale.ROOT keeps the uppercasing the same on every device locale; under a
                    // Turkish locale, for example, "i" would become a dotted capital. Because of
                    // the safe call, getLanguage is called only when eventDataJson is non-null.
                    eventDataJson?.addProperty(Constants.Key.sdkConstants.status, Extension.instance.getLanguage().uppercase(Locale.ROOT))
                }
            }
            // type is written whether or not a room exists.
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
        } else if (mode == 5) {
            // Same as mode 0.
            roomInfo?.run {
                eventDataJson?.addProperty(Constants.Key.sdkConstants.id, id)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), creatorId)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), creatorType)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.status, if(isChat) "CHAT" else "LIVE")
            }
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
        } else if (mode == 6) {
            roomInfo?.run {
                eventDataJson?.addProperty(Constants.Key.sdkConstants.id, id)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), creatorId)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), creatorType)
                // Mode 6 stores CHAT or LIVE under popModeKey instead of status, and only when
                // roomInfo exists.
                eventDataJson?.addProperty(Constants.Key.sdkConstants.popModeKey(), if(isChat) "CHAT" else "LIVE")
            }
            // Mode 6 and the else branch use circleType; every other mode uses popType.
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.circleType())
        } else if (mode == 7) {
            // Same as mode 1.
            roomInfo?.run {
                eventDataJson?.addProperty(Constants.Key.sdkConstants.id, id)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), creatorId)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), creatorType)
            }
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
            eventDataJson?.addProperty(
                Constants.Key.sdkConstants.modeKey(),
                if (isChat) {
                    Constants.Key.sdkConstants.horizontalOrientation()
                } else {
                    Constants.Key.sdkConstants.verticalOrientation()
                }
            )
        } else if (mode == 8) {
            // Same as mode 1.
            roomInfo?.run {
                eventDataJson?.addProperty(Constants.Key.sdkConstants.id, id)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), creatorId)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), creatorType)
            }
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
            eventDataJson?.addProperty(
                Constants.Key.sdkConstants.modeKey(),
                if (isChat) {
                    Constants.Key.sdkConstants.horizontalOrientation()
                } else {
                    Constants.Key.sdkConstants.verticalOrientation()
                }
            )
        } else {
            // Any mode other than 0 to 8, including negatives, writes exactly what mode 6 writes.
            roomInfo?.run {
                eventDataJson?.addProperty(Constants.Key.sdkConstants.id, id)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), creatorId)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), creatorType)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.popModeKey(), if(isChat) "CHAT" else "LIVE")
            }
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.circleType())
        }
    }
}
