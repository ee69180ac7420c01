/*
 * Formats a session entry as its label, a colon, its detail and its code, with decoded separators
 * between them, and appends the entry's tags when there are any.
 */
package app.diagnostics.info2

import app.ads.config.ItemData
import app.strings.codec.text.core.TextDecoder
import com.codec.strings.util.StringDecoder

// Builds a one-line description of a session entry
object ItemDescriptorFormatter : (ItemData.SessionEntry) -> CharSequence {
    override fun invoke(p1: ItemData.SessionEntry): CharSequence {
        val t = p1.tags
        // Null and empty tags take the same branch, which ends in a bracket; otherwise the tags,
        // joined by a decoded separator, follow the code.
        return if (t.isNullOrEmpty()) "${p1.label}:${p1.detail}${TextDecoder.decode(byteArrayOf(), 5)}${p1.code}]"
        else "${p1.label}:${p1.detail}${StringDecoder.decode(byteArrayOf(), 53)}${p1.code}${StringDecoder.decode(byteArrayOf(), 182)}${t.joinToString(StringDecoder.decode(byteArrayOf(), 205), transform = IdentityStringTransform)})"
    }
}
