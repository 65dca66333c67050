package com.elrivan.bstage.browser.ui.bottomsheet

import app.callbacks.AudioStatusCallback
import com.elrivan.bstage.browser.ui.base.MultiBottomSheetDialogFragment

class AddFragmentBottomSheet(
    keepAlive: Boolean = false,
    useFragmentStack: Boolean = false,
    constraintTargetId: Int? = null,
    val callback: (Any) -> Unit,
    showAnimation: Boolean = false
) : MultiBottomSheetDialogFragment(
    keepAlive = keepAlive,
    useFragmentStack = useFragmentStack,
    constraintTargetId = constraintTargetId,
    showAnimation = showAnimation
) {

    /**
     * Invoked when the sheet is dismissed; replace it after construction, otherwise the default
     * AudioStatusCallback(5) runs.
     */
    var backAction: () -> Unit = AudioStatusCallback(5)
        get() = field
        set(value) {
            field = value
        }

    /**
     * Runs on cancellation only, separately from backAction.
     */
    var cancelAction: () -> Unit = AudioStatusCallback(5)
        get() = field
        set(value) {
            field = value
        }


    override fun onDialogDismissed() {
        backAction.invoke()
    }

    override fun onDialogCancelled() {
        cancelAction.invoke()
    }

}
