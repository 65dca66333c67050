/*
 * Writes error logs with Log.e only for dev or QA builds, or when the decrypted build-config mode
 * equals a fixed decrypted value; otherwise it drops them.
 */
package com.elrivan.bstage.sdk.core.common

import android.util.Log
import com.elrivan.bstage.sdk.core.BmfSdkManager
import com.elrivan.bstage.browser.common.Extension

abstract class BmfLog {

    companion object {

        @JvmStatic
        fun logError(message: String, tag: String) {
            if (Extension.isDevOrQaBuild()
                || AesUtil.getInstance().decrypt(BmfSdkManager.getBuildConfig().encryptedMode) == AesUtil.getInstance().decrypt("yUJp13cCR1QJNu7KnEymFA==")) {
                Log.e(tag, message)
            }
        }
    }
}
