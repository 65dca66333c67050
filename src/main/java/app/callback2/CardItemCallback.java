/*
 * Three-argument callback that turns a tap on an inner item into a
 * HomeItemClickHandler.onItemClick call. Kind sets the list type that is passed on: 0 gives CARD,
 * and anything else gives LIST. It holds the adapter, the enclosing section view item and the
 * section's position. Each call supplies a Boolean flag, the inner item's index and the inner
 * item. The handler gets no flag, so a long click from ItemLongClickListener reaches it with the
 * same arguments as a plain click. It always returns Unit.
 */
package app.callback2;

import com.elrivan.bstage.browser.ui.main.MainListAdapter;
import com.elrivan.bstage.sdk.core.ui.model.MainItemViewItem;
import com.elrivan.bstage.sdk.core.ui.model.MainViewItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class CardItemCallback implements Function3 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ MainListAdapter adapter;
    public final /* synthetic */ MainViewItem viewItem;
    public final /* synthetic */ int position;

    public /* synthetic */ CardItemCallback(MainListAdapter mainListAdapter, MainViewItem mainViewItem, int position, int kind) {
        this.kind = kind;
        this.adapter = mainListAdapter;
        this.viewItem = mainViewItem;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        MainListAdapter mainListAdapter = this.adapter;
        Unit unit = Unit.INSTANCE;
        // The two branches are identical except for the ListType constant they pass.
        switch (kind) {
            case 0:
                // obj must be a Boolean and obj2 a Number, or the casts throw ClassCastException;
                // obj3 may be null, which onItemClick handles.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                MainListAdapter mainListAdapter2 = mainListAdapter;
                int position = this.position;
                MainItemViewItem mainItemViewItem = (MainItemViewItem) obj3;
                // With no handler set on the adapter the call does nothing but still returns Unit.
                HomeItemClickHandler homeItemClickHandler = mainListAdapter2.itemClickHandler;
                if (homeItemClickHandler != null) {
                    // The arguments are the list type, the section item, the inner index from
                    // obj2, the inner item, and the captured section position. For example, the
                    // third card (index 2) in the section at position 5 arrives as index 2 and
                    // position 5.
                    homeItemClickHandler.onItemClick(MainListAdapter.ListType.CARD, this.viewItem, Integer.valueOf(((Number) obj2).intValue()), mainItemViewItem, Integer.valueOf(position));
                }
                return unit;
            default:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                MainListAdapter mainListAdapter3 = mainListAdapter;
                int position2 = this.position;
                MainItemViewItem mainItemViewItem2 = (MainItemViewItem) obj3;
                HomeItemClickHandler homeItemClickHandler2 = mainListAdapter3.itemClickHandler;
                if (homeItemClickHandler2 != null) {
                    homeItemClickHandler2.onItemClick(MainListAdapter.ListType.LIST, this.viewItem, Integer.valueOf(((Number) obj2).intValue()), mainItemViewItem2, Integer.valueOf(position2));
                }
                return unit;
        }
    }
}
