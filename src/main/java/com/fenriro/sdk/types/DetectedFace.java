/*
 * Immutable pair of a flag for whether a face rectangle exists and an integer probability, marked
 * @Keep for code shrinking.
 */
package com.fenriro.sdk.types;

import androidx.annotation.Keep;

import com.google.protobuf.AppHelpers;

@Keep
public final class DetectedFace {
    public DetectedFace(boolean hasRectangle, int probability) {
        this.hasRectangle = hasRectangle;
        this.probability = probability;
    }
    
    final boolean hasRectangle;
    public boolean getHasRectangle() {
        return this.hasRectangle;
    }

    /**
     * Stored exactly as passed; this class enforces no range on it.
     */
    final int probability;
    public int getProbability() {
        return this.probability;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("DetectedFace{hasRectangle=");
        // hasRectangle appears first in the output, and probability is added last together with
        // the closing brace.
        builder.append(this.hasRectangle);
        builder.append(",probability=");
        return AppHelpers.appendToString(this.probability, "}", builder);
    }
}
