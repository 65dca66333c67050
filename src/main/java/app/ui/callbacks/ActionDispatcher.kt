/*
 * Implements many unrelated single-argument callbacks in one class. The constructor fixes three
 * captured values and an integer mode, and each call to invoke casts those values and its argument
 * to the types that mode expects, then runs that mode's branch. The branches wire media preview
 * and bottom sheet hooks, apply translation results to chat rows, and show a seven-day notice
 * dialog. Others open a group notice screen, fill logging payloads, record home tutorial state and
 * read one settings row from SQLite. Some branches build further ActionDispatcher instances: the
 * sheet factories in modes 9 and 12 hand their confirm button a mode 10 or mode 13 instance.
 */
package app.ui.callbacks

import android.content.Intent
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendProps
import com.elrivan.bstage.browser.service.translate.TranslateManager
import com.elrivan.bstage.browser.ui.base.MultiBottomSheetDialogFragment
import com.elrivan.bstage.browser.ui.bottomsheet.AddFragmentBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.CircleFilterBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.FullScreenBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleStarChatAdapter
import com.elrivan.bstage.browser.ui.circle.MediaPreviewPagerFragment
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageGroupNoticeActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageThreadActivity
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskListFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskQuestionSendFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCirclePMMessageConfirmFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmTopMenuFragment
import com.elrivan.bstage.browser.ui.dialog.Content7DayDialog
import com.elrivan.bstage.browser.ui.image.ImagePreviewFragment
import com.elrivan.bstage.browser.ui.main.MainActivity
import com.elrivan.bstage.browser.ui.model.ChatData
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault
import com.elrivan.bstage.sdk.core.network.data.AskAnythingQuestionResponse
import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageResponse
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.elrivan.bstage.sdk.core.network.data.HomeTutorialResponseData
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomGroupNoticeDetailResponseData
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomGroupNoticeResponseData
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.google.gson.JsonObject
import app.circle.callback.CircleActionCallback
import app.callback.PrivateMessageThreadAction
import app.callback.PrivateMessageSheetAction
import app.callback.PrivateMessageAction3
import app.webview.callbacks.WebViewCallbackDispatcher
import app.webview.callbacks.WebAppCallback
import java.util.Locale
import kotlin.jvm.internal.Ref

