/*
 * Shows a confirmation bottom sheet that previews one background theme in two image views and
 * colours the OK button and two progress indicators with the circle's start and end colours. Each
 * click and each upload result goes to a handler built from this fragment and a number code. The
 * view model's progressStatus and uploadStatus LiveData drive the indicators and pendingFlag. Both
 * observers are bound to viewLifecycleOwner, so they stop delivering when the sheet's view is
 * destroyed.
 */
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
import app.circle.askhandlers.BgImageConfirmClickListener
import app.circle.askhandlers.ImageConfirmCallback

/**
 * Confirmation sheet for a chosen background. The two previews pick the text colour; OK uploads a
 * user image first and then applies the theme (ImageConfirmCallback 1).
 */
class SheetPmSelectBgImageConfirmFragment(
    private val userType: PMUserType,
    val offLineRoomUserTheme: OfflineRoomUserBackgroundThemeResponseData.OfflineRoomUserTheme,
    val uploadData: SheetPmSelectBgFragment.UploadFileData?,
    val bgChangeListener: AddFragmentCallback?,
    val imageSelectListener: PrivateMessageSheetAction?
) : BaseBindingFragment<BottomSheetPmSelectBgImageConfirmBinding>(R.layout.bottom_sheet_pm_select_bg_image_confirm) {

    /**
     * Null until the first progress event arrives. It is set true on every progress value and
     * false when an upload result arrives, so it only tells whether an upload is running once one
     * has started.
     */
    var pendingFlag: Boolean? = null
    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes
     * but is not shared with other sheets.
     */
    val viewModel : SheetPmSelectBgViewModel by viewModels()

    /** The text colour option picked on the two previews (true: the first); null until one is picked. */
    var selectedOption: Boolean? = null

    var backgroundSelectListener: PrivateMessageCallback2? = null

    override fun onCreateView() {

        binding.layoutProgress.run {
            // Only STAR users see the progress layout. Every other user type gets GONE, which also
            // takes it out of the layout.
            visibility = if(userType == PMUserType.STAR) View.VISIBLE else View.GONE
        }

        binding.btnBack.run {
            setSafeClickListener {
                // The back button goes to the handler with code 0 and OK with code 1. The handler
                // receives the clicked view.
                ImageConfirmCallback(this@SheetPmSelectBgImageConfirmFragment, 0).invoke(it)
            }
        }
        binding.buttonOk.run {
            setSafeClickListener {
                ImageConfirmCallback(this@SheetPmSelectBgImageConfirmFragment, 1).invoke(it)
            }
        }


        // The left preview uses listener code 0 and the right uses code 1.
        binding.imgLeft.setOnClickListener(BgImageConfirmClickListener(this, 0))

        binding.imgRight.setOnClickListener(BgImageConfirmClickListener(this, 1))

        with(Extension) {
            // with(Extension) only scopes the call. The gradient uses CircleActivity's shared
            // start and end colour strings, which the progress indicators below also parse.
            setButtonColors(binding.buttonOk, CircleActivity.bgColorStart, CircleActivity.bgColorEnd)
        }

        Extension.logScreenWithReset("offLineRoomUserTheme.backgroundImage = ${offLineRoomUserTheme.backgroundImage}")
        // USER_IMAGE themes load the local upload path, which is null when uploadData is absent.
        // Other types load the theme's backgroundImage. The right preview below gets the same
        // source.
        Glide.with(this)
            .load(
                if(offLineRoomUserTheme.type == "USER_IMAGE")
                    uploadData?.filePath
                else
                    offLineRoomUserTheme.backgroundImage
            )
            .into(binding.imgLeft)

        Glide.with(this)
            .load(
                if(offLineRoomUserTheme.type == "USER_IMAGE")
                    uploadData?.filePath
                else
                    offLineRoomUserTheme.backgroundImage
            )
            .into(binding.imgRight)


        //start
        binding.circularProgressIndicator.setIndicatorColor(Color.parseColor(CircleActivity.bgColorStart))
        // Color.parseColor throws IllegalArgumentException on a malformed string, so bgColorStart
        // must be a valid colour such as "#FF5500". An alpha of 64 out of 255 makes the track
        // #40FF5500, about a quarter opaque.
        binding.circularProgressIndicator.trackColor = ColorUtils.setAlphaComponent(
            Color.parseColor(CircleActivity.bgColorStart),
            64 // 64이 75% 투명도
        )

        //end
        binding.linearProgressIndicator.setIndicatorColor(Color.parseColor(CircleActivity.bgColorEnd))
        // This is the same track treatment as the circular indicator, but it uses bgColorEnd. An
        // invalid colour string also throws here.
        binding.linearProgressIndicator.trackColor = ColorUtils.setAlphaComponent(
            Color.parseColor(CircleActivity.bgColorEnd),
            64 // 64이 75% 투명도
        )

        viewModel.progressStatus.observe(viewLifecycleOwner){
            it?.let { data ->
                pendingFlag = true

                // Values 0 and 1 both reset the bars to 0, so a value of 1 never shows as a
                // sliver. Larger values are used as given: 45 sets both indicators to 45.
                if(data <= 1) {
                    binding.circularProgressIndicator.progress = 0
                    binding.linearProgressIndicator.progress = 0
                }
                else {
                    binding.circularProgressIndicator.progress = data
                    binding.linearProgressIndicator.progress = data
                }
            }
        }

        //업로드가 모두 완료가 되었을 경우
        viewModel.uploadStatus.observe(viewLifecycleOwner){
            // While uploading, the progress replaces the OK button.
            it?.let {
                pendingFlag = false
                // Any non-null upload result clears pendingFlag before it goes to the handler with
                // code 3, so the handler already sees the flag as false.
                ImageConfirmCallback(this@SheetPmSelectBgImageConfirmFragment, 3).invoke(it)
            }
        }
    }
}
