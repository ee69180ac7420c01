/*
 * Shows WorkRecord entries in a RecyclerView and loads them from WorkRepository twenty at a time,
 * asking for the next page as the user scrolls near the end. createBinding inflates the layout and
 * sets up the list, which starts the first load. The scroll listener and the load coroutine share
 * the page counter, the loading flag and the item list. The flag stops a second request from
 * starting while one is still pending.
 */
package app.diagnostics.info2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PagedListBinding
import app.index.Registry
import app.rxfragment.FragmentViewCache
import app.sync.data.WorkRecord
import app.sync.data.WorkRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PagedListFragment : FragmentViewCache() {

    lateinit var binding9: PagedListBinding

    /**
     * Built on first access, with TextListAdapter registered to render WorkRecord items.
     */
    private val adapterLazy = lazy {
        // register delegate
        val adapter = Registry().apply { register(WorkRecord::class, TextListAdapter()) }
        adapter
    }
    private val adapter: Registry get() = adapterLazy.value

    private var pageNumber = 1
    private var loading = false
    private val items = mutableListOf<WorkRecord>()

    private fun loadInitialPage() = loadPage(false)

    private fun loadPage(append: Boolean) {
        loading = true
        fragmentScope.launch {
            // An append moves on to the next page; any other load starts again at page 1.
            if (append) pageNumber++ else pageNumber = 1

            val newItems = WorkRepository.queryRecords(pageNumber, 20)

            withContext(Dispatchers.Main) {
                // A null result adds nothing, but loading is still cleared so that a later scroll
                // can ask again.
                if (newItems != null) {
                    items.addAll(newItems)
                    adapter.items = items
                    adapter.notifyDataSetChanged()
                }
                loading = false
            }
        }
    }

    fun setupRecyclerView() {
        binding9.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding9.recyclerView.adapter = adapter
        binding9.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling upward never loads more.
                if (dy < 0) return
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val totalCount = lm.itemCount
                val lastVisible = lm.findLastCompletelyVisibleItemPosition()
                // Fires only on an exact match, e.g. with 20 items, when position 16 is the last
                // fully visible one.
                if (lastVisible == totalCount - 4 && !loading) {
                    loadPage(true)
                }
            }
        })

        // initial load
        loadInitialPage()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewDataBinding {
        // binding9 must be set before setupRecyclerView runs, because that method reads it.
        binding9 = PagedListBinding.inflate(inflater, container, false)
        setupRecyclerView()
        return binding9
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): PagedListFragment {
            val bundle = Bundle()
            val fragment = PagedListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
