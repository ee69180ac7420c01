package app.common.ui.list.base.adapter

/** A list row that shows one item. */
interface ItemBinder<Data> {
    fun bind(item: Data, position: Int)
}
