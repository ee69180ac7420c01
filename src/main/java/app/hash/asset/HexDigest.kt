package app.hash.asset

import com.codec.strings.runtime.StringDecoder
import java.security.MessageDigest

object HexDigest {
    fun hashText(s: String): String {
        return try {
            val d = MessageDigest.getInstance(StringDecoder.decode(byteArrayOf(), 180))
            val dig = d.digest(s.toByteArray(Charsets.UTF_8))
            toHex(dig)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun hashTextAlt(s: String): String {
        return try {
            val d = MessageDigest.getInstance(StringDecoder.decode(byteArrayOf(), 72))
            val dig = d.digest(s.toByteArray(Charsets.UTF_8))
            toHex(dig)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun hashTextOther(s: String): String {
        return try {
            val d = MessageDigest.getInstance(StringDecoder.decode(byteArrayOf(), 9))
            val dig = d.digest(s.toByteArray(Charsets.UTF_8))
            toHex(dig)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun toHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            val i = (b.toInt() and 0xff).toString(16)
            // pad single hex digits
            if (i.length < 2) sb.append(StringDecoder.decode(byteArrayOf(), 195))
            sb.append(i)
        }
        return sb.toString()
    }
}
