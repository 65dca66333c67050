/*
 * Base for fragments backed by a data-binding layout that is inflated once, cached in rootView and
 * returned again on later view creations. Event bus registration is tied to the lifetime of the
 * view.
 */
package com.elrivan.bstage.browser.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.elrivan.bstage.sdk.core.eventbus.EventBusAction

abstract class BaseBindingFragment<T : ViewDataBinding>(
    @JvmField val layoutId: Int
) : BaseFragment() {

    lateinit var dataBinding: T

    /** The name the subclasses use for dataBinding. */
    val binding: T get() = dataBinding

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When the fragment is restored from saved state, it creates no view, skips onCreateView()
        // and does not register.
        if (savedInstanceState != null) {
            return null
        }
        // The root view is inflated once and reused afterwards
        if (rootView == null) {
            dataBinding = DataBindingUtil.inflate<T>(inflater, layoutId, container, false)!!
            rootView = dataBinding.root
        }
        // Runs on every view creation, even when the cached view is reused.
        onCreateView()
        try {
            EventBusAction.getEventBus().register(this)
        } catch (e: Throwable) { }
        return rootView
    }

    abstract fun onCreateView()

    override fun onDestroyView() {
        try {
            EventBusAction.getEventBus().unregister(this)
        } catch (e: Throwable) { }
        super.onDestroyView()
    }
}
