package actions

/** Media row callback field of PrivateMessageAdapter; nothing in the tree sets or calls it. */
typealias MediaCallback = () -> Unit
