/*
 * Handles two clicks on the private history screen, chosen by mode. Mode 0 logs a header exit
 * click and then forwards the header key to the fragment's callbackHolder, while any other mode
 * opens the translate settings bottom sheet and logs that click. The sheet is given a mode 0
 * PrivateHistoryCallback, so a toggle made there is logged and refreshes the history list through
 * that class.
 */
package app.callback

import android.view.View
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.bottomsheet.CircleTranslateSettingBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateHistoryFragment

class PrivateHistoryClickListener(fragment: PrivateHistoryFragment, type:Int) : View.OnClickListener {
    val fragment = fragment
    /**
     * Any value other than 0 opens the translate sheet.
     */
    val mode = type

    override fun onClick(view: View) {
        when(mode) {
            0 -> {
                ActivityLogManager.getInstance().logHistoryRoomExitClick(
                    type = Extension.getOriginFromUrl(CircleActivity.bookMarkItem?.url ?: ""),
                    webStageInfo = fragment.webStageInfo,
                    liveRoomItem = fragment.liveRoomItem,
                    clickName = Constants.Key.sdkConstants.header,
                    privateMessageItem = fragment.privateMessageItem
                )
                // When callbackHolder is null, the click is logged but nothing else happens.
                fragment.callbackHolder?.invoke(Constants.Key.sdkConstants.header)
            }
            else -> {
                val bottomSheet =
                    CircleTranslateSettingBottomSheet.newInstance(GlobalConfig.Prefs.isUseTranslate(fragment.requireContext()),
                        PrivateHistoryCallback(fragment, 0))
                // It is shown through childFragmentManager, which ties the sheet to this
                // fragment's lifecycle, under the tag "circle_translate".
                bottomSheet.show(fragment.childFragmentManager, "circle_translate")

                ActivityLogManager.getInstance().logTranslateClick(
                    type = Extension.getOriginFromUrl(CircleActivity.bookMarkItem?.url ?: ""),
                    webStageInfo = fragment.webStageInfo,
                    liveRoomItem = fragment.liveRoomItem,
                    privateMessageItem = fragment.privateMessageItem
                )
            }
        }
    }
}
