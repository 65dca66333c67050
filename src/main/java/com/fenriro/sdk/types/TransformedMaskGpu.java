/*
 * Immutable pair of TransformedMask metadata and an int mask value, marked @Keep, with a toString
 * that prints the meta first and then the mask.
 */
package com.fenriro.sdk.types;

import androidx.annotation.Keep;

import com.google.protobuf.AppHelpers;

@Keep
public final class TransformedMaskGpu {
    public TransformedMaskGpu(TransformedMask meta, int mask) {
        this.meta = meta;
        this.mask = mask;
    }

    /**
     * Kept as a plain int; this class gives it no meaning beyond the value passed in.
     */
    final int mask;
    public int getMask() {
        return this.mask;
    }

    final TransformedMask meta;
    public TransformedMask getMeta() {
        return this.meta;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TransformedMaskGpu{meta=");
        // Uses meta's own toString, and a null meta prints as the text null.
        builder.append(this.meta);
        builder.append(",mask=");
        return AppHelpers.appendToString(this.mask, "}", builder);
    }
}
