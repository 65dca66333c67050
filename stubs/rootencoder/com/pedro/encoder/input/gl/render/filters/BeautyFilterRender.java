// Stand-in for RootEncoder (com.github.pedroSG94.RootEncoder): a GL filter.
package com.pedro.encoder.input.gl.render.filters;

/** The Beauty filter. */
public class BeautyFilterRender extends BaseFilterRender {
}
