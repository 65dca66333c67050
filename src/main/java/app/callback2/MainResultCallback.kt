/*
 * Handles activity results for MainActivity, chosen by mode. Mode 0 calls onResultOk only on
 * RESULT_OK. Any other mode first opens MyActivity if a sign-in was requested, then may finish
 * MainActivity.
 */
package app.callback2

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.main.MainActivity
import com.elrivan.bstage.browser.ui.main.my.MyActivity

class MainResultCallback(
    val activity: MainActivity,
    val mode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when(mode){
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.onResultOk()
                }
            }
            else -> {
                // The flag is cleared before MyActivity starts, so a later result does not open it
                // again.
                if(activity.isSignInRequested){
                    activity.isSignInRequested = false
                    activity.startActivity(Intent(activity, MyActivity::class.java))
                }

                // This log line is written for every result in this mode, before the token check.
                Extension.logScreenWithReset("resultWebView!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!")
                // MainActivity finishes only when there is an access token and the result is
                // RESULT_OK.
                if(Extension.hasAccessToken() &&
                    result.resultCode == Activity.RESULT_OK){

                    Extension.logScreenWithReset("resultWebView RESULT_OK!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!")
                    activity.finish()
                }
            }
        }
    }
}
