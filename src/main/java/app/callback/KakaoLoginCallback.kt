/*
 * Handles the result of a bottom-sheet step in the private message screen. For kind 0 or 1 it
 * pushes a confirm fragment onto the same sheet. For any other kind it stores a nickname choice on
 * the activity's theme response, sends a click log and closes the sheet. The two untyped arguments
 * are cast per kind, so the caller must pass a theme and an optional upload for kinds 0 and 1, or
 * a Boolean and a String otherwise. Pushed fragments get follow-up callbacks bound to the same
 * sheet and activity, so later steps act on the same state.
 */
package app.callback

import app.tracking.ButtonClickLogger
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.base.MultiBottomSheetDialogFragment
import com.elrivan.bstage.browser.ui.bottomsheet.AddFragmentBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmSelectBgConfirmFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmSelectBgFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmSelectBgImageConfirmFragment
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomUserBackgroundThemeResponseData
import com.google.protobuf.AppHelpers

internal class KakaoLoginCallback(
    private val kind: Int,
    private val sheet: AddFragmentBottomSheet,
    private val activity: PrivateMessageActivity,
) : Function2<Any?, Any?, Unit> {
    // kind selects the sheet step: background confirm, image background confirm, or nickname submit
    override fun invoke(p0: Any?, p1: Any?) {
        when (kind) {
            0 -> {
            // Hard casts: a value of another type throws ClassCastException, while p1 may be null
            // because its target type is nullable.
            val p0 = p0 as OfflineRoomUserBackgroundThemeResponseData.OfflineRoomUserTheme
            val p1 = p1 as SheetPmSelectBgFragment.UploadFileData?
            MultiBottomSheetDialogFragment.pushFragment(
                sheet,
                SheetPmSelectBgConfirmFragment(
                    activity.userType,
                    p0,
                    activity.liveCircleItem?.creator,
                    p1,
                    AddFragmentCallback(sheet, 2),
                    PrivateMessageSheetAction(0, sheet, activity)
                ).apply {
                    // Set inside apply so the listener is attached before pushFragment puts the
                    // fragment on the sheet.
                    onInversionChanged = PrivateMessageCallback2(this@KakaoLoginCallback.activity, 6)
                },
                activity.getColor(R.color.mode_bg_grouped_weak)
            )
        }
            // Same flow as kind 0, but with the image confirm fragment, no creator argument, step
            // 3 for AddFragmentCallback and a null colour for the pushed page.
            1 -> {
            val p0 = p0 as OfflineRoomUserBackgroundThemeResponseData.OfflineRoomUserTheme
            val p1 = p1 as SheetPmSelectBgFragment.UploadFileData?
            MultiBottomSheetDialogFragment.pushFragment(
                sheet,
                SheetPmSelectBgImageConfirmFragment(
                    activity.userType,
                    p0,
                    p1,
                    AddFragmentCallback(sheet, 3),
                    PrivateMessageSheetAction(1, sheet, activity)
                ).apply {
                    backgroundSelectListener = PrivateMessageCallback2(this@KakaoLoginCallback.activity, 7)
                },
                null
            )
        }
            else -> {
            // p1 carries the nickname and p0 the enabled flag; a null or mistyped argument throws
            // here, before any state is changed or the sheet is dismissed.
            val nickname = p1 as String
            val enabled = p0 as Boolean
            val s = PrivateMessageActivity.pmSupportLocales
            // With no theme response loaded, neither the nickname fields nor the click log are
            // touched, but the sheet is still dismissed below.
            activity.themeResponse?.apply {
                offlineRoomUserNicknameEnabled = enabled
                offlineRoomUserNickname = nickname
                val liveTabName = activity.webStageInfo
                val liveCircleItem = activity.liveCircleItem
                val actionType = "customNicknameSubmitBtn"
                // The page URL falls back to an empty string when no bookmark item is set; the
                // logged props carry the submitted nickname.
                AppHelpers.sendUserLog(
                    Extension.formatText(CircleActivity.bookMarkItem?.url ?: ""),
                    "/",
                    ActivityLogManager.getInstance().userLogPath,
                    ActivityLogManager.getInstance(),
                    AppHelpers.asClick(SendData(), actionType, "SPACE").addProps(
                        ButtonClickLogger(liveTabName, liveCircleItem, nickname, 6)
                    ).also {
                        // from and corporationId are filled only when stage info exists, and
                        // missing ids fall back to empty strings.
                        if (liveTabName != null) {
                            it.from = AppHelpers.stageLogFrom(
                                it,
                                liveTabName.stageInfo.stageId ?: "",
                                liveTabName
                            ) ?: ""
                            it.corporationId = liveTabName.corporationId ?: ""
                        }
                    })
            }
            sheet.dismiss()
        }
        }
    }
}
