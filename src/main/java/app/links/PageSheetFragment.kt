/*
 * Shows a full-width dialog anchored to the top of the screen that loads a page for a URL through
 * TaskManager and reports the outcome to a ResultCallback. A factory stores PageArgs and the
 * callback on the instance before it is shown. createBinding then reads pageArgs to set up the
 * progress view, and onViewCreated either calls loadPage or dismisses at once. onLoadResult
 * forwards each event and reacts to its kind. onDismiss sends a final CANCEL event only while
 * loadCallback is still set, then clears it.
 */
package app.links

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import app.ads.sdk.ui.view.TaskManager
import app.activity.monitor.HostCallback
import app.banner.ui.BannerViewHolder
import app.card.model.StateEvent
import app.filter.RequestConfig
import app.filter.ResultCode
import app.host.AppHost
import app.messages.KeyProvider
import app.livedata.ResultCallback
import app.logging.LogWriter
import app.logging.WindowStyler
import app.rxfragment.FragmentViewCache
import app.tab.binding.FragmentPageBinding
import app.text.crypto.StringDecoder as CryptoStringDecoder
import com.decoder.text.util.StringDecoder
import com.ljs.qsztq.R

class PageSheetFragment : FragmentViewCache() {

    /**
     * Only the factories assign this. Any instance built another way leaves it unset, and the
     * first lifecycle read throws.
     */
    private lateinit var pageArgs: PageArgs
    /**
     * Set to null on CANCEL, on ERROR and in onDismiss, so at most one closing event reaches the
     * caller.
     */
    private var loadCallback: ResultCallback<StateEvent<RequestConfig>>? = null
    /**
     * Assigned in createBinding. loadPage, onLoadResult and bindCloseListener all read it later.
     */
    private lateinit var binding2: FragmentPageBinding

    companion object {
        @JvmField
        val TAG = CryptoStringDecoder.decode(byteArrayOf(), 229)

        @JvmStatic
        fun newInstance(
            url: String,
            loadFromCache: Boolean = true,
            callback: ResultCallback<ResultCode>
        ): PageSheetFragment {
            // cancelable mirrors loadFromCache, so a cache-first sheet shows progress and honours
            // the close button. autoLoad is always false here.
            val args = PageArgs(url, loadFromCache, cancelable = loadFromCache, autoLoad = false)
            val cb = PageCallbackWrapper(callback)
            return newInstanceWithArgs(args, cb)
        }

        @JvmStatic
        fun newInstanceWithArgs(
            args: PageArgs,
            callback: ResultCallback<StateEvent<RequestConfig>>
        ): PageSheetFragment {
            val fragment = PageSheetFragment()
            fragment.pageArgs = args
            fragment.loadCallback = callback
            return fragment
        }
    }

    private fun onCloseClicked(fragment: PageSheetFragment, v: View?) {
        LogWriter.logWarning(CryptoStringDecoder.decode(byteArrayOf(), 223), StringDecoder.decode(byteArrayOf(), 18))
        // A non-cancelable sheet ignores the click. Otherwise it records -2 and dismisses, and
        // onDismiss may still emit CANCEL.
        if (fragment.pageArgs.cancelable) {
            fragment.setResultCode(-2)
            fragment.dismissAllowingStateLoss()
        }
    }

    /**
     * Only called after SUCCESS, so the close button has no listener while loading.
     */
    private fun bindCloseListener() {
        val binding = binding2
        binding.closeButton.setOnClickListener { v -> onCloseClicked(this, v) }
    }

    private fun onPageLoaded(fragment: PageSheetFragment, cfg: RequestConfig) {
        cfg.baseRef = BannerViewHolder()
        val line1 = fragment.pageArgs.message
        val line2 = fragment.pageArgs.fallbackUrl
        // The extra is added only when both values are non-empty. For example, message "a" with
        // fallbackUrl null adds nothing.
        if (!line1.isNullOrEmpty() && !line2.isNullOrEmpty()) {
            cfg.putExtra(line1, line2)
        }
    }

    private fun loadPage(u: String) {
        // The first lambda receives the config once the page is loaded. The second receives each
        // StateEvent.
        TaskManager.getDefault().enqueueWithListeners(u, AppHost(binding2.container), this, { cfg ->
            onPageLoaded(this, cfg)
        }, { result ->
            onLoadResult(this, result)
        })
    }

