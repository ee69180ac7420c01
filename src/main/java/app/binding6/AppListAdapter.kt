/*
 * Fills each row of the two-day summary list from one AppInfo by copying its four strings into the
 * row's text views through the row's data binding.
 */
package app.binding6

import app.adapter.base.quick.core.BaseItemAdapter
import app.binding6.databinding.SummaryItemBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.ljs.qsztq.R

/** The overview's two-day summary list (layout `wpg`). */
class AppListAdapter : BaseItemAdapter<AppInfo, BaseDataBindingHolder<SummaryItemBinding>>(R.layout.wpg) {
    override fun convert(holder: BaseDataBindingHolder<SummaryItemBinding>, item: AppInfo) {
        // When the holder has no binding, the row is left unchanged.
        holder.dataBinding?.let {
            it.labelText.text = item.label
            it.statusText.text = item.status
            it.rangeText.text = item.range
            it.aqiText.text = item.aqi
        }
    }
}
