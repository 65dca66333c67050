package com.elrivan.bstage.browser.ui.bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class EmoticonSortBottomSheetCallback(val sheet: EmoticonSortBottomSheet) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(p0: View, p1: Float) {

    }

    override fun onStateChanged(p1: View, p0: Int) {
        // While the list can still scroll up, dragging sets STATE_EXPANDED. Hidden and
        // collapsed states do the same.
        if (p0 == BottomSheetBehavior.STATE_DRAGGING && sheet.binding.recyclerList.canScrollVertically(-1)) {
            sheet.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        } else if (p0 == BottomSheetBehavior.STATE_HIDDEN || p0 == BottomSheetBehavior.STATE_COLLAPSED) {
            sheet.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
