/*
 * Binds each InfoItem into a baike_item cell: the icon is the resource id
 * IconMapper.getWeatherIcon returns for item.type, and the title is item.title.
 */
package app.baike.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import app.adapter.base.quick.core.BaseItemAdapter
import app.baike.ui.IconMapper
import app.baike.ui.model.InfoItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ljs.qsztq.R

/** Grid of encyclopedia entries: each cell shows the entry's icon and title. */
class ItemAdapter : BaseItemAdapter<InfoItem, BaseViewHolder>(R.layout.baike_item) {
    override fun convert(holder: BaseViewHolder, item: InfoItem) {
        // The ?. calls skip a cell whose layout lacks the view instead of throwing.
        holder.itemView.findViewById<ImageView>(R.id.baike_icon)?.setImageResource(IconMapper.getWeatherIcon(item.type))
        holder.itemView.findViewById<TextView>(R.id.baike_title)?.text = item.title
    }
}
