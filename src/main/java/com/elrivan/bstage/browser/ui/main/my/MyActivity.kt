/*
 * Builds the account screen. It shows the stored marketing consent, the login email and the
 * version, and shows either a login card or the account sections depending on whether both stored
 * tokens exist. When signed in, it builds a BookMarkViewItem holding the tokens. It then either
 * refreshes the token first, if the access token has expired, or loads the account data directly.
 * The consent switch listener is removed in onPause, so setChecked during onResume never fires it;
 * only addSwitchListener attaches it again. Row taps send a click log through ActivityLogManager
 * and then open a web page, a dialog or another screen.
 */
package com.elrivan.bstage.browser.ui.main.my

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.viewModels
import app.compat.ApiCompat
import app.my.callbacks.MyActivityHandler
import app.webview.callbacks.ActionDispatcher
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig.Prefs
import com.elrivan.bstage.browser.databinding.ActivityMyBinding
import com.elrivan.bstage.browser.network.ApiConstants
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.webview.WebViewActivity
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import java.util.Locale

class MyActivity : BaseActivity(), View.OnClickListener {
    companion object {
        /** Read by the account callbacks; no branch depends on it. */
        const val resultCode = 0
    }

    /**
     * MyActivitySwitchListener also reads this view model to post consent changes.
     */
    val viewModel by viewModels<MyViewModel>()

    lateinit var binding: ActivityMyBinding

    override fun onCreateBase(savedInstanceState: Bundle?) {
        binding = ActivityMyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val isMnetMarketingAgree = Prefs.isMnetMarketingAgree(this)
        binding.switchToggle.setChecked(isMnetMarketingAgree)

        val mnetLoginEmail = Prefs.getMnetLoginEmail(this)
        if(!mnetLoginEmail.isNullOrEmpty()) {
            binding.textSubtitle.text = mnetLoginEmail
        }

        // The displayed version is fixed text here, not read from the package.
        val versionStr = "16.10.0"
        binding.textTitle.text = versionStr

        // Ten quick taps on the version text copy the version code
        binding.textTitle.setOnClickListener(object: View.OnClickListener {
            private var count = 0
            private var time = 0L
            override fun onClick(v: View?) {
                // Taps less than 800 ms apart add to count, and a longer gap restarts it at 1.
                // Because time starts at 0 and elapsedRealtime counts from boot, the first tap
                // normally takes the else branch. With taps at 0, 500, 1000, … ms, the tenth tap
                // copies the text and resets count to 0.
                if(SystemClock.elapsedRealtime() < (time + 800)) {
                    count++
                    if(count >= 10) {
                        Extension.copyToClipboard(
                            this@MyActivity,
                            "161000"
                        )
                        count = 0
                    }
                } else {
                    count = 1
                }
                time = SystemClock.elapsedRealtime()
            }
        })

        // This holds only the host and no tokens, so bookMarkViewItem is set before anything reads
        // it. refreshLoginState replaces it when both tokens are stored.
        bookMarkViewItem = BookMarkViewItem(-1, null, null, "https://" + ApiConstants.Url.getHost())

        ActivityLogManager.getInstance().sendLogAsync(
            SendData()
                .setTypePageView()
                .setTo(Constants.Key.epaMy01)
                .addProps(ActionDispatcher(16)),
            (ActivityLogManager.getInstance().baseUrl +
                    ActivityLogManager.getInstance().appLogPath)
        )
    }

    /**
     * The switch listener reads this lateinit field, so it must be assigned in onCreateBase before
     * any listener is attached.
     */
    lateinit var bookMarkViewItem: BookMarkViewItem

    override fun onPause() {
        super.onPause()
        // Without this, the setChecked call in refreshBaseState during onResume would fire the
        // listener and post a consent change the user never made.
        binding.switchToggle.setOnCheckedChangeListener(null)
    }

    override fun onResume() {
        super.onResume()
        // The stored consent and email are shown first, and then the login state decides which
        // sections are visible and may start a network call.
        refreshBaseState()
        refreshLoginState()
    }

    /**
     * Shows again the stored consent and email that onCreateBase read, which the login web view
     * may have changed.
     */
    fun refreshBaseState() {
        binding.switchToggle.setChecked(Prefs.isMnetMarketingAgree(this))
        val mnetLoginEmail = Prefs.getMnetLoginEmail(this)
        if(!mnetLoginEmail.isNullOrEmpty()) {
            binding.textSubtitle.text = mnetLoginEmail
        }
    }

    /** Attaches the consent switch listener again once the switch shows the server's value. */
    fun addSwitchListener() {
        binding.switchToggle.setOnCheckedChangeListener(MyActivitySwitchListener(this))
    }

    /** This screen shows no loading view of its own, so there is nothing to hide. */
    fun hideLoading() {
    }