// Single callback class whose behaviour is selected by [mode].
class ActionDispatcher(
    @JvmField val captured3: Any?,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val mode: Int
) : Function1<Any?, Any?> {

    /**
     * Secondary constructor used for mode 18 only. The arguments are reordered on the way in:
     * blockCount is stored as captured3, info as captured1 and liveItem as captured2, which is
     * where the mode 18 branch reads them.
     */
    constructor(info: WebStageInfo?, liveItem: LiveCirclesRoomDataItem?, blockCount: ArrayList<*>?) : this(
        blockCount,
        info,
        liveItem,
        18
    )

    /**
     * Dispatches on mode, which is fixed at construction. The captured fields are unchecked Any?
     * values, so a mode whose branch expects other types fails with a ClassCastException at its
     * first cast. Any mode outside 0 to 21 falls to the else branch. Modes 1, 9 and 12 return a
     * fragment, mode 21 returns a SettingDefault or null, and every other branch returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                val dialog = captured1 as FullScreenBottomSheet
                val closeFromTitle = captured2 as (() -> Unit)
                val items = captured3 as ArrayList<MediaPreviewData>

                 // Replaces both hooks on every preview item. A tap on an item's primary action
                 // dismisses the full screen sheet, and starting video or audio playback runs the
                 // captured closure. The argument p1 is ignored.
                 items.forEach {
                     it.onClickPrimary = {
                        dialog.dismiss()
                    }
                    it.onStartVideoOrAudioPlay = {
                        closeFromTitle()
                    }
                }
                Unit
            }
            1 -> {
                val postId = captured3 as String
                val postContent = captured1 as String
                val activity = captured2 as CircleActivity
                val content = p1 as AddFragmentBottomSheet
                // Acts as a content factory. Given the hosting sheet in p1, it returns a new ask
                // question fragment whose result callback is a DispatchAction bound to that same
                // sheet, the activity and the post id.
                SheetCircleAskQuestionSendFragment(
                    postId,
                    postContent,
                    DispatchAction(content, activity, postId, 1)
                )
            }
            2 -> {
                val content = captured3 as SheetCircleAskListFragment
                val askAnythingQuestionResponse =
                    captured1 as AskAnythingQuestionResponse
                val bottomSheetDialogFragment = captured2 as AddFragmentBottomSheet
                val popFrom = p1 as Boolean

                // Only when popFrom is true is the list refreshed and flagged and the sheet
                // dismissed. The refresh and flag are further guarded by isAdded, so a list
                // fragment that is no longer added is left alone.
                if (popFrom) {
                    if (content.isAdded) {
                        content.binding.list.adapter?.notifyDataSetChanged()
                        content.isDismissed = true
                    }

                    bottomSheetDialogFragment.dismiss()
                }

                val poppedSheet = bottomSheetDialogFragment

                // The sheet is popped from the shared stack in both cases, so a false popFrom
                // still removes it from MultiBottomSheetDialogFragment without dismissing it.
                MultiBottomSheetDialogFragment.popFragment(poppedSheet)
                Unit
            }
            3 -> {
                val activity = captured3 as CircleActivity
                val preMode = captured1 as CircleActivity.ModeType
                val currentMode = captured2 as CircleActivity.ModeType

                // The switch is skipped entirely while isModeSwitchEnabled is false, and nothing
                // is kept to retry later.
                if (activity.isModeSwitchEnabled) activity.switchMode(preMode, currentMode)
                Unit
            }
            4 -> {
                val currentTime = captured3 as CircleActivity
                val short_title = captured1 as String?
                val close = captured2 as (CircleBaseResponseData?) -> Unit
                val item = p1 as CircleBaseResponseData

                // The log is sent before close runs. The filter display name is taken from the
                // first default filter whose effectName equals short_title, with a null title
                // compared as the empty string. If no filter matches, null is logged. A missing
                // bookmark url or item id becomes an empty string.
                ActivityLogManager.getInstance().sendCircleModeLog(
                    Extension.toLogUrl(
                        CircleActivity.currentBookmark?.url ?: ""
                    ), item.id ?: "", CircleActivity.roomDetail.id ?: "", item.mode, CircleActivity.currentStageInfo,
                    CircleFilterBottomSheet.defaultFilters().filter { it.effectName == (short_title ?: "") }
                        .firstOrNull()?.displayName, Extension.getLogExtra(currentTime)
                )

                // Hands the selected item to the captured close callback, after the log call
                // above.
                close.invoke(item)
                Unit
            }
            5 -> {
                val findAll = captured3 as ChatMessageViewItem?
                val it = captured1 as ChatData
                val holder = captured2 as CircleStarChatAdapter.ChatViewHolder
                val result = p1 as TranslateManager.ResultOrError?

                if (findAll?.messageId == result?.messageId) {
                    if (result?.translatedText.isNullOrEmpty().not()) {
                        it.useTranslate = true
                        // The !! here cannot fail, because a non-empty translatedText implies that
                        // result is non-null.
                        it.translatedText = result!!.translatedText
                        holder.binding.tvMessage.text = result.translatedText
                    }
                }
                Unit
            }

            6 -> {
                val holder = captured3 as CircleStarChatAdapter
                val it_data = captured1 as CircleStarChatAdapter.ChatViewHolder
                val item = captured2 as ChatData
                val name = p1 as TranslateManager.ResultTOrError<ChatData.ReplyParent?>
                val translatedText = name.translatedText
                val original = name.item

                // The translation is written onto the reply parent carried by the result, and only
                // when both that item and the text are present.
                if (original != null && !translatedText.isNullOrEmpty()) {
                    // The flag is set first, then the text.
                    original.isMsgTranslate = true
                    original.msgTranslate = translatedText
                    try {
                        Extension.debugLog(
                            "identifiedLanguage // " + original.isMsgTranslate + " | " + original.msgTranslate
                        )
                        // The visible reply text is updated only while the translate preference is
                        // on. It is read from item.replyParent, falling back to an empty string
                        // when item has no reply parent. Any exception from the log call or the
                        // view update is swallowed.
                        if (GlobalConfig.Prefs.isUseTranslate(holder.context)) {
                            it_data.binding.textReplyMessage.text = item.replyParent?.msgTranslate ?: ""
                        }
                    } catch (ignored: Exception) {
                    }
                }
                Unit
            }

            7 -> {
                val pf = captured3 as MediaPreviewPagerFragment
                val bid = captured1 as String
                val patLayoutId = captured2 as String
                val result = p1 as SettingDefault?

                val value = result?.value ?: ""
                // A stored value that is not a number parses to 0. That is always older than the
                // cutoff, so the dialog is shown as if no value were stored.
                val elapsedTime = try {
                    value.toLong()
                } catch (e: Exception) {
                    0L
                }

                // Shows the dialog when no value is stored, when the value is empty, or when its
                // timestamp is more than seven days old. The window is 1000*60*60*24*7 =
                // 604,800,000 ms, which stays within Int range. Example: a value stored eight days
                // ago is below now minus 604,800,000 and triggers the dialog, while one from
                // yesterday does not.
                if (result?.value == null || (result?.value ?: "").isEmpty() || (elapsedTime < System.currentTimeMillis().minus(1000 * 60 * 60 * 24 * 7))) {
                    Content7DayDialog()
                    val title = pf.getString(R.string.p00217)
                    val subString = pf.getString(R.string.p00218)
                    val okText = pf.getString(R.string.p00126)
                    // The dialog result goes to a CircleActionCallback with variant 2, bound to
                    // the same bid, layout id, setting row and fragment.
                    val listener = CircleActionCallback(bid, patLayoutId, result, pf, 2)

                    val dialog = Content7DayDialog()
                    dialog.title = title
                    dialog.description = subString
                    dialog.okButtonText = okText
                    dialog.onResult = listener
                    // Button colours are set only when a stage info is current. Otherwise
                    // startColor and endColor are not assigned here.
                    CircleActivity.currentStageInfo?.run {
                        val startColor = Extension.getButtonColor2(this)
                        val endColor = Extension.getButtonTextColor2(this)
                        dialog.startColor = startColor
                        dialog.endColor = endColor
                    }
                    // Shown through the fragment's child fragment manager under a fixed tag.
                    dialog.show(pf.childFragmentManager, "dialog_7day")
                }
                Unit
            }

            8 -> {
                val activity = captured3 as PrivateMessageActivity
                val id = captured1 as String
                val item = captured2 as OfflineRoomGroupNoticeResponseData.Notice?
                val it = p1 as OfflineRoomGroupNoticeDetailResponseData

                // Nothing happens once the activity is destroyed, so a late detail response
                // neither writes preferences nor starts a screen.
                if (!activity.isDestroyed) {
                    val lastShowNoticeId =
                        GlobalConfig.Prefs.getPmGroupNoticeLastShowId(activity, id)
                    // The last shown notice id is stored per circle id, so the icon is reset only
                    // when the notice id changes. A null item stores an empty string. The notice
                    // screen itself opens on every call, whatever the result of this check.
                    if (lastShowNoticeId != item?.id) {
                        GlobalConfig.Prefs.setPmGroupNoticeLastShowId(activity, id, item?.id ?: "")
                        activity.binding.ivGroupNotice.setImageResource(R.drawable.ic_group_notice)
                    }

                    val starName = activity.liveCircleItem?.creator?.nickname ?: ""
                    val imgPath = activity.liveCircleItem?.creator?.avatarImgPath ?: ""
                    val html = it.content
                    val date = it.publishedAt

                    // The intent carries the creator's nickname and avatar path (empty when
                    // absent), the notice html and publish time, and the stage and live circle
                    // objects from the activity.
                    val intent = Intent(activity, PrivateMessageGroupNoticeActivity::class.java)
                    intent.putExtra("starName", starName)
                    intent.putExtra("imgPath", imgPath)
                    intent.putExtra("circleId", id)
                    intent.putExtra("content", html)
                    intent.putExtra("dateTime", date)
                    intent.putExtra("webStageInfo", activity.webStageInfo)
                    intent.putExtra("liveCircleItem", activity.liveCircleItem)
                    activity.startActivityForResult(intent, 882)
                }
                Unit
            }

            9 -> {
                val postId = captured3 as String
                val activity = captured1 as PrivateMessageActivity
                val confirmClick = captured2 as (() -> Unit)
                val sheet = p1 as AddFragmentBottomSheet

                // Returns the confirm fragment built for the sheet in p1, with the circle name
                // falling back to empty. Its confirm callback is a mode 10 dispatcher bound to the
                // same sheet, confirm closure and activity.
                SheetCirclePMMessageConfirmFragment(
                    postId,
                    activity.circleName ?: "",
                    ActionDispatcher(sheet, confirmClick, activity, 10)::invoke,
                    PrivateMessageSheetAction(sheet, activity)
                ).apply {
                    // The cancel and dismiss hooks are attached to the hosting sheet, not to the
                    // confirm fragment.
                    sheet.cancelAction = PrivateMessageAction3(activity, 11)
                    sheet.backAction = PrivateMessageAction3(activity, 12)
                }
            }

            10 -> {
                val contentFragment = captured3 as AddFragmentBottomSheet
                val confirmClick = captured1 as () -> Unit
                val activity = captured2 as PrivateMessageActivity
                val privateMessage = p1 as Boolean

                // Order matters here: the sheet is dismissed first, then the captured confirm
                // action runs, then the event is logged. The log uses a null parent message id and
                // the boolean passed by the fragment.
                contentFragment.dismiss()
                confirmClick()

                ActivityLogManager.getInstance().sendPrivateMessageLog(
                    activity.liveCircleItem,
                    activity.webStageInfo,
                    Extension.toLogUrl(CircleActivity.currentBookmark?.url ?: ""),
                    null,
                    privateMessage
                )
                Unit
             }

            11 -> {
                val childViewHolder = captured3 as PrivateMessageAdapter
                val it = captured1 as PrivateMessageAdapter.PrivateViewHolder
                val item = captured2 as CirclePrivateMessageItem
                val name = p1 as TranslateManager.ResultTOrError<CirclePrivateMessageItem?>
                val translatedText = name.translatedText
                val original = name.item

                // Same pattern as mode 6, but for a private message row. The flag and text are set
                // on the result's item, and the row shows item.msgTranslate only while the
                // translate preference is on. Exceptions are swallowed.
                if (original != null && !translatedText.isNullOrEmpty()) {
                    original.isMsgTranslate = true
                    original.msgTranslate = translatedText
                    try {
                        Extension.debugLog(
                            "identifiedLanguage // " + original.isMsgTranslate + " | " + original.msgTranslate
                        )
                        if (GlobalConfig.Prefs.isUseTranslate(childViewHolder.activity)) {
                            it.binding.textMessage.text = item.msgTranslate
                        }
                    } catch (ignored: Exception) {
                    }
                }
                Unit
            }

            12 -> {
                val postId = captured3 as String
                val activity = captured1 as PrivateMessageThreadActivity
                val confirmClick = captured2 as (() -> Unit)
                val content = p1 as AddFragmentBottomSheet

                // Thread variant of mode 9. The return leaves invoke directly with the fragment,
                // which is titled from the room item and whose confirm callback is a mode 13
                // dispatcher.
                return SheetCirclePMMessageConfirmFragment(
                    postId,
                    activity.roomItem?.title ?: "",
                    ActionDispatcher(content, confirmClick, activity, 13)::invoke,
                    androidx.lifecycle.a_2(content, activity, 20)
                ).apply {
                    // As in mode 9, the cancel and back hooks are set on the hosting sheet, not on
                    // the confirm fragment.
                    content.cancelAction = PrivateMessageThreadAction(activity, 1)
                    content.backAction = PrivateMessageThreadAction(activity, 2)
                }
            }

            13 -> {
                val contentFragment = captured3 as AddFragmentBottomSheet
                val confirmClick = captured1 as () -> Unit
                val activity = captured2 as PrivateMessageThreadActivity
                val privateMessage = p1 as Boolean

                // Same order as mode 10, but the log carries the thread's parentMessageId.
                contentFragment.dismiss()
                confirmClick()
                ActivityLogManager.getInstance().sendPrivateMessageLog(
                    activity.roomItem,
                    activity.stageInfo,
                    Extension.toLogUrl(CircleActivity.currentBookmark?.url ?: ""),
                    activity.parentMessageId,
                    privateMessage
                )
                Unit
            }

            14 -> {
                val pagerFragment = captured3 as SheetPmTopMenuFragment
                val dismissEvent = captured1 as (Any) -> Unit
                val it = captured2 as MediaPreviewData
                val result = p1 as CirclePrivateMessageResponse?

                if (!pagerFragment.isAdded) return Unit

                // If the fragment is no longer added, the code returns before this point and
                // dismissEvent is not called.
                val mediaList = arrayListOf<MediaPreviewData>()
                // Each response item is bound with the template item's view model, circle id,
                // bookmark and room info. It uses the response item's own user when present and
                // the template's creator otherwise, and copies the template's click and event
                // hooks. A null result or a null items list yields an empty list.
                result?.items?.forEachIndexed { IR, IT ->
                    val itemData = MediaPreviewData().apply {
                        bind(
                            IT,
                            it.viewModel,
                            it.circleId,
                            it.bookmark,
                            IT.user ?: it.creator,
                            it.roomInfo
                        )
                        videoClickEvent = it.videoClickEvent
                        onItemClick = it.onItemClick
                        onItemEvent = it.onItemEvent
                    }
                    // Video and audio entries are kept only when their media status is COMPLETE,
                    // and every other type is treated as an image. Example: an image, a video with
                    // another status and a completed audio give a list of two.
                    if (IT.type == "PRIVATE_MESSAGE_VIDEO" || IT.type == "PRIVATE_MESSAGE_AUDIO") {
                        if (IT.type == "PRIVATE_MESSAGE_AUDIO") {
                            itemData.mediaResponse = IT.audio
                        } else {
                            itemData.mediaResponse = IT.video
                        }
                        if (itemData.mediaResponse?.status == "COMPLETE") {
                            mediaList.add(itemData)
                        }

                    } else {
                        // An image entry without a path gets an empty string but is still added.
                        itemData.imagePath = IT.image?.path ?: ""
                        itemData.isImage = true
                        mediaList.add(itemData)
                    }
                }

                Extension.printLog(mediaList.size.toString(), "sdsdsa2dsd")

                // The filtered list is passed to dismissEvent even when it is empty.
                dismissEvent(mediaList)
                Unit
            }

            15 -> {
                val pf = captured3 as ImagePreviewFragment
                val bid = captured1 as String
                val patLayoutId = captured2 as String
                val result = p1 as SettingDefault?

                val value = result?.value ?: ""
                val elapsedTime = try {
                    value.toLong()
                } catch (e: Exception) {
                    0L
                }

                // Same seven-day rule as mode 7: a missing, empty or non-numeric value, or one
                // older than 604,800,000 ms, shows the dialog.
                if (result?.value == null || (result?.value ?: "").isEmpty() || (elapsedTime < System.currentTimeMillis()
                        .minus(1000 * 60 * 60 * 24 * 7))
                ) {
                    Content7DayDialog()
                    val title = pf.getString(R.string.p00217)
                    val subString = pf.getString(R.string.p00218)
                    val okText = pf.getString(R.string.p00126)
                    // Uses variant 4 of the callback, bound to the image preview fragment.
                    val listener = CircleActionCallback(bid, patLayoutId, result, pf, 4)

                    val dialog = Content7DayDialog()
                    dialog.title = title
                    dialog.description = subString
                    dialog.okButtonText = okText
                    dialog.onResult = listener
                    CircleActivity.currentStageInfo?.run {
                        val startColor = Extension.getButtonColor2(this)
                        val endColor = Extension.getButtonTextColor2(this)
                        dialog.startColor = startColor
                        dialog.endColor = endColor
                    }
                    dialog.show(pf.childFragmentManager, "dialog_7day")
                }
                Unit
            }

            16 -> {
                val activity = captured3 as MainActivity
                val item = captured1 as HomeTutorialResponseData
                val items = captured2 as Ref.ObjectRef<List<HomeTutorialResponseData.Item>>
                val it = p1 as Boolean

                // Only a true argument records anything; false leaves all tutorial preferences
                // untouched.
                if (it) {
                    GlobalConfig.Prefs.setShowHomeTutorialVersion(activity, item.version)
                    // Stores today's date as yyyy-MM-dd in the default locale, or an empty string
                    // when formatting returns null.
                    GlobalConfig.Prefs.setShowHomeTutorialDate(
                        activity,
                        Extension.formatDateWithLocale("yyyy-MM-dd", Locale.getDefault()) ?: ""
                    )
                    // The shown ids are stored only when Extension.isOffline returns true; the
                    // version and date above are stored either way.
                    if (Extension.isOffline()) {
                        var ids = ""
                        // Builds a comma-terminated list of adids, then drops the final comma.
                        // Example: adids a and b give "a,b," and then "a,b". An empty list leaves
                        // ids empty, so nothing is stored. A null adid is written as the text null
                        // by the string template.
                        items.element.map { it.adid }.forEach {
                            ids = "$ids$it,"
                        }
                        if (ids.isNotEmpty()) {
                            GlobalConfig.Prefs.setShowHomeTutorialIds(
                                activity,
                                ids.substring(0, ids.length - 1)
                            )
                        }
                    }
                }
                Unit
            }

            17 -> {
                val info = captured3 as LiveCirclesRoomDataItem?
                val id = captured1 as String
                val type = captured2 as String
                val j = p1 as JsonObject?

                j?.addProperty(Constants.Key.id, info?.id)
                j?.addProperty(Constants.Key.creatorIdKey(), info?.creator?.id)
                j?.addProperty(Constants.Key.creatorTypeKey(), info?.creator?.creatorType)
                // id and type are converted with Extension.parseNumber before they are added under
                // the value and extra value keys.
                j?.addProperty(Constants.Key.valueKey(), Extension.parseNumber(id))
                j?.addProperty(Constants.Key.extraValueKey(), Extension.parseNumber(type))
                j?.addProperty(Constants.Key.type, Constants.Key.circleTypeValue())
                Unit
            }

            18 -> {
                val info = captured1 as WebStageInfo?
                val item = captured2 as LiveCirclesRoomDataItem?
                val blockCount = captured3 as ArrayList<*>?
                val it = p1 as SendProps?
                it?.section = Constants.Key.header
                it?.screenId = Constants.Key.circleScreenId()
                it?.bid = info?.stageInfo?.bid ?: ""
                it?.item = "multiDownloadBtn"
                info?.user?.apply {
                    it?.userId = id ?: ""
                    it?.userType = type ?: ""
                }
                // The extra values are supplied by a mode 7 WebViewCallbackDispatcher bound to the
                // live item and the block list.
                it?.addValue(WebViewCallbackDispatcher(item, blockCount, 7))
                Unit
            }

            19 -> {
                val info = captured3 as WebStageInfo?
                val item = captured1 as LiveCirclesRoomDataItem?
                val mediaItem = captured2 as MediaPreviewData
                val it = p1 as SendProps?
                it?.section = Constants.Key.body
                it?.screenId = Constants.Key.circleScreenId()
                it?.bid = info?.stageInfo?.bid ?: ""
                it?.item = "mediaDetailBtn"
                info?.user?.apply {
                    it?.userId = id ?: ""
                    it?.userType = type ?: ""
                }

                it?.addValue(WebViewCallbackDispatcher(item, mediaItem, 5))
                Unit
            }

            20 -> {
                val info = captured3 as WebStageInfo?
                val messageItem = captured1 as CircleRoomInfoResponseData?
                val timezoneInfo = captured2 as CircleRoomInfoResponseData?
                val it = p1 as SendProps?
                it?.screenId = Constants.Key.roomScreenId()
                it?.bid = info?.stageInfo?.bid ?: ""
                info?.user?.apply {
                    it?.userId = id ?: ""
                    it?.userType = type ?: ""
                }
                it?.addValue(WebViewCallbackDispatcher(messageItem, timezoneInfo, 6))
                Unit
             }

            21 -> {
                val stageId = captured3 as String
                val user = captured1 as String
                val name = captured2 as String
                val it = p1 as SQLiteConnection
                // Runs on the connection given in p1 and returns the first matching settingDefault
                // row, or null when there is none. The three placeholders are bound at indexes 1
                // to 3, in the order stage id, user, name.
                it.prepare("SELECT * FROM settingDefault WHERE stageId = ? and user = ? and name = ? ").let { _statement ->
                    try {
                        val _argIndex = 1

                        _statement.bindText(_argIndex, stageId)

                        val _argIndex_1 = 2

                        _statement.bindText(_argIndex_1, user)

                        val _argIndex_2 = 3

                        _statement.bindText(_argIndex_2, name)

                        // Each column lookup throws if the result lacks that column, so a mismatch
                        // with the table shape shows up here before any row is read.
                        val _columnIndexOfStageId = getColumnIndexOrThrow(_statement, "stageId")

                        val _columnIndexOfUser = getColumnIndexOrThrow(_statement, "user")

                        val _columnIndexOfName = getColumnIndexOrThrow(_statement, "name")

                        val _columnIndexOfValue = getColumnIndexOrThrow(_statement, "value")

                        val _columnIndexOfCreated = getColumnIndexOrThrow(_statement, "created")

                        val _columnIndexOfSort = getColumnIndexOrThrow(_statement, "sort")

                        val _columnIndexOfId = getColumnIndexOrThrow(_statement, "id")

                        // Only the first row is read, even if several rows match.
                        val _result: SettingDefault? = if (_statement.step()) {
                            val _stageId: String?

                            if (_statement.isNull(_columnIndexOfStageId)) {
                                _stageId = null
                            } else {
                                _stageId = _statement.getText(_columnIndexOfStageId)
                            }

                            val _user: String?

                            if (_statement.isNull(_columnIndexOfUser)) {
                                _user = null
                            } else {
                                _user = _statement.getText(_columnIndexOfUser)
                            }

                            val _name: String?

                            if (_statement.isNull(_columnIndexOfName)) {
                                _name = null
                            } else {
                                _name = _statement.getText(_columnIndexOfName)
                            }

                            val _value: String?

                            if (_statement.isNull(_columnIndexOfValue)) {
                                _value = null
                            } else {
                                _value = _statement.getText(_columnIndexOfValue)
                            }

                            val _created: Long

                            _created = _statement.getLong(_columnIndexOfCreated)

                            val _sort: Int

                            val _tmp: Long

                            _tmp = _statement.getLong(_columnIndexOfSort)

                            // sort is read as Long and narrowed with toInt, so values beyond Int
                            // range wrap.
                            _sort = _tmp.toInt()

                            val _item: SettingDefault

                            // The four text columns are read as nullable but asserted non-null
                            // here, so a row with NULL in any of them throws NullPointerException
                            // instead of returning.
                            _item = SettingDefault(_stageId!!, _user!!, _name!!, _value!!, _created, _sort)

                            val _tmpId: Int

                            val _tmp_1: Long

                            _tmp_1 = _statement.getLong(_columnIndexOfId)

                            // id is narrowed from Long in the same way as sort, and it is assigned
                            // after construction rather than passed to the constructor.
                            _tmpId = _tmp_1.toInt()

                            _item.id = _tmpId

                            _item
                        } else {

                            null

                        }

                        _result

                    } finally {

                        // The statement is closed in every case, including when a column lookup or
                        // an assertion throws.
                        _statement.close()

                    }

                }

            }

            else -> {
                val form = captured2 as WebAppCallback
                val pattern = captured1 as TranslateManager
                val locale = captured3 as String
                val data = p1 as String?

                com.google.protobuf.AppHelpers.logJoined(Extension, "translate- identifiedLanguage c = ", data, " || ", locale)
                // Languages are loaded only when the list is empty, and the list is read again
                // afterwards for the callback.
                if (pattern.availableLanguages.isEmpty()) {
                    pattern.loadAvailableLanguages()
                }
                // data is asserted non-null, so a null identified language throws here after it
                // has been logged.
                form.invoke(data!!, pattern.availableLanguages.toTypedArray())
                Unit
            }
        }
    }
}
