/*
 * Configures a WebView for the web screen and supplies the factory that creates this view model.
 * configureWebView enables JavaScript and DOM storage, turns off the HTTP cache and allows mixed
 * content in compatibility mode. It then installs the page-load and chrome clients.
 */
package app.web.viewmodel

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.databinding.secondary.BaseViewModel
import com.text.codec.runtime.StringDecoder

class WebViewModel : BaseViewModel() {
    @SuppressLint("SetJavaScriptEnabled")
    fun configureWebView(webView: WebView) {
        val webSettings: WebSettings = webView.settings
        webView.settings.blockNetworkImage = false
        // 开启Javascript支撑
        webSettings.javaScriptEnabled = true
        // 开启localStorage
        webSettings.domStorageEnabled = true
        // 设置缓存模式
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        //5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // The base PageLoadWebViewClient is installed as is, so its onPageLoaded hook stays empty.
        webView.webViewClient = PageLoadWebViewClient()
        webView.webChromeClient = ProgressChromeClient()
    }

    class ProgressChromeClient : WebChromeClient() {
        /**
         * Progress goes only to the default handler.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        // Consumes the request without opening a chooser
        override fun onShowFileChooser(webView: WebView?, callback: ValueCallback<Array<Uri>?>?, fileCallback: FileChooserParams?): Boolean {
            // The callback is never invoked, so the page receives no files.
            return true
        }
    }

    class WebViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class that WebViewModel can be assigned to, such as ViewModel itself, gets a new
            // WebViewModel, and any other class throws.
            if (modelClass.isAssignableFrom(WebViewModel::class.java)) {
                return WebViewModel() as T
            } else {
                throw IllegalArgumentException(StringDecoder.decode(byteArrayOf(), 77))
            }
        }
    }
}
