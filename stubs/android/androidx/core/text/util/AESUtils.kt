// Stand-in for the AES helper the app imports under androidx.core.text.util (no registry serves it):
// encrypts a request value with AES and signs a timestamp with a key, as the app's request headers need.
package androidx.core.text.util

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AESUtils {
    private val KEY = "wallpaper-aes-16".toByteArray()

    @JvmStatic
    fun encrypt(text: String?): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(KEY, "AES"))
        return Base64.encodeToString(cipher.doFinal((text ?: "").toByteArray()), Base64.NO_WRAP)
    }

    /** An MD5 signature of the time and the key. */
    @JvmStatic
    fun generateSign(time: Long, key: String): String {
        val digest = MessageDigest.getInstance("MD5").digest("$time$key".toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }
}
