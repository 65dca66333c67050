/*
 * When run, calls one of three static WebAppInterface handlers with the given interface and shared
 * reference holder. Mode picks the handler: 0 for the callback handler, 1 for the result handler,
 * and any other value for the update handler.
 */
package app.webview.callbacks

import com.elrivan.bstage.browser.ui.webview.WebAppInterface
import kotlin.jvm.internal.Ref

/**
 * WebAppInterface Callback EVT
 */
class WebAppCallbackRunnable: Runnable {

    private val mode: Int
    private val webAppInterface: WebAppInterface
    private val r: Ref.ObjectRef<*>

    /**
     * This two-argument constructor always sets mode 2, so it runs the update handler. Note that
     * the argument order differs from the three-argument constructor.
     */
    constructor(webAppInterface: WebAppInterface, r: Ref.ObjectRef<*>) {
        this.mode = 2
        this.webAppInterface = webAppInterface
        this.r = r
    }

    constructor(r: Ref.ObjectRef<*>, webAppInterface: WebAppInterface, mode: Int) {
        this.mode = mode
        this.r = r
        this.webAppInterface = webAppInterface
    }

    override fun run() {
        when (mode) {
            0 -> {
                WebAppInterface.handleRefCallback(webAppInterface, r)
            }
            1 -> {
                WebAppInterface.handleRefResult(webAppInterface, r)
            }
            else -> {
                WebAppInterface.handleRefUpdate(webAppInterface, r)
            }
        }
    }

}
