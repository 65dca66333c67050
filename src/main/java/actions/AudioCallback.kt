package actions

/** Audio row callback field of PrivateMessageAdapter; nothing in the tree sets or calls it. */
typealias AudioCallback = () -> Unit
