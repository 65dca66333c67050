/*
 * Implements a Kotlin one-argument function that writes the log properties of a click in the
 * submit section into a SendProps and returns Unit.INSTANCE. The section is the fixed literal
 * submitSection, and the item name comes from the constructor. The bid and user fields use
 * empty-string fallbacks. The room data, text and both flags are bundled into one
 * CircleResponseHandler added as a value. A null argument skips every write.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;

import app.circle.callback.CircleResponseHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fills the log properties of a click in the submit section.
 */
public final class SubmitClickTracker implements Function1 {

    public final WebStageInfo webStageInfo;
    /**
     * Item name written as is. Unlike the section, which is fixed, it varies per instance.
     */
    public final String item;
    public final CircleRoomInfoResponseData roomInfo;
    public final String text;
    /**
     * Both flags are passed only into the added handler, in constructor order firstFlag then
     * secondFlag. invoke does not read them itself.
     */
    public final boolean firstFlag;
    public final boolean secondFlag;

    public SubmitClickTracker(WebStageInfo webStageInfo, String item, CircleRoomInfoResponseData circleRoomInfoResponseData, String text, boolean firstFlag, boolean secondFlag) {
        this.webStageInfo = webStageInfo;
        this.item = item;
        this.roomInfo = circleRoomInfoResponseData;
        this.text = text;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-SendProps argument throws ClassCastException at this cast. Null passes it and
        // disables every write below.
        SendProps sendProps = (SendProps) obj;
        if (sendProps != null) {
            sendProps.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.stageScreenEvent());
        }
        if (sendProps != null) {
            sendProps.setSection_2("submitSection");
        }
        WebStageInfo webStageInfo = this.webStageInfo;
        // Empty fallback for the user type, used when the user has a null type. For a null
        // webStageInfo or user, neither the user id nor the user type is written at all.
        String str = "";
        if (sendProps != null) {
            String bid2 = null;
            if (webStageInfo != null) {
                WebStageInfo.StageInfo stageInfo2 = webStageInfo.getStageInfo();
                bid2 = stageInfo2 != null ? stageInfo2.getBid() : null;
            }
            // A null webStageInfo, stage info or bid each log the bid as an empty string.
            if (bid2 == null) {
                bid2 = "";
            }
            sendProps.setBid_2(bid2);
        }
        if (sendProps != null) {
            sendProps.setItem_2(this.item);
        }
        if (webStageInfo != null) {
            WebStageInfo.User user = webStageInfo.getUser();
            if (user != null) {
                if (sendProps != null) {
                    String id2 = user.getId();
                    if (id2 == null) {
                        id2 = "";
                    }
                    sendProps.setUserId_2(id2);
                }
                if (sendProps != null) {
                    String type2 = user.getType();
                    if (type2 != null) {
                        str = type2;
                    }
                    sendProps.setUserType_2(str);
                }
            }
        }
        if (sendProps != null) {
            // Room data, text and both flags go into one added value, followed by the trailing
            // constructor argument 1.
            sendProps.addValue(new CircleResponseHandler(this.roomInfo, this.text, this.firstFlag, this.secondFlag, 1));
        }
        return Unit.INSTANCE;
    }
}
