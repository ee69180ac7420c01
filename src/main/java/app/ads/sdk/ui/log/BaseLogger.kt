package app.ads.sdk.ui.log

import android.util.Log
import app.crypto.codec.JsonUtils
import app.text.crypto.codec.util.StringDecoder
import com.text.codec.util.StringCodec
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class BaseLogger {

    private val LINE_SEP: String = System.getProperty(StringDecoder.decode(byteArrayOf(), 86))
        ?: StringDecoder.decode(byteArrayOf(), 147)
    private val DIV_START = StringCodec.decode(byteArrayOf(), 225)
    private val DIV_END = StringDecoder.decode(byteArrayOf(), 74)
    private val INDENT = StringDecoder.decode(byteArrayOf(), 162)

    private var tag: String = StringDecoder.decode(byteArrayOf(), 137)

    open fun getTag() = tag

    open fun setTag(_tag: String) {
        tag = _tag
    }

    /**
     * Log debug text
     *
     * @param what   Text indicator
     * @param text   Text to log
     * @param cause  Throwable to attach
     */
    open fun debug(what: String, text: String, cause: Throwable? = null) {
        PrefixedLogger.getInstance().log(Log.DEBUG, getTag(), "$what,$text", cause)
    }

    /**
     * Log info text
     *
     * @param what   Text indicator
     * @param text   Text to log
     * @param cause  Throwable to attach
     */
    open fun info(what: String, text: String, cause: Throwable? = null) {
        PrefixedLogger.getInstance().log(Log.INFO, getTag(), "$what,$text", cause)
    }

    /**
     * Log error text
     *
     * @param what   Text indicator
     * @param text   Text to log
     * @param cause  Throwable to attach
     */
    open fun error(what: String, text: String, cause: Throwable? = null) {
        PrefixedLogger.getInstance().log(Log.ERROR, getTag(), "$what,$text", cause)
    }

    /**
     * Log warn text
     *
     * @param what   Text indicator
     * @param text   Text to log
     * @param cause  Throwable to attach
     */
    open fun warn(what: String, text: String, cause: Throwable? = null) {
        PrefixedLogger.getInstance().log(Log.WARN, getTag(), "$what,$text", cause)
    }

    /**
     * Log verbose text
     *
     * @param what   Text indicator
     * @param text   Text to log
     * @param cause  Throwable to attach
     */
    open fun verbose(what: String, text: String, cause: Throwable? = null) {
        PrefixedLogger.getInstance().log(Log.VERBOSE, getTag(), "$what,$text", cause)
    }

    /**
     * Log map object
     *
     * @param what  Object indicator
     * @param map   Object to log
     */
    open fun logMap(what: String, map: Map<*, *>?) {
        info(what, DIV_START)
        info(what, INDENT + StringCodec.decode(byteArrayOf(), 154) + map?.size)
        map?.let {
            it.entries.forEach { entry ->
                info(what, INDENT + StringCodec.decode(byteArrayOf(), 119) + entry.key + StringDecoder.decode(byteArrayOf(), 213) + entry.value)
            }
        }
        info(what, DIV_END)
    }

    /**
     * Log object with toJson
     *
     * @param what   Object indicator
     * @param obj    Object to log
     */
    open fun logObject(what: String, obj: Any?) {
        val json = obj?.let {
            JsonUtils.toJson(it)
        } ?: ""
        logJson(what, json)
    }

    /**
     * Log json
     *
     * @param what  Json indicator
     * @param json  Json to log
     */
    open fun logJson(what: String, json: String) {
        var formatted = json
        try {
            if (json.startsWith(StringDecoder.decode(byteArrayOf(), 158))) {
                formatted = JSONObject(json).toString(4)
            } else if (json.startsWith(StringDecoder.decode(byteArrayOf(), 138))) {
                formatted = JSONArray(json).toString(4)
            }
        } catch (e: JSONException) {
            // Not valid JSON: logged as is
        }
        val lines = formatted.split(LINE_SEP)
        info(what, DIV_START)
        info(what, INDENT + StringDecoder.decode(byteArrayOf(), 93) + json.length +
                StringCodec.decode(byteArrayOf(), 175) + lines.size)
        lines.forEach {
            info(what, INDENT + " " + it)
        }
        info(what, DIV_END)
    }

    /**
     * Log list object
     *
     * @param what  List indicator
     * @param items List to log
     */
    open fun logList(what: String, items: List<*>?) {
        info(what, DIV_START)
        info(what, INDENT + StringDecoder.decode(byteArrayOf(), 234) + items?.size)
        items?.forEach {
            info(what, INDENT + " " + it)
        }
        info(what, DIV_END)
    }

    /** Logs on the given channel. */
    companion object {
        @JvmStatic
        fun log(logger: BaseLogger, what: String, text: String) = logger.debug(what, text)

        @JvmStatic
        fun info(logger: BaseLogger, what: String, text: String) = logger.info(what, text)

        @JvmStatic
        fun warn(logger: BaseLogger, what: String, text: String) = logger.warn(what, text)
    }
}
