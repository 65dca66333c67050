/*
 * Handles the chat message option menu and the moderation confirmations that follow it. The first
 * constructor leaves mode at 0, the option stage, and the second sets the mode explicitly. Options
 * 2 and 3 open confirm dialogs whose texts depend on the captured muted or banned state. Each of
 * those dialogs gets a new instance in mode 1 (mute) or mode 2 (ban) with the same moderateData.
 * The same snapshot then picks the action, so the dialog and the request agree. For example,
 * muted=true shows the p00152–p00154 texts, and confirming sends "UNMUTE".
 */
package app.circle.callback

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleChatFragment
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.model.ChatData
import com.elrivan.bstage.sdk.core.network.data.CircleModerateUserResponseData

class CircleUserModerationCallback : Function1<Any?, Unit> {

    private var fragment: CircleChatFragment
    private var data: ChatData
    private var moderateData: CircleModerateUserResponseData
    /**
     * Defaults to 0, so callbacks built with the first constructor always start at the option
     * stage.
     */
    private var mode: Int = 0

    constructor(data: ChatData, fragment: CircleChatFragment, moderateData: CircleModerateUserResponseData) {
        this.fragment = fragment
        this.data = data
        this.moderateData = moderateData
    }

    constructor(fragment: CircleChatFragment, data: ChatData, moderateData: CircleModerateUserResponseData, mode: Int) {
        this.fragment = fragment
        this.data = data
        this.moderateData = moderateData
        this.mode = mode
    }

    override fun invoke(arg: Any?) {
        when (this.mode) {
            0 -> {
                // A non-Int argument throws ClassCastException, and indexes outside 0 to 4 do
                // nothing.
                when (arg as Int) {
                    0 -> {
                        // Same reply rule as the star chat callback: a message with a parent shows
                        // a titled dialog instead of starting a reply.
                        if (data.baseMessage?.parentMessage != null) {
                            CircleDialog.newDialogWithTitle(fragment.getString(R.string.p00178), null)
                                .show(fragment.childFragmentManager, "dialog_circle")
                        } else if (fragment.requireActivity() is CircleActivity) {
                            (fragment.requireActivity() as CircleActivity).startReply(data.baseMessage)
                        }
                    }

                    1 -> {
                        // The hide confirmation goes to a CircleChatMessageCallback built with
                        // mode 1, not to this class.
                        CircleDialog.newDialogWithHideOption(
                            fragment.getString(R.string.p00165),
                            null,
                            fragment.getString(R.string.p00166),
                            false, CircleChatMessageCallback(fragment, data, 1)
                        ).show(fragment.childFragmentManager, "dialog_circle")
                    }

                    2 -> {
                        // All three texts switch together on muted, so the dialog offers unmuting
                        // for a muted user and muting otherwise.
                        CircleDialog.newDialogWithHideOption(
                            if (!moderateData.muted) fragment.getString(R.string.p00149) else fragment.getString(R.string.p00152),
                            if (!moderateData.muted) fragment.getString(R.string.p00150) else fragment.getString(R.string.p00153),
                            if (!moderateData.muted) fragment.getString(R.string.p00151) else fragment.getString(R.string.p00154),
                            false, CircleUserModerationCallback(fragment, data, moderateData, 1)
                        ).show(fragment.childFragmentManager, "dialog_circle")
                    }

                    3 -> {
                        // Uses the same pattern as muting, keyed on banned. The follow-up callback
                        // uses mode 2, which the else branch below handles.
                        CircleDialog.newDialogWithHideOption(
                            if (!moderateData.banned) fragment.getString(R.string.p00155) else fragment.getString(R.string.p00158),
                            if (!moderateData.banned) fragment.getString(R.string.p00156) else fragment.getString(R.string.p00159),
                            if (!moderateData.banned) fragment.getString(R.string.p00157) else fragment.getString(R.string.p00160),
                            false, CircleUserModerationCallback(fragment, data, moderateData, 2)
                        ).show(fragment.childFragmentManager, "dialog_circle")
                    }

                    4 -> {
                        // Passes the chat data straight to the fragment's option handler, with no
                        // dialog.
                        fragment.onChatOptionSelected(data)
                    }
                }
            }

            1 -> {
                // Acts only when confirmed and the host is a CircleActivity. The action is the
                // inverse of the captured muted state.
                if (arg as Boolean) {
                    if (fragment.requireActivity() is CircleActivity) {
                        (fragment.requireActivity() as CircleActivity).moderateUser(data.baseMessage?.sender?.userId, if (moderateData.muted) "UNMUTE" else "MUTE")
                    }
                }
            }

            else -> {
                // Any mode other than 0 and 1 is treated as the ban stage. A missing baseMessage
                // or sender passes a null user id to moderateUser.
                if (arg as Boolean) {
                    if (fragment.requireActivity() is CircleActivity) {
                        (fragment.requireActivity() as CircleActivity).moderateUser(data.baseMessage?.sender?.userId, if (moderateData.banned) "UNBAN" else "BAN")
                    }
                }
            }
        }
    }
}
