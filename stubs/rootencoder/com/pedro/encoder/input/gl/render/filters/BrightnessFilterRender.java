// Stand-in for RootEncoder (com.github.pedroSG94.RootEncoder): the brightness filter.
package com.pedro.encoder.input.gl.render.filters;

/** Shifts brightness. */
public class BrightnessFilterRender extends BaseFilterRender {
    private float brightness;

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }
}
