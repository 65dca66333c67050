/*
 * Holds the Runnable that screens post to run later, with an integer kind picking one action on
 * the shared target. The actions are raising the keyboard in two sheet fragments, scrolling a
 * progress dialog, wiring a click listener, finishing the intro screen, advancing two rolling
 * pagers, or attaching a broadcast preview. Each branch casts target once and then acts only on
 * that object, so the caller must pair kind and target correctly. Because the action runs after a
 * delay, several branches first check that the fragment, dialog or session is still present before
 * touching views.
 */
package app.circle.askhandlers

import android.app.Activity
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import app.ui.callbacks.ActionTask
import app.ui.callbacks.ClickDispatcher
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetCircleAskQSendBinding
import com.elrivan.bstage.browser.ivs.BaseIvsRTMPManager
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskQuestionSendFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleKeyboardDialogFragment
import com.elrivan.bstage.browser.ui.dialog.ProgressDialog
import com.elrivan.bstage.browser.ui.main.DimActivity
import com.elrivan.bstage.browser.ui.main.IntroActivity
import com.elrivan.bstage.browser.ui.main.rollingbanner.RollingCustomViewPager
import com.elrivan.bstage.browser.ui.main.rollingbanner.RollingViewPager

/**
 * Runs one deferred action on target, chosen by kind. Target must have the type that kind expects,
 * or the cast throws ClassCastException. Any kind not listed treats target as an ActionTask.
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as SheetCircleAskQuestionSendFragment
                // The runnable may fire after the sheet has been removed, so this guard keeps
                // requireContext and the binding from being reached on a fragment that is no
                // longer added.
                if (fragment.isAdded) {
                    // Focus the input and raise the soft keyboard
                    (fragment.binding as BottomSheetCircleAskQSendBinding).etMessage.requestFocus()
                    val context = fragment.requireContext()
                    val etMessage = (fragment.binding as BottomSheetCircleAskQSendBinding).etMessage
                    Extension.showKeyboard(context, etMessage)
                }
            }
            1 -> {
                val fragment = target as SheetCircleKeyboardDialogFragment
                if (fragment.isAdded) {
                    val dialog = fragment.dialog
                    // The keyboard is raised only while the dialog is on screen and the lifecycle
                    // is CREATED, STARTED or RESUMED, so a destroyed or only initialized fragment
                    // is skipped.
                    if (dialog != null && dialog.isShowing && !fragment.isDetached && !fragment.isHidden &&
                        (fragment.lifecycle.currentState == Lifecycle.State.CREATED ||
                            fragment.lifecycle.currentState == Lifecycle.State.RESUMED ||
                            fragment.lifecycle.currentState == Lifecycle.State.STARTED)
                    ) {
                        fragment.dataBinding.etChat.requestFocus()
                        val context = fragment.requireContext()
                        val etChat = fragment.dataBinding.etChat
                        Extension.showKeyboard(context, etChat)
                    }
                }
            }
            3 -> {
                val dialog = target as ProgressDialog
                dialog.binding.scrollContent.fullScroll(130)
            }
            4 -> {
                val activity = target as DimActivity
                activity.binding.root.setOnClickListener(ClickDispatcher(activity, 20))
            }
            5 -> {
                val activity = target as IntroActivity
                // The result is set before finish because an activity's result is delivered when
                // it finishes.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            6 -> {
                val pager = target as RollingCustomViewPager
                // Moves one page per run, for example from item 2 to item 3; whether the move
                // animates follows the pager's own smoothScroll flag.
                val nextItem = pager.currentItem + 1
                val smoothScroll = pager.smoothScroll
                pager.setCurrentItem(nextItem, smoothScroll)
            }
            7 -> {
                val pager = target as RollingViewPager
                // Same one-page step as kind 6, for the other pager type.
                val nextItem = pager.currentItem + 1
                val smoothScroll = pager.smoothScroll
                pager.setCurrentItem(nextItem, smoothScroll)
            }
            8 -> {
                val manager = target as BaseIvsRTMPManager
                val session = manager.broadcastSession
                // Without a live broadcast session there is no preview to attach, so nothing
                // happens and the listener is not called.
                if (session != null) {
                    // The preview is taken in the manager's current aspect mode; a null view also
                    // skips the rest.
                    val previewView = session.getPreviewView(manager.aspectMode)
                    if (previewView != null) {
                        previewView.layoutParams = LinearLayout.LayoutParams(-1, -1)
                        manager.setPreviewView(previewView)
                        // The optional listener hears of the preview only after the manager has
                        // stored it.
                        val callback = manager.streamStateListener
                        callback?.invoke(previewView)
                    }
                }
            }
            else -> (target as ActionTask).invoke()
        }
    }
}
