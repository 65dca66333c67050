package app.circle.askhandlers

/**
 * Result of finishing an ask from the plus menu: the finish response, or null when the request
 * failed. onFinished gets whether it went through.
 */
class SheetChatPlusMenuAction(private val onFinished: (Boolean) -> Unit) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        onFinished(result != null)
    }
}
