/*
 * Starts a video or voice recording when the record control of the private-message screen is
 * long-pressed. The popProfileImg tag picks the mode. For either mode, the required permissions
 * depend on the SDK level. If every one is granted, a record fragment is added into
 * fragmentRecordUi and a touch listener on layoutRoot is given that fragment. If not, the matching
 * permission launcher is run. Either way a click log naming the mode is sent, and the long click
 * is consumed.
 */
package app.callback

import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivityPrivateMessageBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.pm.AudioRecordTouchListener
import com.elrivan.bstage.browser.ui.circle.pm.VideoRecordTouchListener
import com.elrivan.bstage.browser.ui.circle.pm.PrivateAudioRecordFragment
import com.elrivan.bstage.browser.ui.circle.pm.PrivateCameraRecordFragment
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageVideoPreviewHandler
import app.tracking.RoomClickTrackAction
import com.google.protobuf.AppHelpers
import kotlin.jvm.internal.Ref

class PrivateMessageRecordLongClickListener(
    private val activity: PrivateMessageActivity
) :
    View.OnLongClickListener {

    /**
     * Returning true marks the long click as handled, so no ordinary click follows it.
     */
    override fun onLongClick(v: View): Boolean {
        val supportData = PrivateMessageActivity.pmSupportLocales
        // Keyboard and panel are hidden before any recording UI or permission prompt appears.
        activity.hideKeyboardAndPanel()

        val CAMERA_PERMISSIONS_STORAGE = activity.recordStoragePermissions
        val CAMERA_PERMISSIONS = activity.recordPermissions
        val RECORD_VOICE_CAMERA_PERMISSIONS_STORAGE = activity.recordCameraStoragePermissions
        val RECORD_VOICE_CAMERA_PERMISSIONS = activity.recordCameraPermissions

        // A null K1 or url gives an empty string. The derived logPrefix is shared by both log
        // calls below.
        val url = CircleActivity.K1?.url.orEmpty()
        val logPrefix = Extension.getOriginFromUrl(url)

        // Tag 1 selects video recording, otherwise voice recording
        if ((activity.binding as ActivityPrivateMessageBinding).popProfileImg.tag == 1) {
            // On SDK 29 and above the set without the _STORAGE suffix is checked, otherwise the
            // _STORAGE set. The check passes only if every permission in the set is granted.
            val permissions = if (Build.VERSION.SDK_INT >= 29) RECORD_VOICE_CAMERA_PERMISSIONS else RECORD_VOICE_CAMERA_PERMISSIONS_STORAGE

            if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
                // Go to Record video mode by long click
                val transaction = activity.supportFragmentManager.beginTransaction()
                // The fragment gets a preview handler on the activity. Its lock and finish
                // callbacks are PrivateMessageAction3 instances on the same activity with
                // arguments 6 and 7.
                val currentFragment = PrivateCameraRecordFragment(PrivateMessageVideoPreviewHandler(activity)).apply {
                    onRecordLocked = PrivateMessageAction3(this@PrivateMessageRecordLongClickListener.activity, 6)
                    onRecordFinished = PrivateMessageAction3(this@PrivateMessageRecordLongClickListener.activity, 7)
                }
                // Added on top into fragmentRecordUi under back stack name "recordPlayer", so
                // popping the back stack removes it.
                transaction.add(R.id.fragmentRecordUi, currentFragment)
                transaction.addToBackStack("recordPlayer")
                transaction.commit()

                // The fragment is handed to the listener wrapped in a Ref.ObjectRef. Setting it on
                // layoutRoot routes later touches on the root layout to the recorder.
                val onTouchListener = VideoRecordTouchListener(Ref.ObjectRef<Any?>().apply { element = currentFragment })
                (activity.binding as ActivityPrivateMessageBinding).layoutRoot.setOnTouchListener(onTouchListener)
            } else {
                val launchPermissions = if (Build.VERSION.SDK_INT >= 29) RECORD_VOICE_CAMERA_PERMISSIONS else RECORD_VOICE_CAMERA_PERMISSIONS_STORAGE
                // Nothing is recorded on this press. The launcher asks for the same SDK-dependent
                // set that was checked.
                activity.recordCameraPermissionLauncher.launch(launchPermissions)
            }
            // Sent whether or not recording started, as a "quickVideoStart" click tagged with
            // stage and circle info.
            AppHelpers.sendUserLog(
                logPrefix,
                "/",
                ActivityLogManager.getInstance().userLogPath,
                ActivityLogManager.getInstance(),
                AppHelpers.asClick(
                    SendData(),
                    "quickVideoStart",
                    "SPACE"
                )
                    .addProps(
                        RoomClickTrackAction(
                            activity.webStageInfo,
                            activity.liveCircleItem,
                            2
                        )
                    )
                    .also { sendData ->
                        activity.webStageInfo?.let {
                            // The from value and corporation id are set only when webStageInfo is
                            // present; null values become empty strings.
                            sendData.setFrom(
                                AppHelpers.stageLogFrom(
                                    sendData,
                                    it.stageInfo.stageId.orEmpty(),
                                    it
                                ).orEmpty()
                            )
                            sendData.setCorporationId(it.corporationId.orEmpty())
                        }
                    }
            )
        } else {
            // Voice mode uses the activity's recordPermissions and recordStoragePermissions,
            // chosen by SDK level as above.
            val permissions = if (Build.VERSION.SDK_INT >= 29) CAMERA_PERMISSIONS else CAMERA_PERMISSIONS_STORAGE

            if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
                // Go to Record audio mode by long click
                val transaction = activity.supportFragmentManager.beginTransaction()
                // The fragment is built with PrivateMessageCallback4(activity, 4). Its cancel and
                // send callbacks are PrivateMessageAction3 instances with arguments 9 and 10.
                val currentFragment = PrivateAudioRecordFragment(PrivateMessageCallback4(activity, 4)).apply {
                    onCancel = PrivateMessageAction3(this@PrivateMessageRecordLongClickListener.activity, 9)
                    onSend = PrivateMessageAction3(this@PrivateMessageRecordLongClickListener.activity, 10)
                }
                transaction.add(R.id.fragmentRecordUi, currentFragment)
                transaction.addToBackStack("recordPlayer")
                transaction.commit()

                // Same hand-off as in video mode, with the audio touch listener.
                val onTouchListener = AudioRecordTouchListener(Ref.ObjectRef<Any?>().apply { element = currentFragment })
                (activity.binding as ActivityPrivateMessageBinding).layoutRoot.setOnTouchListener(onTouchListener)
            } else {
                val launchPermissions = if (Build.VERSION.SDK_INT >= 29) CAMERA_PERMISSIONS else CAMERA_PERMISSIONS_STORAGE
                // In this branch the storage permission launcher is used, not the camera one.
                activity.recordStoragePermissionLauncher.launch(launchPermissions)
            }
            // Logged as "quickVoiceStart", again regardless of permission outcome.
            AppHelpers.sendUserLog(
                logPrefix,
                "/",
                ActivityLogManager.getInstance().userLogPath,
                ActivityLogManager.getInstance(),
                AppHelpers.asClick(
                    SendData(),
                    "quickVoiceStart",
                    "SPACE"
                )
                    .addProps(
                        RoomClickTrackAction(
                            activity.webStageInfo,
                            activity.liveCircleItem,
                            7
                        )
                    )
                    .also { sendData ->
                        activity.webStageInfo?.let {
                            sendData.setFrom(
                                AppHelpers.stageLogFrom(
                                    sendData,
                                    it.stageInfo.stageId.orEmpty(),
                                    it
                                ).orEmpty()
                            )
                            sendData.setCorporationId(it.corporationId.orEmpty())
                        }
                    }
            )
        }

        return true
    }
}
