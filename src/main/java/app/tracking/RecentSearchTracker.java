/*
 * Kotlin callback that logs a click on a recent search entry in two stages. With a mode other than
 * 0, it takes a SendProps, sets the recent-search section, the search screen id and a fixed item
 * name, then registers a mode-0 copy. That copy writes the search text and the list index into a
 * JsonObject.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.database.entity.RecentSearch;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecentSearchTracker implements Function1 {
    // 0 fills the logged values, any other mode fills the send properties
    public final int mode;
    public final RecentSearch search;
    public final int index;

    public RecentSearchTracker(RecentSearch search, int index, int mode) {
        this.mode = mode;
        this.search = search;
        this.index = index;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (mode) {
            case 0: {
                JsonObject it = (JsonObject) arg;
                if (it != null) {
                    // The search text goes under the name key. The search entry is read without a
                    // check, so it must be non-null here.
                    it.addProperty(Constants.Key.INSTANCE.sdkConstants.getName(), this.search.getSearch());
                }
                if (it != null) {
                    it.addProperty(Constants.Key.INSTANCE.sdkConstants.getIndex(), this.index);
                }
                return Unit.INSTANCE;
            }
            default: {
                SendProps props = (SendProps) arg;
                if (props != null) {
                    props.setSection_2(Constants.Key.INSTANCE.sdkConstants.getRecentSearchSection());
                }
                if (props != null) {
                    props.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.getSearchScreenId());
                }
                if (props != null) {
                    // The item name here is a literal string, not a value from the SDK constants.
                    props.setItem_2("recentKeyword");
                }
                if (props != null) {
                    // The queued copy keeps the same search and index, so the logged values match
                    // the entry that built the send properties.
                    props.addValue(new RecentSearchTracker(this.search, this.index, 0));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
