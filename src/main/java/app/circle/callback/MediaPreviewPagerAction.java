/*
 * Zero-argument action that sets the requesting flag of a media preview pager fragment to false.
 * Both branches do the same work, so the kind does not change the outcome.
 */
package app.circle.callback;

import com.elrivan.bstage.browser.ui.circle.MediaPreviewPagerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MediaPreviewPagerAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ MediaPreviewPagerFragment fragment;

    public /* synthetic */ MediaPreviewPagerAction(MediaPreviewPagerFragment mediaPreviewPagerFragment, int kind) {
        this.kind = kind;
        this.fragment = mediaPreviewPagerFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MediaPreviewPagerFragment mediaPreviewPagerFragment = this.fragment;
                mediaPreviewPagerFragment.setRequesting(false);
                break;
            default:
                MediaPreviewPagerFragment mediaPreviewPagerFragment2 = this.fragment;
                mediaPreviewPagerFragment2.setRequesting(false);
                break;
        }
        // Unit is returned after either branch to satisfy the Function0 result.
        return Unit.INSTANCE;
    }
}
