package androidx.media3.exoplayer.source;

import com.elrivan.bstage.browser.ui.main.MainBaseMyStageAdapter;
import com.skydoves.powermenu.AbstractPowerMenu;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenuItem;

/**
 * The my-stage more popup (mode 28, the one its caller uses). Item 0 ("edit order") turns
 * selection mode on and shows the item's title; any item closes the popup.
 */
public final class MyStageMoreMenuClickListener implements OnMenuItemClickListener<PowerMenuItem> {
    public final MainBaseMyStageAdapter adapter;
    public final MainBaseMyStageAdapter.DefaultViewHolder holder;
    public final AbstractPowerMenu menu;
    public final int mode;

    public MyStageMoreMenuClickListener(MainBaseMyStageAdapter adapter, MainBaseMyStageAdapter.DefaultViewHolder holder, AbstractPowerMenu menu, int mode) {
        this.adapter = adapter;
        this.holder = holder;
        this.menu = menu;
        this.mode = mode;
    }

    @Override
    public void onItemClick(int position, PowerMenuItem item) {
        if (position == 0) {
            // The adapter's bind sets the check icon and the list's selection flag.
            adapter.selectionMode = true;
            holder.binding.titleText.setText(item.getTitle());
            adapter.notifyDataSetChanged();
        }
        menu.dismiss();
    }
}
