/*
 * Keeps one process-wide string-keyed map for handing objects between callers, text constants
 * decoded once when the object is first touched, a helper that turns a route key into whatever
 * RouterCore navigation returns, and a segment joiner. put2 and getValue work on the same lazily
 * created map, so a getValue before the matching put2 finds nothing.
 */
package app.deeplink

import app.router.core.RouterCore
import app.text.crypto.StringDecoder
import com.guard.strings.codec.ByteStringDecoder

object RouteStore {

    /**
     * The map is created on first access and shared by every caller, but it has no locking of its
     * own, so concurrent put2 and getValue calls use one unguarded map.
     */
    private val mapHolder: MutableMap<String, Any> by lazy { mutableMapOf() }
    fun getMap(): MutableMap<String, Any> = mapHolder

    @JvmField val constText01 = StringDecoder.decode(byteArrayOf(), 103)
    @JvmField val constText02 = ByteStringDecoder.decode(byteArrayOf(), 200)
    @JvmField val constText03 = ByteStringDecoder.decode(byteArrayOf(), 43)
    @JvmField val constText04 = ByteStringDecoder.decode(byteArrayOf(), 12)
    @JvmField val constText05 = ByteStringDecoder.decode(byteArrayOf(), 158)
    @JvmField val constText06 = StringDecoder.decode(byteArrayOf(), 199)
    @JvmField val constText07 = StringDecoder.decode(byteArrayOf(), 163)
    @JvmField val constText08 = ByteStringDecoder.decode(byteArrayOf(), 88)
    @JvmField val constText09 = StringDecoder.decode(byteArrayOf(), 170)
    @JvmField val constText10 = StringDecoder.decode(byteArrayOf(), 89)
    @JvmField val constText11 = StringDecoder.decode(byteArrayOf(), 232)
    @JvmField val constText12 = ByteStringDecoder.decode(byteArrayOf(), 57)
    @JvmField val constText13 = ByteStringDecoder.decode(byteArrayOf(), 206)
    @JvmField val constText14 = StringDecoder.decode(byteArrayOf(), 127)
    @JvmField val constText15 = ByteStringDecoder.decode(byteArrayOf(), 152)
    @JvmField val constText16 = StringDecoder.decode(byteArrayOf(), 163)
    @JvmField val constText17 = StringDecoder.decode(byteArrayOf(), 106)
    @JvmField val constText18 = StringDecoder.decode(byteArrayOf(), 216)
    @JvmField val constText19 = ByteStringDecoder.decode(byteArrayOf(), 234)
    @JvmField val constText20 = StringDecoder.decode(byteArrayOf(), 26)
    @JvmField val constText21 = ByteStringDecoder.decode(byteArrayOf(), 145)
    @JvmField val constText22 = ByteStringDecoder.decode(byteArrayOf(), 21)
    @JvmField val constText23 = StringDecoder.decode(byteArrayOf(), 217)
    @JvmField val constText24 = StringDecoder.decode(byteArrayOf(), 238)
    @JvmField val constText25 = ByteStringDecoder.decode(byteArrayOf(), 161)
    @JvmField val constText26 = StringDecoder.decode(byteArrayOf(), 118)
    @JvmField val constText27 = StringDecoder.decode(byteArrayOf(), 19)
    @JvmField val constText28 = ByteStringDecoder.decode(byteArrayOf(), 168)
    @JvmField val constText29 = ByteStringDecoder.decode(byteArrayOf(), 190)
    @JvmField val constText30 = ByteStringDecoder.decode(byteArrayOf(), 126)


    /**
     * The cast is unchecked, so a missing key returns null without failing here, and a value of
     * the wrong type fails with ClassCastException only where the caller uses it as T.
     */
    fun <T> getValue(key: String): T = getMap()[key] as T
    fun <T> getRoute(key: String): T {
        // The navigation result is cast to T without a check, the same as in getValue.
        val v = RouterCore.getInstance().build(key).navigation() as T
        return v
    }

    /**
     * An existing entry under the same key is replaced.
     */
    fun put2(key: String, o: Any) {
        getMap().put(key, o);
    }

    /**
     * Segments are appended with no separator, and null or empty ones are skipped, so ("a", null,
     * "", "bc") gives "abc". With no arguments the result is an empty string.
     */
    fun joinPaths(vararg parts: String?): String {
        if (parts.isEmpty()) return ""
        val result = StringBuilder()

        var i = 0
        while (i < parts.size) {
            val s = parts[i]
            if (!s.isNullOrEmpty()) {
                // 若段长度大于 1 且以指定后缀结尾，则去掉最后一个字符
                if (s.endsWith(StringDecoder.decode(byteArrayOf(), 120)) && s.length > 1) {
                    result.append(s.subSequence(0, s.length - 1))
                } else {
                    result.append(s)
                }
            }
            i++
        }
        return result.toString()
    }

}
