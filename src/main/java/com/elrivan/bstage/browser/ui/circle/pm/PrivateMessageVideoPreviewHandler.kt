/*
 * Given a PrivateCameraRecordFragment and a path, pops the "recordPlayer" back-stack entry and
 * everything above it, ignoring any failure, then opens the direct video preview when the path is
 * non-null.
 */
package com.elrivan.bstage.browser.ui.circle.pm

class PrivateMessageVideoPreviewHandler(
    val activity: PrivateMessageActivity
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val fragment = p1 as PrivateCameraRecordFragment
        val path = p2 as String?
        try {

            activity.supportFragmentManager.popBackStack("recordPlayer", androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)

        } catch (e: Exception) {
        }
        path?.let {
            activity.showDirectVideoPreviewBottom(it)
        }
        return Unit
    }
}
