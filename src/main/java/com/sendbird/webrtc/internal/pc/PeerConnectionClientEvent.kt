/*
 * Base listener for peer connection events. Every method does nothing, so a subclass overrides
 * only the events it handles.
 */
package com.sendbird.webrtc.internal.pc

import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

open class PeerConnectionClientEvent {
    open fun onLocalDescription(isInitiator: Boolean, sdp: SessionDescription) {
    }

    open fun onIceCandidate(candidate: IceCandidate) {
    }

    open fun onIceCandidatesRemoved(candidates: Array<IceCandidate>) {
    }

    open fun onLocalVideoSettingsChanged() {
    }

    open fun onPeerConnectionConnected() {
    }

    open fun onPeerConnectionError(description: String) {
    }

    open fun onPeerConnectionClosed() {
    }

    open fun onPeerConnectionReconnecting() {
    }

    open fun onPeerConnectionReconnectionFailed() {
    }
}
