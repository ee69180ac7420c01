/*
 * Builds the tab page list: five default pages, created anew on each read, followed by pages
 * registered through addItem, then filtered by each page's offset against AppStateChecker. One
 * shared registry is reached through instanceLazy.
 */
package app.tabs.model

import weather.tab.fragment.WeatherBaikeTabService
import app.binding5.WeatherFragmentProvider
import app.databinding.main.FragmentServiceImpl
import app.permission.AppStateChecker
import ui.fragment.page.FragmentPage
import app.tab.weather.WeatherServiceImpl
import app.binding.PrimaryTabService

/**
 * 标签项注册单例类
 */
class ItemRegistry {
    // 通过 addItem 添加的标签项集合
    private val items = mutableListOf<FragmentPage>()
    
    /**
     * 添加标签项
     */
    fun addItem(item: FragmentPage) {
        items.add(item)
    }
    
    /**
     * 获取根据条件过滤后的可见项
     */
    val visibleItems: List<FragmentPage>
        get() = (createDefaultItems() + items).filter { !shouldHide(it) }
    
    /**
     * 根据条件决定是否隐藏标签项
     * @param item FragmentPage 实例
     * @return true 表示隐藏，false 表示显示
     */
    private fun shouldHide(item: FragmentPage): Boolean {
        val offset = item.getOffset()
        // Offset 1 hides while enabled and offset 2 hides while disabled; for example, offset 1
        // with isEnabled() true is hidden. Every other offset is shown.
        return when {
            offset == 1 && AppStateChecker.isEnabled() -> true
            offset == 2 && !AppStateChecker.isEnabled() -> true
            else -> false
        }
    }
    
    /**
     * 创建默认的注册项列表
     */
    fun createDefaultItems(): List<FragmentPage> {
        return mutableListOf<FragmentPage>(
            WeatherServiceImpl(),
            WeatherFragmentProvider(),
            FragmentServiceImpl(),
            WeatherBaikeTabService(),
            PrimaryTabService()
        )
    }
    
    companion object {
        // 延迟初始化的单例实例（线程安全）
        val instanceLazy: ItemRegistry by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ItemRegistry()
        }
    }
}
