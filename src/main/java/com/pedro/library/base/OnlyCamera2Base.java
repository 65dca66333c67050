/*
 * Holds the activity, the GL stream and the camera manager for a camera-only base, and lets
 * callers set or clear the filter at position 0 of the GL stream. A filter change is not applied
 * directly; a Filter request naming the action, position and render is added to the stream's
 * blocking queue.
 */
package com.pedro.library.base;

import android.opengl.Matrix;
import android.view.Surface;

import androidx.fragment.app.FragmentActivity;

import com.pedro.encoder.input.gl.FilterAction;
import com.pedro.encoder.input.gl.render.filters.BaseFilterRender;
import com.pedro.encoder.input.gl.render.filters.NoFilterRender;
import com.pedro.encoder.input.video.Camera2ApiManager;
import com.pedro.library.util.Filter;
import com.pedro.library.view.GlStreamInterface;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.BlockingQueue;

public abstract class OnlyCamera2Base {
    public Surface h;
    public int f, g;
    public boolean d = false;
    public final GlStreamInterface c;
    public boolean e = false;
    public final FragmentActivity a;
    public final Camera2ApiManager b;

    public OnlyCamera2Base(FragmentActivity activity, boolean useGlView) {
        this.a = activity;
        c = new GlStreamInterface(activity, useGlView);
        e = true;
        b = new Camera2ApiManager(activity);
    }

    public final void a(BaseFilterRender baseFilterRender) {
        GlStreamInterface glStream = this.c;
        if (glStream != null) {
            BlockingQueue queue = glStream.W;
            if (baseFilterRender == null) {
                // Without a filter, position 0 is cleared with a pass-through render
                NoFilterRender noFilterRender = new NoFilterRender();
                // The six fields start at -1. The vertex buffer below takes 80 bytes, 4 vertices
                // of 5 floats at 4 bytes each, and is rewound to position 0 after the put so
                // reading starts at the first vertex.
                noFilterRender.k = -1;
                noFilterRender.l = -1;
                noFilterRender.m = -1;
                noFilterRender.n = -1;
                noFilterRender.o = -1;
                noFilterRender.p = -1;
                // Full-screen quad, x, y, z, u, v per vertex
                noFilterRender.a = ByteBuffer.allocateDirect(80).order(ByteOrder.nativeOrder()).asFloatBuffer();
                ((Buffer) noFilterRender.a.put(new float[]{-1.0F, -1.0F, 0.0F, 0.0F, 0.0F, 1.0F, -1.0F, 0.0F, 1.0F, 0.0F,
                        -1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 1.0F, 1.0F})).position(0);
                // setIdentityM writes 16 floats from offset 0, so b and c must each hold at least
                // 16.
                Matrix.setIdentityM(noFilterRender.b, 0);
                Matrix.setIdentityM(noFilterRender.c, 0);
                // Both branches target position 0, so a non-null render replaces whatever sits
                // there and a null argument clears it.
                queue.add(new Filter(FilterAction.CLEAR, 0, noFilterRender));
            } else {
                queue.add(new Filter(FilterAction.SET, 0, baseFilterRender));
            }
        }
    }

}
