/*
 * Shows a bottom sheet of app actions: a help label with a ten-tap gesture that copies a fixed
 * string, a settings entry that clears the app cache, WebView cookies and two WebView databases,
 * and entries that open the terms or privacy page in an outside viewer and then log the click.
 * initView wires the sheet itself as the shared click listener and gives the help label its own
 * counting listener. onClick routes each click by view id.
 */
package com.elrivan.bstage.browser.ui.bottomsheet

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.Window
import android.webkit.CookieManager
import androidx.core.net.toUri
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetMoreBinding
import com.elrivan.bstage.browser.network.ApiConstants
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.base.BaseBottomSheetDialogFragment
import com.elrivan.bstage.browser.ui.bottomsheet.closepopup.ClosePopupViewModel
import app.compat.CompatUtils
import java.io.File

class MoreBottomSheet : BaseBottomSheetDialogFragment<BottomSheetMoreBinding>(R.layout.bottom_sheet_more),
    View.OnClickListener {

    private val viewModel: ClosePopupViewModel by viewModels()

    override fun show(manager: FragmentManager, tag: String?) {
        // The sheet attaches itself by adding itself in its own transaction after prepareShow, and
        // commit() schedules that add rather than running it at once.
        super.prepareShow(manager)

        val ft = manager.beginTransaction()

        ft.add(this, tag)
        ft.commit()

    }
    override fun showDialog(manager: FragmentManager) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.textSetting.setOnClickListener(this)
        binding.textTerm1.setOnClickListener(this)
        binding.textTitle.setOnClickListener(this)
        binding.textAppVersion.setOnClickListener(this)

        val version = "16.10.0"
        binding.textHelp.text = getString(R.string.p00010) + " " + version
        binding.textHelp.setOnClickListener(object : View.OnClickListener {
            private var clickCount = 0
            private var lastClickTime: Long = 0

            override fun onClick(v: View?) {

                // A click within 800 ms of the previous one extends the run; otherwise the run
                // restarts at 1. Example: ten taps, each under 800 ms after the last, take the
                // count from 1 to 10, so the tenth tap copies the string and resets the count to
                // 0.
                if (SystemClock.elapsedRealtime() < lastClickTime + 800) {
                    // 연속 클릭
                    clickCount++
                    if (clickCount >= 10) {
                        Extension.copyToClipboard(requireContext(), "161000")
                        clickCount = 0
                    }

                } else {
                    // 새로운 클릭 시퀀스 시작
                    clickCount = 1
                }

                // The time is stored after every click, so the 800 ms gap is measured between
                // consecutive taps, not from the first tap of the run.
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })

        // This runs only when the dialog and its window exist.
        dialog?.window?.run {
            CompatUtils.setWindowBackgroundColor(Color.TRANSPARENT, this)
            requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layoutRoot -> dismiss()
            R.id.txtHelp -> {
            }

            R.id.txtSetting -> {
                val context = requireContext()
                // This deletes the cache directory itself as well as its contents. Any exception
                // is only printed, so the cookie and database clearing below still runs.
                try {
                    val cacheDir = context.cacheDir
                    deleteRecursively(cacheDir)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Both removals run asynchronously with empty callbacks, and flush then writes the
                // cookie store to persistent storage.
                CookieManager.getInstance().removeSessionCookies { }
                CookieManager.getInstance().removeAllCookies { }
                CookieManager.getInstance().flush()

                try {
                    requireContext().deleteDatabase("webView.db")
                    requireContext().deleteDatabase("webViewCache.db")
                } catch (ignored: java.lang.Exception) {
                }
            }
            R.id.buttonTerm1 -> {
                // The URL opens with ACTION_VIEW, which lets the system pick a handling app, and
                // then a named click is logged.
                val urlTerms: Uri = ApiConstants.Url.instance.delegate.termsUrl().toUri()
                val intent = Intent(Intent.ACTION_VIEW, urlTerms)
                startActivity(intent)

                ActivityLogManager.getInstance().logNamedClick("terms")
            }
            R.id.buttonTerm2 -> {
                val urlTerms: Uri = ApiConstants.Url.instance.delegate.privacyUrl().toUri()
                val intent = Intent(Intent.ACTION_VIEW, urlTerms)
                startActivity(intent)

                ActivityLogManager.getInstance().logNamedClick("privacy")
            }

        }
    }
    /**
     * Deletes depth-first, removing children before their parent, and returns true only if
     * everything was removed. It returns false as soon as one child fails, which leaves the
     * remaining siblings in place. It also returns false for a path that is neither a file nor a
     * directory, such as one that does not exist.
     */
    private fun deleteRecursively(dir: File): Boolean {
        if (dir.isDirectory) {
            val children = dir.list()
            for (i in children.indices) {
                if (!deleteRecursively(File(dir, children[i]))) {
                    return false
                }
            }
            return dir.delete()
        } else if (dir.isFile) {
            return dir.delete()
        } else {
            return false
        }
    }
}
