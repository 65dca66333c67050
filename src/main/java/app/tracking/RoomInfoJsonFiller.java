/*
 * Adds six properties to a Gson JsonObject. The room id, creator id and creator type come from
 * roomData, the type is a fixed button constant, and the source and message id are the values
 * supplied at construction. invoke casts its argument to JsonObject and skips every write when
 * that argument is null.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RoomInfoJsonFiller implements Function1 {
    /**
     * Stored and switched on in invoke, but case 0 and the default case perform identical writes,
     * so every value yields the same properties.
     */
    public final int branch;
    /**
     * May be null. The three room properties are then still added, each with a null value, which
     * Gson stores as JSON null.
     */
    public final CircleRoomInfoResponseData roomData;
    public final String sourceValue;
    public final String messageId;

    public RoomInfoJsonFiller(CircleRoomInfoResponseData roomData, String sourceValue, String messageId, int i) {
        this.branch = i;
        this.roomData = roomData;
        this.sourceValue = sourceValue;
        this.messageId = messageId;
    }

    @Override
    public final Object invoke(Object obj) {
        JsonObject roomObj;
        CircleRoomInfoResponseData roomData = this.roomData;
        switch (this.branch) {
            case 0:
                // A null argument passes the cast and makes every write below a no-op; an argument
                // of another type throws ClassCastException.
                roomObj = (JsonObject) obj;
                if (roomObj != null) {
                    roomObj.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), roomData != null ? roomData.getId() : null);
                }
                if (roomObj != null) {
                    roomObj.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorId(), roomData != null ? roomData.getCreatorId() : null);
                }
                if (roomObj != null) {
                    roomObj.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorType(), roomData != null ? roomData.getCreatorType() : null);
                }
                if (roomObj != null) {
                    // The type property always holds the button-type constant, independent of the
                    // room.
                    roomObj.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.buttonType());
                }
                if (roomObj != null) {
                    // sourceValue and messageId are written as given, with null becoming JSON
                    // null. addProperty replaces any property already stored under the same key.
                    roomObj.addProperty(Constants.Key.INSTANCE.sdkConstants.getSource(), this.sourceValue);
                }
                if (roomObj != null) {
                    roomObj.addProperty(Constants.Key.INSTANCE.sdkConstants.getMessageId(), this.messageId);
                }
                return Unit.INSTANCE;
            default:
                roomObj = (JsonObject) obj;
                if (roomObj != null) {
                    roomObj.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), roomData != null ? roomData.getId() : null);
                }
                if (roomObj != null) {
                    roomObj.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorId(), roomData != null ? roomData.getCreatorId() : null);
                }
                if (roomObj != null) {
                    roomObj.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorType(), roomData != null ? roomData.getCreatorType() : null);
                }
                if (roomObj != null) {
                    roomObj.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.buttonType());
                }
                if (roomObj != null) {
                    roomObj.addProperty(Constants.Key.INSTANCE.sdkConstants.getSource(), this.sourceValue);
                }
                if (roomObj != null) {
                    roomObj.addProperty(Constants.Key.INSTANCE.sdkConstants.getMessageId(), this.messageId);
                }
                return Unit.INSTANCE;
        }
    }
}
