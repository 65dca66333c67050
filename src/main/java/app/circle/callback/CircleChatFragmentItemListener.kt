/*
 * Handles taps and long presses on circle chat rows. When a star or moderator long-presses a
 * message, the message's sender is passed to the view model's circleModeratorUser, and a kind-1
 * ResultObserver watches circleModeratorState. Anyone else gets a reply bottom sheet. A tap on the
 * header is passed on to the hosting CircleActivity.
 */
package app.circle.callback

import android.view.View
import android.widget.TextView
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.bottomsheet.CircleReplyBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleChatAdapter
import com.elrivan.bstage.browser.ui.circle.CircleChatFragment
import com.elrivan.bstage.browser.ui.model.ChatData
import com.sendbird.android.SendbirdChat

class CircleChatFragmentItemListener(private val fragment: CircleChatFragment) : CircleChatAdapter.OnItemClickListener,
    CircleChatAdapter.OnItemLongClickListener {

    override fun onItemLongClick(data: ChatData, view: View) {

        if (CircleActivity.userType == CircleActivity.UserType.Star || CircleActivity.userType == CircleActivity.UserType.Moderator) {
            // Nothing happens when the message has no sender id.
            data.baseMessage?.sender?.userId?.let {
                Extension.observeLiveData(fragment.viewModel.circleModeratorState, fragment.viewLifecycleOwner, ResultObserver(data, view, fragment, 1))
                fragment.viewModel.circleModeratorUser(CircleActivity.bookMark, CircleActivity.getRoomInfo().id, it)
            }
        } else {
            // The pressed view must contain R.id.textMessage, since !! throws otherwise; the
            // sheet's actions are shown only for the user's own messages.
            val sheet =  CircleReplyBottomSheet.newInstance(data, view.findViewById<TextView>(R.id.textMessage)!!.text ?: "", CircleActivity.userType,
                showActions = data.baseMessage?.sender?.userId == SendbirdChat.currentUser?.userId,
                selectListener = CircleChatMessageCallback(fragment,  data, 0)
            )
            // Replies are not offered on star or monitor messages
            if (data.baseMessage?.sender?.type != "STAR" && data.baseMessage?.sender?.type != "MONITOR") {
                sheet.show(fragment.childFragmentManager, sheet.tag)
            }
        }
    }

    override fun onItemClick(view: View) {
        // requireActivity throws when the fragment is detached; if the host is some other
        // activity, the tap is ignored.
        if (fragment.requireActivity() is CircleActivity) {
            (fragment.requireActivity() as CircleActivity).onChatHeaderClick()
        }
    }
}
