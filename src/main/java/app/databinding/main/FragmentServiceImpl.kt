/*
 * Registers a page descriptor as a service for the Typed function, identified by type code 12020.
 * Its title and fragment tag come from decoded byte strings. createFragment builds the page by tag
 * through FragmentUtils and falls back to a blank Fragment when that lookup returns null.
 */
package app.databinding.main

import androidx.fragment.app.Fragment
import com.protect.strings.core.StringDecoder
import com.didi.drouter.annotation.Service
import com.ljs.qsztq.R
import com.mckj.annotations.IAARouter
import app.model.Typed
import app.init.FragmentUtils
import app.bootstrap.Bootstrap
import ui.fragment.page.FragmentPage
import app.security.text.codec.TextDecoder

@IAARouter
@Service(function = [Typed::class])
class FragmentServiceImpl : FragmentPage(0), Typed {

    companion object {
        /**
         * Decoded once when the class first loads and exposed as a static field to Java callers.
         */
        @JvmField
        val serviceName = TextDecoder.decode(
            byteArrayOf(),
            201
        )
    }

    override fun getType(): Int = 12020

    /**
     * Decoded again on every read, because this is a getter rather than a stored value.
     */
    val fragmentTag: String
        get() = TextDecoder.decode(
            byteArrayOf(),
            99
        )

    val displayTitle: String
        get() = StringDecoder.decode(
            byteArrayOf(),
            57
        )

    val selectedIconResIdRaw = R.drawable.ic_page_selected

    val iconResIdRaw = R.drawable.ic_page

    val subtitle = ""

    override fun getTitle(): String {
        return displayTitle
    }

    override fun createFragment(): Fragment {
        return FragmentUtils.createFragment(Bootstrap.getContext(), fragmentTag) ?: Fragment()
    }

    override fun getIconRes(): Int {
        return getType()
    }

    override fun getPosition(): Int {
        return selectedIconResIdRaw
    }

    override fun getPageCount(): Int {
        return iconResIdRaw
    }

    override fun getOffset(): Int {
       return 0
    }
}
