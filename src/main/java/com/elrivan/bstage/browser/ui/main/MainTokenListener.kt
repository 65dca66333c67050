/*
 * Handles two events for the main screen: the result of the FCM registration token fetch and the
 * pull-to-refresh gesture. A failed fetch is only logged. A successful fetch stores the token and
 * calls updateMyStageFcmToken only when it differs from the stored one. A refresh clears the list,
 * shows loading and requests the config again.
 */
package com.elrivan.bstage.browser.ui.main

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig.Prefs
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class MainTokenListener(val activity: MainActivity) : OnCompleteListener<String>,
    SwipeRefreshLayout.OnRefreshListener {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            Extension.logError("Fetching FCM registration token failed",
                task.exception)
            return
        }
        val token = task.result
        val noti = Prefs.getFcmToken(activity)
        val sendedToken = Prefs.getSendedFcmToken(activity)
        if (token != noti) {
            Prefs.setFcmToken(activity, token)
            activity.viewModel.updateMyStageFcmToken()
        }
        val msg = token
        Extension.logDebug("fcm token = ", msg)
    }

    override fun onRefresh() {
        // The swipe spinner stops at once, and setLoading(true) below shows the loading state
        // while getConfig runs.
        activity.binding.swipeRefreshLayout.isRefreshing = false
        activity.mainListAdapter.items.clear()
        activity.mainListAdapter.notifyDataSetChanged()

        activity.setLoading(true)

        activity.viewModel.getConfig()
    }
}
