/*
 * Provides a second tab page that DRouter registers as a Typed service, with its title taken from
 * string resources and a fragment created from a decoded route path. FragmentUtils builds the
 * fragment with the bootstrap context. The type is a fixed constant, and the icon, count and
 * position getters return either that type or the drawable ids from the helper functions below.
 */
package app.binding

import androidx.fragment.app.Fragment
import app.bootstrap.Bootstrap
import app.init.FragmentUtils
import app.model.Typed
import app.utils.common.ResourceUtils
import app.text.codec.decode.core.TextDecoder
import ui.fragment.page.FragmentPage
import com.didi.drouter.annotation.Service
import com.guard.text.decode.StringDecoder
import com.ljs.qsztq.R
import com.mckj.annotations.IAARouter

@Service(function = [Typed::class])
@IAARouter
class SecondaryTabService : FragmentPage(0), Typed {

    override fun getTitle(): String {
        return getTitleText()
    }




    override fun createFragment(): Fragment {
        // Falls back to a blank Fragment when FragmentUtils returns null, so callers never receive
        // null.
        return FragmentUtils.createFragment(Bootstrap.getContext(), getRoutePath()) ?: Fragment()
    }

    /**
     * The route path is decoded, but the title is read from string resources.
     */
    fun getTitleText() = ResourceUtils.getString(R.string.nu_)

    fun getRoutePath() = TextDecoder.decode(byteArrayOf(), 150)

    override fun getType(): Int {
        return 10088
    }



    override fun getPosition(): Int {
        return selectedIconResource()
    }

    override fun getIconRes(): Int {
        return getType()
    }

    override fun getPageCount(): Int {
        return normalIconResource()
    }
    fun selectedIconResource() =
        R.drawable.fw7


    fun normalIconResource() = R.drawable.qgj

    companion object {
        // Decodes a string when the class is loaded; the result is not used.
        init {
            StringDecoder.decode(byteArrayOf(), 152)
        }
    }
}
