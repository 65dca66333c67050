/*
 * Receives the two activity results of the background picker sheet. Kind 0 expects an
 * ActivityResult from a gallery pick, and any other kind expects a crop result. Both paths end by
 * passing a content URI to getSelectedFileInfo on the same fragment.
 */
package app.circle.askhandlers

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmSelectBgFragment
import com.canhub.cropper.CropImageView
import java.io.File

class ImagePickCallback(val fragment: SheetPmSelectBgFragment, val kind: Int) : ActivityResultCallback<Any> {
    override fun onActivityResult(o: Any) {
        when (kind) {
            0 -> {
                val result = o as ActivityResult
                // Cancelled picks, and results with no intent or data URI, are dropped without any
                // call.
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    if (intent != null) {
                        val data = intent.data
                        if (data != null) {
                            fragment.getSelectedFileInfo(data)
                        }
                    }
                }
            }
            else -> {
                val result = o as CropImageView.CropResult
                // A failed crop is ignored; on success the file path is resolved against the
                // activity before the URI is checked.
                if (result.error == null) {
                    val uri = result.uriContent
                    val activity = fragment.requireActivity()
                    val path = result.getUriFilePath(activity)
                    if (uri != null) {
                        // Remember the cropped copy so it can be cleaned up later
                        if (File(path!!).exists()) {
                            fragment.tempFiles.add(File(path))
                        }
                        fragment.getSelectedFileInfo(uri)
                    }
                }
            }
        }
    }
}
