// Stand-in for the Fenriro effects SDK (com.fenriro.sdk): the settings of an effect player.
package com.fenriro.sdk.effect_player;

/** The render size and whether effects play sound. */
public class EffectPlayerConfiguration {
    private final int width;
    private final int height;
    private boolean audioEnabled = true;

    private EffectPlayerConfiguration(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static EffectPlayerConfiguration create(int width, int height) {
        return new EffectPlayerConfiguration(width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }
}
