/*
 * Forwards each AppBridge call to an implementation that is looked up from RouteStore on every
 * call. Nothing is cached, so a registration made later takes effect on the next call. When no
 * implementation is found, queries return false, an empty string or the default FeatureFlags, and
 * other calls do nothing. The exceptions are startIntent and sendIntent, which then start the
 * activity themselves.
 */
package app.service.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.deeplink.RouteStore
import app.text.crypto.StringDecoder

object ServiceBridge : AppBridge {
    override fun isEnabled(): Boolean = getDelegate()?.isEnabled ?: false

    override fun getVersion(): String = getDelegate()?.version ?: ""

    override fun getChannel(): String = getDelegate()?.channel ?: ""

    override fun getFlags(): FeatureFlags = getDelegate()?.flags ?: FeatureFlags.DEFAULTS.defaultFlags


    override fun init(context: Context) {
        getDelegate()?.init(context)
    }


    override fun initialize() {
        getDelegate()?.initialize()
    }

    override fun addListener(listener: StatusCallback) {
        getDelegate()?.addListener(listener)
    }

    override fun removeListener(listener: StatusCallback) {
        getDelegate()?.removeListener(listener)
    }

    override fun reset() {
        getDelegate()?.reset()
    }

    override fun startSession() {
        getDelegate()?.startSession()
    }

    override fun startIntent(context: Context, intent: Intent) {
        val delegate = getDelegate()
        if (delegate != null) {
            delegate.startIntent(context, intent)
            return
        }
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. This
        // assignment replaces any flags the intent already carries rather than adding to them.
        if (context !is android.app.Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    override fun sendIntent(context: Context, intent: Intent) {
        val delegate = getDelegate()
        if (delegate != null) {
            delegate.sendIntent(context, intent)
            return
        }
        // This is the same fallback as in startIntent, so without a delegate the two methods
        // behave identically.
        if (context !is android.app.Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    override fun isReady(): Boolean {
        return getDelegate()?.isReady() ?: false
    }

    override fun showMessage(
        context: Context,
        title: String?,
        message: String?
    ) {
        getDelegate()?.showMessage(context, title, message)
    }

    override fun setLoggingEnabled(context: Context, enabled: Boolean) {
        getDelegate()?.setLoggingEnabled(context, enabled)
    }

    override fun clearCache() {
        getDelegate()?.clearCache()
    }

    override fun isAvailableFor(activity: Activity): Boolean {
        return getDelegate()?.isAvailableFor(activity) ?: false
    }

    const val DEFAULT_LIMIT = 100

    /** Looks up the registered implementation; null when none is registered. */
    fun getDelegate(): AppBridge? {
        val name = StringDecoder.decode(byteArrayOf(), 137)
        // The cast is to a nullable type, so an absent route yields null. A registered value of
        // another type would throw ClassCastException.
        return RouteStore.getRoute(name) as AppBridge?
    }
}
