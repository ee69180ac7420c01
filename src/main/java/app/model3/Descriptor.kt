package app.model3

/**
 * 类描述：
 * 1. 数据/实体类
 *
 * @property key     标识
 * @property label   文本
 * @property url     地址
 */
data class Descriptor(
    var key: String = "",
    var label: String = "",
    var url: String = ""
) {
    /**
     * 附加对象，不参与 equals/hashCode
     */
    var tag: Any? = null

    override fun toString(): String {
        return app.text.crypto5.StringDecoder.decode(byteArrayOf(), 242) + key + app.text.crypto5.StringDecoder.decode(byteArrayOf(), 62) + label + com.text.decode.util.StringDecoder.decode(byteArrayOf(), 218) + url + ")"
    }
}
