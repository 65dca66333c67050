/*
 * Fills a SendProps log record for a filter change and returns Unit. It sets the screen id, the
 * bid, a fixed "popFilChg" section and an item naming which filter button was used. It then copies
 * the user id and type from the stage info. Last, it attaches a RoomJsonBuilder value built in
 * mode 2 from the source, the enabled flag and the room info. A null argument skips every write.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FilterButtonLogger implements Function1 {
    public final String source;
    public final WebStageInfo stageInfo;
    public final CircleRoomInfoResponseData roomInfo;
    public final boolean enabled;
    public final boolean useFenriro;
    public final boolean liveMode;

    @Override
    public final Object invoke(Object object) {
        SendProps sendProps = (SendProps)object;
        if (sendProps != null) {
            // liveMode picks popPs01Event() when true and popPd01Event() when false.
            sendProps.setScreenId_2(this.liveMode ? Constants.Key.INSTANCE.sdkConstants.popPs01Event() : Constants.Key.INSTANCE.sdkConstants.popPd01Event());
        }
        WebStageInfo webStageInfo = this.stageInfo;
        String string = "";
        if (sendProps != null) {
            WebStageInfo.StageInfo stageInfo;
            // A missing stage info, inner stage info or bid all give an empty bid rather than
            // null.
            String string2 = webStageInfo != null ? (stageInfo = webStageInfo.getStageInfo()) != null ? stageInfo.getBid() : null : null;
            sendProps.setBid_2(string2 != null ? string2 : "");
        }
        if (sendProps != null) {
            sendProps.setSection_2("popFilChg");
        }
        if (sendProps != null) {
            // The item name tells the Fenriro filter button apart from the internal one.
            sendProps.setItem_2(this.useFenriro ? "fenriroFilterBtn" : "internalFilterBtn");
        }
        // User fields are set only when both the stage info and its user exist; otherwise the
        // record keeps whatever user id and type it already had. A null id or type inside an
        // existing user becomes an empty string.
        if (webStageInfo != null) {
            WebStageInfo.User user = webStageInfo.getUser();
            if (user != null) {
                if (sendProps != null) {
                    String string3 = user.getId();
                    sendProps.setUserId_2(string3 != null ? string3 : "");
                }
                if (sendProps != null) {
                    String string4 = user.getType();
                    sendProps.setUserType_2(string4 != null ? string4 : string);
                }
            }
        }
        if (sendProps != null) {
            // The room info may be null; it is passed to RoomJsonBuilder unchanged, along with the
            // source and enabled values.
            sendProps.addValue(new RoomJsonBuilder(this.source, this.enabled, this.roomInfo, 2));
        }
        return Unit.INSTANCE;
    }

    /**
     * Parameter order differs from field order. Three of the parameters are booleans, so swapped
     * arguments still compile. The order is liveMode, stageInfo, useFenriro, source, enabled,
     * roomInfo.
     */
    public FilterButtonLogger(boolean bl, WebStageInfo webStageInfo, boolean bl2, String string, boolean bl3, CircleRoomInfoResponseData circleRoomInfoResponseData) {
        this.liveMode = bl;
        this.stageInfo = webStageInfo;
        this.useFenriro = bl2;
        this.source = string;
        this.enabled = bl3;
        this.roomInfo = circleRoomInfoResponseData;
    }
}
