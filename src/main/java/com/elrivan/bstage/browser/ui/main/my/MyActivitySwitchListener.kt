/*
 * Reacts to each change of the marketing consent switch. It first sends a click log carrying the
 * new state through SwitchTracker. It then posts the new consent through the activity's view
 * model, using the activity's current BookMarkViewItem, with MyActivityHandler in mode 4 receiving
 * the result.
 */
package com.elrivan.bstage.browser.ui.main.my

import app.my.callbacks.MyActivityHandler
import app.tracking.SwitchTracker
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.sdk.core.common.view.SwitchButton

class MyActivitySwitchListener(val activity: MyActivity) : SwitchButton.OnCheckedChangeListener {
    override fun onCheckedChanged(isChecked: Boolean) {

        ActivityLogManager.getInstance().sendLogAsync(
            SendData()
                .setTypeClick()
                .setTo("marketingSwich")
                .addProps(SwitchTracker(isChecked, 0)),
            (ActivityLogManager.getInstance().baseUrl +
                    ActivityLogManager.getInstance().appLogPath)
        )

        activity.viewModel.postMarketingAgree(
            activity.bookMarkViewItem,
            isChecked,
            MyActivityHandler(activity, 4)
        )
    }
}
