/*
 * RecyclerView adapter over a mutable list that may be null, which counts as zero items. Each edit
 * changes that list in place and then sends the matching notify call, so positions passed to the
 * notify calls must match the list after the edit. When the list is null, the insert and bulk-add
 * methods create a list from their input, but add drops the item.
 */
package app.common.ui.list.base.adapter

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

abstract class MutableListAdapter<Holder : RecyclerView.ViewHolder, T>(val context: Context, private var items: MutableList<T>?) : RecyclerView.Adapter<Holder>(), ListOperator<T> {
    var inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun insertAll(index: Int, items: List<T>) {
        val currentItems = this.items
        if (currentItems != null) {
            // An index at or past the end appends. For example, with size 3 and index 7, the items
            // land at 3 onward and the notify starts at 3. A negative index still reaches
            // addAll(index, ...) and throws.
            var position = index
            // 下标超出列表范围，追加到末尾
            if (position >= currentItems.size) {
                position = currentItems.size
                currentItems.addAll(items)
            } else {
                // 列表还能插入
                currentItems.addAll(index, items)
            }
            notifyItemRangeInserted(position, items.size)
        } else {
            val newCurrentItems = items.toMutableList()
            this.items = newCurrentItems
            notifyItemRangeInserted(0, newCurrentItems.size)
        }
    }

    /**
     * 将集合追加到列表末尾
     */
    override fun addAll(items: List<T>) {
        val currentItems = this.items
        if (currentItems != null) {
            // The size read before appending is where the new range starts. For example, 4
            // existing items plus 2 new ones gives notifyItemRangeInserted(4, 2).
            val size = currentItems.size
            currentItems.addAll(items)
            notifyItemRangeInserted(size, items.size)
        } else {
            val newCurrentItems = items.toMutableList()
            this.items = newCurrentItems
            notifyItemRangeInserted(0, newCurrentItems.size)
        }
    }

    /**
     * 将集合插入到指定位置
     */
    fun insertAllAt(index: Int, items: List<T>) {
        val currentItems = this.items
        if (currentItems != null) {
            currentItems.size
            // Unlike insertAll, the index is not clamped here, so an index above the size throws.
            currentItems.addAll(index, items)
            notifyItemRangeInserted(index, items.size)
        } else {
            val newCurrentItems = items.toMutableList()
            this.items = newCurrentItems
            notifyItemRangeInserted(0, newCurrentItems.size)
        }
    }

    override fun insert(index: Int, item: T) {
        // A null list is replaced by a new empty one, so on that path only index 0 is accepted.
        val currentItems = this.items ?: mutableListOf<T>().also { this.items = it }
        currentItems.add(index, item)
        notifyItemInserted(index)
    }

    /**
     * 将新的列表设置到Adapter中
     */
    override fun setItems(items: MutableList<T>?) {
        val currentItems = this.items
        // A different list causes the old one to be cleared first, so a caller still holding it
        // sees it emptied. notifyDataSetChanged runs even when the same list is passed again.
        if (currentItems != items) {
            currentItems?.clear()
            this.items = null
            this.items = items
        }
        notifyDataSetChanged()
    }

    /**
     * get data list in adapter
     *
     */
    fun getItems(): List<T>? {
        return items
    }

    override fun add(item: T) {
        val currentItems = this.items
        if (currentItems != null) {
            currentItems.add(item)
            // After the append, the new item sits at size - 1.
            notifyItemInserted(currentItems.size - 1)
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    val isEmpty: Boolean
        /**
         * 列表是否是空的
         */
        get() = itemCount == 0

    /**
     * 清空
     *
     */
    override fun clear() {
        val currentItems = this.items
        // The list object is kept and emptied, so later adds reuse it.
        currentItems?.clear()
        notifyDataSetChanged()
    }

    /**
     * 获取当前数据总数
     */
    override fun getItemCount(): Int {
        val currentItems = this.items
        return currentItems?.size ?: 0
    }

    /**
     * 移除Item
     *
     * @return 被移除的Item
     */
    override fun remove(item: T): T {
        val currentItems = this.items
        if (currentItems != null) {
            // Only the first equal element is removed, and the given item is returned whether or
            // not it was found.
            val index = currentItems.indexOf(item)
            if (index >= 0) {
                currentItems.removeAt(index)
                notifyItemRemoved(index)
            }
        }
        return item
    }

    /**
     * 根据数据下标移除Item
     *
     * @return 被移除的Item
     */
    override fun remove(index: Int): T? {
        var item: T? = null
        val currentItems = this.items
        // An out-of-range index returns null and sends no notify.
        if (currentItems != null && index >= 0 && index < currentItems.size) {
            item = currentItems[index]
            currentItems.removeAt(index)
            notifyItemRemoved(index)
        }
        return item
    }

    /**
     * 根据数据下标获取Item数据对象
     *
     * @return 对应下标的Item数据对象
     */
    fun getItem(index: Int): T? {
        var item: T? = null
        val currentItems = this.items
        if (currentItems != null && index >= 0 && index < currentItems.size) {
            item = currentItems[index]
        }
        return item
    }
}
