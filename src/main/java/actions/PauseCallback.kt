package actions

/** Called by PrivateMessageAdapter when its audio player pauses. */
typealias PauseCallback = () -> Unit
