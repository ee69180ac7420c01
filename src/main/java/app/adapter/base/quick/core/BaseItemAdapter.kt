/*
 * A RecyclerView adapter that inflates one layout for every row, makes each holder by reflection
 * and hands each row's item to the subclass's convert. createViewHolder climbs to the direct
 * subclass of BaseItemAdapter, reads its second type argument and calls that class's View
 * constructor, falling back to BaseViewHolder. setList and its two other names replace the whole
 * list and redraw every row. Clicks go to one listener with the row's current position.
 */
package app.adapter.base.quick.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.ParameterizedType

/**
 * List adapter over one item layout: [convert] fills a holder from its item; the holder class is the adapter's
 * second type argument, made from the item view. A data-binding layout is inflated with its binding.
 */
abstract class BaseItemAdapter<T, VH : BaseViewHolder>(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null,
) : RecyclerView.Adapter<VH>() {

    /**
     * Replaced as a whole by setList; itemList hands out this live list.
     */
    var data: MutableList<T> = data ?: arrayListOf()
        private set

    private var onItemClick: ((BaseItemAdapter<*, *>, View, Int) -> Unit)? = null

    protected abstract fun convert(holder: VH, item: T)

    fun setList(list: Collection<T>?) {
        // toMutableList copies, so later changes to the caller's collection don't reach the
        // adapter. A null collection clears the list.
        data = list?.toMutableList() ?: arrayListOf()
        notifyDataSetChanged()
    }

    fun setItems(list: Collection<T>?) = setList(list)

    fun submitList(list: Collection<T>?) = setList(list)

    fun itemList(): List<T> = data

    fun setOnItemClick(listener: (adapter: BaseItemAdapter<*, *>, view: View, position: Int) -> Unit) {
        onItemClick = listener
    }

    fun setOnItemClickListener(listener: (adapter: BaseItemAdapter<*, *>, view: View, position: Int) -> Unit) =
        setOnItemClick(listener)

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)
        // When inflate gives no binding, the plain inflater makes the view from the same layout.
        val view = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutResId, parent, false)?.root
            ?: inflater.inflate(layoutResId, parent, false)
        return createViewHolder(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.itemView.setOnClickListener { v ->
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) onItemClick?.invoke(this, v, at)
        }
        convert(holder, data[position])
    }

    @Suppress("UNCHECKED_CAST")
    private fun createViewHolder(view: View): VH {
        var type: Class<*>? = javaClass
        // Stops at the class whose superclass is BaseItemAdapter, where the type arguments are
        // written. If none is found, type ends as null and BaseViewHolder is used.
        while (type != null && type.superclass != BaseItemAdapter::class.java) type = type.superclass
        val argument = (type?.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(1)
        val holderClass = when (argument) {
            is ParameterizedType -> argument.rawType as Class<*>
            is Class<*> -> argument
            else -> BaseViewHolder::class.java
        }
        // The holder class needs an accessible constructor that takes just a View, or newInstance
        // throws.
        return holderClass.getDeclaredConstructor(View::class.java).newInstance(view) as VH
    }
}
