/*
 * Shows a web page in a data-bound fragment. onActivityCreated reads WebParams from MemoryCache,
 * copies them onto this fragment's public fields and resolves an optional WebPlugin through the
 * router. It then configures the WebView through the activity-scoped WebViewModel and loads the
 * URL. onPostActivityCreated registers the back callback, which routes back presses to the view
 * model, and on API 23+ a scroll listener starts a single download through RouteStore.
 * onDestroyView stops and destroys the WebView.
 */
package app.pipe.sense.web

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import app.cache.memory2.MemoryCache
import app.deeplink.RouteStore
import app.browser.core.web.databinding.BaseBinding
import app.deeplink.download.DownloadStarter
import app.events2.DataBindingFragment
import app.events2.SaveStateActivity
import app.router.core.RouterCore
import app.router.fragment.getOrCache
import app.text.StringDecoder
import app.text.crypto.TextDecoder
import app.util5.LogFacade
import com.alibaba.android.arouter.facade.annotation.Route
import kotlin.jvm.JvmField
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.ScreenUtils

@Route(path = "/pipe/sense/web")
class SenseWebFragment : DataBindingFragment<BaseBinding>() {
    /**
     * Passed as the last argument to setupWebView.
     */
    @JvmField
    var shouldCache: kotlin.Boolean = false

    var webPlugin : WebPlugin? = null

    /**
     * Used as the view model URL, as the page loaded in onActivityCreated and as the download
     * target in onPageScrolled.
     */
    @JvmField
    var url: kotlin.String = ""

    @JvmField
    var extraData: kotlin.String = ""

    /**
     * Replaced in onActivityCreated when null or empty, then handed to createResolver.
     */
    @JvmField
    var defaultTag: kotlin.String? = StringDecoder.decode(byteArrayOf(), 62)

    /**
     * One-shot guard: it is set to true after the first trigger and never reset, so scrolling back
     * up and down again does nothing.
     */
    private val pageScrolledFar: java.util.concurrent.atomic.AtomicBoolean = java.util.concurrent.atomic.AtomicBoolean(false)

    // Lets the web view handle back first; once it can't, closes the hosting activity
    private val backCallback: androidx.activity.OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed(): kotlin.Unit {
            if (!this@SenseWebFragment.viewModel.tryGoBack(this@SenseWebFragment.binding.loaded)) {
                // Disabling the callback lets later back presses fall through to other dispatcher
                // callbacks.
                this.isEnabled = false
                LogFacade.info(StringDecoder.decode(byteArrayOf(), 158))
                val host: SaveStateActivity? = this@SenseWebFragment.activity as? SaveStateActivity
                if (host != null) {
                    // The close runs in a coroutine on the host's scope. A host that is not a
                    // SaveStateActivity is not closed here; the callback is only disabled.
                    host.safeScope.launch {
                        host.dismissActivity()
                    }
                }
            }
        }
    }

    private val viewModelLazy: kotlin.Lazy<WebViewModel> = lazy {
        // Scoped to the activity rather than the fragment, so the same instance is shared with
        // other users in that activity. NewInstanceFactory needs a no-argument constructor.
        ViewModelProvider(this.requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(WebViewModel::class.java)
    }

    private val viewModel: WebViewModel
        get() {
            return viewModelLazy.value
        }


    override fun onDestroyView(): kotlin.Unit {
        super.onDestroyView()
        // Any exception from stopping or destroying the web view is swallowed so teardown
        // continues.
        try {
            this.binding.loaded.stopLoading()
            this.binding.loaded.destroy()
        }
        catch (ignore: java.lang.Exception) {
        }

    }

    private fun setupScrollListener(): kotlin.Unit {
        // View.setOnScrollChangeListener exists only from API 23. Below that, onPageScrolled never
        // runs and no download is started.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            this.binding.loaded.setOnScrollChangeListener(android.view.View.OnScrollChangeListener(fun(view: android.view.View?, scrollX: kotlin.Int, scrollY: kotlin.Int, oldScrollX: kotlin.Int, oldScrollY: kotlin.Int): kotlin.Unit {
                this@SenseWebFragment.onPageScrolled(view, scrollX, scrollY, oldScrollX, oldScrollY)
            }))
        }

    }

    private fun onWebClick(view: android.view.View?): kotlin.Unit {
        this.viewModel.reload(this.binding.loaded)
    }

    override fun inflateBinding(inflater: android.view.LayoutInflater, group: android.view.ViewGroup?): BaseBinding {
        return BaseBinding.inflate(inflater, group, false)
    }

    override fun onActivityCreated(savedInstanceState: android.os.Bundle?): kotlin.Unit {
        super.onActivityCreated(savedInstanceState)
        val fixKey: String = TextDecoder.decode(byteArrayOf(), 92)
        // With no params cached under this key, setup ends here: no binding view model, no page
        // load and no scroll listener. The back callback is still added in onPostActivityCreated.
        val params: WebNavigator2.WebParams = MemoryCache.getInstance().getOrCache<WebNavigator2.WebParams?>(
                fixKey)
        ?: return
        params.copyTo(this)

        val plugin: WebPlugin? = RouterCore.getInstance().build(
                StringDecoder.decode(byteArrayOf(), 204)
            ).navigation() as? WebPlugin
        // A null router result keeps any plugin already assigned.
        if (plugin != null) {
            this.webPlugin = plugin
        }
        this.binding.viewModel = this.viewModel
        if (this.defaultTag.isNullOrEmpty()) {
            defaultTag = StringDecoder.decode(byteArrayOf(), 137)
        }
        // Without a plugin, useCase is null, setupWebView receives null and attachTo is skipped.
        val useCase: AssetFileResolver? = this.webPlugin?.createResolver(this.defaultTag)
        this.viewModel.setupWebView(this.binding.loaded, this.extraData, useCase, this.shouldCache)
        // Called after setupWebView, so it attaches to an already configured web view.
        useCase?.attachTo(this.requireActivity(), this.requireActivity(), this.binding.loaded)
        this.viewModel.setUrl(this.url)
        this.binding.webClickView.setOnClickListener(fun(it: android.view.View?): kotlin.Unit {
            this@SenseWebFragment.onWebClick(it)
        })
        this.binding.loaded.loadUrl(this.url)
        this.setupScrollListener()
    }

    override fun onPostActivityCreated(savedInstanceState: android.os.Bundle?): kotlin.Unit {
        super.onPostActivityCreated(savedInstanceState)
        this.requireActivity().onBackPressedDispatcher.addCallback(
            this,
            this.backCallback
        )
    }

    // Reports the page once, when it has been scrolled past two thirds of the screen height
    private fun onPageScrolled(
        view: android.view.View?, scrollX: kotlin.Int,
        scrollY: kotlin.Int, oldScrollX: kotlin.Int, oldScrollY: kotlin.Int
    ): kotlin.Unit {
        if (this.pageScrolledFar.get().not()) {
            // Multiplying before dividing keeps the integer threshold exact. For example, a height
            // of 1920 gives 3840 / 3 = 1280, so a scrollY of 1300 triggers the download.
            if (scrollY >= ScreenUtils.getScreenSize(this.activity)[1] * 2 / 3) {
                val navigation: DownloadStarter? =
                    RouteStore.getRoute(TextDecoder.decode(byteArrayOf(), 127))
                navigation?.startDownload(this.url)
                // Set even when the route is missing, so a failed lookup is not retried.
                this.pageScrolledFar.set(true)
            }

        }

    }

}
