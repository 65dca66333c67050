/*
 * Kotlin supplier that builds a new encoder for a CustomStreamBase each time it is invoked. Type 0
 * returns a VideoEncoder built from the stream's k field, and any other type returns an
 * AudioEncoder built from its j field.
 */
package stream.encoder;

import com.pedro.encoder.audio.AudioEncoder;
import com.pedro.encoder.video.VideoEncoder;
import com.pedro.library.base.CustomStreamBase;

import kotlin.jvm.functions.Function0;

public final class EncoderFactory implements Function0 {
    public final int type;
    public final CustomStreamBase stream;

    public EncoderFactory(CustomStreamBase customStreamBase, int i) {
        this.type = i;
        this.stream = customStreamBase;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return new VideoEncoder(this.stream.k);
            default:
                return new AudioEncoder(this.stream.j);
        }
    }
}
