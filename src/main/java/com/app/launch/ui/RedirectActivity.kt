/*
 * Trampoline activity that, on creation, logs an event and picks a target class. The class comes
 * from MemoryCache, or failing that from the home activity resolved from the launch activity name.
 * It then copies string values into the outgoing intent, starts that intent and finishes itself.
 * Each value comes from the incoming intent's extra when that extra is non-empty, otherwise from a
 * string cached in MemoryCache. It also logs close requests and memoizes view lookups in
 * viewCache13.
 */
package com.app.launch.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import core.text.codec.string.decoder.StringDecoder
import app.banner.timer.DeviceStateChecker
import app.ui.BaseActivity
import app.activity.AppManager
import app.cache.memory2.MemoryCache
import app.cache.util.EventTracker

class RedirectActivity : BaseActivity() {

    /**
     * Holds views found by id until clearViewCache runs; lookups that return null are not stored,
     * so they are repeated on every call.
     */
    @JvmField
    val viewCache13: MutableMap<Int, View> = mutableMapOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventTracker.instance.track(StringDecoder.decode(byteArrayOf(), 96))

        val targetKey = StringDecoder.decode(byteArrayOf(), 178)
        // The as? cast means a missing entry and a non-Class value both fall through to the
        // home-activity fallback.
        val targetClass = MemoryCache.getOrCreateInstance()[targetKey] as? Class<*>
            ?: DeviceStateChecker.resolveHomeActivityClass(AppManager.launchActivityName())

        val intent = Intent(this, targetClass)

        // A missing or non-String cache entry reads as an empty string here, never null.
        fun readLocal(key: String): String {
            return (MemoryCache.getOrCreateInstance()[key] as? String).orEmpty()
        }

        val cachedFirst = readLocal(StringDecoder.decode(byteArrayOf(), 3))
        val cachedSecond = readLocal(com.lib.text.codec.StringDecoder.decode(byteArrayOf(), 41))
        val cachedThird = readLocal(StringDecoder.decode(byteArrayOf(), 118))
        val cachedFourth = readLocal(com.lib.text.codec.StringDecoder.decode(byteArrayOf(), 46))
        val cachedFifth = readLocal(StringDecoder.decode(byteArrayOf(), 201))

        val incomingIntent = getIntent()

        // With no incoming intent only the second to fifth cached values are forwarded, and
        // cachedFirst is not sent at all.
        if (incomingIntent == null) {
            intent.putExtra(com.lib.text.codec.StringDecoder.decode(byteArrayOf(), 123), cachedSecond)
            intent.putExtra(StringDecoder.decode(byteArrayOf(), 7), cachedThird)
            intent.putExtra(com.lib.text.codec.StringDecoder.decode(byteArrayOf(), 204), cachedFourth)
            intent.putExtra(StringDecoder.decode(byteArrayOf(), 135), cachedFifth)
        } else {
            // Each incoming extra is read under its own decoded key, while the outgoing keys are
            // decoded separately in the branches below.
            val incomingFirst = incomingIntent.getStringExtra(
                com.lib.text.codec.StringDecoder.decode(byteArrayOf(), 61),
            )
            val incomingSecond = incomingIntent.getStringExtra(
                com.lib.text.codec.StringDecoder.decode(byteArrayOf(), 221),
            )
            val incomingThird = incomingIntent.getStringExtra(
                com.lib.text.codec.StringDecoder.decode(byteArrayOf(), 178),
            )
            val incomingFourth = incomingIntent.getStringExtra(
                StringDecoder.decode(byteArrayOf(), 111),
            )
            val incomingFifth = incomingIntent.getStringExtra(StringDecoder.decode(byteArrayOf(), 37))

            // Each when prefers the incoming value and falls back to the cached one when the extra
            // is absent or empty. For example, an empty incomingFirst sends cachedFirst instead.
            // The two branches of each when put their value under separately decoded keys.
            when {
                incomingFirst.isNullOrEmpty() ->
                    intent.putExtra(StringDecoder.decode(byteArrayOf(), 195), cachedFirst)

                else ->
                    intent.putExtra(
                        StringDecoder.decode(byteArrayOf(), 184), incomingFirst,
                    )
            }

            when {
                incomingSecond.isNullOrEmpty() ->
                    intent.putExtra(com.lib.text.codec.StringDecoder.decode(byteArrayOf(), 121), cachedSecond)

                else ->
                    intent.putExtra(
                        com.lib.text.codec.StringDecoder.decode(byteArrayOf(), 201), incomingSecond,
                    )
            }

            when {
                incomingThird.isNullOrEmpty() ->
                    intent.putExtra(
                        StringDecoder.decode(byteArrayOf(), 56), cachedThird,
                    )

                else ->
                    intent.putExtra(
                        com.lib.text.codec.StringDecoder.decode(byteArrayOf(), 240), incomingThird,
                    )
            }

            when {
                incomingFourth.isNullOrEmpty() ->
                    intent.putExtra(StringDecoder.decode(byteArrayOf(), 70), cachedFourth)

                else ->
                    intent.putExtra(
                        StringDecoder.decode(byteArrayOf(), 27), incomingFourth,
                    )
            }

            when {
                incomingFifth.isNullOrEmpty() ->
                    intent.putExtra(com.lib.text.codec.StringDecoder.decode(byteArrayOf(), 193), cachedFifth)

                else ->
                    intent.putExtra(com.lib.text.codec.StringDecoder.decode(byteArrayOf(), 240), incomingFifth)
            }
        }

        startActivity(intent)
        // Finishing right after startActivity removes this activity from the back stack, so Back
        // does not return to it.
        finish()
    }


    override fun onCloseRequested() {
        // Only records an event through EventTracker.
        EventTracker.instance.track(com.lib.text.codec.StringDecoder.decode(byteArrayOf(), 217))
    }


    /**
     * Lookup is keyed by id alone, so a view replaced under the same id after caching stays stale
     * until clearViewCache runs.
     */
    override fun findCachedView(id: Int): View? {
        val cached = viewCache13[id]
        if (cached != null) return cached
        val found = findViewById<View>(id)
        if (found != null) viewCache13[id] = found
        return found
    }

    override fun clearViewCache() { viewCache13.clear() }
}
