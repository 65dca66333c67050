/*
 * Builds a room object holding the live circle room's id and the room type value, and stores it
 * under the room key of the JsonObject handed to invoke. It then adds the status list under the
 * status key, turned into a JSON array by the log manager's Gson. The instance works as a Kotlin
 * one-argument function that fills its argument in place and returns Unit.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.ActivityLogManager;
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/* Adds the room of a live circle as a nested object and the serialized status list to a JsonObject. */
public final class RoomLogParamsFiller implements Function1 {

    /**
     * Any value other than 0 reaches the default branch, which runs the same steps as case 0.
     */
    public final int variant;
    public final LiveCirclesRoomDataItem item;
    /**
     * Only its gson field is read. A null manager throws inside the try, so the status key is left
     * out.
     */
    public final ActivityLogManager logManager;
    /**
     * Kept by reference and serialized on each invoke, so an empty list yields an empty array.
     */
    public final ArrayList statusList;

    public RoomLogParamsFiller(LiveCirclesRoomDataItem item, ActivityLogManager logManager, ArrayList statusList, int variant) {
        this.variant = variant;
        this.item = item;
        this.logManager = logManager;
        this.statusList = statusList;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                // An argument that is neither a JsonObject nor null throws ClassCastException
                // here. A null argument skips both writes below.
                JsonObject object = (JsonObject) value;
                ActivityLogManager activityLogManager = this.logManager;
                ArrayList arrayList = this.statusList;
                JsonObject object2 = new JsonObject();
                LiveCirclesRoomDataItem liveCirclesRoomDataItem = this.item;
                if (liveCirclesRoomDataItem != null) {
                    object2.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem.getId());
                }
                object2.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                if (object != null) {
                    // JsonObject.add replaces any member under the same key, so a repeated call
                    // overwrites the earlier room object.
                    object.add(Constants.Key.INSTANCE.sdkConstants.getRoomKey(), object2);
                }
                if (object != null) {
                    // A failed serialization just leaves the status out
                    try {
                        // Gson turns a null list into JsonNull, and its getAsJsonArray throws, so
                        // the key is dropped.
                        object.add(Constants.Key.INSTANCE.sdkConstants.getStatus(), activityLogManager.gson.toJsonTree(arrayList).getAsJsonArray());
                    } catch (Exception e) {
                    }
                }
                return Unit.INSTANCE;
            default:
                JsonObject object3 = (JsonObject) value;
                ActivityLogManager activityLogManager2 = this.logManager;
                ArrayList arrayList2 = this.statusList;
                JsonObject object4 = new JsonObject();
                LiveCirclesRoomDataItem liveCirclesRoomDataItem2 = this.item;
                if (liveCirclesRoomDataItem2 != null) {
                    object4.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem2.getId());
                }
                object4.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                if (object3 != null) {
                    object3.add(Constants.Key.INSTANCE.sdkConstants.getRoomKey(), object4);
                }
                if (object3 != null) {
                    try {
                        object3.add(Constants.Key.INSTANCE.sdkConstants.getStatus(), activityLogManager2.gson.toJsonTree(arrayList2).getAsJsonArray());
                    } catch (Exception e) {
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
