/*
 * Three-argument Kotlin callback that receives a room preview response for CircleActivity and then
 * starts the activity's mode. It stores the response on the activity, sets
 * CircleFilterBottomSheet's shared useLutPresets flag from the response, and requests landscape
 * when asked. Last, it calls initMode with the two mode types captured at construction. Only the
 * first argument is used.
 */
package app.circle.callback;

import com.elrivan.bstage.browser.ui.bottomsheet.CircleFilterBottomSheet;
import com.elrivan.bstage.browser.ui.circle.CircleActivity;
import com.elrivan.bstage.sdk.core.network.data.CircleRoomPreviewResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class RoomPreviewCallback implements Function3 {
    public final CircleActivity activity;
    public final CircleActivity.RotationType rotationType;
    public final CircleActivity.ModeType modeType;
    public final CircleActivity.ModeType modeType2;

    public RoomPreviewCallback(CircleActivity circleActivity, CircleActivity.RotationType rotationType, CircleActivity.ModeType modeType, CircleActivity.ModeType modeType2) {
        this.activity = circleActivity;
        this.rotationType = rotationType;
        this.modeType = modeType;
        this.modeType2 = modeType2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        CircleRoomPreviewResponse circleRoomPreviewResponse = (CircleRoomPreviewResponse) obj;
        CircleActivity circleActivity = this.activity;
        // The response is stored even when null, replacing any earlier one.
        circleActivity.roomPreviewResponse = circleRoomPreviewResponse;
        Boolean enabledFenriroFilter = circleRoomPreviewResponse != null ? circleRoomPreviewResponse.getEnabledFenriroFilter() : null;
        // A null response or a null flag both give false. Because useLutPresets is static, the
        // value holds for every filter sheet read after this point.
        CircleFilterBottomSheet.useLutPresets = enabledFenriroFilter != null && enabledFenriroFilter;
        if (this.rotationType == CircleActivity.RotationType.Landscape) {
            // ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            circleActivity.setRequestedOrientation(0);
        }
        circleActivity.initMode(this.modeType, this.modeType2);
        return Unit.INSTANCE;
    }
}
