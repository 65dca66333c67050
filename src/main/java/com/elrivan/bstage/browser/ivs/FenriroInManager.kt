package com.elrivan.bstage.browser.ivs

import androidx.fragment.app.FragmentActivity
import com.fenriro.sdk.effect_player.Effect
import com.fenriro.sdk.internal.camera.CameraHandler
import com.fenriro.sdk.internal.camera.CameraThread
import com.fenriro.sdk.internal.renderer.RenderHandler
import com.fenriro.sdk.manager.FenriroSdkManager

/**
 * Holds the Fenriro SDK manager and camera flags shared by every IvsRTMPManager through the
 * companion instance.
 */
class FenriroInManager {

	var sdkManager: FenriroSdkManager? = null
	var currentEffect: Effect? = null
	lateinit var activity: FragmentActivity
	var frontCamera: Boolean = false
	var mirrored: Boolean = false

	companion object {

		var instance: FenriroInManager? = null
	}

	/**
	 * Stops the held manager's render and camera handlers. It does nothing when no manager is
	 * held.
	 */
	fun releaseSdk() {
		val sdkManager = this.sdkManager
		if (sdkManager != null) {
			// Message codes are the ones understood by the SDK's render and camera handlers
			sdkManager.getRenderSender()?.let { (it as RenderHandler).sendMessage((it as RenderHandler).obtainMessage(21)) }
			sdkManager.getRenderSender()?.let { (it as RenderHandler).sendMessage((it as RenderHandler).obtainMessage(27)) }
			sdkManager.getRenderSender()?.let { (it as RenderHandler).sendMessage((it as RenderHandler).obtainMessage(8)) }
			val cameraHandler = sdkManager.cameraThread?.let { (it.handler as CameraHandler?) }
			if (cameraHandler != null) {
				(cameraHandler.getThread() as CameraThread).setPaused(false)
				cameraHandler.sendMessage(cameraHandler.obtainMessage(2))
			}
			// Clearing the reference makes repeated calls no-ops until attachSurface creates a new
			// manager.
			this.sdkManager = null
		}
	}
}
