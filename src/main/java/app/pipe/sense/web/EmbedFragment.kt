/*
 * Shows a routed web page inside a screen with a toolbar. When the host activity is created, it
 * reads the title, url and source from the fragment arguments. It puts the title on the toolbar
 * and makes the navigation icon dismiss the host activity. It then builds a child fragment through
 * the router, passing url and source as string extras, and adds it to the binding's container.
 */
package app.pipe.sense.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.router.core.RouterCore
import app.events2.ActivityAwareFragment
import app.events2.BaseActivity
import app.events2.DataBindingFragment
import app.pipe.sense.databinding.OrderStore
import app.support.strings.codec.core.TextDecoder
import com.alibaba.android.arouter.facade.annotation.Route
import com.guard.strings.core.StringDecoder

@Route(path = "/pipe/sense/web/embed")
class EmbedFragment : DataBindingFragment<OrderStore>() {

    @JvmField var url: String = ""

    @JvmField var title: String = ""

    @JvmField var source: String = ""

    override
    fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): OrderStore {
        return OrderStore.inflate(inflater, group, false)
    }

    override
    fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each argument key comes from a decoder call, and a missing key yields the empty default.
        title = arguments?.getString(TextDecoder.decode(byteArrayOf(), 109), "").toString()
        url = arguments?.getString(StringDecoder.decode(byteArrayOf(), 34), "").toString()
        source = arguments?.getString(StringDecoder.decode(byteArrayOf(), 46), "").toString()
        binding.toolbar.title = title
        binding.toolbar.setNavigationOnClickListener {
            (activity as? BaseActivity)?.dismissActivity()
        }
        // navigation() returns the routed object, which must be an ActivityAwareFragment for this
        // cast to succeed.
        val fragment = RouterCore.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), 158))
            .withString(StringDecoder.decode(byteArrayOf(), 123), url)
            .withString(TextDecoder.decode(byteArrayOf(), 62), source)
            .navigation() as ActivityAwareFragment
        // The child fragment manager ties the embedded fragment's lifecycle to this fragment.
        childFragmentManager.beginTransaction().apply {
            add(binding.container.id, fragment, TextDecoder.decode(byteArrayOf(), 242))
        }.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
