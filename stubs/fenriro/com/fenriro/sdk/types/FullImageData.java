// Stand-in for the Fenriro effects SDK (com.fenriro.sdk): a camera frame handed to the effect player.
package com.fenriro.sdk.types;

import android.graphics.ImageFormat;
import android.util.Size;

import com.fenriro.sdk.effect_player.CameraOrientation;
import com.fenriro.sdk.effect_player.ColorRange;
import com.fenriro.sdk.effect_player.ColorStd;

import java.nio.ByteBuffer;

/** A YUV 4:2:0 frame, plane by plane, with how it is turned. */
public class FullImageData {
    /** How a frame is turned and whether it is mirrored. */
    public static class Orientation {
        private final CameraOrientation cameraOrientation;
        private final boolean requireMirroring;
        private final int faceOrientation;

        public Orientation(CameraOrientation cameraOrientation) {
            this(cameraOrientation, false, 0);
        }

        public Orientation(CameraOrientation cameraOrientation, boolean requireMirroring, int faceOrientation) {
            this.cameraOrientation = cameraOrientation;
            this.requireMirroring = requireMirroring;
            this.faceOrientation = faceOrientation;
        }

        public CameraOrientation getCameraOrientation() {
            return cameraOrientation;
        }

        public boolean isRequireMirroring() {
            return requireMirroring;
        }

        public int getFaceOrientation() {
            return faceOrientation;
        }
    }

    private final Size size;
    private final ByteBuffer[] planes;
    private final int[] rowStrides;
    private final int[] pixelStrides;
    private final Orientation orientation;

    public FullImageData(Size size, ByteBuffer y, ByteBuffer u, ByteBuffer v,
            int rowStrideY, int rowStrideU, int rowStrideV,
            int pixelStrideY, int pixelStrideU, int pixelStrideV, Orientation orientation) {
        this.size = size;
        this.planes = new ByteBuffer[]{y, u, v};
        this.rowStrides = new int[]{rowStrideY, rowStrideU, rowStrideV};
        this.pixelStrides = new int[]{pixelStrideY, pixelStrideU, pixelStrideV};
        this.orientation = orientation;
    }

    public Size getSize() {
        return size;
    }

    public ByteBuffer getPlane(int index) {
        return planes[index];
    }

    public int getRowStride(int index) {
        return rowStrides[index];
    }

    public int getPixelStride(int index) {
        return pixelStrides[index];
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public int getPixelFormat() {
        return ImageFormat.YUV_420_888;
    }

    public ColorStd getColorStd() {
        return ColorStd.BT601;
    }

    public ColorRange getColorRange() {
        return ColorRange.VIDEO;
    }
}
