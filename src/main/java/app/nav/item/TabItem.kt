/*
 * Describes a navigation tab for subclasses to fill in with a title, route, type and fragment
 * creation, while visibility and selectability default to true.
 */
package app.nav.item

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import app.analytics.events.EventReporter
import io.reactivex.rxjava3.core.Observable

// 具体实现类来实现各个抽象方法
abstract class TabItem {
    open val isVisible = true

    var fragment: Fragment? = null
    abstract val titleRes: Int

    var label = ""

    open val icon: Drawable? = null
    abstract val route: String
    abstract val type: Int

    abstract fun createFragment(): Fragment?
    abstract fun observeFragments(): Observable<Fragment>

    open val isSelectable: Boolean = true

    open fun open() {
        // Opening a tab reports its route as a screen event, so an override that skips super loses
        // that report.
        EventReporter.instance.reportScreen(route)
    }
}
