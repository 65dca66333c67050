package com.fenriro.sdk.offscreen;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Container for plane data of one image.
 * It contains ByteBuffer to access to memory where image contains as a planes.
 * For packed RGBA image there is only one plane with RGBA color components
 * For YUV420 (I420) image there is three planes for Y, U and V color components
 *
 * Planes has next characteristics:
 * width - pixel count in row
 * height - pixel count column
 * stride - bytes count that use to store one row
 * pixel stride - bytes count that needs to skip to jump to next pixel
 *
 * <pre>
 *                        ▲
 *                        │
 *                    height - pixel row count
 *                        ▼
 *                  ◀▁▁▁▁▁▁▁▁▁▁▁▁▁▁▁▁▶
 *                          width - in pixels
 *                  ◀▁▁▁▁▁▁▁▁▁▁▁▁▁▁▁▁▁▁▁▁▁▁▁▁▁▁▶
 * +----------------+----------------+------+
 * |⠆⠄⠄⠄⠄⠄⠄⠄⠄⠐⠄⠄⠄⠄⠄⠄⠄⠄|⠆⠄⠄⠄⠄⠄⠄⠄⠄⠐⠄⠄⠄⠄⠄⠄⠄⠄|  ^   |
 * |                          |         |   |
 * |                          |         |   |
 * |                          |         |   | row
 * |                          |         |   | stride
 * |                          |         |   | - bytes count
 * |                          |         |   | to store
 * + - - - - - - - - - - - - - +         |   | one row
 * |                          |         |   | - aligned
 * |                          |         |   | to 2^n
 * |                          |         |   | - bytes
 * |                          |         |   |
 * |                          |         |   |
 * |                          |         |   |
 * |                          |         v   |
 * +--------------------------+-------------+
 * |<- ->|<- ->|                            |
 *   Pixel stride - used bytes count to jump from one pixel
 *   to another
 *
 * </pre>
 *
 */
@Deprecated
@Keep
public class ImageProcessResult {
    /**
     * Timestamp for image
     */
    private final long timestamp;

    /**
     * Number of planes are stored in image, see planes structure to ensure about what kind of image you use
     */
    private final int planeCount;

    /**
     * Orientation of image
     */
    @NonNull
    private final ImageOrientation orientation;

    /**
     * Format of image expressed as OEPImageFormat
     */
    @NonNull
    private final OEPImageFormat format;

    /**
     * Buffer with the data of all planes.
     * To get information about planes use getters for offsets and strides
     */
    @NonNull
    private final ByteBuffer buffer;

    /**
     * Array of row strides for each plane.
     * Row stride is a number of bytes to achieve next row of color components
     */
    @NonNull
    private final int[] rowStrides;

    /**
     * Array of pixel strides for each plane.
     * Pixel stride is a number of bytes needs to skip to jump to neighbour "pixel"
     * For packed formats (like RGBA), pixel stride will be more than 1,
     * because in one byte there are no whole color component for one pixel
     */
    @NonNull
    private final int[] pixelStrides;

    /**
     * Offset of each plane in buffer in bytes
     */
    @NonNull
    private final int[] planesOffsets;

    /**
     * Height of each plane in pixels
     */
    @NonNull
    private final int[] planesHeights;

    /**
     * Width of each plane in pixels
     */
    @NonNull
    private final int[] planesWidths;

    /**
     * For planar (I420) formats, the U and V planes are half the width and height of Y, and all
     * three planes share one row stride. Integer division truncates, so a height of 51 gives
     * chroma planes 25 rows tall.
     */
    public ImageProcessResult(
        int width, int height,
        @NonNull OEPImageFormat oepImageFormat,
        long timestamp,
        @NonNull ImageOrientation orientation,
        @NonNull ByteBuffer buffer
    ) {
        this.format = oepImageFormat;
        this.timestamp = timestamp;
        this.orientation = orientation;
        this.buffer = buffer;

        this.planeCount = this.format.planeCount;
        // This is the format's own array, not a copy. Writes through getPixelStrides change it for
        // every image of that format.
        this.pixelStrides = this.format.pixelStrides;

        if (!format.isPacked) {
            this.planesHeights = new int[] {
                height,
                height / 2,
                height / 2
            };
            this.planesWidths = new int[] {
                width,
                width / 2,
                width / 2
            };

            // Rounds up to a multiple of 8: a width of 100 gives 104, and 104 stays 104.
            int rowStrideForAllPlanes = (width + 7) & ~7; // make multiple of 8
            this.rowStrides = new int[] {
                rowStrideForAllPlanes,
                rowStrideForAllPlanes,
                rowStrideForAllPlanes
            };

            // For 100x50: U starts at 104*50 = 5200 and V at 5200 + 2600 = 7800, so the whole
            // image takes 7800 + 2600 = 10400 bytes.
            int uPlaneOffset = rowStrideForAllPlanes * height;
            int vPlaneOffset = uPlaneOffset + uPlaneOffset / 2; // U plane has half the rows of the Y plane with the same row stride
            this.planesOffsets = new int[] {
                0,
                uPlaneOffset,
                vPlaneOffset
            };
        } else if (format.isPacked) {
            // one plane
            this.rowStrides = new int[] { width * this.pixelStrides[0] };
            this.planesOffsets = new int[] { 0 };
            this.planesHeights = new int[] { height };
            this.planesWidths = new int[] { width };
        } else {
            throw new RuntimeException("Unknown Image format = " + format.toString());
        }
    }

