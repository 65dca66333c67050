/*
 * Routes results from the private message settings bottom sheets, with the integer type choosing
 * how the untyped argument is read. Types 0 and 1 submit a chosen background theme through
 * putOfflineRoomTheme, types 2 and 3 dispatch on integer choices, and any other type dismisses the
 * sheet. Choice 2 under type 2 pushes a sheet whose result handler is a new instance with type 3,
 * so those picks come back into this class. Most branches pair their action with an
 * ActivityLogManager call built from the activity's webStageInfo, its liveCircleItem and the
 * bookmark url, with empty strings used when values are null.
 */
package app.callback

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.base.MultiBottomSheetDialogFragment
import com.elrivan.bstage.browser.ui.bottomsheet.AddFragmentBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmNicknameSettingFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmSelectBgFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmSelectBgTypeFragment
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomUserBackgroundThemeResponseData
import app.circle.callback.BottomSheetAction
import app.tracking.RoomClickTrackAction

/**
 * Handles results from the private message settings sheets; [type] selects which sheet the result comes from.
 */
class PrivateMessageSheetAction(val type: Int,
                                val sheet: AddFragmentBottomSheet,
                                val activity: PrivateMessageActivity) : Function1<Any?, Unit>{

    /**
     * Defaults type to 4, which no branch matches explicitly, so invoke takes the else path: p1
     * must be a Boolean and the sheet is dismissed.
     */
    constructor(sheet: AddFragmentBottomSheet, activity: PrivateMessageActivity) : this(4, sheet, activity)

    /**
     * The expected type of p1 depends on type: a theme for 0 and 1, an Int for 2 and 3, and a
     * Boolean otherwise. An argument of the wrong type makes the cast throw ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val privateMessageResponseData = p1 as OfflineRoomUserBackgroundThemeResponseData.OfflineRoomUserTheme
                // A null circleId is sent as an empty string. The callback is built with code 1
                // here and code 0 in the next branch, so the two types hand each other's code to
                // PrivateMessageSheetCallback.
                activity.privateMessageViewModel.putOfflineRoomTheme(CircleActivity.bookMarkViewItem,
                    activity.circleId ?: "", privateMessageResponseData, PrivateMessageSheetCallback(privateMessageResponseData, activity, sheet, 1))
                ActivityLogManager.getInstance().logBackgroundChangeSubmit(Extension.getOriginFromUrl(
                    CircleActivity.bookMarkViewItem?.url ?: ""), activity.webStageInfo, activity.liveCircleItem, privateMessageResponseData)

            }
            1 -> {
                val privateMessageResponseData = p1 as OfflineRoomUserBackgroundThemeResponseData.OfflineRoomUserTheme
                activity.privateMessageViewModel.putOfflineRoomTheme(CircleActivity.bookMarkViewItem,
                    activity.circleId ?: "", privateMessageResponseData, PrivateMessageSheetCallback(privateMessageResponseData, activity, sheet, 0))
                ActivityLogManager.getInstance().logBackgroundChangeSubmit(Extension.getOriginFromUrl(
                    CircleActivity.bookMarkViewItem?.url ?: ""), activity.webStageInfo, activity.liveCircleItem, privateMessageResponseData)

            }

            2 -> {
                // Int values other than 1 to 4 fall through without any action or log.
                when (p1 as Int) {
                    1 -> {
                        // The nickname switch state defaults to false when themeResponse or its
                        // flag is null.
                        val onResult = activity.themeResponse?.offlineRoomUserNicknameEnabled ?: false
                        MultiBottomSheetDialogFragment.pushFragment(sheet,
                            SheetPmNicknameSettingFragment(onResult, activity.themeResponse?.offlineRoomUserNickname,
                                Extension.resolveDisplayName(activity, activity.webStageInfo?.user?.nickname, activity.webStageInfo?.user?.status),
                                CircleActivity.bookMarkViewItem, activity.circleId ?: "", BottomSheetAction(sheet, 4),
                                KakaoLoginCallback(2, sheet, activity)
                            ))

                        // formatText is built from the bookmark url, or from an empty string if
                        // the url is missing. With a trailing slash added, it becomes the last
                        // argument of the log call below.
                        val formatText = Extension.formatText(
                            CircleActivity.bookMarkViewItem?.url ?: "",
                            false,
                            true
                        )


                        ActivityLogManager.getInstance().logCommonEvent(
                            SendData().setTo("customNicknameSettingBtn")
                                .setService("SPACE")
                                .addProps(
                                    RoomClickTrackAction(activity.webStageInfo,
                                        activity.liveCircleItem,
                                        12)
                                )
                                .apply {
                                    // from and corporationId are set only when webStageInfo is
                                    // present. A null stageLogFrom result or a null stageId is
                                    // replaced by an empty string.
                                    activity.webStageInfo?.let {
                                        from = com.google.protobuf.AppHelpers.stageLogFrom(this, it.stageInfo.stageId ?: "", it) ?: ""
                                        corporationId = it.corporationId ?: ""
                                    }
                                },
                            ActivityLogManager.getInstance().userLogPath, "$formatText/")
                    }

                    2 -> {
                        // The pushed fragment gets a new instance with type 3, so its choice (0, 1
                        // or 2) comes back through the type 3 branch. The fragment is pushed with
                        // the mode_bg_grouped_weak color.
                        MultiBottomSheetDialogFragment.pushFragment(sheet,
                            SheetPmSelectBgTypeFragment(activity.currentPmUserType,
                                AddFragmentCallback(sheet, 4),
                                PrivateMessageSheetAction(3, sheet, activity)
                            ), activity.getColor(R.color.mode_bg_grouped_weak)
                        )

                        ActivityLogManager.getInstance().logItemClick(
                            activity.liveCircleItem,  activity.webStageInfo, "backgroundSettingBtn",
                            Extension.getOriginFromUrl(CircleActivity.bookMarkViewItem?.url ?: "")
                        )

                    }

                    3 -> {
                        val origin = Extension.getOriginFromUrl(CircleActivity.bookMarkViewItem?.url ?: "")
                        // Uses the same log shape as the nickname branch, but with prop code 23
                        // and the bookmark origin in place of formatText. The log is sent before
                        // showAddSheet(0) is called.
                        ActivityLogManager.getInstance().logCommonEvent(
                            SendData().setTo("tipsBtn")
                                .setService("SPACE")
                                .addProps(
                                    RoomClickTrackAction(activity.webStageInfo,
                                        activity.liveCircleItem,
                                        23)
                                )
                                .apply {
                                    activity.webStageInfo?.let {
                                        from = com.google.protobuf.AppHelpers.stageLogFrom(this, it.stageInfo.stageId ?: "", it) ?: ""
                                        corporationId = it.corporationId ?: ""
                                    }
                                },
                            ActivityLogManager.getInstance().userLogPath,
                            "$origin/")
                        activity.showAddSheet(0)
                    }
                    4 -> {
                        // Does nothing if messageAdapter is null, and this choice logs nothing.
                        activity.messageAdapter?.stopAudio()
                    }
                }

            }
            3 -> {
                // Values other than 0 to 2 do nothing.
                when (p1 as Int) {
                    0 -> {
                        // Branches 0 and 1 push the same fragment type. They differ in the boolean
                        // flag, in the callback codes (0 versus 1) and in which hook gets a
                        // PrivateMessageCallback2: currentFragment with code 2 here, and
                        // imageSelectCallback with code 4 below.
                        MultiBottomSheetDialogFragment.pushFragment(sheet,
                            SheetPmSelectBgFragment(activity.circleId ?: "", activity.themeResponse, true,
                                AddFragmentCallback(sheet, 0),
                                KakaoLoginCallback(0, sheet, activity)
                        ).apply {
                            // this@PrivateMessageSheetAction is needed because, inside apply, this
                            // refers to the fragment.
                            currentFragment = PrivateMessageCallback2(this@PrivateMessageSheetAction.activity, 2)
                        })

                        ActivityLogManager.getInstance().logItemClick(
                            activity.liveCircleItem,  activity.webStageInfo, "bgColorSettingBtn",
                            Extension.getOriginFromUrl(CircleActivity.bookMarkViewItem?.url ?: ""))

                    }

                    1 -> {
                        MultiBottomSheetDialogFragment.pushFragment(sheet,
                            SheetPmSelectBgFragment(activity.circleId ?: "", activity.themeResponse, false,
                                AddFragmentCallback(sheet, 1),
                                KakaoLoginCallback(1, sheet, activity)
                        ).apply {
                            imageSelectCallback = PrivateMessageCallback2(this@PrivateMessageSheetAction.activity, 4)
                        })

                        ActivityLogManager.getInstance().logItemClick(
                            activity.liveCircleItem,  activity.webStageInfo, "bgPhotoSettingBtn",
                            Extension.getOriginFromUrl(CircleActivity.bookMarkViewItem?.url ?: ""))
                    }

                    2 -> {
                        // Submits a theme built from "HOST" and three nulls, handled by
                        // PmMenuAction rather than PrivateMessageSheetCallback, and logged as
                        // bgStarMirrorBtn.
                        activity.privateMessageViewModel.putOfflineRoomTheme(CircleActivity.bookMarkViewItem,
                            activity.circleId ?: "", OfflineRoomUserBackgroundThemeResponseData.OfflineRoomUserTheme("HOST", null, null, null), PmMenuAction(sheet, activity))

                        ActivityLogManager.getInstance().logItemClick(
                            activity.liveCircleItem,  activity.webStageInfo, "bgStarMirrorBtn",
                            Extension.getOriginFromUrl(CircleActivity.bookMarkViewItem?.url ?: ""))
                    }
                }
            }
            else -> {
                val booleanValue = p1 as Boolean
                // Dismisses before logging. The Boolean is only forwarded to
                // logMessageCancelClick, with null as its fourth argument.
                sheet.dismiss()

                ActivityLogManager.getInstance().logMessageCancelClick(
                    activity.liveCircleItem, activity.webStageInfo,
                    Extension.getOriginFromUrl(CircleActivity.bookMarkViewItem?.url ?: ""), null,
                    booleanValue)
            }
        }
    }
}
