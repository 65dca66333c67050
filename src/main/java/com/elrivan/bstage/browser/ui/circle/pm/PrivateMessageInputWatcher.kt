/*
 * Keeps the chat input, the send state and the message list in step as the user types.
 * beforeTextChanged stores in hasUnreadMarker whether the list can still scroll down, and
 * afterTextChanged reads it to decide whether to scroll. In between, the send-enabled flag is
 * updated, STAR users get the mention list around an '@', and every occurrence of mentionFanName
 * is restyled blue and semibold.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.pm.data.PMUserType

class PrivateMessageInputWatcher(
    private val activity: PrivateMessageActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // canScrollVertically(1) is true while content remains below the visible area.
        activity.hasUnreadMarker =
            activity.binding.emoticonTabList.canScrollVertically(1)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // isAboveItem holds the text length, and when it is 0 the layoutTransition on
        // layoutRootInner is cleared.
        val isAboveItem = s?.length ?: 0
        if (isAboveItem <= 0) activity.binding.layoutRootInner.layoutTransition = null

        val supportLocaleArray = PrivateMessageActivity.pmSupportLocales
        // Sending is enabled when there is text, when layoutPoping is visible or when
        // hasAttachment is true, and any one of the three is enough.
        activity.privateMessageViewModel.isSendEnabled.postValue(
            (s?.length ?: 0) > 0 || activity.binding.layoutPoping.visibility == View.VISIBLE
                    ||
                    (activity
                        .privateMessageViewModel.hasAttachment.value == true)
        )

        if (activity.userType == PMUserType.STAR) {
            Extension.logScreenWithReset("start = $start / before = $before / count = $count")
            // Show the mention list while the cursor follows a typed or remaining '@'
            if (count == 1 && (s?.length ?: 0) > 0) {
                if (s?.get(start) == '@') {
                    activity.pendingRequestCode = start
                    activity.binding.layoutMentionList.visibility = View.VISIBLE
                } else {
                    activity.binding.layoutMentionList.visibility = View.GONE
                }
            } else if (count == 0 && before == 1 && (s?.length ?: 0) > 0) {
                // A single-character deletion checks the character just before it: deleting 'a'
                // from "hi @a" gives start 4, and s[3] is '@', so the list reopens with
                // pendingRequestCode 3.
                if (start > 0 && s?.get(start - 1) == '@') {
                    activity.pendingRequestCode = start - 1
                    activity.binding.layoutMentionList.visibility = View.VISIBLE
                } else {
                    activity.binding.layoutMentionList.visibility = View.GONE
                }
            } else {
                activity.binding.layoutMentionList.visibility = View.GONE
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        activity.binding.etChat.text.also { editable ->
            if (editable != null) {
                // Every foreground colour and typeface span in the field is removed first, so a
                // mention that was edited loses its styling before the remaining matches are
                // styled again.
                val spans =
                    editable.getSpans(0, editable.length, ForegroundColorSpan::class.java)
                for (span in spans) {
                    editable.removeSpan(span)
                }

                val fontStyles = editable.getSpans(0, editable.length, TypefaceSpan::class.java)
                for (span in fontStyles) {
                    editable.removeSpan(span)
                }

                var mentionIndex = -1

                if (s != null) {
                    // The search is case-sensitive and runs on s, while the spans go onto etChat's
                    // text.
                    mentionIndex = s.indexOf(activity.mentionFanName, 0, false)
                }
                while (mentionIndex != -1) {
                    val endIndex = mentionIndex + activity.mentionFanName.length
                    activity.binding.etChat.text.setSpan(
                        ForegroundColorSpan(
                            activity.getColor(R.color.mode_text_blue)
                        ),
                        mentionIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    val semiBoldTypeface =
                        Typeface.create(
                            ResourcesCompat.getFont(
                                activity,
                                R.font.pretendard_semibold
                            ),
                            Typeface.NORMAL
                        )
                    activity.binding.etChat.text.setSpan(
                        TypefaceSpan(semiBoldTypeface),
                        mentionIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // The next search starts at the match end. For example, with name "@a",
                    // the text "@a@a" styles index 0 and index 2, because the search resumes at 2.
                    mentionIndex =
                        if (s != null) {
                            s.indexOf(
                                activity.mentionFanName,
                                endIndex,
                                false
                            )
                        } else {
                            -1
                        }
                }
            }
        }

        // The list scrolls back to position 0 only when it had nothing further down before the
        // edit.
        if (!activity.hasUnreadMarker) {
            activity.binding.emoticonTabList.scrollToPosition(0)
        }
    }
}
