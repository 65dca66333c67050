/*
 * Handles the audio record sheet's callbacks, with the branch fixed by messageType at construction
 * and p1 cast to what that branch expects. Branch 0 passes the Int it receives to the recorder
 * visualizer and stops at a length limit; branches 1 and 2 open the app's system settings page on
 * true; branch 3 starts or stops a recording; any other type dismisses the sheet on true. Starting
 * builds a Recorder only when the sheet has none and stores it back on the sheet so later calls
 * reuse it.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View

import app.callbacks.AudioStatusCallback

import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.bottomsheet.AudioRecordBottomSheet
import com.imn.iivisu.Recorder

import java.io.File

class RecordSheetHandler(val sheet: AudioRecordBottomSheet, val messageType: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (messageType) {
            0 -> {
                val maxAmplitude = p1 as Int
                // A null recorder makes this check false, so nothing is drawn.
                if (sheet.recorder?.g == true) {
                    sheet.binding.recorderVisualizer.addAmp(maxAmplitude, sheet.recorder?.b() ?: 0)
                    sheet.binding.txtDesc.text = sheet.formatDuration(sheet.recorder?.a() ?: 0L)
                    // Stop automatically once the recording reaches the time limit
                    if ((sheet.recorder?.a() ?: 0L) >= 300 * 1000L + 100L) {
                        sheet.stopRecording(true)
                    }
                }
            }
            1 -> {
                val granted = p1 as Boolean
                if (granted) {
                    // The package: URI targets this app's own details page in system settings.
                    val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(android.net.Uri.parse("package:${sheet.requireContext().packageName}"))
                    sheet.startActivity(intent)
                }
            }
            2 -> {
                val granted = p1 as Boolean
                if (granted) {
                    val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(android.net.Uri.parse("package:${sheet.requireContext().packageName}"))
                    sheet.startActivity(intent)
                }
            }
            3 -> {
                val started = p1 as Boolean
                // The label resets to zero on both outcomes, before the started flag is checked.
                sheet.binding.txtDesc.text = sheet.formatDuration(0L)
                if (started) {
                    sheet.binding.ivHandle.setImageResource(R.drawable.btn_audio_record_pause)
                    val visualizer = sheet.binding.recorderVisualizer
                    visualizer.amps.clear()
                    visualizer.cursorPosition = 0F
                    visualizer.invalidate()
                    sheet.binding.txtTitle.text = sheet.getString(R.string.p00332)
                    sheet.binding.txtTitle.setTextColor(sheet.requireContext().getColor(R.color.mode_text_quaternary))
                    sheet.binding.txtDesc.setTextColor(sheet.requireContext().getColor(R.color.mode_text_primary))
                    sheet.binding.recorderVisualizer.visibility = View.VISIBLE
                    sheet.binding.playerVisualizer.visibility = View.GONE
                    sheet.binding.buttonPlay.visibility = View.GONE
                    sheet.binding.frameTrash.visibility = View.GONE

                    // An existing recorder is kept, so a repeated start only refreshes the views
                    // above.
                    if (sheet.recorder == null) {
                        // Remove the previous recording file
                        val oldPath = sheet.audioPath
                        if (oldPath != null) {
                            try {
                                File(oldPath).delete()
                            } catch (ignored: Exception) {
                            }
                        }
                        // The old player is released and cleared before a new file path is chosen.
                        sheet.player?.f()
                        sheet.player?.release()
                        sheet.player = null
                        // The path joins the cache directory, a timestamp and a fixed suffix,
                        // giving each start a new timestamped file name.
                        sheet.audioPath = com.google.protobuf.AppHelpers.concat(
                            BrowserApplication.getAppContext().cacheDir?.absolutePath,
                            "/",
                            Extension.getCurrentTimestamp(),
                            "_audioFile.wav"
                        )
                        val recorder = Recorder.h.a(sheet.requireContext()) as Recorder
                        recorder.c(sheet.audioPath ?: "")
                        recorder.a = AudioStatusCallback(5)
                        recorder.b = AudioRecordActions(sheet, 4)
                        recorder.recorder.c = sheet.amplitudeListener
                        // The recorder is stored on the sheet before e() runs, so any callback
                        // fired from e() finds it in sheet.recorder.
                        sheet.recorder = recorder
                        recorder.e()
                    }
                } else {
                    sheet.binding.txtDesc.setTextColor(sheet.requireContext().getColor(R.color.mode_text_quaternary_a))
                    // A false flag calls stopRecording(false), unlike the true passed when the
                    // limit is hit.
                    sheet.stopRecording(false)
                }
            }
            else -> {
                val saved = p1 as Boolean
                // Only a true value closes the sheet; false leaves it open.
                if (saved) {
                    sheet.dismiss()
                }
            }
        }
    }

}
