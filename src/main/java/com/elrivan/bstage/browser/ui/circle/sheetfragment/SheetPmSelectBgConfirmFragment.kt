/*
 * Builds a bottom-sheet screen for confirming a chosen private-message background theme, and
 * previews it with sample name, time and profile views. All setup happens in onCreateView. It
 * hides or shows the star notice and sends button clicks to SelectBgConfirmHandler instances, each
 * told apart by an integer. For colour themes it pushes theme colours through a one-shot event;
 * for image themes it loads the picture and switches inversion on. The inversion switch stores its
 * state, recolours the preview through updateTextColors and then notifies an optional callback. At
 * the end, the fragment's view model progress and upload statuses go to further handler instances.
 */
package com.elrivan.bstage.browser.ui.circle.sheetfragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.viewModels
import app.callback.AddFragmentCallback
import app.callback.PrivateMessageCallback2
import app.callback.PrivateMessageSheetAction
import app.circle.askhandlers.SelectBgConfirmHandler
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetPmSelectBgConfirmBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.pm.data.PMUserType
import com.elrivan.bstage.browser.ui.circle.utils.formatDateTime
import com.elrivan.bstage.sdk.core.common.livedata.SingleLiveEvent
import com.elrivan.bstage.sdk.core.common.setSafeClickListener
import com.elrivan.bstage.sdk.core.common.view.SwitchButton
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomUserBackgroundThemeResponseData
import com.bumptech.glide.Glide
import java.util.Locale

/**
 * The theme's type string decides which branch onCreateView takes, and uploadFileData is read only
 * when that type is USER_IMAGE.
 */
