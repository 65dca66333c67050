/*
 * Handles three kinds of activity results for CircleActivity, chosen by the mode given at
 * construction. Modes 0 and 1 receive a permission-request result map, and any other mode receives
 * a picked image Uri. For permission results, refused permissions are split into two groups by
 * shouldShowRequestPermissionRationale, and each non-empty group opens its own dialog with a
 * different callback code. Mode 1 launches the image-only photo picker through
 * activity.startForResult once everything is granted. A picked image is copied to a cache file,
 * measured, and checked for size and type, then offered in a confirmation bottom sheet that sends
 * it through ImageSendCallback.
 */
package app.circle.callback

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.bottomsheet.CircleConfirmImageBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.circle.utils.FileUtils
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import kotlin.jvm.internal.Ref
import java.util.Locale

/**
 * The mode decides how onActivityResult casts its untyped result, so it must match the contract
 * whose result this callback receives; a Uri arriving in mode 0 or 1, or a map arriving in another
 * mode, fails the cast.
 */
class CircleActivityResultCallback(private val mode: Int, private val activity: CircleActivity) :
    ActivityResultCallback<Any?> {
    override fun onActivityResult(map: Any?) {
        when (mode) {
            0 -> {
                // An empty result map leaves nothing refused and takes the all-granted branch
                // below.
                val resultMap = (map as Map<String, Boolean>).filter {
                    !it.value // 사용자가 허용 하지 않은 권한하고
                }
                val permissionList = resultMap.keys.toMutableList()
                if (permissionList.isNotEmpty()) {
                    // Refused permissions for which the system says a rationale should be shown go
                    // under PERMISSION_DENIED, and the rest go under PERMISSION_EXPLAINED; groupBy
                    // creates keys only for non-empty groups, so each let block below runs only
                    // when its group has members.
                    val permissionMap = permissionList.groupBy {
                        if (activity.shouldShowRequestPermissionRationale(it)) {
                            PERMISSION_DENIED
                        } else {
                            PERMISSION_EXPLAINED
                        }
                    }

                    // This block and the next can both run for one result, when one refused
                    // permission needs a rationale and another does not; the mode update and
                    // snackbar then happen twice and two dialogs are shown under the same tag.
                    permissionMap[PERMISSION_DENIED]?.let {
                        // The mode switches to TypeLiveParticipant with the current modeState
                        // whether or not anything was refused; only the follow-up dialog depends
                        // on the refusal.
                        activity.updateMode(CircleActivity.ModeType.TypeLiveParticipant, activity.modeState)
                        Extension.showCircleSnackBar(
                            activity,
                            activity.getString(R.string.p00134),
                            activity.binding.layoutBottom
                        )

                        // This dialog differs from the one below only in the code passed to
                        // CircleActivityCallback, 18 here versus 19.
                        CircleDialog.newDialogWithHideOption(
                            activity.getString(R.string.p00173),
                            null,
                            activity.getString(R.string.p00045),
                            false,
                            CircleActivityCallback(18, activity)
                        ).show(activity.supportFragmentManager, "dialog_circle")
                    }
                    permissionMap[PERMISSION_EXPLAINED]?.let {
                        activity.updateMode(CircleActivity.ModeType.TypeLiveParticipant, activity.modeState)
                        Extension.showCircleSnackBar(
                            activity,
                            activity.getString(R.string.p00134),
                            activity.binding.layoutBottom
                        )

                        CircleDialog.newDialogWithHideOption(
                            activity.getString(R.string.p00173),
                            null,
                            activity.getString(R.string.p00045),
                            false,
                            CircleActivityCallback(19, activity)
                        ).show(activity.supportFragmentManager, "dialog_circle")
                    }
                } else { // 정상적으로 허용된 권한
                    activity.updateMode(CircleActivity.ModeType.TypeLiveParticipant, activity.modeState)
                    Extension.showCircleSnackBar(
                        activity,
                        activity.getString(R.string.p00134),
                        activity.binding.layoutBottom
                    )
                }
            }
            1 -> {
                val resultMap = (map as Map<String, Boolean>).filter {
                    !it.value // 사용자가 허용 하지 않은 권한하고
                }
                val permissionList = resultMap.keys.toMutableList()
                if (permissionList.isNotEmpty()) {
                    val permissionMap = permissionList.groupBy {
                        if (activity.shouldShowRequestPermissionRationale(it)) {
                            PERMISSION_DENIED
                        } else {
                            PERMISSION_EXPLAINED
                        }
                    }

                    // Unlike mode 0, a refusal here changes no mode and shows no snackbar; the two
                    // dialogs differ only in the CircleActivityCallback code, 16 for the rationale
                    // group and 17 for the other.
                    permissionMap[PERMISSION_DENIED]?.let {
                        CircleDialog.newDialogWithHideOption(
                            activity.getString(R.string.p00043),
                            activity.getString(R.string.p00044),
                            activity.getString(R.string.p00045),
                            false,
                            CircleActivityCallback(16, activity)
                        ).show(activity.supportFragmentManager, "dialog_circle")
                    }
                    permissionMap[PERMISSION_EXPLAINED]?.let {
                        CircleDialog.newDialogWithHideOption(
                            activity.getString(R.string.p00043),
                            activity.getString(R.string.p00044),
                            activity.getString(R.string.p00045),
                            false,
                            CircleActivityCallback(17, activity)
                        ).show(activity.supportFragmentManager, "dialog_circle")
                    }
                } else { // 정상적으로 허용된 권한
                    // Reached only when every requested permission was granted; the picker request
                    // is limited to images.
                    activity.startForResult.launch(
                        PickVisualMediaRequest(
                            ActivityResultContracts.PickVisualMedia.ImageOnly
                        )
                    )
                }
            }
            else -> {
                // Any mode other than 0 and 1 expects the nullable Uri that the photo picker
                // contract returns; a null Uri, as when the picker closes without a choice, does
                // nothing.
                val uri = map as Uri?
                if (uri != null) {
                    // If copyUriToCacheFile returns null, all handling is skipped and the failure
                    // is only logged, so the user sees no dialog.
                    FileUtils.copyUriToCacheFile(uri, activity)?.let { fileInfo ->
                        val createdFile = fileInfo.file
                        val options = BitmapFactory.Options()
                        // With inJustDecodeBounds set, decodeFile reads only the header and fills
                        // outWidth and outHeight without allocating pixels; if the file cannot be
                        // decoded, both stay at -1.
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(createdFile.absolutePath, options)
                        // The dimensions live in IntRef holders because ImageSendCallback is
                        // handed the holders themselves rather than copied ints.
                        val width = Ref.IntRef()
                        width.element = options.outWidth
                        val height = Ref.IntRef()
                        height.element = options.outHeight
                        val fileName = fileInfo.name
                        val fileSize = fileInfo.size
                        val mimeType = fileInfo.mime
                        val md5 = Extension.getFileMd5(createdFile)
                        val rotationDegrees = Extension.imageHelper.getRotationDegrees(createdFile.absolutePath)
                        // Bounds give the stored pixel layout, so for a 90 or 270 degree rotation
                        // they are swapped to the displayed size: a 4000x3000 file with rotation
                        // 90 is reported as 3000 wide and 4000 high.
                        if (rotationDegrees == 90 || rotationDegrees == 270) {
                            width.element = options.outHeight
                            height.element = options.outWidth
                        }
                        Extension.log("file path = " + createdFile.absolutePath + "\n" + "width = " + width.element + "\n" + "height = " + height.element + "\n" + "fileName = " + fileName + "\n" + "fileSize = " + fileSize + "\n" + "mimeType = " + mimeType + "\n" + "md5 = " + md5 + "\n---------------------------------------")
                        // 10M 이상 파일 업로드 막아둔다.
                        if (fileSize > 1024 * 1024 * 10) {
                            // The limit is 1024 * 1024 * 10 = 10,485,760 bytes and the test is
                            // strictly greater, so a file of exactly that size goes on to the type
                            // check.
                            CircleDialog.newDialogWithMessage(
                                activity.getString(R.string.p00221),
                                activity.getString(R.string.p00223),
                                true,
                                null,
                            ).show(activity.supportFragmentManager, "dialog_circle")
                        } else {
                            // A null mimeType fails every clause through short-circuiting and
                            // lands on the rejection dialog; otherwise each clause asks
                            // lowercaseEndsWith about one suffix: jpg, jpeg, heic or png.
                            if (mimeType != null && com.google.protobuf.AppHelpers.lowercaseEndsWith(mimeType, Locale.ROOT, "toLowerCase(...)", "jpg", false)
                                || mimeType != null && com.google.protobuf.AppHelpers.lowercaseEndsWith(mimeType, Locale.ROOT, "toLowerCase(...)", "jpeg", false)
                                || mimeType != null && com.google.protobuf.AppHelpers.lowercaseEndsWith(mimeType, Locale.ROOT, "toLowerCase(...)", "heic", false)
                                || mimeType != null && com.google.protobuf.AppHelpers.lowercaseEndsWith(mimeType, Locale.ROOT, "toLowerCase(...)", "png", false)
                            ) {
                                // The preview uses the local cache file path with the
                                // rotation-corrected size; the first FileMessageData argument is
                                // left null.
                                val fileMessageData = FileMessageData(
                                    null,
                                    FileMessageData.Item(
                                        createdFile.absolutePath,
                                        width.element,
                                        height.element
                                    )
                                )
                                // The send callback is built here but runs only if the sheet
                                // invokes onConfirm; it receives the cached file, its metadata and
                                // the dimension holders.
                                val sendCallback = ImageSendCallback(
                                    activity,
                                    mimeType,
                                    fileSize,
                                    md5,
                                    fileName,
                                    createdFile,
                                    width,
                                    height,
                                    0
                                )
                                val sheet = CircleConfirmImageBottomSheet()
                                sheet.item = fileMessageData
                                sheet.onConfirm = sendCallback
                                sheet.show(activity.supportFragmentManager, "confirm_image")
                            } else {
                                // Files within the size limit but of any other type get this
                                // dialog and are not sent.
                                CircleDialog.newDialogWithMessage(
                                    activity.getString(R.string.p00221),
                                    activity.getString(R.string.p00222),
                                    true,
                                    null,
                                ).show(activity.supportFragmentManager, "dialog_circle")
                            }
                        }
                    } ?: Extension.log("file info null")
                }
            }
        }
    }

    private companion object {
        const val PERMISSION_DENIED = "DENIED"
        const val PERMISSION_EXPLAINED = "EXPLAINED"
    }
}
