/*
 * Holds an in-app purchase record in mutable fields; responseErrorType is a plain string that
 * holds the name of a ResponseErrorType constant.
 */
package com.elrivan.bstage.sdk.core.ui.model

import androidx.annotation.Keep

@Keep
data class IAPItem(
    var iapProductId: String?,
    var orderNumber: String?,
    var recurring: Boolean = false,
    var response: Boolean = false,
    var responseErrorType: String = ""+ResponseErrorType.IAP_ERROR_UNKNOWN,
    var shopId: String? = null,
    var checkoutUuid: String? = null
) {
    @Keep
    enum class ResponseErrorType {
        /**
         * This is the default for responseErrorType, stored as its name text through string
         * concatenation.
         */
        IAP_ERROR_UNKNOWN,
        IAP_ERROR_PRODUCTID_NOT_FOUND,
        IAP_ERROR_PAYMENT_PENDING
    }
}
