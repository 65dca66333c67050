// Stand-in for iiVisu (com.github.ImnIrdst:iiVisu): the waveform of a clip being played. Some
// members carry the names the app calls them by (their real names are not known). The stand-in
// draws; it does not seek by touch, so its seeking callbacks are kept but never called.
package com.imn.iivisu

import android.content.Context
import android.util.AttributeSet

/**
 * Draws a clip's amplitudes, the part before [cursorPosition] in the played colour.
 */
class PlayerVisualizer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AmpBarsView(context, attrs) {

    /** How far playback is, as a fraction of the clip (0 to 1). */
    var cursorPosition: Float = 0f

    /** The clip length in ms. */
    var audioDuration: Long = 0L

    /** The time one amplitude stands for, in ms. */
    var tickDuration: Int = 0

    /** How many ticks one bar stands for. */
    var tickPerBar: Int = 1

    /** The time one bar should stand for, in ms. */
    var approximateBarDuration: Int = 50

    /** The time one bar stands for, in ms. */
    var barDuration: Int = 0

    /** The number of ticks in the clip. */
    var tickCount: Int = 0

    /** The clip length in ms, as a float: the time at which [cursorPosition] reaches [V]. */
    val R_2: Float
        get() = audioDuration.toFloat()

    /** The cursor position at the end of the clip. */
    val V: Float = 1f

    private var onStartSeeking: ((Boolean) -> Any?)? = null
    private var onSeeking: ((Long) -> Any?)? = null
    private var onFinishedSeeking: ((Boolean) -> Any?)? = null
    private var onAnimateToPositionFinished: (() -> Unit)? = null

    override val cursorX: Float
        get() = cursorPosition * width

    fun setOnStartSeeking(callback: (Boolean) -> Any?) {
        onStartSeeking = callback
    }

    fun setOnSeeking(callback: (Long) -> Any?) {
        onSeeking = callback
    }

    fun setOnFinishedSeeking(callback: (Boolean) -> Any?) {
        onFinishedSeeking = callback
    }

    fun setOnAnimateToPositionFinished(callback: () -> Unit) {
        onAnimateToPositionFinished = callback
    }

    /** Always false: the stand-in is not dragged. */
    fun isTrackingTouch(): Boolean = false
}
