// Stand-in for the Fenriro effects SDK (com.fenriro.sdk): loads effects. The SDK's effects are not
// here, so no effect loads.
package com.fenriro.sdk.effect_player;

/** Loads and unloads effects; here none can be loaded. */
public class EffectManager {
    /** The effect of that name: null, as there are no effects here. */
    public Effect load(String name) {
        return null;
    }

    public void unload(Effect effect) {
    }
}
