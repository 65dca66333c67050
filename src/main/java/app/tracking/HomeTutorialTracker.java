/*
 * Kotlin callback that describes a home tutorial item for an activity log, working in two stages
 * picked by mode. Mode 1, and any mode other than 0 and 2, takes a SendProps, stamps it with the
 * tutorial section, the home screen id and an item key, then registers a second instance that
 * fills the JSON values. Mode 1 uses the tutorial-link key and queues mode 2, while the rest use
 * the tutorial key and queue mode 0. The queued instance is later invoked with a JsonObject.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.network.data.HomeTutorialResponseData;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomeTutorialTracker implements Function1 {
    // 0 and 2 fill the logged values, 1 and the rest fill the send properties
    public final int mode;
    public final int index;
    public final HomeTutorialResponseData.Item item;

    public HomeTutorialTracker(int index, HomeTutorialResponseData.Item item, int mode) {
        this.mode = mode;
        this.index = index;
        this.item = item;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (mode) {
            // Writes only the index and the ad fields. The item is read without a null check, so
            // it must be non-null whenever a JsonObject is passed.
            case 0: {
                final JsonObject it = (JsonObject) arg;
                if (it != null) {
                    it.addProperty(Constants.Key.INSTANCE.sdkConstants.getIndex(), this.index);
                }
                final HomeTutorialResponseData.Item item = this.item;
                if (it != null) {
                    // The boolean ad flag is logged as the string Y or N, not as a JSON boolean.
                    it.addProperty(Constants.Key.INSTANCE.sdkConstants.getAd(), item.getAd() ? "Y" : "N");
                }
                if (it != null) {
                    it.addProperty(Constants.Key.INSTANCE.sdkConstants.getAdId(), item.getAdid());
                }
                return Unit.INSTANCE;
            }
            case 1: {
                SendProps props = (SendProps) arg;
                if (props != null) {
                    props.setSection_2(Constants.Key.INSTANCE.sdkConstants.getTutorialSection());
                }
                if (props != null) {
                    props.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.getHomeScreenId());
                }
                if (props != null) {
                    props.setItem_2(Constants.Key.INSTANCE.sdkConstants.getTutorialLinkItem());
                }
                if (props != null) {
                    // For example, an instance built with index 4 and mode 1 queues a mode-2
                    // instance that later writes index 4 along with the item's url and flags.
                    props.addValue(new HomeTutorialTracker(this.index, this.item, 2));
                }
                return Unit.INSTANCE;
            }
            // The link variant also writes the url and whether an external browser is used, again
            // as Y or N.
            case 2: {
                final JsonObject it = (JsonObject) arg;
                if (it != null) {
                    it.addProperty(Constants.Key.INSTANCE.sdkConstants.getIndex(), this.index);
                }
                final HomeTutorialResponseData.Item item = this.item;
                if (it != null) {
                    it.addProperty(Constants.Key.INSTANCE.sdkConstants.getUrl(), item.getUrl());
                }
                if (it != null) {
                    it.addProperty(Constants.Key.INSTANCE.sdkConstants.getAd(), item.getAd() ? "Y" : "N");
                }
                if (it != null) {
                    it.addProperty(Constants.Key.INSTANCE.sdkConstants.getAdId(), item.getAdid());
                }
                if (it != null) {
                    it.addProperty(Constants.Key.INSTANCE.sdkConstants.getUseExternalBrowser(), item.getUseExternalBrowser() ? "Y" : "N");
                }
                return Unit.INSTANCE;
            }
            // Reached for mode 1's counterpart and for any unlisted mode such as 3. It marks the
            // plain tutorial item and queues the mode-0 writer.
            default: {
                SendProps props = (SendProps) arg;
                if (props != null) {
                    props.setSection_2(Constants.Key.INSTANCE.sdkConstants.getTutorialSection());
                }
                if (props != null) {
                    props.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.getHomeScreenId());
                }
                if (props != null) {
                    props.setItem_2(Constants.Key.INSTANCE.sdkConstants.getTutorialItem());
                }
                if (props != null) {
                    props.addValue(new HomeTutorialTracker(this.index, this.item, 0));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
