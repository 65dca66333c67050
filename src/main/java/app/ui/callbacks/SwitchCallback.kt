/*
 * Turns one three-argument callback into many behaviours, chosen by the `kind` fixed at
 * construction, with `target` and the arguments cast to whatever that branch expects. The emoticon
 * branch moves an item out of the sort adapter into the hidden or shown list and sends a click
 * log. The theme branch applies a picked colour. The two history branches open a read-only
 * full-screen image preview. The remaining branches forward their arguments to a callback held by
 * the target. Because every branch casts, the creator must pair `target`, `kind` and argument
 * types correctly, or the call fails with a ClassCastException.
 */
package app.ui.callbacks

import android.graphics.Color
import app.callbacks.DispatchingCallback
import app.tracking.ButtonClickLogger
import app.tracking.PopupClickTracker
import com.elrivan.bstage.browser.common.AppRemoteConfig
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetPopThemeSettingBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.bottomsheet.EmoticonSortAdapter
import com.elrivan.bstage.browser.ui.bottomsheet.EmoticonSortBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.FullScreenBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.circlesetting.PopThemeSettingBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleHistoryFragment
import com.elrivan.bstage.browser.ui.circle.CircleHistoryDownloadAction
import com.elrivan.bstage.browser.ui.circle.pm.PrivateHistoryFragment
import com.elrivan.bstage.browser.ui.circle.pm.HistoryFileDownloadAction
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskListFragment
import com.elrivan.bstage.browser.ui.image.ImagePreviewFragment
import com.elrivan.bstage.browser.ui.main.MainBaseMyStageAdapter
import com.elrivan.bstage.browser.ui.main.MainCategoryListFragment
import com.elrivan.bstage.browser.ui.main.MainListAdapter
import com.elrivan.bstage.sdk.core.network.data.AskAnythingQuestionResponse
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.elrivan.bstage.sdk.core.network.data.FirebaseConfigThemeColorsResponseData
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import com.elrivan.bstage.sdk.core.ui.model.MainItemViewItem
import com.google.gson.Gson
import com.google.protobuf.AppHelpers

/**
 * Implements Function3 directly, so an instance can be passed wherever a Kotlin lambda of three
 * nullable arguments returning Any? is expected, with `target` acting as the captured receiver.
 */
