// Stand-in for the Fenriro effects SDK (com.fenriro.sdk): how a processed image is turned, used by the tree's
// ImageProcessResult.
package com.fenriro.sdk.offscreen;

import com.fenriro.sdk.effect_player.CameraOrientation;

/** How a processed image is turned. */
public class ImageOrientation {
    private final CameraOrientation cameraOrientation;

    public ImageOrientation(CameraOrientation cameraOrientation) {
        this.cameraOrientation = cameraOrientation;
    }

    public CameraOrientation getCameraOrientation() {
        return cameraOrientation;
    }
}
