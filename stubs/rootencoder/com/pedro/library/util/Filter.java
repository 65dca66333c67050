// Stand-in for RootEncoder (com.github.pedroSG94.RootEncoder): a queued filter change.
package com.pedro.library.util;

import com.pedro.encoder.input.gl.FilterAction;
import com.pedro.encoder.input.gl.render.filters.BaseFilterRender;

/** A filter change: what, at which position, with which filter. */
public class Filter {
    public final FilterAction filterAction;
    public final int position;
    public final BaseFilterRender baseFilterRender;

    public Filter(FilterAction filterAction, int position, BaseFilterRender baseFilterRender) {
        this.filterAction = filterAction;
        this.position = position;
        this.baseFilterRender = baseFilterRender;
    }
}
