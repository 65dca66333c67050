/*
 * Each call attaches one more AutoResizeTextWatcher holding the input, its paired TextView, the
 * send handler and the audio callback, so calling it twice on one input attaches two watchers.
 */
package com.elrivan.bstage.sdk.core.common

import android.widget.EditText
import android.widget.TextView
import app.callbacks.AudioStatusCallback
import app.circle.askhandlers.SheetAskSendHandler

/** Sets up the text-size following of an input: see AutoResizeTextWatcher. */
object EditTextAutoSizeUtility {

    fun setupAutoResize2(
        editText: EditText,
        textView: TextView,
        onResize: SheetAskSendHandler,
        audioStatus: AudioStatusCallback
    ) {
        editText.addTextChangedListener(AutoResizeTextWatcher(editText, textView, onResize, audioStatus))
    }
}
