/*
 * Kotlin one-argument callback that describes a bookmark item for an activity log, with its job
 * picked by the mode given at construction. In mode 0 it receives a SendProps, stamps it with the
 * bookmark section, the home screen id and the bookmark item key, then hands over a second
 * instance in mode 1 with the same item and position. That instance is later invoked with a
 * JsonObject and writes the item's fields into it. Each branch returns Kotlin's Unit and skips its
 * writes when the argument is null.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BookmarkItemTracker implements Function1 {
    // 0 fills the send properties, any other mode fills the logged values
    public final int mode;
    public final BookMarkViewItem item;
    public final Integer position;

    public BookmarkItemTracker(BookMarkViewItem item, Integer position, int mode) {
        this.mode = mode;
        this.item = item;
        this.position = position;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (mode) {
            case 0: {
                SendProps props = (SendProps) arg;
                if (props != null) {
                    props.setSection_2(Constants.Key.INSTANCE.sdkConstants.getBookmarkSection());
                }
                if (props != null) {
                    props.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.getHomeScreenId());
                }
                if (props != null) {
                    props.setItem_2(Constants.Key.INSTANCE.sdkConstants.getBookmarkItem());
                }
                if (props != null) {
                    // The nested tracker is registered here, not run, so the JSON values are
                    // filled only when SendProps later invokes it with its JsonObject.
                    props.addValue(new BookmarkItemTracker(this.item, this.position, 1));
                }
                return Unit.INSTANCE;
            }
            default: {
                final BookMarkViewItem item = this.item;
                final Integer position = this.position;
                final JsonObject it = (JsonObject) arg;
                if (it != null) {
                    final Constants.Key key = Constants.Key.INSTANCE;
                    String stageId;
                    // A null stage id is written as an empty string, so the id key is present
                    // whenever a JsonObject is given.
                    if ((stageId = item.getStageId()) == null) {
                        stageId = "";
                    }
                    it.addProperty(key.sdkConstants.getId(), stageId);
                }
                // The index is written only when a position was supplied: a position of 3 adds
                // index 3, and a null position leaves the key out.
                if (position != null) {
                    int intValue = position.intValue();
                    if (it != null) {
                        it.addProperty(Constants.Key.INSTANCE.sdkConstants.getIndex(), intValue);
                    }
                }
                if (it != null) {
                    it.addProperty(Constants.Key.INSTANCE.sdkConstants.getName(), item.getName());
                }
                if (it != null) {
                    it.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getBookmarkType());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
