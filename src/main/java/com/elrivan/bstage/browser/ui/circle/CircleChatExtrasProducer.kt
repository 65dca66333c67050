/*
 * Supplies CreationExtras for a ViewModel lookup: it uses the owner's default extras when it has a
 * default factory, and Empty otherwise.
 */
package com.elrivan.bstage.browser.ui.circle

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CircleChatExtrasProducer(private val ownerLazy: Lazy<*>): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = ownerLazy.value as ViewModelStoreOwner
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
        else CreationExtras.Empty
    }
}
