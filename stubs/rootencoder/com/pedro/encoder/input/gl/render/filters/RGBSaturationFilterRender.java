// Stand-in for RootEncoder (com.github.pedroSG94.RootEncoder): the RGB saturation filter. Members carry the names the app
// calls them by (their real names are not known).
package com.pedro.encoder.input.gl.render.filters;

/** Scales red [r], green [s] and blue [t]. */
public class RGBSaturationFilterRender extends BaseFilterRender {
    public float r = 1f, s = 1f, t = 1f;
}
