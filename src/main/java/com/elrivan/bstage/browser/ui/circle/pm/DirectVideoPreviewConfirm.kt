/*
 * Shows the confirm sheet for a picked video in a private message: show() wraps the file's
 * absolute path in a FileMessageData with a fixed 720×720 size and video/mp4 type, then hands the
 * sheet the host creator, a CircleActionCallback carrying the file, its MD5 and its name for the
 * confirm action, and a player click listener.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import app.circle.callback.CircleActionCallback
import com.elrivan.bstage.browser.ui.bottomsheet.CircleConfirmVideoBottomSheet
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import java.io.File

class DirectVideoPreviewConfirm(
    private val file: File,
    private val activity: PrivateMessageActivity,
    private val md5: String,
    private val fileName: String,
) {
    /**
     * Uses the activity's supportFragmentManager, so DirectVideoPreviewWorker calls it inside
     * Dispatchers.Main.
     */
    fun show() {
        val item = FileMessageData.Item(file.absolutePath, 720, 720)
        val data = FileMessageData(null, item, "video/mp4".lowercase())
        val confirmVideoBottomSheet = CircleConfirmVideoBottomSheet()
        val creator = PrivateMessageActivity.pmSupportLocales
        val creatorValue = activity.getHostCreator()
        val circleActionCallback = CircleActionCallback(activity, file, md5, fileName, 3)

        val bottomSheet = CircleConfirmVideoBottomSheet().apply {
            fileMessage = data
            this.creator = creatorValue
            onConfirm = circleActionCallback
            onPlayerClick = DirectVideoPlayerClickListener()
        }
        bottomSheet.show(activity.supportFragmentManager, "confirm_image")
    }
}
