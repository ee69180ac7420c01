/*
 * Implements CacheStore without doing any work: enqueue and query report an ERROR result to the
 * given callback, observe returns an error Resource, and the pause, resume, cancel, clear and
 * release calls only write a log entry through Log2 with CacheSettingsStore.instance. No state is
 * kept between calls, so the methods can be called in any order and repeated calls behave the
 * same.
 */
package app.ads.sdk.ui.view

import android.content.Context
import app.ads.sdk.ui.log.Log2
import app.ads.sdk.ui.view.listener.OpenListener
import app.ads.sdk.ui.view.listener.PageResult
import app.card.model.BaseComponent
import app.card.model.StateEvent
import app.filter.RequestConfig
import app.filter.ResultCode
import app.livedata.Resource
import app.livedata.ResultCallback
import app.reader.pages.cache.settings.store.CacheSettingsStore
import app.text.crypto.StringDecoder
import com.strings.codec.text.TextDecoder

class CacheStoreImpl : CacheStore {
    /**
     * The callback runs synchronously, before this returns, with the same key it was given, so
     * callers must not expect it to run later; the null return means no PageResult is produced.
     */
    override fun enqueue(key: RequestConfig, listener: OpenListener, callback: ResultCallback<StateEvent<RequestConfig>>): PageResult? {
        callback.accept(StateEvent(key, ResultCode.ERROR, TextDecoder.decode(byteArrayOf(), 197)))
        return null
    }

    override fun pauseAll() {
        Log2.log(CacheSettingsStore.instance, StringDecoder.decode(byteArrayOf(), 190), TextDecoder.decode(byteArrayOf(), 114))
    }

    override fun resumeAll() {
        Log2.log(CacheSettingsStore.instance, StringDecoder.decode(byteArrayOf(), 202), StringDecoder.decode(byteArrayOf(), 160))
    }

    /**
     * As in enqueue, the callback receives the ERROR event before false is returned.
     */
    override fun query(key: RequestConfig, callback: ResultCallback<StateEvent<RequestConfig>>): Boolean {
        callback.accept(StateEvent(key, ResultCode.ERROR, TextDecoder.decode(byteArrayOf(), 156)))
        return false
    }

    override fun cancelAll() {
        Log2.log(CacheSettingsStore.instance, StringDecoder.decode(byteArrayOf(), 54), TextDecoder.decode(byteArrayOf(), 252))
    }

    override fun clear() {
        Log2.log(CacheSettingsStore.instance, TextDecoder.decode(byteArrayOf(), 160), TextDecoder.decode(byteArrayOf(), 152))
    }

    override fun observe(key: Context, name: String): Resource<BaseComponent> {
        // The first argument is left at its default value.
        return Resource.error(message = TextDecoder.decode(byteArrayOf(), 73))
    }

    override fun cancel(key: String) {
        Log2.log(CacheSettingsStore.instance, TextDecoder.decode(byteArrayOf(), 131), StringDecoder.decode(byteArrayOf(), 194))
    }

    override fun release() {
        Log2.log(CacheSettingsStore.instance, TextDecoder.decode(byteArrayOf(), 213), StringDecoder.decode(byteArrayOf(), 35))
    }

    /**
     * Logs, then returns true for every key, regardless of any earlier enqueue or cancel.
     */
    override fun isRunning(key: String): Boolean {
        Log2.log(CacheSettingsStore.instance, TextDecoder.decode(byteArrayOf(), 140), StringDecoder.decode(byteArrayOf(), 13))
        return true
    }

    /**
     * Progress is 0 for any key.
     */
    override fun getProgress(key: String): Int {
        return 0
    }

    companion object {
        @JvmField
        val storeKey = StringDecoder.decode(byteArrayOf(), 162)
        @JvmField
        val storeName = TextDecoder.decode(byteArrayOf(), 137)
    }
}
