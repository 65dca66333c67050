/*
 * Wraps two image-preview actions as a no-argument function. Mode 0 makes frameBack visible and
 * any other mode calls showCircleDialog(true). Every call returns Unit.
 */
package app.image

import android.view.View
import com.elrivan.bstage.browser.ui.image.ImagePreviewFragment

class ImagePreviewCallback(val fragment : ImagePreviewFragment, val mode : kotlin.Int) : () -> kotlin.Any?{
    override fun invoke(): kotlin.Any?{
        when(mode){
            0 -> fragment.binding.frameBack.visibility = View.VISIBLE
            else -> fragment.showCircleDialog(true)
        }
        return kotlin.Unit
    }
}
