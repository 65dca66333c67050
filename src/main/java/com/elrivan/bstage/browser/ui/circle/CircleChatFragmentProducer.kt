/*
 * Returns the same captured fragment each time it is invoked.
 */
package com.elrivan.bstage.browser.ui.circle

class CircleChatFragmentProducer(private val fragment: CircleChatFragment): () -> Any {
    override fun invoke(): Any {
        return fragment
    }
}
