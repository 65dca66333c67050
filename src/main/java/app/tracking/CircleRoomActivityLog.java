/*
 * Kotlin callback that writes a circle room's activity entry into a JsonObject. The entry holds a
 * nested target object with the room id and the circle-room type, plus a status array serialized
 * from the stored list with the manager's Gson.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.ActivityLogManager;
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CircleRoomActivityLog implements Function1 {
    // Both modes log the same payload
    public final int mode;
    public final CircleRoomInfoResponseData data;
    public final ActivityLogManager manager;
    public final ArrayList list;

    public CircleRoomActivityLog(CircleRoomInfoResponseData data, ActivityLogManager manager, ArrayList list, int mode) {
        this.mode = mode;
        this.data = data;
        this.manager = manager;
        this.list = list;
    }

    @Override
    public final Object invoke(Object arg) {
        JsonObject it = (JsonObject) arg;
        // The target object is built even when there is no room data, and it then carries only the
        // type.
        JsonObject room = new JsonObject();
        CircleRoomInfoResponseData data = this.data;
        if (data != null) {
            room.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), data.getId());
        }
        room.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getCircleRoom());
        if (it != null) {
            it.add(Constants.Key.INSTANCE.sdkConstants.getTarget(), room);
        }
        // If serializing fails or the list does not become a JSON array (a null list turns into
        // JsonNull, for example), the exception is swallowed. The entry then keeps its target but
        // has no status.
        try {
            if (it != null) {
                it.add(Constants.Key.INSTANCE.sdkConstants.getStatus(), this.manager.gson.toJsonTree(this.list).getAsJsonArray());
            }
        } catch (Exception e) { }
        return Unit.INSTANCE;
    }
}
