/*
 * Posted work for a VideoUiPlayerView. Action 0 refreshes the playback progress and any other
 * action hides the controls, so one class serves as both the progress tick and the delayed
 * auto-hide.
 */
package app.video;

import com.elrivan.bstage.browser.ui.circle.view.VideoUiPlayerView;

public final class VideoUiPlayerTask implements Runnable {
    public final int action;
    public final VideoUiPlayerView view;

    public VideoUiPlayerTask(VideoUiPlayerView videoUiPlayerView, int i) {
        this.action = i;
        this.view = videoUiPlayerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The action is fixed at construction, so each instance does only one of the two jobs
        // however often it is posted.
        switch (this.action) {
            case 0:
                VideoUiPlayerView playerView = this.view;
                playerView.updateProgress();
                return;
            default:
                VideoUiPlayerView playerView2 = this.view;
                playerView2.hideControls();
                return;
        }
    }
}
