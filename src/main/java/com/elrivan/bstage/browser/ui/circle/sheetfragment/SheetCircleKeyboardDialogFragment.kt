/*
 * Shows a bottom-sheet chat input limited to 200 characters, with a send icon shown only while the
 * text has non-whitespace content. A TextWatcher removes line breaks from each insert in place,
 * warns with a snackbar when the text first reaches the limit, and toggles the icon. Clicks, keys,
 * editor actions and a delayed task go to handler objects that receive this fragment. Cancel and
 * dismiss both clear focus and hide the keyboard.
 */
package com.elrivan.bstage.browser.ui.circle.sheetfragment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.circle.askhandlers.DispatchRunnable
import app.circle.askhandlers.KeyboardDialogClick
import app.circle.askhandlers.SheetCircleAskDetailAction
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetCircleKeyboardBinding
import com.elrivan.bstage.browser.ui.bottomsheet.ExpandBottomSheet
import com.elrivan.bstage.sdk.core.common.setSafeClickListener
import app.circle.callback.EditorActionHandler
import app.circle.callback.EnterKeyListener

class SheetCircleKeyboardDialogFragment(
    val hint: String,
    val listener: SheetCircleAskDetailAction,
) : ExpandBottomSheet(true) {

    /**
     * When this is null, the length filter below is skipped. The snackbar check also needs it to
     * equal 200.
     */
    val maxLength: Int? = 200

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetKeyboard)
    }

    /**
     * Assigned in onCreateView. hideKeyboard may run on cancel or dismiss, and it catches the
     * error that reading this before assignment would raise.
     */
    lateinit var dataBinding: BottomSheetCircleKeyboardBinding

    override fun onDialogCancelled() {
        hideKeyboard()
    }

    override fun onDialogDismissed() {
        hideKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_circle_keyboard, container, false)
        val view = dataBinding.root
        dataBinding.main.setSafeClickListener(KeyboardDialogClick(this, 0))

        if (maxLength != null) {
            // LengthFilter cuts any insert that would pass 200, so a 250-character paste into
            // empty text keeps 200 characters.
            dataBinding.etChat.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        dataBinding.etChat.hint = hint
        dataBinding.etChat.setOnKeyListener(EnterKeyListener(3))
        dataBinding.etChat.setOnEditorActionListener(EditorActionHandler(this, 4))
        // Set listener to track text changes
        dataBinding.etChat.addTextChangedListener(object : TextWatcher {
            private var previousLength = 0

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Saved so onTextChanged can tell whether this edit crossed the limit.
                previousLength = s?.length ?: 0
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var newLength = s?.length ?: 0
                if (s != null) {
                    Extension.logScreenWithReset("onTextChanged ${s.length} / ${count} | ${start} , ${before}")
                    // If a range falls outside the text, subSequence throws. The exception is
                    // dropped and the text stays as typed.
                    try {
                        // Splits the text around the inserted range start..start+count. For
                        // example, inserting "c\nd" at 2 into "ab" gives before "ab", cut "c\nd"
                        // and after "".
                        val before = s.subSequence(0, start)
                        val cut = s.subSequence(start, start + count)
                        val after = s.subSequence(start + count, s.length)
                        // Strip line breaks from the inserted text
                        if (cut.toString().contains("\n")) {
                            val filtered = cut.toString().replace("\n", "")
                            val output = before.toString() + filtered + after.toString()

                            // setText fires this watcher again with the whole new text as the
                            // insert. That insert holds no line break, so the nesting ends after
                            // one level.
                            dataBinding.etChat.setText(output)
                            // The cursor goes to start, the front of the inserted range. In the
                            // example, the output is "abcd" and the cursor lands at 2.
                            val cursorPos = (start).coerceAtMost(output.length) // Prevent crash
                            dataBinding.etChat.setSelection(cursorPos)
                            newLength = output.length
                        }
                    } catch (e: Exception) {

                    }
                }

                // Check if the new length has reached 200 characters
                if (previousLength < 200 && newLength == 200) {
                    // The snackbar shows only on the edit that takes the length from below 200 to
                    // exactly 200, e.g. 199 to 200. Further edits at 200 don't repeat it until the
                    // length drops and reaches 200 again.
                    if (maxLength == 200) {
                        Extension.showSnackBar(requireContext(), getString(R.string.p00280), dataBinding.root)
                    }
                }

                if (s != null) {
                    if (s.length > 0) {
                        dataBinding.sendIcon.visibility = View.VISIBLE
                    } else {
                        dataBinding.sendIcon.visibility = View.GONE
                    }
                    // Whitespace-only text first gets the icon above, then loses it here. For
                    // example, "  " has length 2 but trims to empty, so the icon ends GONE.
                    if (s.trim().isNotEmpty()) {

                    } else {
                        dataBinding.sendIcon.visibility = View.GONE
                    }
                } else {
                    dataBinding.sendIcon.visibility = View.GONE
                }

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        dataBinding.sendIcon.setSafeClickListener(KeyboardDialogClick(this, 1))

        // Runs once, 400 ms later, on the view's message queue with this fragment passed in.
        dataBinding.etChat.postDelayed(DispatchRunnable(this, 1), 400)

        return view // Return the root view of the binding
    }

    /**
     * Each step has its own catch, so an unassigned dataBinding or a failing hide never escapes.
     * The hide is skipped when the fragment has no context.
     */
    fun hideKeyboard() {
        try {
            dataBinding.etChat.clearFocus()
        } catch (e: Exception) {

        }
        context?.let {
            try {
                Extension.hideKeyboard(it, dataBinding.etChat)
            } catch (_: Exception) {
            }

        }
    }
}
