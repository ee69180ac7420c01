/*
 * Assembles the about-screen rows as a fixed, ordered list of label/value pairs. Each label comes
 * from one of two decoders given a numeric argument, and each value is read from the app's string
 * resources through the supplied Context. Nothing is cached, so every call repeats all the decodes
 * and lookups and builds a new list.
 */
package app.about

import android.content.Context
import com.ljs.qsztq.R
import com.textcodec.runtime.util.StringCodec
import app.core.lib.base.binding.AboutStringIds
import app.text.codec.runtime.internal.StringDecoder

/**
 * 构建关于信息的键值对列表。
 */
object AboutInfoProvider {

    /**
     * Returns 32 pairs in the order written. The list is read-only and may hold repeated keys,
     * because nothing maps or deduplicates them. Values follow the Context's current
     * configuration, so an Activity context gives text in that screen's locale.
     */
    fun buildItems(context: Context): List<Pair<String, String>> {
        // Resources are fetched once and reused for all 32 lookups. If any id is missing,
        // getString throws Resources.NotFoundException and the whole call fails.
        val res = context.resources
        // The twentieth value is read through AboutStringIds.Ids.label instead of R.string, so
        // that row follows whatever id the binding supplies.
        return listOf(
            Pair(StringDecoder.decode(byteArrayOf(), 64), res.getString(R.string.bye)),
            Pair(StringCodec.decode(byteArrayOf(), 65), res.getString(R.string.h3x)),
            Pair(StringCodec.decode(byteArrayOf(), 40), res.getString(R.string.rww)),
            Pair(StringDecoder.decode(byteArrayOf(), 144), res.getString(R.string.v9m)),
            Pair(StringCodec.decode(byteArrayOf(), 155), res.getString(R.string.l5y)),
            Pair(StringDecoder.decode(byteArrayOf(), 42), res.getString(R.string.hso)),
            Pair(StringCodec.decode(byteArrayOf(), 132), res.getString(R.string.dfn)),
            Pair(StringCodec.decode(byteArrayOf(), 166), res.getString(R.string.ezj)),
            Pair(StringDecoder.decode(byteArrayOf(), 250), res.getString(R.string.vf6)),
            Pair(StringDecoder.decode(byteArrayOf(), 32), res.getString(R.string.n6x)),
            Pair(StringCodec.decode(byteArrayOf(), 203), res.getString(R.string.r80)),
            Pair(StringCodec.decode(byteArrayOf(), 90), res.getString(R.string.glz)),
            Pair(StringDecoder.decode(byteArrayOf(), 4), res.getString(R.string.a29)),
            Pair(StringCodec.decode(byteArrayOf(), 99), res.getString(R.string.edj)),
            Pair(StringDecoder.decode(byteArrayOf(), 24), res.getString(R.string.z9y)),
            Pair(StringCodec.decode(byteArrayOf(), 223), res.getString(R.string.rd5)),
            Pair(StringDecoder.decode(byteArrayOf(), 26), res.getString(R.string.nqm)),
            Pair(StringCodec.decode(byteArrayOf(), 139), res.getString(R.string.kje)),
            Pair(StringDecoder.decode(byteArrayOf(), 165), res.getString(R.string.p1s)),
            Pair(StringDecoder.decode(byteArrayOf(), 206), res.getString(AboutStringIds.Ids.label)),
            Pair(StringDecoder.decode(byteArrayOf(), 106), res.getString(R.string.nh)),
            Pair(StringCodec.decode(byteArrayOf(), 171), res.getString(R.string.z6z)),
            Pair(StringDecoder.decode(byteArrayOf(), 243), res.getString(R.string.ew_)),
            Pair(StringCodec.decode(byteArrayOf(), 89), res.getString(R.string.s_d)),
            Pair(StringDecoder.decode(byteArrayOf(), 104), res.getString(R.string.bq3)),
            Pair(StringCodec.decode(byteArrayOf(), 140), res.getString(R.string.xuu)),
            Pair(StringDecoder.decode(byteArrayOf(), 6), res.getString(R.string.i92)),
            Pair(StringCodec.decode(byteArrayOf(), 160), res.getString(R.string.qrw)),
            Pair(StringDecoder.decode(byteArrayOf(), 228), res.getString(R.string.nsj)),
            Pair(StringCodec.decode(byteArrayOf(), 33), res.getString(R.string.z06)),
            Pair(StringDecoder.decode(byteArrayOf(), 200), res.getString(R.string.x_i)),
            Pair(StringDecoder.decode(byteArrayOf(), 88), res.getString(R.string.z9k))
        )
    }
}
