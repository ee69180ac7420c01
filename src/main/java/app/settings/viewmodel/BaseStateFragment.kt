package app.settings.viewmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.events2.DataBindingFragment
import app.livedata.Resource
import app.logging.FragmentHelper
import app.logging.LogWriter
import app.tab.binding.StateLayoutBinding
import app.text.crypto.StringDecoder
import com.text.codec.util.TextDecoder

/**
 * Base fragment that loads a child fragment for a route path.
 *
 * Shows a progress indicator while waiting for the route to load,
 * then renders the route content. An optional overlay view can be shown.
 */
abstract class BaseStateFragment : DataBindingFragment<StateLayoutBinding>() {

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 95)
    }

    /** The route path this fragment should render. */
    abstract fun getTabTitle(): String

    /** Whether to show the overlay view. Override to customize. */
    open fun isOverlayVisible(): Boolean = false

    private val viewModel: FragmentRouteViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FragmentRouteViewModel::class.java)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): StateLayoutBinding {
        return StateLayoutBinding.inflate(inflater, container, false).apply {
            overlayView.visibility = if (isOverlayVisible()) View.VISIBLE else View.GONE
        }
    }

    override fun onBindingReady() {
        super.onBindingReady()
        loadContent()
    }

    private fun loadContent() {
        LogWriter.logWarning(TextDecoder.decode(byteArrayOf(), 105), TextDecoder.decode(byteArrayOf(), 189) + getTabTitle())
        showProgress()
        viewModel.requestFragment(requireActivity(), getTabTitle()) { resource ->
            renderFragment(resource)
        }
    }

    private fun renderFragment(resource: Resource<Fragment>) {
        val fragment = resource.data
        if (fragment == null) {
            showProgress()
            binding.contentView.visibility = View.GONE
            binding.messageView.text = resource.message ?: ""
            return
        }

        hideProgress()
        FragmentHelper.showFragment(
            fragmentManager = childFragmentManager,
            fragment = fragment,
            targetFrameId = binding.fragmentContainer.id
        )
    }

    private fun showProgress() {
        binding.progressView.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.progressView.visibility = View.GONE
    }
}
