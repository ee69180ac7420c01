package app.work.scheduler

import app.core.strings.codec.impl.StringDecoder

abstract class BaseTask : HttpManager {

    /**
     * 下标越界时取首个或末个元素。
     */
    fun <T> List<T>.getClamped(index: Int): T {
        val size = size
        val safeIndex = when {
            index < 0 -> 0
            index >= size -> size - 1
            else -> index
        }
        return get(safeIndex)
    }

    override fun getPriority(retry: Boolean): Int = 1

    override fun isRunnable(): Boolean = true

    override fun setActive(active: Boolean) {
    }
    
    abstract override fun getTag(): String
    
    abstract override fun getDelay(attempt: Int): Long
    
    abstract override suspend fun checkReady(): Boolean
    
    companion object {
        @JvmField
        val KEY = StringDecoder.decode(
            byteArrayOf(),
            245
        )
    }
}
