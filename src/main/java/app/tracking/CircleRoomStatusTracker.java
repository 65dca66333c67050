/*
 * Kotlin callback that writes a circle room's status entry into a JsonObject. When room data
 * exists it writes the room id and creator fields, then adds the numeric status, the circle-room
 * type, and a mode value chosen by the quick flag.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CircleRoomStatusTracker implements Function1 {
    public final CircleRoomInfoResponseData data;
    public final int status;
    public final boolean quick;

    public CircleRoomStatusTracker(int status, CircleRoomInfoResponseData data, boolean quick) {
        this.data = data;
        this.status = status;
        this.quick = quick;
    }

    @Override
    public final Object invoke(Object arg) {
        JsonObject it = (JsonObject) arg;
        CircleRoomInfoResponseData data = this.data;
        // Without room data, the id and creator keys are left out, and only status, type and mode
        // are written.
        if (data != null) {
            if (it != null) {
                it.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), data.getId());
            }
            if (it != null) {
                it.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorId(), data.getCreatorId());
            }
            if (it != null) {
                it.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorType(), data.getCreatorType());
            }
        }
        if (it != null) {
            // The status is stored as the number passed to the constructor, with no range check.
            it.addProperty(Constants.Key.INSTANCE.sdkConstants.getStatus(), this.status);
        }
        if (it != null) {
            it.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getCircleRoom());
        }
        if (it != null) {
            Constants.Key key = Constants.Key.INSTANCE;
            // quick set to true writes the constants' quick-mode value, and false writes the
            // standard-mode value.
            it.addProperty(key.sdkConstants.getMode(), this.quick ? key.sdkConstants.getQuickMode() : key.sdkConstants.getStandardMode());
        }
        return Unit.INSTANCE;
    }
}
