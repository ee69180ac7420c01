/*
 * Implements PrefsStore by forwarding every read and write to one MmkvStore that is created on
 * first use, and shares a single LazyKvStore through the companion. MMKV must be initialized
 * before a store is opened, so the companion's init should run before the first get or put.
 */
package app.storage.kv

import android.content.Context
import com.OooO.ooo.o.Oooo
import com.tencent.mmkv.MMKV

internal class LazyKvStore : PrefsStore {

    /**
     * Built on the first get or put; lazy's default synchronized mode yields one MmkvStore even
     * when threads race on first access.
     */
    private val storeLazy = lazy { MmkvStore() }

    private val store: PrefsStore
        get() = resolveStore()

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = store.getBoolean(key, defaultValue)


    override fun getInt(key: String, defaultValue: Int): Int = store.getInt(key, defaultValue)

    override fun getString(key: String, defaultValue: String): String = store.getString(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) = store.putBoolean(key, value)

    override fun putInt(key: String, value: Int) = store.putInt(key, value)

    override fun putString(key: String, value: String) = store.putString(key, value)

    private fun resolveStore(): PrefsStore = storeLazy.value

    companion object Factory {

        private val instanceLazy = lazy { LazyKvStore() }

        init {
            // The decoded value is unused; the call runs once when the class loads.
            Oooo.OooOOoo(byteArrayOf(), 83)
        }


        fun resolve(): LazyKvStore = instanceLazy.value


        @JvmStatic
        fun init(context: Context) {
            val root = MMKV.getRootDir()
            // A null or empty root means MMKV was never initialized; otherwise initialize is
            // skipped, so repeated init calls do nothing.
            if (root.isNullOrEmpty()) {
                MMKV.initialize(context)
            }
        }

        @JvmStatic
        fun getInstance(): LazyKvStore {
            return resolve()
        }

    }
}
