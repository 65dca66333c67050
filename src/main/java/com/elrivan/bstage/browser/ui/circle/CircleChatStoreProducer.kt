/*
 * Returns the ViewModelStore of the owner held in the Lazy, cast to ViewModelStoreOwner first.
 */
package com.elrivan.bstage.browser.ui.circle

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class CircleChatStoreProducer(private val ownerLazy: Lazy<*>): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerLazy.value as ViewModelStoreOwner).viewModelStore
    }
}
