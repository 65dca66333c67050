/*
 * Bottom sheet that passes its keep-alive, fragment-stack, background and back-press options to
 * MultiBottomSheetDialogFragment and turns the dismiss and cancel hooks into replaceable lambdas:
 * onDialogDismissed runs backAction and onDialogCancelled runs cancelAction.
 */
package com.elrivan.bstage.browser.ui.bottomsheet

import app.callbacks.AudioStatusCallback
import com.elrivan.bstage.browser.ui.base.MultiBottomSheetDialogFragment

/**
 * A multi-fragment sheet whose [callback] gives its first child fragment.
 */
class AddFragmentBottomSheet(
    keepAlive: Boolean = false,
    useFragmentStack: Boolean = false,
    backgroundColor: Int? = null,
    val callback: (AddFragmentBottomSheet) -> Any?,
    backPressEnabled: Boolean = false
) : MultiBottomSheetDialogFragment(
    keepAlive = keepAlive,
    useFragmentStack = useFragmentStack,
    backgroundColor = backgroundColor,
    backPressEnabled = backPressEnabled
) {

    /**
     * Both actions start as AudioStatusCallback(5) until a caller assigns its own; the setter only
     * stores the new value.
     */
    var backAction: () -> Unit = AudioStatusCallback(5)
        get() = field
        set(value) {
            field = value
        }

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
