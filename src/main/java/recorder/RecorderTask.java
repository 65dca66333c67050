/*
 * Runnable that drives an AudioRecorder's readAudio. Kind 0 first starts the underlying
 * AudioRecord, and any other kind only reads.
 */
package recorder;

import android.media.AudioRecord;

import com.elrivan.bstage.browser.ivs.rtmp.AudioRecorder;

public final class RecorderTask implements Runnable {
    public final AudioRecorder recorder;
    // 0: start recording before reading, otherwise only read
    public final int kind;

    public RecorderTask(AudioRecorder audioRecorder, int n) {
        this.kind = n;
        this.recorder = audioRecorder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                this.recorder.readAudio();
                return;
            }
            case 0: {
                // A null AudioRecord skips startRecording, but readAudio is still called.
                AudioRecord audioRecord = this.recorder.audioRecord;
                if (audioRecord != null) {
                    audioRecord.startRecording();
                }
                this.recorder.readAudio();
            }
        }
    }
}
