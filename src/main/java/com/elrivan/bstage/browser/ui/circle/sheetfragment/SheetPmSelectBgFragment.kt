/*
 * Lets the user pick a background for a one-to-one chat room, either from a five-column grid of
 * theme colours or from a three-column grid of images that starts with an album tile. isColorMode
 * is fixed at construction, and onCreateView builds only that mode's grid. For a photo,
 * requestStoragePermission checks permissions and then starts the cropper through cropLauncher.
 * getSelectedFileInfo copies the URI to a cache file and reads its size, dimensions, MIME type and
 * MD5. It rejects oversized or unsupported files with a dialog, or passes a USER_IMAGE theme and
 * the file data to onImageSelected.
 */
package com.elrivan.bstage.browser.ui.circle.sheetfragment

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.circle.askhandlers.BgSelectCallback
import app.circle.askhandlers.ImagePickCallback
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetPmSelectBgBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageViewModel
import com.elrivan.bstage.browser.ui.circle.utils.FileUtils
import com.elrivan.bstage.browser.ui.search.SearchActivity
import com.elrivan.bstage.sdk.core.common.livedata.SingleLiveEvent
import com.elrivan.bstage.sdk.core.common.setOnSafeClickListener
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomBackgroundResponseData
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomThemeColorData
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomUserBackgroundThemeResponseData
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import java.io.File

/**
 * 1:1 방 채팅에서 배경 이미지와 배경 색상을 설정하는 BottomSheet Fragment 입니다
 */
