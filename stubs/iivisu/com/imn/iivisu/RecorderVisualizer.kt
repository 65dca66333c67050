// Stand-in for iiVisu (com.github.ImnIrdst:iiVisu): the live waveform of a recording.
package com.imn.iivisu

import android.content.Context
import android.util.AttributeSet

/**
 * Draws the newest amplitudes of a recording, the latest on the right.
 */
class RecorderVisualizer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AmpBarsView(context, attrs) {

    /** Where the played part ends, in pixels; kept for the callers that rewind it to 0. */
    var cursorPosition: Float = 0f

    /** The length of time one amplitude stands for, in ms, as last given to [addAmp]. */
    var tickDuration: Int = 0

    override val cursorX: Float
        get() = cursorPosition

    override fun firstBar(): Int = maxOf(0, amps.size - maxVisibleBars)

    /** Adds a raw amplitude, taken over [tickDuration] ms, and redraws. */
    fun addAmp(amp: Int, tickDuration: Int) {
        this.tickDuration = tickDuration
        val normalized = ampNormalizer(amp)
        amps.add(normalized)
        maxAmp = maxOf(maxAmp, normalized)
        invalidate()
    }
}
