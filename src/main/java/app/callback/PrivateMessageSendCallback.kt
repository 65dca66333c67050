/*
 * Runs when the user answers the confirm prompt for a picked video in the private message screen.
 * On true, it requests an upload through the activity's view model with the file, its size, its
 * lowercased MIME type and the dimensions held in the two refs, passing a type-0
 * `FileDeleteCallback` to handle the outcome. Either answer is logged with the screen's stage and
 * room info, and with the origin of the current bookmark URL.
 */
package app.callback

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref.IntRef

/**
 * Uploads the video [file] when invoked with `true` and logs the send; otherwise logs the cancel.
 */
class PrivateMessageSendCallback(
    private val activity: PrivateMessageActivity,
    private val mimeType: String?,
    private val file: File,
    private val title: String,
    private val description: String,
    private val widthRef: IntRef,
    private val heightRef: IntRef,
) : Function1<Boolean, Unit> {

    override fun invoke(flag: Boolean) {
        val pmActivity = activity
        if (flag) {
            // `Locale.ROOT` keeps the lowercasing independent of the device language; a null MIME
            // type is sent as "".
            pmActivity.circleViewModel.getVideoUploadRequest(
                CircleActivity.bookMarkViewItem,
                mimeType
                    ?.lowercase(Locale.ROOT)
                    ?: "",
                file.length(),
                title,
                description,
                file,
                widthRef.element,
                heightRef.element,
                FileDeleteCallback(pmActivity, 0),
            )
            // The send click is logged right after the request call returns, in the same
            // invocation.
            ActivityLogManager.getInstance().logSendVideoClick(
                pmActivity.webStageInfo,
                isPrivateLocker = false,
                room = pmActivity.liveCircleItem,
                from = Extension.getOriginFromUrl(CircleActivity.bookMarkViewItem?.url ?: ""),
            )
        } else {
            ActivityLogManager.getInstance().logCancelVideoClick(
                pmActivity.webStageInfo,
                isPrivateLocker = false,
                room = pmActivity.liveCircleItem,
                from = Extension.getOriginFromUrl(CircleActivity.bookMarkViewItem?.url ?: ""),
            )
        }
    }
}