class SheetPmSelectBgFragment(
    private val roomId: String,
    private val userTheme: OfflineRoomUserBackgroundThemeResponseData?,
    private val isColorMode: Boolean,
    private val onThemeSelected: (color: Any) -> Any?,
    /** Told the chosen theme; the upload data only for a picked photo. */
    val onImageSelected: (theme: OfflineRoomUserBackgroundThemeResponseData.OfflineRoomUserTheme, data: UploadFileData?) -> Unit
) : BaseBindingFragment<BottomSheetPmSelectBgBinding>(R.layout.bottom_sheet_pm_select_bg) {

    @Keep
    data class UploadFileData(
        val mimeType: String,
        val fileSize: Long,
        val md5: String,
        val fileName: String,
        val filePath: String,
        val width: Int,
        val height: Int,
    )

    /**
     * Only one of the two adapters is ever built, the one for the isColorMode branch, and only
     * while it is still null. The other stays null for the fragment's life.
     */
    private var colorAdapter: SheetPmSelectBgColorAdapter? = null
    private var imageAdapter: SheetPmSelectBgImageAdapter? = null
    private val viewModel: PrivateMessageViewModel by activityViewModels()
    /**
     * Carries the theme colour list to the colour grid's observer, which is registered just before
     * the value is set.
     */
    private val bgColorEvent = SingleLiveEvent<Any>()
    /** Cropped copies, deleted with the sheet. */
    val tempFiles = ArrayList<File>()

    /**
     * Null until onCreateView assigns it, so a launch attempted before that does nothing.
     */
    var cropLauncher: ActivityResultLauncher<CropImageContractOptions>? = null

    /** Told the chosen colour (for the click log). */
    var currentFragment: ((String) -> Any?)? = null
    /** Told the chosen background image, or the album key (for the click log). */
    var imageSelectCallback: ((String) -> Any?)? = null

    init {
        // Registered in init, while the fragment is being constructed, which the Activity Result
        // API requires before the fragment is started.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImagePickCallback(this, 0)::onActivityResult)
    }

    /**
     * A null uri returns at once without logging. A failed copy only logs "file info null".
     */
    fun getSelectedFileInfo(uri: Uri?) {
        Extension.logScreenWithReset("SheetCircleAskFragment.getSelectedFileInfo | $uri")

        FileUtils.copyUriToCacheFile(uri ?: return, requireContext())?.let {

            val file = it.file
            // inJustDecodeBounds reads only the image header, so outWidth and outHeight are filled
            // without allocating a bitmap. They stay -1 if the file cannot be decoded.
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(file.absolutePath, options)

            val fileWidth = options.outWidth
            val fileHeight = options.outHeight
            val fileName = it.name
            val fileSize = it.size
            val mimeType = it.mime
            val md5 = Extension.getFileMd5(file)
            val orientation = Extension.delegate.getRotationDegrees(file.absolutePath)
            var width = 0
            var height = 0
            // Example: a 4000x3000 file with rotation 90 is reported as width 3000 and height
            // 4000.
            if (orientation == 90 || orientation == 270) {
                width = fileHeight
                height = fileWidth
            } else {
                width = fileWidth
                height = fileHeight
            }

            Extension.logScreenWithReset(
                "file path = ${file.absolutePath}" + "\n" +
                        "width = $width" + "\n" +
                        "height = $height" + "\n" +
                        "fileName = $fileName" + "\n" +
                        "fileSize = $fileSize" + "\n" +
                        "mimeType = $mimeType" + "\n" +
                        "md5 = $md5" + "\n" + "---------------------------------------"
            )

            // 10MB 를 초과하는 이미지는 허용하지 않음
            if (fileSize > 1024 * 1024 * 10) {
                // The test is strict, so exactly 10,485,760 bytes still passes. The copied file is
                // deleted before returning, so a rejected image does not stay in the cache.
                val dialog = CircleDialog.newDialogWithMessage(
                    title = getString(R.string.p00221),
                    message = getString(R.string.p00223),
                    hideNegativeButton = true,
                    callback = null,
                )
                dialog.show(childFragmentManager, "dialog_circle")
                file.delete()
                return
            }

            // The suffix match ignores case, so "image/JPEG" and "image/heic" pass while
            // "image/webp" fails. A null MIME type fails every test, so the !! below only sees a
            // non-null value.
            if (mimeType?.lowercase()?.endsWith("jpg") == true ||
                mimeType?.lowercase()?.endsWith("jpeg") == true ||
                mimeType?.lowercase()?.endsWith("heic") == true ||
                mimeType?.lowercase()?.endsWith("png") == true
            ) {

                val data = UploadFileData(
                    mimeType!!,
                    fileSize.toLong(),
                    md5,
                    fileName,
                    file.absolutePath,
                    width,
                    height
                )

                // The theme only marks the choice as a user image and leaves colour and image ids
                // empty. The picture itself travels in data.
                val theme =
                    OfflineRoomUserBackgroundThemeResponseData.OfflineRoomUserTheme(
                        type = "USER_IMAGE",
                        backgroundColor = "",
                        backgroundImageId = "",
                        backgroundImage = ""
                    )

                // The accepted file is not deleted here. data.filePath still points to it.
                onImageSelected(
                    theme,
                    data
                )

            } else {
                // This runs for an unsupported type and shows a different message from the size
                // dialog. Nothing follows the delete, so no explicit return is needed.
                val dialog = CircleDialog.newDialogWithMessage(
                    title = getString(R.string.p00221),
                    message = getString(R.string.p00222),
                    hideNegativeButton = true,
                    callback = null,
                )
                dialog.show(childFragmentManager, "dialog_circle")
                file.delete()
            }

        } ?: run {
            Extension.logScreenWithReset("file info null")
        }
    }

    /**
     * requireContext throws when the fragment is detached, so the isAdded guard comes first.
     */
    fun requestStoragePermission() {
        if (!isAdded) return

        val permissions = Extension.getRequiredPermissions()
        // The first callback launches the cropper with default options and no preset image. The
        // second opens this app's details page in system settings.
        Extension.checkPermission(
            requireContext(),
            permissions,
            function = {
                cropLauncher?.launch(CropImageContractOptions(null, CropImageOptions()))
            },
            function2 = {
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:${requireContext().packageName}")))
            }
        )
    }

    override fun onCreateView() {
        // Back pops the parent fragment manager's stack rather than dismissing a sheet.
        binding.btnBack.setOnSafeClickListener {
            parentFragmentManager.popBackStack()
        }
        if (colorAdapter == null && isColorMode) {
            binding.colorsLayout.visibility = View.VISIBLE
            binding.imagesLayout.visibility = View.GONE
            colorAdapter = SheetPmSelectBgColorAdapter(
                context = requireContext(),
                lifecycleOwner = viewLifecycleOwner,
                onColorSelected = { item -> BgSelectCallback(this, 0).invoke(item, item) },
            )
            binding.colorList.also {
                it.setHasFixedSize(true)
                it.layoutManager = GridLayoutManager(requireContext(), 5)
                it.adapter = colorAdapter
                val spacingInPixels = Extension.dpToPx(8)
                // The decoration's span count of 5 matches the layout manager, which spaces the
                // columns 8dp apart.
                it.addItemDecoration(SearchActivity.GridSpacingItemDecoration(5, spacingInPixels))
            }

            // The theme colours fill the grid.
            bgColorEvent.observe(viewLifecycleOwner) {
                // Colours are appended, not replaced, and the list is cast unchecked from Any.
                colorAdapter?.items?.addAll(it as ArrayList<OfflineRoomThemeColorData>)
                colorAdapter?.notifyDataSetChanged()
            }
            // The value is set after observe, so the observer delivers it once the view lifecycle
            // is active.
            bgColorEvent.value = Extension.getOfflineRoomThemeColors()
        }
        if (imageAdapter == null && isColorMode.not()) {
            binding.colorsLayout.visibility = View.GONE
            binding.imagesLayout.visibility = View.VISIBLE
            imageAdapter = SheetPmSelectBgImageAdapter(
                context = requireContext(),
                lifecycleOwner = viewLifecycleOwner,
                // The album tile picks a photo, a preset goes to its confirm page.
                onItemClick = BgSelectCallback(this, 1),
            )
            // The album tile is the first entry, so it always sits at position 0. Preset
            // backgrounds loaded later are appended after it.
            val albumTheme =
                OfflineRoomBackgroundResponseData(
                    "",
                    "",
                    "",
                    false,
                    true
                )
            // When the room already uses a user image, the album tile shows that image and is
            // flagged selected. The image adapter then draws its album label in white.
            if (userTheme?.offlineRoomUserTheme?.backgroundTheme?.type == "USER_IMAGE") {
                albumTheme.backgroundImage =
                    userTheme?.offlineRoomUserTheme?.backgroundTheme?.backgroundImage.orEmpty()
                albumTheme.isSelected = true
            }

            imageAdapter?.items?.add(albumTheme)

            binding.imageList.also {
                it.setHasFixedSize(true)
                it.layoutManager = GridLayoutManager(requireContext(), 3)
                it.adapter = imageAdapter
                val spacingInPixels = Extension.dpToPx(6)
                it.addItemDecoration(SearchActivity.GridSpacingItemDecoration(3, spacingInPixels))
            }
            // The admin theme list arrives asynchronously. A null or non-list result adds nothing.
            viewModel.getOfflineRoomsAdminThemeList(
                bookMarkViewItem = CircleActivity.bookMarkViewItem,
                circleId = roomId,
                callback = {
                    (it as ArrayList<OfflineRoomBackgroundResponseData>?)?.let {
                        // If the image adapter is gone by the time the callback runs, the results
                        // are dropped.
                        val adapter = imageAdapter ?: return@let

                        for (item in it) {
                            adapter.items.add(item)
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            )
        }
        // The crop launcher is registered on every onCreateView call, with ImagePickCallback index
        // 1 handling its result.
        cropLauncher =
            registerForActivityResult(CropImageContract(), ImagePickCallback(this, 1)::onActivityResult)
    }

    override fun onDestroy() {
        // Each cropped copy is deleted and its path logged. An exception on one file is swallowed,
        // so the rest are still processed.
        tempFiles.forEach {
            try {
                val path = it.absolutePath
                it.delete()
                Extension.logScreenWithReset("SheetPmSelectBgFragment.remove | $path")
            } catch (e: Exception) {
            }
        }
        super.onDestroy()
    }
}
