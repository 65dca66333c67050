/*
 * Gives each mode its own touch handling for a single target. Modes 1 and 2 dim a check control to
 * 0.7 alpha on press and restore 1.0 on release or cancel. Modes 3 and 4 use the WebView hit test
 * to switch swipe refresh off over images, and mode 5 only logs that hit test. Modes 1 to 5 return
 * false, which leaves the event to the view's own handling.
 */
package app.webview

import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.core.view.GestureDetectorCompat
import com.elrivan.bstage.browser.common.BmfCheckBox
import com.elrivan.bstage.browser.common.BmfCheckRadio
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.webview.WebViewActivity
import com.elrivan.bstage.browser.ui.webview.WebViewActivityForEnterpriseLogout
import com.elrivan.bstage.browser.ui.webview.WebViewFragment

/**
 * The type of target must match mode: 1 BmfCheckBox, 2 BmfCheckRadio, 3
 * WebViewActivity, 4 WebViewActivityForEnterpriseLogout, 5 WebViewFragment, otherwise
 * GestureDetectorCompat. A mismatch throws ClassCastException.
 */
class WebViewTouchListener(val target : kotlin.Any, val mode : kotlin.Int) : View.OnTouchListener{
    override fun onTouch(view: View?, motionEvent: MotionEvent?): kotlin.Boolean{
        var result = true
        when(mode){
            1 -> {
                (target as BmfCheckBox).run {
                    // A null event has a null action and matches neither branch, and moves match
                    // neither branch either, so in both cases alpha stays as it was.
                    when (motionEvent?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            alpha = 0.7f
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            alpha = 1.0f
                        }
                    }
                }
                return false
            }
            2 -> {
                (target as BmfCheckRadio).run {
                    if (motionEvent?.action == MotionEvent.ACTION_DOWN) {
                        alpha = 0.7f
                    } else if (motionEvent?.action == MotionEvent.ACTION_UP || motionEvent?.action == MotionEvent.ACTION_CANCEL) {
                        alpha = 1.0f
                    }
                }
                return false
            }
            3 -> {
                // Swipe refresh is only adjusted when the page is not blocked and refreshEnabled
                // is true; otherwise the touch changes nothing here.
                if (!(target as WebViewActivity).isBlockedPage && target.refreshEnabled) {
                    try {
                        // The cast of view to WebView is inside the try. If view is not a WebView,
                        // or the hit test throws, the refresh update is skipped and false is still
                        // returned.
                        val result1 = (view as WebView).hitTestResult
                        Extension.logScreen("getExtra = " + result1.extra + "\t\t Type=" + result1.type)
                        //if img tab -> type=5
                        if (result1.extra != null) {
                            // An image hit disables swipeRefresh, and any other hit with non-null
                            // extra enables it. A null extra leaves the current state, so a
                            // disable from an image touch lasts until such a hit.
                            target.binding.swipeRefresh.isEnabled = result1.type != WebView.HitTestResult.IMAGE_TYPE
                        }
                    }catch (e : Exception){ }
                }
                return false
            }
            4 -> {
                if (!(target as WebViewActivityForEnterpriseLogout).isBlockedPage && target.refreshEnabled) {
                    try {
                        val result1 = (view as WebView).hitTestResult
                        Extension.logScreen("getExtra = " + result1.extra + "\t\t Type=" + result1.type)
                        //if img tab -> type=5
                        if (result1.extra != null) {
                            target.binding.swipeRefresh.isEnabled = result1.type != WebView.HitTestResult.IMAGE_TYPE
                        }
                    }catch (e : Exception){ }
                }
                return false
            }
            5 -> {
                if (!(target as WebViewFragment).isFeedEditPage) {
                    try {
                        val result1 = (view as WebView).hitTestResult
                        Extension.logScreen("getExtra = " + result1.extra + "\t\t Type=" + result1.type)
                    }catch (e : Exception){ }
                }
                return false
            }
            else -> {
                // The detector's result becomes the return value, so the event counts as consumed
                // only when the gesture detector handles it.
                return (target as GestureDetectorCompat).onTouchEvent(motionEvent!!)
            }
        }
        return result
    }
}
