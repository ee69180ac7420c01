/*
 * Starts activities from uri strings through a stored Context. launchAppWithUri targets one
 * installed package, checking installation on the IO dispatcher and starting on Main. openDeepLink
 * runs on the caller's thread and hands the uri to the callback when it does not start an
 * activity. The mutable context field is shared by all methods.
 */
package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.events2.AppContext
import app.util5.LogFacade
import app.strings.StringCipher
import com.strings.runtime.codec.StringDecoder
import io.reactivex.rxjava3.functions.Consumer
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeepLinkLauncher(
    private val uriCallback: Consumer<Uri>
) {
    /**
     * Defaults to the application from AppContext; when null, no launch happens.
     */
    var context: Context? = AppContext.getApplication()

    val logger: LogFacade.TagLogger
        get() = LogFacade.getLogger(StringCipher.decode(byteArrayOf(), 245))

    suspend fun launchAppWithUri(packageName: String, uriString: String): Boolean {
        val isInstalled = withContext(Dispatchers.IO) { isPackageInstalled(packageName) }
        if (!isInstalled) return false
        var success = false
        // The launched uri is a decoded prefix followed by uriString as given.
        val uri = StringCipher.decode(byteArrayOf(), 50) + uriString
        val intent = Intent(StringCipher.decode(byteArrayOf(), 111)).apply {
            setPackage(packageName)
            data = Uri.parse(uri)
        }
        withContext(Dispatchers.Main) {
            // A null context leaves success false and skips the launch.
            val ctx = context ?: return@withContext null
            // Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Any exception, such as no matching activity, is swallowed, so success stays false.
            try { ctx.startActivity(intent); success = true } catch (_: Exception) {}
            ctx
        }
        return success
    }

    suspend fun isPackageInstalled(packageName: String): Boolean {
        val pm = context?.packageManager
        return try {
            // A missing package throws and yields false; a null context makes pm null, which also
            // yields false.
            pm?.getPackageInfo(packageName, 0) != null
        } catch (_: Exception) {
            false
        }
    }

    fun isWebUri(uri: Uri?): Boolean {
        if (uri == null) return false
        // The comparison ignores case; a null scheme matches neither string.
        return uri.scheme.equals(StringDecoder.decode(byteArrayOf(), 26), ignoreCase = true) ||
                uri.scheme.equals(StringCipher.decode(byteArrayOf(), 155), ignoreCase = true)
    }

    /**
     * Opens [deepLink] in a matching activity. Whenever that does not succeed,
     * the parsed uri is handed to the callback instead.
     */
    fun openDeepLink(deepLink: String, context: Context? = null): Int {
        if (deepLink.isEmpty()) return STATUS_INVALID
        var status = STATUS_INVALID
        val uri: Uri = try {
            Uri.parse(deepLink)
        } catch (_: Exception) {
            logger.info(StringDecoder.decode(byteArrayOf(), 155) + deepLink)
            return status
        }
        logger.debugTag(StringDecoder.decode(byteArrayOf(), 66) + deepLink)
        // Only uris whose scheme matches neither decoded string are launched; a match keeps
        // STATUS_INVALID and reaches the callback.
        if (!uri.scheme.equals(StringDecoder.decode(byteArrayOf(), 188), ignoreCase = true) &&
            !uri.scheme.equals(StringDecoder.decode(byteArrayOf(), 73), ignoreCase = true)) {
            // A passed context replaces the stored one for later calls too.
            if (context != null) this.context = WeakReference(context).get()
            this.context?.let { ctx ->
                val intent = Intent(StringDecoder.decode(byteArrayOf(), 229)).apply {
                    if (ctx !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addCategory(StringDecoder.decode(byteArrayOf(), 207))
                    addCategory(StringCipher.decode(byteArrayOf(), 23))
                    data = uri
                }
                try {
                    ctx.startActivity(intent)
                    status = STATUS_OK
                } catch (_: Exception) {
                    logger.debugMessage(StringCipher.decode(byteArrayOf(), 246) + deepLink)
                    status = STATUS_ERROR
                }
            }
        }
        // Runs for STATUS_INVALID and STATUS_ERROR, but not for empty or unparsable input, which
        // returned earlier.
        if (status != STATUS_OK) uriCallback.accept(uri)
        return status
    }

    companion object {
        const val STATUS_OK = 0
        const val STATUS_INVALID = 1
        const val STATUS_ERROR = 2
    }
}
