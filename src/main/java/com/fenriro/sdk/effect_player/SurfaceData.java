package com.fenriro.sdk.effect_player;

import androidx.annotation.Keep;

/**
 * The data class describing properties of a rendering surface
 */
@Keep
public final class SurfaceData {

    /**
     * Raw native addresses held as plain longs; nothing here frees or checks them, and 0 passes
     * through unchanged.
     */
    final long commandQueuePtr;
    final long gpuDevicePtr;
    final long surfacePtr;

    /**
     * Creates the data class using the corresponding GPU data of rendered surface
     *
     * @param gpuDevicePtr pointer to native GPU device structure
     * @param commandQueuePtr pointer to native command queue data structure
     * @param surfacePtr pointer to native surface structure
     */
    public SurfaceData(long gpuDevicePtr, long commandQueuePtr, long surfacePtr) {
        // The constructor takes device, queue, surface, unlike the field order, so swapped
        // arguments silently mix up pointers.
        this.gpuDevicePtr = gpuDevicePtr;
        this.commandQueuePtr = commandQueuePtr;
        this.surfacePtr = surfacePtr;
    }

    public long getCommandQueuePtr() {
        return this.commandQueuePtr;
    }

    public long getGpuDevicePtr() {
        return this.gpuDevicePtr;
    }

    public long getSurfacePtr() {
        return this.surfacePtr;
    }

    @Override
    public String toString() {
        return "SurfaceData{gpuDevicePtr=" + this.gpuDevicePtr +
                ",commandQueuePtr=" + this.commandQueuePtr +
                ",surfacePtr=" + this.surfacePtr +
                "}";
    }
}
