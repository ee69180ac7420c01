/*
 * Shows log entries in a swipeable RecyclerView, swapping in an empty-state layout when there are
 * none. initViews starts the view model's log observation and sets a vertical linear layout;
 * onAfterViewCreated then handles each emitted list by toggling visibility and handing the adapter
 * a newest-first copy. onAfterInit wires one right-side swipe action that deletes an entry, while
 * row taps and the start icon open a detail page. The page request travels as a LogState put into
 * ExpiringMemoryCache just before the page is opened.
 */
package app.feedback.ui

import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.memory.ExpiringMemoryCache
import app.init.LogUtils
import app.utils.common.DimenConverter
import app.ui.base.BaseFragment
import app.ui.fragment.UiUtils
import app.ui.databinding2.RecyclerLayoutBinding
import app.data.log.LogEntry
import app.data.log.LogState
import app.adapter.base.quick.core.BaseItemAdapter
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuItem
import app.text.crypto.codec.strings.StringDecoder
import com.ljs.qsztq.R
import com.textkit.codec.strings.TextDecoder

class SwipeListFragment : BaseFragment<RecyclerLayoutBinding, LogViewModel>(R.layout.vpp) {

    private val adapter by lazy { FeedbackAdapter() }

    override fun onAfterViewCreated() {
        viewModel.logsLiveData.observe(viewLifecycleOwner) { logs ->
            val empty = logs.isEmpty()
            binding.contentLayout.isVisible = empty
            binding.recyclerView.isVisible = !empty
            if (!empty) {
                // Descending timestamps put newest first, e.g. 5, 9, 7 show as 9, 7, 5. On an
                // empty list the adapter keeps its old items, but the list itself is hidden.
                adapter.setItems(logs.sortedByDescending { it.timestamp })
            }
        }
    }

    override fun onAfterInit() {
        // The start icon uses the defaults, action 0 with no entry.
        UiUtils.setClickAction(binding.startIcon) { openDetail() }

        binding.recyclerView.setOnItemMenuClickListener { menuBridge, position ->
            onItemMenuClick(menuBridge, position)
        }
        initSwipeMenu()
        binding.recyclerView.setAdapter(adapter)
        adapter.setOnItemClickListener { itemAdapter, view, position ->
            onItemClick(itemAdapter, view, position)
        }
    }


    override fun createViewModel(): LogViewModel {
        return ViewModelProvider(this)[LogViewModel::class.java]
    }

    override fun initViews() {
        viewModel.observeLogs(viewLifecycleOwner)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override val windowAppearance: Boolean? get() = true

    private fun initSwipeMenu() {
        binding.recyclerView.setSwipeMenuCreator { _, rightMenu, _ ->
            createSwipeMenu(rightMenu)
        }
    }

    /**
     * Builds a single 72dp-wide item with white text, so every row gets the same one action.
     */
    private fun createSwipeMenu(rightMenu: SwipeMenu) {
        val menuItem = SwipeMenuItem(requireActivity())
        menuItem.setWidth(DimenConverter.INSTANCE.dpToPx(72f))
        menuItem.setText((StringDecoder.decode(byteArrayOf(),77)))
        menuItem.setTextColor(Color.WHITE)
        menuItem.setBackgroundColor(Color.parseColor((TextDecoder.decode(byteArrayOf(),50))))
        rightMenu.addMenuItem(menuItem)
    }

    private fun onItemMenuClick(menuBridge: SwipeMenuBridge, position: Int) {
        menuBridge.closeMenu()

        // Direction and menu index are only read for the debug log below.
        val direction = menuBridge.direction
        val menuPosition = menuBridge.position

        LogUtils.d("${TextDecoder.decode(byteArrayOf(),134)}$direction${StringDecoder.decode(byteArrayOf(),157)}$menuPosition $position")
        val logEntry = adapter.itemList()[position] as LogEntry
       // deleteEntry returns a count, and the adapter is notified only when it is above zero.
       if (viewModel.deleteEntry(logEntry)>0){
           adapter.notifyItemChanged(position)
       }
    }

    private fun onItemClick(adapter: BaseItemAdapter<*, *>, itemView: View, position: Int) {
        // Looks the row up through the clicked adapter parameter, which shadows the field, then
        // opens it with action 1.
        val logEntry = adapter.itemList()[position] as LogEntry
        openDetail(1, logEntry)
    }

    private fun openDetail(
        action: Int = 0,
        entry: LogEntry? = null,
    ) {
        // The state is stored before openPage runs.
        ExpiringMemoryCache.obtain()
            .put((StringDecoder.decode(byteArrayOf(),108)), LogState(action, entry))
        UiUtils.openPage(requireActivity(), (TextDecoder.decode(byteArrayOf(),142)))
    }

}
