package app.stream;

import android.opengl.EGLContext;
import android.view.Surface;

import com.pedro.encoder.input.gl.SurfaceManager;
import com.pedro.library.view.GlStreamInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Rebinds a surface manager to the given surface. Mode 0 rebuilds O, and any other mode rebuilds
 * M.
 */
public final class SurfaceRestartAction implements Function0 {

    public final int mode;
    public final GlStreamInterface gsi;
    public final Surface surface;

    public SurfaceRestartAction(GlStreamInterface gsi, Surface surface, int MODE) {
        this.mode = MODE;
        this.gsi = gsi;
        this.surface = surface;
    }

    @Override
    public Object invoke() {
        int modeValue = this.mode;

        Unit returnUnit = Unit.INSTANCE;
        switch (modeValue) {
            case 0: {
                GlStreamInterface thiz = this.gsi;
                SurfaceManager screenSurface = thiz.L;
                SurfaceManager screenEncoderSurfaceManager = thiz.O;
                // Nothing happens unless L.d is set at the moment this runs.
                if (screenSurface.d.get()) {
                    // c() is always called before a() on the same manager. The manager is then set
                    // up with the EGLContext held in L.a.
                    screenEncoderSurfaceManager.c();
                    EGLContext context = thiz.L.a;
                    screenEncoderSurfaceManager.a(2, 2, this.surface, context);
                }
                break;
            }
            default: {
                GlStreamInterface thiz = this.gsi;
                SurfaceManager screenSurface = thiz.L;
                SurfaceManager run2ndSurfaceManager = thiz.M;
                if (screenSurface.d.get()) {
                    run2ndSurfaceManager.c();
                    EGLContext context = screenSurface.a;
                    run2ndSurfaceManager.a(2, 2, this.surface, context);
                }
            }
        }
        return returnUnit;
    }
}
