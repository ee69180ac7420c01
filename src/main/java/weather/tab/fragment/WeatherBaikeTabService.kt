/*
 * Describes one tab of type 20007 and is exposed as a Typed service. It supplies a route path and
 * two icon resources, and builds its page fragment from that route.
 */
package weather.tab.fragment

import androidx.fragment.app.Fragment
import app.bootstrap.Bootstrap
import app.init.FragmentUtils
import app.model.Typed
import com.didi.drouter.annotation.Service
import com.ljs.qsztq.R
import com.mckj.annotations.IAARouter
import ui.fragment.page.FragmentPage

@Service(function = [Typed::class])
@IAARouter
class WeatherBaikeTabService : FragmentPage(0), Typed {
    override fun getType(): Int = 20007

    fun getRoutePath(): String = "/weather/weather_baike/tab"

    fun getSubtitle(): String = ""

    fun getNormalIconResId(): Int = R.drawable.jhr

    fun getSelectedIconResId(): Int = R.drawable.ugi

    override fun getTitle(): String = getSubtitle()

    /**
     * Returns the type value 20007, not a drawable.
     */
    override fun getIconRes(): Int = getType()

    override fun getPageCount(): Int = getNormalIconResId()

    override fun getOffset(): Int = 0

    override fun getPosition(): Int = getSelectedIconResId()

    /**
     * Looks up the fragment registered for getRoutePath() using the application context from
     * Bootstrap.
     */
    override fun createFragment(): Fragment {
        val context = Bootstrap.getContext()
        // Falls back to a blank Fragment when the route yields nothing, so callers never receive
        // null.
        return FragmentUtils.createFragment(context, getRoutePath()) ?: Fragment()
    }
}
