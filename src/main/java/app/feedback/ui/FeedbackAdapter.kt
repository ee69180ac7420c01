/*
 * Binds each LogEntry row into a list item layout. The base adapter calls convert once per bound
 * row; it first sets a fixed end margin on the row's view, then fills three text views from the
 * entry's timestamp, tag and message.
 */
package app.feedback.ui

import android.view.ViewGroup
import app.init.LogUtils
import app.utils.common.DimenConverter
import app.databinding.secondary.DateFormatter
import app.data.log.LogEntry
import app.ui.databinding2.ItemTextBinding
import app.adapter.base.quick.core.BaseItemAdapter
import com.OooO.ooo.o.Oooo as StringDecoder
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.ljs.qsztq.R

class FeedbackAdapter : BaseItemAdapter<LogEntry, BaseDataBindingHolder<ItemTextBinding>>(R.layout.i08) {


    override fun convert(holder: BaseDataBindingHolder<ItemTextBinding>, item: LogEntry) {
        LogUtils.d(StringDecoder.OooOOoo(byteArrayOf(), 254) + holder.itemView)

        val view = holder.itemView
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // 16 dp is converted to pixels so the gap matches across screen densities, and the params
        // are assigned back so the view applies the new margin.
        layoutParams.marginEnd = DimenConverter.INSTANCE.dpToPx(16.0f)
        view.layoutParams = layoutParams
        val binding = holder.dataBinding
        // With no data binding, the row keeps its margin but its texts stay as they were.
        if (binding == null){
            return
        }
        binding.secondText.text = DateFormatter.format2(item.timestamp, StringDecoder.OooOOoo(byteArrayOf(), 73))
        binding.thirdText.text = item.tag
        binding.firstText.text = item.message
    }
}
