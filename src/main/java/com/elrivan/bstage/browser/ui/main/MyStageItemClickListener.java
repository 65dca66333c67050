/*
 * Handles taps on the My Stage header button, which either ends bookmark reordering or opens a
 * more menu. In selection mode it turns the mode off on both adapters and renumbers each
 * bookmark's sort value from its list position. It then saves that order in the view model's scope
 * and restores the title. Outside selection mode it shows a two-item popup anchored to the tapped
 * view and logs a click event.
 */
package com.elrivan.bstage.browser.ui.main;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.media3.exoplayer.source.MyStageMoreMenuClickListener;

import com.elrivan.bstage.browser.BrowserApplication;
import com.elrivan.bstage.sdk.core.R;
import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.ActivityLogManager;
import com.elrivan.bstage.browser.network.log.SendData;
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem;
import com.skydoves.powermenu.AbstractPowerMenu;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.ArrayList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import props.LogPropsFunction;

public final class MyStageItemClickListener implements View.OnClickListener {


    public final MainBaseMyStageAdapter.DefaultViewHolder holder;
    public final MainBaseMyStageAdapter adapter;

    public MyStageItemClickListener(MainBaseMyStageAdapter adapter, MainBaseMyStageAdapter.DefaultViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        if (adapter.selectionMode) {
            // Restores the more-menu icon, since this button also ends selection mode.
            holder.binding.backButton.setImageResource(R.drawable.ic_navigation_more);
            adapter.selectionMode = false;
            if (adapter.listAdapter != null) {
                adapter.listAdapter.selectionMode = false;
                // A full refresh is needed so every row redraws without its selection controls.
                adapter.listAdapter.notifyDataSetChanged();
            }
            int position = 0;
            if (adapter.listAdapter != null && adapter.listAdapter.items != null) {
                // Sort values follow list order, and null entries still use up a position.
                // Example: items [a, null, b] get sorts 0 and 2.
                for (BookMarkViewItem item : adapter.listAdapter.items) {
                    if (item != null)
                        item.setSort(position);
                    position += 1;
                }
                MainViewModel viewModel = adapter.viewModel;
                ArrayList<BookMarkViewItem> items = adapter.listAdapter != null ? adapter.listAdapter.items : null;
                // The update is launched only when the list adapter and its items exist, so a
                // missing list saves nothing.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UpdateBookmarkSortKt.updateBookmarkSort(viewModel, items, continuation));
            }
            holder.binding.titleText.setText(BrowserApplication.Companion.getAppContext().getString( R.string.p00001));
        } else {
            PowerMenu.Builder popupMenu = new PowerMenu.Builder(adapter.activity);
            popupMenu.addItem(new PowerMenuItem(adapter.activity.getString(R.string.p00007), false));
            popupMenu.addItem(new PowerMenuItem(adapter.activity.getString(R.string.p00005), false));
            popupMenu.setAnimation( MenuAnimation.SHOWUP_TOP_RIGHT);
            popupMenu.setMenuRadius(10f);
            popupMenu.setMenuShadow(0f);
            popupMenu.setTextColor(Color.WHITE);
            popupMenu.setTextGravity(Gravity.CENTER);
            popupMenu.setTextSize(14);
            popupMenu.setMenuColor(Color.parseColor("#2F2F2F"));
            AbstractPowerMenu menu = popupMenu.build();
            // Item clicks go to a shared listener built with this adapter, holder and menu, using
            // mode 28.
            menu.setOnMenuItemClickListener(new MyStageMoreMenuClickListener(adapter, holder, menu, 28));
            menu.showAsDropDown(v);

            ActivityLogManager manager = ActivityLogManager.Companion.getInstance();
            ActivityLogManager manager1 = ActivityLogManager.Companion.getInstance();
            // Records a click whose target is the more-menu key.
            SendData sendData = new SendData().setTypeClick().setTo_2(Constants.Key.INSTANCE.sdkConstants.moreMenuKey()).addProps(new LogPropsFunction(5));

            com.google.protobuf.AppHelpers.sendAppLog(manager.scope, manager.coroutineContext, manager1, sendData);
        }
    }
}
