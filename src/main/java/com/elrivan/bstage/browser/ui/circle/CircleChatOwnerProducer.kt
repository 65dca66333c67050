/*
 * Returns the producer's fragment cast to ViewModelStoreOwner; the cast throws if that fails.
 */
package com.elrivan.bstage.browser.ui.circle

import androidx.lifecycle.ViewModelStoreOwner

class CircleChatOwnerProducer(private val fragmentProducer: CircleChatFragmentProducer): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return fragmentProducer.invoke() as ViewModelStoreOwner
    }
}
