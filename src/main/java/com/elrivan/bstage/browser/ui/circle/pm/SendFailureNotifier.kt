/*
 * Reports a failed send for one message: unless the activity is destroyed, it resets that item's
 * audio views and shows a snackbar with a fixed string resource over the activity's root view.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem

class SendFailureNotifier(
    private val activity: PrivateMessageActivity,
    private val item: CirclePrivateMessageItem?
) {
    fun run() {
        if (!activity.isDestroyed) {
            activity.messageAdapter?.resetAudioViews(item)
            val root = activity.binding.root
            val message = activity.getString(R.string.p00274)
            Extension.showSnackBar(activity, message, root)
        }
    }
}
