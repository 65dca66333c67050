package app.image

import com.elrivan.bstage.browser.databinding.BmfSnackbarBinding
import com.elrivan.bstage.browser.ui.image.ImagePreviewFragment

/**
 * Posted 2.5 s after ImagePreviewFragment shows its download snackbar: fades the snackbar out,
 * and SnackbarAnimatorListener removes it when the fade ends.
 */
class ConnectionQualityTask(
    private val fragment: ImagePreviewFragment,
    private val snackbar: BmfSnackbarBinding,
    private val kind: Int
) : Runnable {
    override fun run() {
        snackbar.root.animate().alpha(0f)
            .setListener(ImagePreviewFragment.SnackbarAnimatorListener(fragment, snackbar))
    }
}
