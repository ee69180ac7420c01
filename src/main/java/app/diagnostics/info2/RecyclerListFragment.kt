/*
 * Shows a vertical list of items that each fill in their own content after the list appears.
 * Inside fragmentScope, onActivityCreated calls the subclass's loadItems, wraps the result in an
 * ItemAdapter and attaches a layout manager and a divider to the subclass's RecyclerView. It then
 * starts one coroutine per item. Items added through insertItem get their index and the fragment's
 * changeListener. When an item calls notifyChanged, that listener redraws the item's row.
 */
package app.diagnostics.info2

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.list.base.adapter.ItemList
import app.events2.AppContext
import app.events2.ScreenMetrics
import app.common.ui.list.base.adapter.BindingViewHolder
import app.common.ui.list.base.adapter.MutableListAdapter
import app.rxfragment.FragmentViewCache
import com.guard.text.codec.StringDecoder
import drawable.InsetSolidDrawable
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.util.DimensionUtils

abstract class RecyclerListFragment : FragmentViewCache(){

    override fun getDialogWidth(): Int {
        // Leaves a 48 dp margin in pixels, e.g. 1080 px at density 3 gives 1080 - 144 = 936. With
        // no context attached, 48 raw pixels are subtracted instead.
        return ScreenMetrics.screenWidth - (context?.let { DimensionUtils.dpToPx(it, 48) } ?: 48)
    }

    /**
     * This reads the lateinit adapter, so items must not notify before onActivityCreated has
     * assigned it.
     */
    private val changeListener = object : Consumer<ListItem>{
        override fun accept(o : ListItem) {
            if (o == null) {
                return
            }
            adapter.notifyItemChanged(o.position)
        }
    }

    /**
     * The returned list becomes the adapter's backing list.
     */
    abstract suspend fun loadItems(): java.util.ArrayList<ListItem>

    lateinit var adapter: MutableListAdapter<ItemViewHolder, ListItem>

    abstract val recyclerView: RecyclerView

    fun addItem(item: ListItem, items: MutableList<ListItem>) {
        items.insertItem(item)
    }

    /**
     * The position is the list size before adding, so the third appended item gets 2. Removing or
     * inserting anywhere but the end leaves stored positions stale.
     */
    fun MutableList<ListItem>.insertItem(item: ListItem) {
        item.position = size
        item.listener = changeListener
        add(item)
    }

    override val width: Int
        get() = (ScreenMetrics.screenHeight * 0.85f).toInt()



    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The adapter is assigned only after loadItems returns, and content loading starts only
        // after that, so notifyChanged always finds an adapter.
        fragmentScope.launch{
            var items = loadItems()
            adapter = ItemAdapter(requireContext(), items)


            var recyclerView = recyclerView
            var layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            var dividerItemDecoration = DividerItemDecoration(this@RecyclerListFragment.requireContext(), RecyclerView.VERTICAL)
            var insetSolidDrawable = InsetSolidDrawable(RecyclerView.VERTICAL)
            insetSolidDrawable.color = 0xFFE9E9E9.toInt()
            dividerItemDecoration.setDrawable(insetSolidDrawable)
            recyclerView.addItemDecoration(dividerItemDecoration)

            // every item loads its own content independently
            for (item in items) {
                // Each item runs in its own coroutine, so one slow load does not hold back the
                // others.
                fragmentScope.launch {
                    item.loadContent()
                }
            }

        }

    }

    abstract class ListItem(
        var title: CharSequence
    ) {
        /**
         * This stays -1 until insertItem sets the item's index.
         */
        var position = -1

        var listener: Consumer<ListItem>? = null

        var subtitle: CharSequence = ""

        private var key: String = ""

        // built lazily from the position and title on first use
        fun getKey(): String {
            // The key is built once from the current position and then reused. Before insertItem
            // the prefix is "0" (-1 + 1); at position 2 it is "3". Calling setKey with an empty
            // string makes the next call rebuild it.
            if (key.isEmpty()) {
                key = (position + 1).toString() + StringDecoder.decode(byteArrayOf(), 223) + title + ':'
            }
            return key
        }

        fun setKey(value: String) {
            key = value
        }

        fun notifyChanged() {
            // Nothing happens when the item was never given a listener by insertItem.
            var consumer = listener 
                consumer?.accept(this)
        }


        open fun onItemClick(activity: Context?, position: Int) {

        }

        abstract suspend fun loadContent()

        fun getContext(): Context {
            // This is the application context, not the fragment's.
            return AppContext.getApplication()
        }

    }

    abstract class LazyListItem(pTitle: CharSequence) : ListItem(pTitle) {
        override suspend fun loadContent() {
            // Only loadText runs on the IO dispatcher; the subtitle is assigned and the change
            // notified back on the calling dispatcher.
            val loadText = withContext(Dispatchers.IO) { loadText() }
            subtitle = loadText
            notifyChanged()
        }

        abstract suspend fun loadText(): CharSequence
    }

    class ItemAdapter(
        context: Context,
        items: MutableList<ListItem>
    ) : MutableListAdapter<ItemViewHolder, ListItem>(context, items) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val inflate = ItemList.inflate(inflater, parent, false)
            return ItemViewHolder(
                inflate
            )
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // Rows whose item is null are left unbound.
            val item = getItem(position) ?: return

            holder.bind(item, position)
        }
    }

    class ItemViewHolder(binding: ItemList) : BindingViewHolder<RecyclerListFragment.ListItem, ItemList>(
        binding
    ), View.OnClickListener {
        override fun bind(item: RecyclerListFragment.ListItem, position: Int) {
            binding.setItem(item)
            binding.getRoot().setOnClickListener(this)
            binding.executePendingBindings()
        }

        override fun onClick(view: View?) {
            val adapterPosition = adapterPosition
            // NO_POSITION means the holder was removed or its layout is pending, so the click is
            // ignored.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                val item = binding.getItem()
                 
                    item?.onItemClick(view?.context, adapterPosition)
                

            }

        }

    }
}
