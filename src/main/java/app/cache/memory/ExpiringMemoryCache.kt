package app.cache.memory

import android.os.Handler
import android.os.HandlerThread
import app.text.crypto.StringDecoder
import java.util.concurrent.locks.ReentrantReadWriteLock

class ExpiringMemoryCache private constructor() {

    inner class ClearTask : Runnable {
        override fun run() {
            lock.writeLock().lock()
            try {
                cache.clear()
            } finally {
                lock.writeLock().unlock()
            }
        }
    }

    companion object {
        private var instance: ExpiringMemoryCache? = null

        @JvmStatic
        fun obtain(): ExpiringMemoryCache = instance ?: ExpiringMemoryCache().also { instance = it }
    }

    private val cache = HashMap<Any, Any>(16)
    private val lock = ReentrantReadWriteLock()
    private val threadLazy = lazy { HandlerThread(StringDecoder.decode(byteArrayOf(), 31)).apply { start() } }
    private val handler = Handler(handlerThread.looper)
    private val clearTask = ClearTask()

    // An entry is handed out only once: a hit removes it from the cache.
    fun get(key: Any): Any? {
        lock.readLock().lock()
        val value = try {
            cache[key]
        } finally {
            lock.readLock().unlock()
        }
        if (value != null) {
            remove(key)
        }
        return value
    }

    fun put(key: Any, value: Any) {
        scheduleClear()
        lock.writeLock().lock()
        try {
            cache[key] = value
        } finally {
            lock.writeLock().unlock()
        }
    }

    fun remove(key: Any) {
        lock.writeLock().lock()
        try {
            cache.remove(key)
        } finally {
            lock.writeLock().unlock()
        }
    }

    // Clears the whole cache 8 seconds after the last put.
    fun scheduleClear() {
        handler.removeCallbacks(clearTask)
        handler.postDelayed(clearTask, 8000)
    }

    val handlerThread: HandlerThread
        get() = threadLazy.value
}
