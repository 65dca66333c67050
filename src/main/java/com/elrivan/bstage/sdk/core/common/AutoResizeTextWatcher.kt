/*
 * Mirrors what the user types in an EditText into a TextView, keeping no newly typed line breaks
 * once the field passes five lines. After each change it copies the TextView's text size back onto
 * the EditText and then hands the TextView to onResize.
 */
package com.elrivan.bstage.sdk.core.common

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.widget.EditText
import android.widget.TextView

import app.callbacks.AudioStatusCallback
import app.circle.askhandlers.SheetAskSendHandler

internal class AutoResizeTextWatcher(
    val editText: EditText,
    val textView: TextView,
    val onResize: SheetAskSendHandler,
    audioStatus : AudioStatusCallback
) : TextWatcher {
    /**
     * Captured once, in pixels, at construction; afterTextChanged falls back to it whenever the
     * mirrored text is blank.
     */
    val originalTextSize = editText.textSize

    private var selfUpdate = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        var textChangeStr: CharSequence? = s
        if (s != null) {
            // The new text splits into the part before the change, the inserted range and the
            // rest. For example, pasting "x\ny" at index 4 into "abcd" gives "abcd", "x\ny" and
            // "", which is rebuilt as "abcdxy".
            val leadStr = s.subSequence(0, start)
            val actionStr = s.subSequence(start, start + count)
            val latentStr = s.subSequence(start + count, s.length)

            // 5줄을 넘으면 새로 입력된 줄바꿈을 제거
            if (!selfUpdate && actionStr.toString().contains("\n") && editText.lineCount > 5) {
                val str = leadStr.toString() + actionStr.toString().replace("\n", "") + latentStr.toString()
                textChangeStr = str

                // setText calls this watcher again, with the whole text as the changed range;
                // selfUpdate keeps that call from stripping the earlier line breaks.
                selfUpdate = true
                editText.setText(textChangeStr)
                selfUpdate = false
                // The cursor goes after the inserted text.
                editText.setSelection(str.length - latentStr.length)
            }
        }
        textView.setText("$textChangeStr", TextView.BufferType.EDITABLE)
    }

    override fun afterTextChanged(s: Editable?) {
        val newSize = if (!textView.text.isNullOrBlank()) {
            textView.textSize
        } else {
            originalTextSize
        }
        // The pixel unit is used because both candidate sizes come from textSize, which reports
        // pixels, so no density scaling is applied.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize)
        onResize(textView)
    }
}
