/*
 * Forwards an incoming deep link to MainActivity, or closes itself when there is nothing to route
 * and a MainActivity is already open. All the work happens in onPreCreate. It checks the host and
 * scheme of the intent data, then either finishes early or starts MainActivity with CLEAR_TOP and
 * the same data. It logs the forwarded intent and marks the launch with "isMy" when the last
 * tracked activity id contains "MyActivity".
 */
package com.elrivan.bstage.browser.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.ActivityListManager
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.browser.ui.webview.WebViewViewModel
import com.elrivan.bstage.sdk.core.ui.model.MainLaunchType

class DeepLinkActivity : BaseActivity() {

    private val webViewViewModel: WebViewViewModel by viewModels()

    override fun onCreateBase(savedInstanceState: Bundle?) {
    }

    override fun onPreCreate() {
        // With no host, the activity stops only if a MainActivity exists. Otherwise it falls
        // through and starts MainActivity.
        if (intent.data?.host == null) {
            if (ActivityListManager.getInstance().getActivitiesOf(MainActivity::class.java).size > 0) {
                finish()
                return
            }
        } else {
            intent.data?.scheme?.let {
                // Links whose scheme starts with "http" skip the launch-type check and are always
                // forwarded.
                if (!it.startsWith("http")) {
                    intent.data?.host?.let {
                        val launchType = Extension.parseLaunchType(it)
                        if (launchType == MainLaunchType.None) {
                            if (ActivityListManager.getInstance().getActivitiesOf(MainActivity::class.java).size > 0) {
                                finish()
                                return
                            }
                        }
                    }
                }
            }
        }
        // This local intent shadows the activity's own intent, so the next line reaches the
        // incoming one through this@DeepLinkActivity.
        val intent = Intent(this@DeepLinkActivity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.data = this@DeepLinkActivity.intent.data

        Extension.logScreenWithReset("DeepLinkActivity intent>> ${intent.data}")

        // If reading the ids throws, it counts as no previous activity, and "isMy" is not added.
        val prevActivityId = try {
            ActivityListManager.getInstance().activityIds.lastOrNull()
        } catch (e: Exception) {
            null
        }

        if (prevActivityId?.contains("MyActivity") == true) {
            intent.putExtra("isMy", true)
        }

        startActivity(intent)
        finish()
    }
}
