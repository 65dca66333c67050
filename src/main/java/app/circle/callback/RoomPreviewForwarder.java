/*
 * Three-argument callback that stores a room preview response on the circle activity and then
 * passes that same response to a second held callback. The first argument must be a
 * CircleRoomPreviewResponse or null, otherwise the cast throws.
 */
package app.circle.callback;

import com.elrivan.bstage.browser.ui.circle.CircleActivity;
import com.elrivan.bstage.sdk.core.network.data.CircleRoomPreviewResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class RoomPreviewForwarder implements Function3 {
    public final /* synthetic */ CircleActivity activity;
    public final /* synthetic */ androidx.lifecycle.a_2 callback;

    public RoomPreviewForwarder(CircleActivity circleActivity, androidx.lifecycle.a_2 callback) {
        this.activity = circleActivity;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        CircleRoomPreviewResponse circleRoomPreviewResponse = (CircleRoomPreviewResponse) obj;
        Integer num = (Integer) obj2;
        String str = (String) obj3;
        CircleActivity circleActivity = this.activity;
        // The activity is updated before the held callback runs, so it already holds the new
        // preview at that point.
        circleActivity.setRoomPreview(circleRoomPreviewResponse);
        this.callback.invoke(circleRoomPreviewResponse);
        return Unit.INSTANCE;
    }
}
