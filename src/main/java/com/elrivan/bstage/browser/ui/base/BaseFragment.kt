/*
 * Common fragment base holding a cached root view, a no-op click handler, a configuration-change
 * hook and a helper that shows the circle dialog in the child fragment manager.
 */
package com.elrivan.bstage.browser.ui.base

import android.content.res.Configuration
import android.view.View
import androidx.fragment.app.Fragment
import app.callbacks.DispatchingCallback
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog

open class BaseFragment : Fragment(), View.OnClickListener {

    @JvmField
    var rootView: View? = null

    override fun onClick(v: View?) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        onConfigurationUpdated()
    }

    open fun onConfigurationUpdated() { }

    fun showCircleDialog(showLogin: Boolean) {
        // Skipped when detached, because getString and childFragmentManager need the fragment
        // attached. The second text is only passed when showLogin is true.
        if (!isAdded) {
            return
        }
        val dialog: CircleDialog = CircleDialog.newDialogWithHideOption(
            getString(R.string.p00208),
            if (showLogin)
                getString(R.string.p00229)
            else null,
            getString(R.string.p00210),
            false,
            DispatchingCallback(this, 3)::invoke
        )
        dialog.show(childFragmentManager, "dialog_circle")
    }
}
