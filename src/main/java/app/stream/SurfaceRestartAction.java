package app.stream;

import android.opengl.EGLContext;
import android.view.Surface;

import com.pedro.library.view.GlStreamInterface.SurfaceManager;
import com.pedro.library.view.GlStreamInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Rebinds surface manager M to the given surface, while L.d is set. c() runs before a(), which
 * sets M up with the EGLContext held in L.a.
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
