/*
 * Writes room properties from a CircleRoomInfoResponseData and one string into a Gson JsonObject
 * given as the function argument, returning Unit. The mode, fixed at construction, picks one of
 * four layouts: a colour-and-room layout, a status layout, an end-of-session layout with timezone
 * and time, and a nested layout that moves the room into a child object. Writes to the argument
 * are skipped when it is null. Room fields are skipped or written as null when the room info is
 * null.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.common.Extension;
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CircleRoomInfoJsonFiller implements Function1 {
    // Selects which set of room properties is written into the JSON object
    public final int mode;
    /**
     * May be null; each branch checks it before reading room fields.
     */
    public final CircleRoomInfoResponseData roomInfo;
    /**
     * Its role depends on the mode: a colour value in mode 0, a status in modes 1, 3 and 5, an end
     * type in mode 2, and the outer id in modes 4 and 6 and any mode not listed.
     */
    public final String status;

    /**
     * Takes the room info first and sets the same fields as the constructor below, which takes the
     * string first. Because the two types differ, swapping the arguments does not compile.
     */
    public CircleRoomInfoJsonFiller(CircleRoomInfoResponseData circleRoomInfoResponseData, String str, int n) {
        this.mode = n;
        this.roomInfo = circleRoomInfoResponseData;
        this.status = str;
    }

    public CircleRoomInfoJsonFiller(String str, CircleRoomInfoResponseData circleRoomInfoResponseData, int n) {
        this.mode = n;
        this.status = str;
        this.roomInfo = circleRoomInfoResponseData;
    }

    @Override
    public final Object invoke(Object object) {
        // Modes 4 and 6 and any value not listed share the nested layout. Modes 1, 3 and 5 share
        // the status layout. Mode 0 falls through its empty case to the code after the switch.
        switch (this.mode) {
            default: {
                JsonObject jsonObject = (JsonObject)object;
                // The child object is built even when the argument is null; in that case nothing
                // attaches it.
                JsonObject jsonObject2 = new JsonObject();
                CircleRoomInfoResponseData circleRoomInfoResponseData = this.roomInfo;
                if (circleRoomInfoResponseData != null) {
                    // The child holds the room id under the id key, while the outer object reuses
                    // that same key for the status string below.
                    jsonObject2.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), circleRoomInfoResponseData.getId());
                }
                jsonObject2.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.popType());
                if (jsonObject != null) {
                    // Example: room id R and string S give the outer object {previous key: {id
                    // key: R, type key: pop type}, id key: S, type key: sticker type}.
                    jsonObject.add(Constants.Key.INSTANCE.sdkConstants.previousKey(), jsonObject2);
                }
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), this.status);
                }
                if (jsonObject != null) {
                    // The outer type comes from stickerType(), while the child's type comes from
                    // popType().
                    jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.stickerType());
                }
                return Unit.INSTANCE;
            }
            // Same writes as the default branch.
            case 6: {
                JsonObject jsonObject = (JsonObject)object;
                JsonObject jsonObject3 = new JsonObject();
                CircleRoomInfoResponseData circleRoomInfoResponseData = this.roomInfo;
                if (circleRoomInfoResponseData != null) {
                    jsonObject3.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), circleRoomInfoResponseData.getId());
                }
                jsonObject3.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.popType());
                if (jsonObject != null) {
                    jsonObject.add(Constants.Key.INSTANCE.sdkConstants.previousKey(), jsonObject3);
                }
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), this.status);
                }
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.stickerType());
                }
                return Unit.INSTANCE;
            }
            // Status layout. The room id and creator id and type are added only when room info
            // exists. The status and pop type are added even without it.
            case 5: {
                JsonObject jsonObject = (JsonObject)object;
                CircleRoomInfoResponseData circleRoomInfoResponseData = this.roomInfo;
                if (circleRoomInfoResponseData != null) {
                    if (jsonObject != null) {
                        jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), circleRoomInfoResponseData.getId());
                    }
                    if (jsonObject != null) {
                        jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorIdKey(), circleRoomInfoResponseData.getCreatorId());
                    }
                    if (jsonObject != null) {
                        jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorTypeKey(), circleRoomInfoResponseData.getCreatorType());
                    }
                }
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.getStatus(), this.status);
                }
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.popType());
                }
                return Unit.INSTANCE;
            }
            // Same writes as the default branch.
            case 4: {
                JsonObject jsonObject = (JsonObject)object;
                JsonObject jsonObject4 = new JsonObject();
                CircleRoomInfoResponseData circleRoomInfoResponseData = this.roomInfo;
                if (circleRoomInfoResponseData != null) {
                    jsonObject4.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), circleRoomInfoResponseData.getId());
                }
                jsonObject4.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.popType());
                if (jsonObject != null) {
                    jsonObject.add(Constants.Key.INSTANCE.sdkConstants.previousKey(), jsonObject4);
                }
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), this.status);
                }
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.stickerType());
                }
                return Unit.INSTANCE;
            }
            // Same writes as mode 5.
            case 3: {
                JsonObject jsonObject = (JsonObject)object;
                CircleRoomInfoResponseData circleRoomInfoResponseData = this.roomInfo;
                if (circleRoomInfoResponseData != null) {
                    if (jsonObject != null) {
                        jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), circleRoomInfoResponseData.getId());
                    }
                    if (jsonObject != null) {
                        jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorIdKey(), circleRoomInfoResponseData.getCreatorId());
                    }
                    if (jsonObject != null) {
                        jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorTypeKey(), circleRoomInfoResponseData.getCreatorType());
                    }
                }
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.getStatus(), this.status);
                }
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.popType());
                }
                return Unit.INSTANCE;
            }
            // End-of-session layout. It writes the timezone from the Extension delegate's GMT
            // offset and the end time from System.currentTimeMillis, in milliseconds since the
            // epoch at call time rather than construction time. It also writes the end type from
            // the string and the pop type.
            case 2: {
                JsonObject jsonObject = (JsonObject)object;
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.timezoneKey(), Extension.INSTANCE.getDelegate().getGmtOffset());
                }
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.popEndTimeKey(), System.currentTimeMillis());
                }
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.popEndTypeKey(), this.status);
                }
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.popType());
                }
                CircleRoomInfoResponseData circleRoomInfoResponseData = this.roomInfo;
                // The room id is added only when room info exists, but the creator keys below are
                // added whenever the argument is present.
                if (jsonObject != null && circleRoomInfoResponseData != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), circleRoomInfoResponseData.getId());
                }
                if (jsonObject != null) {
                    CircleRoomInfoResponseData circleRoomInfoResponseData2 = circleRoomInfoResponseData;
                    // With no room info the value is null. Gson's addProperty stores a null String
                    // as JsonNull, so the creator key still appears in the output.
                    String string = circleRoomInfoResponseData2 != null ? circleRoomInfoResponseData2.getCreatorId() : null;
                    jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorIdKey(), string);
                }
                if (jsonObject != null) {
                    CircleRoomInfoResponseData circleRoomInfoResponseData2 = circleRoomInfoResponseData;
                    String string = circleRoomInfoResponseData2 != null ? circleRoomInfoResponseData2.getCreatorType() : null;
                    jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorTypeKey(), string);
                }
                return Unit.INSTANCE;
            }
            // Same writes as mode 5.
            case 1: {
                JsonObject jsonObject = (JsonObject)object;
                CircleRoomInfoResponseData circleRoomInfoResponseData = this.roomInfo;
                if (circleRoomInfoResponseData != null) {
                    if (jsonObject != null) {
                        jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), circleRoomInfoResponseData.getId());
                    }
                    if (jsonObject != null) {
                        jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorIdKey(), circleRoomInfoResponseData.getCreatorId());
                    }
                    if (jsonObject != null) {
                        jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorTypeKey(), circleRoomInfoResponseData.getCreatorType());
                    }
                }
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.getStatus(), this.status);
                }
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.popType());
                }
                return Unit.INSTANCE;
            }
            case 0: 
        }
        // Mode 0 layout. The string goes under the colour key first, even when the room info is
        // null.
        JsonObject jsonObject = (JsonObject)object;
        if (jsonObject != null) {
            jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.popColorKey(), this.status);
        }
        CircleRoomInfoResponseData circleRoomInfoResponseData = this.roomInfo;
        // Without room info only the colour key is written. With it, the room id, creator id and
        // type, pop type, and the room title under the name key follow.
        if (circleRoomInfoResponseData != null) {
            if (jsonObject != null) {
                jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), circleRoomInfoResponseData.getId());
            }
            if (jsonObject != null) {
                jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorIdKey(), circleRoomInfoResponseData.getCreatorId());
            }
            if (jsonObject != null) {
                jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorTypeKey(), circleRoomInfoResponseData.getCreatorType());
            }
            if (jsonObject != null) {
                jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.popType());
            }
            if (jsonObject != null) {
                jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.getName(), circleRoomInfoResponseData.getTitle());
            }
        }
        return Unit.INSTANCE;
    }
}
