/*
 * Immutable description of an image buffer: its data, pixel format, width and height, with getters
 * and a toString. @Keep stops shrinking from stripping it.
 */
package com.fenriro.sdk.types;

import androidx.annotation.Keep;

import com.google.protobuf.AppHelpers;

@Keep
public final class PixelBuffer {
    /**
     * The heigth spelling is shared by the parameter, the field, the getHeigth getter and the
     * toString label, so renaming it changes both the public API and the log text.
     */
    public PixelBuffer(Data data, PixelFormat format, int width, int heigth) {
        this.data = data;
        this.format = format;
        this.width = width;
        this.heigth = heigth;
    }

    /**
     * toString appends the result of Data's own toString, so how much of the buffer shows up
     * depends on that type.
     */
    final Data data;

    public Data getData() {
        return this.data;
    }

    final PixelFormat format;

    public PixelFormat getFormat() {
        return this.format;
    }

    final int heigth;

    public int getHeigth() {
        return this.heigth;
    }

    /**
     * Width and height are stored as given, with no check against each other or against the data.
     */
    final int width;

    public int getWidth() {
        return this.width;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PixelBuffer{data=");
        builder.append(this.data);
        builder.append(",format=");
        builder.append(this.format);
        builder.append(",width=");
        builder.append(this.width);
        builder.append(",heigth=");
        return AppHelpers.appendToString(this.heigth, "}", builder);
    }
}
