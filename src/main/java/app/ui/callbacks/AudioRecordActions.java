/*
 * Bundles several no-argument actions for the audio-record bottom sheet behind one Function0. The
 * mode passed at construction picks which action invoke runs. Each action either drives the
 * sheet's player, swaps the play button's icon, or resets the recorder visualizer.
 */
package app.ui.callbacks;

import com.elrivan.bstage.browser.databinding.BottomSheetAudioRecordBinding;
import com.elrivan.bstage.browser.ui.bottomsheet.AudioRecordBottomSheet;
import com.imn.iivisu.AudioPlayer;
import com.imn.iivisu.RecorderVisualizer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AudioRecordActions implements Function0<Unit> {
    public final int mode;
    public final AudioRecordBottomSheet sheet;

    public AudioRecordActions(AudioRecordBottomSheet audioRecordBottomSheet, int i) {
        this.mode = i;
        this.sheet = audioRecordBottomSheet;
    }

    @Override
    public final Unit invoke() {
        switch (this.mode) {
            // Without a player nothing happens, but the action still returns Unit.
            case 0:
                AudioPlayer audioPlayer = this.sheet.getPlayer();
                if (audioPlayer != null) {
                    audioPlayer.f();
                }
                return Unit.INSTANCE;
            // Modes 1 and 2 both show the play icon, while mode 3 shows the pause icon.
            case 1:
                ((BottomSheetAudioRecordBinding) this.sheet.getBinding()).buttonPlay.setImageResource(com.elrivan.bstage.browser.R.drawable.ico_default_24_play);
                return Unit.INSTANCE;
            case 2:
                ((BottomSheetAudioRecordBinding) this.sheet.getBinding()).buttonPlay.setImageResource(com.elrivan.bstage.browser.R.drawable.ico_default_24_play);
                return Unit.INSTANCE;
            case 3:
                ((BottomSheetAudioRecordBinding) this.sheet.getBinding()).buttonPlay.setImageResource(com.elrivan.bstage.browser.R.drawable.ico_default_24_pause);
                return Unit.INSTANCE;
            default:
                // Any mode other than 0 to 3 lands here. Clearing the stored amplitudes and moving
                // the cursor back to 0 empties the waveform, and invalidate makes the view redraw
                // in that empty state.
                RecorderVisualizer visualizer = ((BottomSheetAudioRecordBinding) this.sheet.getBinding()).recorderVisualizer;
                visualizer.getAmps().clear();
                visualizer.setCursorPosition(0.0f);
                visualizer.invalidate();
                return Unit.INSTANCE;
        }
    }
}
