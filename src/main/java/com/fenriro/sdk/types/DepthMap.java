/*
 * Immutable holder for raw depth bytes and the map's width and height, with getters and a toString
 * for logging. @Keep stops code shrinking from removing or renaming the class and its members.
 */
package com.fenriro.sdk.types;

import androidx.annotation.Keep;

import com.google.protobuf.AppHelpers;

@Keep
public final class DepthMap {
    public DepthMap(byte[] depthData, int depthMapWidth, int depthMapHeight) {
        this.depthData = depthData;
        this.depthMapWidth = depthMapWidth;
        this.depthMapHeight = depthMapHeight;
    }

    /**
     * Stored and returned without copying, so writes made through the caller's reference change
     * this object's data; no check ties the length to width times height.
     */
    final byte[] depthData;

    public byte[] getDepthData() {
        return this.depthData;
    }

    final int depthMapHeight;

    public int getDepthMapHeight() {
        return this.depthMapHeight;
    }

    final int depthMapWidth;

    public int getDepthMapWidth() {
        return this.depthMapWidth;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("DepthMap{depthData=");
        // Appends the array reference, not its contents, so the output shows a type and hash code
        // rather than bytes.
        builder.append(this.depthData);
        builder.append(",depthMapWidth=");
        builder.append(this.depthMapWidth);
        builder.append(",depthMapHeight=");
        return AppHelpers.appendToString(this.depthMapHeight, "}", builder);
    }
}
