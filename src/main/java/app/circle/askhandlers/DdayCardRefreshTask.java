package app.circle.askhandlers;

import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmDdayCardFragment;

/**
 * Both modes call showAnim. The mode only records whether the loaded (0) or the failed (1)
 * listener posted it.
 */
public final class DdayCardRefreshTask implements Runnable {

    public final int mode;
    public final SheetPmDdayCardFragment fragment;

    public DdayCardRefreshTask(SheetPmDdayCardFragment sheetPmDdayCardFragment, int MODE) {
        this.mode = MODE;
        this.fragment = sheetPmDdayCardFragment;
    }

    @Override
    public final void run() {
        int modeValue = this.mode;
        switch (modeValue) {
            case 0:
                this.fragment.showAnim();
                break;
            default:
                this.fragment.showAnim();
        }
    }
}
