// Stand-in for the Fenriro effects SDK (com.fenriro.sdk): a loaded effect.
package com.fenriro.sdk.effect_player;

/** An effect, by name. */
public class Effect {
    private final String url;

    Effect(String url) {
        this.url = url;
    }

    public String url() {
        return url;
    }
}
