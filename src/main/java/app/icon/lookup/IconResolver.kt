/*
 * Maps an icon key string to a drawable resource ID by comparing it with a fixed list of decoded
 * key strings. resolve simply delegates to resolveDrawable. The object holds no state, so calls
 * can happen in any order.
 */
package app.icon.lookup

import androidx.annotation.DrawableRes
import com.common.text.codec.StringDecoder
import com.ljs.qsztq.R

/**
 * 图标 key 解析器。
 *
 * icon key (文字列) を drawable リソース ID に変換する。
 * 未知の key は R.drawable.jgj を返す。
 */
object IconResolver {

    /** icon key (文字列) → drawable リソース ID */
    @DrawableRes
    @JvmStatic
    fun resolve(iconKey: String): Int = resolveDrawable(iconKey)

    @DrawableRes
    @JvmStatic
    fun resolveDrawable(iconKey: String): Int {
        // The branches are checked top to bottom, and each key is decoded at the moment of lookup.
        // The first branch whose decoded text equals iconKey wins, so any later branch with the
        // same text is never reached.
        return when (iconKey) {
            StringDecoder.decode(byteArrayOf(), 209) -> R.drawable.f9u
            StringDecoder.decode(byteArrayOf(), 175) -> R.drawable.dn
            StringDecoder.decode(byteArrayOf(), 255) -> R.drawable.xwi
            app.text.crypto.StringDecoder.decode(byteArrayOf(), 120) -> R.drawable.web
            StringDecoder.decode(byteArrayOf(), 235) -> R.drawable.b9r
            app.text.crypto.StringDecoder.decode(byteArrayOf(), 41) -> R.drawable.y1h
            StringDecoder.decode(byteArrayOf(), 246) -> R.drawable.dtv
            app.text.crypto.StringDecoder.decode(byteArrayOf(), 127) -> R.drawable.m3i
            // This key and the one above both map to m3i, so two keys share one icon.
            app.text.crypto.StringDecoder.decode(byteArrayOf(), 20) -> R.drawable.m3i
            app.text.crypto.StringDecoder.decode(byteArrayOf(), 56) -> R.drawable.kar
            StringDecoder.decode(byteArrayOf(), 223) -> R.drawable.r9j
            StringDecoder.decode(byteArrayOf(), 236) -> R.drawable.qp9
            // この 2 つの key も既定アイコンになる
            app.text.crypto.StringDecoder.decode(byteArrayOf(), 5) -> R.drawable.jgj
            StringDecoder.decode(byteArrayOf(), 147) -> R.drawable.ui0
            StringDecoder.decode(byteArrayOf(), 163) -> R.drawable.yq1
            app.text.crypto.StringDecoder.decode(byteArrayOf(), 220) -> R.drawable.jgj
            app.text.crypto.StringDecoder.decode(byteArrayOf(), 98) -> R.drawable.fls
            app.text.crypto.StringDecoder.decode(byteArrayOf(), 233) -> R.drawable.xjg
            app.text.crypto.StringDecoder.decode(byteArrayOf(), 26) -> R.drawable.edz
            // Any key that matches no branch falls through to jgj.
            app.text.crypto.StringDecoder.decode(byteArrayOf(), 255) -> R.drawable.rwd
            else -> R.drawable.jgj
        }
    }
}
