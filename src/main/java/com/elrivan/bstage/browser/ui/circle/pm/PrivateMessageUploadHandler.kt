/*
 * Handles the reply to an offline upload check for one picked file, whose local path is check's
 * second value. On a reply it picks the server id by message type, posts it with the image's
 * content type to uploadCheckResult, then deletes an audio file or starts uploading any other;
 * audio replies also put a pending row at the top of the list. A null reply removes the pending
 * row, closes the bottom sheet and deletes the local file.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import androidx.lifecycle.lifecycleScope
import app.callback.PrivateMessageRunnable
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivityPrivateMessageBinding
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import kotlinx.coroutines.launch
import java.io.File

class PrivateMessageUploadHandler(
    val activity: PrivateMessageActivity,
    val check: Pair<*, *>,
    val image: CirclePrivateMessageItem.ImageItem
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        val result = p as CirclePrivateMessageItem?
        if (result != null) {
            val isAudio = result.type == "PRIVATE_MESSAGE_AUDIO"
            // "PRIVATE_MESSAGE_AUDIO" uses the audio id, "PRIVATE_MESSAGE_VIDEO" the video id,
            // anything else the image id; a missing sub-item gives null.
            val imageId = when {
                isAudio -> result.audio?.id
                result.type == "PRIVATE_MESSAGE_VIDEO" -> result.video?.id
                else -> result.image?.id
            }

            Extension.setScreenName("asdasdasd", "${result.video?.id} || ${result.audio?.id}")
            if (isAudio) {
                // Any exception in these list steps is swallowed, so the check result below is
                // still posted.
                try {
                    // The pending row uses the local path as its first value and as its image
                    // item.
                    val pendingItem = CirclePrivateMessageItem(check.second as String, "PRIVATE_MESSAGE_AUDIO")
                    pendingItem.isPending = true
                    pendingItem.image = CirclePrivateMessageItem.ImageItem(check.second as String)
                    activity.messageAdapter?.apply {
                        // The row goes to index 0 of imageItems, then the list is resubmitted as
                        // messages followed by imageItems.
                        imageItems.add(0, pendingItem)

                        submitList(messages + imageItems, null)
                    }
                    // Row 1 is refreshed and the list scrolled to 0 at once, while a
                    // PrivateMessageRunnable of kind 1 runs 100 ms later.
                    activity.messageAdapter?.refreshItem(1)

                    activity
                        .binding.emoticonTabList.postDelayed(PrivateMessageRunnable(activity, 1), 100L)
                    activity
                        .binding.emoticonTabList
                        .scrollToPosition(0)
                } catch (_: Exception) {
                }
            }

            activity.getPrivateMessageViewModel()
                .uploadCheckResult.postValue(
                    CirclePrivateMessageItem.ImageItem(id = imageId, contentType = image.contentType) to check.second
                )
            // Delete versus upload follows the picked image's content type, not the reply type, so
            // the two audio checks can disagree.
            if ((image.contentType ?: "").startsWith(Constants.Key
                    .sdkConstants.audioMimePrefix)){
                (check.second as String?)?.let {
                    try {
                        File(it).delete()

                    }catch (e: Exception){
                    }
                }
            }else {
                (check.second as String?)?.let {
                    activity.lifecycleScope.launch {
                        activity.uploadFileToOffline(it, imageId)
                    }
                }
            }
        }

        if(result == null){
            // The pending row is found by its local path; failures deleting the file are ignored.
            activity.messageAdapter?.removeImageItem(check.second as String)
            activity.dismissBottomSheet()
            (check.second as String?)?.let {
                try {

                    File(it).delete()
                } catch (_: Exception) {

                }
            }
        }
        return Unit
    }
}
