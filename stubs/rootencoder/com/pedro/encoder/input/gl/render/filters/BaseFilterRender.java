// Stand-in for RootEncoder (com.github.pedroSG94.RootEncoder): a GL filter. Nothing is drawn here. Members carry the names the app
// calls them by (their real names are not known).
package com.pedro.encoder.input.gl.render.filters;

import java.nio.FloatBuffer;

/** A filter's quad, matrices and GL handles. */
public abstract class BaseFilterRender {
    /** The quad's vertices. */
    public FloatBuffer a;
    /** The MVP and texture matrices. */
    public final float[] b = new float[16];
    public final float[] c = new float[16];
    /** GL program and attribute handles. */
    public int k, l, m, n, o, p;
}
