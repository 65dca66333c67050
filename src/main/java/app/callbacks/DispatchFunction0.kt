/*
 * Maps an integer code to one of many no-argument actions, each run against a target object whose
 * class that code decides. The constructor taking a BaseIvsRTMPManager fixes the code to 25, and
 * other callers pass target and code directly. Calling the instance casts target to the branch's
 * class and runs the matching block. That block returns Unit, a computed value or the target
 * itself, and a code with no branch makes invoke throw.
 */
package app.callbacks

import android.app.AlertDialog
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.ui.callbacks2.CategoryItemClickListener
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.FragmentPrivateAudioRecordBinding
import com.elrivan.bstage.browser.ivs.BaseIvsRTMPManager
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.browser.ui.bottomsheet.ClosePopupBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.TransFullScreenBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleHistoryActivity
import com.elrivan.bstage.browser.ui.circle.holder.VideoPreviewAction
import com.elrivan.bstage.browser.ui.circle.holder.VideoPreviewHolder
import com.elrivan.bstage.browser.ui.circle.pm.PrivateAudioRecordFragment
import com.elrivan.bstage.browser.ui.circle.pm.PrivateCameraRecordFragment
import com.elrivan.bstage.browser.ui.circle.pm.PrivateHistoryActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateLockerFragment
import app.callback.PrivateMessageAction
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageThreadActivity
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmSelectBgFragment
import com.elrivan.bstage.browser.ui.image.ImagePreviewActivity
import com.elrivan.bstage.browser.ui.main.MainActivity
import com.elrivan.bstage.sdk.core.common.ExtensionInterface
import com.elrivan.bstage.sdk.core.network.HttpLogsBuffer
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.pedro.common.AudioCodec
import com.pedro.common.VideoCodec
import com.pedro.library.base.CustomGenericStream
import com.pedro.library.base.CustomStreamBase
import com.pedro.library.base.recording.BaseRecordController
import com.pedro.library.util.sources.audio.MicrophoneSource
import com.pedro.library.util.sources.video.Camera2Source

/**
 * Runs one of several no-argument callbacks, chosen by [type], against [target].
 */
