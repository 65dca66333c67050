/*
 * Handles three click actions on an audio recording sheet, chosen by kind, all working on the
 * panel's shared player session, audio file path and binding. One sends the recorded file, or asks
 * for permissions when no session exists. One toggles playback based on the session's state. The
 * last tears the recording down and resets the views.
 */
package app.ui.callbacks

import android.os.Build
import android.view.View
import androidx.media3.common.Player
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.ui.bottomsheet.AudioRecordBottomSheet
import java.io.File

class SheetClickListener(
    val panel: AudioRecordBottomSheet,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val audioSession = panel.player
                // With no session yet, the click asks for permissions instead: Android Q and above
                // request audioPermissions, and older versions request recordPermissions.
                if (audioSession == null) {
                    panel.permissionLauncher.launch(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            panel.audioPermissions
                        } else {
                            panel.recordPermissions
                        }
                    )
                } else if (panel.binding.pbLoading.visibility != View.VISIBLE) {
                    // A visible loading bar means a send is under way, so repeat clicks do nothing
                    // while it is shown.
                    panel.binding.ivHandle.setImageResource(R.drawable.btn_audio_sharing)
                    panel.binding.pbLoading.visibility = View.VISIBLE
                    // A null audioPath is passed as a null File.
                    panel.onSend?.invoke(
                        panel,
                        panel.audioPath?.let { File(it) },
                        RecordSheetHandler(panel, 4)
                    )
                    panel.binding.uploadLoadView.visibility = View.VISIBLE
                }
            }

            1 -> {
                val session = panel.player
                if (session != null) {
                    val state = session.player?.playbackState
                    // For example, a READY player with playWhenReady true calls f(); a paused one
                    // whose b() is above 0 calls h(); any other case calls g().
                    if (state != Player.STATE_IDLE && state != Player.STATE_ENDED && session.player?.playWhenReady == true) {
                        panel.player?.f()
                    } else if (session.b() > 0L) {
                        panel.player?.h()
                    } else {
                        panel.player?.g()
                    }
                }
            }

            else -> {
                // The session is released and dropped before the file is deleted, and the duration
                // text is reset to formatDuration(0).
                panel.player?.j()
                panel.player?.release()
                panel.player = null
                panel.binding.txtDesc.text = panel.formatDuration(0L)

                val pathName = panel.audioPath
                if (pathName != null) {
                    try {
                        // A failed delete is ignored, and audioPath is still cleared.
                        File(pathName).delete()
                    } catch (_: Exception) {
                    }
                }
                panel.audioPath = null
                panel.playingState.postValue(false)
                panel.binding.recorderVisualizer.visibility = View.VISIBLE
                panel.binding.playerVisualizer.visibility = View.GONE
                panel.binding.buttonPlay.visibility = View.GONE
                panel.binding.frameTrash.visibility = View.GONE

                // Runs last, after the views have been switched back to the recorder.
                panel.onDismissCallback?.invoke()
            }
        }
    }
}
