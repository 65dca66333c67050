/*
 * Builds the new-question form: a title field, an image picked through a cropper, and a label for
 * the chosen time. The host wires the controller, picker and helper fields, and the OK button
 * passes imagePath and the title text to the controller. State arrives through the fragment-scoped
 * view model's LiveData. liveCirclesState true means a send is in progress: the field is cleared,
 * the progress dialog shows and OK is disabled. askLatestState sets liveCirclesState back to
 * false, which dismisses the progress dialog and lets OK be enabled again.
 */
package com.elrivan.bstage.browser.ui.circle.sheetfragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.circle.callback.ActivityTask
import app.circle.callback.EnterKeyListener
import app.ui.callbacks.DispatchAction
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetCircleAskBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.browser.ui.circle.AskStartAction
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleViewModel
import com.elrivan.bstage.browser.ui.dialog.ProgressSmallDialog
import com.elrivan.bstage.sdk.core.common.setSafeClickListener
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import java.io.File

class SheetCircleAskFragment : BaseBindingFragment<BottomSheetCircleAskBinding>(R.layout.bottom_sheet_circle_ask) {

    var controller: AskStartAction? = null
    var onImageClick: (() -> Unit)? = null
    private var progressDialog: android.app.AlertDialog? = null
    var picker: DispatchAction? = null
    var helper: ActivityTask? = null
    lateinit var cropLauncher: ActivityResultLauncher<CropImageContractOptions>
    val viewModel: CircleViewModel by viewModels()

    var imagePath: String = ""

    // Các lựa chọn thời gian
    private val timeOptions = arrayOf("5", "10", "15", "20", "25", "30")
    private val tempFiles = arrayListOf<File>()

    // Hàm cập nhật chữ hiển thị
    fun updateTimeLabel(index: Int) {
        if(!isAdded) return
        // The index is 1-based, so 1 shows "5" and 6 shows "30"; 0 or anything above 6 goes
        // outside the array.
        binding.tvTime.text = String.format(getString(R.string.p00235), timeOptions[index - 1])
    }

    // Kích hoạt nút gửi đi
    fun updateSubmitButton() {
        val z1 = !binding.etTitle.text?.trim().isNullOrEmpty()
        // A null state counts as not sending, so a non-blank title alone enables OK until a send
        // starts.
        binding.buttonOk.isEnabled = viewModel.liveCirclesState.value != true && z1
    }

    // Ẩn bàn phím
    fun hideKeyboard() {
        if (isAdded) {
            try {
                binding.etTitle.clearFocus()
                context?.let { Extension.hideKeyboard(it, binding.etTitle) }
            } catch (ex: Exception) {
            }
        }
    }

    // Load hình vào màn hình
    fun loadImage() {
        // Always shows the default drawable cropped to a circle, whatever imagePath holds.
        Glide.with(binding.image)
            .load(R.drawable.default_s)
            .circleCrop()
            .into(binding.image)
    }

    override fun onCreateView() {

        // init progress dialog
        progressDialog = ProgressSmallDialog.createDialog(requireActivity())

        // gán text cho buttonOk
        Extension.setButtonColors(binding.buttonOk, CircleActivity.primaryButtonText, CircleActivity.secondaryButtonText)

        // chọn hình
        binding.image.setSafeClickListener { cropLauncher.launch(CropImageContractOptions(null, CropImageOptions())) }

        // Listener cho EditText
        binding.etTitle.setOnKeyListener(EnterKeyListener(1))
        binding.etTitle.addTextChangedListener(object : TextWatcher {
            var lastLength = 0

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // The length before the edit lets onTextChanged see the moment 50 is reached.
                // Going from 49 to 50, or pasting from 40 to 50, shows the notice once; edits that
                // stay at 50 do not show it again.
                lastLength = s?.length ?: 0
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    Extension.logScreenWithReset("onTextChanged ${s.length} / $count | $start , $before")
                    // Báo khi vừa chạm giới hạn 50 ký tự
                    if (lastLength < 50 && s.length == 50)
                        Extension.showSnackBar(requireActivity(), getString(R.string.p00278), binding.root)
                }
                // Runs on every edit, so the OK button follows the current title text.
                updateSubmitButton()
            }
        })

        // time text
        binding.llTime.setSafeClickListener { picker?.invoke() }
        // Starts on the first option, "5".
        updateTimeLabel(1)

        // buttonOk
        binding.buttonOk.setSafeClickListener{ controller?.invoke(imagePath, binding.etTitle.text.toString()) }

        // Focus EditText sau 400ms
        binding.etTitle.postDelayed({
            if (isAdded) {
                try {
                    binding.etTitle.requestFocus()
                    // Gives the field focus without showing the keyboard; the focus listener below
                    // still runs and changes the sheet colour.
                    context?.let { Extension.hideKeyboard(it, binding.etTitle) }
                } catch (ex: Exception) {
                }
            }
        }, 400)

        // Focus listener
        binding.etTitle.setOnFocusChangeListener { _, hasFocus ->
            binding.root.setBackgroundColor(
                if (hasFocus) {
                    // While typing, the image is hidden and the sheet gets its colour; on losing
                    // focus, the image comes back and the root turns transparent.
                    binding.image.visibility = View.GONE
                    ContextCompat.getColor(requireContext(), R.color.color_circle_sheet)
                } else {
                    binding.image.visibility = View.VISIBLE
                    ContextCompat.getColor(requireContext(), R.color.transparent)
                }
            )
        }

        viewModel.askQuestionsState.observe(viewLifecycleOwner) {
            // Each emission reloads the default image.
            loadImage()
        }

        viewModel.askCreatedState.observe(viewLifecycleOwner) {
            progressDialog?.dismiss()
            // The created question is done with, so the selected image is dropped.
            imagePath = ""
        }

        viewModel.askLatestState.observe(viewLifecycleOwner) {
            // Setting false fires the liveCirclesState observer, which dismisses the progress
            // dialog and can enable OK again.
            viewModel.liveCirclesState.value = false
        }

        viewModel.liveCirclesState.observe(viewLifecycleOwner) {
            updateSubmitButton()
            // The image is cleared on every state change, whether sending starts or ends.
            imagePath = ""
            if (it) {
                hideKeyboard()
                binding.etTitle.setText("")
                progressDialog?.show()
            }
            else
                progressDialog?.dismiss()
        }

        // Crop ảnh
        cropLauncher = registerForActivityResult(CropImageContract()) { result ->
            if (result.isSuccessful) {
                // imagePath changes only when the crop returns a path; otherwise the binding gets
                // the earlier value again.
                result.getUriFilePath(requireActivity())?.let { imagePath = it }
                binding.imagePath = imagePath
            }
        }
    }

    override fun onDestroy() {
        // Each file is deleted and logged on its own, and a failure on one file does not stop the
        // rest.
        tempFiles.forEach {
            try {
                val path = it.absolutePath
                it.delete()
                Extension.logScreenWithReset("SheetCircleAskFragment.remove | $path")
            } catch (ignored: Exception) {}
        }
        hideKeyboard()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The keyboard is hidden while the view still exists; the call in onDestroy does nothing
        // once isAdded is false.
        hideKeyboard()
        super.onDestroyView()
    }
}
