package com.elrivan.bstage.browser.ivs

import com.pedro.encoder.input.video.CameraHelper

/**
 * The camera callbacks Normal2IvsRTMPManager gives its camera manager: a camera that opens with
 * another facing is kept as the manager's facing, and the mirror follows it.
 */
class InitCameraListener(private val manager: Normal2IvsRTMPManager) {
    fun onCameraChanged(facing: CameraHelper.Facing) {
        manager.facing = facing
        manager.updateMirror()
    }
}
