/*
 * Acts as a LiveData Observer whose behaviour is picked by branch, with three untyped constructor
 * values that each branch casts to its own types. Branches 0 and 1 turn a moderation response into
 * a reply bottom sheet for a chat message. Branches 2, 5 and the else branch store refreshed
 * access and refresh tokens, then reload circle history with a room handler. Branches 3, 4 and 6
 * build a CircleClose event from room info and publish it to the web page. Every branch ends by
 * setting a view-model LiveData to null.
 */
package app.circle.callback

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.webview.callbacks.CircleHistoryErrorHandler
import app.webview.callbacks.PrivateMessageLauncher
import app.webview.callbacks.PrivateMessageOpener
import app.webview.callbacks.RoomItemClickHandler
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.browser.ui.bottomsheet.CircleReplyBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleBmfChatFragment
import com.elrivan.bstage.browser.ui.circle.CircleChatFragment
import com.elrivan.bstage.browser.ui.model.ChatData
import com.elrivan.bstage.browser.ui.webview.WebAppInterface
import com.elrivan.bstage.browser.ui.webview.WebViewActivity
import com.elrivan.bstage.browser.ui.webview.WebViewActivityForEnterpriseLogout
import com.elrivan.bstage.browser.ui.webview.WebViewFragment
import com.elrivan.bstage.sdk.core.network.data.AuthRefreshResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleModerateUserResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem

