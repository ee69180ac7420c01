/*
 * Shows a web page whose URL arrives as UrlArgs in the expiring memory cache. initViews reads that
 * entry and copies the URL into the fragment. It then lets the view model configure the WebView
 * and loads the URL.
 */
package app.web.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentWebBinding
import app.cache.memory.ExpiringMemoryCache
import app.ui.base.BaseFragment
import com.ljs.qsztq.R
import com.text.codec.runtime.StringDecoder

class WebFragment : BaseFragment<FragmentWebBinding, WebViewModel>(
    R.layout.qp_) {
    var url = ""

    override fun createViewModel(): WebViewModel {
        return ViewModelProvider(this, WebViewModel.WebViewModelFactory())[WebViewModel::class.java]
    }

    override fun initViews() {
        // The page arguments are handed over through the memory cache
        val some = ExpiringMemoryCache.obtain().get(StringDecoder.decode(byteArrayOf(), 83))
        val urlArgs = some as? UrlArgs
        // A missing or wrongly typed entry closes the hosting activity, and nothing is loaded.
        if (urlArgs == null) {
            requireActivity().finish()
            return
        }
        urlArgs.applyTo(this)
        viewModel.configureWebView(binding.webView)
        binding.webView.loadUrl(url)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val bucket = StringDecoder.decode(byteArrayOf(), 194)
    }
}
