package app.lazy

import app.text.crypto.strings.StringDecoder

/**
 * 延迟创建值的容器：首次读取时通过 [create] 生成并保存值
 */
abstract class Lazy2<T : Any> {
    @Volatile
    var value: T? = null
    private val lock = Any()

    /**
     * 创建值的抽象方法
     * @return T 创建的值
     */
    abstract fun create(): T

    /**
     * 获取或创建值
     * @return T 获取或创建的值
     */
    fun getOrCreate(): T {
        val current = value
        if (current != null) return current

        return synchronized(lock) {
            create().also { value = it }
        }
    }

    /**
     * 更新值
     * @param newValue 要更新的新值
     */
    fun replaceValue(newValue: T?) {
        value = newValue
    }

    companion object {
        @JvmField
        val DEFAULT_KEY: String =
            StringDecoder.decode(byteArrayOf(), 78)
    }
}
