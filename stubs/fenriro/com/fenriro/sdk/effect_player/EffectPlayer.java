// Stand-in for the Fenriro effects SDK (com.fenriro.sdk): the native effect engine. The engine is
// not here, so no player can be created.
package com.fenriro.sdk.effect_player;

/** Renders effects over frames; none can be created here. */
public class EffectPlayer {
    private EffectPlayer() {
    }

    /** A player for the configuration: null, as the effect engine is not here. */
    public static EffectPlayer create(EffectPlayerConfiguration configuration) {
        return null;
    }

    public void setRenderConsistencyMode(ConsistencyMode mode) {
    }
}
