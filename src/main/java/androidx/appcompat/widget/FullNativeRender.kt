package androidx.appcompat.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.card.model.CardItem

/** The renderer of a native ad over a whole page (the viewer's): the ad's media fills the page above its title, text and button. */
class FullNativeRender : DefaultNativeRender() {
    override fun createView(context: Context, parent: ViewGroup, viewItem: CardItem): View {
        val card = super.createView(context, parent, viewItem)
        card.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        viewItem.anchorView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        return card
    }
}
