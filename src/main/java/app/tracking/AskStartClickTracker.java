/*
 * Fills a log-property object for the circle room's ask start button click. invoke casts its
 * argument to SendProps and sets the screen, section, bid, item and user fields on it. It then
 * adds a CircleRoomStatusTracker built from the type, room data and flag captured at construction.
 * A null argument makes every step a no-op.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Fills the click-log properties of the ask start button in a circle room. */
public final class AskStartClickTracker implements Function1 {
    public final WebStageInfo webStageInfo;
    public final CircleRoomInfoResponseData roomData;
    public final int type;
    public final boolean isEnabled;

    /**
     * The int is stored as type and the boolean as isEnabled. Neither is read here; both are only
     * forwarded to the CircleRoomStatusTracker.
     */
    public AskStartClickTracker(int i, CircleRoomInfoResponseData circleRoomInfoResponseData, WebStageInfo webStageInfo, boolean z) {
        this.webStageInfo = webStageInfo;
        this.roomData = circleRoomInfoResponseData;
        this.type = i;
        this.isEnabled = z;
    }
    @Override
    public final Object invoke(Object s) {
        String bid;
        WebStageInfo.StageInfo stageInfo;
        SendProps sendProps = (SendProps) s;
        if (sendProps != null) {
            sendProps.setScreenId(Constants.Key.LogKeys.INSTANCE.getRoomScreenId());
        }
        if (sendProps != null) {
            sendProps.setSection(Constants.Key.LogKeys.INSTANCE.getAskStartSection());
        }
        WebStageInfo webStageInfo = this.webStageInfo;
        if (sendProps != null) {
            if (webStageInfo != null && (stageInfo = webStageInfo.getStageInfo()) != null) {
                bid = stageInfo.getBid();
            } else {
                bid = null;
            }
            // Bid is set whenever sendProps exists. A null webStageInfo, a null stage info or a
            // null bid each fall back to an empty string.
            if (bid == null) {
                bid = "";
            }
            sendProps.setBid(bid);
        }
        if (sendProps != null) {
            sendProps.setItem("askStartBtn");
        }
        // User id and type are written only when both webStageInfo and its user are non-null.
        // Otherwise neither setter is called, unlike bid, which always gets a value.
        if (webStageInfo != null) {
            WebStageInfo.User user = webStageInfo.getUser();
            if (user != null) {
                String userType = "";
                if (sendProps != null) {
                    String id = user.getId();
                    if (id == null) {
                        id = "";
                    }
                    sendProps.setUserId(id);
                }
                if (sendProps != null) {
                    String type = user.getType();
                    if (type != null) {
                        userType = type;
                    }
                    sendProps.setUserType(userType);
                }
            }
        }
        if (sendProps != null) {
            sendProps.addValue(new CircleRoomStatusTracker(this.type, this.roomData, this.isEnabled));
        }
        return Unit.INSTANCE;
    }
}
