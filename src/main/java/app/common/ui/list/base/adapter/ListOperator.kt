package app.common.ui.list.base.adapter

/** The edits a list adapter makes to the items it shows (each one notifies the list). */
interface ListOperator<T> {
    fun insertAll(index: Int, items: List<T>)
    fun addAll(items: List<T>)
    fun insert(index: Int, item: T)
    fun setItems(items: MutableList<T>?)
    fun add(item: T)
    fun clear()
    fun remove(item: T): T
    fun remove(index: Int): T?
}
