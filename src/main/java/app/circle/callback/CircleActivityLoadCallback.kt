/*
 * Multiplexes several unrelated callbacks through one Function1, picked by the kind given at
 * construction; target and flag are captured then, and invoke supplies the late value. Kind 0
 * stops a CircleActivity preview and may close the room, 1 builds the already-asked question sheet
 * fragment, 2 pushes a question slice into a list fragment's state, 3 tags a JsonObject with pop
 * mode fields, and any other kind fills SendProps for a log event. Every branch casts target and
 * value unchecked, so a mismatched kind throws ClassCastException. Only kind 1 returns something
 * other than Unit.
 */
package app.circle.callback

import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.network.log.SendProps
import com.elrivan.bstage.browser.ui.bottomsheet.AddFragmentBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskAlreadyQuestionFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskListFragment
import com.elrivan.bstage.sdk.core.network.data.AskAnythingQuestionResponseSliceResponse
import com.elrivan.bstage.sdk.core.network.data.AskAnythingUserSummaryResponse
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.google.gson.JsonObject

class CircleActivityLoadCallback(private val kind : Int ,private val target : Any? , private val flag : Boolean) : Function1<Any? , Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = target as CircleActivity
                if(activity.privateMessage) {
                    // Errors from stopPreview are swallowed so the room close below still runs.
                    try {
                        activity.liveHostFragment?.stopPreview()
                    } catch (e: Exception) {
                    }
                }
                if (flag) {
                    // The room is closed only when flag was true at construction.
                    CircleActivity.closeRoom(activity, null, null, 0, 0, 30)
                }
            }
            1 -> {

                val item = target as AskAnythingUserSummaryResponse
                val sheet = value as AddFragmentBottomSheet
                val fragment = SheetCircleAskAlreadyQuestionFragment(
                    item, flag,
                )
                // The dismiss action is bound to the sheet passed in as value, so value must be
                // the AddFragmentBottomSheet that will host this fragment.
                fragment.dismissCallback = BottomSheetAction(sheet, 1)
                return fragment
            }
            2 -> {
                val fragment = target as SheetCircleAskListFragment
                val item = value as AskAnythingQuestionResponseSliceResponse?
                if (item != null) {
                    // The state pairs flag with the slice; a null slice leaves the state as it
                    // was.
                    fragment.viewModel.askQuestionsState.value = flag to item
                }
                // isLoading is cleared whether or not a slice arrived.
                fragment.isLoading = false

            }
            3 -> {
                // The String cast shadows the constructor's target; its uppercased form is stored,
                // for example "live" becomes "LIVE".
                val target = target as String
                val item = value as JsonObject?
                item?.addProperty(Constants.Key.sdkConstants.popModeTypeKey , target.uppercase())
                item?.addProperty(Constants.Key.sdkConstants.popNmExpKey, if (flag) "ON" else "OFF")
            }
            else -> {
                // Both casts are nullable: a null props turns every assignment into a no-op, and a
                // null info leaves bid as "" and the user fields untouched.
                val info = target as WebStageInfo?
                val props = value as SendProps?
                props?.screenId = Constants.Key.sdkConstants.popPc01Event
                props?.bid = info?.stageInfo?.bid ?: ""
                props?.section = "popSetting"
                // flag true selects the horizontal orientation constant, false the vertical one.
                props?.item = if (flag) {
                    Constants.Key.sdkConstants.horizontalOrientation
                } else {
                    Constants.Key.sdkConstants.verticalOrientation
                }

                info?.user?.let {
                    // A null id or type is sent as "".
                    props?.userId = it.id ?: ""
                    props?.userType = it.type ?: ""
                }
            }
        }
        return Unit
    }
}
