/*
 * Tracks whether the current page load hit an error and reports that once the page finishes. The
 * error callbacks set the flag and the API 24 navigation callback clears it. onPageFinished then
 * passes the flag to onPageLoaded, which subclasses override.
 */
package app.web.viewmodel

import android.annotation.TargetApi
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.text.codec.runtime.StringDecoder

open class PageLoadWebViewClient : WebViewClient() {
    /**
     * The flag is stored as 0 or 1, and any non-zero value counts as an error.
     */
    private var error = 0

    fun hasError(): Boolean {
        return error != 0
    }

    fun setError(error: Boolean) {
        this.error = if (error) 1 else 0
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // A null URL returns false, so the WebView loads it itself.
        if (url == null) return false

        // URLs without one of the two prefixes are not loaded by the WebView
        return !url.startsWith(StringDecoder.decode(byteArrayOf(), 211))
            && !url.startsWith(StringDecoder.decode(byteArrayOf(), 255))
    }

    @TargetApi(24)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // The flag is cleared for this navigation so an earlier failure does not carry into the
        // next onPageLoaded.
        setError(false)
        return super.shouldOverrideUrlLoading(view, request)
    }

    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String, failingUrl: String) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        setError(true)
    }

    @TargetApi(23)
    override fun onReceivedError(view: WebView, request: WebResourceRequest, e: WebResourceError) {
        // Failures of subresources such as images are ignored, and only the main document marks
        // the page as failed.
        if (request.isForMainFrame) {
            super.onReceivedError(view, e.errorCode, e.description.toString(), request.url.toString())
            setError(true)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Unless both a view and a URL are present, onPageLoaded is not called.
        if (view == null) return
        if (url == null) return
        onPageLoaded(view, url, hasError())
    }

    open fun onPageLoaded(view: WebView, url: String, hasError: Boolean) {}
}
