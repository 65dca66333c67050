/*
 * Lists the image layouts the offscreen path supports, each with a packed flag, a plane count and
 * one pixel stride per plane; ImageProcessResult reads these to build plane widths, offsets and
 * strides. fromImageData picks a constant from a FullImageData's pixel format, color standard and
 * color range, after validatePixelFormat has rejected every format except RGBA_8888 and
 * YUV_420_888.
 */
package com.fenriro.sdk.offscreen;

import android.graphics.ImageFormat;
import android.graphics.PixelFormat;

import androidx.annotation.NonNull;

import com.fenriro.sdk.effect_player.ColorRange;
import com.fenriro.sdk.effect_player.ColorStd;
import com.fenriro.sdk.types.FullImageData;

@Deprecated
public enum OEPImageFormat {
    /**
     * RGBA is one packed plane with 4 bytes per pixel; the I420 constants are three unpacked
     * planes (Y, U, V) with 1 byte per sample and differ only in color standard and range.
     */
    RGBA(true, 1, new int[] { 4 }),
    I420_BT601_FULL(false, 3, new int[]{1, 1, 1}),
    I420_BT601_VIDEO(false, 3, new int[]{1, 1, 1}),
    I420_BT709_FULL(false, 3, new int[]{1, 1, 1}),
    I420_BT709_VIDEO(false, 3, new int[]{1, 1, 1});

    public static void validatePixelFormat(@NonNull Integer pixelFormat) {
        if (pixelFormat != PixelFormat.RGBA_8888 && pixelFormat != ImageFormat.YUV_420_888) {
            throw new RuntimeException("Only PixelFormat.RGBA_8888(0x1) or ImageFormat.YUV_420_888(0x23) are supported! Image format = 0x" + Integer.toHexString(pixelFormat));
        }
    }

    @NonNull
    public static OEPImageFormat fromImageData(@NonNull FullImageData imageData) {
        validatePixelFormat(imageData.getPixelFormat());

        // Any color standard other than BT601 maps to the BT709 constants and any range other than
        // VIDEO maps to FULL; a validated format that is not YUV_420_888 is RGBA.
        if (imageData.getPixelFormat() == ImageFormat.YUV_420_888) {

            final ColorRange colorRange = imageData.getColorRange();

            if (imageData.getColorStd() == ColorStd.BT601) {
                if (colorRange == ColorRange.VIDEO) {
                    return I420_BT601_VIDEO;
                } else {
                    return I420_BT601_FULL;
                }
            } else {
                if (colorRange == ColorRange.VIDEO) {
                    return I420_BT709_VIDEO;
                } else {
                    return I420_BT709_FULL;
                }
            }
        }

        return RGBA;
    }

    public final boolean isPacked;
    public final int planeCount;
    /**
     * This array belongs to the constant and is shared by every user of it, including
     * ImageProcessResult.getPixelStrides, which returns it directly.
     */
    public final int[] pixelStrides;

    OEPImageFormat(boolean isPacked, int planeCount, int[] pixelStrides) {
        this.isPacked = isPacked;
        this.planeCount = planeCount;
        this.pixelStrides = pixelStrides;
    }
}
