/*
 * Zero-argument action bound to one add-fragment bottom sheet, where the kind chosen at
 * construction decides how the sheet closes. Kinds 1, 2 and 3 dismiss the whole sheet, while kind
 * 0 and any other value pop the current fragment through the multi-fragment sheet's companion.
 * Every branch returns Unit, so callers get no signal about which path ran.
 */
package app.circle.callback;

import com.elrivan.bstage.browser.ui.base.MultiBottomSheetDialogFragment;
import com.elrivan.bstage.browser.ui.bottomsheet.AddFragmentBottomSheet;
import com.elrivan.bstage.browser.ui.circle.CircleActivity;
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity;
import com.elrivan.bstage.sdk.core.network.data.CirclePMSupportLocalesResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BottomSheetAction implements Function0<Unit> {
    public final /* synthetic */ int kind;
    public final /* synthetic */ AddFragmentBottomSheet sheet;

    /**
     * The sheet reference is stored as given, so several actions with different kinds can act on
     * the same sheet instance.
     */
    public /* synthetic */ BottomSheetAction(AddFragmentBottomSheet addFragmentBottomSheet, int kind) {
        this.kind = kind;
        this.sheet = addFragmentBottomSheet;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        AddFragmentBottomSheet addFragmentBottomSheet = this.sheet;
        // Any kind outside 0 to 3, negatives included, falls to the default branch and behaves
        // like kind 0.
        switch (kind) {
            case 0:
                int requestCode = CircleActivity.REQUEST_CODE;
                MultiBottomSheetDialogFragment.Companion.popFragment(addFragmentBottomSheet);
                return unit;
            case 1:
                int requestCode2 = CircleActivity.REQUEST_CODE;
                // dismiss closes the dialog fragment as a whole, unlike popFragment in kinds 0 and
                // default.
                addFragmentBottomSheet.dismiss();
                return unit;
            case 2:
                int requestCode3 = CircleActivity.REQUEST_CODE;
                addFragmentBottomSheet.dismiss();
                return unit;
            case 3:
                CirclePMSupportLocalesResponse circlePMSupportLocalesResponse = PrivateMessageActivity.pmSupportLocales;
                addFragmentBottomSheet.dismiss();
                return unit;
            default:
                CirclePMSupportLocalesResponse circlePMSupportLocalesResponse2 = PrivateMessageActivity.pmSupportLocales;
                MultiBottomSheetDialogFragment.Companion.popFragment(addFragmentBottomSheet);
                return unit;
        }
    }
}
