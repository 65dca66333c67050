// Stand-in for RootEncoder (com.github.pedroSG94.RootEncoder): the GL pipeline from the camera texture to
// the preview and encoder surfaces. Nothing is drawn here: the pipeline only keeps its state. Members carry the names the app
// calls them by (their real names are not known).
package com.pedro.library.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.view.Surface;

import com.pedro.encoder.input.gl.render.filters.BaseFilterRender;
import com.pedro.library.util.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/** Keeps the sizes, mirror flags, filters and surfaces of the pipeline. */
public class GlStreamInterface {
    /** The camera texture's render: its rotation (h), transform (b) and base (i) matrices and texture (o). */
    public static class CameraRender {
        public final float[] h = new float[16];
        public final float[] b = new float[16];
        public final float[] i = new float[16];
        public final SurfaceTexture o = new SurfaceTexture(0);
    }

    /** The camera render (a) and the filter chain (f). */
    public static class MainRender {
        public final CameraRender a = new CameraRender();
        public final List<BaseFilterRender> f = new ArrayList<>();
    }

    /** An EGL surface: ready (d) in context (a). */
    public static class SurfaceManager {
        public final AtomicBoolean d = new AtomicBoolean(false);
        public EGLContext a;

        /** Releases the surface. */
        public void c() {
            d.set(false);
        }

        /** Makes a surface of that size on [surface], sharing [context]. */
        public void a(int width, int height, Surface surface, EGLContext context) {
            a = context;
        }
    }

    /** True while running. */
    public final AtomicBoolean K = new AtomicBoolean(false);
    public final SurfaceManager L = new SurfaceManager();
    public final SurfaceManager M = new SurfaceManager();
    public final SurfaceManager O = new SurfaceManager();
    public final MainRender P = new MainRender();
    /** Encoder width and height, preview width and height. */
    public int Q, R, S, T;
    /** Whether the encoder size is portrait. */
    public boolean U;
    /** Queued filter changes. */
    public final BlockingQueue<Filter> W = new LinkedBlockingQueue<>();
    /** Queued surface tasks. */
    public final List<Runnable> X = new ArrayList<>();
    /** Mirror the preview and the stream. */
    public boolean Y, Z;
    /** The GL thread, while running. */
    public ExecutorService b0;

    public GlStreamInterface(Context context, boolean useGlView) {
    }

    /** Starts the GL thread. */
    public void a() {
        if (K.compareAndSet(false, true)) {
            b0 = Executors.newSingleThreadExecutor();
        }
    }

    /** Stops the GL thread. */
    public void b() {
        if (K.compareAndSet(true, false)) {
            b0.shutdown();
            b0 = null;
        }
    }
}
