/*
 * Shows the list of terms. The adapter is created with MyTermsHandler in mode 0 and attached to a
 * vertical list. The list is then requested from the view model with MyTermsHandler in mode 1, and
 * a page view is logged. The back button closes the screen.
 */
package com.elrivan.bstage.browser.ui.main.my

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.my.callbacks.MyTermsHandler
import app.webview.callbacks.ActionDispatcher
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.databinding.ActivityMyTermsBinding
import com.elrivan.bstage.browser.network.ApiConstants
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

class MyTermsActivity : BaseActivity(), View.OnClickListener {

    /**
     * viewModels scopes this instance to this activity, so it is a different view model from the
     * one MyActivity uses.
     */
    private val viewModel by viewModels<MyViewModel>()

    lateinit var binding: ActivityMyTermsBinding

    override fun onCreateBase(savedInstanceState: Bundle?) {
        binding = ActivityMyTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The adapter is assigned before getMyTermsList is called, so the lateinit field is
        // already set when the request starts.
        myTermsAdapter = MyTermsAdapter(this, this, MyTermsHandler(this, 0))
        binding.list.apply {
            // With false, the list measures itself again whenever the adapter content changes.
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(this@MyTermsActivity)
            adapter = myTermsAdapter
        }

        // The request item carries only the host and no tokens.
        viewModel.getMyTermsList(
            BookMarkViewItem(-1, null, null,
                "https://" + ApiConstants.Url.getHost()), MyTermsHandler(this@MyTermsActivity, 1)
        )

        ActivityLogManager.getInstance().sendLogAsync(
            SendData()
                .setTypePageView()
                .setTo(Constants.Key.myTermsPage)
                .addProps(ActionDispatcher(3)),
            (ActivityLogManager.getInstance().baseUrl +
                    ActivityLogManager.getInstance().appLogPath)
        )

    }
    lateinit var myTermsAdapter: MyTermsAdapter

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.buttonBack -> finish()
        }
    }

}
