/*
 * Handles the three player buttons of a VideoUiPlayerView: seek backward (action 0), seek forward
 * (action 1), and play/pause for any other action. Each branch first changes the view's player
 * state and then tells the view's optional click event listener, passing the view's media preview
 * data. The play/pause branch also shows the controls again after the click.
 */
package app.video;

import android.view.View;

import androidx.media3.common.Player;

import com.elrivan.bstage.browser.ui.circle.interfaces.OnVideoUiPlayerClickEvent;
import com.elrivan.bstage.browser.ui.circle.view.VideoUiPlayerView;

public final class VideoUiPlayerClickListener implements View.OnClickListener {
    public final int action;
    public final VideoUiPlayerView view;

    public VideoUiPlayerClickListener(VideoUiPlayerView videoUiPlayerView, int i) {
        this.action = i;
        this.view = videoUiPlayerView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                VideoUiPlayerView playerView = this.view;
                // The seek happens before the listener is told, so the listener sees the new
                // position.
                playerView.seekBackward();
                OnVideoUiPlayerClickEvent onVideoUiPlayerClickEvent = playerView.getOnClickEventListener();
                if (onVideoUiPlayerClickEvent != null) {
                    onVideoUiPlayerClickEvent.onSeekBackward(playerView.getMMediaPreviewData());
                    return;
                }
                return;
            case 1:
                VideoUiPlayerView playerView2 = this.view;
                playerView2.seekForward();
                OnVideoUiPlayerClickEvent onVideoUiPlayerClickEvent2 = playerView2.getOnClickEventListener();
                if (onVideoUiPlayerClickEvent2 != null) {
                    onVideoUiPlayerClickEvent2.onSeekForward(playerView2.getMMediaPreviewData());
                    return;
                }
                return;
            default:
                VideoUiPlayerView playerView3 = this.view;
                // With no player attached the toggle is skipped, but the controls are still shown
                // below.
                Player exoPlayer = playerView3.getExoPlayer();
                if (exoPlayer != null) {
                    int playbackState = exoPlayer.getPlaybackState();
                    // States 1 and 4 are Player.STATE_IDLE and STATE_ENDED. The player plays when
                    // it is idle, ended or not set to play when ready, and pauses otherwise. For
                    // example, a player in state 3 (ready) with playWhenReady true is paused.
                    if (playbackState == 1 || playbackState == 4 || !exoPlayer.getPlayWhenReady()) {
                        int playbackState2 = exoPlayer.getPlaybackState();
                        // An idle player must be prepared before it can play. An ended player is
                        // moved back to position 0 of the view's media item so that play restarts
                        // it, while other states play from where they are.
                        if (playbackState2 != 1) {
                            if (playbackState2 == 4) {
                                exoPlayer.seekTo(playerView3.getMediaItemIndex(), 0L);
                            }
                        } else {
                            exoPlayer.prepare();
                        }
                        exoPlayer.play();
                        OnVideoUiPlayerClickEvent onVideoUiPlayerClickEvent3 = playerView3.getOnClickEventListener();
                        if (onVideoUiPlayerClickEvent3 != null) {
                            // The listener gets the same onPlayPause callback for play and pause,
                            // so it has to read the player to tell which one happened.
                            onVideoUiPlayerClickEvent3.onPlayPause(playerView3.getMMediaPreviewData());
                        }
                    } else {
                        exoPlayer.pause();
                        OnVideoUiPlayerClickEvent onVideoUiPlayerClickEvent4 = playerView3.getOnClickEventListener();
                        if (onVideoUiPlayerClickEvent4 != null) {
                            onVideoUiPlayerClickEvent4.onPlayPause(playerView3.getMMediaPreviewData());
                        }
                    }
                }
                playerView3.showControls(true);
                return;
        }
    }
}
