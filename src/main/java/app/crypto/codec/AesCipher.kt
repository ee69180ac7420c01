/*
 * Encrypts and decrypts bytes and strings with a block cipher, carrying the ciphertext as Base64
 * text without line breaks. Each public call fits the key and IV to 16 characters with
 * fixKeyLength, turns the key into a SecretKeySpec through makeKey, and runs a fresh Cipher. The
 * only shared state is the set of constants and the charset, which are decoded once when the
 * object loads. encryptString and decryptBase64 only add the charset or Base64 step around encrypt
 * and decrypt.
 */
package app.crypto.codec

import android.util.Base64
import app.text.crypto.TextDecoder
import com.common.text.codec.StringDecoder
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCipher {

    val ALGORITHM: String = TextDecoder.decode(byteArrayOf(), 7)
    private val KEY_ALGORITHM: String = StringDecoder.decode(byteArrayOf(), 196)
    private val PAD_MODE: String = StringDecoder.decode(byteArrayOf(), 158)
    private val CHARSET: Charset = Charset.forName(TextDecoder.decode(byteArrayOf(), 209))
    private val TRANSFORMATION: String =
        TextDecoder.decode(byteArrayOf(), 246)

    private const val BLOCK_SIZE = 16

    private fun encodeBase64(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP)

    private fun decodeBase64(text: String) =
        Base64.decode(text, Base64.NO_WRAP)

    /**
     * Appends the padding once per missing character, so a padding longer than one character gives
     * a result longer than length. Strings already at or above length come back unchanged.
     */
    private fun padRight(s: String, length: Int, padding: String): String {
        var res = s
        if (s.length < length) {
            val sb = StringBuilder()
            sb.append(s)
            for (i in 0 until length - s.length) {
                sb.append(padding)
            }
            res = sb.toString()
        }
        return res
    }

    // Truncates or pads the text to exactly BLOCK_SIZE characters.
    private fun fixKeyLength(s: String): String {
        var len = s
        // For example, a 20-character key keeps its first 16 characters, while a 10-character key
        // is extended until its length reaches 16.
        if (s.length > BLOCK_SIZE) {
            len = s.substring(0, BLOCK_SIZE)
        } else if (s.length < BLOCK_SIZE) {
            val sb = StringBuilder(s)
            while (sb.length != BLOCK_SIZE) {
                sb.append(TextDecoder.decode(byteArrayOf(), 28))
            }
            len = sb.toString()
        }
        return len
    }

    // On failure the input bytes are encoded unchanged.
    fun encrypt(bytes: ByteArray, key: String, iv: String): String {
        var data: ByteArray
        try {
            val keys = makeKey(fixKeyLength(key))
            val cipher = Cipher.getInstance(StringDecoder.decode(byteArrayOf(), 197))
            // The IV goes through the same 16-character fitting as the key and is then encoded
            // with CHARSET, so its byte length depends on that charset.
            val ivp = IvParameterSpec(fixKeyLength(iv).toByteArray(CHARSET))
            cipher.init(Cipher.ENCRYPT_MODE, keys, ivp)
            data = cipher.doFinal(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
            data = bytes
        }
        val base64: String = encodeBase64(data)
        return base64
    }

    fun encryptString(str: String, key: String, iv: String): String {
        val data = str.toByteArray(CHARSET)
        val base64: String = encrypt(data, key, iv)
        return base64
    }

    // On failure the input bytes are returned as text unchanged.
    fun decrypt(data: ByteArray, key: String, iv: String): String {
        var bytes: ByteArray
        try {
            val keys = makeKey(fixKeyLength(key))
            val cipher = Cipher.getInstance(TextDecoder.decode(byteArrayOf(), 183))
            val ivp = IvParameterSpec(fixKeyLength(iv).toByteArray(CHARSET))
            cipher.init(Cipher.DECRYPT_MODE, keys, ivp)
            bytes = cipher.doFinal(data)
        } catch (e: Exception) {
            e.printStackTrace()
            bytes = data
        }
        return String(bytes, CHARSET)
    }

    fun decryptBase64(text: String, key: String, iv: String): String {
        // Base64 decoding runs outside decrypt's try block, so malformed Base64 throws to the
        // caller instead of falling back.
        val data = decodeBase64(text)
        return decrypt(data, key, iv)
    }

    /**
     * The key bytes come from the CHARSET encoding of the fitted string, so their count follows
     * from the 16 characters and the charset.
     */
    private fun makeKey(key: String): SecretKeySpec {
        val k = padRight(key, 16, StringDecoder.decode(byteArrayOf(), 220)).toByteArray(CHARSET)
        return SecretKeySpec(k, StringDecoder.decode(byteArrayOf(), 72))
    }
}
