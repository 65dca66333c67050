/*
 * Stores new tokens for a bookmark through bookMarkDao, and does nothing when that DAO is null.
 */
package com.elrivan.bstage.browser.ui.circle

internal fun CircleViewModel.updateBookMarkTokens(bookMarkId: Int, accessToken: String, refreshToken: String) {
    bookMarkDao?.updateBookMark(bookMarkId, accessToken, refreshToken)
}
