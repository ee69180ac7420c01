package app.ads.config

import app.config.model.SettingsStore
import app.settings.keys.KeyProvider
import app.util.text.codec.strings.TextDecoder
import com.text.codec.runtime.StringDecoder
import common.json.util.parseList
import java.util.Locale

/**
 * 从设置中读取开关名列表的注册表。
 */
class ListConfig : SelectableMap() {
    init {
        initialize()
    }

    private fun initialize() {
        load()
    }

    /** 从设置读取并解析的开关名列表，统一转为小写 */
    override fun getSelectedKeys(): List<String> {
            val raw = SettingsStore.getString(KeyProvider.listConfigKey())
            val arr = if (!raw.isNullOrEmpty()) raw.parseList(String::class.java) else null
            return arr?.map { it.lowercase(Locale.getDefault()) } ?: emptyList()
        }

    override fun toString(): String {
        return getKeys().joinToString { k ->
            val name = getDefaultValues()[k] ?: k
            val state = if (getValue(k) == StringDecoder.decode(byteArrayOf(), 172))
                StringDecoder.decode(byteArrayOf(), 80) else TextDecoder.decode(byteArrayOf(), 16)
            "$name:$state"
        }
    }
}
