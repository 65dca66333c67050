// Stand-in for RootEncoder (com.github.pedroSG94.RootEncoder): the contrast filter.
package com.pedro.encoder.input.gl.render.filters;

/** Scales contrast. */
public class ContrastFilterRender extends BaseFilterRender {
    private float contrast = 1f;

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }
}
