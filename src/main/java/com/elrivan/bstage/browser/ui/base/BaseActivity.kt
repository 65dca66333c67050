package com.elrivan.bstage.browser.ui.base

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.callbacks2.ScreenCaptureHandler
import com.elrivan.bstage.browser.R

/**
 * Base of the app's activities. onPreCreate runs before super.onCreate (theme, early finish),
 * then the activity is registered in ActivityListManager and onCreateBase builds the screen.
 * transitionMode picks the enter and exit animations.
 */
abstract class BaseActivity @JvmOverloads constructor(
    var transitionMode: TransitionMode = TransitionMode.NONE
) : AppCompatActivity() {

    enum class TransitionMode {
        NONE, HORIZONTAL, VERTICAL, FADEOUT_ONLY
    }

    /**
     * Key in ActivityListManager: the class name plus the instance hash, e.g. "MyActivity@1a2b3c".
     */
    var activityId: String? = null

    /**
     * Time of the last screenshot report, read and written by ScreenCaptureHandler.
     */
    var lastScreenCaptureTime = 0L

    private var screenCaptureHandler: ScreenCaptureHandler? = null

    abstract fun onCreateBase(savedInstanceState: Bundle?)

    open fun onPreCreate() { }

    /**
     * Screens whose screenshots are reported (ScreenCaptureHandler). The subclasses name this one
     * hook in three ways, so each name falls back to the previous one.
     */
    open fun isSwipeEnabled(): Boolean = false

    open fun isHistoryEnabled(): Boolean = isSwipeEnabled()

    open fun isCircleThreadEnabled(): Boolean = isHistoryEnabled()

    /**
     * When true the status bar is hidden while the screen is shown.
     */
    open fun isStatusBarHidden(): Boolean = false

    /** Page logs sent on resume; subclasses name the hook in three ways. */
    open fun logCircleOpened() { }

    open fun logEnterEvent() { }

    open fun logPageEnter() { }

    /** Page logs sent on pause. */
    open fun logCircleClosed() { }

    open fun logExitEvent() { }

    open fun logPageExit() { }

    /** Called by ScreenCaptureHandler after a screenshot of this screen. */
    open fun onScreenCaptureDetected() { }

    /** Called when a permission asked for this screen is granted. */
    open fun onConfirmed() { }

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate()
        super.onCreate(savedInstanceState)
        val id = javaClass.simpleName + "@" + Integer.toHexString(hashCode())
        activityId = id
        ActivityListManager.getInstance().activitiesById[id] = this
        ActivityListManager.getInstance().activityIds.add(id)
        if (isStatusBarHidden()) {
            WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.statusBars())
        }
        onCreateBase(savedInstanceState)
        when (transitionMode) {
            TransitionMode.VERTICAL -> overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
            TransitionMode.FADEOUT_ONLY -> overridePendingTransition(0, 0)
            else -> { }
        }
    }

    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && isCircleThreadEnabled()) {
            screenCaptureHandler = ScreenCaptureHandler(this).also { registerScreenCaptureCallback(mainExecutor, it) }
        }
    }

    override fun onStop() {
        screenCaptureHandler?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) unregisterScreenCaptureCallback(it)
        }
        screenCaptureHandler = null
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        logCircleOpened()
        logEnterEvent()
        logPageEnter()
    }

    override fun onPause() {
        super.onPause()
        logCircleClosed()
        logExitEvent()
        logPageExit()
    }

    override fun onDestroy() {
        release(this)
        super.onDestroy()
    }

    /**
     * Applies the exit animation of transitionMode; NONE closes without one.
     */
    override fun finish() {
        super.finish()
        when (transitionMode) {
            TransitionMode.NONE -> overridePendingTransition(0, 0)
            TransitionMode.HORIZONTAL -> overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            TransitionMode.VERTICAL, TransitionMode.FADEOUT_ONLY -> overridePendingTransition(R.anim.nothing, android.R.anim.fade_out)
        }
    }

    fun showToastMessage(resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }

    fun showToastMessage(message: String?) {
        Toast.makeText(this, message ?: "", Toast.LENGTH_SHORT).show()
    }

    /** Same as release(this), for screens that free their state before super.onDestroy. */
    fun releaseResources() {
        release(this)
    }

    companion object {
        /**
         * Pads the root view of an edge-to-edge screen by the system bars.
         */
        @JvmStatic
        fun setupRootView(activity: BaseActivity, root: View) {
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                insets
            }
        }

        @JvmStatic
        fun setupRootLayout(activity: BaseActivity, root: View) = setupRootView(activity, root)

        /**
         * Takes the activity out of ActivityListManager. Safe to call more than once.
         */
        @JvmStatic
        fun release(activity: BaseActivity) {
            val id = activity.activityId ?: return
            ActivityListManager.getInstance().activitiesById.remove(id)
            ActivityListManager.getInstance().activityIds.remove(id)
        }

        @JvmStatic
        fun releaseActivity(activity: BaseActivity) = release(activity)
    }
}
