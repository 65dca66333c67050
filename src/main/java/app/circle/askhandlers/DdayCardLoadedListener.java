package app.circle.askhandlers;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmDdayCardFragment;

/**
 * Schedules showAnim 300 ms after the composition loads, on the fragment's handler, with the
 * same delay as the failure path.
 */
public final class DdayCardLoadedListener implements LottieOnCompositionLoadedListener {

    public final SheetPmDdayCardFragment fragment;

    public DdayCardLoadedListener(SheetPmDdayCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompositionLoaded(LottieComposition lottieComposition) {
        fragment.getHandler().postDelayed(new DdayCardRefreshTask(fragment, 0), 300);
    }
}
