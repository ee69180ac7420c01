/*
 * Holds four mutable text parts, each empty until set; toString joins them with decoded separators
 * in the order header, footer, body, badge.
 */
package app.card.model

import app.text.crypto.StringDecoder
import com.textcodec.core.util.LibStringDecoder

class CardText {
    var header: String = ""
    var footer: String = ""
    var body: String = ""
    var badge: String = ""

    override fun toString(): String {
        return LibStringDecoder.decode(byteArrayOf(), 122) + header + StringDecoder.decode(byteArrayOf(), 216) + footer + StringDecoder.decode(byteArrayOf(), 240) + body + StringDecoder.decode(byteArrayOf(), 46) + badge + LibStringDecoder.decode(byteArrayOf(), 24)
    }
}
