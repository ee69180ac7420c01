/*
 * Describes a weather tab page that is registered as a Typed service. It reports a decoded title,
 * a fixed type of 20002, and two drawable resources. It builds its fragment from a decoded
 * argument through FragmentUtils.
 */
package app.tab.weather

import androidx.fragment.app.Fragment
import app.bootstrap.Bootstrap
import app.init.FragmentUtils
import app.model.Typed
import app.text.crypto.StringDecoder
import com.didi.drouter.annotation.Service
import com.ljs.qsztq.R
import com.mckj.annotations.IAARouter
import com.text.codec.util.StringCipher
import ui.fragment.page.FragmentPage

@Service(function = [Typed::class])
@IAARouter
public class WeatherServiceImpl : FragmentPage(0), Typed {

    override fun getTitle(): String {
        return title2
    }

    override fun getIconRes(): Int {
        return getType()
    }

    override fun getPageCount(): Int {
        return normalIconResId
    }

    override fun getPosition(): Int {
        return selectedIconResId
    }

    override fun createFragment(): Fragment {

        val context = Bootstrap.getContext()

        // When FragmentUtils returns null, a blank Fragment is returned instead, so callers always
        // get a non-null fragment.
        FragmentUtils.createFragment(context, fragmentArg)?.let {
            return it
        }

        return Fragment()
    }

    /**
     * The string is decoded again on every access, and subclasses may override it.
     */
    public open val fragmentArg: String
        get() = StringCipher.decode(byteArrayOf(), 226)
    override fun getType(): Int {
        return 20002
    }

    override fun getOffset(): Int {
        return 0
    }

    public open val normalIconResId: Int
        get() {
            return R.drawable.n83
        }
    public open val selectedIconResId: Int
        get() {
            return R.drawable.shf
        }
    public open val title2: String
        get() = StringDecoder.decode(byteArrayOf(), 112)
    public open val description: String?
        get() = ""

    public companion object {
        @JvmField
        public val routeName: String = StringCipher.decode(byteArrayOf(), 229)
    }
}
