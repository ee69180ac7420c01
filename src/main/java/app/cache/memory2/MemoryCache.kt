/*
 * Stores values in a process-wide map guarded by a read-write lock, and a successful get returns a
 * value once and then removes it. Each put restarts a delayed task on a cache thread's Handler,
 * which empties the whole map clearDelay milliseconds after the last put.
 */
package app.cache.memory2

import android.os.Handler
import app.files.CacheThreadHolder
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

class MemoryCache private constructor(){

    companion object{

        private fun doNothing(){}
        private var instance : MemoryCache? = null

        /**
         * Creates the single instance on the first call, and later calls return that same object.
         */
        fun getOrCreateInstance() : MemoryCache{
            if (instance == null) instance = MemoryCache()
            return instance!!
        }

        @JvmStatic
        fun getInstance() : MemoryCache {
            return getOrCreateInstance()
        }

        /**
         * Milliseconds, as passed to postDelayed, so 8000 means 8 seconds.
         */
        const val clearDelay : Long = 8000

    }

    private val handler: Handler
    private val clearTask: ClearTask

    private val cacheMap: HashMap<Any, Any>
    private val lock = ReentrantReadWriteLock()

    init {
        val thread = CacheThreadHolder.instance.thread()
        handler = Handler(thread.looper)
        clearTask = ClearTask()
        cacheMap = HashMap(16)
    }

    // Restarts the countdown after which the whole cache is cleared.
    private fun scheduleClear() {
        // Removing the pending task first keeps only one clear queued, so a put at 5 s pushes the
        // wipe from 8 s to 13 s.
        handler.removeCallbacks(clearTask)
        handler.postDelayed(clearTask, clearDelay)
    }

    // An entry is handed out only once: a successful read removes it.
    operator fun get(key: Any) : Any? {
        val size : Any? = lock.read {
            return@read cacheMap[key]
        }
        if (size != null){
            remove(key)
        }
        return size
    }

    fun put(key: Any, value: Any) {
        scheduleClear()
        lock.write {

            cacheMap[key] = value

        }

    }

    fun remove(key: Any) {

        lock.write {

            cacheMap.remove(key)

        }

    }

    inner class ClearTask : Runnable {
        override fun run() {
            // Runs on the cache thread's looper, and the write lock keeps it from clearing during
            // a read.
            lock.write {
                cacheMap.clear()
            }

        }
    }

}
