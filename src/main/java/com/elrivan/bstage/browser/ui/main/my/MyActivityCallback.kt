/*
 * Handles asynchronous results for the My screen, and mode decides how the item is read. Mode 0
 * expects a BookMarkViewItem and, if one arrives, fetches the account data with a new callback in
 * mode 2. Mode 1 and every other mode expect AuthMyResponseData; they show and save its email,
 * then request the marketing agreement. In every mode a null item deletes all auth tokens, clears
 * saved login data, broadcasts the change and refreshes the login state.
 */
package com.elrivan.bstage.browser.ui.main.my

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.my.callbacks.MyActivityHandler
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.sdk.core.network.data.AuthMyResponseData
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

class MyActivityCallback(
    private val activity: MyActivity,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(item: Any?) {

        when (mode) {
            0 -> {
                // The nullable cast lets null through to the cleanup branch, while a non-null item
                // of another type throws ClassCastException.
                val authData = item as BookMarkViewItem?
                activity.apply {
                    val resultCode = MyActivity.resultCode
                    if (authData == null) {
                        viewModel.deleteAuthTokenAll()
                        GlobalConfig.Prefs.clearMnetLoginData(this)
                        LocalBroadcastManager.getInstance(this)
                            .sendBroadcast(Intent(GlobalConfig.country))

                        refreshLoginState()
                    }else viewModel.getMy(authData, MyActivityCallback(activity, 2))
                }
            }

            1 -> {
                val one = item as AuthMyResponseData?

                activity.apply {
                    if (one == null) {
                        val resultCode = MyActivity.resultCode
                        viewModel.deleteAuthTokenAll()
                        GlobalConfig.Prefs.clearMnetLoginData(this)
                        LocalBroadcastManager.getInstance(this)
                            .sendBroadcast(Intent(GlobalConfig.country))

                        refreshLoginState()
                    } else {
                        // The subtitle shows the email and the prefs keep a copy, so both reflect
                        // the latest account response.
                        binding.textSubtitle.text = one.email
                        GlobalConfig.Prefs.setMnetLoginEmail(this, one.email)

                        // Mode 1 differs from the else branch only in the handler mode it passes,
                        // 1 here and 3 there.
                        viewModel.getMarketingAgree(bookMarkViewItem, MyActivityHandler(activity, 1))
                    }
                }
            }
            else -> {
                val one = item as AuthMyResponseData?

                activity.apply {
                    if (one == null) {
                        val resultCode = MyActivity.resultCode
                        viewModel.deleteAuthTokenAll()
                        GlobalConfig.Prefs.clearMnetLoginData(this)
                        LocalBroadcastManager.getInstance(this)
                            .sendBroadcast(Intent(GlobalConfig.country))

                        refreshLoginState()
                    } else {
                        binding.textSubtitle.text = one.email
                        GlobalConfig.Prefs.setMnetLoginEmail(this, one.email)

                        viewModel.getMarketingAgree(bookMarkViewItem, MyActivityHandler(activity, 3))
                    }
                }
            }
        }

    }

}
