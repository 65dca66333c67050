/*
 * Receives the Uri chosen in a media picker, works out its MIME type and routes it as an image or
 * a video to the activity's getSelectedFileInfo, showing a small progress dialog first. A null
 * Uri, or one matching neither kind, does nothing.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultCallback
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.dialog.ProgressSmallDialog
import java.util.Locale

/**
 * Handles an image or video picked for a private message.
 * */

class PrivateMessageImagePickHandler(
    val activity: PrivateMessageActivity
) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(p: Uri?) {
        val result = p
        if (result != null) {
            Extension.logScreenWithReset("chatSendImageForResult=" + result)
            val mime = try {
                if (ContentResolver.SCHEME_CONTENT == result.scheme) {
                    activity.contentResolver.getType(result)
                } else {
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(result.toString())
                            .lowercase(Locale.getDefault())
                    )
                }
            } catch (_: Exception) {
                // Any lookup failure leaves the MIME null, so routing then rests on the Uri text
                // alone.
                null
            }
            Extension.logScreenWithReset(
                "chatSendImageForResult=" + result + " | " + mime
            )

            // Images are tested first: a Uri containing "/images" or its encoded form "%2fimages",
            // or a MIME containing "image", takes this branch even if it also mentions video.
            if (result.toString().lowercase(Locale.ROOT).contains("/images") || result
                    .toString()
                    .lowercase(Locale.ROOT)
                    .contains("%2fimages") || (mime?.lowercase(Locale.ROOT)?.contains("image"
                    ) == true)
            ) {
                // images
                val progressSmallDialog = ProgressSmallDialog.createDialog(
                    activity
                )
                progressSmallDialog.show()

                // The shown dialog is passed along; nothing in this handler dismisses it.
                // fromGallery is true only on this image path.
                activity.getSelectedFileInfo(result, fromGallery = true, progressSmallDialog)
            } else if (result
                    .toString()
                    .lowercase(Locale.ROOT)
                    .contains("/video") || result
                    .toString()
                    .lowercase(Locale.ROOT)
                    .contains("%2fvideo") || (mime?.lowercase(Locale.ROOT)?.contains("video"
                    ) == true)
            ) {
                // video
                val progressSmallDialog = ProgressSmallDialog.createDialog(
                    activity
                )
                progressSmallDialog.show()
                // Videos take the same call with fromGallery false.
                activity.getSelectedFileInfo(result, fromGallery = false, progressSmallDialog)
            }
        }
    }
}
