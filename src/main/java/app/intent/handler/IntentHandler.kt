package app.intent.handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.livedata.ResultCallback
import app.strings.codec.TextDecoder
import app.util5.LogFacade
import com.textguard.runtime.codec.StringDecoder

/**
 * Handles intents delivered to the app and names the Activity class
 * that receives them.
 */
interface IntentHandler {

    fun onPrepare(context: Context, intent: Intent?): Int

    /**
     * Whether this handler is currently handling intents; false by default.
     */
    fun isHandling(): Boolean {
        return false
    }

    /**
     * Reports the handler's availability to [callback]; available by default.
     */
    fun queryAvailability(context: Context, callback: ResultCallback<Boolean>) {
        callback.accept(true)
    }

    /**
     * Defines the Activity class that handles intents, or null if there is none.
     */
    fun getTargetClass(): Class<*>?

    fun onFinish(context: Context, intent: Intent?): Int

    /**
     * Fallback handler: logs each call, returns -1 and has no target Activity.
     */
    open class DefaultIntentHandler : IntentHandler {

        override fun onPrepare(context: Context, intent: Intent?): Int {
            LogFacade.debug(StringDecoder.decode(byteArrayOf(), 74))
            return -1
        }

        override fun onFinish(context: Context, intent: Intent?): Int {
            LogFacade.debug(TextDecoder.decode(byteArrayOf(), 41))
            return -1
        }

        override fun getTargetClass(): Class<Activity>? {
            return null
        }

    }
}
