/*
 * Tracks whether the current main-frame page load failed and reports this when the page finishes.
 * The error callbacks set pageError, and each URL-loading decision clears it. onPageFinished
 * passes the flag to the onPageLoaded hook before it notifies the optional listener.
 */
package app.pipe.sense.web

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

@Suppress("DEPRECATION")
abstract class EmbedWebViewClient(
    var listener: NavigationListener?
) : WebViewClient() {

    var pageError: Boolean = false

    open fun onPageLoaded(view: WebView?, url: String?, pageError: Boolean) {
        // nothing to implement, subclasses override this method to get the status of
        // page loading; it is called from 'onPageFinished()'.
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // A null view or url skips both the hook and the listener.
        if (view == null || url == null) return
        onPageLoaded(view, url, pageError)
        listener?.onPageFinished(view, url)
    }

    override fun onReceivedError(
        view: WebView?, errorCode: Int, description: String, failingUrl: String
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        pageError = true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // The flag is cleared before the null check, so each new navigation starts with no error
        // even when it is cancelled.
        pageError = false
        // Returning true cancels the load when either argument is null.
        if (view == null || url == null) return true
        return super.shouldOverrideUrlLoading(view, url)
    }

    @TargetApi(Build.VERSION_CODES.M)
    override
    fun onReceivedError(
        view: WebView, request: WebResourceRequest, error: WebResourceError
    ) {
        // Failures of subresources are ignored, and only a main-frame failure is forwarded to the
        // base class's deprecated callback.
        if (request.isForMainFrame) {
            super.onReceivedError(
                view, error.errorCode, error.description.toString(),
                request.url.toString()
            )
            pageError = true
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    override
    fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Same reset as the older overload, but null arguments are passed to the base class
        // unchecked.
        pageError = false
        return super.shouldOverrideUrlLoading(view, request)
    }

}
