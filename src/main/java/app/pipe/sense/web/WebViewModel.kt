/*
 * Configures a WebView for an embedded page and publishes its state through LiveData: load
 * outcome, progress and the current URL. setupWebView installs the settings, one of two navigation
 * clients, a download listener and a chrome client. The chrome client runs the supplied script
 * when progress reaches 100. On a file request it stores the WebView's callback and launches a
 * system chooser. The host must forward activity results to onActivityResult, which hands the
 * picked Uri (or null) to that stored callback and clears it, while reload reloads whatever URL
 * setUrl last posted.
 */
package app.pipe.sense.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util5.LogFacade
import app.events2.AppContext
import app.router.fragment.findAppCompatActivity
import app.core.common.arch.base.rx.Resource
import app.deeplink.DeepLinkLauncher
import app.security.strings.codec.impl.StringCipher
import com.text.codec.util.StringDecoder
import io.reactivex.rxjava3.functions.Consumer
import java.util.Locale

class WebViewModel : ViewModel() {

    //region --- properties
    val loadingLiveData = MutableLiveData<Resource<Boolean>>(Resource.Success(true))
    val progressLiveData = MutableLiveData<Resource<Int>>(Resource.Failure(StringCipher.decode(byteArrayOf(), 185)))
    val urlLiveData = MutableLiveData<Resource<String>>(Resource.Failure(StringDecoder.decode(byteArrayOf(), 229)))


    /**
     * PageClient compares a lower-cased scheme against this list, so entries must be stored in
     * lower case to match.
     */
    val allowedSchemes = mutableListOf<String>()

    /**
     * Used both to start the chooser and to filter results in onActivityResult; successful results
     * with any other code are ignored.
     */
    private val requestCode = 36865

