/*
 * Opens app pages by fetching a request object from Bootstrap.lookup, storing the entry key and
 * any optional values, running the caller's configure block, and then starting the request with a
 * context and a callback. Each page opener passes its own private callback, which logs the
 * navigation request code. resolveFragment uses the same start-and-callback path but keeps the
 * fragment that the callback delivers.
 */
package app.nav.fragment

import android.content.Context
import android.content.Intent
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.bootstrap.Bootstrap
import app.chooser.MediaRequest
import app.chooser.NavigationRequest
import app.util5.LogFacade
import com.stringcrypt.core.runtime.StringDecoder

// Returns the fragment handed back by the navigation callback, or null if the lookup fails.
fun resolveFragment(context: Context, key: String): Fragment? {
    // The result stays null if lookup or start throws, because every exception is swallowed.
    var fragment: Fragment? = null
    try {
        var captured: Fragment? = null
        // The callback's value is read as soon as start returns, so only a callback that runs
        // during start can supply the fragment.
        Bootstrap.lookup(key).start(context) { navigation -> captured = navigation.fragment }
        // A callback that runs after start has returned sets captured too late, and the function
        // returns null.
        fragment = captured
    } catch (_: Exception) {
    }
    return fragment
}

fun openStyledPage(
    context: Context,
    entryKey: String,
    title: String = "",
    @ColorInt heroColor: Int? = null,
    @ColorInt highlightColor: Int? = null,
    configure: MediaRequest.() -> Unit = NoOpPageConfigurer,
) {
    val request: MediaRequest = Bootstrap.lookup(StringDecoder.decode(byteArrayOf(), 166))
    request.putString(app.text.crypto.StringDecoder.decode(byteArrayOf(), 87), entryKey)
    request.putString(StringDecoder.decode(byteArrayOf(), 120), title)
    request.putColor(StringDecoder.decode(byteArrayOf(), 111), heroColor)
    request.putColor(app.text.crypto.StringDecoder.decode(byteArrayOf(), 146), highlightColor)
    // The configure block runs after the fixed values are stored and before start, so it acts on
    // the filled request.
    request.configure()
    request.start(context, ::traceStyledPage)
}

fun openPage(context: Context, entryKey: String) {
    val request: MediaRequest = Bootstrap.lookup(StringDecoder.decode(byteArrayOf(), 105))
    request.putString(app.text.crypto.StringDecoder.decode(byteArrayOf(), 93), entryKey)
    request.start(context, ::tracePage)
}

fun openPageConfigured(
    context: Context,
    entryKey: String,
    configure: MediaRequest.() -> Unit = NoOpPageConfigurerAlt,
) {
    val request: MediaRequest = Bootstrap.lookup(app.text.crypto.StringDecoder.decode(byteArrayOf(), 167))
    request.putString(app.text.crypto.StringDecoder.decode(byteArrayOf(), 191), entryKey)
    request.configure()
    request.start(context, ::tracePageConfigured)
}

fun launchHomeActivity(context: Context) {
    // The action name begins with the running app's package name, so it differs from one installed
    // package to another.
    val intent = Intent(context.packageName + StringDecoder.decode(byteArrayOf(), 28))
    intent.addCategory(StringDecoder.decode(byteArrayOf(), 131))
    context.startActivity(intent)
}

/**
 * Yields null for any context that is not itself a FragmentActivity, including a wrapper around
 * one.
 */
fun Context.asLifecycleOwner(): LifecycleOwner? = this as? FragmentActivity

/**
 * Passed as the start callback; it appends the request code to the logged message.
 */
private fun traceStyledPage(navigation: NavigationRequest) {
    LogFacade.traceMessage(
        StringDecoder.decode(byteArrayOf(), 68),
        StringDecoder.decode(byteArrayOf(), 17) + navigation.requestCode,
    )
}

private fun tracePage(navigation: NavigationRequest) {
    LogFacade.traceMessage(
        StringDecoder.decode(byteArrayOf(), 229),
        StringDecoder.decode(byteArrayOf(), 125) + navigation.requestCode,
    )
}

private fun tracePageConfigured(navigation: NavigationRequest) {
    LogFacade.traceMessage(
        app.text.crypto.StringDecoder.decode(byteArrayOf(), 6),
        app.text.crypto.StringDecoder.decode(byteArrayOf(), 62) + navigation.requestCode,
    )
}
