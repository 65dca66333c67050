package app.circle.askhandlers

/** Receives the text sent from SheetCircleKeyboardDialogFragment. */
typealias SheetCircleAskDetailAction = (String) -> Unit
