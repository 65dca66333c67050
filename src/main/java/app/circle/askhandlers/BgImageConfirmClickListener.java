/*
 * Click handler for the two image options on the PM background-image confirmation sheet. Mode 0
 * selects the left image and any other mode selects the right one. Each click stores the choice in
 * the fragment. It also gives the chosen image a stroke of roundToPixels(4.0), sets the other
 * image's stroke to zero and enables the OK button. Finally it passes the choice to the background
 * select listener, if one is set.
 */
package app.circle.askhandlers;

import android.view.View;

import com.elrivan.bstage.browser.common.Extension;
import com.elrivan.bstage.browser.databinding.BottomSheetPmSelectBgImageConfirmBinding;
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmSelectBgImageConfirmFragment;

import app.callback.PrivateMessageCallback2;

public final class BgImageConfirmClickListener implements View.OnClickListener {

    public final int mode;
    public final SheetPmSelectBgImageConfirmFragment f;

    public BgImageConfirmClickListener(SheetPmSelectBgImageConfirmFragment fragment, int MODE) {
        this.mode = MODE;
        this.f = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // true stands for the left image, and false stands for the right one in the other
                // branch. The same Boolean goes to setSelectedOption and to the callback, so both
                // always see the same choice.
                Boolean fViewVal = true;
                SheetPmSelectBgImageConfirmFragment thiz = this.f;
                thiz.setSelectedOption(fViewVal);

                ((BottomSheetPmSelectBgImageConfirmBinding) thiz.getBinding()).imgLeft.setStrokeWidth(Extension.INSTANCE.dimensionConverter.roundToPixels(4.0));

                ((BottomSheetPmSelectBgImageConfirmBinding) thiz.getBinding()).imgRight.setStrokeWidth(0.0F);

                ((BottomSheetPmSelectBgImageConfirmBinding) thiz.getBinding()).buttonOk.setEnabled(true);

                // The listener is optional; with none set, the selection is still stored and shown
                // in the sheet.
                PrivateMessageCallback2 callback = thiz.getBackgroundSelectListener();
                if (callback != null) {
                    callback.invoke(fViewVal);
                }
                break;
            }
            default: {
                Boolean fViewVal = false;
                SheetPmSelectBgImageConfirmFragment thiz = this.f;
                thiz.setSelectedOption(fViewVal);

                ((BottomSheetPmSelectBgImageConfirmBinding) thiz.getBinding()).imgLeft.setStrokeWidth(0.0F);

                ((BottomSheetPmSelectBgImageConfirmBinding) thiz.getBinding()).imgRight.setStrokeWidth(Extension.INSTANCE.dimensionConverter.roundToPixels(4.0));

                ((BottomSheetPmSelectBgImageConfirmBinding) thiz.getBinding()).buttonOk.setEnabled(true);

                PrivateMessageCallback2 callback = thiz.getBackgroundSelectListener();
                if (callback != null) {
                    callback.invoke(fViewVal);
                }
            }
        }
    }
}
