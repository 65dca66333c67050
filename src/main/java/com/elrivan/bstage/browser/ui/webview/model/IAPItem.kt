/*
 * Holds an in-app purchase request and its result. The result starts out unsuccessful, with the
 * error kept as an enum name string.
 */
package com.elrivan.bstage.browser.ui.webview.model

import androidx.annotation.Keep

@Keep
data class IAPItem (
    var iapProductId: String?,
    var orderNumber: String?,
    var recurring:Boolean = false,
    var response: Boolean = false,
    var responseErrorType: String = ResponseErrorType.IAP_ERROR_UNKNOWN.name,
    var shopId: String? = null,
    var checkoutUuid: String? = null
){
    /**
     * Values are stored by name in responseErrorType, so renaming a constant changes the stored
     * text.
     */
    @Keep
    enum class ResponseErrorType {
        IAP_ERROR_UNKNOWN,
        IAP_ERROR_PRODUCTID_NOT_FOUND,
        IAP_ERROR_PAYMENT_PENDING
    }

}
