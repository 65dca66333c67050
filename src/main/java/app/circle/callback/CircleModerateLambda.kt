/*
 * Serves both a chat message menu and the confirmation dialogs that menu opens, with type deciding
 * how the single untyped argument is read. Type 0 reads an Int menu index and either opens a
 * dialog, starts a reply or hands off to the fragment. The mute and ban dialogs it opens use new
 * instances of this class with type 1 or 2 as their callbacks. Those instances read a Boolean and,
 * when it is true, ask the hosting CircleActivity to moderate the message sender.
 */
package app.circle.callback

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.ui.circle.CircleBmfChatFragment
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.model.ChatData
import com.elrivan.bstage.sdk.core.network.data.CircleModerateUserResponseData

/**
 * type 0: chat menu selection (Int), type 1: mute confirmation (Boolean),
 * other types: ban confirmation (Boolean).
 */
class CircleModerateLambda(
    private val host: CircleBmfChatFragment,
    private val data: ChatData,
    private val moderate: CircleModerateUserResponseData,
    private val type: Int
) : (Any?) -> Unit {

    /**
     * Puts data first in the argument order and always builds the menu variant, type 0.
     */
    constructor(
        data: ChatData,
        host: CircleBmfChatFragment,
        moderate: CircleModerateUserResponseData
    ) : this(host, data, moderate, 0)

    override fun invoke(arg: Any?) {
        when (type) {
            // The argument must be an Int here. Any index outside 0 to 4 falls through with no
            // action.
            0 -> when (arg as Int) {
                0 -> {
                    // When the message has a parent message, only a titled dialog is shown.
                    // Otherwise a reply starts, but only if the hosting activity is a
                    // CircleActivity.
                    if (data.baseMessage?.parentMessage != null) {
                        CircleDialog.newDialogWithTitle(host.getString(R.string.p00178), null)
                            .show(host.childFragmentManager, "dialog_circle")
                    } else {
                        val context = host.requireActivity()
                        if (context is CircleActivity) {
                            context.startReply(data.baseMessage)
                        }
                    }
                }
                // This confirmation is handled by ChatActionCallback with type 3, not by this
                // class.
                1 -> CircleDialog.newDialogWithHideOption(
                    title = host.getString(R.string.p00165),
                    message = null,
                    positiveText = host.getString(R.string.p00166),
                    hideNegativeButton = false,
                    callback = ChatActionCallback(host, data, 3)
                ).show(host.childFragmentManager, "dialog_circle")
                // The texts follow the current mute state, for example an unmuted user gets the
                // mute texts. The confirmation comes back to this class as type 1.
                2 -> CircleDialog.newDialogWithHideOption(
                    title = host.getString(if (!moderate.muted) R.string.p00149 else R.string.p00152),
                    message = host.getString(if (!moderate.muted) R.string.p00150 else R.string.p00153),
                    positiveText = host.getString(if (!moderate.muted) R.string.p00151 else R.string.p00154),
                    hideNegativeButton = false,
                    callback = CircleModerateLambda(host, data, moderate, 1)
                ).show(host.childFragmentManager, "dialog_circle")
                3 -> {
                    CircleDialog.newDialogWithHideOption(
                        title = host.getString(if (!moderate.banned) R.string.p00155 else R.string.p00158),
                        message = host.getString(if (!moderate.banned) R.string.p00156 else R.string.p00159),
                        positiveText = host.getString(if (!moderate.banned) R.string.p00157 else R.string.p00160),
                        hideNegativeButton = false,
                        callback = CircleModerateLambda(host, data, moderate, 2)
                    ).show(host.childFragmentManager, "dialog_circle")
                }
                4 -> host.showConfirmDialog(data)
            }
            // Acts only on a true argument and sends the opposite of the current state: MUTE when
            // not muted, UNMUTE when muted. A null sender id is passed on unchanged.
            1 -> if (arg as Boolean) {
                when (moderate.muted) {
                    false -> {
                        val context = host.requireActivity()
                        if (context is CircleActivity) {
                            context.moderateUser(data.baseMessage?.sender?.userId, "MUTE")
                        }
                    }
                    else -> {
                        val context = host.requireActivity()
                        if (context is CircleActivity) {
                            context.moderateUser(data.baseMessage?.sender?.userId, "UNMUTE")
                        }
                    }
                }
            }
            else -> if (arg as Boolean) {
                // Any type other than 0 and 1, such as the type 2 created by the ban dialog,
                // toggles the ban the same way: BAN when not banned, UNBAN when banned.
                when (moderate.banned) {
                    false -> {
                        val context = host.requireActivity()
                        if (context is CircleActivity) {
                            context.moderateUser(data.baseMessage?.sender?.userId, "BAN")
                        }
                    }
                    else -> {
                        val context = host.requireActivity()
                        if (context is CircleActivity) {
                            context.moderateUser(data.baseMessage?.sender?.userId, "UNBAN")
                        }
                    }
                }
            }
        }
    }
}
