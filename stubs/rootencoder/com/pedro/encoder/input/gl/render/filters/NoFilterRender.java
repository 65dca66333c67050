// Stand-in for RootEncoder (com.github.pedroSG94.RootEncoder): a GL filter.
package com.pedro.encoder.input.gl.render.filters;

/** Draws the image unchanged. */
public class NoFilterRender extends BaseFilterRender {
}
