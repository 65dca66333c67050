/*
 * Provides the single creation point for PeerConnectionClient and forwards each argument
 * unchanged. Its defaults describe a video call started as initiator in ACTIVE status, with an
 * empty peerConnectionId, ICE servers required, ICE restart enabled, and audio and video both set
 * to SEND_RECV. The shared EGL base, degradation preference, resolution and fps all default to
 * null.
 */
package com.sendbird.webrtc.internal.pc

import android.content.Context
import com.sendbird.webrtc.Resolution
import org.webrtc.EglBase
import org.webrtc.RtpParameters

internal object PeerConnectionClientFactory {

    @Synchronized
    internal fun createPeerConnectionClient(
        context: Context,
        isVideoCall: Boolean = true,
        isInitiator: Boolean = true,
        status: PeerConnectionClientStatus = PeerConnectionClientStatus.ACTIVE,
        peerConnectionId: String = "",
        sharedEglBase: EglBase? = null,
        isIceServerRequired: Boolean = true,
        useIceRestart: Boolean = true,
        audioDirection: Direction = Direction.SEND_RECV,
        videoDirection: Direction = Direction.SEND_RECV,
        degradationPreference: RtpParameters.DegradationPreference? = null,
        resolution: Resolution? = null,
        fps: Int? = null): PeerConnectionClient {
        return PeerConnectionClient(
                context = context,
                isVideoCall = isVideoCall,
                isInitiator = isInitiator,
                status = status,
                peerConnectionId = peerConnectionId,
                sharedEglBase = sharedEglBase,
                isIceServerRequired = isIceServerRequired,
                useIceRestart = useIceRestart,
                audioDirection = audioDirection,
                videoDirection = videoDirection,
                degradationPreference = degradationPreference,
                resolution = resolution,
                fps = fps
        )
    }
}
