/*
 * Receives a Sendbird muted-info result and passes only its isMuted flag to
 * CircleChatFragment.setMuted, and does nothing once the fragment is no longer added.
 */
package com.elrivan.bstage.browser.ui.circle

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.MyMutedInfoHandler

class CircleChatMuteCheckHandler(private val fragment: CircleChatFragment) : MyMutedInfoHandler {
    override fun onResult(
        isMuted: Boolean, description: String?,
        startAt: Long, endAt: Long, remainingDuration: Long, e: SendbirdException?
    ) {
        if (!fragment.isAdded) return
        CircleChatFragment.setMuted(fragment, isMuted)
    }
}
