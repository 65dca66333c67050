/*
 * Decrypts Base64 text with AES in CBC mode, using the key and IV supplied by Keys. It does this
 * through one lazily created shared instance, and getInstance locks on the class on every call.
 */
package com.elrivan.bstage.sdk.core.common

import com.elrivan.bstage.browser.Keys
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesUtil {

    companion object {
        private var instance: AesUtil? = null

        fun getInstance(): AesUtil {

            synchronized(AesUtil::class.java) {
                if (instance == null) {
                    instance = AesUtil()
                }
            }

            return instance!!
        }
    }

    private val decoder = Base64.getDecoder()

    fun decrypt(cipherText: String?): String {
        return try {
            val keys = Keys
            // The key and IV are the UTF-8 bytes of their strings, so the IV must encode to 16
            // bytes and the key to 16, 24 or 32.
            val iv = IvParameterSpec(keys.getEncryptionIv().toByteArray())
            val skeySpec = SecretKeySpec(keys.getEncryptionKey().toByteArray(), "AES")

            val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv)

            // A null input is decoded as empty. Any decoding, key or padding exception is printed,
            // and an empty string is returned instead.
            val decryptedBytes = cipher.doFinal(decoder.decode(cipherText ?: ""))
            String(decryptedBytes)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
