/*
 * Fills a SendProps log record for a stage event and returns Unit. Each constructor fixes the mode
 * to match its payload type. The String constructor gives mode 0, which sets the stage screen id
 * and hands the item name, label, detail, string and flag to SendPropsBuilder. The room-item
 * constructor gives mode 1, which also sets a submit section and the item, and hands the room item
 * to AnalyticsLambda with mode 3. Both modes fill the bid and user fields from the stage info,
 * with empty-string fallbacks.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;

import java.io.Serializable;

import app.iap.AnalyticsLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StageEventFiller implements Function1 {
    public final boolean flag;
    // 0: payload is a String, 1: payload is a LiveCirclesRoomDataItem
    public final int mode;
    public final String detail;
    public final WebStageInfo stageInfo;
    public final Serializable payload;
    public final String label;
    public final String itemName;

    @Override
    public final Object invoke(Object object) {
        // Mode 0 reaches default, because case 1 is the only label and it falls through to the
        // code after the switch. The payload casts hold because each constructor pairs its mode
        // with its payload type.
        switch (this.mode) {
            default: {
                String string = (String)this.payload;
                SendProps sendProps = (SendProps)object;
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.stageScreenId());
                }
                WebStageInfo webStageInfo = this.stageInfo;
                String string2 = "";
                if (sendProps != null) {
                    WebStageInfo.StageInfo stageInfo;
                    String string3 = webStageInfo != null ? (stageInfo = webStageInfo.getStageInfo()) != null ? stageInfo.getBid() : null : null;
                    // A null stage info, inner stage info or bid yields an empty bid.
                    sendProps.setBid_2(string3 != null ? string3 : "");
                }
                // User id and type are set only when both the stage info and its user exist. A
                // null id or type becomes an empty string.
                if (webStageInfo != null) {
                    WebStageInfo.User user = webStageInfo.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String string3 = user.getId();
                            sendProps.setUserId_2(string3 != null ? string3 : "");
                        }
                        if (sendProps != null) {
                            String string3 = user.getType();
                            sendProps.setUserType_2(string3 != null ? string3 : string2);
                        }
                    }
                }
                if (sendProps != null) {
                    // Mode 0 sets no section or item on the record itself; the item name reaches
                    // only the SendPropsBuilder value.
                    sendProps.addValue(new SendPropsBuilder(this.itemName, this.label, this.detail, string, this.flag));
                }
                return Unit.INSTANCE;
            }
            case 1: 
        }
        LiveCirclesRoomDataItem liveCirclesRoomDataItem = (LiveCirclesRoomDataItem)this.payload;
        SendProps sendProps = (SendProps)object;
        if (sendProps != null) {
            sendProps.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.circleSubmitScreenId());
        }
        if (sendProps != null) {
            // The section is a fixed literal, while the screen id comes from the SDK constants.
            sendProps.setSection_2("submitSection");
        }
        WebStageInfo webStageInfo = this.stageInfo;
        String string = "";
        if (sendProps != null) {
            WebStageInfo.StageInfo stageInfo;
            String string4 = webStageInfo != null ? (stageInfo = webStageInfo.getStageInfo()) != null ? stageInfo.getBid() : null : null;
            sendProps.setBid_2(string4 != null ? string4 : "");
        }
        if (sendProps != null) {
            sendProps.setItem_2(this.itemName);
        }
        if (webStageInfo != null) {
            WebStageInfo.User user = webStageInfo.getUser();
            if (user != null) {
                if (sendProps != null) {
                    String string5 = user.getId();
                    sendProps.setUserId_2(string5 != null ? string5 : "");
                }
                if (sendProps != null) {
                    String string5 = user.getType();
                    sendProps.setUserType_2(string5 != null ? string5 : string);
                }
            }
        }
        if (sendProps != null) {
            // AnalyticsLambda receives the room item, label, detail and flag, with its mode fixed
            // at 3.
            sendProps.addValue(new AnalyticsLambda(liveCirclesRoomDataItem, this.label, this.detail, this.flag, 3));
        }
        return Unit.INSTANCE;
    }

    /**
     * The order is stageInfo, itemName, label, detail, payload string, flag. The four middle
     * parameters are all Strings, so mixing them up still compiles.
     */
    public StageEventFiller(WebStageInfo webStageInfo, String string, String string2, String string3, String string4, boolean bl) {
        this.mode = 0;
        this.stageInfo = webStageInfo;
        this.itemName = string;
        this.label = string2;
        this.detail = string3;
        this.payload = string4;
        this.flag = bl;
    }

    /**
     * The order is stageInfo, itemName, room item, label, detail, flag. Here the payload comes
     * before label and detail, unlike in the String constructor.
     */
    public StageEventFiller(WebStageInfo webStageInfo, String string, LiveCirclesRoomDataItem liveCirclesRoomDataItem, String string2, String string3, boolean bl) {
        this.mode = 1;
        this.stageInfo = webStageInfo;
        this.itemName = string;
        this.payload = liveCirclesRoomDataItem;
        this.label = string2;
        this.detail = string3;
        this.flag = bl;
    }
}
