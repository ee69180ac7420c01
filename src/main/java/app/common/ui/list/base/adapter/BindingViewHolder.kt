/*
 * Abstract view holder that keeps a data-binding object, uses its root as the item view, and
 * leaves bind(item, position) to subclasses.
 */
package app.common.ui.list.base.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder<Data, Binding : ViewDataBinding>(val binding: Binding) : RecyclerView.ViewHolder(binding.root), ItemBinder<Data> {

    /**
     * get context
     */
    open val context: Context
        get() = itemView.context

    abstract override fun bind(item: Data, position: Int)
}
