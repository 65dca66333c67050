/*
 * Handles a tap on an item in the main activity's home lists: it logs the tap, records a click
 * log, and then opens the item. invoke and onItemClicked only forward to onItemClick, which does
 * the work. It first logs event_home_click with type, stageId, url and index pairs, using empty
 * strings for missing values. Then, only when an item is present, it builds a SendData click
 * record carrying a section title and passes it to sendAppLog. Last, it routes the item to an
 * app-scheme VIEW intent, to an external browser, or to the activity's openItem.
 */
package app.callback2;

import android.content.Intent;
import android.net.Uri;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.common.Extension;
import com.elrivan.bstage.browser.network.log.ActivityLogManager;
import com.elrivan.bstage.browser.network.log.SendData;
import com.elrivan.bstage.browser.ui.main.MainActivity;
import com.elrivan.bstage.browser.ui.main.MainListAdapter;
import com.elrivan.bstage.sdk.core.common.AnalyticsData;
import com.elrivan.bstage.sdk.core.ui.model.MainItemViewItem;
import com.elrivan.bstage.sdk.core.ui.model.MainViewItem;

import app.analytics.CaptureCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.text.StringsKt;

public final class HomeItemClickHandler implements Function5 {
    public final /* synthetic */ MainActivity activity;

    public /* synthetic */ HomeItemClickHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object listType, Object viewItem, Object index, Object item, Object position) {
        // listType must be a MainListAdapter.ListType or the cast throws; the other arguments are
        // cast inside onItemClick.
        return onItemClick((MainListAdapter.ListType) listType, viewItem, index, item, position);
    }

    /** The name the adapters' click listeners use for onItemClick. */
    public final Object onItemClicked(MainListAdapter.ListType listType, Object viewItem, Object index, Object item, Object position) {
        return onItemClick(listType, viewItem, index, item, position);
    }

    public final Object onItemClick(MainListAdapter.ListType listType, Object viewItem, Object index, Object item, Object position) {
        MainViewItem mainViewItem = (MainViewItem) viewItem;
        // index is unboxed with no null check, so a null index throws NullPointerException, while
        // position may stay null.
        Integer indexValue = (Integer) index;
        int intValue = indexValue;
        MainItemViewItem mainItemViewItem = (MainItemViewItem) item;
        Integer positionValue = (Integer) position;
        MainActivity mainActivity = this.activity;
        Extension extension = Extension.INSTANCE;
        String type = listType.getValue();
        AnalyticsData analyticsData = new AnalyticsData("type", type);
        // A null item, or a null stageId or url on it, leaves these as empty strings, so every
        // analytics value passed to logEvent is non-null.
        String url = "";
        String stageId;
        if (mainItemViewItem == null || (stageId = mainItemViewItem.getStageId()) == null) {
            stageId = "";
        }
        AnalyticsData analyticsData2 = new AnalyticsData("stageId", stageId);
        if (mainItemViewItem != null) {
            String itemUrl = mainItemViewItem.getUrl();
            if (itemUrl != null) {
                url = itemUrl;
            }
        }
        AnalyticsData analyticsData3 = new AnalyticsData("url", url);
        extension.logEvent(mainActivity, "event_home_click", new AnalyticsData[]{analyticsData, analyticsData2, analyticsData3, new AnalyticsData("index", String.valueOf(intValue))});
        if (mainItemViewItem != null) {
            ActivityLogManager activityLogManager = ActivityLogManager.Companion.getInstance();
            // Prefer the English title, fall back to the section type
            String title = null;
            // An empty titleEn counts as missing and the section type is used instead; with no
            // section item the title stays null.
            String titleEn = mainViewItem != null ? mainViewItem.getTitleEn() : null;
            if (titleEn != null && titleEn.length() != 0) {
                if (mainViewItem != null) {
                    title = mainViewItem.getTitleEn();
                }
            } else if (mainViewItem != null) {
                title = mainViewItem.getType();
            }
            ActivityLogManager logManager = ActivityLogManager.Companion.getInstance();
            // CaptureCallback receives the title, both view items, the boxed index and position,
            // and kind 1; it is attached to the record through addProps.
            SendData sendData = new SendData().setTypeClick().setTo_2(Constants.Key.INSTANCE.sdkConstants.sectionItemKey()).addProps(new CaptureCallback(title, mainItemViewItem, mainViewItem, indexValue, positionValue, 1));
            // Hands the click log over to the log manager for sending
            com.google.protobuf.AppHelpers.sendAppLog(activityLogManager.scope, activityLogManager.dispatcher, logManager, sendData);
        }
        String itemUrl;
        // The url must start with the app's scheme_name resource followed by ://, compared
        // case-sensitively because ignoreCase is false; such urls are opened through an implicit
        // VIEW intent.
        if (mainItemViewItem != null && (itemUrl = mainItemViewItem.getUrl()) != null
                && StringsKt.startsWith(itemUrl, mainActivity.getString(com.elrivan.bstage.browser.R.string.scheme_name) + "://", false)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(mainItemViewItem.getUrl()));
            mainActivity.startActivity(intent);
        } else if (mainItemViewItem == null || !mainItemViewItem.getUseExternalBrowser()) {
            mainActivity.openItem(mainItemViewItem);
        } else {
            // Items flagged for an external browser open through Extension.openUrl; if their url
            // is null they fall back to openItem.
            String externalUrl = mainItemViewItem.getUrl();
            if (externalUrl != null) {
                extension.openUrl(mainActivity, externalUrl);
            } else {
                mainActivity.openItem(mainItemViewItem);
            }
        }
        return Unit.INSTANCE;
    }
}
