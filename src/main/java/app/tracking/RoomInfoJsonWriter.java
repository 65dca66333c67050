/*
 * Writes a live circle room's identifiers into a Gson JsonObject under injected keys, along with
 * the thread room id, a fixed circle type and one flag taken from enabled. Mode 0 reads creator id
 * and type straight off the room item and records enabled as a reply flag of "Y" or "N"; every
 * other mode reads them from the nested creator and records enabled as a close-for-today flag of
 * "on" or "off". Room keys are written only when roomItem is non-null, while type and thread room
 * id are written whenever the object is non-null.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData;
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RoomInfoJsonWriter implements Function1 {
    // Selects which log event this callback fills in
    public final int mode;
    public final LiveCirclesRoomDataItem roomItem;
    public final String threadRoomId;
    /**
     * Mode 0 renders it as "Y" or "N"; other modes as "on" or "off", and only when roomItem is
     * present.
     */
    public final boolean enabled;

    public RoomInfoJsonWriter(LiveCirclesRoomDataItem roomItem, String threadRoomId, boolean enabled, int mode) {
        this.mode = mode;
        this.roomItem = roomItem;
        this.threadRoomId = threadRoomId;
        this.enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // The cast happens before the switch, so a non-JsonObject argument throws
        // ClassCastException; null leaves nothing written and still returns Unit.
        JsonObject jsonObject = (JsonObject) obj;
        switch (this.mode) {
            case 0:
                // Copied to a local so the null check and the reads below see the same reference.
                LiveCirclesRoomDataItem liveCirclesRoomDataItem = this.roomItem;
                if (liveCirclesRoomDataItem != null) {
                    if (jsonObject != null) {
                        jsonObject.addProperty(Constants.Key.INSTANCE.inject.getId(), liveCirclesRoomDataItem.getId());
                    }
                    if (jsonObject != null) {
                        jsonObject.addProperty(Constants.Key.INSTANCE.inject.creatorIdKey(), liveCirclesRoomDataItem.getCreatorId());
                    }
                    if (jsonObject != null) {
                        jsonObject.addProperty(Constants.Key.INSTANCE.inject.creatorTypeKey(), liveCirclesRoomDataItem.getCreatorType());
                    }
                }
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.inject.threadRoomIdKey(), this.threadRoomId);
                }
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.inject.getType(), Constants.Key.INSTANCE.inject.circleType());
                }
                if (jsonObject != null) {
                    // Unlike the flag in other modes, this one is written even when roomItem is
                    // null, because it sits outside the room block.
                    jsonObject.addProperty(Constants.Key.INSTANCE.inject.replyKey(), this.enabled ? "Y" : "N");
                }
                return unit;
            case 1:
                LiveCirclesRoomDataItem liveCirclesRoomDataItem2 = this.roomItem;
                if (liveCirclesRoomDataItem2 != null) {
                    if (jsonObject != null) {
                        jsonObject.addProperty(Constants.Key.INSTANCE.inject.getId(), liveCirclesRoomDataItem2.getId());
                    }
                    if (jsonObject != null) {
                        String key = Constants.Key.INSTANCE.inject.creatorIdKey();
                        // A missing creator is not skipped: Gson's addProperty with a null string
                        // value stores JSON null under the key, so the key still appears.
                        CircleRoomInfoResponseData.Creator creator = liveCirclesRoomDataItem2.getCreator();
                        jsonObject.addProperty(key, creator != null ? creator.getId() : null);
                    }
                    if (jsonObject != null) {
                        String key = Constants.Key.INSTANCE.inject.creatorTypeKey();
                        CircleRoomInfoResponseData.Creator creator = liveCirclesRoomDataItem2.getCreator();
                        jsonObject.addProperty(key, creator != null ? creator.getCreatorType() : null);
                    }
                    if (jsonObject != null) {
                        // Written inside the room block, so with a null roomItem the flag is
                        // omitted entirely; enabled true gives "on".
                        jsonObject.addProperty(Constants.Key.INSTANCE.inject.closeForTodayKey(), this.enabled ? "on" : "off");
                    }
                }
                // Here type is written before the thread room id, the reverse of mode 0; Gson's
                // JsonObject keeps insertion order, so the serialized key order differs between
                // modes.
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.inject.getType(), Constants.Key.INSTANCE.inject.circleType());
                }
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.inject.threadRoomIdKey(), this.threadRoomId);
                }
                return unit;
            // Any mode other than 0 and 1 lands here and produces the same output as mode 1.
            default:
                LiveCirclesRoomDataItem liveCirclesRoomDataItem3 = this.roomItem;
                if (liveCirclesRoomDataItem3 != null) {
                    if (jsonObject != null) {
                        jsonObject.addProperty(Constants.Key.INSTANCE.inject.getId(), liveCirclesRoomDataItem3.getId());
                    }
                    if (jsonObject != null) {
                        String key = Constants.Key.INSTANCE.inject.creatorIdKey();
                        CircleRoomInfoResponseData.Creator creator = liveCirclesRoomDataItem3.getCreator();
                        jsonObject.addProperty(key, creator != null ? creator.getId() : null);
                    }
                    if (jsonObject != null) {
                        String key = Constants.Key.INSTANCE.inject.creatorTypeKey();
                        CircleRoomInfoResponseData.Creator creator = liveCirclesRoomDataItem3.getCreator();
                        jsonObject.addProperty(key, creator != null ? creator.getCreatorType() : null);
                    }
                    if (jsonObject != null) {
                        jsonObject.addProperty(Constants.Key.INSTANCE.inject.closeForTodayKey(), this.enabled ? "on" : "off");
                    }
                }
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.inject.getType(), Constants.Key.INSTANCE.inject.circleType());
                }
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.inject.threadRoomIdKey(), this.threadRoomId);
                }
                return unit;
        }
    }
}