class SwitchCallback(val target: Any, val kind: Int) :
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * The meaning of p1, p2 and p3 depends on `kind`. Kinds 1, 5 and the fallback ignore p1, and
     * kind 4 reads only p3.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            // p1 is a flag (0 hides, anything else shows), p2 is the adapter item, which may be
            // null, and p3 is the adapter position, which is only written to the screen log.
            0 -> {
                val s = target as EmoticonSortBottomSheet
                // The check is against 0 exactly, so any other value, such as 1 or -1, takes the
                // show path.
                val positionFlag = p1 as Int
                val item = p2 as EmoticonSortAdapter.Data?
                val position = p3 as Int

                // The index must be read before the item is removed, because indexOf after removal
                // would no longer find it. It is this pre-removal index that notifyItemRemoved
                // reports, so the row animates out from the right place.
                var indexBefore: Int
                if (positionFlag == 0) {
                    // 콘텐츠 가릴경우
                    Extension.logScreenWithReset("EmoticonSortAdapter hidden click position = $position")
                    Extension.logScreenWithReset("EmoticonSortAdapter hidden click item = $item")

                    // 현재 위치
                    indexBefore = s.emoticonSortAdapter.items.indexOf(item)
                    // Inserting at 0 puts the most recently hidden item at the front of
                    // hiddenList.
                    s.hiddenList.add(0, item)
                    // List.remove drops only the first element equal to the item.
                    s.emoticonSortAdapter.items.remove(item)
                    // animated
                    s.emoticonSortAdapter.notifyItemRemoved(indexBefore)
                    // roomInfo takes precedence over liveCircleItem. If both are null, the item
                    // still moves and the view refreshes, but no click log is sent.
                    if (s.roomInfo != null) {
                        val logManager = ActivityLogManager.getInstance()
                        // The hide path calls formatText with two extra flags, while the show path
                        // below uses the one-argument form, so the host string may differ between
                        // the two.
                        val host = Extension.formatText(
                            s.bookMarkItem?.url ?: "",
                            false,
                            true
                        )
                        val info = s.webStageInfo
                        // The hide click logged from a room uses PopupClickTracker with 5. The
                        // live-circle variant below uses ButtonClickLogger with 16, and the show
                        // path uses 7 and 17 respectively. A missing item id becomes an empty
                        // string.
                        val sendData = AppHelpers.asClick(SendData(), "stickerHideBtn", "SPACE")
                            .addProps(
                                PopupClickTracker(
                                    info,
                                    s.roomInfo,
                                    item?.id ?: "",
                                    5
                                )
                            )
                        // `from` and `corporationId` are only filled when webStageInfo exists.
                        // Otherwise they keep whatever SendData starts with.
                        if (info != null) {
                            sendData.from = AppHelpers.stageLogFrom(sendData, info.stageInfo.stageId ?: "", info) ?: ""
                            sendData.corporationId = info.corporationId ?: ""
                        }
                        val manager = ActivityLogManager.getInstance()
                        // The same host, the path "/", and the current screen taken from the log
                        // manager are sent with the prepared click data.
                        AppHelpers.sendUserLog(host, "/", logManager.currentScreen, manager, sendData)
                    } else if (s.liveCircleItem != null) {
                        val logManager = ActivityLogManager.getInstance()
                        val host = Extension.formatText(
                            s.bookMarkItem?.url ?: "",
                            false,
                            true
                        )
                        val info = s.webStageInfo
                        // Same flow as the room case above, but with the live circle item passed
                        // to ButtonClickLogger instead of the room info.
                        val sendData = AppHelpers.asClick(SendData(), "stickerHideBtn", "SPACE")
                            .addProps(
                                ButtonClickLogger(
                                    info, s.liveCircleItem,
                                    item?.id ?: "",
                                    16
                                )
                            )
                        if (info != null) {
                            sendData.from = AppHelpers.stageLogFrom(sendData, info.stageInfo.stageId ?: "", info) ?: ""
                            sendData.corporationId = info.corporationId ?: ""
                        }
                        val manager = ActivityLogManager.getInstance()
                        AppHelpers.sendUserLog(host, "/", logManager.currentScreen, manager, sendData)
                    }
                } else {
                    // visible true
                    // 현재 위치
                    indexBefore = s.emoticonSortAdapter.items.indexOf(item)
                    // Mirror of the hide path: the item is prepended to showList and removed from
                    // the adapter.
                    s.showList.add(0, item)
                    s.emoticonSortAdapter.items.remove(item)
                    // animated
                    s.emoticonSortAdapter.notifyItemRemoved(indexBefore)

                    if (s.roomInfo != null) {
                        val logManager = ActivityLogManager.getInstance()
                        val host = Extension.formatText(s.bookMarkItem?.url ?: "")
                        val info = s.webStageInfo
                        // Only the click name "stickerShowBtn" and the tracker code differ from
                        // the hide log.
                        val sendData = AppHelpers.asClick(SendData(), "stickerShowBtn", "SPACE")
                            .addProps(
                                PopupClickTracker(
                                    info,
                                    s.roomInfo,
                                    item?.id ?: "",
                                    7
                                )
                            )
                        if (info != null) {
                            sendData.from = AppHelpers.stageLogFrom(sendData, info.stageInfo.stageId ?: "", info) ?: ""
                            sendData.corporationId = info.corporationId ?: ""
                        }
                        val manager = ActivityLogManager.getInstance()
                        AppHelpers.sendUserLog(host, "/", logManager.currentScreen, manager, sendData)
                    } else if (s.liveCircleItem != null) {
                        val logManager = ActivityLogManager.getInstance()
                        val host = Extension.formatText(s.bookMarkItem?.url ?: "")
                        val info = s.webStageInfo
                        val sendData = AppHelpers.asClick(SendData(), "stickerShowBtn", "SPACE")
                            .addProps(
                                ButtonClickLogger(
                                    info, s.liveCircleItem,
                                    item?.id ?: "",
                                    17
                                )
                            )
                        if (info != null) {
                            sendData.from = AppHelpers.stageLogFrom(sendData, info.stageInfo.stageId ?: "", info) ?: ""
                            sendData.corporationId = info.corporationId ?: ""
                        }
                        val manager = ActivityLogManager.getInstance()
                        AppHelpers.sendUserLog(host, "/", logManager.currentScreen, manager, sendData)
                    }
                }
                // Set on both paths, even when no log was sent, and before refreshView so the
                // refresh sees the adapter as changed.
                s.emoticonSortAdapter.moved = true
                s.refreshView()
            }
            1 -> {
                val s = target as PopThemeSettingBottomSheet
                // p3 is the chosen index and p2 the colour string. Both are stored first, then
                // parsed for the preview card. A string such as "#FF336699" parses, while an
                // unparseable one makes Color.parseColor throw IllegalArgumentException after the
                // fields are already updated.
                s.selectedIndex = p3 as Int
                s.savedColor = p2 as String
                (s.binding as BottomSheetPopThemeSettingBinding).chatFrame.setCardBackgroundColor(Color.parseColor(s.savedColor))
            }
            2 -> {
                val s = target as CircleHistoryFragment
                // p1 says whether the current user sent the message, and only decides whether a
                // page view is logged at the end.
                val isSenderMe = p1 as Boolean
                val item = p2 as CircleHistoryItem
                val fileMessageData = p3 as FileMessageData
                // A file message without an item URL gives the preview an empty image URL rather
                // than null.
                val content = fileMessageData.item?.url ?: ""
                // Missing creator fields fall back to empty strings. The display name needs
                // requireContext, which throws if the fragment is not attached.
                val creator = CircleRoomInfoResponseData.Creator(
                    item.creator?.id ?: "",
                    Extension.getCreatorDisplayName(
                        s.requireContext(),
                        item.creator
                    ),
                    item.creator?.avatarImgPath ?: "",
                    item.creator?.type ?: ""
                )
                val timestamp = item.createdAt
                // Room theme, else the first remote-config colour, else the stage's button colour
                val originationColor =
                    s.liveCircleItem.theme ?: (try {
                        // Any exception while reading or parsing the remote-config JSON is
                        // swallowed and yields null, so the chain falls through to the stage
                        // button colour and then the default theme colour.
                        val json = AppRemoteConfig.getInstance().getString(Constants.Key.remoteConfig.popThemeColorsKey())
                        val colorList: FirebaseConfigThemeColorsResponseData =
                            Gson().fromJson(json, FirebaseConfigThemeColorsResponseData::class.java)
                        // Only the first configured colour is used, and an empty list gives null.
                        if (colorList.size > 0) {
                            colorList[0]
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        null
                    }) ?: (CircleActivity.webStageInfo?.let { Extension.getButtonColor2(it) }
                        ?: CircleActivity.defaultThemeColor)

                // The preview is read-only, and its action is a download bound to this fragment
                // and this history item.
                val imagePreviewFragment = ImagePreviewFragment().apply {
                    imageUrl = content
                    readOnly = true
                    this.creator = creator
                    this.time = timestamp
                    onAction = CircleHistoryDownloadAction(s, item)
                }
                // The preview is hosted inside a full-screen sheet. The content fragment, the
                // preview's onDismiss and the sheet's onResult are all wired before show is
                // called.
                val fullScreenBottomSheetNew = FullScreenBottomSheet()
                fullScreenBottomSheetNew.contentFragment = imagePreviewFragment
                // The preview's dismiss hook and the sheet's result hook point at each other's
                // objects, tying the two lifecycles together.
                imagePreviewFragment.onDismiss = FullScreenDismiss(fullScreenBottomSheetNew, 0)
                fullScreenBottomSheetNew.onResult =
                    DispatchingCallback(
                        imagePreviewFragment,
                        6
                    )
                // Shown through the child fragment manager, so the sheet belongs to this fragment.
                fullScreenBottomSheetNew.show(s.childFragmentManager, "dsf")
                // Viewing your own message is not logged as a room page view.
                if (!isSenderMe) {
                    ActivityLogManager.getInstance()
                        .logRoomPageViewWithItem(
                            Extension.formatText(CircleActivity.bookMarkItem?.url ?: ""),
                            CircleActivity.webStageInfo, s.liveCircleItem, null
                        )
                }
            }
            3 -> {
                // Same as kind 2, with three differences: liveRoomItem may be null, the fallback
                // colour comes from this fragment's own webStageInfo, and the page-view log also
                // receives privateMessageItem.
                val s = target as PrivateHistoryFragment
                val isSenderMe = p1 as Boolean
                val item = p2 as CircleHistoryItem
                val data = p3 as FileMessageData
                val content = data.item?.url ?: ""
                val creator = CircleRoomInfoResponseData.Creator(
                    item.creator?.id ?: "",
                    Extension.getCreatorDisplayName(
                        s.requireContext(),
                        item.creator
                    ),
                    item.creator?.avatarImgPath ?: "",
                    item.creator?.type ?: ""
                )
                val timestamp = item.createdAt
                // Room theme, else the first remote-config colour, else the stage's button colour
                val originationColor =
                    s.liveRoomItem?.theme ?: (try {
                        val json = AppRemoteConfig.getInstance().getString(Constants.Key.remoteConfig.popThemeColorsKey())
                        val colorList: FirebaseConfigThemeColorsResponseData =
                            Gson().fromJson(json, FirebaseConfigThemeColorsResponseData::class.java)

                        if (colorList.size > 0) {
                            colorList[0]
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        null
                    }) ?: (s.webStageInfo?.let { Extension.getButtonColor2(it) }
                        ?: CircleActivity.defaultThemeColor)

                val imagePreviewFragment = ImagePreviewFragment().apply {
                    imageUrl = content
                    readOnly = true
                    this.creator = creator
                    this.time = timestamp
                    // The download action is bound to this private-history fragment and item
                    // instead of a circle-history fragment.
                    onAction = HistoryFileDownloadAction(s, item)
                }
                val fullScreenBottomSheetNew = FullScreenBottomSheet()
                fullScreenBottomSheetNew.contentFragment = imagePreviewFragment
                imagePreviewFragment.onDismiss = FullScreenDismiss(fullScreenBottomSheetNew, 0)
                fullScreenBottomSheetNew.onResult =
                    DispatchingCallback(
                        imagePreviewFragment,
                        6
                    )
                fullScreenBottomSheetNew.show(s.childFragmentManager, "dsf")
                // As in kind 2, the page view is logged only when the sender is someone else.
                if (!isSenderMe) {
                    ActivityLogManager.getInstance()
                        .logRoomPageViewWithItem(
                            Extension.formatText(CircleActivity.bookMarkItem?.url ?: ""),
                            s.webStageInfo,
                            s.liveRoomItem,
                            s.privateMessageItem
                        )
                }
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val s = target as (Boolean) -> Unit
                // Only p3 is read. p1 and p2 are ignored.
                val needBack = p3 as Boolean
                s.invoke(needBack)
            }
            5 -> {
                val s = target as SheetCircleAskListFragment
                val item = p2 as AskAnythingQuestionResponse
                val isAnonymous = p3 as Boolean
                // The fragment passes itself as the first argument of its own onConfirm, alongside
                // the question and the anonymity flag.
                s.onConfirm.invoke(s, item, isAnonymous)
            }
            6 -> {
                // The adapter's current selectionMode is added in front of the three values, so
                // stageCallback receives four arguments. A null callback means nothing happens.
                val s = target as MainBaseMyStageAdapter
                val isUnMapped = p1 as Boolean
                val model = p2 as BookMarkViewItem?
                val position = p3 as Int?
                s.stageCallback?.invoke(
                    s.selectionMode,
                    isUnMapped,
                    model,
                    position
                )
            }
            else -> {
                // Fallback for every other kind, including negative ones. The position comes from
                // p2 and the model from p3, and p1 is ignored.
                val s = target as MainCategoryListFragment

                val position = p2 as Int
                // The category list type, the fragment's viewItem and its spanCount are supplied
                // here, so the handler needs only position and model from the caller. A null
                // itemClickHandler skips the call.
                val model = p3 as MainItemViewItem?
                s.itemClickHandler?.onItemClicked(
                    MainListAdapter.ListType.CATEGORY_LIST,
                    s.viewItem, position, model, s.spanCount
                )
            }
        }
        // Every branch ends here, so callers always get Unit, whatever the branch did.
        return Unit
    }
}
