/*
 * Wraps single message-room requests as suspend extension functions, mostly with BookMarkViewItem
 * as the receiver, each in a small class that holds the PrivateMessageViewModel or a
 * CoroutineScope. Each method forwards its arguments either to an action object that is built and
 * invoked at once with () or to a package-level extension on the view model, called through an
 * import alias ending in Job. Null strings become empty strings wherever the target takes a
 * non-null value. Results reach the caller through the callbacks passed in, and each
 * expression-bodied method returns whatever its target returns.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import app.circle.askhandlers.NicknameSettingHandler
import app.circle.callback.CircleResultHandler
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageResponse
import com.elrivan.bstage.sdk.core.network.data.EmoticonResponseData
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomUserBackgroundThemeResponseData
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import kotlinx.coroutines.CoroutineScope
import com.elrivan.bstage.browser.ui.circle.pm.getOfflineRoomsAdminThemeList as getOfflineRoomsAdminThemeListJob
import com.elrivan.bstage.browser.ui.circle.pm.getStickers as getStickersJob
import com.elrivan.bstage.browser.ui.circle.pm.putOfflineRoomNickname as putOfflineRoomNicknameJob

// The request bodies PrivateMessageViewModel runs in its viewModelScope, one object a call.

/** Sends a message with the flag as the host role; [callback] gets whether it was sent. */
internal class PrivateMessageActionResult(private val viewModel: PrivateMessageViewModel) {
    /**
     * The Boolean receiver is passed as the first argument of PrivateMessageSendAction, and a null
     * action becomes "". The action's result is reduced to a Boolean before it reaches callback: a
     * non-null result gives true and null gives false.
     */
    suspend fun Boolean.execute(
        bookMarkViewItem: BookMarkViewItem,
        action: String?,
        sticker: EmoticonResponseData.Item?,
        msg: String,
        imageItem: CirclePrivateMessageItem.ImageItem?,
        messageId: String?,
        callback: (Boolean) -> Unit,
    ) = PrivateMessageSendAction(this, bookMarkViewItem, action ?: "", sticker, msg, imageItem, messageId, { callback(it != null) }, viewModel)()
}

/** The room's media around a pivot message; period is the pivot, sort the direction. */
internal class GetMediaListResult(private val scope: CoroutineScope) {
    /**
     * The arguments reach getMediaList in a different order from the parameters: isLatest, then
     * sort, then period, then isAll and page. Named arguments would keep call sites correct if
     * either signature changes.
     */
    suspend fun BookMarkViewItem.getMediaListResult(
        circleId: String?,
        callback: (CirclePrivateMessageResponse?) -> Unit,
        isLatest: Boolean,
        period: String?,
        isAll: Boolean?,
        sort: String?,
        page: Int,
    ) = getMediaList(this, circleId, isLatest, sort, period, isAll, page, callback)
}

internal class GetOfflineRoomsAdminThemeListResult(private val viewModel: PrivateMessageViewModel) {
    /**
     * Forwards to the getOfflineRoomsAdminThemeList extension on the view model, with the receiver
     * as the bookmark. The callback's Any argument comes from that call unchanged.
     */
    suspend fun BookMarkViewItem.getOfflineRoomsAdminThemeListResult(circleId: String, callback: (Any) -> Unit) =
        viewModel.getOfflineRoomsAdminThemeListJob(this, circleId, callback)
}

internal class GetStickersResult(private val viewModel: PrivateMessageViewModel) {
    /**
     * The expression body returns whatever getStickers returns, so this method's return type
     * follows that function.
     */
    suspend fun BookMarkViewItem.getStickersResult(languageCode: String) = viewModel.getStickersJob(this, languageCode)
}

internal class PutOfflineRoomsThemeResult(private val viewModel: PrivateMessageViewModel) {
    /**
     * A null circleId is sent as "". The action is built and run in the same expression, so
     * callback fires only from inside that action.
     */
    suspend fun BookMarkViewItem.putOfflineRoomsThemeResult(
        circleId: String?,
        item: OfflineRoomUserBackgroundThemeResponseData.OfflineRoomUserTheme,
        callback: () -> Unit,
    ) = PrivateMessagePutOfflineRoomThemeAction(this, circleId ?: "", item, callback, viewModel)()
}

internal class PutOfflineRoomsNicknameResult(private val viewModel: PrivateMessageViewModel) {
    /**
     * Both handlers are passed through unchanged. Whether onSuccess or onError runs is decided
     * entirely by putOfflineRoomNickname.
     */
    suspend fun BookMarkViewItem.putOfflineRoomsNicknameResult(
        circleId: String,
        save: Boolean,
        data: String,
        onSuccess: CircleResultHandler,
        onError: NicknameSettingHandler,
    ) = viewModel.putOfflineRoomNicknameJob(this, circleId, save, data, onSuccess, onError)
}

/** Hides the message when save is true, shows it again otherwise. */
internal class PutOfflineRoomMessageHiddenResult(private val viewModel: PrivateMessageViewModel) {
    /**
     * A null item makes this a no-op with no callback or request. The view model takes the
     * arguments in the order save, item, bookmark, circleId, and a null circleId becomes "".
     */
    suspend fun BookMarkViewItem.putOfflineRoomsHiddenResult(circleId: String?, save: Boolean, item: CirclePrivateMessageItem?) {
        if (item != null) viewModel.putOfflineRoomMessageHidden(save, item, this, circleId ?: "")
    }
}

internal class SetSettingDefaultShowTipResult(private val scope: CoroutineScope) {
    /**
     * A null setting does nothing. Otherwise a SettingDefaultShowTipAction is created for it and
     * invoked at once.
     */
    suspend fun setSettingDefaultShowTipResult(setting: SettingDefault?) {
        if (setting != null) SettingDefaultShowTipAction(setting)()
    }
}
