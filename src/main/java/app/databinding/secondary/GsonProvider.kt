/*
 * Hands out one shared Gson, built on first use under a lock.
 */
package app.databinding.secondary

import com.google.gson.Gson

object GsonProvider {
    private val gsonLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { Gson() }

    fun getGson(): Gson {
        return gsonLazy.value
    }
}