class DispatchFunction0(
    val target: Any?,
    val type: Int,
) : () -> Any? {

    /**
     * Always selects branch 25: the manager's preview task, run when its session is ready, marks
     * the manager running.
     */
    constructor(manager: BaseIvsRTMPManager, callback: AudioStatusCallback) : this(manager, 25)

    /**
     * Each branch casts target without checking, so a target of another class for that code throws
     * ClassCastException. Codes 2, 3, 6, 21, 22 and any code outside 1..25 reach the else branch,
     * which throws IllegalStateException.
     */
    override fun invoke(): Any? {
        when (type) {
            // Shows the buffered HTTP log lines in a scrollable dialog that is built fresh on each
            // call; the block's value is Unit.
            1 -> return (target as BaseActivity).run {
                val context = this
                val scrollView = ScrollView(context)
                val textView = TextView(context)
                scrollView.addView(textView)
                val structure =
                    HttpLogsBuffer.logs.run {
                        val builder = StringBuilder()
                        // Only the most recent 100 entries are shown
                        val loopStart = when (size) {
                            in 101..Int.MAX_VALUE -> size - 100
                            else -> 0
                        }
                        // Each entry is cast to String, so a non-String entry throws before any
                        // dialog is shown.
                        for (index in loopStart until size) builder.append(get(index) as String).append("\n")
                        builder.toString()
                    }
                textView.text = structure
                val dialog = AlertDialog.Builder(context)
                dialog.setView(scrollView)
                // The only button is this positive one, whose listener is a
                // CategoryItemClickListener built from the activity and 0.
                dialog.setPositiveButton("보내기", CategoryItemClickListener(context, 0))
                val dlg = dialog.create()
                dlg.show()
            }
            // Logs the popup close with the formatted bookmark URL, or with formatted empty text
            // when the bookmark or its URL is null, together with webStageInfo.
            4 -> return (target as ClosePopupBottomSheet).run {
                ActivityLogManager.getInstance().logClosePopup(
                    Extension.formatText(this@run.bookmark?.url.orEmpty()),
                    this@run.webStageInfo
                )
                Unit
            }
            // Runs the wrapped lambda and discards its result.
            5 -> return (target as () -> Unit).run {
                this@run.invoke()
                Unit
            }
            // Pops back stack entries down to and including the one named player.
            7 -> return (target as CircleHistoryActivity).run {
                this@run.supportFragmentManager.popBackStack("player", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                Unit
            }
            8 -> return (target as VideoPreviewHolder).run {
                this@run.onStart()
                Unit
            }
            9 -> return (target as VideoPreviewAction).run {
                this@run.invoke()
                Unit
            }
            // Acts only while the fragment is added. It picks the voice or video lock icon from
            // isVoice, widens ivLock to 116 dp converted to pixels and makes it visible. The block
            // returns Unit either way.
            10 -> return (target as PrivateAudioRecordFragment).run {
                if (this@run.isAdded) {
                    if (this@run.isVoice) (this@run.binding as FragmentPrivateAudioRecordBinding).lockIcon.setImageResource(R.drawable.ico_default_voice_solid_24) else (this@run.binding as FragmentPrivateAudioRecordBinding).lockIcon.setImageResource(R.drawable.ico_default_video_solid_24)
                    val layoutParams = (this@run.binding as FragmentPrivateAudioRecordBinding).ivLock.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.width = Extension.dpToPx(116.0)
                    (this@run.binding as FragmentPrivateAudioRecordBinding).ivLock.layoutParams = layoutParams
                    (this@run.binding as FragmentPrivateAudioRecordBinding).ivLock.visibility = View.VISIBLE
                }
            }
            // Builds and returns a new stream from the fragment's context, with a Camera2 video
            // source and a microphone source. The caller owns the stream, and requireContext
            // throws if the fragment is not attached.
            11 -> return (target as PrivateCameraRecordFragment).run {
                val stream: CustomStreamBase = CustomGenericStream(this@run.requireContext(), Camera2Source(this@run.requireContext()), MicrophoneSource())
                // Record with H.264 video and AAC audio
                val recordController: BaseRecordController = stream.e
                recordController.b = VideoCodec.H264
                stream.b().n = "video/avc"
                recordController.c = AudioCodec.AAC
                stream.a().n = "audio/mp4a-latm"
                stream
            }
            // Same inclusive pop to the player entry as code 7, on PrivateHistoryActivity.
            12 -> return (target as PrivateHistoryActivity).run {
                this@run.supportFragmentManager.popBackStack("player", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                Unit
            }
            // Drops the held bottom sheet and refreshes every locker item when an adapter is set.
            13 -> return (target as PrivateLockerFragment).run {
                bottomSheet = null
                lockerAdapter?.notifyDataSetChanged()
                Unit
            }
            14 -> return (target as PrivateMessageAction).run {
                this@run.invoke()
                Unit
            }
            // Returns whatever dismiss returns.
            15 -> return (target as TransFullScreenBottomSheet).run {
                return@run this@run.dismiss()
            }
            // Returns a new status model built from the current user's id and creatorList; the id
            // is null when there is no user.
            16 -> return (target as PrivateMessageAdapter).run {
                PrivateMessageAdapter.StatusModel(
                    user?.id, creatorList
                )
            }
            // Returns 56 dp in pixels for the activity's display; for example, a density of 3.0
            // gives 168f.
            17 -> return (target as PrivateMessageThreadActivity.RecyclerViewSwipeHelper).run {
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, activity.resources.displayMetrics)
            }
            // Acts only while the fragment is added and a crop launcher exists. It runs helper if
            // set, then launches a camera-only crop with a fixed 1:1 ratio, JPEG output and a
            // requested width of 500 pixels, resized inside.
            18 -> return (target as SheetCircleAskFragment).run {
                if (this@run.isAdded) {
                    cropLauncher?.run {
                        helper?.invoke()
                        val cropImageOptions = CropImageOptions(
                            backgroundColor = requireActivity().getColor(R.color.always_2f_90),
                            outputCompressFormat = Bitmap.CompressFormat.JPEG,
                            imageSourceIncludeCamera = true,
                            imageSourceIncludeGallery = false,
                            autoZoomEnabled = false,
                            guidelines = CropImageView.Guidelines.ON,
                            showCropOverlay = true,
                            aspectRatioX = 1,
                            aspectRatioY = 1,
                            fixAspectRatio = true,
                            outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE,
                            outputRequestWidth = 500,
                        )
                        launch(
                            CropImageContractOptions(
                                null,
                                cropImageOptions
                            )
                        )
                    }
                }
            }
            // Same crop launch as code 18 without the helper call, but with a fixed 1:2 ratio of
            // width to height.
            19 -> return (target as SheetPmSelectBgFragment).run {
                if (this@run.isAdded) {
                    cropLauncher?.run {
                        val cropImageOptions = CropImageOptions(
                            backgroundColor = requireActivity().getColor(R.color.always_2f_90),
                            outputCompressFormat = Bitmap.CompressFormat.JPEG,
                            imageSourceIncludeCamera = true,
                            imageSourceIncludeGallery = false,
                            autoZoomEnabled = false,
                            guidelines = CropImageView.Guidelines.ON,
                            showCropOverlay = true, aspectRatioX = 1, aspectRatioY = 2, fixAspectRatio = true,
                            outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE,
                            outputRequestWidth = 500,
                        )
                        launch(
                            CropImageContractOptions(
                                null,
                                cropImageOptions
                            )
                        )
                    }
                }
            }
            // Finishes the preview activity.
            20 -> return (target as ImagePreviewActivity).run {
                this@run.finish()
            }
            // Drops the tutorial LiveData observer reference and logs the dismissal.
            23 -> return (target as MainActivity).run {
                this@run.observerHomeTutorialLiveData = null
                Extension.logDebug("homeTutorialLiveData dismiss")
                Unit
            }
            // Returns the target unchanged, null included.
            24 -> return target
            25 -> return (target as BaseIvsRTMPManager).run {
                // Only sets the flag; startPreview and the reconnect read it.
                this@run.running = true
                Unit
            }
            else -> error("type $type")
        }
    }
}
