/*
 * Handles the result of an asynchronous call in one of several ways, chosen by a kind fixed at
 * construction; target, extra and flag carry the context the caller captured. Kinds 0 and 1 merge
 * a page of chat messages into a chat fragment's adapter and update its paging flags. Kinds 2 and
 * 3 pass a file and the flag on to a callback. Kinds 4 and 5 turn a private-message response into
 * media preview items for a pager or a locker, kind 6 passes a nickname to a listener, and kind 7
 * and the fallback fill a JSON object or log properties. Each branch casts target, extra and the
 * result to the types it expects, so a non-null object of the wrong type for its kind throws
 * ClassCastException.
 */
package app.circle.callback

import android.view.View
import app.callbacks.AudioStatusCallback
import app.ui.callbacks.SwitchCallback
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.SendProps
import com.elrivan.bstage.browser.ui.base.BaseFragment
import com.elrivan.bstage.browser.ui.bottomsheet.PreviewPagerBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleBmfChatFragment
import com.elrivan.bstage.browser.ui.circle.CreatedAtComparator
import com.elrivan.bstage.browser.ui.circle.CircleStarBmfChatFragment
import com.elrivan.bstage.browser.ui.circle.MediaPreviewPagerFragment
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData
import com.elrivan.bstage.browser.ui.model.ChatData
import com.elrivan.bstage.browser.ui.circle.pm.PrivateLockerFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmNicknameSettingFragment
import com.elrivan.bstage.sdk.core.network.data.BmfChatMessagesData
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageResponse
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.google.gson.JsonObject
import java.io.File
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Implements a one-argument function type, so an instance can be passed wherever an (Any?) -> Unit
 * callback is expected.
 */
class CircleResultHandler : (Any?) -> Unit {

    /**
     * Selects the branch in invoke: 0 through 7 each have their own handling, and every other
     * value takes the log-properties branch.
     */
    val kind: Int
    /**
     * The object acted on, which depending on kind is a fragment, a callback, a room or stage
     * info.
     */
    val target: Any?
    val flag: Boolean
    /**
     * Context for the branch, for example a paging cursor, a File, a template MediaPreviewData, a
     * nickname holder or a property name.
     */
    val extra: Any?

    constructor(target: BaseFragment, flag: Boolean, extra: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.flag = flag
        this.extra = extra
    }

    /**
     * Accepts any target but only a Serializable extra; String and File both qualify.
     */
    constructor(target: Any?, extra: Serializable?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.target = target
        this.extra = extra
        this.flag = flag
    }

