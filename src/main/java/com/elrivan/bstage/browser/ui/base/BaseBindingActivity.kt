/*
 * Base for activities whose content is a data-binding layout. onCreateBase inflates layoutId as
 * the content view, hands control to the subclass through onBindingReady, then registers the
 * activity with the event bus. onDestroy unregisters it before the base teardown.
 */
package com.elrivan.bstage.browser.ui.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.elrivan.bstage.sdk.core.eventbus.EventBusAction

abstract class BaseBindingActivity<T : ViewDataBinding> @JvmOverloads constructor(
    @JvmField val layoutId: Int,
    mode: BaseActivity.TransitionMode = BaseActivity.TransitionMode.NONE
) : BaseActivity(mode) {
    @JvmField
    val className: String = this::class.java.name

    /**
     * Assigned in onCreateBase; because it is lateinit, reading it, or binding, mBinding or
     * requireBinding, before then throws.
     */
    lateinit var dataBinding: T

    /** Other names the subclasses use for dataBinding. */
    val binding: T get() = dataBinding
    val mBinding: T get() = dataBinding
    fun requireBinding(): T = dataBinding

    abstract fun onBindingReady(savedInstanceState: Bundle?)

    override fun onCreateBase(savedInstanceState: Bundle?) {
        dataBinding = DataBindingUtil.setContentView<T>(this, layoutId)
        onBindingReady(savedInstanceState)
        try {
            EventBusAction.getEventBus().register(this)
        } catch (e: Throwable) { }
    }

    override fun onDestroy() {
        try {
            EventBusAction.getEventBus().unregister(this)
        } catch (e: Throwable) { }
        super.onDestroy()
    }
}
