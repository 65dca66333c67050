package com.elrivan.bstage.browser.ui.webview

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.callbacks.BottomSheetShowListener
import app.webview.callbacks.BackButtonToggle
import app.webview.callbacks.BottomSheetClick
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.databinding.BottomSheetWebviewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A sheet holding [webViewFragment]. Back goes back in the page (BottomSheetClick 0, the back key
 * through onBackPressed), close asks first while the page can go back (BottomSheetClick 1).
 * onShownCallback and onHiddenCallback are the log callbacks of the two buttons. It opens fully, as the
 * other sheets do (BottomSheetShowListener).
 */
class WebViewBottomSheetDialogFragment(
    val webViewFragment: WebViewFragment,
    private val onBackPressed: (BottomSheetDialogFragment) -> Unit
) : BottomSheetDialogFragment() {

    lateinit var binding: BottomSheetWebviewBinding
    var onShownCallback: Function0<*>? = null
    var onHiddenCallback: Function0<*>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        setOnShowListener(BottomSheetShowListener(this as BottomSheetDialog, 0))
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) onBackPressed(this@WebViewBottomSheetDialogFragment)
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_webview, container, false)
        binding.backButton.visibility = View.GONE
        binding.backButton.setOnClickListener(BottomSheetClick(this, 0))
        binding.closeButton.setOnClickListener(BottomSheetClick(this, 1))
        webViewFragment.onCanGoBack = BackButtonToggle(this, 0)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        childFragmentManager.beginTransaction().replace(R.id.fragment, webViewFragment).commit()
    }
}
