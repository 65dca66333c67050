/*
 * Click listener shared by eight RecyclerView adapters, where the kind decides which adapter type
 * the held adapter and item are cast to and which callback learns of the click. Most kinds pass
 * the clicked item and the stored position to a nullable callback and do nothing when that
 * callback is unset. Kind 0 also updates the adapter's selection first, and kinds 4 and 5 perform
 * haptic feedback before notifying. The two constructors differ only in argument order and fill
 * the same four fields.
 */
package app.ui.clicks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callback2.CardItemCallback;
import app.callback2.HomeItemClickHandler;
import app.my.callbacks.MyTermsHandler;
import app.ui.callbacks.SwitchCallback;

import com.elrivan.bstage.browser.ui.bottomsheet.circlesetting.CircleSettingColorListAdapter;
import com.elrivan.bstage.browser.ui.circle.CircleEmoticonAdapter;
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmSelectBgColorAdapter;
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmSelectBgImageAdapter;
import com.elrivan.bstage.browser.ui.main.MainListAdapter;
import com.elrivan.bstage.browser.ui.main.MainListCardAdapter;
import com.elrivan.bstage.browser.ui.main.my.MyTermsAdapter;
import com.elrivan.bstage.browser.ui.search.SearchResultAdapter;
import com.elrivan.bstage.browser.ui.search.SearchResultClickListener;
import com.elrivan.bstage.browser.ui.search.model.SearchViewItem;
import com.elrivan.bstage.sdk.core.network.data.EmoticonResponseData;
import com.elrivan.bstage.sdk.core.network.data.MyTermsListResponseData;
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomBackgroundResponseData;
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomThemeColorData;
import com.elrivan.bstage.sdk.core.ui.model.MainItemViewItem;
import com.elrivan.bstage.sdk.core.ui.model.MainViewItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ RecyclerView.Adapter adapter;
    /**
     * Position captured when the listener is built; it is not re-read at click time and is passed
     * to the callbacks boxed as an Integer.
     */
    public final /* synthetic */ int position;
    public final /* synthetic */ Object item;

    public /* synthetic */ AdapterItemClickListener(RecyclerView.Adapter adapter, int position, Object obj, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.item = obj;
    }

    @Override
    public final void onClick(View view) {
        Integer num;
        switch (this.kind) {
            case 0:
                CircleSettingColorListAdapter circleSettingColorListAdapter = (CircleSettingColorListAdapter) this.adapter;
                String str = (String) this.item;
                int settingViewType = CircleSettingColorListAdapter.DefaultViewHolder.defaultViewType;
                int clickedPosition = this.position;
                // The selection is set before notifyDataSetChanged so that the full rebind draws
                // the new selection. The listener is told afterwards with FALSE, the color string
                // and the position.
                circleSettingColorListAdapter.setSelectedPosition(clickedPosition);
                circleSettingColorListAdapter.notifyDataSetChanged();
                SwitchCallback switchCallback = circleSettingColorListAdapter.getListener();
                if (switchCallback != null) {
                    switchCallback.invoke(Boolean.FALSE, str, Integer.valueOf(clickedPosition));
                    return;
                }
                return;
            case 1:
                CircleEmoticonAdapter circleEmoticonAdapter = (CircleEmoticonAdapter) this.adapter;
                EmoticonResponseData.Item emoticonItem = (EmoticonResponseData.Item) this.item;
                int emoticonViewType = CircleEmoticonAdapter.TYPE_DEFAULT;
                Function2<? super EmoticonResponseData.Item, ? super Integer, Unit> function2 = circleEmoticonAdapter.getOnItemClick();
                if (function2 != null) {
                    // The emoticon item and its position go to the click callback, and the click
                    // is ignored when none is registered.
                    function2.invoke(emoticonItem, Integer.valueOf(this.position));
                    return;
                }
                return;
            case 2:
                SheetPmSelectBgColorAdapter sheetPmSelectBgColorAdapter = (SheetPmSelectBgColorAdapter) this.adapter;
                OfflineRoomThemeColorData offlineRoomThemeColorData = (OfflineRoomThemeColorData) this.item;
                int colorViewType = SheetPmSelectBgColorAdapter.defaultViewType;
                Function1<? super OfflineRoomThemeColorData, Unit> bgSelectCallback = sheetPmSelectBgColorAdapter.getOnColorSelected();
                if (bgSelectCallback != null) {
                    // Only the chosen color data is passed here; this callback does not receive
                    // the position.
                    bgSelectCallback.invoke(offlineRoomThemeColorData);
                    return;
                }
                return;
            case 3:
                SheetPmSelectBgImageAdapter sheetPmSelectBgImageAdapter = (SheetPmSelectBgImageAdapter) this.adapter;
                OfflineRoomBackgroundResponseData offlineRoomBackgroundResponseData = (OfflineRoomBackgroundResponseData) this.item;
                int imageViewType = SheetPmSelectBgImageAdapter.VIEW_TYPE_DEFAULT;
                Function2<? super OfflineRoomBackgroundResponseData, ? super Integer, Unit> bgSelectCallback2 = sheetPmSelectBgImageAdapter.getOnItemClick();
                if (bgSelectCallback2 != null) {
                    // The background image data is sent together with its position, as in kind 1.
                    bgSelectCallback2.invoke(offlineRoomBackgroundResponseData, Integer.valueOf(this.position));
                    return;
                }
                return;
            case 4:
                MainListAdapter mainListAdapter = (MainListAdapter) this.adapter;
                MainViewItem mainViewItem = (MainViewItem) this.item;
                int bannerViewType = MainListAdapter.BannerListViewHolder.viewType;
                // Haptic feedback runs before the handler is looked up, so it plays even when no
                // handler is set.
                view.performHapticFeedback(16);
                HomeItemClickHandler homeItemClickHandler = mainListAdapter.homeItemClickHandler;
                if (homeItemClickHandler != null) {
                    MainListAdapter.ListType listType = MainListAdapter.ListType.BANNER;
                    Integer bannerPosition = Integer.valueOf(this.position);
                    List<MainItemViewItem> items;
                    MainItemViewItem firstItem;
                    // items.get(0) expects a non-empty list whenever the list is present; a null
                    // item or a null list gives a null first item instead.
                    if (mainViewItem != null && (items = mainViewItem.getItems()) != null) {
                        firstItem = items.get(0);
                    } else {
                        firstItem = null;
                    }
                    // The getPIndex value is boxed when the item exists and is passed as null
                    // otherwise.
                    if (mainViewItem != null) {
                        num = Integer.valueOf(mainViewItem.getPIndex());
                    } else {
                        num = null;
                    }
                    // For example, a banner at position 2 whose first inner item is x and whose
                    // getPIndex is 1 arrives as (BANNER, item, 2, x, 1).
                    homeItemClickHandler.onItemClicked(listType, mainViewItem, bannerPosition, firstItem, num);
                    return;
                }
                return;
            case 5:
                MainListCardAdapter mainListCardAdapter = (MainListCardAdapter) this.adapter;
                MainItemViewItem mainItemViewItem = (MainItemViewItem) this.item;
                int cardViewType = 0;
                view.performHapticFeedback(16);
                CardItemCallback cardItemCallback = mainListCardAdapter.cardItemCallback;
                if (cardItemCallback != null) {
                    // The card callback receives FALSE, the position and the card item, in that
                    // order.
                    cardItemCallback.invoke(Boolean.FALSE, Integer.valueOf(this.position), mainItemViewItem);
                    return;
                }
                return;
            case 6:
                MyTermsAdapter myTermsAdapter = (MyTermsAdapter) this.adapter;
                MyTermsListResponseData myTermsListResponseData = (MyTermsListResponseData) this.item;
                int termsViewType = MyTermsAdapter.DefaultViewHolder.viewType;
                MyTermsHandler myTermsHandler = myTermsAdapter.callback;
                if (myTermsHandler != null) {
                    // The terms item and its position go to the adapter's callback field, and the
                    // call is skipped when that field is unset.
                    myTermsHandler.invoke(myTermsListResponseData, Integer.valueOf(this.position));
                    return;
                }
                return;
            default:
                // Any kind outside 0 to 6, negatives included, is handled as a search result
                // click, so the adapter must then be a SearchResultAdapter or the cast throws.
                SearchResultAdapter searchResultAdapter = (SearchResultAdapter) this.adapter;
                SearchViewItem searchViewItem = (SearchViewItem) this.item;
                int searchViewType = SearchResultAdapter.DefaultViewHolder.VIEW_TYPE_DEFAULT;
                SearchResultClickListener searchResultClickListener = searchResultAdapter.resultClickListener;
                if (searchResultClickListener != null) {
                    searchResultClickListener.invoke(searchViewItem, Integer.valueOf(this.position));
                    return;
                }
                return;
        }
    }

    /**
     * Overload that takes the item before the position; it fills the same fields, so listeners
     * built with either constructor behave alike.
     */
    public /* synthetic */ AdapterItemClickListener(RecyclerView.Adapter adapter, Object obj, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = obj;
        this.position = position;
    }
}
