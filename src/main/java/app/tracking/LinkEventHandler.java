/*
 * Fills tracking data for a stage link, acting on a SendProps in modes 1 and 2 and on a JsonObject
 * in mode 0 and any other mode. The SendProps modes set the screen, item and in mode 2 the
 * section, then hand SendProps.addValue a new LinkEventHandler built from the same stageId and
 * label, so one pair of values describes both the outer event and its nested payload. Mode 1 nests
 * mode 3, which lands in the default branch, and mode 2 nests mode 0.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LinkEventHandler implements Function1 {
    // Selects which log event this callback fills in
    public final int mode;
    public final String stageId;
    /**
     * Written under the name key in mode 0 but under the url key in the default branch.
     */
    public final String label;

    public LinkEventHandler(String stageId, String label, int mode) {
        this.mode = mode;
        this.stageId = stageId;
        this.label = label;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                // Each branch casts the argument itself because the expected type depends on mode;
                // passing the other kind throws ClassCastException.
                JsonObject jsonObject = (JsonObject) obj;
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.inject.getId(), this.stageId);
                }
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.inject.getName(), this.label);
                }
                return unit;
            }
            case 1: {
                SendProps sendProps = (SendProps) obj;
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.INSTANCE.inject.homeMenuEvent());
                }
                if (sendProps != null) {
                    sendProps.setItem(Constants.Key.INSTANCE.inject.universalLinkKey());
                }
                if (sendProps != null) {
                    // Mode 3 is not a case label, so the nested handler takes the default branch
                    // and writes stageId under the stage key and label under the url key.
                    sendProps.addValue(new LinkEventHandler(this.stageId, this.label, 3));
                }
                return unit;
            }
            case 2: {
                SendProps sendProps = (SendProps) obj;
                if (sendProps != null) {
                    sendProps.setSection(Constants.Key.INSTANCE.inject.favoriteKey());
                }
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.INSTANCE.inject.homeMenuEvent());
                }
                if (sendProps != null) {
                    sendProps.setItem(Constants.Key.INSTANCE.inject.stageKey());
                }
                if (sendProps != null) {
                    sendProps.addValue(new LinkEventHandler(this.stageId, this.label, 0));
                }
                return unit;
            }
            default: {
                JsonObject jsonObject2 = (JsonObject) obj;
                if (jsonObject2 != null) {
                    jsonObject2.addProperty(Constants.Key.INSTANCE.inject.stageKey(), this.stageId);
                }
                if (jsonObject2 != null) {
                    jsonObject2.addProperty(Constants.Key.INSTANCE.inject.getUrl(), this.label);
                }
                return unit;
            }
        }
    }
}
