// Stand-in for iiVisu (com.github.ImnIrdst:iiVisu): the audio recorder. There is no microphone here,
// so it never records: starting tells the stop callback at once, nothing is written to the file and
// the length stays 0. Its members carry the names the app calls them by (their real names are not
// known).
package com.imn.iivisu

import android.content.Context
import android.util.Log

/**
 * Records to the file [c] names; here it cannot record.
 */
class Recorder private constructor() {
    /** The file the recording goes to. */
    var c: String? = null

    /** Told when recording starts. */
    var a: (() -> Any?)? = null

    /** Told when recording stops. */
    var b: (() -> Any?)? = null

    /** The amplitude source. */
    val recorder = AmpSource()

    /** True while recording: never, here. */
    var g: Boolean = false
        private set

    /** Sets the file to record to. */
    fun c(path: String): Recorder {
        c = path
        return this
    }

    /** Starts recording. With no microphone it stops at once. */
    fun e() {
        Log.w("Recorder", "no microphone: nothing is recorded to $c")
        g = false
        b?.invoke()
    }

    /** Stops recording. */
    fun f() {
        if (g) {
            g = false
            b?.invoke()
        }
    }

    /** Frees the recorder. */
    fun d() {
        g = false
    }

    /** How long has been recorded, in ms. */
    fun a(): Long = 0L

    /** The time one amplitude stands for, in ms. */
    fun b(): Int = TICK_DURATION

    /** Hands each amplitude read to [c]. */
    class AmpSource {
        /** Told each amplitude read. */
        var c: ((Int) -> Any?)? = null
    }

    companion object h {
        private const val TICK_DURATION = 50

        /** A new recorder. */
        fun a(context: Context): Recorder = Recorder()
    }
}