    private fun onLoadResult(fragment: PageSheetFragment, res: StateEvent<RequestConfig>) {
        LogWriter.logWarning(CryptoStringDecoder.decode(byteArrayOf(), 3), KeyProvider.logPrefix() + CryptoStringDecoder.decode(byteArrayOf(), 28) + res)
        val activity = fragment.activity
        // A finishing or destroyed activity gets no forwarded event. The dismissal reports CANCEL
        // through onDismiss instead, and a null activity falls through.
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
            fragment.dismissAllowingStateLoss()
            return
        }

        // The caller sees every kind, including those the else branch ignores, before the sheet
        // reacts.
        fragment.loadCallback?.accept(res)
        when (res.kind) {
            ResultCode.SUCCESS -> {
                fragment.binding2.progressView.visibility = View.GONE
                // Marks success, which selects the first message text in onDismiss.
                fragment.pageArgs.dismissed = true
                fragment.bindCloseListener()
            }
            ResultCode.HOST_CLOSE -> {
                if (activity is HostCallback) {
                    activity.onResult(false)
                }
            }
            ResultCode.CANCEL, ResultCode.ERROR -> {
                // Cleared before dismissing so onDismiss does not send a second CANCEL on top of
                // this event.
                fragment.loadCallback = null
                fragment.dismissAllowingStateLoss()
            }
            else -> {}
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            // A dim amount of zero leaves the content behind the sheet undarkened.
            setDimAmount(0f)
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        loadCallback?.let {
            val pa = pageArgs
            // The reason text depends on whether a SUCCESS event was seen.
            val dism = if (pa.dismissed) CryptoStringDecoder.decode(byteArrayOf(), 217) else StringDecoder.decode(byteArrayOf(), 220)
            val u = pa.url
            val config = RequestConfig(u)
            val st = StateEvent(config, ResultCode.CANCEL, dism)
            it.accept(st)
        }
        loadCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { w -> WindowStyler.setFullscreenDark(w) }
        val u = pageArgs.url
        val cacheFirst = pageArgs.loadFromCache
        LogWriter.logWarning(CryptoStringDecoder.decode(byteArrayOf(), 235), StringDecoder.decode(byteArrayOf(), 63) + u + StringDecoder.decode(byteArrayOf(), 73) + cacheFirst)
        // Empty URL means no load, and a cache-first sheet loads. Otherwise it loads only if
        // TaskManager reports progress for the URL. For example, url "x" with loadFromCache false
        // and no progress dismisses with -2.
        val shouldLoad = when {
            u.isEmpty() -> {
                LogWriter.logWarning(CryptoStringDecoder.decode(byteArrayOf(), 2), StringDecoder.decode(byteArrayOf(), 110))
                false
            }
            cacheFirst -> true
            TaskManager.getDefault().hasProgress(u) -> true
            else -> {
                LogWriter.logWarning(CryptoStringDecoder.decode(byteArrayOf(), 230), CryptoStringDecoder.decode(byteArrayOf(), 43))
                TaskManager.getDefault().hasTaskByName(u)
                false
            }
        }
        if (shouldLoad) loadPage(u) else {
            setResultCode(-2)
            dismissAllowingStateLoss()
        }
    }

    override val background: Drawable
        get() = ResourcesCompat.getDrawable(resources, android.R.color.transparent, null)!!

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding2 = FragmentPageBinding.inflate(inflater, container, false)
        // The progress view shows only for cancelable sheets.
        if (pageArgs.cancelable) binding2.progressView.visibility = View.VISIBLE else binding2.progressView.visibility = View.GONE
        return binding2
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    /**
     * Together with the MATCH_PARENT widths, this stretches the sheet across the top of the
     * window.
     */
    override fun getGravity(): Int {
        return Gravity.TOP or Gravity.CENTER_HORIZONTAL
    }

    override val width: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getTheme(): Int = R.style.bwt

    /**
     * Generated equals, hashCode and copy use only the four constructor properties. The three
     * mutable fields below are left out of them.
     */
    data class PageArgs(val url: String, val loadFromCache: Boolean, val autoLoad: Boolean, val cancelable: Boolean) {
        var dismissed: Boolean = false
        var message: String? = null
        var fallbackUrl: String? = null
    }

    /**
     * Adapts a [ResultCode] callback to receive state events, passing on only their kind.
     */
    class PageCallbackWrapper(private val delegate: ResultCallback<ResultCode>) : ResultCallback<StateEvent<RequestConfig>> {
        override fun accept(value: StateEvent<RequestConfig>) {
            delegate.accept(value.kind)
        }
    }

    override fun onDestroyView() { super.onDestroyView() }
}
