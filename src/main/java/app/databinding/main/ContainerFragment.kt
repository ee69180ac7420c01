/*
 * A host fragment with no view-model state of its own. After its first resume it asks the router
 * for a page by a decoded route key and, if one resolves, shows it inside the layout's container
 * view through the child fragment manager.
 */
package app.databinding.main

import androidx.lifecycle.ViewModelProvider
import app.security.text.codec.TextDecoder
import com.ljs.qsztq.R
import app.init.FragmentUtils
import app.ui.base.BaseFragment
import app.core.ui.viewmodel.EmptyViewModel
import app.cache.fragment.FragmentRouter
import app.databinding.main.impl.MainBinding

class ContainerFragment: BaseFragment<MainBinding, EmptyViewModel>(R.layout.qck) {

    /**
     * Scoped to this fragment, so the view model lives as long as the fragment does.
     */
    override fun createViewModel(): EmptyViewModel {
        return ViewModelProvider(this).get(EmptyViewModel::class.java)
    }

    override fun initViews() {

    }

    override val windowAppearance: Boolean?
        get() = true

    /**
     * A null route result leaves the container empty, with no error.
     */
    override fun onFirstResume() {
        val fragment = FragmentRouter.resolve(
            TextDecoder.decode(
                byteArrayOf(),
                58
            )
        )

        // Embed the routed page into the container view
        if (fragment != null) {
            FragmentUtils.showFragment(childFragmentManager, binding.container.id, fragment)
        }
    }
}