class ResultObserver : Observer<Any?> {
    // Selects which of the combined observers this instance acts as
    val branch: Int
    /**
     * The meaning of first, second and third differs per branch, and a mismatched type throws
     * ClassCastException inside onChanged, not in the constructor.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, branch: Int) {
        this.branch = branch
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Each branch clears its LiveData once handled; that null emission is skipped.
     */
    override fun onChanged(value: Any?) {
        if (value == null) return
        when (this.branch) {
            // Branch 0 expects ChatData, the row View and a CircleBmfChatFragment, and wires
            // moderation choices to CircleModerateLambda.
            0 -> {
                val chatData = first as ChatData
                // The row must contain a TextView with id textMessage; that text is shown as the
                // quoted message in the sheet.
                val convertView = second as View
                val fragment = third as CircleBmfChatFragment
                // The !! cannot fail here because null was already filtered out; banned and muted
                // set the sheet's initial moderation state.
                val realData = value as CircleModerateUserResponseData?
                val bottomSheetDialogFragment =
                    CircleReplyBottomSheet.newInstance(
                        chatData,
                        convertView.findViewById<TextView>(R.id.textMessage).text,
                        CircleActivity.defaultUserType,
                        realData!!.banned,
                        realData.muted,
                        selectListener = CircleModerateLambda(chatData, fragment, realData)
                    )
                bottomSheetDialogFragment.show(fragment.childFragmentManager, bottomSheetDialogFragment.tag)
                // LiveData hands its latest value to observers added later, so clearing it stops a
                // stale response from reopening the sheet.
                fragment.circleViewModel.circleModeratorState.value = null

            }

            // Same as branch 0, but for CircleChatFragment with CircleUserModerationCallback as
            // the listener.
            1 -> {
                val chatData = first as ChatData
                val convertView = second as View
                val fragment = third as CircleChatFragment
                val realData = value as CircleModerateUserResponseData?
                val bottomSheetDialogFragment =
                    CircleReplyBottomSheet.newInstance(
                        chatData,
                        convertView.findViewById<TextView>(R.id.textMessage).text,
                        CircleActivity.defaultUserType,
                        realData!!.banned,
                        realData.muted,
                        selectListener = CircleUserModerationCallback(chatData, fragment, realData)
                    )
                bottomSheetDialogFragment.show(fragment.childFragmentManager, bottomSheetDialogFragment.tag)
                fragment.circleViewModel.circleModeratorState.value = null
            }

            // Branch 2 expects a WebViewActivity and a room id string; the third value is cast but
            // not used.
            2 -> {
                val bookMark = first as WebViewActivity
                val target = second as String
                val targetName = third as String
                val ret = value as AuthRefreshResponseData?
                bookMark.bookMarkViewItem.accessToken = ret!!.accessToken
                bookMark.bookMarkViewItem.refreshToken = ret.refreshToken
                // Errors go to CircleHistoryErrorHandler with mode 1, and a loaded room opens a
                // private message via PrivateMessageOpener using the room's title.
                bookMark.circleViewModel.getCircleHistory(
                    bookMark.bookMarkViewItem,
                    target,
                    CircleHistoryErrorHandler(target, bookMark, 1),
                    { (it as LiveCirclesRoomDataItem).let { room -> PrivateMessageOpener(bookMark, target, room.title, 1).invoke(room) } }
                )
                // Clears the token-refresh result so a later observer does not repeat the history
                // request.
                bookMark.circleViewModel.circleLeaveState.value = null
            }

            // Branch 3 expects an ErrorType, a WebViewActivity and the room id that is reported as
            // roomIdKey.
            3 -> {
                val errType = first as BaseViewModel.ErrorType
                val bookMark = second as WebViewActivity
                val target = third as String
                val ret = value as CircleRoomInfoResponseData?
                val userId = ret!!.creator.id
                val nickName = ret.creator.nickname
                val params = HashMap<String?, Any?>()
                // When the code is -1 nothing is published and only the LiveData below is cleared.
                if (errType.code != -1) {
                    // The stage id is stored even when null. The user id, nickname and circle id
                    // keys are added only when non-null, so a creator with a null nickname yields
                    // a map without starNicknameKey.
                    params[Constants.Key.sdkConstants.spaceIdKey] = bookMark.webStageInfo?.stageInfo?.stageId
                    params[Constants.Key.sdkConstants.errorCode] = errType.code
                    if (userId != null) {
                        params[Constants.Key.sdkConstants.starUserIdKey] = userId
                    }
                    if (nickName != null) {
                        params[Constants.Key.sdkConstants.starNicknameKey] = nickName
                    }
                    if (bookMark.bookMarkViewItem.circleId != null) {
                        params[Constants.Key.sdkConstants.circleIdKey] = bookMark.bookMarkViewItem.circleId
                    }
                    params[Constants.Key.sdkConstants.roomIdKey] = target
                    // The creator type and the room id are always added once the code check
                    // passes.
                    params[Constants.Key.sdkConstants.starTypeKey] = ret.creator.creatorType
                    bookMark.webAppInterface.publishEvent(WebAppInterface.WebEventType.CircleClose, params)
                }
                // Clears the room-info LiveData whether or not the event was published.
                bookMark.circleViewModel.circles.value = null
            }

            // Same as branch 3, with WebViewActivityForEnterpriseLogout as the host.
            4 -> {
                val type = first as BaseViewModel.ErrorType
                val bookMark = second as WebViewActivityForEnterpriseLogout
                val target = third as String
                val ret = value as CircleRoomInfoResponseData?
                val userId = ret!!.creator.id
                val nickName = ret.creator.nickname
                val params = HashMap<String?, Any?>()
                if (type.code != -1) {
                    params[Constants.Key.sdkConstants.spaceIdKey] = bookMark.webStageInfo?.stageInfo?.stageId
                    params[Constants.Key.sdkConstants.errorCode] = type.code
                    if (userId != null) {
                        params[Constants.Key.sdkConstants.starUserIdKey] = userId
                    }
                    if (nickName != null) {
                        params[Constants.Key.sdkConstants.starNicknameKey] = nickName
                    }
                    if (bookMark.bookMarkViewItem.circleId != null) {
                        params[Constants.Key.sdkConstants.circleIdKey] = bookMark.bookMarkViewItem.circleId
                    }
                    params[Constants.Key.sdkConstants.roomIdKey] = target
                    params[Constants.Key.sdkConstants.starTypeKey] = ret.creator.creatorType
                    bookMark.webAppInterface.publishEvent(WebAppInterface.WebEventType.CircleClose, params)
                }
                bookMark.circleViewModel.circles.value = null
            }

            // Same token refresh as branch 2 for WebViewActivityForEnterpriseLogout. It passes no
            // error handler, and a loaded room goes to PrivateMessageLauncher in mode 0.
            5 -> {
                val bookMark = first as WebViewActivityForEnterpriseLogout
                val target = second as String
                val targetName = third as String
                val ret = value as AuthRefreshResponseData?
                bookMark.bookMarkViewItem.accessToken = ret!!.accessToken
                bookMark.bookMarkViewItem.refreshToken = ret.refreshToken
                bookMark.circleViewModel.getCircleHistory(
                    bookMark.bookMarkViewItem,
                    target,
                    null,
                    { PrivateMessageLauncher(bookMark, target, (it as LiveCirclesRoomDataItem).title, 0).invoke(it) }
                )
                bookMark.circleViewModel.circleLeaveState.value = null
            }

            // Same as branch 3, with WebViewFragment as the host and its own view model and web
            // interface.
            6 -> {
                val errType = first as BaseViewModel.ErrorType
                val bookMark = second as WebViewFragment
                val target = third as String
                val ret = value as CircleRoomInfoResponseData?
                val userId = ret!!.creator.id
                val nickName = ret.creator.nickname
                val params = HashMap<String?, Any?>()
                if (errType.code != -1) {
                    params[Constants.Key.sdkConstants.spaceIdKey] = bookMark.webStageInfo?.stageInfo?.stageId
                    params[Constants.Key.sdkConstants.errorCode] = errType.code
                    if (userId != null) {
                        params[Constants.Key.sdkConstants.starUserIdKey] = userId
                    }
                    if (nickName != null) {
                        params[Constants.Key.sdkConstants.starNicknameKey] = nickName
                    }
                    if (bookMark.bookMarkViewItem.circleId != null) {
                        params[Constants.Key.sdkConstants.circleIdKey] = bookMark.bookMarkViewItem.circleId
                    }
                    params[Constants.Key.sdkConstants.roomIdKey] = target
                    params[Constants.Key.sdkConstants.starTypeKey] = ret.creator.creatorType
                    bookMark.webAppInterface.publishEvent(WebAppInterface.WebEventType.CircleClose, params)
                }
                bookMark.circleViewModel.circles.value = null
            }

            else -> {
                // Taken for branch 7 and any other value. It refreshes tokens like branch 5 for a
                // WebViewFragment and hands the loaded room to RoomItemClickHandler in mode 0.
                val bookMark = first as WebViewFragment
                val target = second as String
                val targetName = third as String
                val ret = value as AuthRefreshResponseData?
                bookMark.bookMarkViewItem.accessToken = ret!!.accessToken
                bookMark.bookMarkViewItem.refreshToken = ret.refreshToken
                bookMark.circleViewModel.getCircleHistory(
                    bookMark.bookMarkViewItem,
                    target,
                    null,
                    { (it as LiveCirclesRoomDataItem).let { room -> RoomItemClickHandler(bookMark, target, room.title, 0).invoke(room) } }
                )
                // Cleared after the history request starts, matching branches 2 and 5.
                bookMark.circleViewModel.circleLeaveState.value = null
            }
        }

    }
}
