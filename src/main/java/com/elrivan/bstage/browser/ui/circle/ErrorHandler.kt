package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.ui.base.BaseViewModel

/**
 * Gets the error of a failed token refresh.
 */
typealias ErrorHandler = (BaseViewModel.ErrorType) -> Unit
