package com.elrivan.bstage.browser.ui.bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class EmoticonSortBottomSheetCallback(val sheet: EmoticonSortBottomSheet) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun b(p0: View, p1: Float) {

    }

    override fun c(p0: Int, p1: View) {
        // While the list can still scroll up, dragging passes STATE_EXPANDED to J. Hidden and
        // collapsed states do the same.
        if (p0 == BottomSheetBehavior.STATE_DRAGGING && sheet.binding.recyclerView.canScrollVertically(-1)) {
            sheet.bottomSheetBehavior?.J(BottomSheetBehavior.STATE_EXPANDED)
        } else if (p0 == BottomSheetBehavior.STATE_HIDDEN || p0 == BottomSheetBehavior.STATE_COLLAPSED) {
            sheet.bottomSheetBehavior?.J(BottomSheetBehavior.STATE_EXPANDED)
        }
    }
}
