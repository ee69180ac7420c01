package app.links

import androidx.fragment.app.FragmentManager
import app.ads.sdk.ui.view.TaskManager
import app.card.model.StateEvent
import app.filter.RequestConfig
import app.filter.ResultCode
import app.links.PageSheetFragment.PageArgs
import app.links.PageSheetFragment.PageCallbackWrapper
import app.livedata.ResultCallback
import app.permission.AppStateChecker
import app.text.crypto.StringDecoder
import com.text.codec.StringCodec

/**
 * Utility for launching and managing PageSheetFragment instances.
 * Provides convenience methods for common use cases.
 */
object SheetLauncher {
    @JvmField
    val TAG = StringDecoder.decode(byteArrayOf(), 145)

    private var enabled = false


    /**
     * Launch a page sheet with minimal configuration
     */
    fun showSheetSimple(
        pageKey: String,
        fragmentManager: FragmentManager,
        allowClose: Boolean = true,
        callback: ResultCallback<ResultCode>
    ) {
        showSheet(PageArgs(pageKey, allowClose, false, allowClose), fragmentManager, callback)
    }

    /**
     * Launch a page sheet with custom callback
     */
    fun showSheet(
        args: PageArgs,
        fragmentManager: FragmentManager,
        callback: ResultCallback<ResultCode>
    ) {
        val fragment = PageSheetFragment.newInstanceWithArgs(args, PageCallbackWrapper(callback))
        fragment.show(fragmentManager, StringCodec.decode(byteArrayOf(), 29) + args.url)
    }

    /**
     * Launch a page sheet whose callback receives state events
     */
    fun showConfigSheet(
        args: PageArgs,
        fragmentManager: FragmentManager,
        callback: ResultCallback<StateEvent<RequestConfig>>
    ) {
        val fragment = PageSheetFragment.newInstanceWithArgs(args, callback)
        fragment.show(fragmentManager, StringDecoder.decode(byteArrayOf(), 146) + args.url)
    }

    /**
     * Launch page sheet with custom display options
     */
    fun showSheetWithOptions(
        pageKey: String,
        fragmentManager: FragmentManager,
        allowClose: Boolean = true,
        loadImmediately: Boolean = true,
        callback: ResultCallback<StateEvent<RequestConfig>>
    ) {
        showConfigSheet(PageArgs(pageKey, allowClose, false, loadImmediately), fragmentManager, callback)
    }

    /**
     * Launch a page sheet reporting state events, using the same flag for both options
     */
    fun showAutoClose(
        pageKey: String,
        fragmentManager: FragmentManager,
        allowClose: Boolean = true,
        callback: ResultCallback<StateEvent<RequestConfig>>
    ) {
        val args = PageArgs(pageKey, allowClose, false, allowClose)
        showConfigSheet(args, fragmentManager, callback)
    }

    /**
     * Check if a page is currently showing
     */
    fun isShowing(pageKey: String): Boolean {
        return TaskManager.getDefault().hasProgress(pageKey)
    }

    /**
     * Update existing page callback reference
     */
    fun updateCallback(pageKey: String, callback: ResultCallback<StateEvent<RequestConfig>>? = null) {
        if (callback != null) {
            TaskManager.getDefault().queryTaskByUrl(pageKey, callback)
        } else {
            TaskManager.getDefault().hasTaskByName(pageKey)
        }
    }

    /**
     * Report ResultCode.DISABLED right away when the app state check passes,
     * otherwise launch a page sheet
     */
    fun showIfEnabled(
        pageKey: String,
        fragmentManager: FragmentManager,
        allowClose: Boolean = true,
        callback: ResultCallback<ResultCode>
    ) {
        if (AppStateChecker.isEnabled()) {
            callback.accept(ResultCode.DISABLED)
            return
        }
        val args = PageArgs(pageKey, allowClose, false, allowClose)
        showSheet(args, fragmentManager, callback)
    }

    fun isEnabled(): Boolean {
        return enabled
    }
    fun setEnabled(enabled: Boolean){
        this.enabled = enabled
    }
}
