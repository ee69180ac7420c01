/*
 * Turns launch Intents and caller-supplied values into analytics events sent to EventTracker, and
 * one path registers common parameters with AnalyticsManager instead. collectIntentParams is the
 * shared step: it reads seven string extras from an Intent and maps them to event keys. The
 * Intent-based reporters either send that map as it is or add to it first. Most event builders
 * also attach a value that depends on whether the device wallpaper comes from this app, and that
 * check runs on every call. The object keeps no mutable state, so its methods can be called in any
 * order.
 */
package app.analytics.intent

import android.content.Intent
import app.analytics.dispatch.AnalyticsManager
import app.cache.util.EventTracker
import app.activity.AppManager
import app.binding.base.ifMatches
import app.banner.timer.DeviceStateChecker
import app.text.crypto.codec.core.StringDecoder
import com.guard.strings.codec.StringDecoder as GuardStringDecoder

/**
 * 意图分析助手类
 * 负责收集意图参数并上报分析事件
 */
object IntentAnalytics {

    /**
     * As a property of a Kotlin object, this is decoded once, when the object is first accessed.
     */
    private val eventPrefix = GuardStringDecoder.decode(byteArrayOf(), 145)

    /**
     * 从Intent中收集分析参数
     * @param intent 包含参数的Intent对象
     * @param asCommonParams 是否作为通用参数(用于AnalyticsManager)，true表示用于通用参数上报
     * @return 包含所有分析参数的Map
     */
    private fun collectIntentParams(intent: Intent, asCommonParams: Boolean = false): MutableMap<String, String?> {
        // Builds a new map on every call. asCommonParams only changes the key each extra is stored
        // under, so one Intent gives the same values to either caller. The first four extras have
        // no default and may stay null, while the last three fall back to an empty string. The
        // event reporters drop null entries before sending.
        val params = mutableMapOf<String, String?>()

        // 从Intent中获取所有需要的参数
        val ext1 = intent.getStringExtra(GuardStringDecoder.decode(byteArrayOf(), 229))
        val ext2 = intent.getStringExtra(GuardStringDecoder.decode(byteArrayOf(), 200))
        val ext3 = intent.getStringExtra(GuardStringDecoder.decode(byteArrayOf(), 252))
        val ext4 = intent.getStringExtra(GuardStringDecoder.decode(byteArrayOf(), 75))
        val ext5 = intent.getStringExtra(GuardStringDecoder.decode(byteArrayOf(), 76)) ?: ""
        val ext6 = intent.getStringExtra(GuardStringDecoder.decode(byteArrayOf(), 190)) ?: ""
        val ext7 = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), 140)) ?: ""

        // 根据是否为通用参数，使用不同的字段名
        if (asCommonParams) params[GuardStringDecoder.decode(byteArrayOf(), 244)] = ext5 else params[StringDecoder.decode(byteArrayOf(), 237)] = ext5
        if (asCommonParams) params[StringDecoder.decode(byteArrayOf(), 43)] = ext7 else params[GuardStringDecoder.decode(byteArrayOf(), 201)] = ext7
        if (asCommonParams) params[GuardStringDecoder.decode(byteArrayOf(), 186)] = ext1 else params[GuardStringDecoder.decode(byteArrayOf(), 9)] = ext1
        if (asCommonParams) params[GuardStringDecoder.decode(byteArrayOf(), 248)] = ext2 else params[StringDecoder.decode(byteArrayOf(), 12)] = ext2
        if (asCommonParams) params[StringDecoder.decode(byteArrayOf(), 246)] = ext3 else params[StringDecoder.decode(byteArrayOf(), 254)] = ext3
        if (asCommonParams) params[GuardStringDecoder.decode(byteArrayOf(), 225)] = ext4 else params[GuardStringDecoder.decode(byteArrayOf(), 201)] = ext4
        if (asCommonParams) params[StringDecoder.decode(byteArrayOf(), 46)] = ext6 else params[StringDecoder.decode(byteArrayOf(), 51)] = ext6

        // 检查是否使用了壁纸模式
        val isFromWallpaper = DeviceStateChecker.isWallpaperFromThisApp(AppManager.application)
        // The wallpaper check adds one more entry, with a different key and value for each
        // outcome. So the returned map always holds a wallpaper entry besides the extras.
        if (isFromWallpaper) {
            params[StringDecoder.decode(byteArrayOf(), 88)] = StringDecoder.decode(byteArrayOf(), 101)
        } else {
            params[StringDecoder.decode(byteArrayOf(), 22)] = StringDecoder.decode(byteArrayOf(), 21)
        }

        return params
    }

    /**
     * 上报标准事件
     */
    fun logEvent(category: String, action: String) {
        // Sends category and action as two properties under one fixed event name. No wallpaper
        // value is added here.
        val properties = mapOf(
            StringDecoder.decode(byteArrayOf(), 141) to category,
            GuardStringDecoder.decode(byteArrayOf(), 179) to action
        )

        EventTracker.trackEvent(GuardStringDecoder.decode(byteArrayOf(), 173),
            properties)
    }

    fun logPaymentEvent(productId: String, eventDesc: String) {
        // Holds the product id, a fixed second property, the description and a value that depends
        // on the wallpaper check.
        val properties = mapOf(
            StringDecoder.decode(byteArrayOf(), 226) to productId,
            GuardStringDecoder.decode(byteArrayOf(), 114) to GuardStringDecoder.decode(byteArrayOf(), 70),
            StringDecoder.decode(byteArrayOf(), 105) to eventDesc,
            StringDecoder.decode(byteArrayOf(), 218) to if (DeviceStateChecker.isWallpaperFromThisApp(AppManager.application)) GuardStringDecoder.decode(byteArrayOf(), 198) else GuardStringDecoder.decode(byteArrayOf(), 114)
        )
        EventTracker.trackEvent(GuardStringDecoder.decode(byteArrayOf(), 49),
            properties)
    }

    /**
     * 设置事件的通用参数
     */
    fun applyCommonParameters(intent: Intent) {
        // Uses the common-parameter key set. Unlike the event reporters, this path does not filter
        // out null values before the map reaches AnalyticsManager.
        val params = collectIntentParams(intent, true)
        // ifEmpty turns an empty map into null, which skips the call. Because of type erasure, the
        // as? cast to Map<String, Any> succeeds for any map and passes the same map on.
        params.ifEmpty { null } ?. also { nonEmptyParams ->
            AnalyticsManager.getInstance().trackCommonParameter(nonEmptyParams as? Map<String, Any>)
        }
    }

    /**
     * 使用标准事件名称上报指定属性
     */
    fun sendRawEvent(properties: Map<String, String>) {
        // Passes the caller's map unchanged under one fixed event name, with no Intent data or
        // wallpaper value added.
        EventTracker.trackEvent(StringDecoder.decode(byteArrayOf(), 163) , properties)
    }

    /**
     * 使用三个自定义字段上报事件
     */
    fun logTripleEvent(field1: String, field2: String, field3: String) {
        // The three caller fields plus a value that depends on the wallpaper check make up the
        // properties.
        val properties = mapOf(
            GuardStringDecoder.decode(byteArrayOf(), 156) to field1,
            GuardStringDecoder.decode(byteArrayOf(), 165) to field2,
            GuardStringDecoder.decode(byteArrayOf(), 124) to field3,
            StringDecoder.decode(byteArrayOf(), 67) to if (DeviceStateChecker.isWallpaperFromThisApp(AppManager.application)) GuardStringDecoder.decode(byteArrayOf(97), 218) else GuardStringDecoder.decode(byteArrayOf(-50), 255)
        )
        EventTracker.trackEvent(StringDecoder.decode(byteArrayOf(), 145), properties)
    }

    fun logTimedEvent(eventName: String, subEvent: String, duration: Long) {
        // subEvent is stored under two different keys. duration is converted with toString, so
        // 1500 is sent as the string "1500".
        val properties = mapOf(
            GuardStringDecoder.decode(byteArrayOf(), 251) to eventName,
            StringDecoder.decode(byteArrayOf(), 107) to subEvent,
            StringDecoder.decode(byteArrayOf(), 98) to duration.toString(),
            StringDecoder.decode(byteArrayOf(), 227) to subEvent
        )
        EventTracker.trackEvent(StringDecoder.decode(byteArrayOf(), 70), properties)
    }

    fun reportIntentEvent(intent: Intent) {
        // Same flow as reportIntentFields except for the event name. filterValues drops the nulls
        // left by extras that have no default.
        val params = collectIntentParams(intent, false)
        params.ifEmpty { null } ?. run {
            EventTracker.trackEvent(StringDecoder.decode(byteArrayOf(), 234), filterValues { it != null }) }
    }

    fun reportDeepLink(intent: Intent) {
        // All three callback values are empty, so none of the optional keys is added. The event
        // carries only the collected Intent fields, and it is sent only when the guarding extra is
        // empty.
        reportIntentWithCallbacks(intent, "", "", "")
    }

    /**
     * An empty value means trackAction adds no value property.
     */
    fun trackEvent(name: String) = trackAction(name, "")

    fun reportIntentFields(intent: Intent) {
        val params = collectIntentParams(intent, false)
        params.ifEmpty { null }?.run {
            EventTracker.trackEvent(StringDecoder.decode(byteArrayOf(), 45), filterValues { it != null }) }
    }

    fun logLinkClick(url: String, referrer: String) {
        val properties = mapOf(
            GuardStringDecoder.decode(byteArrayOf(), 90) to url,
            GuardStringDecoder.decode(byteArrayOf(), 65) to StringDecoder.decode(byteArrayOf(), 196),
            StringDecoder.decode(byteArrayOf(), 69) to referrer
        )
        EventTracker.trackEvent( StringDecoder.decode(byteArrayOf(), 20), properties)
    }

    fun trackAction(action: String, value: String?) {
        // The map is mutable so that the optional value can be added after it is built.
        val properties = mutableMapOf(
            GuardStringDecoder.decode(byteArrayOf(), 242) to action,
            GuardStringDecoder.decode(byteArrayOf(), 198) to if (DeviceStateChecker.isWallpaperFromThisApp(AppManager.application)) StringDecoder.decode(byteArrayOf(), 9) else GuardStringDecoder.decode(byteArrayOf(), 221)
        )
        // The value gets its own key only when the predicate passes, which means only for a
        // non-empty string.
        value.ifMatches({ it.isNotEmpty() }, { properties[StringDecoder.decode(byteArrayOf(), 155)] = it })
        EventTracker.trackEvent( StringDecoder.decode(byteArrayOf(), 130), properties)
    }

    fun reportIntentWithCallbacks(intent: Intent, success: String, failure: String, fallback: String) {
        // Reporting stops here when this extra is present and non-empty. A missing or empty extra
        // lets the event through.
        val extra = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), 76))

        // 该值已有内容时不上报
        if (!extra.isNullOrEmpty()) return

        // success, failure and fallback each have their own key and are written only when
        // non-empty. An empty argument leaves its key out instead of sending a blank value. Null
        // Intent fields are filtered out just before sending.
        val params = collectIntentParams(intent, false)

        // 如果没有参数可以上报，直接返回
        if (params.isEmpty()) {
            return
        }

        // 非空的参数才写入
        success.ifMatches({ it.isNotEmpty() },{ params[GuardStringDecoder.decode(byteArrayOf(), 76)] = it })
        failure.ifMatches({ it.isNotEmpty() },{ params[StringDecoder.decode(byteArrayOf(), 33)] = it })
        fallback.ifMatches({ it.isNotEmpty() },{ params[GuardStringDecoder.decode(byteArrayOf(), 189)] = it })

        // 上报事件
        EventTracker.trackEvent(StringDecoder.decode(byteArrayOf(), 32), params.filterValues { it != null })
    }
}
