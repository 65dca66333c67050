/*
 * Base for data-bound bottom sheets. onCreateDialog builds a BottomSheetDialog with the fragment
 * theme and a show listener, and onCreateView inflates layoutId into both dataBinding and binding
 * before calling initView. show() goes through prepareShow, so the subclass's showDialog runs
 * before the fragment is added.
 */
package com.elrivan.bstage.browser.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import com.elrivan.bstage.browser.common.Extension
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.callbacks.BottomSheetShowListener

abstract class BaseBottomSheetDialogFragment<T : ViewDataBinding>(@JvmField val layoutId: Int) : BottomSheetDialogFragment() {

    lateinit var dataBinding: T
    lateinit var binding: T
    var behavior: BottomSheetBehavior<*>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener(BottomSheetShowListener(this, 0))
        }
    }

    abstract fun initView(savedInstanceState: Bundle?)

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dataBinding = DataBindingUtil.inflate<T>(inflater, layoutId, container, false)!!
        binding = dataBinding
        val view = binding.root
        // Called after both binding fields are set but before the view is returned, so the view
        // has no parent yet and onViewCreated has not run.
        initView(savedInstanceState)
        return view
    }

    /**
     * The default callback ignores every state change and slide; this class does not attach it to
     * a behavior.
     */
    open fun getBottomSheetCallback(): BottomSheetBehavior.BottomSheetCallback {
        return object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) { }

            override fun onSlide(bottomSheet: View, slideOffset: Float) { }
        }
    }

    /**
     * Clears any result stored under this key, so a listener registered later does not receive an
     * old one.
     */
    fun prepareShow(manager: FragmentManager) {
        try {
            manager.clearFragmentResult("recordPlayer")
        } catch (e: Exception) { }
        showDialog(manager)
    }

    abstract fun showDialog(manager: FragmentManager)

    override fun onStart() {
        super.onStart()
        Extension.isLandscapeRequested(requireActivity())
    }

    override fun show(manager: FragmentManager, tag: String?) {
        prepareShow(manager)
        super.show(manager, tag)
    }
}