class SheetPmSelectBgConfirmFragment(
    private val userType: PMUserType,
    val theme: OfflineRoomUserBackgroundThemeResponseData.OfflineRoomUserTheme,
    private val creator: CircleRoomInfoResponseData.Creator?,
    val uploadFileData: SheetPmSelectBgFragment.UploadFileData?,
    val onInversionChangedCallback: AddFragmentCallback?,
    val pmSheetAction: PrivateMessageSheetAction?,
) : BaseBindingFragment<BottomSheetPmSelectBgConfirmBinding>(
    R.layout.bottom_sheet_pm_select_bg_confirm
) {
    /**
     * The viewModels() delegate scopes this view model to the fragment, and its two status streams
     * are observed at the end of onCreateView.
     */
    val viewModel: SheetPmSelectBgViewModel by viewModels()
    /**
     * Carries the offline-room theme colours to handler 2, and is set only in the COLOR branch,
     * after its observer is attached.
     */
    private val event = SingleLiveEvent<Any>()
    /**
     * When true the preview uses the white palette, otherwise the black one; the switch changes it
     * and image themes start it as true.
     */
    var inversion = false
    /**
     * Called with the new checked state after the preview is recoloured; if it is null, nothing is
     * notified.
     */
    var onInversionChanged: PrivateMessageCallback2? = null

    /**
     * Applies one of two palettes to the same five views, chosen by inversion; it touches binding,
     * so it needs a created view.
     */
    private fun updateTextColors() {
        if (inversion) {
            binding.timeText.setTextColor(requireContext().getColor(R.color.always_white080_a))
            binding.myTimeText.setTextColor(requireContext().getColor(R.color.always_white080_a))
            binding.backgroundImage.imageTintList = ColorStateList.valueOf(requireContext().getColor(R.color.always_white080_a))
            binding.starNameText.setBackgroundResource(R.drawable.rounded_my_bg_black)
            binding.starNameText.setTextColor(requireContext().getColor(R.color.always_white080_a))
            binding.myNameText.setTextColor(requireContext().getColor(R.color.always_white080_a))
        } else {
            binding.timeText.setTextColor(requireContext().getColor(R.color.always_black080_a))
            binding.myTimeText.setTextColor(requireContext().getColor(R.color.always_black080_a))
            binding.backgroundImage.imageTintList = ColorStateList.valueOf(requireContext().getColor(R.color.always_black080_a))
            binding.starNameText.setBackgroundResource(R.drawable.rounded_my_bg)
            binding.starNameText.setTextColor(requireContext().getColor(R.color.always_black080_a))
            binding.myNameText.setTextColor(requireContext().getColor(R.color.always_black080_a))
        }
    }

    override fun onCreateView() {
        // Only STAR users see the notice text; every other user type gets GONE, so it takes no
        // space.
        if (userType == PMUserType.STAR)
            binding.starNoticeText.visibility = View.VISIBLE
        else
            binding.starNoticeText.visibility = View.GONE

        // The handler's second argument selects which action it performs.
        with(binding) {
            btnBack.setSafeClickListener(
                SelectBgConfirmHandler(
                    this@SheetPmSelectBgConfirmFragment,
                    0
                )
            )
            buttonOk.setSafeClickListener(
                SelectBgConfirmHandler(
                    this@SheetPmSelectBgConfirmFragment,
                    1
                )
            )

            switchInversion.setThemeColor(Color.parseColor(CircleActivity.H1))
            // The order matters: store the flag first, because updateTextColors reads it, and
            // notify listeners only after the views match it.
            binding.switchInversion.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
                override fun onCheckedChanged(isChecked: Boolean) {
                    inversion = isChecked
                    updateTextColors()
                    onInversionChanged?.let { it.invoke(isChecked) }
                }
            })

            // When creator is null, timeText and myProfileImage keep their layout defaults.
            creator?.let {
                timeText.text = it.nickname
                Glide.with(this@SheetPmSelectBgConfirmFragment).load(it.avatarImgPath).into(myProfileImage)
            }

            // Both texts show the current time in the default locale, taken from two separate
            // clock reads.
            myTimeText.text = formatDateTime(
                System.currentTimeMillis(),
                Locale.getDefault()
            )
            myNameText.text = formatDateTime(
                System.currentTimeMillis(),
                Locale.getDefault()
            )

            Extension.setButtonColors(
                buttonOk,
                CircleActivity.H1,
                CircleActivity.I1
            )

            // Only the exact string COLOR takes this branch; USER_IMAGE and every other type fall
            // through to the image branch.
            if (theme.type == "COLOR") {
                dividerLine.visibility = View.INVISIBLE

                myLayout.visibility = View.GONE

                // The observer is attached before the value is assigned, so handler 2 receives the
                // colours as soon as the view lifecycle is active.
                event.observe(viewLifecycleOwner,
                    SelectBgConfirmHandler(
                        this@SheetPmSelectBgConfirmFragment,
                        2
                    )::invoke
                )
                event.value = Extension.getOfflineRoomThemeColors()
            } else {
                // Inversion is set before the switch is checked, so the updateTextColors call
                // below sees true whether or not the switch fires its listener.
                inversion = true
                binding.switchInversion.isChecked = inversion

                Extension.logScreenWithReset(
                    "offLineRoomUserTheme.backgroundImage = ${theme.backgroundImage}"
                )
                Glide.with(this@SheetPmSelectBgConfirmFragment)
                    .load(
                        if (theme.type == "USER_IMAGE") {
                            // Uses the local upload path, which is null if no upload data was
                            // passed.
                            uploadFileData?.filePath
                        } else {
                            theme.backgroundImage
                        }
                    )
                    .into(starProfileImage)
                linearProgress.setIndicatorColor(Color.parseColor(CircleActivity.H1))
                // An alpha of 64 out of 255 gives the track about 25% opacity in the same hue as
                // the indicator.
                linearProgress.trackColor = ColorUtils.setAlphaComponent(Color.parseColor(CircleActivity.H1), 64)
                circularProgress.setIndicatorColor(Color.parseColor(CircleActivity.I1))
                circularProgress.trackColor = ColorUtils.setAlphaComponent(Color.parseColor(CircleActivity.I1), 64)
            }
        }
        // Runs after both branches so the first palette matches the current inversion, which
        // starts false for colour themes and true for image themes.
        updateTextColors()

        // Handlers 3 and 4 receive progress and upload updates, and viewLifecycleOwner stops
        // delivery once the view is destroyed.
        viewModel.progressStatus.observe(
            viewLifecycleOwner, SelectBgConfirmHandler(
                this@SheetPmSelectBgConfirmFragment,
                3
            )::invoke
        )

        viewModel.uploadStatus.observe(
            viewLifecycleOwner, SelectBgConfirmHandler(
                this@SheetPmSelectBgConfirmFragment,
                4
            )::invoke
        )
    }
}
