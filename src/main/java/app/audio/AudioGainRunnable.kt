/*
 * Sets one fixed gain on every device attached to the session when run, but only on those whose
 * descriptor reports a PCM stream.
 */
package app.audio

import com.amazonaws.ivs.broadcast.AudioDevice
import com.amazonaws.ivs.broadcast.BroadcastSession
import com.amazonaws.ivs.broadcast.Device
import com.elrivan.bstage.browser.ivs.BaseIvsRTMPManager

/**
 *  Applies the gain to every attached PCM audio device
 */
class AudioGainRunnable (private val session: BroadcastSession, private val gain: Float, manager: BaseIvsRTMPManager): Runnable{
    override fun run() {
        val devices = session.listAttachedDevices()
        for (device in devices){
            // Devices without a PCM stream are skipped. Devices with one are cast to AudioDevice,
            // and the cast throws if that fails.
            if(device.descriptor.hasStream(Device.Descriptor.StreamType.PCM)){
                val audioDevice = device as AudioDevice
                audioDevice.setGain(gain)
            }
        }
    }
}
