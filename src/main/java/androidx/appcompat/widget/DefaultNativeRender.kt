package androidx.appcompat.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.sdk.ui.view.banner.AdView
import app.card.model.CardItem
import app.livedata.ResultCallback

/**
 * The renderer of a self-rendered ad card when the page gives none: the ad's media with its title, text and
 * action button under it, and a close mark that runs the card's click listener (which closes the ad); its click
 * views go to the network's binder.
 */
open class DefaultNativeRender : AdView {
    private var view: View? = null

    override fun getView(): View? = view

    override fun setView(view: View?) {
        this.view = view
    }

    override fun createView(context: Context, parent: ViewGroup, viewItem: CardItem): View {
        val card = LinearLayout(context)
        card.orientation = LinearLayout.VERTICAL
        (viewItem.anchorView.parent as? ViewGroup)?.removeView(viewItem.anchorView)
        card.addView(viewItem.anchorView, LinearLayout.LayoutParams(-1, -2))
        addText(context, card, viewItem)
        card.addView(TextView(context).apply {
            text = "\u00d7"
            setOnClickListener(viewItem.clickListener)
        })
        return card
    }

    /** The title, text and action button under the media. */
    protected open fun addText(context: Context, card: LinearLayout, viewItem: CardItem) {
        card.addView(TextView(context).apply { text = viewItem.caption })
        card.addView(TextView(context).apply { text = viewItem.name })
        card.addView(Button(context).apply { text = viewItem.subtitle })
    }

    override fun registerView(context: Context, parent: ViewGroup, viewItem: CardItem) {
        val clickViews = ArrayList<View>()
        for (i in 0 until parent.childCount) clickViews.add(parent.getChildAt(i))
        viewItem.groupViews?.accept(parent, clickViews)
    }

    /** Tells [listener] once the card's container is on screen. */
    override fun showConsumer(container: ViewGroup, listener: ResultCallback<Boolean>) {
        if (container.isAttachedToWindow) {
            listener.accept(true)
            return
        }
        container.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                listener.accept(true)
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}

/** The renderer of the model-only cards (media alone). */
class DefaultNativeModelRender : DefaultNativeRender() {
    override fun addText(context: Context, card: LinearLayout, viewItem: CardItem) {}
}

/** The renderer of the draw-style cards (media and title only). */
class DefaultNativeDrawRender : DefaultNativeRender() {
    override fun addText(context: Context, card: LinearLayout, viewItem: CardItem) {
        card.addView(TextView(context).apply { text = viewItem.caption })
    }
}