    /**
     * The signed-in layout is used only when both tokens are non-null and non-empty. If either is
     * missing, the login card is shown and no request is made.
     */
    fun refreshLoginState() {
        val mnetAccessToken = Prefs.getMnetAccessToken(this)
        val mnetRefreshToken = Prefs.getMnetRefreshToken(this)
        if(!mnetAccessToken.isNullOrEmpty() && !mnetRefreshToken.isNullOrEmpty()) {

            binding.cardPanel.visibility = View.GONE

            binding.layoutFirst.visibility = View.VISIBLE
            binding.layoutThird.visibility = View.VISIBLE
            binding.layoutSecond.visibility = View.VISIBLE
            binding.layoutRoot.visibility = View.VISIBLE

            val mnetHostUrl = "https://" + ApiConstants.Url.getHost()
            bookMarkViewItem = BookMarkViewItem(-1,
                null,
                null,
                mnetHostUrl,
                mnetAccessToken,
                mnetRefreshToken
            )
            // The expiry is recomputed here so that the isAccessTokenExpires check below reflects
            // the tokens just read.
            bookMarkViewItem.updateExpires()

            if(bookMarkViewItem.isAccessTokenExpires) {
                // An expired access token is refreshed first, with callback mode 0. A valid one
                // goes straight to getMy with mode 1.
                MyViewModel.sendRefreshToken(viewModel, bookMarkViewItem, MyActivityCallback(this, 0))
            } else {
                viewModel.getMy(bookMarkViewItem, MyActivityCallback(this, 1))
            }
        } else {
            binding.cardPanel.visibility = View.VISIBLE

            binding.layoutFirst.visibility = View.GONE
            binding.layoutThird.visibility = View.GONE
            binding.layoutSecond.visibility = View.GONE
            binding.layoutRoot.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, so no branch runs.
        when(v?.id) {
            R.id.buttonBack -> finish()
            R.id.buttonLogin -> {
                val language = Extension.getLanguage()
                WebViewActivity
                    .start(this, ApiConstants.Url.getLoginUrl() + "&locale=" + language)
                ActivityLogManager.getInstance().sendLogAsync(
                    SendData()
                        .setTypeClick()
                        .setTo("loginBtn")
                        .addProps(ActionDispatcher(6)),
                    (ActivityLogManager.getInstance().baseUrl +
                            ActivityLogManager.getInstance().appLogPath)
                )

                // The package lookup throws when the app is missing, which skips the link below
                try {
                    val packageName = "world.mnetplus"

                    // On Android 13 and later the check goes through ApiCompat with its base
                    // flags. Older versions call getPackageInfo with GET_ACTIVITIES.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ApiCompat.verifyPackageInstalled(
                            packageManager,
                            ApiCompat.packageInfoFlagsBase()
                        )
                    } else {
                        val flag = PackageManager.GET_ACTIVITIES
                        packageManager.getPackageInfo(packageName, flag)
                    }

                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setData(Uri.parse(ApiConstants.Url.getStoreUrl()))
                    startActivity(intent)
                } catch (e: Exception) {
                    Extension.log("packageManager error $e");
                }

            }
            // Taps on these two rows are accepted but do nothing.
            R.id.layoutLoginAccount,
            R.id.layoutVersion -> {

            }
            R.id.layoutTerms -> {
                ActivityLogManager.getInstance().sendLogAsync(
                    SendData()
                        .setTypeClick()
                        .setTo("termsBtn")
                        .addProps(ActionDispatcher(9)),
                    (ActivityLogManager.getInstance().baseUrl +
                            ActivityLogManager.getInstance().appLogPath)
                )
                startActivity(Intent(this, MyTermsActivity::class.java))
            }
            R.id.layoutQna -> {
                ActivityLogManager.getInstance().sendLogAsync(
                    SendData()
                        .setTypeClick()
                        .setTo("csBtn")
                        .addProps(ActionDispatcher(13)),
                    (ActivityLogManager.getInstance().baseUrl +
                            ActivityLogManager.getInstance().appLogPath)
                )
                val locale = Locale.getDefault().toString()
                // The default locale is matched by prefix, case-insensitively. For example,
                // "ja_JP" gives the ja page, "ko_KR" gives the ko page, and "en_US" or "fr_FR"
                // fall through to en-us.
                val url = when {
                    locale.lowercase(Locale.ROOT).startsWith("ja") -> {
                        "https://helpdesk.example/hc/ja/requests/new"
                    }
                    locale.lowercase(Locale.ROOT).startsWith("ko") -> {
                        "https://helpdesk.example/hc/ko/requests/new"
                    }
                    else -> "https://helpdesk.example/hc/en-us/requests/new"
                }
                val i = Intent(Intent.ACTION_VIEW)
                i.setData(Uri.parse(url))
                startActivity(i)
            }
            R.id.layoutLogout -> {
                ActivityLogManager.getInstance().sendLogAsync(
                    SendData()
                        .setTypeClick()
                        .setTo("logoutBtn")
                        .addProps(ActionDispatcher(7)),
                    (ActivityLogManager.getInstance().baseUrl +
                            ActivityLogManager.getInstance().appLogPath)
                )
                CircleDialog()
                // Builds a two-button dialog from string resources. MyActivityHandler in mode 0
                // receives the button result.
                val dialog = CircleDialog.newDialogWithButtons(
                    getString(R.string.p00352),
                    null,
                    getString(R.string.p00353),
                    getString(R.string.p00005),
                    MyActivityHandler(this, 0)
                )
                // The resource colors are turned into hex strings and set on the dialog before
                // show.
                val blueSkyColor = Extension.getColorHex(getColor(R.color.always_service_mnetapp))
                val whiteColor = Extension.getColorHex(getColor(R.color.always_white100))
                dialog.buttonLabel = blueSkyColor
                dialog.buttonLabelColor = whiteColor
                dialog.show(supportFragmentManager, "dialog_normal")
            }
            R.id.layoutLeave -> {
                ActivityLogManager.getInstance().sendLogAsync(
                    SendData()
                        .setTypeClick()
                        .setTo("deleteAccountBtn")
                        .addProps(ActionDispatcher(8)),
                    (ActivityLogManager.getInstance().baseUrl +
                            ActivityLogManager.getInstance().appLogPath)
                )

                val deleteAccountUrl = ApiConstants.Url.getDeleteAccountUrl()
                WebViewActivity.start(this, deleteAccountUrl)
            }
        }
    }

    /**
     * Passes the item to the view model's logout, with a LogoutAction bound to this activity and
     * the same item to handle the outcome.
     */
    fun logoutAccount(item: BookMarkViewItem) {
        viewModel.logout(
            item,
            LogoutAction(this@MyActivity, item)
        )
    }

}
