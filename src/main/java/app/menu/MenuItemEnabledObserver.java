/*
 * Observes a Boolean value and copies it onto one menu item's enabled flag.
 */
package app.menu;

import android.view.MenuItem;

import androidx.lifecycle.Observer;

public final class MenuItemEnabledObserver implements Observer {
    public final int mode;
    public final MenuItem item;

    public MenuItemEnabledObserver(int i, MenuItem menuItem) {
        this.mode = i;
        this.item = menuItem;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.mode;
        Boolean bool = (Boolean) value;
        switch (i) {
            case 0:
                MenuItem menuItem = this.item;
                // A null value counts as false, so the item stays disabled until a real true
                // arrives. The default branch applies the same rule, so the mode does not change
                // the outcome.
                boolean enabled = bool == null ? false : bool.booleanValue();

                menuItem.setEnabled(enabled);
                break;
            default:
                MenuItem menuItem2 = this.item;
                boolean enabled2 = bool == null ? false : bool.booleanValue();

                menuItem2.setEnabled(enabled2);
                break;
        }
    }
}
