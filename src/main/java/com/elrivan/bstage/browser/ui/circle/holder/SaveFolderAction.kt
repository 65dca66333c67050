/*
 * Runs as a no-argument action: it launches saving the preview's local audio file to the download
 * folder on the activity's lifecycle scope, then hands the media data to its onAction callback
 * without waiting for the save.
 */
package com.elrivan.bstage.browser.ui.circle.holder

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.io.File

class SaveFolderAction(val holder: VideoPreviewHolder) : () -> Any? {
    override fun invoke(): Any? {

        val audioPath = File(holder.mediaData?.videoResponse?.audioLocalPath ?: "")

        holder.fragment.requireActivity()
            .lifecycleScope
            .launch {
                holder.saveDownloadFolder(audioPath) { }
            }

        val data = holder.mediaData
        if (data != null) {
            val onAction = data.onAction
            if (onAction != null) {
                onAction.invoke(data, data.videoResponse) { }
                // Unit means onAction ran; null means there was no data or no callback.
                return Unit
            }
        }
        return null
    }
}

/** The name DispatchFunction0 (kind 9) runs this action under. */
typealias VideoPreviewAction = SaveFolderAction
