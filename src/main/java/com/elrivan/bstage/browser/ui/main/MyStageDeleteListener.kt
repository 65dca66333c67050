/*
 * Acts on the two buttons of a delete confirmation for one bookmark. Confirm deletes it through
 * the activity's view model, then refreshes the token if it expired or else sends a push
 * disconnect; each button logs a click.
 */
package com.elrivan.bstage.browser.ui.main

import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.dialog.NormalDialog
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

class MyStageDeleteListener(
    private val activity: MainActivity,
    private val bookMark: BookMarkViewItem,
) : NormalDialog.NormalDialogListener {

    override fun onConfirm() {
        activity.viewModel.deleteBookMark(bookMark.id)

        // Runs before isAccessTokenExpires is read, so the branch below uses the updated expiry
        // state.
        bookMark.updateExpires()

        if (bookMark.isAccessTokenExpires) {
            activity.viewModel.sendRefreshToken(bookMark, false)
        } else {
            // 푸시 해제 API 요청
            activity.viewModel.sendPushDisconnect(
                bookMark,
                bookMark.accessToken
            )
        }

        ActivityLogManager.getInstance().sendClickLog("deleteBtn")
    }

    override fun onCancel() {
        ActivityLogManager.getInstance().sendClickLog("cancelBtn")
    }
}
