/*
 * Decrypts Base64 text with AES in CBC mode using a key and IV held in the class, and returns the
 * plaintext as a String; one lazily created instance is shared through the companion.
 */
package com.elrivan.bstage.browser.common

import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesUtil {

    private val KEY = "KEY_PLACEHOLDER0"
    private val IV = "IV_PLACEHOLDER00"

    private val decoder: Base64.Decoder = Base64.getDecoder()

    fun decrypt(bytesStrrr: String): String {
        return try {
            val iv: IvParameterSpec = IvParameterSpec(IV.toByteArray())
            val skeySpec: SecretKeySpec = SecretKeySpec(KEY.toByteArray(), "AES")

            val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")

            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv)

            // The text is Base64-decoded first, then doFinal decrypts it and strips the PKCS5
            // padding, and the bytes become a String in the platform default charset.
            String(cipher.doFinal(decoder.decode(bytesStrrr)))

        } catch (ex: Exception) {
            // Any failure, such as bad Base64, a wrong length or bad padding, yields an empty
            // string, so callers cannot tell an empty plaintext from an error.
            ex.printStackTrace()
            ""
        }
    }


    companion object {
        private var instance: AesUtil? = null

        fun getInstance(): AesUtil {

            // The class lock keeps two threads from each creating their own instance.
            synchronized(AesUtil::class.java) {
                if (instance == null) {
                    instance = AesUtil()
                }
                return instance!!
            }

        }

    }

}
