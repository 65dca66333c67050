/*
 * Styles @-mentions and updates the chat input screen as the user types into etChat. The framework
 * calls the three callbacks in a fixed order: beforeTextChanged, then onTextChanged, then
 * afterTextChanged. isKeyboardShown is written in the first of these and read in the last.
 * onTextChanged updates the emoticon tab animation, the send button state, and the mention list
 * popup. afterTextChanged then redraws every occurrence of the activity's fanNameMention in blue
 * semibold.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.animation.LayoutTransition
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

class PrivateMessageChatTextWatcher(val activity: PrivateMessageThreadActivity) : TextWatcher{

    override fun afterTextChanged(s: Editable?) {
        // 회원 멘션
        val replyFanName = activity.fanNameMention
        /*
            텍스트가 지워질 때 하이라이트 지워지는 부분 방어코드
         */
        val text = activity.binding.etChat.text
        // All ForegroundColorSpan and TypefaceSpan objects over the whole text are removed, not
        // only mention ones. An edit that breaks a mention therefore leaves no stale highlight,
        // and the matches found below get fresh spans.
        if (text != null) {
            val spans: Array<ForegroundColorSpan> =
                text.getSpans(0, text.length, ForegroundColorSpan::class.java)

            val len : Int = spans.size
            var i= 0
            while (i < len) {
                text.removeSpan(spans[i]);
                i++
            }
            val spans2 : Array<TypefaceSpan> = text.getSpans(0, text.length, TypefaceSpan::class.java)
            val len2 = spans2.size
            var i2= 0
            while (i2 < len2) {
                text.removeSpan(spans2[i2]);
                i2++
            }

            // The next search starts at the end of the previous match, so an occurrence
            // directly after it is found too; for "@ab" at 0 the search resumes at 3.
            var replyFanNameStartIndex = s?.indexOf(replyFanName) ?: -1
            while (replyFanNameStartIndex != -1) {
                // EXCLUSIVE_EXCLUSIVE keeps the style from spreading: for a mention at 0..3, text
                // typed at index 0 or 3 is not coloured.
                activity.binding.etChat.text.setSpan(
                    ForegroundColorSpan(
                        activity.getColor(R.color.mode_text_blue)
                    ),
                    replyFanNameStartIndex,
                    replyFanNameStartIndex + replyFanName.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                activity.binding.etChat.text.setSpan(
                    TypefaceSpan(
                        Typeface.create(ResourcesCompat.getFont(activity, R.font.pretendard_semibold),Typeface.NORMAL)
                    ),
                    replyFanNameStartIndex,
                    replyFanNameStartIndex + replyFanName.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                replyFanNameStartIndex =
                    s?.indexOf(replyFanName, replyFanNameStartIndex + replyFanName.length.coerceAtLeast(1)) ?: -1
            }
        }

        // isKeyboardShown here holds the value captured before the edit. If the emoticon list
        // could not scroll down at that moment, it is reset to its first position.
        if(!activity.isKeyboardShown)activity.binding.emoticonList.scrollToPosition(0)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Recorded before the edit changes the layout, so afterTextChanged sees the emoticon
        // list's scroll state from before typing.
        activity.isKeyboardShown = activity.binding.emoticonList.canScrollVertically(1)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val replayMsgLength = s?.length ?: 0

        // A LayoutTransition exists on the emoticon tab only while the text is non-empty. Emptying
        // the field removes it, so layout changes made while the field is empty are not animated.
        if(replayMsgLength > 0){
            //레이아웃 에니메이션 설정
            if (activity.binding.layoutEmoticonTab.layoutTransition == null) {
                activity.binding.layoutEmoticonTab.layoutTransition = LayoutTransition()
            }
        }else{
            activity.binding.layoutEmoticonTab.layoutTransition = null
        }

        // 쓰기 모드 중에는 전송가능하도록
        activity.viewModel.isSendEnabled.value =
            (replayMsgLength > 0 || activity.binding.layoutFanName.visibility == View.VISIBLE) || activity.viewModel.hasAttachment.value == true
        Extension.logScreenWithReset("start = $start / before = $before / count = $count")

        // A count of 1 means one character was inserted at start, so s[start] is that character.
        // Typing "@" at index 5 opens the list with replyPosition 5.
        if(count == 1 && replayMsgLength > 0) {
            if(s?.get(start) == '@') {
                activity.replyPosition = start
                activity.binding.layoutMentionList.visibility = View.VISIBLE
            } else{
                activity.binding.layoutMentionList.visibility = View.GONE
            }
        } else if(count == 0 && before == 1 && replayMsgLength > 0 && start > 0) {
            if(s?.get(start - 1) == '@') {
                activity.replyPosition = start - 1
                activity.binding.layoutMentionList.visibility = View.VISIBLE
            } else{
                activity.binding.layoutMentionList.visibility = View.GONE
            }
        } else {
            activity.binding.layoutMentionList.visibility = View.GONE
        }
    }
}
