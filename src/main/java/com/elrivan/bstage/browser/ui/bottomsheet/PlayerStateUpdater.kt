/*
 * Refreshes the audio record sheet's title, time text and play button each time it is invoked as a
 * Boolean callback. The flag and time text arrive as Kotlin Ref holders, so each call reads the
 * values the caller holds in them at that moment. The call uses the sheet's binding and
 * requireContext directly, so the sheet must still have its view and context when it runs.
 */
package com.elrivan.bstage.browser.ui.bottomsheet

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elrivan.bstage.browser.R
import com.imn.iivisu.AudioPlayer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class PlayerStateUpdater(
    private val sheet: AudioRecordBottomSheet,
    private val stateFlag: Ref.BooleanRef,
    private val timeText: Ref.ObjectRef<String>,
    private val player: AudioPlayer
) : Function1<Boolean, Unit> {

    override fun invoke(playing: Boolean) {
        // The value falls back to 0 when the sheet has no player.
        val currentPosition = sheet.player?.a() ?: 0L
        // A true flag shows string p00334 in the red colour, and a false flag shows p00333 in the
        // quaternary text colour. Both append the time text.
        if (stateFlag.element) {
            sheet.binding.txtTitle.text = sheet.getString(R.string.p00334) + timeText.element
            sheet.binding.txtTitle.setTextColor(
                sheet.requireContext().getColor(R.color.always_service_red80_a)
            )
        } else {
            sheet.binding.txtTitle.text = sheet.getString(R.string.p00333) + timeText.element
            sheet.binding.txtTitle.setTextColor(
                sheet.requireContext().getColor(R.color.mode_text_quaternary)
            )
        }

        sheet.binding.txtDesc.text = sheet.formatDuration(currentPosition)
        // Then shows the larger of the two players' positions. The block runs in the sheet's
        // lifecycle scope, so it is cancelled once the sheet is destroyed.
        sheet.lifecycleScope.launch {
            sheet.binding.txtDesc.text = sheet.formatDuration(maxOf(player.a(), currentPosition))
        }

        // Whatever the flag, the play button ends up visible with the play icon.
        sheet.binding.buttonPlay.visibility = View.VISIBLE
        sheet.binding.buttonPlay.setImageResource(R.drawable.ico_default_24_play)
    }
}
