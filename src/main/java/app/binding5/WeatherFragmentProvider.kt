/*
 * Exposes a page, registered through the router and service annotations as a Typed implementation,
 * that pairs a fixed type code with two drawable icons and a fragment built on demand. The short
 * helper methods return the same values as the properties and overrides they wrap.
 */
package app.binding5

import androidx.fragment.app.Fragment
import app.bootstrap.Bootstrap
import app.init.FragmentUtils
import app.model.Typed
import app.text.crypto.StringDecoder
import ui.fragment.page.FragmentPage
import com.didi.drouter.annotation.Service
import com.ljs.qsztq.R
import com.mckj.annotations.IAARouter
import com.text.cipher.util.EncodedStrings

@IAARouter
@Service(function = [Typed::class])
class WeatherFragmentProvider : FragmentPage(0), Typed {

    companion object {
        @JvmField
        val ROUTE_KEY: String = EncodedStrings.decode(byteArrayOf(), 106)
    }

    val routeName: String
        get() = EncodedStrings.decode(byteArrayOf(), 192)

    val subtitle: String
        get() = ""

    val fragmentKey: String
        get() = StringDecoder.decode(byteArrayOf(), 117)

    override fun getType(): Int = 70001

    val normalIcon: Int
        get() = R.drawable.x7_

    val selectedIcon: Int
        get() = R.drawable.r_m

    fun route(): String = routeName

    fun typeCode(): Int = getType()

    fun selectedIconId(): Int = selectedIcon

    fun iconId(): Int = normalIcon

    fun priority(): Int = 0

    override fun getTitle(): String = subtitle

    override fun getIconRes(): Int = getType()

    override fun getPosition(): Int = selectedIconId()

    override fun getPageCount(): Int = iconId()

    /**
     * Looks the fragment up by fragmentKey using the app context from Bootstrap; a null result
     * yields an empty Fragment, so this never returns null.
     */
    override fun createFragment(): Fragment =
        FragmentUtils.createFragment(Bootstrap.getContext(), fragmentKey)
            ?: Fragment()

}
