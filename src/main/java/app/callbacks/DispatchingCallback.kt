package app.callbacks

/**
 * The callers' name for TranslateClickListener: the same (target, kind) dispatcher, e.g. kind 4
 * pushes a MultiBottomSheetDialogFragment's first child, kind 8 applies the pop theme colours.
 */
typealias DispatchingCallback = TranslateClickListener
