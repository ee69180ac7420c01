/*
 * Fills list rows from City items through a data-binding holder, writing the province text and
 * toggling a per-row header view from the constructor flag.
 */
package app.ui.fragment2

import androidx.core.view.isVisible
import app.adapter.base.quick.core.BaseItemAdapter
import app.city.data.City
import app.ui.databinding.ItemBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.ljs.qsztq.R

class HeaderAdapter(@JvmField val showHeader: Boolean = false) :
    BaseItemAdapter<City, BaseDataBindingHolder<ItemBinding>>(R.layout.f4_) {
    override fun convert(holder: BaseDataBindingHolder<ItemBinding>, item: City) {
        // If the holder has no binding, the row is left unchanged.
        holder.dataBinding?.apply {
            provinceText.text = item.province
            // Only the first row shows the header, and only when enabled
            headerView.isVisible = showHeader && holder.adapterPosition == 0
        }
    }
}
