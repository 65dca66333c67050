/*
 * Click listener for the on-screen controls of a recorded-video player fragment, where the kind
 * chooses the control. Kinds 0 and 1 skip backward and forward, and kind 2 runs the fragment's
 * back-press handler if one is set. Kind 3 toggles playback on the fragment's Media3 player and
 * then refreshes the play/pause icon. Any other kind flips the activity's requested screen
 * orientation based on the fragment's isPortrait check.
 */
package app.circle.callback;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.Player;

import com.elrivan.bstage.browser.ui.circle.CircleHistoryVodFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HistoryVodClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ CircleHistoryVodFragment fragment;

    public /* synthetic */ HistoryVodClickListener(CircleHistoryVodFragment circleHistoryVodFragment, int kind) {
        this.kind = kind;
        this.fragment = circleHistoryVodFragment;
    }

    @Override
    public final void onClick(View view) {
        // The default of 0 is used only by the last branch, which changes it to 1 when the
        // fragment is not portrait.
        int orientation = 0;
        switch (this.kind) {
            case 0:
                CircleHistoryVodFragment circleHistoryVodFragment = this.fragment;
                circleHistoryVodFragment.skipBackward();
                return;
            case 1:
                CircleHistoryVodFragment circleHistoryVodFragment2 = this.fragment;
                circleHistoryVodFragment2.skipForward();
                return;
            case 2:
                CircleHistoryVodFragment circleHistoryVodFragment3 = this.fragment;
                Function0<Object> function0 = circleHistoryVodFragment3.getBackPressHandler();
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 3:
                CircleHistoryVodFragment circleHistoryVodFragment4 = this.fragment;
                Player player = circleHistoryVodFragment4.getPlayer();
                if (player != null) {
                    int playbackState = player.getPlaybackState();
                    // States 1 and 4, or a player whose play-when-ready flag is off, lead to
                    // playback starting; otherwise the click pauses.
                    if (playbackState == 1 || playbackState == 4 || !player.getPlayWhenReady()) {
                        int playbackState2 = player.getPlaybackState();
                        // A player in state 1 is prepared before play(). A player in state 4 is
                        // first sent to position 0 of the fragment's resume window so that play()
                        // starts from the beginning.
                        if (playbackState2 == 1) {
                            player.prepare();
                        } else if (playbackState2 == 4) {
                            player.seekTo(circleHistoryVodFragment4.getResumeWindowIndex(), 0);
                        }
                        player.play();
                    } else {
                        player.pause();
                    }
                }
                // The icon is refreshed even when there is no player, so it is updated after every
                // kind 3 click.
                circleHistoryVodFragment4.updatePlayPauseIcon();
                return;
            default:
                CircleHistoryVodFragment circleHistoryVodFragment5 = this.fragment;
                FragmentActivity requireActivity = circleHistoryVodFragment5.requireActivity();
                // The value toggles: isPortrait() true requests orientation 0, and false requests
                // 1.
                if (!circleHistoryVodFragment5.isPortrait()) {
                    orientation = 1;
                }
                requireActivity.setRequestedOrientation(orientation);
                return;
        }
    }
}
