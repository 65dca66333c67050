// Stand-in for RootEncoder (com.github.pedroSG94.RootEncoder): what a queued filter change does.
package com.pedro.encoder.input.gl;

/** What a queued filter change does. */
public enum FilterAction {
    SET,
    SET_INDEX,
    ADD,
    ADD_INDEX,
    CLEAR,
    REMOVE,
    REMOVE_INDEX
}
