package app.ads.sdk.ui.view.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.livedata.ResultCallback
import app.ads.sdk.ui.image.LazyImageLoader
import app.card.model.CardItem
import com.shared.strings.codec.StringDecoder
import java.lang.ref.SoftReference

abstract class BaseAdView : AdView {
    private var viewRef: SoftReference<View>? = null

    override fun getView(): View? {
        return viewRef?.get()
    }

    override fun setView(view: View) {
        this.viewRef = SoftReference(view)
    }

    open fun getLayoutId(): Int = 0

    abstract fun getRoot(context: Context, group: ViewGroup, item: CardItem): View

    open fun getMediaContainer(): ViewGroup? = null

    open fun getIconView(): ImageView? = null

    open fun getTitleView(): TextView? = null

    open fun getDescView(): TextView? = null

    open fun getLogoView(): ImageView? = null

    open fun getMarkView(): View? = null

    open fun getActionButtonView(): TextView? = null

    open fun getCloseView(): View? = null

    private val registerViews: MutableList<View> = mutableListOf()

    override fun createView(context: Context, group: ViewGroup, item: CardItem): View {
        registerViews.clear()
        val adView = getRoot(context, group, item)

        item.putExtra(StringDecoder.decode(byteArrayOf(), 52), getLayoutId())

        getMediaContainer()?.let {
            registerViews.add(it)
            item.putExtra(app.text.crypto.strings.core.StringDecoder.decode(byteArrayOf(), 88), it.id)
            it.removeAllViews()
            // Detach the anchor view from any previous parent before adding it here
            val parent = item.anchorView.parent
            if (parent is ViewGroup) {
                parent.removeAllViews()
            }
            it.addView(item.anchorView)
        }

        getTitleView()?.let {
            registerViews.add(it)
            item.putExtra(app.text.crypto.strings.core.StringDecoder.decode(byteArrayOf(), 6), it.id)
            it.text = item.caption
        }

        getDescView()?.let {
            registerViews.add(it)
            item.putExtra(StringDecoder.decode(byteArrayOf(), 55), it.id)
            it.text = item.name
        }

        getActionButtonView()?.let {
            registerViews.add(it)
            item.putExtra(StringDecoder.decode(byteArrayOf(), 33), it.id)
            it.text = item.subtitle
        }

        getIconView()?.let {
            registerViews.add(it)
            item.putExtra(StringDecoder.decode(byteArrayOf(), 7), it.id)
            LazyImageLoader.getInstance().loadIntoViewAtSize(it, item.label)
        }

        getLogoView()?.let {
            registerViews.add(it)
            item.putExtra(StringDecoder.decode(byteArrayOf(), 243), it.id)
            val bitmap = item.icon
            if (bitmap != null && !bitmap.isRecycled) {
                it.visibility = View.VISIBLE
                it.setImageBitmap(bitmap)
            }
        }

        getMarkView()?.let {
            registerViews.add(it)
            item.putExtra(StringDecoder.decode(byteArrayOf(), 93), it.id)
            if (item.title == app.text.crypto.strings.core.StringDecoder.decode(byteArrayOf(), 221)) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
        getCloseView()?.let {
            it.setOnClickListener {
                item.clickListener?.onClick(it)
            }
        }

        return adView
    }

    override fun registerView(
        context: Context,
        group: ViewGroup,
        item: CardItem
    ) {
        var collector = item.groupViews
        collector?.accept(group, registerViews)
    }

    // Reports once the group has been laid out, waiting for the next layout pass if needed
    override fun showConsumer(
        group: ViewGroup,
        callback: ResultCallback<Boolean>
    ) {
        if (ViewCompat.isLaidOut(group) && !group.isLayoutRequested) {
            callback.accept(true)
        } else {
            group.addOnLayoutChangeListener(object :
                View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int,
                    right: Int, bottom: Int, oldLeft: Int,
                    oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    callback.accept(true)
                }
            })
        }
    }

    companion object {
        private val TAG: String = app.text.crypto.strings.core.StringDecoder.decode(byteArrayOf(), 149)
    }
}