    /**
     * p1 is the async result, and its expected type depends on kind: a chat page, a Boolean, a
     * private-message response, a JsonObject or SendProps.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val fragment = target as CircleBmfChatFragment
                val newCursor = extra as String?
                val bmfChat = p1 as BmfChatMessagesData?

                if (fragment.isAdded) {
                    // flag marks the initial load, so both the shown list and the previous list
                    // start empty before the page is added.
                    if (flag) {
                        // clear list if init
                        fragment.circleChatAdapter.previousItems.clear()
                        fragment.circleChatAdapter.items.clear()
                    }

                    if (bmfChat != null) {
                        // append items to adapter (the page comes newest first: reversed, equal
                        // times keep their order in the oldest-first sort)
                        if (bmfChat.messages?.isNotEmpty() == true) {
                            (bmfChat.messages ?: emptyList()).reversed().map { ChatMessageViewItem(it) }.sortedWith(
                                CreatedAtComparator()
                            ).let {
                                // prependItems puts this page ahead of the items already held; the
                                // empty completion lambda means nothing waits for it.
                                fragment.circleChatAdapter.prependItems(it) {}
                            }
                        }

                        // Only a non-null page updates hasMorePrevious; a null result keeps the
                        // old value but still clears isLoadingPrevious below.
                        fragment.hasMorePrevious = !bmfChat.end
                    }

                    // A null cursor on a non-initial load ends paging. An empty row (no message) is
                    // appended after the real items and submitted on its own.
                    if (newCursor == null && !flag) {
                        // append an empty entry with initLoad false
                        fragment.circleChatAdapter.items.add(ChatData(true, null, null, null))
                        fragment.circleChatAdapter.submitItems {}
                    }

                    // loading -> completed
                    fragment.isLoadingPrevious = false
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val fragment = target as CircleStarBmfChatFragment
                val newCursor = extra as String?
                val bmfChat = p1 as BmfChatMessagesData?
                if (fragment.isAdded) {

                    // flag means a refresh, so the cached items and the visible items are both
                    // dropped before the new page arrives.
                    if (flag) {
                        // refresh
                        fragment.circleStarChatAdapter.cachedItems.clear()
                        fragment.circleStarChatAdapter.items.clear()
                    }

                    if (bmfChat != null) {
                        if (bmfChat.messages?.isNotEmpty() == true) {

                            // A non-empty page with a null cursor is treated as a refresh, and the
                            // recycler observer is marked to handle the coming update.
                            if (newCursor == null) {
                                // refreshed
                                fragment.recyclerObserver.pendingRefresh = true
                            }

                            // Unlike kind 0, the page is not reversed here; it is only sorted with
                            // CreatedAtComparator before it is submitted.
                            val resList = (bmfChat.messages ?: emptyList()).map { ChatMessageViewItem(it) }
                                .sortedWith(CreatedAtComparator())
                            fragment.circleStarChatAdapter.submitLocalMessages(resList)

                            // A page with messages hides the floating ask layout, and an empty
                            // refresh shows it, so the layout shows only when the list is empty.
                            if (fragment.binding.layoutAskFloating.visibility == View.VISIBLE) {
                                fragment.binding.layoutAskFloating.visibility = View.GONE
                            }

                        } else if (newCursor == null) {
                            // list empty on refresh -> show ask
                            fragment.binding.layoutAskFloating.visibility = View.VISIBLE
                        }

                        // As in kind 0, a null page leaves canLoadMore unchanged, while
                        // isLoadingMore is still cleared.
                        fragment.canLoadMore = !bmfChat.end
                    }

                    // loading -> completed
                    fragment.isLoadingMore = false
                }
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val fn = target as SwitchCallback
                val model = extra as File?
                p1 as Boolean
                // The Boolean result is only cast and never used; the callback gets the file, the
                // captured flag and true.
                fn.invoke(model, flag, true)
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val fn = target as (File?, Boolean, Boolean, Boolean) -> Unit
                val model = extra as File?
                p1 as Boolean
                // Same as kind 2, except that the Boolean result is passed on as the fourth
                // argument.
                fn.invoke(model, flag, true, p1)
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val fragment = target as MediaPreviewPagerFragment
                // extra is a template item; its view model, room key, bookmark, creator and
                // callbacks are copied onto each new item.
                val list = extra as MediaPreviewData
                p1 as CirclePrivateMessageResponse?

                if (fragment.isAdded) {
                    val mediaList = mutableListOf<MediaPreviewData>()
                    p1?.items?.forEach {
                        val item = MediaPreviewData()
                        // A message's own user takes precedence over the template's creator.
                        item.bind(it, list.viewModel, list.roomKey, list.bookMark, it.user ?: list.creator, list.includeSelf)
                        item.onVideoClick = list.onVideoClick
                        item.onSelect = list.onSelect
                        item.onAction = list.onAction
                        item.fromLocker = list.fromLocker
                        item.fromChat = list.fromChat
                        // Video and audio messages are kept only when their media status is
                        // COMPLETE, and audio is stored in the video field too. Every other type
                        // is treated as an image, with an empty path when there is none.
                        if (it.type == "PRIVATE_MESSAGE_VIDEO" || it.type == "PRIVATE_MESSAGE_AUDIO") {
                            val video =
                                if (it.type == "PRIVATE_MESSAGE_AUDIO") it.audio else it.video

                            item.video = video

                            if (video?.status == "COMPLETE") {
                                mediaList.add(item)
                            }
                        } else {
                            item.path = it.image?.path ?: ""
                            item.hasImage = true

                            mediaList.add(item)
                        }
                    }

                    Extension.setScreenName(mediaList.size.toString(), "sdsdsa2dsd")
                    // skip items the pager already holds
                    val willRemoveList = mutableListOf<MediaPreviewData>()
                    mediaList.forEach { media ->
                        Extension.setScreenName("${media.dataType()} | ${media.item?.id}", "sdsdsa2dsd")
                        // Matching is by item id, so a new item with a null id also matches any
                        // pager item whose id is null.
                        fragment.pagerAdapter().listUpdater.items.find {
                            it.item?.id == media.item?.id
                        }?.let {
                            willRemoveList.add(media)
                        }
                    }
                    // Items are removed after the loop instead of during it, so the list is not
                    // changed while it is being iterated.
                    mediaList.removeAll(willRemoveList)
                    Extension.setScreenName(mediaList.size.toString(), "sdsdsa2dsd")
                    mediaList.forEach {
                        Extension.setScreenName("${it.dataType()} | ${it.item?.id}", "sdsdsa2dsd")
                    }
                    // isRequesting is cleared on every path: in the submit callback, or at once
                    // when nothing new remains or the fragment is detached. For example, 3 items
                    // where 1 is already in the pager and 1 video is still processing leave 1 item
                    // to insert.
                    if (mediaList.isNotEmpty()) {
                        // flag replaces the pager's items outright; otherwise the new page goes in
                        // front of the existing ones.
                        if (flag) {
                            fragment.pagerAdapter().setItems(mediaList) {
                                fragment.isRequesting = false
                            }
                        } else {
                            val adapter = fragment.pagerAdapter()
                            val onInserted = { fragment.isRequesting = false }
                            if (mediaList.isNotEmpty()) {
                                // older items go in front
                                adapter.items.addAll(0, mediaList)
                                adapter.submitItems { onInserted() }
                            }
                        }
                    } else {
                        fragment.isRequesting = false
                    }
                } else {
                    fragment.isRequesting = false
                }
            }

            5 -> {
                @Suppress("UNCHECKED_CAST")
                val fragment = target as PrivateLockerFragment
                val data = extra as MediaPreviewData
                p1 as CirclePrivateMessageResponse?
                fragment.isRequesting = false

                if (fragment.isAdded) {
                    val mediaList = mutableListOf<MediaPreviewData>()
                    p1?.items?.forEach {
                        val item = MediaPreviewData()
                        item.bind(
                            it,
                            data.viewModel,
                            data.roomKey,
                            data.bookMark,
                            it.user ?: data.creator,
                            data.includeSelf
                        )
                        item.onVideoClick = data.onVideoClick
                        item.onSelect = data.onSelect
                        item.onAction = data.onAction
                        // Differs from kind 4 by copying downloading instead of fromLocker and
                        // fromChat, and it does not filter out items already present.
                        item.downloading = data.downloading
                        if (it.type == "PRIVATE_MESSAGE_VIDEO" || it.type == "PRIVATE_MESSAGE_AUDIO") {
                            val video =
                                if (it.type == "PRIVATE_MESSAGE_AUDIO") it.audio else it.video

                            item.video = video

                            if (video?.status == "COMPLETE") {
                                mediaList.add(item)
                            }
                        } else {
                            item.path = it.image?.path ?: ""
                            item.hasImage = true

                            mediaList.add(item)
                        }
                    }

                    Extension.setScreenName("add size ${mediaList.size}", "showMediaList")
                    // idx becomes the position of the template's item in the new list, the last
                    // match if there are several, and stays 0 if the item is absent.
                    var idx = 0
                    mediaList.forEachIndexed { index, mediaPreviewData ->
                        if (mediaPreviewData.item?.id == data.item?.id) {
                            idx = index
                        }
                    }

                    // flag appends the items to the locker adapter; otherwise a preview sheet
                    // opens at idx.
                    if (flag) {
                        fragment.lockerAdapter?.addItems(mediaList, AudioStatusCallback(5))
                    } else {
                        try {
                            // While an earlier sheet is still added, the whole result is dropped
                            // so that only one sheet shows; otherwise any stale sheet is
                            // dismissed, and a failure there is ignored.
                            if (fragment.bottomSheet?.isAdded == true) return
                            else fragment.bottomSheet?.dismiss()
                        } catch (e: Exception) {
                            // ignore
                        }

                        val sheet = PreviewPagerBottomSheet.newInstance(
                            ArrayList(mediaList), idx,
                            fragment.includeSelf,
                            AudioStatusCallback(5)
                        ) {

                            // When the sheet invokes this lambda, the fragment's child back stack
                            // is popped at once.
                            fragment.childFragmentManager.popBackStackImmediate()

                        }

                        sheet.show(
                            fragment.requireActivity().supportFragmentManager,
                            "dsf"
                        )
                        // Kept so that the next result can detect or dismiss this sheet.
                        fragment.bottomSheet = sheet
                    }
                }
            }

            6 -> {
                @Suppress("UNCHECKED_CAST")
                val target = target as SheetPmNicknameSettingFragment
                @Suppress("UNCHECKED_CAST")
                val nickname = extra as Ref.ObjectRef<String>
                // The Boolean result is only cast; the listener gets the captured flag.
                p1 as Boolean
                target.onSelectListener?.invoke(
                    flag,
                    nickname.element
                )
            }

            7 -> {

                // The id property uses the private message's roomId when present and the circle's
                // id otherwise. With a null room only the type property is added, and with a null
                // jsonObj nothing is added.
                @Suppress("UNCHECKED_CAST")
                val room = target as LiveCirclesRoomDataItem?

                @Suppress("UNCHECKED_CAST")
                val pmItem = extra as CirclePrivateMessageItem?

                @Suppress("UNCHECKED_CAST")
                val jsonObj = p1 as JsonObject?

                room?.let { circle ->
                    jsonObj?.addProperty(Constants.Key.keys.id, pmItem?.roomId ?: circle.id)
                    // Creator id and creator type are read through safe calls, so they are passed
                    // as null when the room has no creator.
                    jsonObj?.addProperty(Constants.Key.keys.bCid, circle.creator?.id)
                    jsonObj?.addProperty(Constants.Key.keys.bCType, circle.creator?.creatorType)
                    // The device language goes under the status key only when flag is set.
                    if (flag) {
                        jsonObj?.addProperty(
                            Constants.Key.keys.status,
                            Extension.delegate.getLanguage().uppercase()
                        )
                    }
                }

                // type is added whenever jsonObj is non-null, even when room is null.
                jsonObj?.addProperty(Constants.Key.keys.type, Constants.Key.keys.bPop)
            }

            else -> {
                // Fills SendProps for a log event; bid, userId and userType fall back to empty
                // strings when stage or user data is missing.
                @Suppress("UNCHECKED_CAST")
                val stageInfo = target as WebStageInfo?
                val mbtiList = extra as String?

                @Suppress("UNCHECKED_CAST")
                val props = p1 as SendProps?
                props?.apply {
                    screenId = Constants.Key.keys.pop_pc01Event

                    bid = stageInfo?.stageInfo?.bid ?: ""
                    section = "popSetting"
                    item = "popNmExpoBtn"

                    // Without a user, userId and userType keep whatever values the props already
                    // had.
                    stageInfo?.user?.let { user ->
                        userId = user.id ?: ""
                        userType = user.type ?: ""
                    }

                    // extra is used as the property name, and flag is written under it as Yes or
                    // No.
                    addValue { json ->
                        json?.addProperty(mbtiList, if (flag) "Yes" else "No")
                    }
                }
                Unit
            }
        }
    }
}
