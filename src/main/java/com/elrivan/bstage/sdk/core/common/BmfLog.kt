package com.elrivan.bstage.sdk.core.common

import android.util.Log
import com.elrivan.bstage.sdk.core.BmfSdkManager
import com.elrivan.bstage.sdk.core.ExtensionLocal

abstract class BmfLog {

    companion object {

        @JvmStatic
        fun logError(message: String, tag: String) {
            // Errors are printed when logging is enabled, or when the decrypted build mode equals
            // the decrypted constant. Both values are decrypted again on every call.
            if (ExtensionLocal.instance.impl.isLoggingEnabled()
                || AesUtil.getInstance().decrypt(BmfSdkManager.getBuildConfig().encryptedMode) == AesUtil.getInstance().decrypt("yUJp13cCR1QJNu7KnEymFA==")) {
                Log.e(tag, message)
            }
        }
    }
}
