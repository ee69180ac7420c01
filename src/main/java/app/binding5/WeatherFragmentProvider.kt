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
@Service(function = Typed::class)
class WeatherFragmentProvider : FragmentPage(0), Typed {

    companion object {
        @JvmField
        val ROUTE_KEY: String = EncodedStrings.decode(byteArrayOf(), 106)
    }

    override val routeName: String
        get() = EncodedStrings.decode(byteArrayOf(), 192)

    override val subtitle: String
        get() = ""

    override val fragmentKey: String
        get() = StringDecoder.decode(byteArrayOf(), 117)

    override val type: Int
        get() = 70001

    override val iconRes: Int
        get() = R.drawable.x7_

    override val selectedIcon: Int
        get() = R.drawable.r_m

    override fun route(): String = routeName

    override fun typeCode(): Int = type

    override fun selectedIconId(): Int = selectedIcon

    override fun iconId(): Int = iconRes

    override fun priority(): Int = 0

    override fun createFragment(): Fragment =
        FragmentUtils.createFragment(Bootstrap.context, fragmentKey)
            ?: Fragment()

}
