/*
 * Collects the checked items from the locker adapter, puts the download button into a busy state
 * and records the items as the fragment's pending downloads. It then runs an ActionTask over them.
 * When the first item has a bookmark item and a view model, it first asks that view model for
 * download URLs by message id. The URLs are written back onto the items before the task runs.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.view.View

import app.ui.callbacks.ActionTask
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData

import java.util.ArrayList

/**
 * Downloads the checked media of the private locker, resolving download URLs first when possible.
 */
internal class PrivateLockerDownloadAction(
    private val fragment: PrivateLockerFragment,
) {
    operator fun invoke() {
        // Returns before touching the UI when there is no adapter, no list or no checked item.
        val checked = fragment.lockerAdapter?.currentList?.mapNotNullTo(ArrayList()) {
            if (it.isChecked) it else null
        }.takeIf { !it.isNullOrEmpty() } ?: return

        val binding = fragment.binding
        binding.buttonDown.isEnabled = false
        binding.buttonDown.text = ""
        binding.stickerProgressIndicator.visibility = View.VISIBLE
        binding.textCancel.visibility = View.GONE

        fragment.pendingDownloads.clear()
        fragment.pendingDownloads.addAll(checked)

        val downloadAction = ActionTask(checked, fragment, 3)

        val first = checked.firstOrNull() ?: run {
            downloadAction()
            return
        }
        val roomItem = first.bookMarkItem ?: run {
            downloadAction()
            return
        }

        val messageIds = arrayListOf<String>()
        // An item with neither id adds an empty string, so each position in messageIds still
        // matches the same position in checked.
        checked.forEach { it: MediaPreviewData ->
            messageIds.add(it.message?.originMessageId ?: it.message?.id ?: "")
            Extension.log("addVideodown>> ${it.message?.originMessageId} // ${it.message?.id ?: ""}")
        }

        val viewModel = first.viewModel ?: run {
            downloadAction()
            return
        }
        val circleId = first.circleId ?: ""

        // URLs are assigned by index, so the response must follow the order of messageIds. Extra
        // URLs are ignored, and a null response still runs the task with the items unchanged.
        viewModel.getMediaFileDownUrls(roomItem, circleId, messageIds) { downloadUrls ->
            downloadUrls?.forEachIndexed { index, url ->
                checked.getOrNull(index)?.downloadUrl = url.downloadUrl
            }
            downloadAction()
        }
    }
}
