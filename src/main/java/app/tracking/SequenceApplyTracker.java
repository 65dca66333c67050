/*
 * Fills a SendProps for the sequence apply action on the screen given by the injected stkEd01
 * event key, taking bid and user details from webStageInfo, and attaches a RoomLogParamsFiller
 * built from a live circles room item, the log manager and the item list. Mode 0 sets the header
 * section and the "sequenceApplyBtn" item; any other mode sets no section and reuses the screen id
 * value as the item. The nested filler's mode is the reverse of this one: mode 0 nests mode 1 and
 * every other mode nests mode 0.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.ActivityLogManager;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SequenceApplyTracker implements Function1 {
    // Selects which log event this callback fills in
    public final int mode;
    public final WebStageInfo webStageInfo;
    /**
     * Only forwarded to RoomLogParamsFiller; a null item is passed through without a check here.
     */
    public final LiveCirclesRoomDataItem roomItem;
    public final ActivityLogManager logManager;
    /**
     * Passed by reference to the nested filler and not touched here.
     */
    public final ArrayList items;

    public SequenceApplyTracker(WebStageInfo webStageInfo, LiveCirclesRoomDataItem roomItem, ActivityLogManager logManager, ArrayList items, int mode) {
        this.mode = mode;
        this.webStageInfo = webStageInfo;
        this.roomItem = roomItem;
        this.logManager = logManager;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Cast once before the switch: a null argument skips every step and Unit is returned,
        // while a non-SendProps argument throws ClassCastException.
        SendProps sendProps = (SendProps) obj;
        switch (this.mode) {
            case 0:
                if (sendProps != null) {
                    sendProps.setSection(Constants.Key.INSTANCE.inject.getHeader());
                }
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.INSTANCE.inject.stkEd01Event());
                }
                WebStageInfo webStageInfo = this.webStageInfo;
                if (sendProps != null) {
                    // Any null among webStageInfo, its stage info and the bid leaves an empty bid
                    // string, so setBid is called whenever sendProps is non-null.
                    WebStageInfo.StageInfo stageInfo = webStageInfo != null ? webStageInfo.getStageInfo() : null;
                    String bid = stageInfo != null ? stageInfo.getBid() : null;
                    if (bid == null) {
                        bid = "";
                    }
                    sendProps.setBid(bid);
                }
                if (sendProps != null) {
                    sendProps.setItem("sequenceApplyBtn");
                }
                // If webStageInfo or its user is null, neither user setter runs; a present user
                // with a null id or type contributes an empty string.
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
                    // The nested filler receives mode 1 in this branch and mode 0 in the default
                    // branch, the reverse of this tracker's own numbering.
                    sendProps.addValue(new RoomLogParamsFiller(this.roomItem, this.logManager, this.items, 1));
                }
                return unit;
            // Every mode other than 0 takes this branch, which sets no section.
            default:
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.INSTANCE.inject.stkEd01Event());
                }
                WebStageInfo webStageInfo2 = this.webStageInfo;
                if (sendProps != null) {
                    WebStageInfo.StageInfo stageInfo2 = webStageInfo2 != null ? webStageInfo2.getStageInfo() : null;
                    String bid2 = stageInfo2 != null ? stageInfo2.getBid() : null;
                    if (bid2 == null) {
                        bid2 = "";
                    }
                    sendProps.setBid(bid2);
                }
                if (sendProps != null) {
                    // The item repeats the stkEd01 event value already used as the screen id.
                    sendProps.setItem(Constants.Key.INSTANCE.inject.stkEd01Event());
                }
                if (webStageInfo2 != null) {
                    WebStageInfo.User user2 = webStageInfo2.getUser();
                    if (user2 != null) {
                        if (sendProps != null) {
                            String id2 = user2.getId();
                            if (id2 == null) {
                                id2 = "";
                            }
                            sendProps.setUserId(id2);
                        }
                        if (sendProps != null) {
                            String type2 = user2.getType();
                            if (type2 == null) {
                                type2 = "";
                            }
                            sendProps.setUserType(type2);
                        }
                    }
                }
                if (sendProps != null) {
                    sendProps.addValue(new RoomLogParamsFiller(this.roomItem, this.logManager, this.items, 0));
                }
                return unit;
        }
    }
}
