/*
 * Holds the selected tab index as LiveData and prepares tab fragments. keepEnabled filters pages
 * by isVisible, and attachFragments creates a fragment for each visible page and stores it back on
 * that page, logging around the loop.
 */
package app.tabs.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ui.fragment.page.FragmentPage
import app.text.crypto.codec.impl.StringDecoder
import app.util5.LogFacade
import com.guard.strings.runtime.StringCipher

object TabFragmentController {
    private val _selectedIndex = MutableLiveData<Int>()

    private val tagKey = StringDecoder.decode(byteArrayOf(), 139)
    /**
     * Read-only view of _selectedIndex that holds no value until setSelectedIndex is first called.
     */
    val selectedIndex: LiveData<Int> get() = _selectedIndex

    fun setSelectedIndex(index: Int) {
        // Assigning a LiveData value directly must happen on the main thread.
        _selectedIndex.value = index
    }

    fun keepEnabled(tabs: List<FragmentPage>): List<FragmentPage> {
        // Works on a copy, so the caller's list is left unchanged.
        val enabledTabs = tabs.toMutableList()
        enabledTabs.removeAll { !it.isVisible() }
        return enabledTabs
    }

    fun attachFragments(tabs: List<FragmentPage>) {
        LogFacade.noticeMessage(StringCipher.decrypt(byteArrayOf(), 171), StringCipher.decrypt(byteArrayOf(), 79))

        // 创建并附加 Fragment
        tabs.forEach { tab ->
            // 仅处理可见项的 Fragment
            if(tab.isVisible()) {
                // 创建 Fragment
                val fragment = try {
                    tab.createFragment()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // A page whose createFragment throws gets a null fragment instead of stopping
                    // the loop, so later pages are still attached.
                    null
                }
                tab.setFragment(fragment)
            }else{
                // 不可见的标签页不需要创建 Fragment
                LogFacade.noticeMessage(StringDecoder.decode(byteArrayOf(), 225), StringDecoder.decode(byteArrayOf(), 161) + tab.getTitle() + StringDecoder.decode(byteArrayOf(), 15))
            }
        }

        LogFacade.noticeMessage(StringDecoder.decode(byteArrayOf(), 165), StringDecoder.decode(byteArrayOf(), 211))
    }
}
