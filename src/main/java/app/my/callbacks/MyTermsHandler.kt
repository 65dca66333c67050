/*
 * Handles the terms screen by mode: mode 0 reacts to a tapped entry, and any other mode fills the
 * adapter from the loaded list. A tapped entry with id license opens the open source license
 * screen. Any other id is logged as a terms click and opened in a web view.
 */
package app.my.callbacks

import android.content.Intent
import app.callback.CircleLogHandler
import com.elrivan.bstage.browser.network.ApiConstants
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.main.my.MyTermsActivity
import com.elrivan.bstage.browser.ui.webview.WebViewActivity
import com.elrivan.bstage.sdk.core.network.data.MyTermsListResponseData
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity

class MyTermsHandler(private val activity: MyTermsActivity, private val mode: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val items = p1 as MyTermsListResponseData?
                if (items != null) {
                    // Entries with a null id are ignored.
                    items.id?.let { id ->
                        if (id == "license") {
                            val intent = Intent(activity, OssLicensesMenuActivity::class.java)
                            activity.startActivity(intent)
                            OssLicensesMenuActivity.setActivityTitle("Open Source License")
                        } else {
                            ActivityLogManager.getInstance().send(SendData().setTypeClick().setTo("terms").addProps(CircleLogHandler(id, 4)))
                            // The id is appended to the terms base URL, so id "privacy" opens
                            // termsUrl + "privacy".
                            WebViewActivity.start(activity, ApiConstants.Url.termsUrl + id)
                        }
                    }
                }
            }
            else -> {
                // Only p2 is read here, and the list replaces the adapter contents instead of
                // adding to them.
                val list = p2 as ArrayList<MyTermsListResponseData>
                activity.myTermsAdapter.items.clear()
                activity.myTermsAdapter.items.addAll(list)
                // The open source license entry is always appended at the end of the list.
                activity.myTermsAdapter.items.add(MyTermsListResponseData("license", false, "Open Source License", "", false, false))
                activity.myTermsAdapter.notifyDataSetChanged()
            }
        }
        return Unit
    }
}
