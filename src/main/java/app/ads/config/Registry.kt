package app.ads.config

import app.device.platform.detect.PlatformCheck
import app.util.text.codec.strings.TextDecoder
import com.text.codec.runtime.StringDecoder

/**
 * 开关注册表抽象基类。
 *
 * 管理各开关的显示名称和覆盖值，并按当前平台选择对应开关。
 */
abstract class Registry {

    /** 各开关项的显示名称，key=开关名，value=显示名称 */
    private val defaultValues: LinkedHashMap<String, String> = linkedMapOf(
        StringDecoder.decode(byteArrayOf(), 57) to TextDecoder.decode(byteArrayOf(), 191),
        StringDecoder.decode(byteArrayOf(), 46) to TextDecoder.decode(byteArrayOf(), 211),
        StringDecoder.decode(byteArrayOf(), 221) to StringDecoder.decode(byteArrayOf(), 39),
        TextDecoder.decode(byteArrayOf(), 205) to TextDecoder.decode(byteArrayOf(), 74),
        TextDecoder.decode(byteArrayOf(), 153) to StringDecoder.decode(byteArrayOf(), 158)
    )

    /** 开关覆盖值，key=开关名 */
    val overrides: HashMap<String, String> = hashMapOf()

    /** 按插入顺序排列的开关名列表 */
    private val keys: List<String> = defaultValues.keys.toList()

    /** 开关一的当前值是否为其开启值 */
    fun isOptionOne(): Boolean =
        getValue(TextDecoder.decode(byteArrayOf(), 184)) == StringDecoder.decode(byteArrayOf(), 225)

    /** 开关二的当前值是否为其开启值 */
    fun isOptionTwo(): Boolean =
        getValue(TextDecoder.decode(byteArrayOf(), 191)) == TextDecoder.decode(byteArrayOf(), 185)

    /** 开关三的当前值是否为其开启值 */
    fun isOptionThree(): Boolean =
        getValue(TextDecoder.decode(byteArrayOf(), 40)) == StringDecoder.decode(byteArrayOf(), 216)

    /** 开关四的当前值是否为其开启值 */
    fun isOptionFour(): Boolean =
        getValue(TextDecoder.decode(byteArrayOf(), 0)) == StringDecoder.decode(byteArrayOf(), 79)

    /** 开关五的当前值是否为其开启值 */
    fun isOptionFive(): Boolean =
        getValue(TextDecoder.decode(byteArrayOf(), 84)) == TextDecoder.decode(byteArrayOf(), 29)

    /**
     * 获取当前注册表中所有开关项的名称。
     *
     * @return 该注册表支持的所有开关名称
     */
    fun getKeys(): List<String> = keys

    /**
     * 获取开关名对应的显示名称映射。
     *
     * @return 开关名到显示名称的映射
     */
    fun getDefaultValues(): LinkedHashMap<String, String> = defaultValues

    /**
     * 获取开关当前值。覆盖值非空时返回覆盖值，否则返回缺省值。
     *
     * @param key 开关项名称
     * @return 开关值字符串
     */
    fun getValue(key: String): String =
        overrides[key]?.takeIf { it.isNotEmpty() } ?: TextDecoder.decode(
            byteArrayOf(), 230
        )

    /**
     * 按当前平台选择对应的开关并判断其是否开启；
     * 其他平台以平台标识作为开关名查询。
     *
     * @return true 表示当前平台对应的开关已开启
     */
    fun isEnabledForDevice(): Boolean {
        when {
            PlatformCheck.usesOptionOne() -> return isOptionOne()
            PlatformCheck.usesOptionFour() -> return isOptionFour()
            PlatformCheck.usesOptionThree() -> return isOptionThree()
            PlatformCheck.usesOptionTwo() -> return isOptionTwo()
            else -> {
                val deviceCode = PlatformCheck.currentPlatform().key()
                return getValue(deviceCode) == TextDecoder.decode(byteArrayOf(), 17)
            }
        }
    }

    /** 加载开关值 */
    abstract fun load()
}
