package app.stream;

import com.pedro.library.view.GlStreamInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs on the GL thread of gsi when its stream stops: every EGL surface (stream, preview, screen)
 * is released. Mode 0 is the only one.
 */
public final class GlStreamAction implements Function0 {

    public final GlStreamInterface gsi;
    public final int mode;

    public GlStreamAction(GlStreamInterface gsi, int mode) {
        this.gsi = gsi;
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        gsi.O.c();
        gsi.M.c();
        gsi.L.c();
        return Unit.INSTANCE;
    }
}
