/*
 * Long-click listener that always returns true, so each long press it receives counts as consumed.
 */
package app.circle.callback;

import android.view.View;

import com.elrivan.bstage.browser.ui.circle.CircleEmoticonTabAdapter;

public final class EmoticonLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        int viewType = CircleEmoticonTabAdapter.DefaultViewHolder.viewType;
        return true;
    }
}
