package com.elrivan.bstage.browser

object Keys {
    /**
     * Loads the native keys library on first use of Keys. Every external function below needs it.
     */
    init {
        System.loadLibrary("keys")
    }
    /** The name most callers use for Keys itself. */
    val instance get() = this

    external fun getKeyQPART(): String
    external fun getKeyDPART(): String
    external fun getEncryptionKey(): String
    external fun getEncryptionIv(): String
    external fun getString(msg: String): String
}
