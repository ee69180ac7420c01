package app.analytics.events

import android.content.Context
import androidx.collection.ArrayMap
import app.cache.util.EventTracker
import app.events2.AppContext
import app.util2.AppLog2
import app.strings.TextDecoder
import com.text.codec.util.StringDecoder

class EventReporter private constructor() {

    companion object {
        val instance = EventReporter()
        val TAG: String = StringDecoder.decode(byteArrayOf(),5)

        /** Reports whether an account sync saved fresh data. */
        @JvmStatic
        fun report(event: SyncResultEvent) {
            EventTracker.trackEvent("account_sync", mapOf("time" to event.time, "saved" to event.saved))
        }
    }

    private fun getContext(): Context = AppContext.getApplication()

    fun reportLaunch() {
        val params = ArrayMap<String, String>()
        params.put(TextDecoder.decode(byteArrayOf(),180), StringDecoder.decode(byteArrayOf(),77))
        EventTracker.instance.trackEvent(StringDecoder.decode(byteArrayOf(),5), params)
    }

    fun reportError(error: String, time: String) {
        val eventName = StringDecoder.decode(byteArrayOf(),79)
        if (!tryRecordEvent(eventName)) return

        val params = ArrayMap<String, String>()
        params.put(StringDecoder.decode(byteArrayOf(),113), error)
        params.put(StringDecoder.decode(byteArrayOf(),193), time)
        EventTracker.instance.trackEvent(eventName, params)
    }

    fun reportCustom(eventName: String, params: String) {
        val evName = StringDecoder.decode(byteArrayOf(),124)
        if (!tryRecordEvent(evName)) return

        val data = ArrayMap<String, String>()
        data.put(TextDecoder.decode(byteArrayOf(),210), eventName)
        data.put(TextDecoder.decode(byteArrayOf(),15), params)
        EventTracker.instance.trackEvent(evName, data)
    }
    fun reportPurchase(p: String, m: String) {
        val evName = StringDecoder.decode(byteArrayOf(),212)
        if (!tryRecordEvent(evName)) return

        val data = ArrayMap<String, String>()
        data.put(TextDecoder.decode(byteArrayOf(),228), p)
        data.put(StringDecoder.decode(byteArrayOf(),166), m)
        EventTracker.instance.trackEvent(evName, data)
    }
    fun reportInstall() {
        val params = ArrayMap<String, String>()
        params.put(StringDecoder.decode(byteArrayOf(),164), StringDecoder.decode(byteArrayOf(),213))
        EventTracker.instance.trackEvent(StringDecoder.decode(byteArrayOf(),93), params)
    }
    fun reportExposure() {
        EventTracker.instance.trackSimpleEvent(StringDecoder.decode(byteArrayOf(),132))
    }

    fun reportSessionEnd() {
        EventTracker.instance.trackSimpleEvent(StringDecoder.decode(byteArrayOf(),16))
    }

    fun reportAdShow() {
        EventTracker.instance.trackSimpleEvent(StringDecoder.decode(byteArrayOf(),127))
    }
    fun reportEvent() {
        EventTracker.instance.trackSimpleEvent(TextDecoder.decode(byteArrayOf(),182))
    }

    fun reportAppOpen() {
        val params = ArrayMap<String, String>()
        params.put(StringDecoder.decode(byteArrayOf(),86), TextDecoder.decode(byteArrayOf(),138))
        EventTracker.instance.trackEvent(StringDecoder.decode(byteArrayOf(),155), params)
    }

    fun reportScreen(screenName: String) {
        val params = ArrayMap<String, String>()
        params.put(StringDecoder.decode(byteArrayOf(),156), screenName)
        EventTracker.instance.trackEvent(TextDecoder.decode(byteArrayOf(),214), params)
        params.clear()
    }

    fun reportRetry() {
        EventTracker.instance.trackSimpleEvent(StringDecoder.decode(byteArrayOf(),199))
    }

    fun reportCrash() {
        EventTracker.instance.trackSimpleEvent(StringDecoder.decode(byteArrayOf(),199))
    }

    fun reportLogin() {
        EventTracker.instance.trackSimpleEvent(TextDecoder.decode(byteArrayOf(),126))
    }

    fun reportLogout() {
        EventTracker.instance.trackSimpleEvent(TextDecoder.decode(byteArrayOf(),197))
    }

    fun reportRegister() {
        EventTracker.instance.trackSimpleEvent(TextDecoder.decode(byteArrayOf(),73))
    }

    fun reportShare() {
        EventTracker.instance.trackSimpleEvent(StringDecoder.decode(byteArrayOf(),81))
    }

    fun reportSearch() {
        EventTracker.instance.trackSimpleEvent(StringDecoder.decode(byteArrayOf(),90))
    }

    fun reportDownload() {
        EventTracker.instance.trackSimpleEvent(StringDecoder.decode(byteArrayOf(),182))
    }

    // Counts the event for today and allows it only while under the daily limit.
    fun tryRecordEvent(eventName: String): Boolean {
        val counter = DailyCounter.instance
        val used = counter.getCount(eventName)
        AppLog2.d(
            StringDecoder.decode(byteArrayOf(),42),
            TextDecoder.decode(byteArrayOf(),206) + eventName + StringDecoder.decode(byteArrayOf(),52) + used
        )
        if (!counter.isUnderLimit(used)) return false

        counter.saveCount(eventName, used + 1)
        return true
    }

}
