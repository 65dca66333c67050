// Stand-in for iiVisu (com.github.ImnIrdst:iiVisu): the player of recorded clips. It plays nothing
// here: a clip is loaded but never prepared, so no callback is told anything. Its members carry the
// names the app calls them by (their real names are not known).
package com.imn.iivisu

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import java.io.File

/**
 * Plays one clip; here it stays unprepared.
 */
class AudioPlayer private constructor() {
    /** Told the position (ms) and whether it plays, as playback goes on. */
    var K: ((Long, Boolean) -> Any?)? = null

    /** Told when playback starts. */
    var L: (() -> Any?)? = null

    /** Told when the clip has played to its end. */
    var M: (() -> Any?)? = null

    /** Told when playback pauses. */
    var N: (() -> Any?)? = null

    /** Told when playback resumes. */
    var O: (() -> Any?)? = null

    /** Told, once the clip is prepared, whether it plays. */
    var P: ((Boolean) -> Any?)? = null

    /** The player of the clip: none, as nothing is played. */
    val player: ExoPlayer? = null

    /** The loaded clip's title, for the playback notification. */
    var currentPlayInfo: String? = null

    /** The loaded clip's artwork url, for the playback notification. */
    var mediaSource: String? = null

    private var file: File? = null

    /** Loads [file], titled [title] with the image at [artworkUrl]. */
    fun d(title: String?, file: File, artworkUrl: String?): AudioPlayer {
        this.file = file
        currentPlayInfo = title
        mediaSource = artworkUrl
        return this
    }

    /** The path of the loaded clip. */
    fun c(): String? = file?.absolutePath

    /** The clip length, in ms: 0, as it is not decoded. */
    fun a(): Long = 0L

    /** The playback position, in ms. */
    fun b(): Long = 0L

    /** The clip's amplitudes: none, as it is not decoded. */
    fun e(): List<Int> = emptyList()

    /** Starts playback: nothing plays. */
    fun g() {
    }

    /** Plays from the current position: nothing plays. */
    fun h() {
    }

    /** Pauses. */
    fun f() {
    }

    /** Stops. */
    fun j() {
    }

    /** True while playing: never. */
    fun i(): Boolean = false

    fun isPrepared(): Boolean = false

    fun pause() {
    }

    fun resume() {
    }

    fun seekTo(position: Long) {
    }

    fun release() {
        file = null
    }

    companion object Y {
        /** A new player. */
        fun a(context: Context): AudioPlayer = AudioPlayer()
    }
}
