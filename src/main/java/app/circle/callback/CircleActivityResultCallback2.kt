/*
 * Three-argument callback whose mode decides how the untyped arguments are read. In mode 0, p1 is
 * a nullable room preview: it is stored on the activity and sets the bottom sheet's shared LUT
 * flag, which falls back to false when the preview or its field is null. The activity's room data
 * is then handled again. In any other mode, p1 is a File and p2 a Boolean, and the file is queued
 * only when p2 is true.
 */
package app.circle.callback

import com.elrivan.bstage.browser.ui.bottomsheet.CircleFilterBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.sdk.core.network.data.CircleRoomPreviewResponse
import java.io.File

class CircleActivityResultCallback2 : Function3<Any?, Any?, Any?, Unit> {

    private var mode: Int = 0
    private var activity: CircleActivity

    constructor(mode: Int, activity: CircleActivity) {
        this.mode = mode
        this.activity = activity
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (mode) {
            0 -> {
                activity.roomPreview = p1 as CircleRoomPreviewResponse?

                CircleFilterBottomSheet.useLutPresets = activity.roomPreview?.enabledFenriroFilter ?: false
                activity.handleRoomPreview(activity.roomData)
            }

            else -> {
                // A null p1 or p2 here makes the cast throw, because both casts are to non-null
                // types.
                val file = p1 as File
                if (p2 as Boolean) {
                    // The add runs under fileLock, so it cannot interleave with other code that
                    // synchronizes on the same lock.
                    synchronized(activity.fileLock) { activity.pendingFiles.add(file) }
                }
            }
        }
    }

}
