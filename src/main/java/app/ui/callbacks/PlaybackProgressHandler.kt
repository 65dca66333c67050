/*
 * Handles playback position updates for the audio record sheet, either seeking the player or
 * redrawing the player visualizer's cursor and the time label, depending on messageType.
 */
package app.ui.callbacks

import com.elrivan.bstage.browser.ui.bottomsheet.AudioRecordBottomSheet

class PlaybackProgressHandler(val sheet: AudioRecordBottomSheet, val messageType: Int) : (Long, Any) -> Unit {
    override fun invoke(position: Long, p1: Any) {
        when (messageType) {
            0 -> {
                val playing = p1 as Boolean
                sheet.player?.player?.seekTo(position)
                if (playing) {
                    sheet.player?.h()
                }
            }
            else -> {
                val uiUpdate = p1 as Boolean
                val visualizer = sheet.binding.playerVisualizer
                val scale = visualizer.V
                // Float division keeps fractions: position 3000 with R_2 at 1000 and V at 4 gives
                // a cursor of 12.
                visualizer.cursorPosition = position.toFloat() / visualizer.R_2 * scale
                visualizer.invalidate()
                sheet.binding.txtDesc.text = sheet.formatDuration(position)
            }
        }
    }

}
