// Stand-in for RootEncoder (com.github.pedroSG94.RootEncoder): a GL filter.
package com.pedro.encoder.input.gl.render.filters;

/** The Image70s filter. */
public class Image70sFilterRender extends BaseFilterRender {
}
