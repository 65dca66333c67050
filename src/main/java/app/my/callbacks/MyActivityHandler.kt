/*
 * Dispatches MyActivity callback results by mode. Mode 0 reacts to a true flag by hiding loading,
 * then either refreshes the bookmark's token with mode 2 as the follow-up or logs the account out
 * directly. Modes 1 and 3 store the marketing agreement from the response, sync the switch to it
 * and re-attach the switch listener 500 ms later. Other modes store the agreement and show a
 * snackbar.
 */
package app.my.callbacks

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.Extension.showSnackBar
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.ui.main.my.MyActivity
import com.elrivan.bstage.browser.ui.main.my.MyViewModel
import com.elrivan.bstage.sdk.core.network.data.MnetMarketingResponseData
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import java.util.Locale

class MyActivityHandler(private val activity: MyActivity, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (mode) {
            0 -> {
                // A false flag does nothing, so the loading indicator also stays shown.
                val b = it as Boolean
                if (b) {

                    activity.hideLoading()
                    activity.bookMarkViewItem.updateExpires()
                    // An expired access token is refreshed first, the bookmark is shown afterwards.
                    if (activity.bookMarkViewItem.isAccessTokenExpires) {
                        // The handler passed here runs mode 2, which logs out with the
                        // BookMarkViewItem it is handed, so logout happens in both branches.
                        MyViewModel.sendRefreshToken(
                            activity.viewModel,
                            activity.bookMarkViewItem,
                            MyActivityHandler(activity, 2)
                        )
                    } else {
                        activity.logoutAccount(activity.bookMarkViewItem)
                    }
                    
                }
            }
            1 -> {
                // A null response leaves the preference and switch untouched and never re-attaches
                // the listener.
                val it = it as MnetMarketingResponseData?
                if (it != null) {
                    GlobalConfig.Prefs.setMnetMarketingAgree(activity, it.marketingAgreement)
                    // isChecked is written only when it differs, so a switch that already matches
                    // is not set again.
                    if (activity.binding.switchToggle.isChecked != it.marketingAgreement) {
                        activity.binding.switchToggle.isChecked = it.marketingAgreement
                    }
                    // Re-attaching the listener waits 500 ms after the switch is set. Modes 1 and
                    // 3 differ only in the runnable's mode, and both runnable modes call
                    // addSwitchListener.
                    activity.binding.switchToggle.postDelayed(
                        SwitchListenerRunnable(activity, 1),
                        500
                    )
                }
            }
            2 -> {
                // Reached as the token-refresh callback from mode 0; a null item skips logout.
                val item = it as BookMarkViewItem?
                if (item != null) {
                    activity.logoutAccount(item)
                }
            }
            3 -> {
                val t = it as MnetMarketingResponseData?
                if (t != null) {
                    GlobalConfig.Prefs.setMnetMarketingAgree(activity, t.marketingAgreement)
                    if (activity.binding.switchToggle.isChecked != t.marketingAgreement) {
                        activity.binding.switchToggle.isChecked = t.marketingAgreement
                    }
                    activity.binding.switchToggle.postDelayed(
                        SwitchListenerRunnable(activity, 0),
                        500
                    )
                }
            }
            else -> {
                val t = it as MnetMarketingResponseData?
                if (t != null) {
                    GlobalConfig.Prefs.setMnetMarketingAgree(activity, t.marketingAgreement)
                    // Picks the string resource by the new agreement value and fills it through
                    // String.format with a yyyy-MM-dd date in the default locale.
                    if (t.marketingAgreement) {
                        activity.showSnackBar(String.format(activity.getString(R.string.p00350), Extension.formatDateWithLocale(
                            "yyyy-MM-dd", Locale.getDefault())), activity.binding.root)
                    } else {
                        activity.showSnackBar(String.format(activity.getString(R.string.p00351), Extension.formatDateWithLocale(
                            "yyyy-MM-dd", Locale.getDefault())), activity.binding.root)
                    }
                }
            }
        }
        return Unit
    }
}
