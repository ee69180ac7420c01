package app.text.crypto.strings.decode

import app.text.crypto.strings.decode.base64.ConfigHelper
import com.textcipher.core.codec.StringCipher

object StringDecoder {
    @JvmStatic
    fun decode(src: ByteArray, i: Int): String {
        val s = StringCipher.decrypt(ConfigHelper.decodeBase64(src, 0), i)
        return s
    }
}
