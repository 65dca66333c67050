/*
 * Applies a chosen background theme item to the private message activity and then closes the
 * bottom sheet. Items of type "USER_IMAGE" make the activity reload its theme through
 * loadRoomTheme(false). Any other item is written into the activity's themeResponse and shown
 * through refreshTheme. Branch 0 and every other switchIndex value run the same steps.
 */
package app.callback

import com.elrivan.bstage.browser.ui.bottomsheet.AddFragmentBottomSheet
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomUserBackgroundThemeResponseData

class PrivateMessageSheetCallback(
    private val item: OfflineRoomUserBackgroundThemeResponseData.OfflineRoomUserTheme,
    private val activity: PrivateMessageActivity,
    private val sheet: AddFragmentBottomSheet,
    private val switchIndex: Int
) : () -> Unit {

    override fun invoke() {
        when(switchIndex) {
            0 -> {
                if(item.type == "USER_IMAGE") {
                    activity.loadRoomTheme(false)
                } else {
                    // The safe calls skip the assignment when themeResponse or
                    // offlineRoomUserTheme is null, but refreshTheme still runs afterwards.
                    activity.themeResponse?.offlineRoomUserTheme?.backgroundTheme = item
                    activity.refreshTheme()
                }
                sheet.dismiss()
            }
            else -> {
                if(item.type == "USER_IMAGE") {
                    activity.loadRoomTheme(false)
                } else {
                    activity.themeResponse?.offlineRoomUserTheme?.backgroundTheme = item
                    activity.refreshTheme()
                }
                sheet.dismiss()
            }
        }
    }
}
