/*
 * Writes the details of one room-info response into a Gson event object supplied by the caller,
 * and an integer mode selects which set of fields is written. The class is a Kotlin function type
 * on JsonObject?, so a caller runs it as `filler(json)`. It changes that object in place and keeps
 * no state except its two constructor values. Every branch writes the type key from popType. The
 * branches differ in two ways: whether room fields become JSON null or are left out when roomInfo
 * is null, and which extra fields they add (a timestamp, a timezone, the device language, the
 * title, or a nested previous object). A null event object receives nothing.
 */
package app.tracking

import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.google.gson.JsonObject
import java.util.Locale

/** Fills tracking event data with the room info; the fields written depend on [mode]. */
class RoomInfoFieldFiller(
        private val roomInfo: CircleRoomInfoResponseData?,
        private val mode: Int
): Function1<JsonObject?, Unit>{

    /**
     * Only the first matching branch runs. addProperty and add replace any member that already has
     * the same key, so calling this on an event that is already filled overwrites those fields.
     */
    override fun invoke(eventDataJson: JsonObject?) {
        // Modes 0, 1, 3 and 17 write the same fields. When roomInfo is null the three room values
        // are null, and Gson stores them as JsonNull, so the keys are still present: a null room
        // in mode 0 gives id, creatorId and creatorType all set to null, plus type.
        if (mode == 0) {
            eventDataJson?.addProperty(Constants.Key.sdkConstants.id, roomInfo?.id)
            eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), roomInfo?.creatorId)
            eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), roomInfo?.creatorType)
            // type is the same popType value whatever the room is.
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
        } else  if (mode == 1) {
            eventDataJson?.addProperty(Constants.Key.sdkConstants.id, roomInfo?.id)
            eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), roomInfo?.creatorId)
            eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), roomInfo?.creatorType)
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
        } else if (mode == 2) {
            // Mode 2 writes the same four room and type fields as mode 0, with null handled the
            // same way, and adds a timezone and an enter time. Its insertion order differs, and
            // JsonObject keeps insertion order for new keys.
            eventDataJson?.addProperty(Constants.Key.sdkConstants.id, roomInfo?.id)
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
            eventDataJson?.addProperty(Constants.Key.sdkConstants.timezoneKey(), Extension.instance.getGmtOffset())
            // The enter time is wall-clock epoch milliseconds read when invoke runs, not when the
            // filler is built. Building the filler at t and invoking it 500 ms later records
            // t+500.
            eventDataJson?.addProperty(Constants.Key.sdkConstants.popEnterTimeKey(), System.currentTimeMillis())
            eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), roomInfo?.creatorId)
            eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), roomInfo?.creatorType)
        } else if (mode == 3) {
            eventDataJson?.addProperty(Constants.Key.sdkConstants.id, roomInfo?.id)
            eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), roomInfo?.creatorId)
            eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), roomInfo?.creatorType)
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
        } else if (mode == 4) {
            // Here, and in modes 6, 8 and 10 to 15, the room fields sit inside run. A null
            // roomInfo therefore leaves those keys out instead of writing null, and the event gets
            // only type. Inside run, id, creatorId and creatorType are properties of roomInfo.
            roomInfo?.run {
                eventDataJson?.addProperty(Constants.Key.sdkConstants.id, id)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), creatorId)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), creatorType)
            }
            // This is outside run, so type is written even when there is no room.
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
        } else if (mode == 5) {
            roomInfo?.run {
                eventDataJson?.addProperty(Constants.Key.sdkConstants.id, id)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), creatorId)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), creatorType)
                // Here status is the uppercased device language, written only when roomInfo is
                // non-null. Mode 16 writes it regardless.
                eventDataJson?.addProperty(Constants.Key.sdkConstants.status, Extension.instance.getLanguage().uppercase(Locale.ROOT))
            }
            // With a null room, mode 5 writes only this key; neither the room fields nor status
            // are written.
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
        } else if (mode == 6) {
            // Same layout as mode 4.
            roomInfo?.run {
                eventDataJson?.addProperty(Constants.Key.sdkConstants.id, id)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), creatorId)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), creatorType)
            }
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
        } else if (mode == 7) {
            // Modes 7 and 9 put the room into a new nested object stored under previousKey, so
            // eventDataJson itself gains only that one member and no creator fields. The nested
            // object is built even when eventDataJson is null, and is then dropped.
            val previousObj = JsonObject()
            // Only id is copied, and only when roomInfo exists, so a null room leaves the nested
            // object holding just type.
            roomInfo?.run {
                previousObj.addProperty(
                    Constants.Key.sdkConstants.id,
                    id
                )
            }
            previousObj?.addProperty(
                Constants.Key.sdkConstants.type,
                Constants.Key.sdkConstants.popType()
            )
            // Each call creates its own nested object, and it replaces any previous member already
            // in the event.
            eventDataJson?.add(Constants.Key.sdkConstants.previousKey(), previousObj)
        } else if (mode == 8) {
            // Same layout as mode 4.
            roomInfo?.run {
                eventDataJson?.addProperty(Constants.Key.sdkConstants.id, id)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), creatorId)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), creatorType)
            }
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
        } else if (mode == 9) {
            // Same nested layout as mode 7.
            val previousObj = JsonObject()
            roomInfo?.run {
                previousObj.addProperty(
                    Constants.Key.sdkConstants.id,
                    id
                )
            }
            previousObj?.addProperty(
                Constants.Key.sdkConstants.type,
                Constants.Key.sdkConstants.popType()
            )
            eventDataJson?.add(Constants.Key.sdkConstants.previousKey(), previousObj)
        } else if (mode == 10) {
            // Same layout as mode 4; modes 11 to 15 below repeat it too.
            roomInfo?.run {
                eventDataJson?.addProperty(Constants.Key.sdkConstants.id, id)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), creatorId)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), creatorType)
            }
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
        } else if (mode == 11) {
            roomInfo?.run {
                eventDataJson?.addProperty(Constants.Key.sdkConstants.id, id)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), creatorId)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), creatorType)
            }
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
        } else if (mode == 12) {
            roomInfo?.run {
                eventDataJson?.addProperty(Constants.Key.sdkConstants.id, id)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), creatorId)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), creatorType)
            }
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
        } else if (mode == 13) {
            roomInfo?.run {
                eventDataJson?.addProperty(Constants.Key.sdkConstants.id, id)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), creatorId)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), creatorType)
            }
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
        } else if (mode == 14) {
            roomInfo?.run {
                eventDataJson?.addProperty(Constants.Key.sdkConstants.id, id)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), creatorId)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), creatorType)
            }
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
        } else if (mode == 15) {
            roomInfo?.run {
                eventDataJson?.addProperty(Constants.Key.sdkConstants.id, id)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), creatorId)
                eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), creatorType)
            }
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
        } else if (mode == 16) {
            // Mode 16 uses the mode 0 layout, so null room values are written as JSON null, and
            // then adds status.
            eventDataJson?.addProperty(Constants.Key.sdkConstants.id, roomInfo?.id)
            eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), roomInfo?.creatorId)
            eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), roomInfo?.creatorType)
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
            // Unlike mode 5, this is written even when roomInfo is null. getLanguage is called
            // only when eventDataJson is non-null.
            eventDataJson?.addProperty(Constants.Key.sdkConstants.status, Extension.instance.getLanguage().uppercase(Locale.ROOT))
        } else if (mode == 17) {
            // Identical to mode 0.
            eventDataJson?.addProperty(Constants.Key.sdkConstants.id, roomInfo?.id)
            eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), roomInfo?.creatorId)
            eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), roomInfo?.creatorType)
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
        } else {
            // Every mode not matched above lands here, including negatives and values above 17. It
            // writes the mode 0 layout plus name.
            eventDataJson?.addProperty(Constants.Key.sdkConstants.id, roomInfo?.id)
            eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), roomInfo?.creatorId)
            eventDataJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), roomInfo?.creatorType)
            eventDataJson?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
            // name is taken from the room's title. A null room gives a null name, just as it does
            // for the other room fields in this branch.
            eventDataJson?.addProperty(Constants.Key.sdkConstants.name, roomInfo?.title)
        }
    }
}
