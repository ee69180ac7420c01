/*
 * Hosts a single child fragment with no view-model logic of its own. On first resume it asks
 * FragmentRouter for a fragment and places it into the binding's container view.
 */
package weather.tab.fragment

import androidx.lifecycle.ViewModelProvider
import app.cache.fragment.FragmentRouter
import app.init.FragmentUtils
import app.ui.base.BaseFragment
import app.ui.viewmodel.EmptyVm
import com.ljs.qsztq.R
import weather.tab.fragment.databinding.WeatherTabBinding

class WeatherTabHostFragment : BaseFragment<WeatherTabBinding, EmptyVm>(R.layout.e7u) {

    override fun createViewModel(): EmptyVm {
        // Scoped to this fragment, so EmptyVm lives as long as it does.
        return ViewModelProvider(this).get(EmptyVm::class.java)
    }

    override fun initViews() {
    }

    override fun onFirstResume() {
        val viewBinding = binding
        // Returns early when nothing resolves, which leaves the container empty.
        val fragment = FragmentRouter.resolve("") ?: return
        // Uses childFragmentManager, so the shown fragment belongs to this host.
        FragmentUtils.showFragment(
            childFragmentManager,
            viewBinding.container.id,
            fragment
        )
    }
}
