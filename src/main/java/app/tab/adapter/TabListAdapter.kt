/*
 * Binds PopupConfig items to list rows. The title is always set, while the message, button text,
 * priority image and zti image are hidden when their value is empty, zero or false.
 */
package app.tab.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.storage.popup.PopupConfig
import app.adapter.base.quick.core.BaseItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ljs.qsztq.R

internal class TabListAdapter(layoutResId: Int) : BaseItemAdapter<PopupConfig, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: PopupConfig) {
        val view = holder.itemView
        // Each lookup is null-checked, so a row layout without a given view skips that field.
        view.findViewById<TextView>(R.id.title)?.let {
            it.text = item.title
        }
        view.findViewById<TextView>(R.id.l63)?.let {
            it.visibility = if (item.message.isNotEmpty()) View.VISIBLE else View.GONE
            it.text = item.message
        }
        view.findViewById<TextView>(R.id.y6z)?.let {
            it.visibility = if (item.buttonText.isNotEmpty()) View.VISIBLE else View.GONE
            it.text = item.buttonText
        }
        view.findViewById<ImageView>(R.id.igh)?.let {
            // The priority value is used as a drawable resource id. When it is 0 the image is
            // hidden, and setImageResource(0) clears it.
            it.visibility = if (item.priority != 0) View.VISIBLE else View.GONE
            it.setImageResource(item.priority)
        }
        view.findViewById<ImageView>(R.id.zti)?.let {
            // Only the visibility changes here; the image content comes from the layout.
            it.visibility = if (item.cancelable) View.VISIBLE else View.GONE
        }
    }
}
