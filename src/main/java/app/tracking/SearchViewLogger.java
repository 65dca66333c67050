/*
 * Builds search-suggestion tracking data in two stages from one set of fields. Variant 0 fills a
 * SendProps with section, screen id and item keys, then attaches a copy of itself with variant 1.
 * Given a JsonObject, that copy writes the query, the item's title, the position and the keyword
 * under their keys.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.browser.ui.search.model.SearchViewItem;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchViewLogger implements Function1 {
    // 0 fills the send props, any other value fills the json payload
    public final int variant;
    public final SearchViewItem item;
    public final int position;
    public final String query;
    public final String keyword;

    /**
     * This is the only constructor, so the nested copy in case 0 is built through it, with the
     * same four fields and variant 1.
     */
    public SearchViewLogger(String str, SearchViewItem searchViewItem, int i, String str2, int i2) {
        this.variant = i2;
        this.query = str;
        this.item = searchViewItem;
        this.position = i;
        this.keyword = str2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                SendProps sendProps = (SendProps) obj;
                if (sendProps != null) {
                    sendProps.setSection_2(Constants.Key.INSTANCE.sdkConstants.suggestListKey());
                }
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.srEvent());
                }
                if (sendProps != null) {
                    sendProps.setItem_2(Constants.Key.INSTANCE.sdkConstants.suggestKeywordKey());
                }
                if (sendProps != null) {
                    // The nested logger carries the same query, item, position and keyword, so the
                    // payload always matches this event.
                    sendProps.addValue(new SearchViewLogger(this.query, this.item, this.position, this.keyword, 1));
                }
                return Unit.INSTANCE;
            default:
                JsonObject jsonObject = (JsonObject) obj;
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.inputKeywordKey(), this.query);
                }
                if (jsonObject != null) {
                    String name = Constants.Key.INSTANCE.sdkConstants.getName();
                    // The item is dereferenced without a null check, so this branch needs a
                    // non-null item; only a null title is replaced by an empty string.
                    String title = this.item.getTitle();
                    jsonObject.addProperty(name, title == null ? "" : title);
                }
                if (jsonObject != null) {
                    // The position is added as a number, not a string.
                    jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.getIndex(), this.position);
                }
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.uuidKey(), this.keyword);
                }
                return Unit.INSTANCE;
        }
    }
}
