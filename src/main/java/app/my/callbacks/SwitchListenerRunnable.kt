package app.my.callbacks

import com.elrivan.bstage.browser.ui.main.my.MyActivity

/**
 * Posted 500 ms after the switch is set from the response, so addSwitchListener runs after that
 * change.
 */
class SwitchListenerRunnable(private val activity: MyActivity, private val mode: Int) : Runnable {
    override fun run() {
        // Both modes attach the switch listener again once the switch state has been synced.
        when (mode) {
            0 -> {
                activity.addSwitchListener()
            }
            else -> {
                activity.addSwitchListener()
            }
        }
    }
}
