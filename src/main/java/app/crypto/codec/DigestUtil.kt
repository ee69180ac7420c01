/*
 * Hashes UTF-8 text with MessageDigest and renders the digest as lowercase hex through
 * toHexString. The three hash methods differ only in the algorithm name they decode. On any
 * failure, including an unknown algorithm, each prints the stack trace and returns an empty
 * string.
 */
package app.crypto.codec

import app.text.crypto.strings.runtime.StringDecoder
import com.obfuscator.strings.runtime.StringCipher
import java.security.MessageDigest

object DigestUtil {
    fun hashText(str: String): String {
        return try {
            val digest = MessageDigest.getInstance(StringCipher.decode(byteArrayOf(), 10))
            val hashBytes = digest.digest(str.toByteArray(Charsets.UTF_8))
            toHexString(hashBytes)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun hashTextAlt(str: String): String {
        return try {
            val digest = MessageDigest.getInstance(StringDecoder.decode(byteArrayOf(), 211))
            val hashBytes = digest.digest(str.toByteArray(Charsets.UTF_8))
            toHexString(hashBytes)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun hashTextAlt2(str: String): String {
        return try {
            val digest = MessageDigest.getInstance(StringDecoder.decode(byteArrayOf(), 165))
            val hashBytes = digest.digest(str.toByteArray(Charsets.UTF_8))
            toHexString(hashBytes)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun toHexString(bytes: ByteArray): String {
        val hexString = StringBuilder()
        for (aByte in bytes) {
            // Masking with 0xff maps a negative byte into 0..255, so byte -1 becomes 255 and gives
            // "ff" instead of the sign-extended "ffffffff".
            val hex = Integer.toHexString(0xff and aByte.toInt())
            // A value below 16, such as 0x0a giving "a", has a decoded prefix appended before its
            // digit.
            if (hex.length < 2) {
                hexString.append(StringDecoder.decode(byteArrayOf(), 179))
            }
            hexString.append(hex)
        }
        return hexString.toString()
    }
}
