/*
 * Base RecyclerView holder for media preview pages that links each bound item's isOnPause LiveData
 * to the onStart and onStop hooks and registers the holder on the shared event bus. The expected
 * order is to set mediaData, call bind, and later call unbind. Subclasses override the hooks and
 * call super. Every entry point returns at once while the fragment is not added.
 */
package com.elrivan.bstage.browser.ui.circle.holder

import android.os.Handler
import android.os.Looper

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData
import com.elrivan.bstage.sdk.core.eventbus.EventBusAction

abstract class BasePreviewHolder<T: ViewDataBinding>(
    val context: Fragment,
    val binding: T,
    val showTopBar: Boolean
): RecyclerView.ViewHolder(binding.root) {
    /**
     * This main-looper handler is what ImagePreviewHolder uses to post loaded images onto the
     * view.
     */
    val handler = Handler(Looper.getMainLooper())
    var mediaData: MediaPreviewData? = null
    /** The hosting fragment, by the name the holders use. */
    val fragment: Fragment get() = context

    /**
     * A pair with first true calls onStop and passes second as isExit, for example (true, false)
     * leads to onStop(false); first false calls onStart.
     */
    private val pauseObserver = object : Observer<Pair<Boolean, Boolean>> {
        override fun onChanged(value: Pair<Boolean, Boolean>) {
            Extension.logScreenWithReset("BasePreviewHolder.isOnPause.observe $value")
            if (!context.isAdded)
                return

            if (value.first)
                onStop(value.second)
            else
                onStart()
        }
    }

    open fun bind() {
        Extension.logScreenWithReset("BasePreviewHolder.bind. ${context.isAdded}")
        if (!context.isAdded)
            return

        try {
            // The observer is removed before it is re-added so that a second bind on the same data
            // leaves one registration; observeForever ignores lifecycle, so only unbind removes
            // it.
            mediaData?.isOnPause?.removeObserver(pauseObserver)
        } catch (ex: Exception) {}
        mediaData?.isOnPause?.observeForever(pauseObserver)

        try {
            // Any failure during bus registration is swallowed, and binding continues.
            EventBusAction.eventBus.register(this)
        } catch (th: Throwable) { }
    }

    open fun unbind() {
        Extension.logScreenWithReset("BasePreviewHolder.unbind")
        if (!context.isAdded)
            return

        // Subclasses get a stop with isExit false before the pause observer and the bus
        // registration are dropped.
        onStop(false)
        try {
            mediaData?.isOnPause?.removeObserver(pauseObserver)
        } catch (ex: Exception) {}
        try {
            EventBusAction.eventBus.unregister(this)
        } catch (th: Throwable) { }
    }

    /**
     * The base hooks only log and check that the fragment is added; subclasses put the real work
     * in their overrides.
     */
    open fun onStart() {
        Extension.logScreenWithReset("BasePreviewHolder.onStart ${context.isAdded}")
        if (!context.isAdded)
            return
    }

    open fun onStop(isExit: Boolean) {
        Extension.logScreenWithReset("BasePreviewHolder.onStop ${context.isAdded}")
        if (!context.isAdded)
            return
    }

}
