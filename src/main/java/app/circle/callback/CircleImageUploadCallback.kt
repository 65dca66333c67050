package app.circle.callback

import com.elrivan.bstage.browser.ui.circle.CircleActivity
import java.io.File

/**
 * The answer to an image upload request of the room (mode 1, from ImageSendCallback): a requested
 * upload keeps its file among the activity's pending files until the message is sent; a failed one
 * drops it.
 */
class CircleImageUploadCallback(private val mode: Int, private val activity: CircleActivity) : (File, Boolean, Boolean) -> Unit {
    override fun invoke(file: File, converted: Boolean, success: Boolean) {
        synchronized(activity.fileLock) {
            if (success) activity.pendingFiles.add(file) else activity.pendingFiles.remove(file)
        }
    }
}
