/*
 * Funnels CircleCreateActivity's callbacks through one Function1 whose kind, fixed at
 * construction, decides how the delivered value is cast and applied to the activity. The creation
 * flow runs through several kinds: 0 checks whether a room may be created and either finishes the
 * already-open room or calls startCircle, 7 stores the created room's base data and launches
 * CircleActivity for a result, and 8 passes the init response plus the form state to
 * CircleActivity.startSendbird. Other kinds apply theme and live settings, finish with an error
 * result, open the app's system settings page or show an error dialog. Unknown kinds fall back to
 * startCircle.
 */
package app.circle.callback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.ui.base.ActivityListManager
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.browser.ui.bottomsheet.CircleFilterBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleCreateActivity
import com.elrivan.bstage.browser.ui.circle.CircleLiveHostFragment
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import app.callbacks.DispatchFunction1
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault
import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleCreatableResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleSendbirdInitResponseData
import com.elrivan.bstage.sdk.core.network.data.PopLiveSettingResponse

/**
 * Each branch casts value without checking, so the caller must pair each kind with its matching
 * value type or a ClassCastException is thrown.
 */
class CircleCreateCallback(private val activity: CircleCreateActivity, private val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?): Unit {
        when (kind) {
            0 -> {
                val item = value as CircleCreatableResponseData
                // circleType is stored before the branch, so it is set even when the open room is
                // being finished; kinds 7 and 8 later read it.
                activity.circleType = item.roomLivePlatformType
                if (!item.creatable) {
                    // an open room has to be finished before a new one can be started
                    activity.getViewModel().circleFinish(CircleActivity.bookmarkItem, item.openedRoomId, null)
                } else {
                    activity.startCircle()
                }
            }
            1 -> {
                val item = value as SettingDefault?
                if (item != null) {
                    // pendingIndex takes the setting's id and the theme comes from its value; a
                    // null setting still applies a theme, with null.
                    activity.pendingIndex = item.id
                    activity.applyThemeColor(item.value)
                } else {
                    activity.applyThemeColor(null)

                }
            }

            2 -> {
                val item = value as PopLiveSettingResponse?
                if (item != null) {
                    if (item.enabledParticipantCount) {
                        // The participant layout is only ever made visible here, so a disabled
                        // flag leaves its current visibility.
                        activity.binding.participantsLayout.visibility = View.VISIBLE
                    }
                    // useLutPresets is set on the class, not on one sheet, so it affects sheets
                    // shown afterwards.
                    CircleFilterBottomSheet.useLutPresets = item.enabledFenriroFilter
                }
            }

            3 -> {

                val intent = Intent()
                // The result carries finish type 3 and the Int error code given as value.
                intent.putExtra(Constants.Key.sdkConstants.finishTypeKey, 3)
                intent.putExtra(Constants.Key.sdkConstants.errorCode, value as Int)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()

                // finish only schedules the close, so this check still runs; an error code of -1
                // also sends a local broadcast.
                if (value == -1) {
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(
                        Intent(GlobalConfig.instance.delegate.appVersion)
                    )
                }
            }

            5 -> {
                val item = value as Boolean
                // Only a true value opens this app's detail page in system settings, built from
                // the "package:" URI of its own package name.
                if (item) {
                    val intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                            Uri.parse(
                                "package:" + activity.packageName
                            )
                        )
                    activity.startActivity(intent)
                }
            }

            4 -> {
                val item = value as Boolean
                // Same as kind 5: a true value opens this app's detail page in system settings.
                if (item) {
                    val intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                            Uri.parse(
                                "package:" + activity.packageName
                            )
                        )
                    activity.startActivity(intent)
                }
            }

            6 -> {
                val type = value as BaseViewModel.ErrorType?
                if (type == BaseViewModel.ErrorType.values()[0]) {
                    val dialog =
                        CircleDialog.newDialogWithTitle(
                            activity.getString(R.string.p00168) + "($type)",
                            { DispatchFunction1(9).invoke(it) }
                        )
                    dialog.show(activity.supportFragmentManager, "dialog_circle")
                }
            }

            7 -> {
                val responseData = value as CircleBaseResponseData
                val requestCode = CircleActivity.REQUEST_CODE
                // An already running CircleActivity is only logged; the launch goes ahead anyway.
                if (ActivityListManager.getInstance().getActivitiesOf(CircleActivity::class.java).size > 0) {
                    Extension.log("ActivityListManager>> CircleActivity.init1 already")
                }
                // The base data is handed over through the static field, not the intent; only the
                // mode values go into extras.
                CircleActivity.circleBaseData = responseData
                val intent =
                    Intent(activity, CircleActivity::class.java)
                // Enums travel as ordinals, so the receiving side must map them back with the same
                // declaration order.
                intent.putExtra("previewMode", CircleLiveHostFragment.PreviewMode.Create.ordinal)
                intent.putExtra("isPrivateMessage", activity.privateMessage)
                intent.putExtra("roomLivePlatformType", activity.circleType)
                intent.putExtra("modeType", activity.modeType.ordinal)
                // The result comes back under CircleActivity.REQUEST_CODE.
                activity.startActivityForResult(intent, requestCode)
            }

            8 -> {
                val responseData = value as CircleSendbirdInitResponseData
                // Title text and the user-count switch are read from the views at this moment, so
                // edits made after this call are not sent.
                CircleActivity.startSendbird(
                    activity, activity.modeType, responseData.applicationId,
                    responseData.userId, responseData.sessionToken,
                    activity.binding.editTitle.text.toString(),
                    activity.themeColor,
                    activity.binding.switchUserCount.checked,
                    activity.privateMessage,
                    activity.circleType,
                    activity.rotationType
                )
            }

            else -> {
                // Any unlisted kind starts the circle directly.
                activity.startCircle()
            }
        }
    }

}
