/*
 * Handles an activity result by mode. On RESULT_OK, both modes open the store URI from
 * Extension.getStoreUri in an ACTION_VIEW intent. Mode 0 then closes the task either way. Other
 * modes instead record the current time as the last update-show time when the result is not OK.
 */
package app.analytics

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig

class ActivityResultHandler(private val activity: AppCompatActivity, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val it = p1 as ActivityResult
        when (mode) {
            0 -> {
                if (it.resultCode == Activity.RESULT_OK) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Extension.getStoreUri(activity)
                    activity.startActivity(intent)
                }
                // This runs whether or not the store was opened, so every result in mode 0 ends
                // the task's activities.
                activity.finishAffinity()
            }
            else -> {
                if (it.resultCode == Activity.RESULT_OK) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Extension.getStoreUri(activity)
                    activity.startActivity(intent)
                } else {
                    GlobalConfig.Prefs.setLastShowUpdateTime(activity, System.currentTimeMillis())
                }
            }
        }
        return Unit
    }
}
