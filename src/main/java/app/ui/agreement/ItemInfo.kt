/*
 * A value type for one agreement item: an icon resource id, a title, a summary and a key.
 */
package app.ui.agreement

import app.text.crypto.StringDecoder

data class ItemInfo(
    val icon: Int,
    val title: String,
    val summary: String,
    val key: String
) {
    override fun toString(): String {
        // The string form joins the four fields in declaration order, separated by decoded text,
        // and closes with a parenthesis.
        return StringDecoder.decode(byteArrayOf(), 158) + icon +
            com.strings.codec.runtime.StringDecoder.decode(byteArrayOf(), 172) + title +
            com.strings.codec.runtime.StringDecoder.decode(byteArrayOf(), 172) + summary +
            StringDecoder.decode(byteArrayOf(), 42) + key + ")"
    }
}
