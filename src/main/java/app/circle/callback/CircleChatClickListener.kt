/*
 * Handles taps and long presses on circle chat rows. A long press by a user who is neither Star
 * nor Moderator builds a reply bottom sheet for the message, while a Star or Moderator instead
 * gets a moderator lookup for the sender, answered through a ResultObserver. A plain tap only
 * dismisses the activity's overlays.
 */
package app.circle.callback

import android.view.View
import android.widget.TextView
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.bottomsheet.CircleReplyBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleBmfChatFragment
import com.elrivan.bstage.browser.ui.circle.CircleChatAdapter
import com.elrivan.bstage.browser.ui.circle.utils.CircleExtension
import com.elrivan.bstage.browser.ui.model.ChatData

class CircleChatClickListener(private val fragment: CircleBmfChatFragment) : CircleChatAdapter.OnItemClickListener, CircleChatAdapter.OnItemLongClickListener {
    override fun onItemLongClick(data: ChatData, view: View) {
        if (CircleActivity.userType != CircleActivity.UserType.Star && CircleActivity.userType != CircleActivity.UserType.Moderator) {
            val textMessage = CircleReplyBottomSheet.newInstance(
                data,
                view.findViewById<TextView>(R.id.textMessage).text ?: "",
                CircleActivity.userType,
                false,
                false,
                data!!.baseMessage?.sender?.userId == CircleExtension.cachedUserId,
                ChatActionCallback(fragment, data, 0)
            )
            // The sheet is built for every message but shown only when the sender type is neither
            // STAR nor MONITOR, so long presses on those senders show nothing.
            if (data.baseMessage?.sender?.type != "STAR" && data.baseMessage?.sender?.type != "MONITOR") {
                textMessage.show(fragment.childFragmentManager, textMessage.tag)
            }
        } else {
            val userId = data!!.baseMessage?.sender?.userId
            // Senders without a user id get no lookup at all.
            if (userId != null) {
                with(Extension) {
                    // The observer is attached before the request on the next line is sent, so the
                    // answer posted to circleModeratorState reaches it.
                    observeLiveData(fragment.circleViewModel.circleModeratorState, fragment.viewLifecycleOwner, ResultObserver(data, view, fragment, 0))
                }
                fragment.circleViewModel.circleModeratorUser(CircleActivity.bookMark, CircleActivity.currentUser().id, userId)
            }
        }
    }

    override fun onItemClick(view: View) {
        (fragment.requireActivity() as? CircleActivity)?.dismissOverlays()
    }
}
