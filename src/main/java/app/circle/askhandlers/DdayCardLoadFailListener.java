package app.circle.askhandlers;

import com.airbnb.lottie.LottieListener;
import com.elrivan.bstage.browser.common.Extension;
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmDdayCardFragment;

/**
 * On a Lottie load failure the message is logged, and showAnim is still scheduled after 300
 * ms, as on success. getMessage may be null.
 */
public final class DdayCardLoadFailListener implements LottieListener<Throwable> {

    public final SheetPmDdayCardFragment fragment;

    public DdayCardLoadFailListener(SheetPmDdayCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Throwable obj) {
        com.google.protobuf.AppHelpers.logValue(
                Extension.INSTANCE,
                "animationView read fail =>",
                obj.getMessage());
        fragment.getHandler().postDelayed(new DdayCardRefreshTask(fragment, 1), 300);
    }
}
