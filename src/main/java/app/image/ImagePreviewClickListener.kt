/*
 * Handles clicks in the image preview by mode. Mode 0 calls the fragment's optional onDismiss
 * callback. Any other mode starts ImageDownLoader on the fragment's image through
 * downloadWithPermission.
 */
package app.image

import android.view.View
import com.elrivan.bstage.browser.common.ImageDownLoader
import com.elrivan.bstage.browser.ui.image.ImagePreviewFragment

class ImagePreviewClickListener(val fragment : ImagePreviewFragment, val mode : kotlin.Int) : View.OnClickListener{
    override fun onClick(view: View?){
        when(mode){
            0 -> {
                fragment.onDismiss?.invoke()
            }
            else -> {
                // A null imageUrl is passed as an empty string. The first lambda shows frameBack
                // and the second calls showCircleDialog(true), the same actions as
                // ImagePreviewCallback's two modes.
                ImageDownLoader(
                        fragment.requireActivity(),
                        fragment.onAction
                ).downloadWithPermission(
                        fragment.imageUrl.orEmpty(),
                        {
                            fragment.binding.frameBack.visibility = View.VISIBLE
                        },
                        {
                            fragment.showCircleDialog(true)
                        }
                )
            }
        }
    }
}
