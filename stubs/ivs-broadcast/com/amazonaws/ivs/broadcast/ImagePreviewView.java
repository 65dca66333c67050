// Stand-in for Amazon IVS broadcast (com.amazonaws:ivs-broadcast): the preview of an image input. The
// stand-in shows no frames.
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.view.View;

/** A view where an image input's preview would show; empty here. */
public class ImagePreviewView extends View {
    ImagePreviewView(Context context) {
        super(context);
    }
}
