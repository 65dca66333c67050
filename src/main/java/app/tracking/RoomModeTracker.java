/*
 * Logs a room view-mode change in one of two shapes, fixed by which constructor is used. The
 * WebStageInfo constructor (mode 0) fills a SendProps with section "popFilChg" and item
 * "mirrorModeBtn", then nests a SwitchTracker carrying toggled; the CircleRoomInfoResponseData
 * constructor (mode 1) writes room id, creator, a CHAT or LIVE status, a popup type and an
 * orientation into a Gson JsonObject. Because source is typed Object, each branch casts it to the
 * type its constructor stored.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.common.ConstantsInterface;
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RoomModeTracker implements Function1 {
    // Selects which log event this callback fills in
    public final int mode;
    // WebStageInfo in mode 0, CircleRoomInfoResponseData otherwise
    public final Object source;
    /**
     * In mode 0 it picks the screen id between the popPs01 and popPd01 event keys; in mode 1 it
     * picks the horizontal or vertical orientation value.
     */
    public final boolean horizontal;
    /**
     * Mode 1 writes "CHAT" when true and "LIVE" when false; mode 0 only forwards it to the nested
     * SwitchTracker.
     */
    public final boolean toggled;

    /**
     * Fixes mode to 1, so source is read as CircleRoomInfoResponseData.
     */
    public RoomModeTracker(CircleRoomInfoResponseData roomInfo, boolean horizontal, boolean toggled) {
        this.mode = 1;
        this.source = roomInfo;
        this.horizontal = horizontal;
        this.toggled = toggled;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                // Mode 0 is set only by the WebStageInfo constructor, so this cast matches what
                // was stored; a null source is allowed.
                WebStageInfo webStageInfo = (WebStageInfo) this.source;
                SendProps sendProps = (SendProps) obj;
                if (sendProps != null) {
                    sendProps.setScreenId(this.horizontal ? Constants.Key.INSTANCE.inject.popPs01Event() : Constants.Key.INSTANCE.inject.popPd01Event());
                }
                if (sendProps != null) {
                    // A null webStageInfo, stage info or bid all become an empty bid string.
                    WebStageInfo.StageInfo stageInfo = webStageInfo != null ? webStageInfo.getStageInfo() : null;
                    String bid = stageInfo != null ? stageInfo.getBid() : null;
                    if (bid == null) {
                        bid = "";
                    }
                    sendProps.setBid(bid);
                }
                if (sendProps != null) {
                    sendProps.setSection("popFilChg");
                }
                if (sendProps != null) {
                    sendProps.setItem("mirrorModeBtn");
                }
                // User fields are set only when both webStageInfo and its user exist; a user with
                // a null id or type gets an empty string instead.
                if (webStageInfo != null) {
                    WebStageInfo.User user = webStageInfo.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            if (id == null) {
                                id = "";
                            }
                            sendProps.setUserId(id);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            if (type == null) {
                                type = "";
                            }
                            sendProps.setUserType(type);
                        }
                    }
                }
                if (sendProps != null) {
                    // Only toggled is forwarded; horizontal and the stage info stay in this outer
                    // event.
                    sendProps.addValue(new SwitchTracker(this.toggled, 1));
                }
                return unit;
            }
            default: {
                CircleRoomInfoResponseData circleRoomInfoResponseData = (CircleRoomInfoResponseData) this.source;
                JsonObject jsonObject = (JsonObject) obj;
                // Room fields, including the status, are skipped when the room data is null, but
                // the type and mode keys below are still written.
                if (circleRoomInfoResponseData != null) {
                    if (jsonObject != null) {
                        jsonObject.addProperty(Constants.Key.INSTANCE.inject.getId(), circleRoomInfoResponseData.getId());
                    }
                    if (jsonObject != null) {
                        jsonObject.addProperty(Constants.Key.INSTANCE.inject.creatorIdKey(), circleRoomInfoResponseData.getCreatorId());
                    }
                    if (jsonObject != null) {
                        jsonObject.addProperty(Constants.Key.INSTANCE.inject.creatorTypeKey(), circleRoomInfoResponseData.getCreatorType());
                    }
                    if (jsonObject != null) {
                        jsonObject.addProperty(Constants.Key.INSTANCE.inject.getStatus(), this.toggled ? "CHAT" : "LIVE");
                    }
                }
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.inject.getType(), Constants.Key.INSTANCE.inject.popType());
                }
                if (jsonObject != null) {
                    ConstantsInterface constants = Constants.Key.INSTANCE.inject;
                    // Horizontal true writes the horizontal orientation value under the mode key,
                    // false the vertical one.
                    jsonObject.addProperty(constants.modeKey(), this.horizontal ? constants.horizontalOrientation() : constants.verticalOrientation());
                }
                return unit;
            }
        }
    }

    /**
     * Fixes mode to 0; parameter order differs from the other constructor, with horizontal first.
     */
    public RoomModeTracker(boolean horizontal, WebStageInfo webStageInfo, boolean toggled) {
        this.mode = 0;
        this.horizontal = horizontal;
        this.source = webStageInfo;
        this.toggled = toggled;
    }
}
