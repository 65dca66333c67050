/*
 * Runs one step against a CircleActivity, chosen by the action code given at construction:
 * finishing it, filling the debug log view, resetting chat state, or rescheduling the activity's
 * pending action on its handler.
 */
package app.circle.callback

import android.view.View
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.sdk.core.GrpcLog2Buffer

class ActivityTask(private val action: Int, private val activity: CircleActivity) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // Nothing is shown or scheduled unless debug is enabled; the log text is a
                // snapshot of the buffer at this moment.
                if (CircleActivity.isDebugEnabled()) {
                    activity.binding.layoutDebugText.visibility = View.VISIBLE
                    activity.binding.textDebug.text = GrpcLog2Buffer.logBuffer.toString()
                    activity.binding.textDebug.postDelayed(CircleActivityAction(12, activity), 500)
                }
            }
            2 -> {
                activity.resetChatState()
            }
            3 -> {
                activity.resetChatState()
            }
            4 -> {
                activity.liveHostFragment?.let { fragment ->
                }
            }
            else -> {
                val actionTask = activity.pendingAction

                val handler = activity.handler
                try {
                    // Removing before posting leaves at most one queued copy, so calls within 100
                    // ms collapse and the action runs once, 100 ms after the last call.
                    handler.removeCallbacks(actionTask)
                } catch (e: Exception) {
                }
                handler.postDelayed(actionTask, 100)
            }
        }
    }
}