    /**
     * Retrieves whole ByteBuffer
     *
     * Use offset and row stride of each plane to get information about planes.
     *
     * @see ImageProcessResult#getBytesPerRowOfPlane(int)
     * @see ImageProcessResult#getOffsetOfPlane(int)
     *
     * @return ByteBuffer with all planes, begins with position = 0 and limit = buffer capacity
     */
    @NonNull
    public ByteBuffer getBuffer() {
        ((Buffer) buffer).position(0);
        ((Buffer) buffer).limit(buffer.capacity());
        // Position and limit of the shared buffer are reset on every call, which undoes the
        // narrowing left by getPlaneBuffer.
        return buffer;
    }

    /**
     * Returns row stride for the first (or for no planes) plane.
     * If plane count is more than one, row strides for each plane could vary on processing
     * result, for instance row stride could be different for Y, U and V plane.
     *
     * @see ImageProcessResult#getRowStrides()
     *
     * @return row stride for the first (or for no planes) plane
     */
    public int getBytesPerRow() {
        // This is the Y stride for I420 and the only stride for RGBA.
        return rowStrides[0];
    }

    /**
     * Returns row stride for a specified plane.
     * When plane count is more than one, row strides for each plane could vary on processing
     * result, for instance row stride could be different for Y, U and V plane.
     *
     * @see ImageProcessResult#getRowStrides()
     *
     * @return row stride for provided plane
     */
    public int getBytesPerRowOfPlane(int planeIndex) {
        return rowStrides[planeIndex];
    }

    /**
     * Returns information about image format
     *
     * @return image format
     */
    @NonNull
    public OEPImageFormat getFormat() {
        return format;
    }

    /**
     * Returns plane height in pixels
     *
     * When plane count is more than one, height for each plane could vary on processing
     * result, for instance height plane of Y could be more than height of U and V
     *
     * @return height of first plane (0) or image
     */
    public int getHeight() {
        // This is the Y plane height, which is the full image height.
        return planesHeights[0];
    }

    /**
     * Returns plane height in pixels
     * When plane count is more than one, height for each plane could vary on processing
     * result, for instance height plane of Y could be more than height of U and V
     *
     * @param planeIndex index of plane
     * @return height of provided plane
     */
    public int getHeightOfPlane(int planeIndex) {
        return planesHeights[planeIndex];
    }

    /**
     * Returns plane offset in buffer
     * All planes placed to one big ByteBuffer and have their offset in list
     *
     * @param planeIndex index of plane
     * @return plane offset in buffer
     */
    public int getOffsetOfPlane(int planeIndex) {
        return planesOffsets[planeIndex];
    }

    /**
     * Returns image orientation
     *
     * @return image orientation
     */
    @NonNull
    public ImageOrientation getOrientation() {
        return orientation;
    }

    /**
     * Returns pixel stride of provided plane
     *
     * For RGBA plane pixel stride is 4
     *
     * @param planeIndex index of plane
     * @return pixel stride of provided plane
     */
    public int getPixelStride(int planeIndex) {
        return pixelStrides[planeIndex];
    }

    /**
     * Returns pixel strides of all planes
     *
     * For RGBA plane( only one )pixel stride is 4
     *
     * @return int array of pixel strides
     */
    @NonNull
    public int[] getPixelStrides() {
        // The shared array is returned directly.
        return pixelStrides;
    }

    /**
     * Returns plane data in ByteBuffer
     *
     * @see ImageProcessResult#getBytesPerRowOfPlane(int)
     * @see ImageProcessResult#getOffsetOfPlane(int)
     *
     * @param planeIndex index of plane
     * @return ByteBuffer of separate plane which begins with position = 0 and limit = capacity of plane data
     */
    @NonNull
    public ByteBuffer getPlaneBuffer(int planeIndex) {
        ((Buffer) buffer).position(getOffsetOfPlane(planeIndex));
        ((Buffer) buffer).limit(getOffsetOfPlane(planeIndex) + (getBytesPerRowOfPlane(planeIndex) * getHeightOfPlane(planeIndex)));

        // The slice shares content with the buffer. The buffer itself keeps the narrowed position
        // and limit until getBuffer is called. For the 100x50 case, plane 1 spans 5200 to 7800. An
        // index at or above planeCount throws ArrayIndexOutOfBoundsException.
        return buffer.slice();
    }

    /**
     * Returns number of planes image has. See corresponds planes structures to ensure
     *
     * @return planes count
     */
    public int getPlaneCount() {
        return planeCount;
    }

    /**
     * Returns row stride of provided plane.
     *
     * @see ImageProcessResult#getRowStrides()
     *
     * @param planeIndex index of provided plane
     * @return row stride for provided plane
     */
    public int getRowStride(int planeIndex) {
        return rowStrides[planeIndex];
    }

    /**
     * Returns row strides of all planes
     *
     * @return row strides of all planes
     */
    @NonNull
    public int[] getRowStrides() {
        // The internal array is returned directly, so writes change this image's strides.
        return rowStrides;
    }

    /**
     * Returns timestamp of results
     *
     * @return timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns plane width in pixels
     *
     * @return width of first plane (0) or image
     */
    public int getWidth() {
        return planesWidths[0];
    }

    /**
     * Returns plane width in pixels
     *
     * @param planeIndex index of plane
     * @return width of provided plane
     */
    public int getWidthOfPlane(int planeIndex) {
        return planesWidths[planeIndex];
    }
}
