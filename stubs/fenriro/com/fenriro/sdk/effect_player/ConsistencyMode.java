// Stand-in for the Fenriro effects SDK (com.fenriro.sdk): how the effect player renders against its input.
package com.fenriro.sdk.effect_player;

/** Whether rendering waits for input frames. */
public enum ConsistencyMode {
    SYNCHRONOUS,
    ASYNCHRONOUS_INCONSISTENT,
    ASYNCHRONOUS_CONSISTENT
}
