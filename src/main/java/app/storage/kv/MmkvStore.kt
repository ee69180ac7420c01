/*
 * Implements PrefsStore on one MMKV instance, opened lazily in multi-process mode, by mapping each
 * typed get to a decode call and each put to an encode call.
 */
package app.storage.kv

import com.OooO.ooo.o.Oooo
import com.tencent.mmkv.MMKV

internal class MmkvStore : PrefsStore {

    private val mmkvLazy: Lazy<MMKV> = lazy {
        // The ID comes from the call below, and MULTI_PROCESS_MODE lets several processes of the
        // app share this store.
        MMKV.mmkvWithID(
            ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 54),
            MMKV.MULTI_PROCESS_MODE
        )
    }


    private fun getMmkv(): MMKV {
        return mmkvLazy.value
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = getMmkv().decodeBool(key, defaultValue)

    override fun getInt(key: String, defaultValue: Int): Int = getMmkv().decodeInt(key, defaultValue)

    /**
     * decodeString may return null, so the elvis falls back to defaultValue to keep the return
     * type non-null.
     */
    override fun getString(key: String, defaultValue: String): String = getMmkv().decodeString(key, defaultValue)
        ?: defaultValue

    override fun putBoolean(key: String, value: Boolean) {
        getMmkv().encode(key, value)
    }

    override fun putInt(key: String, value: Int) {
        getMmkv().encode(key, value)
    }

    override fun putString(key: String, value: String) {
        getMmkv().encode(key, value)
    }


    companion object {
        init {
            // The decoded value is unused; the call runs once when the class loads.
            Oooo.OooOOoo(byteArrayOf(), 14)
        }
    }
}
