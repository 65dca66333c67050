/*
 * Logs the user out when invoked as a no-argument function. It asks the view model to send a push
 * disconnect with the held bookmark item's access token and to delete all stored auth tokens. It
 * then clears saved login data, broadcasts the change and refreshes the screen's login state. Only
 * after that does it open a simple web view on the logout URL, so local state is already cleared
 * when that page loads.
 */
package com.elrivan.bstage.browser.ui.main.my

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.network.ApiConstants
import com.elrivan.bstage.browser.ui.webview.WebViewActivityForEnterpriseLogout
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

class LogoutAction(
    private val activity: MyActivity,
    private val bookMarkViewItem: BookMarkViewItem
): () -> Unit {

    override
    operator fun invoke() {
        val resultCode = MyActivity.resultCode
        val viewModel = activity.viewModel
        val service = bookMarkViewItem
        val accessToken = service.accessToken
        viewModel.sendPushDisconnect(service, accessToken)
        viewModel.deleteAuthTokenAll()

        GlobalConfig.Prefs.clearMnetLoginData(activity)
        // The intent's action is GlobalConfig.country, so local receivers registered for that
        // action are notified after the prefs have been cleared.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent(GlobalConfig.country))

        activity.refreshLoginState()

        val url = ApiConstants.Url.instance.delegate.getLogoutUrl()
        val intent = Intent(activity, WebViewActivityForEnterpriseLogout::class.java)
        // This local shadows the constructor property of the same name, so from here on
        // bookMarkViewItem is the new item that carries the logout URL to the web view.
        val bookMarkViewItem = BookMarkViewItem(-1, null, null, url)
        intent.putExtra("bookMarkViewItem", bookMarkViewItem)
        intent.putExtra("isSimpleWebView", true)
        intent.putExtra("isAppLogout", true)

        activity.startActivity(intent)
    }

}
