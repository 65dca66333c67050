/*
 * Fills the sheet's player visualizer with a recording's amplitudes. It takes the list from
 * player.e() and maps each value through the visualizer's ampNormalizer. It then resamples the
 * list to about maxVisibleBars bars, derives the bar timing from duration, resets the cursor and
 * redraws. It reads sheet.binding, so it must run while the sheet's view exists.
 */
package com.elrivan.bstage.browser.ui.bottomsheet

import com.imn.iivisu.AudioPlayer

internal suspend fun loadAmplitudes(
    player: AudioPlayer,
    sheet: AudioRecordBottomSheet,
    duration: Long
) {
    val ampList = player.e()
    sheet.binding.playerVisualizer.apply {
        val ampNormalizer = ampNormalizer
        val normalizedAmps = ampList.map { ampNormalizer(it) }

        amps.clear()

        // Stretch or shrink the amplitudes so that they fit the visible bars
        val desiredCapacity = normalizedAmps.size.toFloat() / maxVisibleBars
        var position = 0f
        var prevIndex = 0

        // Example: 4 amps and 8 bars give desiredCapacity 0.5, so each amp is added twice; 8 amps
        // and 4 bars give 2.0, so only indexes 0, 2, 4 and 6 are kept, because the skipped indexes
        // never equal prevIndex.
        for (i in 0 until normalizedAmps.size) {
            if (i == prevIndex) {
                val value = normalizedAmps[i]
                var chunkSize = 0
                var currIndex = prevIndex
                while (currIndex == prevIndex) {
                    position += desiredCapacity
                    currIndex = position.toInt()
                    chunkSize++
                }
                repeat(chunkSize) {
                    amps.add(value)
                }
                prevIndex = currIndex
            }
        }

        tickDuration = duration.toInt()
        audioDuration = duration
        tickPerBar = approximateBarDuration / tickDuration.toFloat().toInt()
        barDuration = tickDuration * tickPerBar
        // The tick count follows the resampled bar count, not the raw amplitude count.
        tickCount = amps.size * tickPerBar
        cursorPosition = 0f
        // maxAmp only grows and is checked against the loudest bar; an empty list leaves it
        // unchanged.
        amps.maxOrNull()?.let {
            maxAmp = maxOf(it, maxAmp)
        }
        invalidate()
    }
}
