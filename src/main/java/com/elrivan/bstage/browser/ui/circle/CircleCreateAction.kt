/*
 * Runs one of two steps of room creation, chosen by kind. Kind 0 expects a Boolean and, when it is
 * true, asks the view model whether a room can be created for the current bookmark. Any other kind
 * expects the create response. It then saves the activity's theme color as a per-stage, per-user
 * default and logs the create click.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault
import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData

class CircleCreateAction(private val activity: CircleCreateActivity, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(params: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if params is null or not a Boolean, so callers with kind 0 must
                // pass one.
                val isCallApi = params as Boolean
                if (isCallApi) {
                    activity.viewModel.circleCreatable(CircleActivity.bookMarkViewItem)
                }
            }
            else -> {
                val data = params as CircleBaseResponseData
                val bookmarkId = CircleActivity.bookMarkViewItem.stageId
                val userId = CircleActivity.webStageInfo?.user?.id
                // The default is saved only when both the stage id and the user id are known; a
                // missing one skips saving silently.
                if (bookmarkId != null && userId != null) {
                    val settingDefault = SettingDefault(
                        stageId = bookmarkId, user = userId, name = "KEY_NAME_LAST_POP_THEME_COLOR", value = activity.themeColor
                    )
                    // A pendingIndex of -1 leaves the setting's id at its default; any other value
                    // is used as the id.
                    if (activity.pendingIndex != -1) {
                        settingDefault.id = activity.pendingIndex
                    }
                    activity.viewModel.setSettingDefaultThemeColor(settingDefault)
                }
                // Logging happens whether or not the setting was saved, and it reads the title
                // from the edit field at this moment.
                ActivityLogManager.getInstance().logPopCreateClick(
                    originPage = Extension.getOriginFromUrl(CircleActivity.bookMarkViewItem?.url ?: ""),
                    roomId = data.id ?: "",
                    title = activity.binding.editTitle.text.toString(),
                    mode = data.mode,
                    stageInfo = CircleActivity.webStageInfo,
                    from = null,
                    isFullscreen = false
                )
            }
        }
    }

}
