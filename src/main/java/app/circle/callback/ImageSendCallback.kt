/*
 * Starts an image upload once a Boolean result arrives, for either a circle room or a private
 * message screen. The argument must be a Boolean, and the activity must match kind (CircleActivity
 * for kind 0, PrivateMessageActivity otherwise), or the casts throw. Both paths send the same file
 * data to getFileUploadRequest. They differ in the boolean they pass and in the completion
 * callback, and the circle path also logs a sendImageBtn click when the argument is true.
 */
package app.circle.callback

import app.callback.PrivateMessageCallback4
import app.tracking.RoomClickTracker
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Width and height arrive as IntRef holders and are read only on invoke, so values stored after
 * construction are the ones uploaded.
 */
class ImageSendCallback(
    private val activity: BaseActivity, private val mimeType: String?, private val fileSize: Int,
    private val title: String, private val caption: String, private val file: File,
    private val widthRef: Ref.IntRef, private val heightRef: Ref.IntRef,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                activity as CircleActivity
                val flag = it as Boolean
                // A null MIME type is sent as image/jpg, and fileSize is widened to Long.
                activity.viewModel.getFileUploadRequest(
                    CircleActivity.bookMark,
                    mimeType ?: "image/jpg",
                    fileSize.toLong(),
                    title,
                    caption,
                    file,
                    widthRef.element,
                    heightRef.element,
                    true,
                    CircleImageUploadCallback(1, activity))
                // The click log follows the upload request and is sent only when the argument is
                // true.
                if (flag) {
                    val logManager = ActivityLogManager.getInstance()
                    val host = Extension.toHost(CircleActivity.bookMark?.url ?: "")
                    val webStageInfo = CircleActivity.webStageInfo
                    val roomInfo = CircleActivity.getRoomInfo()
                    // Tells the tracker whether the room is in chat mode.
                    val isChat = activity.modeType == CircleActivity.ModeType.TypeChat
                    val sd = com.google.protobuf.AppHelpers.asClick(SendData(), "sendImageBtn", "SPACE")
                        .addProps(RoomClickTracker(3, roomInfo, webStageInfo, isChat))
                    if (webStageInfo != null) {
                        val from = com.google.protobuf.AppHelpers.stageLogFrom(sd, webStageInfo.stageInfo.stageId ?: "", webStageInfo)
                        sd.from = from ?: ""
                        sd.corporationId = webStageInfo.corporationId ?: ""
                    }
                    com.google.protobuf.AppHelpers.sendUserLog(host, "/", logManager.pageName, ActivityLogManager.getInstance(), sd)
                }
            }
            else -> {
                activity as PrivateMessageActivity
                // The cast only checks the type; this path never uses the value.
                it as Boolean
                activity.viewModel.getFileUploadRequest(
                    CircleActivity.bookMark,
                    mimeType ?: "image/jpg",
                    fileSize.toLong(),
                    title,
                    caption,
                    file,
                    widthRef.element,
                    heightRef.element,
                    false,
                    PrivateMessageCallback4(activity, 5))
            }
        }
    }

}
