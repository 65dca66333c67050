/*
 * Handles the private locker fragment's button callbacks, with `type` choosing the action. One
 * type enters multi-select mode: it flags every adapter item, swaps the visible buttons, shows the
 * selected count and sends a click log built from the fragment's stage and room. Another starts
 * the download. On older Android versions, the download first requests the storage write
 * permission, passing a granted callback that wraps the download action and a denied callback that
 * is a new handler of this class with type 0.
 */
package app.callback

import android.os.Build
import android.view.View
import app.callbacks.DispatchFunction0
import app.tracking.LiveRoomClickTracker
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.FragmentPrivateLockerBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData
import com.elrivan.bstage.browser.ui.circle.pm.PrivateLockerDownloadAction
import com.elrivan.bstage.browser.ui.circle.pm.PrivateLockerFragment

class PrivateLockerClickHandler(
    private val activity: PrivateLockerFragment,
    private val type: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // `value` must be a Boolean; the dialog opens only for true.
                if (value as Boolean) activity.showCircleDialog(false)
            }
            1 -> {
                activity.sheetController?.invoke()
            }
            2 -> {
                // Switch every item into multi-select mode
                activity.lockerAdapter?.currentList?.forEach {
                    it.isSelectMode = true
                }
                // A full rebind is needed because every row's `isSelectMode` changed.
                activity.lockerAdapter?.notifyDataSetChanged()
                val binding = activity.binding as FragmentPrivateLockerBinding
                binding.textCancel.visibility = View.VISIBLE
                binding.buttonOther.visibility = View.GONE
                // Selected items already flagged before entering select mode are counted. A
                // missing adapter gives 0, so the download button is hidden and the text shows
                // "0".
                val selectCount = activity.lockerAdapter?.currentList?.count { it.isSelected } ?: 0
                binding.buttonDown.visibility = if (selectCount > 0) View.VISIBLE else View.GONE
                binding.textInfo.text = String.format(
                    activity.getString(R.string.p00417),
                    selectCount.toString(),
                )
                val manager = ActivityLogManager.getInstance()
                val host = Extension.getOriginFromUrl(CircleActivity.bookMarkViewItem?.url ?: "")
                val info = activity.stageInfo
                val room = activity.liveRoom
                // The click log is tagged "multiSelectBtn" in "SPACE", and its props come from a
                // type-6 `LiveRoomClickTracker` over the fragment's stage and room.
                val data = com.google.protobuf.AppHelpers.asClick(SendData(), "multiSelectBtn", "SPACE")
                    .addProps(LiveRoomClickTracker(info, room, 6))
                // Stage-derived fields are filled only when stage info exists; null `from` and
                // `corporationId` become empty strings.
                if (info != null) {
                    val stageId = info.stageInfo.stageId
                    val from = com.google.protobuf.AppHelpers.stageLogFrom(data, stageId ?: "", info)
                    data.from = from ?: ""
                    data.corporationId = info.corporationId ?: ""
                }
                // The log host is the origin of the current bookmark URL, or of "" when there is
                // no bookmark.
                com.google.protobuf.AppHelpers.sendUserLog(host, "/", manager.logContext, ActivityLogManager.getInstance(), data)
            }
            3 -> {
                activity.resetSelection()
            }
            else -> {
                val downloadAction = PrivateLockerDownloadAction(activity)
                // From Android 10 (Q) on, the download runs without asking for the storage
                // permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    downloadAction.invoke()
                } else {
                    // The denied callback re-enters this class as type 0, which opens the circle
                    // dialog only when it is handed true.
                    Extension.checkPermission(
                        activity.requireActivity(),
                        arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                        DispatchFunction0(downloadAction, TAG_STORAGE_GRANTED)::invoke,
                        PrivateLockerClickHandler(activity, TAG_STORAGE_DENIED),
                    )
                }
            }
        }
    }

    /**
     * These tags are the `type` values passed to the permission callbacks.
     */
    private companion object {
        const val TAG_STORAGE_DENIED = 0
        const val TAG_STORAGE_GRANTED = 14
    }
}
