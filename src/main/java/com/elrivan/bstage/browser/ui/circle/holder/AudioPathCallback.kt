/*
 * Reacts to the audio path resolved for a private-message video preview. A null path clears the
 * message's isDowning flag, hides the download overlay and shows a snackbar. A non-null path is
 * stored on the response and passed to holder.loadVideo in a coroutine on the activity's lifecycle
 * scope. Both branches stop once the fragment is detached.
 */
package com.elrivan.bstage.browser.ui.circle.holder

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivityPMVODPlayerBinding
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.data.VideoSimpleResponse
import kotlinx.coroutines.launch

class AudioPathCallback(
    val message: CirclePrivateMessageItem,
    val holder: VideoPreviewHolder,
    val response: VideoSimpleResponse?
) : (String?) -> Unit {
    override fun invoke(path: String?) {
        val fragment = holder.fragment
        val binding = holder.binding

        if (path == null) {
            // Cleared before the isAdded check, so the message's flag resets even when no UI
            // update follows.
            message.isDowning = false
            try {

                if (!fragment.isAdded) return
                // A binding of another type throws here, and the empty catch then skips the UI
                // updates.
                binding as ActivityPMVODPlayerBinding
                binding.flDown.visibility = View.GONE
                binding.viewPlayer.showControls(false)
                Extension.showSnackBar(
                    fragment.requireActivity(),
                    fragment.getString(R.string.p00274), binding.root
                )
            } catch (_: Exception) {
            }
            return
        }

        if (!fragment.isAdded) return
        response?.audioServerPath = path
        fragment.requireActivity().lifecycleScope.launch {
            holder.loadVideo(response, path, message)
        }

    }
}
