/*
 * Builds a fixed two-entry menu, resolving each title through the application context when called.
 */
package app.ui.agreement

import app.events2.AppContext
import com.ljs.qsztq.R

object MenuItemProvider {
    fun getMenuItems(): List<MenuItem> {
        val application = AppContext.getApplication()
        // Titles are looked up on every call, so they follow the current locale; the returned list
        // is mutable.
        return mutableListOf(
            MenuItem(R.drawable.ic_menu_first, application.getString(R.string.menu_title_first)),
            MenuItem(R.drawable.ic_menu_second, application.getString(R.string.menu_title_second))
        )
    }
}
