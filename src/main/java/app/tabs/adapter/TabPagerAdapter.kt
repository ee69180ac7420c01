/*
 * Feeds a ViewPager2 from a replaceable list of FragmentPage items; update swaps the whole list
 * and notifies that every item changed.
 */
package app.tabs.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ui.fragment.page.FragmentPage

class TabPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(manager, lifecycle) {

    private val items: MutableList<FragmentPage> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        // Reuses the page's existing fragment when set, otherwise asks the page to create one.
        return items[position].fragment ?: items[position].createFragment()
    }

    /**
     * Exposes the live backing list read-only; later update calls change its contents.
     */
    val list: List<FragmentPage> get() = items

    fun update(list: List<FragmentPage>?) {
        items.clear()
        // A null or empty argument leaves the adapter with zero items.
        if (!list.isNullOrEmpty()) items.addAll(list)
        notifyDataSetChanged()
    }
}
