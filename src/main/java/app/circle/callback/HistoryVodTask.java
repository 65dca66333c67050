/*
 * Runnable bound to a recorded-video fragment: kind 0 hides the playback controls, and any other
 * kind refreshes the progress display. The fragment reference stays held for as long as the task
 * object lives.
 */
package app.circle.callback;

import com.elrivan.bstage.browser.ui.circle.CircleHistoryVodFragment;

public final class HistoryVodTask implements Runnable {
    public final /* synthetic */ int kind;
    public final /* synthetic */ CircleHistoryVodFragment fragment;

    public /* synthetic */ HistoryVodTask(CircleHistoryVodFragment circleHistoryVodFragment, int kind) {
        this.kind = kind;
        this.fragment = circleHistoryVodFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CircleHistoryVodFragment circleHistoryVodFragment = this.fragment;
                circleHistoryVodFragment.hideControls();
                return;
            default:
                CircleHistoryVodFragment circleHistoryVodFragment2 = this.fragment;
                circleHistoryVodFragment2.updateProgress();
                return;
        }
    }
}
