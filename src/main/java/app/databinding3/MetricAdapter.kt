/*
 * Binds each MetricItem to a data-bound row, copying its four strings into text views and choosing
 * the level view's background by matching the level text.
 */
package app.databinding3

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.ljs.qsztq.R
import app.text.crypto.StringDecoder
import app.utils.common.ResourceUtils
import app.adapter.base.quick.core.BaseItemAdapter
import app.databinding3.databinding.ItemMetricBinding
import com.common.text.codec.TextDecoder

class MetricAdapter :
    BaseItemAdapter<MetricItem, BaseDataBindingHolder<ItemMetricBinding>>(R.layout.ue8) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemMetricBinding>,
        item: MetricItem
    ) {
        // dataBinding is nullable, so a holder without a binding leaves its row unchanged.
        holder.dataBinding?.apply {
            title.text = item.title
            range.text = item.range
            value.text = item.value

            level.text = item.level
            level.background = ResourceUtils.getDrawable(levelIcon(item.level))
        }
    }

    /**
     * Compares the level with each decoded label in turn, and the first match wins; an unmatched
     * level gets the same drawable as the third label.
     */
    private fun levelIcon(level: String): Int = when (level) {
        StringDecoder.decode(byteArrayOf(), 233) -> R.drawable.zm_
        TextDecoder.decode(byteArrayOf(), 127) -> R.drawable.hsg
        TextDecoder.decode(byteArrayOf(), 193) -> R.drawable.pjg
        else -> R.drawable.pjg
    }
}
