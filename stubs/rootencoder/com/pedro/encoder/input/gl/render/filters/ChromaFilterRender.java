// Stand-in for RootEncoder (com.github.pedroSG94.RootEncoder): a GL filter.
package com.pedro.encoder.input.gl.render.filters;

/** The Chroma filter. */
public class ChromaFilterRender extends BaseFilterRender {
}
