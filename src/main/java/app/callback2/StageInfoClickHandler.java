/*
 * One-argument callback that, given stage info for a captured url, asks the main view model to
 * check bookmark data for that url. It formats the url, reads the stage id when the info is
 * non-null, and logs both. It then builds a BookMarkViewItem carrying only the formatted url and
 * stage id besides fixed defaults and passes it to checkBookMarkData. Kind 0 and other kinds
 * differ only in the debug label and the last argument of that call.
 */
package app.callback2;

import com.elrivan.bstage.browser.common.Extension;
import com.elrivan.bstage.browser.ui.main.MainActivity;
import com.elrivan.bstage.browser.ui.main.MainViewModel;
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem;
import com.elrivan.bstage.sdk.core.ui.model.StageInfoViewItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StageInfoClickHandler implements Function1 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ String url;
    public final /* synthetic */ MainActivity activity;

    public /* synthetic */ StageInfoClickHandler(String url, MainActivity activity, int kind) {
        this.kind = kind;
        this.url = url;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        String url = this.url;
        MainActivity mainActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        // stageId stays null when the argument is null, so the log prints null and the bookmark
        // item carries no stage id.
        String stageId = null;
        switch (kind) {
            case 0:
                StageInfoViewItem stageInfoViewItem = (StageInfoViewItem) obj;
                Extension extension = Extension.INSTANCE;
                // The formatted url goes into the bookmark item, while the raw url goes to the log
                // and to checkBookMarkData.
                String parsedUrl = extension.formatText(url, false, false);
                if (stageInfoViewItem != null) {
                    stageId = stageInfoViewItem.getStageId();
                }
                extension.logDebug("intent> getSpaceInfo = " + stageId + " // " + parsedUrl + " || " + url, "Extension");
                MainViewModel viewModel = mainActivity.getViewModel();
                BookMarkViewItem bookMarkViewItem = new BookMarkViewItem(-1, null, null, parsedUrl, null, null, stageId, 0, false, false, null, null, null, null, null, null);
                // The raw url is passed both as the second and as the last argument.
                viewModel.checkBookMarkData(bookMarkViewItem, url, null, null, null, null, false, url);
                break;
            default:
                // Same as kind 0 except for the log label and the arguments passed to
                // checkBookMarkData: the raw url is not passed as the later argument.
                StageInfoViewItem stageInfoViewItem2 = (StageInfoViewItem) obj;
                Extension extension2 = Extension.INSTANCE;
                String parsedUrl2 = extension2.formatText(url, false, false);
                if (stageInfoViewItem2 != null) {
                    stageId = stageInfoViewItem2.getStageId();
                }
                extension2.logDebug("TutorialDialog Click > getSpaceInfo = " + stageId + " // " + parsedUrl2 + " || " + url, "Extension");
                MainViewModel viewModel2 = mainActivity.getViewModel();
                BookMarkViewItem bookMarkViewItem2 = new BookMarkViewItem(-1, null, null, parsedUrl2, null, null, stageId, 0, false, false, null, null, null, null, null, null);
                viewModel2.checkBookMarkData(bookMarkViewItem2, url, null, null, null, null, false, null);
                break;
        }
        return unit;
    }
}
