// Stand-in for Amazon IVS broadcast (com.amazonaws:ivs-broadcast): an image input drawn through a
// Surface.
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

/** An image input: the app draws frames into its input surface. */
public class SurfaceSource implements Device {
    private final Descriptor descriptor = new Descriptor();
    private final SurfaceTexture texture = new SurfaceTexture(0);
    private final Surface inputSurface = new Surface(texture);
    private final ImagePreviewView previewView;

    SurfaceSource(Context context) {
        descriptor.type = Descriptor.DeviceType.USER_IMAGE;
        descriptor.streams = new Descriptor.StreamType[]{Descriptor.StreamType.TEXTURE};
        previewView = new ImagePreviewView(context);
    }

    @Override
    public Descriptor getDescriptor() {
        return descriptor;
    }

    public Surface getInputSurface() {
        return inputSurface;
    }

    public void setSize(int width, int height) {
        texture.setDefaultBufferSize(width, height);
    }

    public ImagePreviewView getPreviewView() {
        return previewView;
    }
}
