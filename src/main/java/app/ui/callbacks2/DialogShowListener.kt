/*
 * Applies the shared status bar theme to a dialog's window once the dialog is shown. Every kind
 * value, including those outside 0 to 6, runs the same step: take the dialog's window, skip if it
 * is null, and pass its context and the window itself to Extension.delegate.setStatusBarTheme. Any
 * exception from that call is swallowed, so a theming failure leaves the dialog shown with its
 * default bars.
 */
package app.ui.callbacks2

import android.content.DialogInterface
import androidx.activity.ComponentDialog
import com.elrivan.bstage.browser.common.Extension

@Suppress("ConvertTwoComparisonsToRangeCheck")
class DialogShowListener(private val dialog: ComponentDialog, private val kind: Int) :
    DialogInterface.OnShowListener {

    /**
     * The DialogInterface argument is not used; the window comes from the ComponentDialog given to
     * the constructor, so theming applies to that dialog whichever dialog fires the callback.
     */
    override fun onShow(di: DialogInterface?) {
        when (kind) {
            0 -> {
                // Inside run, context and this refer to the Window, so the theme call receives the
                // window's own context.
                dialog.window?.run {
                    try {
                        Extension.delegate.setStatusBarTheme(context, this)
                    } catch (ignored: Exception) {
                    }
                }
            }
            1 -> {
                dialog.window?.run {
                    try {
                        Extension.delegate.setStatusBarTheme(context, this)
                    } catch (ignored: Exception) {
                    }
                }
            }
            2 -> {
                dialog.window?.run {
                    try {
                        Extension.delegate.setStatusBarTheme(context, this)
                    } catch (ignored: Exception) {
                    }
                }
            }
            3 -> {
                dialog.window?.run {
                    try {
                        Extension.delegate.setStatusBarTheme(context, this)
                    } catch (ignored: Exception) {
                    }
                }
            }
            4 -> {
                dialog.window?.run {
                    try {
                        Extension.delegate.setStatusBarTheme(context, this)
                    } catch (ignored: Exception) {
                    }
                }
            }
            5 -> {
                dialog.window?.run {
                    try {
                        Extension.delegate.setStatusBarTheme(context, this)
                    } catch (ignored: Exception) {
                    }
                }
            }
            6 -> {
                dialog.window?.run {
                    try {
                        Extension.delegate.setStatusBarTheme(context, this)
                    } catch (ignored: Exception) {
                    }
                }
            }
            else -> {
                dialog.window?.run {
                    try {
                        Extension.delegate.setStatusBarTheme(context, this)
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }
}
