/*
 * Adapts an AddFragmentBottomSheet to a Kotlin one-argument function. Whatever argument it gets
 * and whatever type it was built with, invoking it pops the sheet through
 * MultiBottomSheetDialogFragment.Companion.popFragment and returns Unit.
 */
package app.callback;

import com.elrivan.bstage.browser.ui.base.MultiBottomSheetDialogFragment;
import com.elrivan.bstage.browser.ui.bottomsheet.AddFragmentBottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AddFragmentCallback implements Function1 {
    /**
     * Selects a branch in invoke. Every value, including ones outside 0 to 3, ends in the same
     * popFragment call, so the number changes nothing here.
     */
    public final int type;
    public final AddFragmentBottomSheet sheet;

    public AddFragmentCallback(AddFragmentBottomSheet addFragmentBottomSheet, int i) {
        this.type = i;
        this.sheet = addFragmentBottomSheet;
    }

    /**
     * The argument obj is ignored; returning Unit satisfies Kotlin callers that expect a
     * Unit-returning lambda.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.type;
        Unit unit = Unit.INSTANCE;
        AddFragmentBottomSheet addFragmentBottomSheet = this.sheet;
        switch (i) {
            case 0:
                MultiBottomSheetDialogFragment.Companion.popFragment(addFragmentBottomSheet);
                return unit;
            case 1:
                MultiBottomSheetDialogFragment.Companion.popFragment(addFragmentBottomSheet);
                return unit;
            case 2:
                MultiBottomSheetDialogFragment.Companion.popFragment(addFragmentBottomSheet);
                return unit;
            case 3:
                MultiBottomSheetDialogFragment.Companion.popFragment(addFragmentBottomSheet);
                return unit;
            default:
                MultiBottomSheetDialogFragment.Companion.popFragment(addFragmentBottomSheet);
                return unit;
        }
    }
}
