package com.elrivan.bstage.browser.ui.circle.sheetfragment

import android.graphics.Color
import android.view.View

import androidx.core.graphics.ColorUtils
import androidx.fragment.app.viewModels

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetPmSelectBgImageConfirmBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.pm.data.PMUserType
import com.elrivan.bstage.sdk.core.common.setSafeClickListener
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomUserBackgroundThemeResponseData
import com.bumptech.glide.Glide

import app.callback.AddFragmentCallback
import app.callback.PrivateMessageCallback2
import app.callback.PrivateMessageSheetAction

/**
 * Confirmation sheet for a chosen background. OK and a finished upload both send the file path and
 * the pending state to backgroundSelectListener, then call onRatioSelect(1).
 */
class SheetPmSelectBgImageConfirmFragment(
    private val userType: PMUserType,
    private val offLineRoomUserTheme: OfflineRoomUserBackgroundThemeResponseData.OfflineRoomUserTheme,
    private val uploadData: SheetPmSelectBgFragment.UploadFileData?,
    private val bgChangeListener: AddFragmentCallback?,
    private val imageSelectListener: PrivateMessageSheetAction?
) : BaseBindingFragment<BottomSheetPmSelectBgImageConfirmBinding>(R.layout.bottom_sheet_pm_select_bg_image_confirm) {

    /**
     * Null until the view model reports progress. It becomes true on the first progress value and
     * false once the upload finishes. A tap on OK before either event passes null.
     */
    var pendingFlag: Boolean? = null
    private val viewModel : SheetPmSelectBgViewModel by viewModels()

    var backgroundSelectListener: PrivateMessageCallback2? = null

    override fun onCreateView() {

        binding.layoutColorSelect.run {
            // The colour-select row is shown only to STAR users.
            visibility = if(userType == PMUserType.STAR) View.VISIBLE else View.GONE
        }

        binding.btnBack.run {
            setSafeClickListener {
                bgChangeListener?.backPress()
            }
        }
        binding.buttonOk.run {
            setSafeClickListener {
                backgroundSelectListener?.onCallbackFileData(uploadData?.filePath, pendingFlag)
                bgChangeListener?.onRatioSelect(buttonType = 1)
            }
        }


        binding.imageSetting.setOnClickListener {
            bgChangeListener?.onRatioSelect(0)
        }

        binding.colorSetting.setOnClickListener {
            bgChangeListener?.onRatioSelect(1)
        }

        with(Extension) {
            binding.buttonOk.setButtonTexts(CircleActivity.bgColorStart, CircleActivity.bgColorEnd)
        }

        Extension.logScreenWithReset("offLineRoomUserTheme.backgroundImage = ${offLineRoomUserTheme.backgroundImage}")
        // For "USER_IMAGE" themes the preview loads the local upload path, which is null when
        // uploadData is null. Other themes load the theme's backgroundImage. Both previews use the
        // same source.
        Glide.with(this)
            .load(
                if(offLineRoomUserTheme.type == "USER_IMAGE")
                    uploadData?.filePath
                else
                    offLineRoomUserTheme.backgroundImage
            )
            .into(binding.imageSetting)

        Glide.with(this)
            .load(
                if(offLineRoomUserTheme.type == "USER_IMAGE")
                    uploadData?.filePath
                else
                    offLineRoomUserTheme.backgroundImage
            )
            .into(binding.colorSetting)


        //start
        binding.progressBarStart.setIndicatorColor(Color.parseColor(CircleActivity.bgColorStart))
        // Color.parseColor throws IllegalArgumentException if the stored colour string is not
        // parseable. An alpha of 64 out of 255 is about 25% opaque.
        binding.progressBarStart.trackColor = ColorUtils.setAlphaComponent(
            Color.parseColor(CircleActivity.bgColorStart),
            64 // 64이 75% 투명도
        )

        //end
        binding.progressBarEnd.setIndicatorColor(Color.parseColor(CircleActivity.bgColorEnd))
        binding.progressBarEnd.trackColor = ColorUtils.setAlphaComponent(
            Color.parseColor(CircleActivity.bgColorEnd),
            64 // 64이 75% 투명도
        )

        viewModel.progressStatus.observe(viewLifecycleOwner){
            it?.let { data ->
                pendingFlag = true

                // Values of 1 or less draw an empty bar. For example, 1 gives 0 and 2 gives 2.
                if(data <= 1) {
                    binding.progressBarStart.progress = 0
                    binding.progressBarEnd.progress = 0
                }
                else {
                    binding.progressBarStart.progress = data
                    binding.progressBarEnd.progress = data
                }
            }
        }

        //업로드가 모두 완료가 되었을 경우
        viewModel.uploadStatus.observe(viewLifecycleOwner){
            // This runs the same callbacks as OK, but with pendingFlag false, so the listener can
            // tell a finished upload from one still in progress.
            it?.let {
                pendingFlag = false
                backgroundSelectListener?.onCallbackFileData(uploadData?.filePath, pendingFlag)
                bgChangeListener?.onRatioSelect(buttonType = 1)
            }
        }
    }
}
