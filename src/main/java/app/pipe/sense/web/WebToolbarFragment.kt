/*
 * Shows a toolbar whose title comes from the WebParams stored in MemoryCache, and finishes the
 * host activity when the navigation icon is tapped.
 */
package app.pipe.sense.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.cache.memory2.MemoryCache
import app.events2.DataBindingFragment
import app.pipe.sense.databinding.FragmentWebToolbarBinding
import app.pipe.sense.web.WebNavigator2.WebParams
import app.router.fragment.getOrCache
import com.alibaba.android.arouter.facade.annotation.Route
import com.text.codec.StringCodec

@Route(path = "/pipe/sense/webToolbar")
class WebToolbarFragment : DataBindingFragment<FragmentWebToolbarBinding>() {
    @JvmField
    var title: String = ""

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWebToolbarBinding {
        return FragmentWebToolbarBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the cache has no WebParams under this key, the method returns early: the toolbar
        // keeps no title and gets no navigation listener.
        val pageMeta = MemoryCache.getInstance()
            .getOrCache<WebParams>(StringCodec.decode(byteArrayOf(), 103)) ?: return
        // applyTo fills the title field, which the next line puts on the toolbar.
        pageMeta.applyTo(this)
        binding.toolbar.setTitle(title)
        binding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }
    }
}