    /**
     * Holds at most one pending chooser callback: set by onShowFileChooser, answered and cleared
     * in onActivityResult. A second request before a result replaces the first.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    //endregion


    private fun runScript(script: String?, webView: WebView) {
        // Null or empty scripts are skipped, so evaluateJavascript is never called with nothing to
        // run.
        script ?: return
        if (script.isEmpty()) return

        // Prefixes the script unless it already starts with the expected prefix
        val executeScript = if (!script.startsWith(StringDecoder.decode(byteArrayOf(), 22))) {
            (StringDecoder.decode(byteArrayOf(), 103)) + script
        } else script

        // evaluateJavascript is asynchronous; its result callback only logs and does not change
        // any state.
        webView.evaluateJavascript(executeScript) {
            LogFacade.trace(StringCipher.decode(byteArrayOf(), 77) + urlLiveData)
        }
    }

    /**
     * Returns true when it handled back by moving through history, and false for a null view or
     * empty history, so the caller can fall back to its normal back action.
     */
    fun tryGoBack(webView: WebView?): Boolean {
        if (null != webView && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }


    fun setupWebView(
        webView: WebView,
        script: String?,
        fileResolver: AssetFileResolver?,
        isUrlClient: Boolean
    ) {

        // Turns on JavaScript and DOM storage, bypasses the cache and, on API 21 and above, blocks
        // mixed HTTP content on HTTPS pages.
        webView.settings.also {
            webView.settings.blockNetworkImage = false
            it.javaScriptEnabled = true
            it.domStorageEnabled = true
            it.cacheMode = WebSettings.LOAD_NO_CACHE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                it.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
        }

        // UrlClient filters navigation through DeepLinkLauncher; PageClient uses the scheme
        // allow-list and reports load results.
        webView.webViewClient = if (isUrlClient) UrlClient(fileResolver) else PageClient(fileResolver)


        webView.setDownloadListener(DownloadBridge())

        val chromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // This runs every time progress reaches 100, which can happen once per page load,
                // so the script may be evaluated several times on one WebView.
                if (newProgress == 100) {
                    progressLiveData.postValue(Resource.Success(100))
                    runScript(script, webView)
                } else {
                    progressLiveData.postValue(Resource.Loading(newProgress))
                }
                super.onProgressChanged(view, newProgress)
            }


            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Returning true promises WebView that the callback will be answered, which
                // happens later in onActivityResult; the !! throws if no activity can be found for
                // the context.
                fileCallback = filePathCallback
                val activity = findAppCompatActivity(webView.context)!!
                openFileChooser(activity)
                return true
            }

        }
        webView.webChromeClient = chromeClient
    }

    fun openFileChooser(activity: Activity): Boolean {
        val intent = Intent(StringDecoder.decode(byteArrayOf(), 212))
        intent.addCategory(StringDecoder.decode(byteArrayOf(), 35))
        intent.type = StringDecoder.decode(byteArrayOf(), 108)

        return try {
            activity.startActivityForResult(
                Intent.createChooser(intent, StringCipher.decode(byteArrayOf(), 41)),
                requestCode
            )
            true
        } catch (e: Exception) {
            Toast.makeText(
                AppContext.getApplication(),
                StringCipher.decode(byteArrayOf(), 8),
                Toast.LENGTH_SHORT
            )
                .show()
            false
        }
    }


    fun reload(webView: WebView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val client = webView.webViewClient
            if (client is EmbedWebViewClient) {
                client.pageError = false
            }
        }

        // Loads the URL held by the current Resource, if any; when it holds none, nothing is
        // loaded.
        urlLiveData.value?.value?.let {
            webView.loadUrl(it)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            // A cancel answers the callback with null whatever the request code, so the WebView
            // can accept a later chooser request.
            Activity.RESULT_CANCELED -> {
                fileCallback?.onReceiveValue(null)
                fileCallback = null
                return
            }
        }

        if (resultCode != Activity.RESULT_OK) return
        if (requestCode != this.requestCode) return

        fileCallback?.let { callback ->
            val result = if (data == null || resultCode != Activity.RESULT_OK) null else data.data
            // The single picked Uri is wrapped in a one-element array; missing intent data yields
            // null.
            callback.onReceiveValue(result?.let { arrayOf(it) })
        }
        fileCallback = null
    }

    fun setUrl(url: String) {
        urlLiveData.postValue(Resource.Success(url))
    }


    inner class PageClient(fileResolver: AssetFileResolver?) :
        EmbedWebViewClient(fileResolver) {

        /**
         * Converts hasError into loadingLiveData: Success(true) for a clean load, Failure
         * otherwise.
         */
        override fun onPageLoaded(view: WebView?, url: String?, hasError: Boolean) {
            super.onPageLoaded(view, url, hasError)
            if (hasError.not()) {
                loadingLiveData.postValue(Resource.Success(true))
            } else {
                loadingLiveData.postValue(Resource.Failure(StringDecoder.decode(byteArrayOf(), 44), true))
            }
        }


        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            if (webView == null) return true
            if (url == null) return true

            val uri = Uri.parse(url)
            val scheme = uri.scheme ?: return false

            // Blocks navigation to schemes that are not listed in allowedSchemes
            return allowedSchemes.contains(scheme.lowercase(Locale.getDefault())).not()
        }

    }

    inner class UrlClient(fileResolver: AssetFileResolver?) : EmbedWebViewClient(fileResolver) {

        /**
         * Records whether DeepLinkLauncher reported a web Uri; one instance is shared across
         * navigations, so reset must run before each check.
         */
        inner class UriConsumer : Consumer<Uri> {
            var accepted = false
            override fun accept(uri: Uri) {
                accepted = urlFilter.isWebUri(uri)
            }

            fun reset() {
                accepted = false
            }
        }

        /**
         * uriConsumer is declared first because it is passed to the DeepLinkLauncher constructor
         * on the next line.
         */
        private val uriConsumer = UriConsumer()
        private val urlFilter = DeepLinkLauncher(uriConsumer)

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (view == null) return true
            if (url == null) return true
            uriConsumer.reset()

            val status = urlFilter.openDeepLink(url)
            // A status of 0 blocks the load outright; any other status defers to the base class
            // only when the consumer accepted the Uri as a web Uri.
            if (status == 0) return true

            return if (uriConsumer.accepted) {
                super.shouldOverrideUrlLoading(view, url)
            } else {
                true
            }

        }
    }

}
