// Stand-in for the Fenriro effects SDK (com.fenriro.sdk): told each processed image.
package com.fenriro.sdk.offscreen;

/** Told each image the offscreen player has processed. */
public interface ImageProcessedListener {
    void onImageProcessed(ImageProcessResult result);
}
