/*
 * Handles a click on one page of a rolling banner. The action number picks the branch and fixes
 * the runtime types that data, adapter and target are cast to. Action 0 belongs to a tutorial
 * dialog: it logs the click, passes the item's link details to the dialog's callback and dismisses
 * the dialog. Any other action belongs to the main list: it plays haptic feedback and forwards the
 * banner click to the list's item click handler.
 */
package app.dialog;

import android.view.View;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.ActivityLogManager;
import com.elrivan.bstage.browser.network.log.SendData;
import com.elrivan.bstage.browser.ui.dialog.TutorialDialog;
import com.elrivan.bstage.browser.ui.main.MainListAdapter;
import com.elrivan.bstage.browser.ui.main.rollingbanner.RollingViewPagerAdapter;
import com.elrivan.bstage.sdk.core.network.data.HomeTutorialResponseData;
import com.elrivan.bstage.sdk.core.ui.model.MainItemViewItem;

import app.callback2.HomeItemClickHandler;
import app.tracking.HomeTutorialTracker;

import kotlin.jvm.functions.Function4;

public final class BannerClickListener implements View.OnClickListener {
    public final int action;
    public final Object data;
    public final RollingViewPagerAdapter adapter;
    public final int position;
    public final Object target;

    /**
     * The arguments arrive in the order data, adapter, position, target, action, which differs
     * from the order of the fields, so a swapped argument only fails later at a cast in onClick.
     */
    public BannerClickListener(Object obj, RollingViewPagerAdapter rollingViewPagerAdapter, int i, Object obj2, int i2) {
        this.action = i2;
        this.data = obj;
        this.adapter = rollingViewPagerAdapter;
        this.position = i;
        this.target = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                HomeTutorialResponseData.Item item = (HomeTutorialResponseData.Item) this.data;
                TutorialDialog.BannerPagerAdapter bannerPagerAdapter = (TutorialDialog.BannerPagerAdapter) this.adapter;
                TutorialDialog dialog = (TutorialDialog) this.target;
                String url = item.getUrl();
                // With a null or empty URL the click does nothing; nothing is logged and the
                // dialog stays open.
                if (url != null && url.length() != 0) {
                    ActivityLogManager activityLogManager = ActivityLogManager.Companion.getInstance();
                    int size = bannerPagerAdapter.items.size();
                    // A rolling pager can report positions past the item count, so the position is
                    // wrapped onto a real index; with 3 items, position 7 logs index 1.
                    int i = this.position % size;
                    ActivityLogManager activityLogManager2 = ActivityLogManager.Companion.getInstance();
                    // A click event is built, aimed at the popup click key, and carries the
                    // wrapped index, the item and a fixed 1 as its properties.
                    SendData to_2 = new SendData().setTypeClick().setTo_2(Constants.Key.INSTANCE.sdkConstants.clickPopupKey()).addProps(new HomeTutorialTracker(i, item, 1));
                    com.google.protobuf.AppHelpers.sendAppLog(activityLogManager.baseUrl, activityLogManager.appLogPath, activityLogManager2, to_2);
                    Function4 function4 = dialog.itemClickListener;
                    if (function4 != null) {
                        Boolean useExternalBrowser = item.getUseExternalBrowser();
                        String itemUrl = item.getUrl();
                        // A null URL is sent as an empty string, so the callback always gets a
                        // non-null second argument.
                        function4.invoke(useExternalBrowser, itemUrl == null ? "" : itemUrl, item.getAd(), item.getAdid());
                    }
                    // The dialog closes after the callback runs, even when no callback is set.
                    dialog.dismiss();
                }
                return;
            default:
                MainListAdapter mainListAdapter = (MainListAdapter) this.data;
                MainListAdapter.BannerPagerAdapter mainBannerAdapter = (MainListAdapter.BannerPagerAdapter) this.adapter;
                MainItemViewItem mainItem = (MainItemViewItem) this.target;
                view.performHapticFeedback(16);
                HomeItemClickHandler handler = mainListAdapter.itemClickHandler;
                if (handler != null) {
                    // The handler receives the raw page position and also the banner's parent item
                    // and parent position within the list.
                    handler.onItemClick(MainListAdapter.ListType.BANNER, mainBannerAdapter.parentItem, this.position, mainItem, mainBannerAdapter.parentPosition);
                }
                return;
        }
    }
}
