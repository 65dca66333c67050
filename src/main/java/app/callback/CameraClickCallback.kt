package app.callback

/** Called by PrivateCameraClickListener when the camera record button is tapped. */
fun interface CameraClickCallback {
    fun invoke()
}
