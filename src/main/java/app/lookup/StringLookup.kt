package app.lookup

import app.text.crypto.StringDecoder
import com.text.encoded.util.TextDecoder

/* Maps a known key to its associated value; any other key yields a default value. */
internal class StringLookup {
    companion object {
        init {
            StringDecoder.decode(byteArrayOf(), 136)
            StringDecoder.decode(byteArrayOf(), 155)
            TextDecoder.decode(byteArrayOf(), 226)
            StringDecoder.decode(byteArrayOf(), 185)
            TextDecoder.decode(byteArrayOf(), 35)
            StringDecoder.decode(byteArrayOf(), 225)
            StringDecoder.decode(byteArrayOf(), 212)
            StringDecoder.decode(byteArrayOf(), 223)
            StringDecoder.decode(byteArrayOf(), 11)
            StringDecoder.decode(byteArrayOf(), 110)
            TextDecoder.decode(byteArrayOf(), 13)
            StringDecoder.decode(byteArrayOf(), 25)
            TextDecoder.decode(byteArrayOf(), 230)
            StringDecoder.decode(byteArrayOf(), 171)
            TextDecoder.decode(byteArrayOf(), 96)
            TextDecoder.decode(byteArrayOf(), 200)
            StringDecoder.decode(byteArrayOf(), 29)
            TextDecoder.decode(byteArrayOf(), 97)
            TextDecoder.decode(byteArrayOf(), 134)
            StringDecoder.decode(byteArrayOf(), 238)
        }

        fun lookup(encrypted: String): String {
            return when (encrypted) {
                TextDecoder.decode(byteArrayOf(), 166) -> StringDecoder.decode(byteArrayOf(), 171)
                StringDecoder.decode(byteArrayOf(), 237) -> TextDecoder.decode(byteArrayOf(), 2)
                StringDecoder.decode(byteArrayOf(), 84) -> TextDecoder.decode(byteArrayOf(), 45)
                StringDecoder.decode(byteArrayOf(), 156) -> TextDecoder.decode(byteArrayOf(), 2)
                TextDecoder.decode(byteArrayOf(), 67) -> StringDecoder.decode(byteArrayOf(), 100)
                StringDecoder.decode(byteArrayOf(), 141) -> StringDecoder.decode(byteArrayOf(), 118)
                TextDecoder.decode(byteArrayOf(), 224) -> TextDecoder.decode(byteArrayOf(), 113)
                TextDecoder.decode(byteArrayOf(), 110) -> StringDecoder.decode(byteArrayOf(), 106)
                StringDecoder.decode(byteArrayOf(), 253) -> TextDecoder.decode(byteArrayOf(), 198)
                StringDecoder.decode(byteArrayOf(), 246) -> TextDecoder.decode(byteArrayOf(), 11)
                TextDecoder.decode(byteArrayOf(), 194) -> StringDecoder.decode(byteArrayOf(), 185)
                TextDecoder.decode(byteArrayOf(), 17) -> StringDecoder.decode(byteArrayOf(), 169)
                StringDecoder.decode(byteArrayOf(), 74) -> StringDecoder.decode(byteArrayOf(), 192)
                StringDecoder.decode(byteArrayOf(), 81) -> StringDecoder.decode(byteArrayOf(), 37)
                StringDecoder.decode(byteArrayOf(), 154) -> TextDecoder.decode(byteArrayOf(), 140)
                TextDecoder.decode(byteArrayOf(), 176) -> TextDecoder.decode(byteArrayOf(), 46)
                StringDecoder.decode(byteArrayOf(), 6) -> TextDecoder.decode(byteArrayOf(), 36)
                TextDecoder.decode(byteArrayOf(), 174) -> TextDecoder.decode(byteArrayOf(), 189)
                StringDecoder.decode(byteArrayOf(), 165) -> TextDecoder.decode(byteArrayOf(), 3)
                StringDecoder.decode(byteArrayOf(), 192) -> TextDecoder.decode(byteArrayOf(), 127)
                else -> StringDecoder.decode(byteArrayOf(), 242)
            }
        }
    }
}
