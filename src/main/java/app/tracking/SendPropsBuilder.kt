package app.tracking

import app.iap.AnalyticsLambda
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.SendProps
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.elrivan.bstage.sdk.core.ui.model.FirestoreData
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.google.gson.JsonObject
import java.util.Locale

/**
 * Two constructors share one set of fields that invoke reinterprets by casting. Variant 0 fills a
 * SendProps with the screen id, bid and user, plus a value built by AnalyticsLambda. Variant 1
 * adds room-change properties to a JsonObject. The type each field holds depends on which
 * constructor ran.
 */
class SendPropsBuilder : Function1<Any?, Unit> {
    /**
     * The SendProps constructor sets this to 0 and the string constructor sets it to 1; any value
     * other than 0 goes to the JsonObject branch.
     */
    private val variant: Int
    // Stage info for the SendProps variant, room name for the JsonObject variant
    private val stageInfoOrName: Any?
    private val isVertical: Boolean
    // Firestore data for the SendProps variant, room mode for the JsonObject variant
    private val firestoreDataOrMode: Any?
    // Event type for the SendProps variant, room id for the JsonObject variant
    private val typeOrId: String?
    // Room info for the SendProps variant, filter for the JsonObject variant
    private val roomInfoOrFilter: Any?

    constructor(
        webStageInfo: WebStageInfo?,
        isVertical: Boolean,
        firestoreData: FirestoreData?,
        type: String?,
        roomInfo : CircleRoomInfoResponseData?
    ) {
        variant = 0
        stageInfoOrName = webStageInfo
        this.isVertical = isVertical
        firestoreDataOrMode = firestoreData
        typeOrId = type
        roomInfoOrFilter = roomInfo
    }

    constructor(
        id: String?,
        name: String?,
        mode: String?,
        filter: String?,
        isVertical: Boolean
    ) {
        variant = 1
        typeOrId = id
        stageInfoOrName = name
        firestoreDataOrMode = mode
        roomInfoOrFilter = filter
        this.isVertical = isVertical
    }

    /**
     * Input of another non-null type throws ClassCastException. With null input variant 0 does
     * nothing, while variant 1 still checks mode below.
     */
    override fun invoke(input: Any?) {
        when (variant) {
            0 -> {
                val webStageInfo = stageInfoOrName as WebStageInfo?
                val firestoreData = firestoreDataOrMode as FirestoreData?
                val roomInfo = roomInfoOrFilter as CircleRoomInfoResponseData?
                val sendProps = input as SendProps?
                sendProps?.apply {
                    setScreenId(Constants.Key.sdkConstants.popEnterEvent01())
                    // A missing stage info or bid becomes an empty string. User id and type are
                    // set only when a user is present, and a null field becomes an empty string.
                    setBid(webStageInfo?.stageInfo?.bid ?: "")
                    webStageInfo?.user?.let {
                        setUserId(it.id ?: "")
                        setUserType(it.type ?: "")
                    }
                    // The value is filled by an AnalyticsLambda with variant 1, given the vertical
                    // flag, the Firestore data, the event type and the room info.
                    addValue { AnalyticsLambda(isVertical,firestoreData,typeOrId,roomInfo,1)(it) }
                }
            }
            else -> {
                val name = stageInfoOrName as String?
                val mode = firestoreDataOrMode as String?
                val filter = roomInfoOrFilter as String?
                val event = input as JsonObject?
                event?.addProperty(Constants.Key.sdkConstants.id, typeOrId)
                event?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.popType())
                event?.addProperty(Constants.Key.sdkConstants.name, name)
                event?.addProperty(Constants.Key.sdkConstants.timezoneKey(), Extension.sdkExtension.getGmtOffset())
                event?.addProperty(Constants.Key.sdkConstants.roomChgTimeKey(), System.currentTimeMillis())
                // The mode is upper-cased with Locale.ROOT, so "live" becomes "LIVE"; with a
                // non-null event, a null mode throws here.
                event?.addProperty(Constants.Key.sdkConstants.roomChgTypeKey(), mode!!.uppercase(Locale.ROOT))
                if (!filter.isNullOrEmpty()) {
                    event?.addProperty(Constants.Key.sdkConstants.filter, filter)
                }
                // This check runs outside any safe call, so a null mode throws even when the event
                // is null. The orientation is added only for LIVE: mode "live" adds it and "chat"
                // does not.
                if (mode!!.uppercase(Locale.ROOT) == "LIVE") {
                    // isVertical true writes the horizontal orientation value and false writes the
                    // vertical one, the same mapping as in RoomJsonBuilder.
                    event?.addProperty(Constants.Key.sdkConstants.modeKey(), if (isVertical) Constants.Key.sdkConstants.horizontalOrientation() else Constants.Key.sdkConstants.verticalOrientation())
                }
            }
        }
    }
}
