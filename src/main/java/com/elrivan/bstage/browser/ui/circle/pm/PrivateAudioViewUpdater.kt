/*
 * Runs on Main. It swaps the play icon for the progress bar in whichever row binding the adapter
 * marks as playing, then moves to IO to run PrivateAudioSaveTask with the same arguments.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.view.View
import com.elrivan.bstage.browser.databinding.FragmentCirclePrivateMessageRowBinding
import com.elrivan.bstage.browser.databinding.FragmentCirclePrivateMyMessageRowBinding
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrivateAudioViewUpdater(
    private val activity: PrivateMessageActivity,
    private val item: CirclePrivateMessageItem,
    private val folder: String?,
    private val fileName: String
) {
    suspend fun run() {
        // If there is no adapter, or playingBinding is neither row type, nothing on screen
        // changes, but the save task still runs.
        activity.messageAdapter?.let { adapter ->
            when (val binding = adapter.playingBinding) {
                is FragmentCirclePrivateMyMessageRowBinding -> {
                    binding.ivAudioPlay.visibility = View.GONE
                    binding.pbAudio.visibility = View.VISIBLE
                }

                is FragmentCirclePrivateMessageRowBinding -> {
                    binding.ivAudioPlay.visibility = View.GONE
                    binding.pbAudio.visibility = View.VISIBLE
                }
            }
        }

        // The views are changed before this switch so that they are only touched on the main
        // thread.
        withContext(Dispatchers.IO) {
            PrivateAudioSaveTask(activity, item, folder, fileName).run()
        }
    }
}
