/*
 * Dispatches a callback bound to one private message by kind: once an audio path arrives it sends
 * the audio message or shows an error snackbar, on a row view it requests the message's
 * translation, and when p is true it posts an offline-room user mute for the message. Each branch
 * casts target to the type its kind expects and returns Unit.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.callback.PrivateMessageItemHandler
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivityPrivateMessageBinding
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import kotlinx.coroutines.launch
import app.ui.callbacks.ActionTask

/**
 * message is fixed at construction and shared by every branch; kind 0 expects a
 * PrivateMessageActivity target, 1 a PrivateMessageAdapter, any other value a
 * PrivateMessageThreadActivity.
 */
class PrivateMessageResultHandler(
    val target: Any,
    val message: CirclePrivateMessageItem,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> {
                val activity = target as PrivateMessageActivity
                val audioFile = p as String?
                if (audioFile == null) {
                    val tmp = Extension
                    tmp.showSnackBar(activity, activity.getString(R.string.p00274), activity.binding.root)
                } else {
                    // The path is stored on the audio item before sending; if audio is null the
                    // assignment is skipped but sending still runs in the lifecycle scope.
                    message.audio?.audioServerPath = audioFile
                    Extension.logScreenWithReset("file::check " + audioFile)
                    activity.lifecycleScope.launch {
                        activity.sendAudioMessage(message, audioFile)
                    }
                }

                Unit
            }
            1 -> {
                val adapter = target as PrivateMessageAdapter
                val v = p as View

                // Either way the request carries getPmTranslateLocale() and a
                // PrivateMessageItemHandler of kind 3 for this message and adapter; with no thread
                // and an adapter activity that is not a PrivateMessageActivity, nothing is
                // requested.
                val threadActivity = adapter.threadActivity
                // The thread asks for the translation, else the room that shows the row. A missing
                // circleId is sent as "".
                threadActivity?.let { thread ->
                    thread.viewModel.getPMMessageTranslate(CircleActivity.bookMarkViewItem, thread.circleId ?: "", message.id, PrivateMessageActivity.Companion.getPmTranslateLocale(), androidx.lifecycle.a_2(thread, PrivateMessageItemHandler(message, adapter, 3), 21))

                } ?: (adapter.activity as? PrivateMessageActivity)?.let { room ->
                    room.privateMessageViewModel.getPMMessageTranslate(CircleActivity.bookMarkViewItem, room.circleId ?: "", message.id, PrivateMessageActivity.Companion.getPmTranslateLocale(), androidx.lifecycle.a_2(room, PrivateMessageItemHandler(message, adapter, 3), 21))
                }
                Unit
            }
            else -> {
                val threadActivity = target as PrivateMessageThreadActivity


                // p must be a non-null Boolean; false does nothing.
                if (p as Boolean){
                    // The result goes to an ActionTask of kind 7 for the same message.
                    threadActivity.viewModel.postOfflineRoomUserMute(
                        CircleActivity.bookMarkViewItem,
                        threadActivity.circleId ?: "",
                        message,
                        ActionTask(threadActivity, message, 7)
                    )
                }

                Unit
            }
        }
    }
}
