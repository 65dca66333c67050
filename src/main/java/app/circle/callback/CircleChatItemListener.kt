/*
 * Responds to taps and long taps on chat items in the star chat fragment. A long tap on a message
 * without file data opens a reply bottom sheet; its reply callback, and whether it is shown,
 * depend on whether the current user is a Star or Moderator. A tap on an item whose uppercased
 * custom type equals the session id opens the attached image full screen and logs a room page
 * view. Any other tap is forwarded to the host CircleActivity.
 */
package app.circle.callback

import android.view.View
import android.widget.TextView
import app.callbacks.DispatchFunction1
import app.callbacks.DispatchingCallback
import app.ui.callbacks.FullScreenDismiss
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.bottomsheet.CircleReplyBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.FullScreenBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleStarBmfChatFragment
import com.elrivan.bstage.browser.ui.circle.CircleStarChatAdapter
import com.elrivan.bstage.browser.ui.circle.ChatMessageDownloadCallback
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import com.elrivan.bstage.browser.ui.image.ImagePreviewFragment
import com.elrivan.bstage.browser.ui.model.ChatData
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import com.google.gson.Gson

class CircleChatItemListener(private val fragment: CircleStarBmfChatFragment) : CircleStarChatAdapter.OnItemClickListener, CircleStarChatAdapter.OnItemLongClickListener {
    override fun onItemLongClick(data: ChatData, view: View) {
        // Messages that carry file data get no reaction to a long tap.
        if (data.fileMessageData == null) {
            val currentUser = CircleActivity.userType
            // Star and Moderator users always get the sheet, with replies handled by
            // CircleStarChatCallback for this item; other users get a different callback and see
            // the sheet only when hasContent is true.
            if (currentUser == CircleActivity.UserType.Star || currentUser == CircleActivity.UserType.Moderator) {
                var message = ""
                try {
                    // If the item view has no textMessage TextView, the exception is swallowed and
                    // the sheet opens with an empty message.
                    message = view.findViewById<TextView>(R.id.textMessage).text.toString()
                } catch (e: Exception) {
                }
                val bottomSheet = CircleReplyBottomSheet.newInstance(
                    data,
                    message,
                    currentUser,
                    false,
                    false,
                    false,
                    CircleStarChatCallback(data, fragment)
                )
                bottomSheet.show(fragment.childFragmentManager, bottomSheet.tag)
            } else {
                var message = ""
                try {
                    message = view.findViewById<TextView>(R.id.textMessage).text.toString()
                } catch (e: Exception) {
                }
                val bottomSheet = CircleReplyBottomSheet.newInstance(
                    data, message, currentUser, false, false, false, { DispatchFunction1(12).invoke(it) }
                )
                if (bottomSheet.hasContent()) bottomSheet.show(
                    fragment.childFragmentManager, bottomSheet.tag
                )
            }
        }
    }

    override fun onItemClick(item: ChatMessageViewItem, view: View) {
        if (item != null) {
            if (item.customType?.uppercase() == GlobalConfig.instance.delegate.sessionId) {
                // Gson returns null for a null or empty message, and a missing item or url also
                // falls back to an empty string, so the preview still opens, with an empty
                // imageUrl.
                val fileMessageData = Gson().fromJson(item.message, FileMessageData::class.java) as FileMessageData?
                val url = fileMessageData?.item?.url ?: ""
                val creator = CircleActivity.getRoomInfo().creator
                val callback = ChatMessageDownloadCallback(fragment, item)

                val imageFragment = ImagePreviewFragment()
                imageFragment.imageUrl = url
                imageFragment.readOnly = false
                imageFragment.creator = creator
                imageFragment.time = null
                imageFragment.onAction = callback
                // The image fragment and sheet are linked both ways: the fragment's onDismiss goes
                // through FullScreenDismiss wrapping the sheet, and the sheet's onResult is
                // dispatched to the fragment through DispatchingCallback.
                val fullScreenBottomSheet = FullScreenBottomSheet()
                fullScreenBottomSheet.contentFragment = imageFragment
                imageFragment.onDismiss = FullScreenDismiss(fullScreenBottomSheet, 0)
                fullScreenBottomSheet.onResult = DispatchingCallback(imageFragment, 6)
                fullScreenBottomSheet.show(fragment.childFragmentManager, "image")
                // The page view is logged after show is called, with the bookmark url formatted,
                // or with an empty string when no bookmark is set.
                ActivityLogManager.getInstance().logRoomPageView(CircleActivity.getRoomInfo(), CircleActivity.webStageInfo, Extension.formatLogUrl(CircleActivity.bookmark?.url ?: ""))
            } else {
                // If the host activity is not a CircleActivity, such taps do nothing.
                if (fragment.requireActivity() is CircleActivity) {
                    (fragment.requireActivity() as CircleActivity).onMessageLongClick()
                }
            }
        }
    }
}
