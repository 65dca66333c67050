/*
 * Kotlin callback that fills a JsonObject with the fields of a live circle room item. Mode 1 reads
 * the creator id and type from the item's nested creator and records a read status. Other modes
 * read the creator fields straight off the item and record the source. In both, the quick flag
 * picks the value of the last field, and the live-circle-room type is added even when the item is
 * null.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData;
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CircleRoomItemTracker implements Function1 {
    // 1 logs the read status, every other mode logs the source
    public final int mode;
    public final LiveCirclesRoomDataItem item;
    public final boolean quick;

    public CircleRoomItemTracker(LiveCirclesRoomDataItem item, boolean quick, int mode) {
        this.mode = mode;
        this.item = item;
        this.quick = quick;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument is cast once for both branches; a null argument turns every write into a
        // no-op, and only Unit is returned.
        JsonObject it = (JsonObject) arg;
        switch (mode) {
            case 1: {
                LiveCirclesRoomDataItem liveCirclesRoomDataItem = this.item;
                // With a null item, only the type key below is written.
                if (liveCirclesRoomDataItem != null) {
                    if (it != null) {
                        it.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem.getId());
                    }
                    if (it != null) {
                        String key = Constants.Key.INSTANCE.sdkConstants.getCreatorId();
                        CircleRoomInfoResponseData.Creator creator = liveCirclesRoomDataItem.getCreator();
                        // A missing creator passes null, which Gson's addProperty stores as JSON
                        // null, so the creator keys are still present.
                        it.addProperty(key, creator != null ? creator.getId() : null);
                    }
                    if (it != null) {
                        String key = Constants.Key.INSTANCE.sdkConstants.getCreatorType();
                        CircleRoomInfoResponseData.Creator creator = liveCirclesRoomDataItem.getCreator();
                        it.addProperty(key, creator != null ? creator.getCreatorType() : null);
                    }
                    if (it != null) {
                        // quick set to true gives ALLREAD, and false gives READABLE.
                        it.addProperty(Constants.Key.INSTANCE.sdkConstants.getStatus(), this.quick ? "ALLREAD" : "READABLE");
                    }
                }
                if (it != null) {
                    it.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getLiveCircleRoom());
                }
                return Unit.INSTANCE;
            }
            // Unlike mode 1, the creator id and type come directly from the item, and the quick
            // flag goes under the source key instead of the status key.
            default: {
                LiveCirclesRoomDataItem liveCirclesRoomDataItem = this.item;
                if (liveCirclesRoomDataItem != null) {
                    if (it != null) {
                        it.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem.getId());
                    }
                    if (it != null) {
                        it.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorId(), liveCirclesRoomDataItem.getCreatorId());
                    }
                    if (it != null) {
                        it.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorType(), liveCirclesRoomDataItem.getCreatorType());
                    }
                    if (it != null) {
                        // quick set to true gives quick, and false gives standard.
                        it.addProperty(Constants.Key.INSTANCE.sdkConstants.getSource(), this.quick ? "quick" : "standard");
                    }
                }
                if (it != null) {
                    it.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getLiveCircleRoom());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
