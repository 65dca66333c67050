/*
 * Configures the Material bottom sheet inside a dialog each time it is shown, with kind choosing
 * the fragment type: 0 for BaseBottomSheetDialogFragment, 1 for ExpandBottomSheet and any other
 * value for FullScreenBottomSheet. Every branch themes the dialog window's status bar, finds the
 * design_bottom_sheet view through the shown dialog, obtains its BottomSheetBehavior, may expand
 * it, then stores that behavior on the fragment and registers the fragment's callback on it. The
 * kind must match the fragment's real class, because each branch begins with a cast that throws
 * ClassCastException on a mismatch.
 */
package app.ui.callbacks2

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseBottomSheetDialogFragment
import com.elrivan.bstage.browser.ui.bottomsheet.ExpandBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.FullScreenBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@Suppress("ClassName", "Range", "ConvertTwoComparisonsToRangeCheck")
class BottomSheetFragmentShowListener(
    private val dialog: BottomSheetDialog,
    private val fragment: BottomSheetDialogFragment,
    private val kind: Int
) : DialogInterface.OnShowListener {

    /**
     * di, not the dialog field, is searched for the sheet view, and it must be a BottomSheetDialog
     * or the cast throws; if the view is not found, no behavior is stored or registered.
     */
    override fun onShow(di: DialogInterface?) {
        when (kind) {
            0 -> {
                // This cast smart-casts fragment, so the lines below can reach its behavior
                // property and its callback getter.
                fragment as BaseBottomSheetDialogFragment<*>
                dialog.window?.run {
                    try {
                        // Theming errors are swallowed so that a failure here never keeps the
                        // sheet's behavior from being configured.
                        Extension.delegate.setStatusBarTheme(context, this)
                    } catch (ignored: Exception) {
                    }
                }
                (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    // requireActivity throws IllegalStateException when the fragment is not
                    // attached to an activity.
                    val activity = fragment.requireActivity()
                    // Expansion applies only when the activity qualifies. The behavior and
                    // callback are stored either way.
                    if (Extension.isLandscapeRequested(activity)) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        // With skipCollapsed set, hiding from the expanded state skips the
                        // collapsed state.
                        behavior.skipCollapsed = true
                        behavior.isHideable = true
                        behavior.expandedOffset = Constants.Key.RemoteConfigKeys.ThemeConfigKeys.bottomSheetOffset()
                    }
                    fragment.behavior = behavior
                    behavior.addBottomSheetCallback(fragment.getBottomSheetCallback())
                }
            }
            1 -> {
                fragment as ExpandBottomSheet
                // Read once per show, and it decides both the full height and whether the sheet
                // expands.
                val backPressEnabled = fragment.backPressEnabled
                dialog.window?.run {
                    try {
                        Extension.delegate.setStatusBarTheme(context, this)
                    } catch (ignored: Exception) {
                    }
                }
                (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    // A sheet with back press enabled always expands and also takes the full
                    // parent height.
                    if (backPressEnabled || Extension.isLandscapeRequested(fragment.requireActivity())) {
                        if (backPressEnabled) {
                            val layoutParams = bottomSheet.layoutParams
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                            // The params are assigned back because changing the height on the
                            // params object alone does not make the view lay itself out again.
                            bottomSheet.layoutParams = layoutParams
                        }
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        behavior.skipCollapsed = true
                        behavior.isHideable = true
                        behavior.expandedOffset = Constants.Key.RemoteConfigKeys.ThemeConfigKeys.bottomSheetOffset()
                    }
                    fragment.bottomSheetBehavior = behavior
                    behavior.addBottomSheetCallback(fragment.getBottomSheetCallback())
                }
            }
            else -> {
                // Any kind other than 0 or 1, negatives included, reaches this branch and requires
                // a FullScreenBottomSheet.
                fragment as FullScreenBottomSheet
                dialog.window?.run {
                    try {
                        Extension.delegate.setStatusBarTheme(context, this)
                    } catch (ignored: Exception) {
                    }
                }
                (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)?.let { sheet ->
                    val behavior = BottomSheetBehavior.from(sheet)

                    val callback = fragment.bottomSheetCallback
                    // Both values come from the fragment on every show, so lock-state changes
                    // between shows take effect here.
                    val lockedCallback = fragment.lockedBottomSheetBehavior

                    val params = sheet.layoutParams
                    // Full-screen sheets always use match-parent height and always expand.
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    sheet.layoutParams = params

                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.skipCollapsed = true
                    behavior.isHideable = true
                    behavior.expandedOffset = Constants.Key.RemoteConfigKeys.ThemeConfigKeys.bottomSheetOffset()

                    // Dragging is turned off only when expansion is unlocked. A locked sheet keeps its
                    // current value.
                    if (!fragment.isExpandLocked()) {
                        // An unlocked sheet cannot be dragged, so the user cannot collapse it by
                        // swiping.
                        behavior.isDraggable = false
                    }

                    // Stored before the callback swap, so the onResult call below receives this
                    // same behavior.
                    fragment.bottomSheetBehavior = behavior

                    // Only one of the two callbacks stays registered, chosen by the lock state
                    if (fragment.isExpandLocked()) {
                        // Removing the other callback before adding keeps the two from being
                        // registered together when the lock state changed since the last show.
                        behavior.removeBottomSheetCallback(lockedCallback)
                        // A locked sheet keeps the fragment's bottomSheetCallback registered.
                        behavior.addBottomSheetCallback(callback)
                    } else {
                        behavior.removeBottomSheetCallback(callback)
                        // An unlocked sheet gets lockedBottomSheetBehavior registered instead.
                        behavior.addBottomSheetCallback(lockedCallback)
                    }
                    // callback receives the behavior after the callback swap. A null callback is
                    // skipped.
                    fragment.onResult?.invoke(fragment.bottomSheetBehavior)
                }
            }
        }
    }
}
