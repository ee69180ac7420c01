/*
 * Fills data-bound list rows from ToggleState items, choosing one of two icon drawables by each
 * item's value.
 */
package app.binding6

import app.adapter.base.quick.core.BaseItemAdapter
import app.binding6.databinding.ItemBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.ljs.qsztq.R

class StatusIconAdapter: BaseItemAdapter<ToggleState, BaseDataBindingHolder<ItemBinding>>(R.layout.wr5) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemBinding>, item: ToggleState
    ) {
        // A holder without a binding leaves the row's icon unchanged.
        holder.dataBinding?.let {
            it.icon.setImageResource(if (item.value) R.drawable.pfm else R.drawable.j9t)
        }
    }
}
