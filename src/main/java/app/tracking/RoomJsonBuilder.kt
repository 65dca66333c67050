/*
 * Adds room-related properties to a Gson JsonObject event, and type selects which set is added.
 * The secondary constructors differ only in argument order: room info first gives type 3, and
 * filter first gives type 0. Types 1 and 2 can only be reached through the primary constructor.
 * Each write uses a safe call, so with a null event nothing is added and the call arguments are
 * never evaluated.
 */
package app.tracking

import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.google.gson.JsonObject
import java.util.Locale

class RoomJsonBuilder(
    private val filter : String?,
    private val isVertical : Boolean,
    private val roomInfoResponseData: CircleRoomInfoResponseData?,
    private val type : Int
) : Function1<JsonObject?, Unit> {

    /**
     * Type 3 has no case of its own, so it runs the else branch.
     */
    constructor(
        roomInfoResponseData: CircleRoomInfoResponseData?,
        filter: String?,
        isVertical: Boolean
    ) : this(filter, isVertical, roomInfoResponseData, 3)

    constructor(
        filter: String?,
        roomInfoResponseData: CircleRoomInfoResponseData?,
        isVertical: Boolean
    ) : this(filter, isVertical, roomInfoResponseData, 0)

    override fun invoke(event: JsonObject?) {
        when (type) {
            // Writes the filter as the status; a null filter is stored as JSON null. The room
            // fields follow only when room info is present, with mode CHAT when vertical and LIVE
            // otherwise.
            0 -> {
                event?.addProperty(Constants.Key.sdkConstants.status, filter)
                roomInfoResponseData?.let {
                    event?.addProperty(Constants.Key.sdkConstants.id, it.id)
                    event?.addProperty(Constants.Key.sdkConstants.creatorId(), it.creatorId)
                    event?.addProperty(Constants.Key.sdkConstants.creatorType(), it.creatorType)
                    event?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
                    event?.addProperty(Constants.Key.sdkConstants.name, it.title)
                    event?.addProperty(Constants.Key.sdkConstants.popModeKey(), if (isVertical) "CHAT" else "LIVE")
                }
            }
            // Types 1 and 2 write identical properties: the filter only when it is non-empty, and
            // the horizontal orientation when isVertical is true, the vertical one otherwise.
            1 -> {
                event?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
                if(!filter.isNullOrEmpty()) {
                    event?.addProperty(Constants.Key.sdkConstants.filter, filter)
                }
                event?.addProperty(Constants.Key.sdkConstants.modeKey(), if (isVertical) Constants.Key.sdkConstants.horizontalOrientation() else Constants.Key.sdkConstants.verticalOrientation())
                roomInfoResponseData?.let {
                    event?.addProperty(Constants.Key.sdkConstants.id, it.id)
                    event?.addProperty(Constants.Key.sdkConstants.creatorId(), it.creatorId)
                    event?.addProperty(Constants.Key.sdkConstants.creatorType(), it.creatorType)
                }
            }
            2 -> {
                event?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
                if(!filter.isNullOrEmpty()) {
                    event?.addProperty(Constants.Key.sdkConstants.filter, filter)
                }
                event?.addProperty(Constants.Key.sdkConstants.modeKey(), if (isVertical) Constants.Key.sdkConstants.horizontalOrientation() else Constants.Key.sdkConstants.verticalOrientation())
                roomInfoResponseData?.let {
                    event?.addProperty(Constants.Key.sdkConstants.id, it.id)
                    event?.addProperty(Constants.Key.sdkConstants.creatorId(), it.creatorId)
                    event?.addProperty(Constants.Key.sdkConstants.creatorType(), it.creatorType)
                }
            }
            else ->{
                // With a non-null event, null room info throws NullPointerException here before
                // any property is written.
                event?.addProperty(Constants.Key.sdkConstants.id, roomInfoResponseData!!.id)
                event?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
                // The GMT offset comes from the shared extension, so it reflects the device at the
                // time of the call.
                event?.addProperty(Constants.Key.sdkConstants.timezoneKey(), Extension.sdkExtension.getGmtOffset())
                // The change time is wall-clock milliseconds since the epoch.
                event?.addProperty(Constants.Key.sdkConstants.popModeChgTimeKey(), System.currentTimeMillis())
                // The filter is upper-cased with Locale.ROOT, so "chat" becomes "CHAT". A null
                // filter throws here, after id, type and timezone have already been added.
                event?.addProperty(Constants.Key.sdkConstants.popModeChgTypeKey(), filter!!.uppercase(Locale.ROOT))
                // These safe calls never see null room info, because the id step above has already
                // required it.
                event?.addProperty(Constants.Key.sdkConstants.creatorId(), roomInfoResponseData?.creatorId)
                event?.addProperty(Constants.Key.sdkConstants.creatorType(), roomInfoResponseData?.creatorType)
                event?.addProperty(Constants.Key.sdkConstants.modeKey(), if (isVertical) Constants.Key.sdkConstants.horizontalOrientation() else Constants.Key.sdkConstants.verticalOrientation())
            }
        }
    }
}
