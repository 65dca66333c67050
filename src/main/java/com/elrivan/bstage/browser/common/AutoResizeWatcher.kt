/*
 * Copies each edit of an input field into a companion TextView and keeps the field's text size in
 * line with it. When new text adds line breaks while the field already spans more than five lines,
 * onTextChanged rewrites the field without them. afterTextChanged then applies the TextView's size
 * to the field, or the field's starting size when the TextView is blank, and passes the TextView
 * to callback.
 */
package com.elrivan.bstage.browser.common

import app.callbacks.AudioStatusCallback
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.widget.EditText
import android.widget.TextView

class AutoResizeWatcher(
    private val editText: EditText,
    private val textView: TextView,
    private val callback: (TextView) -> Unit,
    resultCallback: AudioStatusCallback,
) : TextWatcher {

    private val originalTextSize = this.editText.textSize

    /**
     * True only while this watcher calls setText itself, so the nested onTextChanged leaves the
     * replacement text alone.
     */
    private var selfUpdate = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        var originalStr : CharSequence? = null
        s?.let {
            // s1 is the text before the edit, s2 the count inserted characters and s3 the rest;
            // typing "\n" at start 5 in "hello\n" gives "hello", "\n" and "".
            val s1 = s.subSequence(0, start)

            val s2 = s.subSequence(start, start + count)

            val s3 = s.subSequence(start + count, s.length)

            // Strip newly typed line breaks once the input has more than five lines
            if (!selfUpdate && s2.contains("\n")) {
                if (editText.lineCount > 5) {
                    val msg = s2.toString().replace("\n" , "")
                    originalStr = "$s1$msg$s3"
                    selfUpdate = true
                    editText.setText(originalStr)
                    selfUpdate = false

                    // Puts the cursor just after the cleaned insertion, clamped to the new length.
                    val cursorPosition = start + msg.length
                    if ( cursorPosition < originalStr!!.length ){
                        editText.setSelection(cursorPosition)
                    }else{
                        editText.setSelection(originalStr!!.length)
                    }
                }
            }
        }

        originalStr?.let{
            textView.setText(originalStr!!.toString(), TextView.BufferType.EDITABLE)
        } ?: textView.setText(s.toString(), TextView.BufferType.EDITABLE)

    }

    override fun afterTextChanged(s: Editable?) {
        // Blank mirrored text restores the size the field had at construction.
        val textSize =
            if (textView.text.isNullOrBlank()) originalTextSize
            else textView.textSize
        editText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            textSize
        )
        callback(textView)
    }
}
