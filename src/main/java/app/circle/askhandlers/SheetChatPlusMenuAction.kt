package app.circle.askhandlers

/** Result of an Ask Anything finish request: the response data, or null on error. */
typealias SheetChatPlusMenuAction = (Any?) -> Unit
