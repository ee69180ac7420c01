package app.index

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass

/**
 * A list adapter over items of several classes: each class is registered with the delegate that makes and binds
 * its rows; [items] is the list shown.
 */
open class Registry : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<Any> = emptyList()

    private val types = ArrayList<Class<*>>()
    private val delegates = ArrayList<Delegate<*, *>>()

    fun <T : Any> register(type: KClass<T>, delegate: Delegate<T, *>) {
        types.add(type.java)
        delegates.add(delegate)
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val index = types.indexOfFirst { it.isInstance(item) }
        require(index >= 0) { "no delegate for " + item.javaClass.name }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates[viewType].onCreateViewHolder(parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (delegates[getItemViewType(position)] as Delegate<Any, RecyclerView.ViewHolder>).onBindViewHolder(holder, items[position])
    }

    override fun getItemCount(): Int = items.size

    /** Makes and binds the rows of one item class. */
    abstract class Delegate<T, VH : RecyclerView.ViewHolder> {
        abstract fun onCreateViewHolder(parent: ViewGroup): VH

        abstract fun onBindViewHolder(holder: VH, item: T)
    }
}
