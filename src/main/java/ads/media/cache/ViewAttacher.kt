package ads.media.cache

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import ad.adapter.ViewHost
import app.ads.sdk.ui.base.log.LogLevel
import app.ads.sdk.ui.log.Log2
import app.ads.sdk.ui.view.listener.OpenListener
import app.context.lookup.ActivityFinder
import app.mapping.core.ViewActionHelper
import app.text.crypto.StringDecoder
import com.textutil.codec.internal.TextDecoder

class ViewAttacher : ViewHost {

    private var host: OpenListener? = null
    private var attachedView: View? = null

    override fun onViewClick(view: View?, s: String?) {
        if (view == null) {
            throw Exception(StringDecoder.decode(byteArrayOf(), 170) + s + "]")
        }
        val parent = getParent() ?: throw Exception(StringDecoder.decode(byteArrayOf(), 24) + s + "]")
        if (s == StringDecoder.decode(byteArrayOf(), 87)) {
            parent.layoutParams = ViewGroup.LayoutParams(-1, -1)
        }
        ViewActionHelper.removeOverlayViews(parent)
        // Detach the view from any previous parent before adding it here
        val viewParent = view.parent
        if (viewParent is ViewGroup) {
            viewParent.removeView(view)
        }
        attachedView = view
        parent.addView(view)
    }

    override fun getActivity(): Activity? {
        return getHost()?.getActivity()
            ?: getParent()?.context?.let { ActivityFinder.findActivity(it) }
    }

    fun getContext(): Context? {
        return getHost()?.getActivity() ?: getHost()?.getParent()?.context
    }

    override fun getParent(): ViewGroup? {
        return getHost()?.getParent()
    }

    fun getHost(): OpenListener? {
        return host
    }

    fun setHost(host: OpenListener) {
        this.host = host
    }

    fun release() {
        Log2.log(LogLevel.INFO, TextDecoder.decode(byteArrayOf(), 239), StringDecoder.decode(byteArrayOf(), 46))
        val parent = getParent()
        if (parent != null) {
            ViewActionHelper.removeOverlayViews(parent)
        }
        host?.close()
        host = null
    }

    fun getLifecycleOwner(): LifecycleOwner? {
        val context = getContext() ?: return null
        return ActivityFinder.findLifecycleOwner(context)
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), 83)
    }
}
