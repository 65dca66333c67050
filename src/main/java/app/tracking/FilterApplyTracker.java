/*
 * Implements a Kotlin one-argument function that writes the log properties of a filter apply click
 * into a SendProps and returns Unit.INSTANCE. It sets the screen id, bid, section, item, user id
 * and user type directly. The filter name, filter flag and room data are handed over together as a
 * single added value. Every write checks the argument for null, so a null call changes nothing and
 * still returns Unit.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fills the log properties of a click on the filter apply button.
 */
public final class FilterApplyTracker implements Function1 {

    /**
     * Chooses the screen id. True gives the preview screen event and false gives the stage screen
     * event.
     */
    public final boolean isPreview;
    public final WebStageInfo webStageInfo;
    public final String filterName;
    public final boolean filterFlag;
    public final CircleRoomInfoResponseData roomInfo;

    public FilterApplyTracker(boolean isPreview, WebStageInfo webStageInfo, String filterName, boolean filterFlag, CircleRoomInfoResponseData circleRoomInfoResponseData) {
        this.isPreview = isPreview;
        this.webStageInfo = webStageInfo;
        this.filterName = filterName;
        this.filterFlag = filterFlag;
        this.roomInfo = circleRoomInfoResponseData;
    }

    @Override
    public final Object invoke(Object obj) {
        // Function1 is used raw, so invoke receives Object. An argument that is not a SendProps
        // throws ClassCastException here, while null passes the cast and turns every write below
        // into a no-op.
        SendProps sendProps = (SendProps) obj;
        if (sendProps != null) {
            sendProps.setScreenId_2(this.isPreview ? Constants.Key.INSTANCE.sdkConstants.previewScreenEvent() : Constants.Key.INSTANCE.sdkConstants.stageScreenEvent());
        }
        WebStageInfo webStageInfo = this.webStageInfo;
        // Empty fallback for the user type. It replaces a null getType() and is written only when
        // both webStageInfo and its user are non-null.
        String str = "";
        if (sendProps != null) {
            String bid2 = null;
            if (webStageInfo != null) {
                WebStageInfo.StageInfo stageInfo2 = webStageInfo.getStageInfo();
                bid2 = stageInfo2 != null ? stageInfo2.getBid() : null;
            }
            // The bid is never null. A null webStageInfo, a null stage info or a null bid each
            // give an empty string.
            if (bid2 == null) {
                bid2 = "";
            }
            sendProps.setBid_2(bid2);
        }
        if (sendProps != null) {
            sendProps.setSection_2("popFilChg");
        }
        if (sendProps != null) {
            sendProps.setItem_2("filterApplyBtn");
        }
        // When webStageInfo or its user is null, neither setUserId_2 nor setUserType_2 is called
        // at all, rather than being called with empty strings.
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
            // The filter name, filter flag and room data are not set one field at a time. They
            // travel together in a single RoomJsonBuilder added as a value, along with the
            // trailing constructor argument 1.
            sendProps.addValue(new RoomJsonBuilder(this.filterName, this.filterFlag, this.roomInfo, 1));
        }
        return Unit.INSTANCE;
    }
}
