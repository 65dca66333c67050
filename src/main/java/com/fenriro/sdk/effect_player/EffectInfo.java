package com.fenriro.sdk.effect_player;

import androidx.annotation.Keep;

import com.fenriro.sdk.types.FeatureId;

import java.util.HashSet;

/**
 * The informative class describing properties of a loaded effect
 */
@Keep
public final class EffectInfo {

    final HashSet<FeatureId> recognizerFeatures;
    final String url;
    final boolean usesAudio;
    final boolean usesVideo;
    final boolean usesTouches;
    final boolean usesBgSeparation;

    /**
     * Argument order differs from field order: url comes first, then the feature set passed as
     * required.
     */
    public EffectInfo(String url, HashSet<FeatureId> required, boolean usesAudio,
                      boolean usesVideo, boolean usesTouches, boolean usesBgSeparation) {
        this.url = url;
        // The caller's set is stored as-is, not copied, so later changes to it show through
        // getRecognizerFeatures.
        this.recognizerFeatures = required;
        this.usesAudio = usesAudio;
        this.usesVideo = usesVideo;
        this.usesTouches = usesTouches;
        this.usesBgSeparation = usesBgSeparation;
    }

    /**
     * @return a collection of identifiers of recognizer features used by the effect
     */
    public HashSet<FeatureId> getRecognizerFeatures() {
        // Returns the stored set itself, so a caller that modifies it changes the features this
        // object reports.
        return this.recognizerFeatures;
    }

    /**
     * @return the url of the effect represented by <code>this</code>
     */
    public String getUrl() {
        return this.url;
    }

    /**
     * @return <code>true</code> when the effect uses audio
     */
    public boolean getUsesAudio() {
        return this.usesAudio;
    }

    /**
     * @return <code>true</code> when the effect uses background separation
     */
    public boolean getUsesBgSeparation() {
        return this.usesBgSeparation;
    }

    /**
     * @return <code>true</code> when the effect uses touches
     */
    public boolean getUsesTouches() {
        return this.usesTouches;
    }

    /**
     * @return <code>true</code> when the effect uses video
     */
    public boolean getUsesVideo() {
        return this.usesVideo;
    }

    @Override
    public String toString() {
        // A null url or feature set prints as "null" rather than throwing.
        return "EffectInfo{url=" + this.url +
                ",recognizerFeatures=" + this.recognizerFeatures +
                ",usesAudio=" + this.usesAudio +
                ",usesVideo=" + this.usesVideo +
                ",usesTouches=" + this.usesTouches +
                ",usesBgSeparation=" + this.usesBgSeparation +
                "}";
    }

}
