// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): the size of a banner.
package com.google.android.gms.ads;

import android.content.Context;

/** A banner's width and height in dp. */
public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** An inline adaptive banner [width] dp wide and at most [maxHeight] dp tall. */
    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        return new AdSize(width, maxHeight);
    }

    /** An inline adaptive banner [width] dp wide, as tall as the screen allows. */
    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.round(context.getResources().getConfiguration().screenHeightDp));
    }

    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}
