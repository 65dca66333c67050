/*
 * Logs a switch state, with the branch choosing both the target object and the values written.
 * Branch 0 fills SendProps for the marketing switch and attaches a nested SwitchTracker built with
 * branch 2. Branch 1 and the default case write into a Gson JsonObject.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// 미러링 모드, 마케팅 스위치
public final class SwitchTracker implements Function1 {
    public final int branch;
    /**
     * The switch state. Branch 1 writes it as the text on or off, and the default case writes it
     * as a JSON boolean.
     */
    public final boolean enabled;

    public SwitchTracker(boolean enabled, int i) {
        this.branch = i;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean enabled = this.enabled;
        switch (this.branch) {
            case 0:
                // Each case casts obj to its own expected type, so a caller must pass SendProps
                // for branch 0 and JsonObject otherwise, or the cast throws.
                SendProps props = (SendProps) obj;
                if (props != null) {
                    props.setSection_2(Constants.Key.INSTANCE.sdkConstants.marketingSection());
                }
                if (props != null) {
                    props.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.marketingScreenId());
                }
                if (props != null) {
                    props.setItem_2("marketingSwich");
                }
                if (props != null) {
                    // Branch 2 has no case, so the nested tracker runs the default case, which
                    // writes enabled as a boolean status. For example, enabled true gives status
                    // true, not on.
                    props.addValue(new SwitchTracker(enabled, 2));
                    break;
                }
                break;

            case 1:
                JsonObject jsonObject = (JsonObject) obj;
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.buttonType());
                }
                if (jsonObject != null) {
                    String key = Constants.Key.INSTANCE.sdkConstants.getStatus();
                    // Here the status is text: enabled true gives on, and false gives off.
                    jsonObject.addProperty(key, enabled ? "on" : "off");
                }
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.getName(), "mirrorModeBtn");
                }
                return Unit.INSTANCE;

            default:
                JsonObject jsonObject2 = (JsonObject) obj;
                if (jsonObject2 != null) {
                    // The boolean is autoboxed for this addProperty overload and stored as JSON
                    // true or false.
                    jsonObject2.addProperty(Constants.Key.INSTANCE.sdkConstants.getStatus(), enabled);
                }
                return Unit.INSTANCE;
        }
        // Reached only from branch 0, which ends in break.
        return Unit.INSTANCE;
    }
}
