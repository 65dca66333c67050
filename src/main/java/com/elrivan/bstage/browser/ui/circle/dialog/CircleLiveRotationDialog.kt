/*
 * Declares a dialog on BaseBindingDialog that uses the dialog_circle_live_rotation layout and the
 * transparent theme, keeping a rotationCallback given at construction and a rotationType that
 * starts as None.
 */
package com.elrivan.bstage.browser.ui.circle.dialog

import android.os.Bundle

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.databinding.DialogCircleLiveRotationBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingDialog
import com.elrivan.bstage.browser.ui.circle.CircleActivity

class CircleLiveRotationDialog(val rotationCallback: ((Any?) -> Unit)?) :
    BaseBindingDialog<DialogCircleLiveRotationBinding>() {
    var rotationType: CircleActivity.RotationType = CircleActivity.RotationType.None
    init {
        layoutId = R.layout.dialog_circle_live_rotation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Browser_Transparent)
    }
}
