/*
 * Serves as both the click and the long-click listener for star chat items, acting through the
 * CircleStarChatFragment it is built with. A click on an item whose uppercased customType equals
 * the delegate's sessionId parses the message JSON as file data, shows the image in a full-screen
 * bottom sheet and logs a room page view; any other click reloads the room. A long click on a
 * message without file data opens a reply bottom sheet whose result goes to DispatchFunction1 kind
 * 12 for users who are neither Star nor Moderator, or to CircleStarChatAction for Star and
 * Moderator users.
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
import com.elrivan.bstage.browser.ui.circle.CircleStarChatAdapter
import com.elrivan.bstage.browser.ui.circle.CircleStarChatFragment
import com.elrivan.bstage.browser.ui.circle.ChatItemDownloadCallback
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import com.elrivan.bstage.browser.ui.image.ImagePreviewFragment
import com.elrivan.bstage.browser.ui.model.ChatData
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import com.google.gson.Gson

class CircleStarChatClickListener(private val fragment: CircleStarChatFragment) :
    CircleStarChatAdapter.OnItemClickListener, CircleStarChatAdapter.OnItemLongClickListener {

    override fun onItemClick(item: ChatMessageViewItem, view: View) {
        item?.let {
            if (it.customType?.uppercase() == GlobalConfig.instance.delegate.sessionId) {

                // A missing item or url in the parsed JSON leaves the preview with an empty url.
                val message = Gson().fromJson(it.message, FileMessageData::class.java)
                val url = message?.item?.url ?: ""

                val imagePreview = ImagePreviewFragment().apply {
                    imageUrl = url
                    readOnly = true
                    // The preview is read-only, credits the creator from the static room info and
                    // shows no time.
                    creator = CircleActivity.circleRoomInfo.creator
                    time = null
                    onAction = ChatItemDownloadCallback(fragment, it)
                }
                val detailBottomSheet = FullScreenBottomSheet().apply {
                    contentFragment = imagePreview
                }
                // The sheet has to exist before this lambda is set, because dismissing the preview
                // runs FullScreenDismiss kind 0 on it.
                imagePreview.onDismiss = { FullScreenDismiss(detailBottomSheet, 0).invoke() }
                // Results from the sheet go back to the preview through DispatchingCallback kind
                // 6.
                detailBottomSheet.onResult = DispatchingCallback(imagePreview, 6)
                detailBottomSheet.show(fragment.childFragmentManager, "image")

                // The origin comes from the bookmark url, or from "" when there is no bookmark.
                ActivityLogManager.instance.logRoomPageView(
                    CircleActivity.circleRoomInfo,
                    CircleActivity.stageInfo,
                    Extension.getOriginFromUrl(CircleActivity.bookmarkItem?.url ?: "")
                )

            } else {
                // Clicks on items of any other type reload the room, again only when the host is a
                // CircleActivity.
                if (fragment.requireActivity() is CircleActivity) {
                    (fragment.requireActivity() as CircleActivity).reloadRoom()
                }
            }
        }
    }

    override fun onItemLongClick(data: ChatData, view: View) {

        // Messages with file data get no long-click sheet.
        if (data.fileMessageData == null) {

            if (CircleActivity.userType != CircleActivity.UserType.Star &&
                CircleActivity.userType != CircleActivity.UserType.Moderator
            ) {
                var text = ""
                // If the text view is missing or fails, text stays "" and the sheet is still
                // built.
                try {
                    text = view.findViewById<TextView>(R.id.textMessage).text.toString()
                } catch (e: Exception) {

                }
                val createSheet = CircleReplyBottomSheet.newInstance(
                    data,
                    text,
                    CircleActivity.userType,
                    false,
                    false,
                    false,
                    { DispatchFunction1(12).invoke(it) }
                )
                // This sheet is shown only when it has content, while the Star and Moderator sheet
                // below is always shown.
                if (createSheet.hasContent()) {
                    createSheet.show(
                        fragment.childFragmentManager,
                        createSheet.tag
                    )
                }
            } else {
                var text = ""
                try {
                    text = view.findViewById<TextView>(R.id.textMessage).text.toString()
                } catch (e: Exception) {

                }
                // Star and Moderator results go to CircleStarChatAction, which can select the
                // message or hide it after confirmation.
                val bottomsheet = CircleReplyBottomSheet.newInstance(
                    data,
                    text,
                    CircleActivity.userType,
                    false,
                    false,
                    false,
                    CircleStarChatAction(data , fragment)
                )
                bottomsheet.show(
                    fragment.childFragmentManager,
                    bottomsheet.tag
                )
            }
        }
    }
}
