/*
 * Shows a bottom sheet of background choices and forwards each tap as a number: the colour row
 * sends 0, the image row 1 and layoutSameStar 2, all to imageSelectListener. Back calls
 * bgChangeListener with null. Both listeners are nullable, so taps do nothing when they are
 * absent. STAR users never see the layoutSameStar row.
 */
package com.elrivan.bstage.browser.ui.circle.sheetfragment

import android.view.View

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.databinding.BottomSheetPmSelectBgTypeBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.browser.ui.circle.pm.data.PMUserType
import com.elrivan.bstage.sdk.core.common.setSafeClickListener

import app.callback.AddFragmentCallback
import app.callback.PrivateMessageSheetAction

class SheetPmSelectBgTypeFragment(
    private val pmUserType: PMUserType,
    val bgChangeListener: AddFragmentCallback?,
    val imageSelectListener: PrivateMessageSheetAction?

) : BaseBindingFragment<BottomSheetPmSelectBgTypeBinding>(R.layout.bottom_sheet_pm_select_bg_type) {

    override fun onCreateView() {

        binding.layoutSameStar.run {
            // STAR users get GONE and every other type gets VISIBLE, so option 2 can only be sent
            // by non-STAR users.
            visibility = if(pmUserType == PMUserType.STAR){
            View.GONE
            } else View.VISIBLE
        }

        binding.btnBack.run {
            setSafeClickListener {
                // Back passes null instead of a fragment or code, so the listener has to accept
                // null input.
                bgChangeListener?.invoke(null)
            }
        }

        binding.layoutColorSetting.run {
            setSafeClickListener {
                imageSelectListener?.invoke(0)
            }
        }

        binding.layoutImageSetting.run {
            setSafeClickListener {
                imageSelectListener?.invoke(1)
            }
        }

        binding.layoutSameStar.run {
            setSafeClickListener {
                imageSelectListener?.invoke(2)
            }
        }
    }
}
