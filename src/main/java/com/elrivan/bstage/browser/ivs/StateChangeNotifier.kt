/*
 * Passes each of the five listed session states on to the manager's externalListener, and does
 * nothing when no listener is set.
 */
package com.elrivan.bstage.browser.ivs

import com.amazonaws.ivs.broadcast.BroadcastSession

internal fun notifyStateChanged(manager: BaseIvsRTMPManager, state: BroadcastSession.State) {
    when (state) {
        BroadcastSession.State.CONNECTED,
        BroadcastSession.State.DISCONNECTED,
        BroadcastSession.State.CONNECTING,
        BroadcastSession.State.ERROR,
        BroadcastSession.State.INVALID -> {
            manager.externalListener?.onStateChanged(state)
        }
    }
}
